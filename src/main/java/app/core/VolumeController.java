/*
 * Switches which audio stream the hardware volume keys control, driven by events from the
 * AdEventBus the constructor registers on. Audio-track events select the music stream, while pause
 * and completion restore the default.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

import app.player.events.AdEventBus;
import app.model.PausedState;
import app.model.ResourceHolder;
import app.model.StubState;
import app.model.listeners.AudioTracksListener2;
import app.model.listeners.CompleteListener;
import app.model.listeners.PauseListener;

/**
 * Resets the activity's volume control stream on some player events and sets it to the
 * music stream on others.
 */
public final class VolumeController implements
    AudioTracksListener2, CompleteListener, PauseListener {

    /**
     * Only an Activity context has an effect; with any other context every handler does nothing.
     */
    private Context context;

    public VolumeController(Context context, AdEventBus adEventBus) {
        this.context = context;
        // Registers for audio-track, complete and pause events; nothing in this class removes the
        // registrations.
        adEventBus.addListener((AudioTracksListener2) this);
        adEventBus.addListener((CompleteListener) this);
        adEventBus.addListener((PauseListener) this);
    }

    @Override
    public final void onComplete(StubState stub) {
        resetVolumeStream();
    }

    @Override
    public final void onPause(ResourceHolder resourceHolder) {
        resetVolumeStream();
    }

    private void resetVolumeStream() {
        if (context instanceof Activity) {
            Activity activity = (Activity)context;
            activity.setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
        }
    }

    @Override
    public final void onAudioTracks(PausedState pausedState) {
        if (context instanceof Activity) {
            Activity activity = (Activity)context;
            activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        }
    }
}
