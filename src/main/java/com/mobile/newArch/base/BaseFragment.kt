/*
 * Subclasses give a layout id and override only the hooks they use, since each hook does nothing
 * by default. The binding made in onCreateView is what the hooks and showProgress read.
 */
package com.mobile.newArch.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.mobile.customwidgets.LoadingDialog

/**
 * Base of the newer fragments: inflates and binds getLayoutId(), then runs the hooks in order
 * (views, binding, data, observers); a title and an options menu come from their resource ids.
 */
abstract class BaseFragment : Fragment() {
    protected lateinit var viewDataBinding: ViewDataBinding
    protected var loading: LoadingDialog? = null

    abstract fun getLayoutId(): Int

    open fun getTitleResId(): Int = 0

    open fun getMenuId(): Int = 0

    open fun initViews() {}

    open fun initView() {}

    open fun setupBinding() {}

    open fun bindData() {}

    open fun observeData() {}

    open fun observeViewModel() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        viewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // A menu id of 0 means no menu, so onCreateOptionsMenu is reached only by fragments that
        // name a real menu resource.
        setHasOptionsMenu(getMenuId() != 0)
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (getTitleResId() != 0) requireActivity().setTitle(getTitleResId())
        // The hooks run after the binding exists and the title is set, in this fixed order, so a
        // later hook may rely on what an earlier one set up.
        initViews()
        initView()
        setupBinding()
        bindData()
        observeData()
        observeViewModel()
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(getMenuId(), menu)
    }

    /** Shows the blocking progress dialog over this fragment. */
    fun showProgress() {
        // The dialog is made on first use and kept in loading, so later calls reuse it; calling
        // before onCreateView throws, since the lateinit binding is not yet set.
        val dialog = loading ?: LoadingDialog(requireContext()).also { loading = it }
        dialog.show(viewDataBinding.root)
    }

    fun showSnackbarText(view: View, text: String?) {
        if (text != null) Snackbar.make(view, text, Snackbar.LENGTH_LONG).show()
    }
}
