/*
 * Activity that lazily gets its view model of type s from its own store, default factory and
 * creation extras, and keeps two injected fields behind getters that throw. onCreate fits the
 * window to the system bars, calls z7(false) when O7().d0() is true, then installs a Compose tree.
 * RootContent wraps ScreenContent inside pl.c.a, and ScreenContent, SheetContent and DialogContent
 * nest in that order. viewModelOf lets those nested classes reach the private view model.
 */
package com.mobile.compose.ui.account;

import android.os.Bundle;

import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.functions.Function2;
import com.microsoft.clarity.cs.s;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class AccountScreen extends Hilt_AccountScreen {

    /**
     * ViewModelLazy resolves on the first getValue() and caches the result, so later calls return
     * the same instance while the activity's store holds it.
     */
    private final kotlin.Lazy viewModel;

    // Assigned by the generated member injector.
    public com.microsoft.clarity.yl.c analyticsHelperOld;

    /**
     * getPreferences returns this field, so ComposableActivity's pause check reads it, and it
     * throws through getSharedPreference while the field is still null.
     */
    public com.microsoft.clarity.pa0.c sharedPreference;

    public AccountScreen() {
        AccountScreen activity = this;
        // Building the lazy only stores the four providers. Nothing touches the store or the
        // factory until getViewModel runs. A null extras producer makes CreationExtrasProvider
        // fall back to the activity's default extras.
        viewModel = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(s.class),
            new ViewModelStoreProvider(activity),
            new ViewModelFactoryProvider(activity),
            new CreationExtrasProvider(null, activity)
        );
    }

    @Override
    public com.microsoft.clarity.pa0.c getPreferences() {
        return getSharedPreference();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With true the decor view keeps fitting system windows, so the composed content is laid
        // out inside the system bars.
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(getWindow(), true);

        // The z7(false) call runs before setContent, so it finishes before the first composition
        // starts.
        if (getViewModel().O7().d0()) {
            getViewModel().z7(false);
        }

        final class RootContent extends Lambda implements Function2 {
            public final void render(Composer composer, int changed) {
                // Masking with 0xB keeps bits 0, 1 and 3. Only the value 2 among them, together
                // with composer.getSkipping(), takes the early return.
                if ((changed & 0xB) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(547112058, changed, -1,
                            "com.mobile.compose.ui.account.AccountScreen.onCreate.<anonymous> (AccountScreen.kt:147)");
                }

                // Key -489299502 equals the trace key inside ScreenContent. With the tracked flag
                // true, Compose keeps the remembered ScreenContent lambda across recompositions
                // and updates it in place.
                com.microsoft.clarity.pl.c.a(ComposableLambdaKt.composableLambda(composer, -489299502, true, new ScreenContent(AccountScreen.this)),
                        composer, 6);

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }

            @Override
            public Object invoke(Object obj, Object obj2) {
                // The runtime calls through Function2 with boxed arguments, so they are unboxed
                // here and Unit is returned to meet the Kotlin function contract.
                render((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            }

            RootContent() {
                super(2);
            }
        }

        // The root lambda's key 547112058 matches the trace key in RootContent. A null parent
        // composition context makes setContent use its own default.
        androidx.activity.compose.ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(547112058, true, new RootContent()));
    }

    private s getViewModel() {
        return (s) viewModel.getValue();
    }

    public final com.microsoft.clarity.yl.c getAnalyticsHelperOld() {
        com.microsoft.clarity.yl.c helper = analyticsHelperOld;
        if (helper != null) {
            return helper;
        }
        // throwUninitializedPropertyAccessException always throws, so the return null below is
        // never reached. The null check only fails before the injector has assigned the field.
        Intrinsics.throwUninitializedPropertyAccessException("analyticsHelperOld");
        return null;
    }

    public final com.microsoft.clarity.pa0.c getSharedPreference() {
        com.microsoft.clarity.pa0.c preference = sharedPreference;
        if (preference != null) {
            return preference;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sharedPreference");
        return null;
    }

    /**
     * Static bridge that lets the lambda classes in this package reach the private getViewModel.
     * Each call goes through the cached lazy.
     */
    public static final s viewModelOf(AccountScreen screen) {
        return screen.getViewModel();
    }
}
