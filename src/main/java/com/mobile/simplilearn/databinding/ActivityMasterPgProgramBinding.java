/*
 * Abstract base binding for the programme page: four views fixed at construction plus two
 * variables, the MasterAndPGViewModel and a RequestCallbackDialog.Listener. A subclass supplies
 * their setters, and the getters return the stored values or null.
 */
package com.mobile.simplilearn.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.mobile.newArch.module.pre_sales.master_pg.MasterAndPGViewModel;
import com.mobile.simplilearn.views.dialogs.RequestCallbackDialog;

/**
 * Binding of layout/activity_master_pg_program: the root layout, the toolbar, the programme's web
 * page and the request-callback button; variables the view model and the callback listener.
 */
public abstract class ActivityMasterPgProgramBinding extends ViewDataBinding {
    public final RelativeLayout rlMasterPgRoot;
    public final Toolbar toolbar;
    public final WebView webView;
    public final Button btRequestCallback;

    @Nullable
    protected MasterAndPGViewModel mViewModel;
    /**
     * Null until setListener runs in a subclass; getListener returns it unchecked.
     */
    @Nullable
    protected RequestCallbackDialog.Listener mListener;

    /**
     * The views arrive already found by the subclass and go into final fields in argument order;
     * localFieldCount goes to ViewDataBinding.
     */
    protected ActivityMasterPgProgramBinding(Object bindingComponent, View root, int localFieldCount,
            RelativeLayout rlMasterPgRoot, Toolbar toolbar, WebView webView, Button btRequestCallback) {
        super(bindingComponent, root, localFieldCount);
        this.rlMasterPgRoot = rlMasterPgRoot;
        this.toolbar = toolbar;
        this.webView = webView;
        this.btRequestCallback = btRequestCallback;
    }

    /**
     * This base neither stores nor checks the value; storing it in mViewModel is left to the
     * subclass.
     */
    public abstract void setViewModel(@Nullable MasterAndPGViewModel viewModel);

    public abstract void setListener(@Nullable RequestCallbackDialog.Listener listener);

    @Nullable
    public MasterAndPGViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    public RequestCallbackDialog.Listener getListener() {
        return mListener;
    }
}
