/*
 * Shared stateless cancel listener that ignores every cancel event, so any dialog can use one
 * instance.
 */
package com.mobile.newArch.module.pre_sales.faq

import android.content.DialogInterface

internal object NoOpCancelListener : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {}
}
