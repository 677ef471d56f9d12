package com.microsoft.clarity.zl

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/** Fragment helpers of a screen: b() shows a fragment in a container, on the back stack. */
object c {
    fun AppCompatActivity.b(containerId: Int, fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(containerId, fragment, fragment.javaClass.name)
            .addToBackStack(fragment.javaClass.name)
            .commit()
    }
}
