package com.mobile.compose.ui.account;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.d0;

import com.mobile.compose.base.ComposableActivity;

public abstract class Hilt_AccountScreen extends ComposableActivity implements com.microsoft.clarity.ld0.b {
    private com.microsoft.clarity.jd0.g componentManager;
    private volatile com.microsoft.clarity.jd0.a componentManagerCache;
    /**
     * This guards injectMembers so members are injected at most once, even if the context listener
     * fires again.
     */
    private boolean injected = false;
    private final Object lock = new Object();

    Hilt_AccountScreen() {
        // The listener is registered in the constructor so injection runs as soon as a context is
        // available, before subclass onCreate code uses injected fields.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new com.microsoft.clarity.f.b() {
            @Override
            public void a(Context context) {
                injectMembers();
            }
        });
    }

    private void injectIfNeeded() {
        // The manager step runs only when the application implements ld0.b. Otherwise
        // componentManager stays null.
        if (getApplication() instanceof com.microsoft.clarity.ld0.b) {
            com.microsoft.clarity.jd0.g manager = getComponentManager().b();
            this.componentManager = manager;
            if (manager.b()) {
                this.componentManager.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public d0.c getDefaultViewModelProviderFactory() {
        return com.microsoft.clarity.id0.a.a(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * This is double-checked locking. The volatile cache makes the created manager visible to
     * other threads without locking on every read.
     */
    public final com.microsoft.clarity.jd0.a getComponentManager() {
        if (this.componentManagerCache == null) {
            synchronized (this.lock) {
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = createComponentManager();
                }
            }
        }
        return this.componentManagerCache;
    }

    protected com.microsoft.clarity.jd0.a createComponentManager() {
        return new com.microsoft.clarity.jd0.a(this);
    }

    protected void injectMembers() {
        if (!this.injected) {
            this.injected = true;
            ((com.microsoft.clarity.ql.g) y()).b((AccountScreen) com.microsoft.clarity.ld0.d.a(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager is null when injectIfNeeded skipped it, so a() is called only when it was
        // set.
        com.microsoft.clarity.jd0.g gVar = this.componentManager;
        if (gVar != null) {
            gVar.a();
        }
    }

    @Override
    public final Object y() {
        return getComponentManager().y();
    }
}
