/*
 * Shared stateless click listener that ignores every button click, whatever the which value or
 * dialog passed.
 */
package com.mobile.newArch.module.pre_sales.faq

import android.content.DialogInterface

internal object NoOpClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {}
}
