// Stand-in for Firebase Cloud Messaging's RemoteMessage (the Firebase SDK can't be had here): a
// push message's data payload.
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }
}
