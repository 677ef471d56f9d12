/*
 * Singleton factory given to rememberSaveable. It builds the boolean flag state, starting at
 * false, that ScreenContent shares with SheetContent and DialogContent.
 */
package com.mobile.compose.ui.account;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.MutableState;

final class FlagStateFactory extends Lambda implements Function0 {
    public static final FlagStateFactory INSTANCE = new FlagStateFactory();

    FlagStateFactory() {
        super(0);
    }

    @Override
    public final MutableState invoke() {
        // Under structural equality, writing the value the state already holds does not count as a
        // change and triggers no recomposition.
        return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    }
}
