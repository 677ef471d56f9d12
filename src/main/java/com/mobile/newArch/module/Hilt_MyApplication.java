package com.mobile.newArch.module;

import androidx.multidex.MultiDexApplication;

import com.microsoft.clarity.bs.l;
import com.microsoft.clarity.jd0.d;
import com.microsoft.clarity.jd0.e;
import com.microsoft.clarity.ld0.b;

public abstract class Hilt_MyApplication extends MultiDexApplication implements b {
    /**
     * The flag makes injection run at most once, even if this is called again.
     */
    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((l) y()).b(
                    (MyApplication) com.microsoft.clarity.ld0.d.a(this));
        }
    }


    private boolean injected = false;

    /**
     * The component is built by the manager when y() first asks for it, using this application as
     * its context.
     */
    private final d componentManager = new d(new e() {
        @Override
        public Object get() {
            return AppComponent.builder().contextModule(new com.microsoft.clarity.kd0.a(Hilt_MyApplication.this)).build();
        }
    });

    public final d getComponentManager() {
        return componentManager;
    }
    @Override
    public void onCreate() {
        // Injection happens before super.onCreate(), so injected fields are set before
        // MyApplication's own onCreate work runs.
        injectIfNeeded();
        super.onCreate();
    }
    @Override
    public final Object y() {
        return getComponentManager().y();
    }
}
