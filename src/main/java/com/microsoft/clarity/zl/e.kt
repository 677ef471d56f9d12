package com.microsoft.clarity.zl

import androidx.fragment.app.Fragment

/** Base of the fragments a [a] navigator adds or replaces; each is tagged with its class name. */
abstract class e : Fragment()
