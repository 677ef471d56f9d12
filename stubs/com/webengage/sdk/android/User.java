// Stand-in for the WebEngage Android SDK, which no registry here serves: only the members the app
// calls, keeping what it is given in memory. Nothing is sent anywhere.
package com.webengage.sdk.android;

import java.util.HashMap;
import java.util.Map;

public class User {
    private final Map<String, Object> attributes = new HashMap<>();
    private String cuid;
    private String email;

    public void login(String cuid) {
        this.cuid = cuid;
    }

    public void logout() {
        cuid = null;
        email = null;
        attributes.clear();
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAttribute(String key, Object value) {
        attributes.put(key, value);
    }

    public void setAttributes(Map<String, ?> values) {
        attributes.putAll(values);
    }
}
