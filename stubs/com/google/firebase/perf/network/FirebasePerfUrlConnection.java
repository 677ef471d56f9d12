// Stands in for Firebase Performance Monitoring's URLConnection wrapper (not served here): the
// connection is handed back unchanged and nothing is measured or sent.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
