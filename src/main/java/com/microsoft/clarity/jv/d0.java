package com.microsoft.clarity.jv;

import com.jwplayer.pub.api.events.BufferEvent;
import com.jwplayer.pub.api.events.CompleteEvent;
import com.jwplayer.pub.api.events.ErrorEvent;
import com.jwplayer.pub.api.events.FirstFrameEvent;
import com.jwplayer.pub.api.events.IdleEvent;
import com.jwplayer.pub.api.events.PauseEvent;
import com.jwplayer.pub.api.events.PlayEvent;
import com.jwplayer.pub.api.events.SetupErrorEvent;
import com.jwplayer.pub.api.events.TimeEvent;
import com.jwplayer.pub.api.events.VisualQualityEvent;
import com.jwplayer.pub.api.media.adaptive.QualityLevel;

/**
 * Listener of the content player's overlay (CustomVideoPlayerView): the player's events and what
 * the user does on the overlay's controls.
 */
public interface d0 {
    /** The monetization card ended: by its timer ({@code byTimer}) or skipped; {@code dismissed} it is gone. */
    void b6(boolean byTimer, boolean dismissed);

    /** Playback should go on after the card (or a tap on play while the card is pending). */
    void J0();

    /** The user picked a quality level. */
    void H4(QualityLevel qualityLevel);

    /** The card's call to action was tapped. */
    void K0();

    /** The community button was tapped. */
    void v2();

    /** The card's skip was tapped. */
    void j3();

    /** The more-options panel opened at this progress (percent). */
    void R5(float progress);

    /** The more-options panel closed at this progress (percent). */
    void O4(float progress);

    /** The overlay's controls became visible (true) or faded out (false). */
    void K6(boolean visible);

    /** The user sought to this second with the seek bar. */
    void l4(float seconds);

    /** Center play tapped on the item with this media id ("-1" for none). */
    void t5(String mediaId);

    /** Center next tapped on the item with this media id ("-1" for none). */
    void O5(String mediaId);

    void N4(IdleEvent event);

    void p6(BufferEvent event);

    /** The item's duration in seconds. */
    void C1(int duration);

    void a6(TimeEvent event);

    void m6(FirstFrameEvent event);

    void e4(PauseEvent event);

    void o6(PlayEvent event);

    void X2(CompleteEvent event);

    void p3(ErrorEvent event);

    void Z0(SetupErrorEvent event);

    void V4(VisualQualityEvent event);

    /** Stores the caption track the user chose (0 is off). */
    void p(int captionIndex);

    /** The caption track last chosen. */
    int o();

    /** True while the monetization card waits: a tap on play goes to {@link #J0()}. */
    boolean p4();

    /** The playlist could not be loaded. */
    void f5();

    /** The user picked a playback speed. */
    void W1(double speed);
}
