package com.microsoft.clarity.zl

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.microsoft.clarity.lb0.u

/**
 * Base of the fragments a [a] navigator adds or replaces; each is tagged with its class name.
 * It inflates and binds f(), then runs the hooks in order: l() set-up, G() binding variables,
 * H() observers, N() window insets; A() is the title (0 for none).
 */
abstract class e : Fragment() {
    private var binding: ViewDataBinding? = null

    abstract fun f(): Int

    open fun A(): Int = 0

    open fun l() {}

    open fun G() {}

    open fun H() {}

    open fun N() {}

    /** The binding of f(), once the view exists. */
    fun O(): ViewDataBinding = binding!!

    /** Hides the soft keyboard. */
    fun P() {
        activity?.let { u.a(it) }
    }

    /** Shows the string [textRes] in a snackbar on [view]. */
    fun S(view: View, textRes: Int) {
        Snackbar.make(view, textRes, Snackbar.LENGTH_LONG).show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflated: ViewDataBinding = DataBindingUtil.inflate(inflater, f(), container, false)
        binding = inflated
        return inflated.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (A() != 0) requireActivity().setTitle(A())
        l()
        G()
        H()
        N()
    }
}
