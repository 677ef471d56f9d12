/*
 * Forwards ExoPlayer video events to the wrapper's own listeners: size changes go to each entry in
 * stateListeners, and the first rendered frame reports the current video and audio formats to
 * formatListeners.
 */
package app.player2;

import com.google.android.exoplayer2.Format;

import java.util.List;

final class PlayerVideoListener implements com.google.android.exoplayer2.video.VideoListener
{
	final ExoPlayerWrapper player;


	PlayerVideoListener( ExoPlayerWrapper player )
	{
		this.player = player;
	}

	/**
	 * Reports only when format listeners exist and a renderer has more than one track. A positive
	 * video index is lowered by one, so index 2 maps to format 1, while the audio index is used as
	 * it is and sent through onFormatDisabled.
	 */
	@Override
	public final void onRenderedFirstFrame()
	{
		if ( player.formatListeners.isEmpty() )
		{
			return;
		}

		List<Format> videoFormats = player.getTracks( 0 );

		if ( videoFormats.size() > 1 )
		{
			for ( ExoPlayerWrapper.FormatListener listener : player.formatListeners )
			{
				int position = player.getTrackIndex( 0 );

				if ( position > 0 )
				{
					--position; // the format list is offset by one from the track index
				}

				listener.onFormatEnabled( videoFormats.get( position ) );
			}
		}

		List<Format> audioFormats = player.getTracks( 1 );

		if ( audioFormats.size() > 1 )
		{
			for ( ExoPlayerWrapper.FormatListener listener : player.formatListeners )
			{
				listener.onFormatDisabled( audioFormats.get( player.getTrackIndex( 1 ) ) );
			}
		}
	}

	@Override
	public final void onVideoSizeChanged( int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio )
	{
		for ( MediaPlayer2.VideoListener listener : player.stateListeners )
		{
			listener.onVideoSizeChanged( width, height, unappliedRotationDegrees, pixelWidthHeightRatio );
		}
	}
}
