package com.mobile.newArch.base

import androidx.fragment.app.DialogFragment

/** Base of the newer screens' dialog fragments. */
abstract class DialogBase : DialogFragment()
