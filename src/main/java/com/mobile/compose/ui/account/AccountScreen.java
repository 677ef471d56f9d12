package com.mobile.compose.ui.account;

import android.os.Bundle;

import androidx.lifecycle.c0;

import com.microsoft.clarity.cf0.p;
import com.microsoft.clarity.cs.s;
import com.microsoft.clarity.df0.m0;
import com.microsoft.clarity.df0.t;
import com.microsoft.clarity.df0.u;
import com.microsoft.clarity.h1.l;
import com.microsoft.clarity.h1.v;
import com.microsoft.clarity.oe0.f0;
import com.microsoft.clarity.p1.h;

/**
 * Dependency fields are set by the Hilt base class when the context becomes available. This
 * happens before the onCreate body below reads them.
 */
public final class AccountScreen extends Hilt_AccountScreen {

    private final com.microsoft.clarity.oe0.i viewModel;

    // Assigned by the generated member injector.
    public com.microsoft.clarity.yl.c analyticsHelperOld;

    public com.microsoft.clarity.pa0.c sharedPreference;

    public AccountScreen() {
        AccountScreen activity = this;
        // The null extras producer means the activity's default creation extras are always used
        // for this view model.
        viewModel = new c0(
            m0.b(s.class),
            new ViewModelStoreProvider(activity),
            new ViewModelFactoryProvider(activity),
            new CreationExtrasProvider(null, activity)
        );
    }

    @Override
    public com.microsoft.clarity.pa0.c getPreferences() {
        // This satisfies the base contract with the injected preference, which the base reads
        // during onPause.
        return getSharedPreference();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        com.microsoft.clarity.w4.o1.b(getWindow(), true);

        if (getViewModel().O7().d0()) {
            getViewModel().z7(false);
        }

        final class RootContent extends u implements p {
            public final void render(l composer, int changed) {
                // Masking with 0xB keeps bits 0, 1 and 3. Only the value 2 among them, together
                // with composer.i(), takes the early return.
                if ((changed & 0xB) == 2 && composer.i()) {
                    composer.L();
                    return;
                }
                // Every v.U start here must be matched by the v.T call below under the same v.L
                // condition.
                if (v.L()) {
                    v.U(547112058, changed, -1,
                            "com.mobile.compose.ui.account.AccountScreen.onCreate.<anonymous> (AccountScreen.kt:147)");
                }

                com.microsoft.clarity.pl.c.a(h.b(composer, -489299502, true, new ScreenContent(AccountScreen.this)),
                        composer, 6);

                if (v.L()) {
                    v.T();
                }
            }

            @Override
            public Object invoke(Object obj, Object obj2) {
                render((l) obj, ((Number) obj2).intValue());
                return f0.a;
            }

            RootContent() {
                super(2);
            }
        }

        // The key 547112058 matches the one passed to v.U inside render.
        com.microsoft.clarity.e.e.b(this, null, h.c(547112058, true, new RootContent()), 1, null);
    }

    private s getViewModel() {
        return (s) viewModel.getValue();
    }

    public final com.microsoft.clarity.yl.c getAnalyticsHelperOld() {
        com.microsoft.clarity.yl.c cVar = analyticsHelperOld;
        if (cVar != null) {
            return cVar;
        }
        // This is reached only when injection never set the field. The field name is passed to
        // t.u.
        t.u("analyticsHelperOld");
        return null;
    }

    public final com.microsoft.clarity.pa0.c getSharedPreference() {
        com.microsoft.clarity.pa0.c cVar = sharedPreference;
        if (cVar != null) {
            return cVar;
        }
        t.u("sharedPreference");
        return null;
    }

    /**
     * This static accessor lets the separate content classes reach the private view model getter.
     */
    public static final s viewModelOf(AccountScreen screen) {
        return screen.getViewModel();
    }
}
