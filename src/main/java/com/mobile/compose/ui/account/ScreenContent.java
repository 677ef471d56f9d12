/*
 * Middle composable of the account screen. It creates the saveable boolean flag and a
 * BackNavigation handler, installs a BackHandler through a remembered wrapper, and passes both to
 * SheetContent inside g.a. Static readFlag and writeFlag are how SheetContent and StateUpdater
 * read and set that same flag.
 */
package com.mobile.compose.ui.account;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import com.microsoft.clarity.cl.g;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.saveable.RememberSaveableKt;

final class ScreenContent extends Lambda implements Function2 {
    final AccountScreen screen;

    public final void renderContent(Composer composer, int changed) {
        // For example, changed = 2 while skipping leaves the whole tree below, including the
        // BackHandler registration, as it was. changed = 0 renders it again.
        if ((changed & 0xB) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-489299502, changed, -1,
                    "com.mobile.compose.ui.account.AccountScreen.onCreate.<anonymous>.<anonymous> (AccountScreen.kt:148)");
        }

        // With an empty key array, rememberSaveable keeps one flag state across recompositions and
        // saved-instance restores. It calls FlagStateFactory only when nothing is stored.
        final MutableState flagState = (MutableState) RememberSaveableKt.<MutableState<Boolean>>rememberSaveable(new Object[0], null, null, (Function0<MutableState<Boolean>>) FlagStateFactory.INSTANCE, composer, 3080, 6);
        // Each run makes a new BackNavigation. It holds only the screen and reads tab state when
        // invoked, not when built.
        final Function0 onBack = new BackNavigation(screen);

        // Remember the back callback wrapper while the navigation handler is unchanged.
        composer.startReplaceableGroup(1030336607);
        // changedInstance compares by identity, and onBack is a new object each run. So whenever
        // this body runs, the check reports a change and a fresh ActionInvoker is stored.
        boolean onBackChanged = composer.changedInstance(onBack);
        Object backCallback = composer.rememberedValue();
        if (onBackChanged || backCallback == Composer.Companion.getEmpty()) {
            backCallback = new ActionInvoker(onBack);
            composer.updateRememberedValue(backCallback);
        }
        Function0 backAction = (Function0) backCallback;
        composer.endReplaceableGroup();

        // With enabled set to true, the handler stays active for as long as this content is
        // composed and sends system back presses to BackNavigation.onBack through the wrapper.
        androidx.activity.compose.BackHandlerKt.BackHandler(true, backAction, composer, 6, 0);

        g.a(ComposableLambdaKt.composableLambda(composer, 994545527, true, new SheetContent(flagState, onBack, screen)), composer, 6);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        renderContent((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    ScreenContent(AccountScreen screen) {
        super(2);
        this.screen = screen;
    }

    public static final boolean readFlag(MutableState state) {
        return readFlagValue(state);
    }

    public static final void writeFlag(MutableState state, boolean value) {
        writeFlagValue(state, value);
    }

    private static final boolean readFlagValue(MutableState state) {
        // The state is created with Boolean.FALSE and written only with boxed primitives through
        // writeFlagValue, so the unboxing here gets a non-null value.
        return (Boolean) state.getValue();
    }

    private static final void writeFlagValue(MutableState state, boolean value) {
        state.setValue(value);
    }
}
