package com.mobile.newArch.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.o;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.h;
import androidx.fragment.app.w;

import com.google.android.material.snackbar.Snackbar;
import com.microsoft.clarity.df0.k;
import com.microsoft.clarity.df0.m0;
import com.microsoft.clarity.df0.u;
import com.microsoft.clarity.i9.d0;
import com.microsoft.clarity.lb0.l0;
import com.microsoft.clarity.nb0.n;
import com.microsoft.clarity.oe0.i;
import com.microsoft.clarity.oe0.j;

/**
 * The layout id comes from f(). After binding, F(), setupViewModel(), s() and H() run in that
 * order, and n() gives the title.
 */
public abstract class BaseActivity extends AppCompatActivity implements com.microsoft.clarity.zl.a,
        com.microsoft.clarity.ch0.a {
    public static final Companion Companion = new Companion(null);
    public static final int DEFAULT_PADDING = 8;
    private Fragment currentFragment;
    private boolean paused;
    protected o viewDataBinding;
    private final i serviceLazy;
    private Bundle savedState;
    private d0 backHandler;

    public BaseActivity() {
        super();
        final class ContextParameters extends u implements com.microsoft.clarity.cf0.a {
            ContextParameters() {
                super(0);
            }

            @Override
            public final com.microsoft.clarity.jh0.a invoke() {
                return com.microsoft.clarity.jh0.b.b(BaseActivity.this.getApplicationContext());
            }
        }
        // The service is looked up on the first getService() call, with the application context
        // passed as a parameter.
        this.serviceLazy = j.b(com.microsoft.clarity.qh0.b.a_5.b(), new DependencyLookup(this, null, new ContextParameters()));
    }

    public abstract void setupViewModel();

    private final void showExitDialog() {
        String string = this.getString(n.K6);
        String string2 = this.getString(n.L6);
        Integer icon = com.microsoft.clarity.nb0.f.V2;
        String string3 = this.getString(n.y2);
        com.microsoft.clarity.dp.c dialogData = new com.microsoft.clarity.dp.c(icon, string2, string3, null, string);
        // b() finishes the activity and a() does nothing. The dialog cannot be cancelled, so only
        // its buttons close it.
        h dialog = com.microsoft.clarity.kn.c.i.a(dialogData, new com.microsoft.clarity.kn.d() {
            @Override
            public void a() {
            }

            @Override
            public void b() {
                BaseActivity.this.finish();
            }
        });
        dialog.setCancelable(false);
        w transaction = this.getSupportFragmentManager().o();
        // Any earlier "checkRoot" dialog is removed in the same transaction, so at most one is
        // shown.
        Fragment previous = this.getSupportFragmentManager().i0("checkRoot");
        if (previous != null) {
            transaction.o(previous);
        }
        transaction.g(null);
        dialog.show(transaction, "checkRoot");
    }

    private final com.microsoft.clarity.pa0.c getService() {
        return (com.microsoft.clarity.pa0.c) this.serviceLazy.getValue();
    }

    private final void showPendingDialog() {
        try {
            // Failures here are dropped so that pausing never throws.
            if (!this.getService().Y()) {
                new com.microsoft.clarity.vb0.e(this).b();
            }
        } catch (Exception exception) {
        }
    }

    private final void removeExistingFragment(androidx.fragment.app.o fragmentManager, com.microsoft.clarity.zl.e fragment) {
        // Fragments are tagged with their class name. The removal is committed on its own, before
        // the caller's transaction.
        if (fragmentManager.i0(m0.b(fragment.getClass()).c()) != null) {
            Fragment existing = fragmentManager.i0(m0.b(fragment.getClass()).c());
            if (existing != null) {
                fragmentManager.o().o(existing).h();
            }
        }
    }

    private final void setupStatusBar() {
        Window window = this.getWindow();
        window.addFlags(-2147483648);
        window.clearFlags(67108864);
        window.setStatusBarColor(com.microsoft.clarity.j4.a.getColor(this.getApplicationContext(),
                com.microsoft.clarity.nb0.d.h));
    }

    public void bindEditText(EditText editText) {
        com.microsoft.clarity.lb0.u.a.b(editText, this);
    }

    @Override
    public void c(int n, com.microsoft.clarity.zl.e e, boolean z3) {
        try {
            this.currentFragment = e;
            androidx.fragment.app.o fragmentManager = this.getSupportFragmentManager();
            w transaction = this.getSupportFragmentManager().o();
            transaction.c(n, e, m0.b(e.getClass()).c());
            if (z3) {
                transaction.g(m0.b(e.getClass()).c());
            }
            transaction.i();
            fragmentManager.e0();
        } catch (IllegalStateException exception) {
        }
    }

    protected void configureBeforeInflate() {
    }

    public final Fragment getCurrentFragment() {
        return this.currentFragment;
    }

    protected final o getViewDataBinding() {
        return this.viewDataBinding;
    }

    protected final Bundle getSavedState() {
        return this.savedState;
    }

    public void hideKeyboard() {
        com.microsoft.clarity.lb0.u.a.a(this);
    }

    public boolean isTopFragment(String s) {
        androidx.fragment.app.o fragmentManager = this.getSupportFragmentManager();
        // Only the last back-stack entry is compared. An empty stack or an entry without a name
        // gives false.
        int count = fragmentManager.r0();
        if (count > 0) {
            String name = fragmentManager.q0(count - 1).getName();
            if (name != null && name.equals(s)) {
                return true;
            }
        }
        return false;
    }

    public final void handleBackPress() {
        // A registered back handler takes over completely. Without one, the bottom back-stack
        // entry is never popped; the activity finishes instead.
        if (this.backHandler != null) {
            this.getOnBackPressedDispatcher().l();
        } else {
            androidx.fragment.app.o fragmentManager = this.getSupportFragmentManager();
            if (fragmentManager.r0() > 1) {
                fragmentManager.j1();
            } else {
                this.finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Stored before super.onCreate, so the setup hooks can read it through getSavedState.
        this.savedState = bundle;
        super.onCreate(bundle);
        // On a failed device check only the blocking dialog is shown, the screen itself is not built.
        if (l0.X(this)) {
            this.showExitDialog();
        } else {
            this.setupStatusBar();
            // Must run before the layout is inflated and bound on the next line.
            this.configureBeforeInflate();
            o binding = androidx.databinding.e.j(this, this.f());
            this.setViewDataBinding(binding);
            this.F();
            this.setupViewModel();
            this.s();
            this.H();
            this.setActionBarTitle(this.n());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.showPendingDialog();
        this.paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.paused = false;
    }

    @Override
    public boolean onSupportNavigateUp() {
        this.handleBackPress();
        return true;
    }

    protected final void setViewDataBinding(o o) {
        this.viewDataBinding = o;
    }

    @Override
    public void r(int n, com.microsoft.clarity.zl.e e, boolean z3) {
        try {
            androidx.fragment.app.o fragmentManager = this.getSupportFragmentManager();
            w transaction = this.getSupportFragmentManager().o();
            if (this.isTopFragment(m0.b(e.getClass()).c())) {
                return;
            }
            this.removeExistingFragment(fragmentManager, e);
            transaction.q(n, e, m0.b(e.getClass()).c());
            if (z3) {
                transaction.g(m0.b(e.getClass()).c());
            }
            transaction.i();
            fragmentManager.e0();
        } catch (IllegalStateException exception) {
            exception.printStackTrace();
        }
    }

    public void setActionBarTitle(String s) {
        androidx.appcompat.app.a actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.E(s);
        }
    }

    public void setActionBarTitleRes(int n) {
        if (n != 0) {
            androidx.appcompat.app.a actionBar = this.getSupportActionBar();
            if (actionBar != null) {
                actionBar.E(this.getApplicationContext().getResources().getString(n));
            }
        }
    }

    public void setActionBarVisible(boolean z) {
        if (z) {
            androidx.appcompat.app.a actionBar = this.getSupportActionBar();
            if (actionBar != null) {
                actionBar.m();
            }
        } else {
            androidx.appcompat.app.a actionBar = this.getSupportActionBar();
            if (actionBar != null) {
                actionBar.G();
            }
        }
    }

    public void setBackHandler(d0 d0) {
        this.backHandler = d0;
    }

    public void showSnackbar(View view, String s) {
        // A null message shows no snackbar.
        if (s != null) {
            Snackbar.make(view, s, 0).show();
        }
    }

    public void showSnackbarResource(View view, int n) {
        Snackbar.make(view, this.getApplicationContext().getResources().getString(n), 0).show();
    }

    @Override
    public com.microsoft.clarity.bh0.a F6() {
        return com.microsoft.clarity.ch0.a.a_2.a(this);
    }

    public void runDelayed(Runnable runnable, long l) {
        // The runnable runs on the main thread after l milliseconds.
        new Handler(Looper.getMainLooper()).postDelayed(runnable, l);
    }

    public static final class Companion {
        public Companion(k marker) {
            this();
        }

        private Companion() {
        }
    }
}
