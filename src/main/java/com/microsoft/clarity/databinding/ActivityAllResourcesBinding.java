/*
 * Holds the views of the all-resources screen and wires its list to the view model. The
 * constructor finds the list and root container, builds the error panel's binding over the same
 * root and gives the list a layout manager. setViewModel then attaches an adapter whose taps go to
 * the view model and feeds it the view model's items. A lifecycle owner must be set on the binding
 * before setViewModel, or the list gets no adapter.
 */
package com.microsoft.clarity.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.microsoft.clarity.allresources.AllResourcesViewModel;
import com.microsoft.clarity.allresources.FrsAdapter;
import com.mobile.simplilearn.R;

import kotlin.Unit;

/** Binding of layout/activity_all_resources: the list shows the view model's resources; a tap goes to it. */
public abstract class ActivityAllResourcesBinding extends ViewDataBinding {
    public final RecyclerView rcvAllResources;
    public final ViewGroup rlAllResourceRootContainer;
    public final LayoutErrorBinding layoutError;

    @Nullable
    protected AllResourcesViewModel mViewModel;

    protected ActivityAllResourcesBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        rcvAllResources = root.findViewById(R.id.rcv_all_resources);
        rlAllResourceRootContainer = root.findViewById(R.id.rl_all_resource_root_container);
        layoutError = new LayoutErrorBinding(root);
        // A LinearLayoutManager built from only a context lays items out vertically; a
        // RecyclerView without a layout manager shows nothing.
        rcvAllResources.setLayoutManager(new LinearLayoutManager(root.getContext()));
    }

    public void setViewModel(@Nullable AllResourcesViewModel viewModel) {
        mViewModel = viewModel;
        // The view model is stored even when it is null or no lifecycle owner is set, but the list
        // is then left unwired; calling setViewModel again after setLifecycleOwner does the
        // wiring.
        if (viewModel == null || getLifecycleOwner() == null) return;
        FrsAdapter adapter = new FrsAdapter(item -> {
            viewModel.onItemClicked(item);
            // The listener is a Kotlin function type that returns Unit, so Java must return
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        rcvAllResources.setAdapter(adapter);
        // With LiveData, each new list reaches the adapter only while the owner is at least
        // started, and the observer is dropped when the owner is destroyed.
        viewModel.getItems().observe(getLifecycleOwner(), adapter::submit);
    }

    @Nullable
    public AllResourcesViewModel getViewModel() {
        return mViewModel;
    }
}
