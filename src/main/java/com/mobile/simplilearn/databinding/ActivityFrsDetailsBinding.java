/*
 * Binding for a details page that wires itself by hand: the constructor looks up each view by id
 * and builds the error panel's binding from the same root. setViewModel then attaches click
 * handlers and LiveData observers that copy the view model's state into the views.
 */
package com.mobile.simplilearn.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.microsoft.clarity.databinding.LayoutErrorBinding;
import com.microsoft.clarity.frsdetails.FrsDetailsViewModel;
import com.mobile.simplilearn.R;

/**
 * Binding of layout/activity_frs_details: the title, share and related-article buttons, the page's
 * WebView, a webinar's footer (its countdown and register button) and the error screen, following
 * the view model.
 */
public abstract class ActivityFrsDetailsBinding extends ViewDataBinding {
    public final View ablFd;
    public final View crdWebinarStatusFooter;
    public final LayoutErrorBinding errorLayout;
    public final View errorMask;
    public final View nestedScrollView;
    public final ViewGroup rlFdRootLayout;
    public final WebView webView;
    public final TextView tvFdTitle;
    public final TextView tvFdWebinarStatus;
    public final Button btFdRegister;

    @Nullable
    protected FrsDetailsViewModel mViewModel;

    protected ActivityFrsDetailsBinding(Object bindingComponent, View root) {
        // With zero local fields, updates come only from the observers set in setViewModel.
        super(bindingComponent, root, 0);
        ablFd = root.findViewById(R.id.abl_fd);
        crdWebinarStatusFooter = root.findViewById(R.id.crd_webinar_status_footer);
        errorLayout = new LayoutErrorBinding(root);
        errorMask = root.findViewById(R.id.error_mask);
        nestedScrollView = root.findViewById(R.id.nested_scroll_view);
        rlFdRootLayout = root.findViewById(R.id.rl_fd_root_layout);
        webView = root.findViewById(R.id.web_view);
        tvFdTitle = root.findViewById(R.id.tv_fd_title);
        tvFdWebinarStatus = root.findViewById(R.id.tv_fd_webinar_status);
        btFdRegister = root.findViewById(R.id.bt_fd_register);
    }

    public void setViewModel(@Nullable FrsDetailsViewModel vm) {
        mViewModel = vm;
        LifecycleOwner owner = getLifecycleOwner();
        // A lifecycle owner must be set on the binding first; without one the view model is stored
        // but nothing is wired, and only a later setViewModel call attaches it.
        if (vm == null || owner == null) return;
        // These three buttons have no fields and are looked up through the root each time.
        root(R.id.bt_fd_share).setOnClickListener(v -> vm.share());
        root(R.id.bt_fd_related).setOnClickListener(v -> vm.openRelated());
        root(R.id.bt_fd_close).setOnClickListener(v -> vm.close());
        btFdRegister.setOnClickListener(v -> vm.registerWebinar());
        // Observers follow the owner's lifecycle; each call adds another set of observers and
        // replaces the click listeners.
        vm.getTitle().observe(owner, tvFdTitle::setText);
        // Only Boolean.TRUE shows the button; false or null hides it.
        vm.getHasRelated().observe(owner, shown -> root(R.id.bt_fd_related).setVisibility(Boolean.TRUE.equals(shown) ? View.VISIBLE : View.GONE));
        vm.isWebinar().observe(owner, shown -> crdWebinarStatusFooter.setVisibility(Boolean.TRUE.equals(shown) ? View.VISIBLE : View.GONE));
        vm.getWebinarStatus().observe(owner, tvFdWebinarStatus::setText);
        // Inverted: the register button hides once registration is true and shows for false or
        // null.
        vm.isRegistered().observe(owner, done -> btFdRegister.setVisibility(Boolean.TRUE.equals(done) ? View.GONE : View.VISIBLE));
        vm.getError().observe(owner, error -> {
            // A null error hides both panel and mask; text is written only when an error is
            // present, so the hidden panel keeps the last title and description.
            int shown = error == null ? View.GONE : View.VISIBLE;
            errorLayout.errorContainer.setVisibility(shown);
            errorMask.setVisibility(shown);
            if (error != null) {
                errorLayout.errorTitle.setText(error.getTitle());
                errorLayout.errorDescription.setText(error.getDescription());
            }
        });
    }

    private View root(int id) {
        return getRoot().findViewById(id);
    }

    @Nullable
    public FrsDetailsViewModel getViewModel() {
        return mViewModel;
    }
}
