// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (the Firebase SDK can't be had here):
// the push token is the one of this install's id.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return FirebaseInstanceId.getInstance().getInstanceId().continueWith(task -> task.getResult().getToken());
    }
}
