package com.microsoft.clarity.xm

import android.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.mobile.newArch.module.login.repository.LoginRepository
import com.mobile.simplilearn.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** The country dialog: the back end's countries with their calling codes; the one tapped goes to the listener. */
class b private constructor(private val activity: AppCompatActivity, private val listener: c) : KoinComponent {

    /** Loads the countries and shows them. */
    fun show() {
        get<LoginRepository>().countries("") { countries, _ ->
            activity.runOnUiThread {
                if (activity.isFinishing) return@runOnUiThread
                AlertDialog.Builder(activity)
                    .setTitle(R.string.phone_country_title)
                    .setItems(countries.map { "${it.name} (${it.a()})" }.toTypedArray()) { _, which -> listener.W4(countries[which]) }
                    .show()
            }
        }
    }

    companion object e {
        fun a(activity: AppCompatActivity, listener: c): b = b(activity, listener)
    }
}
