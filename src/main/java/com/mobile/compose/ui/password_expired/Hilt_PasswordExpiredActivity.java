/*
 * Supplies Dagger Hilt injection and Hilt view-model support to PasswordExpiredActivity, which
 * extends this class. The constructor registers a listener, so inject() runs when androidx reports
 * the context available. That happens inside the super.onCreate chain, before the subclass reads
 * its extras. All three users share one ActivityComponentManager, created lazily under a lock:
 * inject(), generatedComponent() and the onCreate step that fetches the SavedStateHandleHolder.
 * The holder is cleared in onDestroy.
 */
package com.mobile.compose.ui.password_expired;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import com.microsoft.clarity.passwordexpired.PasswordExpiredActivity_GeneratedInjector;

public abstract class Hilt_PasswordExpiredActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {

    /**
     * Volatile so the double-checked creation below publishes a fully built manager to other
     * threads. It stays null until getGeneratedComponentManager is first called.
     */
    private volatile ActivityComponentManager generatedComponentManager;

    /**
     * Private monitor used only to serialise creation of the component manager.
     */
    private final Object lock = new Object();

    /**
     * Set before injecting, so a second context-available callback or explicit call does nothing,
     * even if the first injection threw.
     */
    private boolean injected = false;

    /**
     * Assigned only when the application implements GeneratedComponentManager; otherwise it stays
     * null, which onDestroy checks.
     */
    private SavedStateHandleHolder componentManager;

    /**
     * Registering in the constructor puts the listener in place before any context is attached, so
     * injection cannot be missed.
     */
    Hilt_PasswordExpiredActivity() {
        registerOnContextAvailableListener();
    }

    private void registerOnContextAvailableListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    /**
     * Despite its name this does not inject. It fetches the saved-state holder from the component
     * manager and, if the holder is invalid, fills it with the default view-model creation extras.
     */
    private void injectIfNeeded() {
        if (getApplication() instanceof GeneratedComponentManager) {
            componentManager = getGeneratedComponentManager().getSavedStateHandleHolder();
            if (componentManager.isInvalid()) {
                componentManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * View models requested from this activity get Hilt's activity factory, with the superclass
     * default factory passed in as its delegate.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Once a non-null manager is stored, later calls return it without taking the lock.
     */
    public final ActivityComponentManager getGeneratedComponentManager() {
        // Double-checked lazy creation of the component manager
        if (generatedComponentManager == null) {
            synchronized (lock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = createComponentManager();
                }
            }
        }
        return generatedComponentManager;
    }

    /**
     * Protected so a subclass can supply a different manager; it is called at most once per stored
     * instance.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first, because the context-available listener, and so inject(), fires inside
        // it; the holder is read afterwards.
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Null when the application is not a GeneratedComponentManager, so there is nothing to
        // clear.
        if (componentManager != null) {
            componentManager.clear();
        }
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            // This cast requires generatedComponent() to return an object that implements the generated injector.
            PasswordExpiredActivity_GeneratedInjector injector = (PasswordExpiredActivity_GeneratedInjector) generatedComponent();
            // The injector method takes the concrete activity type, hence the cast of this.
            injector.injectPasswordExpiredActivity((PasswordExpiredActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Final, and delegates to the lazily created manager, which is what inject() casts to the
     * injector.
     */
    @Override
    public final Object generatedComponent() {
        return getGeneratedComponentManager().generatedComponent();
    }
}
