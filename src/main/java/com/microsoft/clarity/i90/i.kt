package com.microsoft.clarity.i90

import android.os.Bundle
import com.microsoft.clarity.b90.a

/** The scholarship steps: k.a(args) makes the first one with the host's arguments. */
class i {
    companion object k {
        fun a(args: Bundle) = a().apply { arguments = args }
    }
}
