package com.mobile.compose.ui.account;

import com.microsoft.clarity.cf0.a;
import com.microsoft.clarity.df0.u;
import com.microsoft.clarity.oe0.f0;
import com.microsoft.clarity.oe0.o;

final class BackNavigation extends u implements a {
    final AccountScreen screen;

    BackNavigation(AccountScreen screen) {
        super(0);
        this.screen = screen;
    }

    @Override
    public Object invoke() {
        onBack();
        return f0.a;
    }

    /**
     * Order matters. The N7 and M7 tabs are handled by the view model first. Otherwise the
     * fragment back stack pops, and if it is empty the activity finishes.
     */
    public final void onBack() {
        o oVar = (o) AccountScreen.viewModelOf(this.screen).V7().f();
        // When V7 holds no value, the tab falls back to D7.
        int currentTab = oVar != null ? ((Number) oVar.f()).intValue() : AccountScreen.viewModelOf(this.screen).D7();
        if (currentTab == AccountScreen.viewModelOf(this.screen).N7()) {
            AccountScreen.viewModelOf(this.screen).C7();
        } else if (currentTab == AccountScreen.viewModelOf(this.screen).M7()) {
            AccountScreen.viewModelOf(this.screen).Y7();
        } else if (this.screen.getSupportFragmentManager().r0() > 0) {
            this.screen.getSupportFragmentManager().g1();
        } else {
            this.screen.finish();
        }
    }
}
