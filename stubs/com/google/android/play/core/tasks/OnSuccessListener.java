// Stand-in for Play Core's OnSuccessListener (the in-app update library is not served by any registry).
package com.google.android.play.core.tasks;

/** Receives the result of a successful task. */
public interface OnSuccessListener<ResultT> {
    void onSuccess(ResultT result);
}
