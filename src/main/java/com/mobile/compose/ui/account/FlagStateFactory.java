package com.mobile.compose.ui.account;

import com.microsoft.clarity.cf0.a;
import com.microsoft.clarity.df0.u;
import com.microsoft.clarity.h1.w4;
import com.microsoft.clarity.h1.z1;

/**
 * This is a single shared factory. Each invocation creates a new flag state holding false.
 */
final class FlagStateFactory extends u implements a {
    public static final FlagStateFactory INSTANCE = new FlagStateFactory();

    FlagStateFactory() {
        super(0);
    }

    @Override
    public final z1 invoke() {
        return w4.h(Boolean.FALSE, null, 2, null);
    }
}
