/*
 * Playback contract that the controller hands out: position, duration, state, video listener
 * registration and track info, plus callback interfaces for timeline changes and for video size,
 * state and error events.
 */
package app.player2;

import com.google.android.exoplayer2.Timeline;

public interface MediaPlayer2
{
	long getPosition();

	long getDuration();

	int getPlaybackState();

	void addVideoListener( VideoListener listener );

	MediaControl getTrackInfo();

	interface TimelineListener
	{
		void onTimelineChanged2( Timeline timeline );
	}

	interface VideoListener
	{
		void onVideoSizeChanged( int videoWidth, int videoHeight, int unappliedRotation, float pixelWidthHeightRatio );

		void onPlayerStateChanged2( boolean playWhenReady, int playbackState );

		void onPlayerError2( Exception error );
	}
}
