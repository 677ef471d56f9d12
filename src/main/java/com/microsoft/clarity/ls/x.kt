package com.microsoft.clarity.ls

import com.microsoft.clarity.cs.q
import com.microsoft.clarity.cs.s

/** The account host's e-mail verification page: the code is sent to the account's address. */
class x : g0() {
    override fun pageOf(viewModel: s): Int = viewModel.M7()

    override fun leave(root: q) = root.W()
}
