package com.mobile.newArch.module;

import com.microsoft.clarity.cf0.l;
import com.microsoft.clarity.df0.u;
import com.microsoft.clarity.oe0.f0;
import com.webengage.sdk.android.WebEngage;

/**
 * Passes the Firebase messaging token to WebEngage as its registration ID.
 */
final class RegistrationIdSetter extends u implements l {
    /**
     * Single shared instance, used as the messaging-token callback.
     */
    public static final RegistrationIdSetter INSTANCE = new RegistrationIdSetter();

    private RegistrationIdSetter() { super(1); }

    public final void setRegistrationId(String token) {
        WebEngage.get().setRegistrationID(token);
    }

    @Override
    public Object invoke(Object obj) {
        setRegistrationId((String) obj);
        return f0.a;
    }
}
