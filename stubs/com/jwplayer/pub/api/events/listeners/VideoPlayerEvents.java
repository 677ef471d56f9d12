// Stand-in for JW Player SDK 4.x (com.jwplayer.pub, not served by any registry): the listener interfaces
// of the player's events (one method each, so Kotlin lambdas convert to them).
package com.jwplayer.pub.api.events.listeners;

import com.jwplayer.pub.api.events.BufferEvent;
import com.jwplayer.pub.api.events.CaptionsChangedEvent;
import com.jwplayer.pub.api.events.CaptionsListEvent;
import com.jwplayer.pub.api.events.CompleteEvent;
import com.jwplayer.pub.api.events.ErrorEvent;
import com.jwplayer.pub.api.events.FirstFrameEvent;
import com.jwplayer.pub.api.events.IdleEvent;
import com.jwplayer.pub.api.events.PauseEvent;
import com.jwplayer.pub.api.events.PlayEvent;
import com.jwplayer.pub.api.events.SetupErrorEvent;
import com.jwplayer.pub.api.events.TimeEvent;
import com.jwplayer.pub.api.events.VisualQualityEvent;

/**
 * There are no listener interfaces for the READY, SEEK, SEEKED, PLAYLIST_ITEM or PLAYLIST_COMPLETE
 * event types, unlike the SDK, which declares one for each of them.
 */
public interface VideoPlayerEvents {
    interface OnIdleListener extends EventListener { void onIdle(IdleEvent event); }

    interface OnBufferListener extends EventListener { void onBuffer(BufferEvent event); }

    interface OnTimeListener extends EventListener { void onTime(TimeEvent event); }

    interface OnFirstFrameListener extends EventListener { void onFirstFrame(FirstFrameEvent event); }

    interface OnPauseListener extends EventListener { void onPause(PauseEvent event); }

    interface OnPlayListener extends EventListener { void onPlay(PlayEvent event); }

    interface OnCompleteListener extends EventListener { void onComplete(CompleteEvent event); }

    interface OnErrorListener extends EventListener { void onError(ErrorEvent event); }

    interface OnSetupErrorListener extends EventListener { void onSetupError(SetupErrorEvent event); }

    interface OnVisualQualityListener extends EventListener { void onVisualQuality(VisualQualityEvent event); }

    interface OnCaptionsChangedListener extends EventListener { void onCaptionsChanged(CaptionsChangedEvent event); }

    interface OnCaptionsListListener extends EventListener { void onCaptionsList(CaptionsListEvent event); }
}
