// Stand-in for Firebase's InstanceIdResult (the Firebase SDK can't be had here).
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}
