// Stand-in for the Cast SDK (play-services-cast-framework is not served by the registry this build reaches):
// makes sessions of one kind.
package com.google.android.gms.cast.framework;

public abstract class SessionProvider {
}
