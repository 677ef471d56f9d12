/*
 * Wraps WebEngage's registration-ID setter as one shared Kotlin single-argument function.
 * MyApplication's token listener calls it through invoke.
 */
package com.mobile.newArch.module;

import com.webengage.sdk.android.WebEngage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Passes the Firebase messaging token to WebEngage as its registration ID.
 */
final class RegistrationIdSetter extends Lambda implements Function1 {
    public static final RegistrationIdSetter INSTANCE = new RegistrationIdSetter();

    private RegistrationIdSetter() { super(1); }

    public final void setRegistrationId(String token) {
        WebEngage.get().setRegistrationID(token);
    }

    @Override
    public Object invoke(Object obj) {
        // A non-String argument fails here with a ClassCastException. The result is always Unit.
        setRegistrationId((String) obj);
        return Unit.INSTANCE;
    }
}
