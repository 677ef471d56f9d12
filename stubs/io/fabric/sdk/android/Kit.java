// Stand-in for Fabric Crashlytics, which no registry here serves: only the members the app calls.
// Crash data is written to the log, never sent.
package io.fabric.sdk.android;

public abstract class Kit {
}
