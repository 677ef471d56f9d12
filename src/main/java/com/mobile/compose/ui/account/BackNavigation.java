/*
 * Back-press logic for AccountScreen. It takes the current tab from the Pair in V7() or from D7(),
 * then calls C7(), Y7(), pops a fragment or finishes the activity, checked in that order.
 */
package com.mobile.compose.ui.account;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.Pair;

final class BackNavigation extends Lambda implements Function0 {
    final AccountScreen screen;

    BackNavigation(AccountScreen screen) {
        super(0);
        this.screen = screen;
    }

    @Override
    public Object invoke() {
        onBack();
        return Unit.INSTANCE;
    }

    public final void onBack() {
        Pair page = (Pair) AccountScreen.viewModelOf(this.screen).V7().getValue();
        // When V7() holds null, D7() supplies the tab number. Otherwise the tab is the Pair's
        // second element, as a Number.
        int currentTab = page != null ? ((Number) page.getSecond()).intValue() : AccountScreen.viewModelOf(this.screen).D7();
        if (currentTab == AccountScreen.viewModelOf(this.screen).N7()) {
            AccountScreen.viewModelOf(this.screen).C7();
        } else if (currentTab == AccountScreen.viewModelOf(this.screen).M7()) {
            AccountScreen.viewModelOf(this.screen).Y7();
        } else if (this.screen.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            this.screen.getSupportFragmentManager().popBackStack();
        } else {
            this.screen.finish();
        }
    }
}
