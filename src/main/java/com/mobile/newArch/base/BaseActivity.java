/*
 * Base screen that, in onCreate, either shows a blocking exit dialog or builds the screen: status
 * bar, data binding from getLayoutId, a fixed chain of empty hooks that subclasses override, then
 * the action-bar title. It adds or replaces fragments using the fragment's Kotlin simple class
 * name as both tag and back-stack entry name, which isTopFragment and removeExistingFragment rely
 * on. A dependency is resolved lazily through Koin with the application context as parameter and
 * consulted on every pause. Back presses go to the activity's back-press dispatcher when a
 * NavController has been set, otherwise to the fragment back stack.
 */
package com.mobile.newArch.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;

import com.google.android.material.snackbar.Snackbar;
import com.microsoft.clarity.lb0.l0;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.util.OfflineChecker;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;
import org.koin.mp.KoinPlatformTools;

/**
 * The layout id comes from getLayoutId(). After binding, initBinding(), setupViewModel(),
 * bindViewModel() and observeViewModel() run in that order, each with the other names subclasses
 * use for that step, and getScreenTitle() gives the title.
 */
public abstract class BaseActivity extends AppCompatActivity implements com.microsoft.clarity.zl.a,
        KoinComponent {
    public static final Companion Companion = new Companion(null);
    public static final int DEFAULT_PADDING = 8;
    /**
     * Set only by c(), so after r() it may still refer to an earlier fragment.
     */
    private Fragment currentFragment;
    private boolean paused;
    /**
     * Set in onCreate right after setContentView, before any hook runs; on the exit-dialog path
     * onCreate leaves it unset.
     */
    protected ViewDataBinding viewDataBinding;
    /**
     * Resolved on the first getService() call, not at construction.
     */
    private final Lazy serviceLazy;
    private Bundle savedState;
    /**
     * When non-null, handleBackPress passes back presses to the dispatcher instead of the fragment
     * back stack.
     */
    private NavController backHandler;

    public BaseActivity() {
        super();
        final class ContextParameters extends Lambda implements Function0 {
            ContextParameters() {
                super(0);
            }

            @Override
            public final ParametersHolder invoke() {
                // getApplicationContext runs only when Koin evaluates these parameters; during
                // construction the activity has no base context yet, so calling it there would
                // fail.
                return ParametersHolderKt.parametersOf(BaseActivity.this.getApplicationContext());
            }
        }
        // Uses Koin's platform default lazy mode; the lookup is a DependencyLookup with no
        // qualifier.
        this.serviceLazy = LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(), new DependencyLookup(this, null, new ContextParameters()));
    }

    public void setupViewModel() {
    }

    // The hooks below are what subclasses override, each under the names they use for it; onCreate
    // calls the steps in order: before inflating, binding and first set-up, view model, binding to
    // the view model, views, listeners, observers, title. Each does nothing unless overridden.

    /** The layout inflated and bound in onCreate. */
    public int getLayoutId() {
        // Returns 0 unless getLayoutResId is overridden; overriding either name sets the layout.
        return getLayoutResId();
    }

    public int getLayoutResId() {
        return 0;
    }

    /** The action-bar title. */
    public String getScreenTitle() {
        // Each title getter falls through to the next, ending at getAppName's null, so overriding
        // any one sets the title; with none overridden onCreate sets a null title.
        return getTitleText();
    }

    public String getTitleText() {
        return getScreenTitleText();
    }

    public String getScreenTitleText() {
        return getAppName();
    }

    public String getAppName() {
        return null;
    }

    /** The screen's name for analytics. */
    public String getScreenName() {
        // Same fall-through as the title, ending at an empty string.
        return getPageName();
    }

    public String getPageName() {
        return getTrackingScreenName();
    }

    public String getTrackingScreenName() {
        return "";
    }

    /** The data-binding variable id of the screen's view model. */
    public int getViewDataBindingId() {
        return 0;
    }

    public void onBeforeSetContentView() {
    }

    public void initBinding() {
    }

    public void initViewBinding() {
    }

    public void bindLayout() {
    }

    public void setupDataBinding() {
    }

    public void attachViewModel() {
    }

    public void bindViewModel() {
    }

    public void setupBinding() {
    }

    public void bindViewData() {
    }

    public void setBindingVariables() {
    }

    public void bindData() {
    }

    public void initialize() {
    }

    public void initVariables() {
    }

    public void initToolbar() {
    }

    public void setupViews() {
    }

    public void setUpViews() {
    }

    public void setupView() {
    }

    public void initViews() {
    }

    public void initView() {
    }

    public void bindViews() {
    }

    public void setupWebView() {
    }

    public void setup() {
    }

    public void applyWindowInsets() {
    }

    public void applyInsets() {
    }

    public void setupListeners() {
    }

    public void setUpListeners() {
    }

    public void observeViewModel() {
    }

    public void observeData() {
    }

    public void observeState() {
    }

    public void setupObservers() {
    }

    public void setUpObservers() {
    }

    public void initObservers() {
    }

    public void setupPermissionAwaitingResponseObserver() {
    }

    /**
     * Neither this nor hideProgress is called by onCreate.
     */
    public void setupNextPermission() {
    }

    public void hideProgress() {
    }

    private final void showExitDialog() {
        String title = this.getString(R.string.rooted_device_alert);
        String message = this.getString(R.string.rooted_device_message);
        Integer icon = R.drawable.ic_root_check;
        String exitText = this.getString(R.string.exit_app);
        com.microsoft.clarity.dp.c dialogData = new com.microsoft.clarity.dp.c(icon, message, exitText, null, title);
        // The b() callback finishes the activity and a() does nothing; with setCancelable(false),
        // back presses and outside touches do not dismiss the dialog.
        DialogFragment dialog = com.microsoft.clarity.kn.c.i.a(dialogData, new com.microsoft.clarity.kn.d() {
            @Override
            public void a() {
            }

            @Override
            public void b() {
                BaseActivity.this.finish();
            }
        });
        dialog.setCancelable(false);
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        // An earlier dialog under the same tag is removed in this same transaction, so repeated
        // calls leave one dialog.
        Fragment previous = this.getSupportFragmentManager().findFragmentByTag("checkRoot");
        if (previous != null) {
            transaction.remove(previous);
        }
        transaction.addToBackStack(null);
        // show(transaction, tag) adds the dialog and commits the transaction.
        dialog.show(transaction, "checkRoot");
    }

    private final com.microsoft.clarity.pa0.c getService() {
        return (com.microsoft.clarity.pa0.c) this.serviceLazy.getValue();
    }

    private final void showPendingDialog() {
        try {
            // The check runs only when Y() is false; exceptions from the lookup, Y() or the check
            // are dropped, so onPause always completes.
            if (!this.getService().Y()) {
                new OfflineChecker(this).check();
            }
        } catch (Exception exception) {
        }
    }

    private final void removeExistingFragment(FragmentManager fragmentManager, com.microsoft.clarity.zl.e fragment) {
        // Tags here match the ones c and r set: the fragment's Kotlin simple class name.
        if (fragmentManager.findFragmentByTag(Reflection.getOrCreateKotlinClass(fragment.getClass()).getSimpleName()) != null) {
            Fragment existing = fragmentManager.findFragmentByTag(Reflection.getOrCreateKotlinClass(fragment.getClass()).getSimpleName());
            if (existing != null) {
                // Committed in its own transaction, separate from the caller's; r applies it at
                // once through executePendingTransactions.
                fragmentManager.beginTransaction().remove(existing).commit();
            }
        }
    }

    private final void setupStatusBar() {
        Window window = this.getWindow();
        window.addFlags(-2147483648);
        window.clearFlags(67108864);
        window.setStatusBarColor(ContextCompat.getColor(this.getApplicationContext(),
                R.color.colorPrimary));
    }

    public void bindEditText(EditText editText) {
        com.microsoft.clarity.lb0.u.a.b(editText, this);
    }

    @Override
    public void c(int n, com.microsoft.clarity.zl.e e, boolean addToBackStack) {
        try {
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            transaction.add(n, e, Reflection.getOrCreateKotlinClass(e.getClass()).getSimpleName());
            if (addToBackStack) {
                transaction.addToBackStack(Reflection.getOrCreateKotlinClass(e.getClass()).getSimpleName());
            }
            transaction.commit();
            // Set after commit, so a commit that throws leaves the previous value.
            this.currentFragment = e;
            fragmentManager.executePendingTransactions();
        } catch (IllegalStateException exception) {
            exception.printStackTrace();
        }
    }

    protected void configureBeforeInflate() {
    }

    public final Fragment getCurrentFragment() {
        return this.currentFragment;
    }

    protected final ViewDataBinding getViewDataBinding() {
        return this.viewDataBinding;
    }

    protected final Bundle getSavedState() {
        return this.savedState;
    }

    public void hideKeyboard() {
        com.microsoft.clarity.lb0.u.a.a(this);
    }

    /**
     * Only the top back-stack entry is compared. Example: entries named HomeFragment then
     * ListFragment give true for s = ListFragment and false for s = HomeFragment; an empty stack
     * or a null entry name gives false.
     */
    public boolean isTopFragment(String s) {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        int count = fragmentManager.getBackStackEntryCount();
        if (count > 0) {
            String name = fragmentManager.getBackStackEntryAt(count - 1).getName();
            if (name != null && name.equals(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * With no NavController set, more than one back-stack entry pops the top one, while one or
     * none finishes the activity. Example: a count of 2 returns to the first fragment, and a count
     * of 1 finishes.
     */
    public final void handleBackPress() {
        if (this.backHandler != null) {
            this.getOnBackPressedDispatcher().onBackPressed();
        } else {
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            if (fragmentManager.getBackStackEntryCount() > 1) {
                fragmentManager.popBackStack();
            } else {
                this.finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Stored before super.onCreate so the hooks can read it through getSavedState.
        this.savedState = bundle;
        super.onCreate(bundle);
        // On a failed device check only the blocking dialog is shown, the screen itself is not built.
        if (l0.X(this)) {
            this.showExitDialog();
        } else {
            this.setupStatusBar();
            this.configureBeforeInflate();
            this.onBeforeSetContentView();
            ViewDataBinding binding = DataBindingUtil.setContentView(this, this.getLayoutId());
            // Stored before the hooks run so each can use getViewDataBinding.
            this.setViewDataBinding(binding);
            this.initBinding();
            this.initViewBinding();
            this.bindLayout();
            this.setupDataBinding();
            this.initialize();
            this.initVariables();
            this.setupViewModel();
            this.attachViewModel();
            this.bindViewModel();
            this.setupBinding();
            this.bindViewData();
            this.setBindingVariables();
            this.bindData();
            this.initToolbar();
            this.setupViews();
            this.setUpViews();
            this.setupView();
            this.initViews();
            this.initView();
            this.bindViews();
            this.setupWebView();
            this.setup();
            this.applyWindowInsets();
            this.applyInsets();
            this.setupListeners();
            this.setUpListeners();
            this.observeViewModel();
            this.observeData();
            this.observeState();
            this.setupObservers();
            this.setUpObservers();
            this.initObservers();
            this.setupPermissionAwaitingResponseObserver();
            // Runs after every hook, so an action bar installed during them is the one titled;
            // setActionBarTitle ignores a missing action bar.
            this.setActionBarTitle(this.getScreenTitle());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, before paused is set.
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

    protected final void setViewDataBinding(ViewDataBinding o) {
        this.viewDataBinding = o;
    }

    @Override
    public void r(int n, com.microsoft.clarity.zl.e e, boolean addToBackStack) {
        try {
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            if (this.isTopFragment(Reflection.getOrCreateKotlinClass(e.getClass()).getSimpleName())) {
                // The transaction begun above is dropped without a commit.
                return;
            }
            this.removeExistingFragment(fragmentManager, e);
            transaction.replace(n, e, Reflection.getOrCreateKotlinClass(e.getClass()).getSimpleName());
            if (addToBackStack) {
                transaction.addToBackStack(Reflection.getOrCreateKotlinClass(e.getClass()).getSimpleName());
            }
            transaction.commit();
            fragmentManager.executePendingTransactions();
        } catch (IllegalStateException exception) {
            exception.printStackTrace();
        }
    }

    public void setActionBarTitle(String s) {
        androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(s);
        }
    }

    public void setActionBarTitleRes(int n) {
        // Id 0 is ignored rather than looked up.
        if (n != 0) {
            androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(this.getApplicationContext().getResources().getString(n));
            }
        }
    }

    public void setActionBarVisible(boolean visible) {
        if (visible) {
            androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();
            if (actionBar != null) {
                actionBar.show();
            }
        } else {
            androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }
    }

    public void setBackHandler(NavController d0) {
        this.backHandler = d0;
    }

    public void showSnackbar(View view, String s) {
        // A null message shows nothing.
        if (s != null) {
            Snackbar.make(view, s, 0).show();
        }
    }

    public void showSnackbarResource(View view, int n) {
        Snackbar.make(view, this.getApplicationContext().getResources().getString(n), 0).show();
    }

    @Override
    public Koin getKoin() {
        // DependencyLookup reaches Koin through this, using the component it was given.
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    public void runDelayed(Runnable runnable, long l) {
        // Always posts to the main thread's looper, whichever thread calls it; no Handler is kept,
        // so the post cannot be cancelled here.
        new Handler(Looper.getMainLooper()).postDelayed(runnable, l);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
