/*
 * Mirrors the Cast session lifecycle into CourseDetailsActivity's playback state. Started and
 * resumed sessions switch the activity to REMOTE playback and hand it the session. Ended sessions,
 * and sessions that fail to start or resume, switch it back to LOCAL and rebuild the options menu.
 * The transitional callbacks (starting, ending, resuming, suspended) leave the state untouched, so
 * the mode changes only once a session has settled.
 */
package com.mobile.simplilearn.view.activity;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;

class CourseCastListener implements SessionManagerListener<CastSession> {

    final CourseDetailsActivity activity;

    CourseCastListener(CourseDetailsActivity activity) {
        this.activity = activity;
    }

    
    @Override
    public void onSessionEnded(CastSession session, int error) {
        onCastSessionEnded();
    }

    @Override
    public void onSessionResumed(CastSession session, boolean wasSuspended) {
        onCastSessionActive(session);
    }

    @Override
    public void onSessionResumeFailed(CastSession session, int error) {
        onCastSessionEnded();
    }

    @Override
    public void onSessionStarted(CastSession session, String sessionId) {
        onCastSessionActive(session);
    }

    @Override
    public void onSessionStarting(CastSession session) {
    }

    @Override
    public void onSessionStartFailed(CastSession session, int error) {
        onCastSessionEnded();
    }

    @Override
    public void onSessionEnding(CastSession session) {
    }

    @Override
    public void onSessionResuming(CastSession session, String sessionId) {
    }

    @Override
    public void onSessionSuspended(CastSession session, int reason) {
    }

    /**
     * Only this path writes mCastSession. The ended path changes the mode but leaves the field
     * holding the last session.
     */
    private void onCastSessionActive(CastSession session) {
        activity.playbackMode = CourseDetailsActivity.PlaybackMode.REMOTE;
        activity.mCastSession = session;
    }

    /**
     * Asks the activity to recreate its options menu once the mode has flipped back to LOCAL.
     */
    private void onCastSessionEnded() {
        activity.playbackMode = CourseDetailsActivity.PlaybackMode.LOCAL;
        activity.invalidateOptionsMenu();
    }
}
