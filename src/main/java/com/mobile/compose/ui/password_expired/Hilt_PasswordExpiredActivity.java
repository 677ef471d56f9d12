package com.mobile.compose.ui.password_expired;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.microsoft.clarity.jd0.g;
import com.microsoft.clarity.passwordexpired.PasswordExpiredActivity_GeneratedInjector;

/**
 * Activity base that injects PasswordExpiredActivity. Injection happens inside super.onCreate,
 * before any subclass onCreate code runs.
 */
public abstract class Hilt_PasswordExpiredActivity extends AppCompatActivity implements com.microsoft.clarity.ld0.b {

    private volatile com.microsoft.clarity.jd0.a generatedComponentManager;

    private final Object lock = new Object();

    private boolean injected = false;

    private g componentManager;

    Hilt_PasswordExpiredActivity() {
        // The listener is registered in the constructor, so it is in place before onCreate
        // dispatches context-available callbacks.
        registerOnContextAvailableListener();
    }

    private void registerOnContextAvailableListener() {
        addOnContextAvailableListener(
                new com.microsoft.clarity.f.b() {
                    @Override
                    public void a(Context context) {
                        inject();
                    }
                });
    }

    private void injectIfNeeded() {
        // This step is skipped unless the Application implements the same interface as this class.
        // In that case componentManager stays null.
        if (getApplication() instanceof com.microsoft.clarity.ld0.b) {
            componentManager = getGeneratedComponentManager().b();
            if (componentManager.b()) {
                componentManager.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return com.microsoft.clarity.id0.a.a(this, super.getDefaultViewModelProviderFactory());
    }

    public final com.microsoft.clarity.jd0.a getGeneratedComponentManager() {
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

    protected com.microsoft.clarity.jd0.a createComponentManager() {
        return new com.microsoft.clarity.jd0.a(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so injection through the listener has already happened.
        injectIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check is needed because injectIfNeeded may never have set componentManager.
        if (componentManager != null) {
            componentManager.a();
        }
    }

    protected void inject() {
        // The flag limits injection to one run, even if the listener fires again.
        if (!injected) {
            injected = true;
            // This cast requires y() to return an object that implements the generated injector.
            PasswordExpiredActivity_GeneratedInjector injector = (PasswordExpiredActivity_GeneratedInjector) y();
            injector.injectPasswordExpiredActivity((PasswordExpiredActivity) com.microsoft.clarity.ld0.d.a(this));
        }
    }

    @Override
    public final Object y() {
        return getGeneratedComponentManager().y();
    }
}
