/*
 * Builds one ExoPlayerWrapper at a time for a URL, attaches it to the render surface, and releases
 * it again. View work such as creating the surface and subtitle view, showing captions and
 * resizing the aspect-ratio layout is posted to the main handler rather than done inline.
 * preparePlayer3 throws while a player exists, so callers must call releasePlayer first;
 * onAudioCapabilitiesChanged does exactly that and re-prepares at the saved position.
 * switchToDummySurface and restoreSurface form a pair that shares savedVideoTrack and
 * surfaceDetached, and captionsShown links preparePlayer3 to onCues2.
 */
package app.player2;

import android.content.Context;
import android.os.Handler;
import androidx.annotation.Nullable;
import android.util.TypedValue;
import android.view.Surface;

import app.player.PlayerView;
import app.media.playlist.AdBreak;
import app.ads.policy.AdPolicy;
import app.core.PlayerStateTracker;
import app.core.WebPlayerBridge;
import app.model.Visibility;
import app.model.listeners.ControlBarVisibilityListener;
import app.player.surface.SurfaceReadyListener;
import app.player.surface.render.RenderSurface;
import app.config.CaptionStyleConfig;
import app.skin.PlayerConfig;
import app.util.ColorUtils;

import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.audio.AudioCapabilitiesReceiver;
import com.google.android.exoplayer2.drm.MediaDrmCallback;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.video.DummySurface;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * Creates and releases the {@link ExoPlayerWrapper} and connects it
 * to the render surface, the subtitle view and the caption style.
 */
public class PlayerController implements AudioCapabilitiesReceiver.Listener, ContentManager, MediaPlayer2.VideoListener, ExoPlayerWrapper.CuesListener, WebPlayerBridge.SafeRegionListener, ControlBarVisibilityListener
{
	/**
	 * A single cookie manager is shared by every instance and installed as the process-wide
	 * default when an instance is constructed.
	 */
	private static final CookieManager cookieManager = new CookieManager();


	static
	{
		// ACCEPT_ORIGINAL_SERVER keeps only cookies whose domain matches the server that sent
		// them.
		cookieManager.setCookiePolicy( CookiePolicy.ACCEPT_ORIGINAL_SERVER );
	}

	final Context context;
	final PlayerView host;
	SubtitleView subtitleView;
	ExoPlayerWrapper player;
	private boolean captionsShown;
	/**
	 * -1 means no track is saved; set by switchToDummySurface and reset by restoreSurface.
	 */
	private int savedVideoTrack = - 1;
	/**
	 * True between switchToDummySurface and restoreSurface; while it is set, preparePlayer3 does
	 * not request a new surface.
	 */
	private boolean surfaceDetached;
	public Map<String, String> requestHeaders;
	private String mediaUrl;
	public WebPlayerBridge sessionController;
	RenderSurface surfaceProvider;
	AspectRatioFrameLayout aspectRatioLayout;
	/**
	 * Taken from the control visibility in onControls; when false, onRegionChanged divides the
	 * subtitle padding by 8.
	 */
	private boolean videoFillsFrame;
	@SuppressWarnings( "WeakerAccess" )
	CountDownLatch preparedLatch;
	private final PlayerStateTracker settings;
	private final Handler mainHandler;
	public final AudioCapabilitiesReceiver audioCapabilitiesReceiver;
	/**
	 * While true, preparePlayer3 returns the current player and does nothing else.
	 */
	public boolean preparing;
	boolean adPlaying;
	public PlayerReadyListener playerReadyListener;
	@SuppressWarnings( "FieldCanBeLocal" )
	SurfaceReadyListener surfaceListener = new PlayerSurfaceListener( this );


	/**
	 * Registers for audio capability changes at once, so onAudioCapabilitiesChanged can fire as
	 * soon as a player exists.
	 */
	public PlayerController( Context context, PlayerView host, Handler mainHandler, PlayerStateTracker settings )
	{
		this.context = context;
		this.host = host;
		this.mainHandler = mainHandler;
		this.settings = settings;

		audioCapabilitiesReceiver = new AudioCapabilitiesReceiver( context, this );
		audioCapabilitiesReceiver.register();

		// The comparison avoids replacing the default when another instance has already installed
		// the shared manager.
		if ( CookieHandler.getDefault() != cookieManager )
		{
			CookieHandler.setDefault( cookieManager );
		}
	}

	/**
	 * Rebuilds the player with the same URL, headers, play state and position, at speed 1.0, and
	 * notifies the ready listener; it does nothing when no player is active.
	 */
	@Override
	public void onAudioCapabilitiesChanged( AudioCapabilities caps )
	{
		if ( player == null )
		{
			return;
		}

		boolean backgrounded = player.videoEnabled;
		boolean playWhenReady = player.exoPlayer.getPlayWhenReady();
		long positionMs = player.exoPlayer.getCurrentPosition();
		// The URL is read before the release because releasePlayer clears mediaUrl.
		String url = mediaUrl;

		// Passing false keeps the current render surface, so the new player can attach to it in
		// preparePlayer3.
		releasePlayer( false );
		preparePlayer3( url, playWhenReady, positionMs, true, - 1, requestHeaders, 1.0F );
		// Reapplies the videoEnabled flag read from the old player, because the new wrapper is
		// built without it.
		player.setVideoEnabled( backgrounded );
	}

	private void postSurfaceEnabled( boolean enabled )
	{
		mainHandler.post( new SurfaceEnabledTask( this, enabled ) );
	}

	/**
	 * Unhooks the listener and removes the view before dropping the reference, so
	 * aspectRatioLayout must be set whenever surfaceProvider is. The release task is posted even
	 * when there was no provider.
	 */
	private void releaseSurface()
	{
		if ( surfaceProvider != null )
		{
			surfaceProvider.setSurfaceReadyListener( null );
			aspectRatioLayout.removeView( surfaceProvider.getView() );
			surfaceProvider = null;
		}

		mainHandler.post( new ReleaseSurfaceTask( this ) );
	}

	/**
	 * Acts only after switchToDummySurface: it reselects the saved track on renderer 0, requests a
	 * surface if the old one was released, and clears the saved state, so a second call does
	 * nothing.
	 */
	public final void restoreSurface()
	{
		if ( surfaceDetached )
		{
			if ( player != null )
			{
				player.selectTrack( 0, savedVideoTrack );
			}

			if ( surfaceProvider == null )
			{
				postSurfaceEnabled( settings.playerConfig.isSurfaceEnabled() );
			}

			savedVideoTrack = - 1;
			surfaceDetached = false;
		}
	}

	/**
	 * Records the current renderer-0 track, moves video output onto a DummySurface so the player
	 * keeps a surface without a view, then drops the real surface. Without a player nothing
	 * changes.
	 */
	public final void switchToDummySurface()
	{
		if ( player != null )
		{
			surfaceDetached = true;
			savedVideoTrack = player.getTrackIndex( 0 );
			ExoPlayerWrapper.initLibrary();
			DummySurface dummySurface = DummySurface.newInstanceV17( context, false );
			player.setVideoSurface( dummySurface );
			releaseSurface();
		}
	}

	@Override
	public final String getMediaUrl()
	{
		return mediaUrl;
	}

	/**
	 * sessionController must be set before this runs; every call registers this instance for
	 * safe-region callbacks again.
	 */
	@Override
	public void onControls( Visibility contentVisibility )
	{
		videoFillsFrame = contentVisibility.getVisible();
		sessionController.addSafeRegionListener( this );
	}

	/**
	 * Prepares paused, without request headers or a saved DRM index, at normal speed, and without
	 * notifying playerReadyListener.
	 */
	@Override
	public final MediaPlayer2 preparePlayer2( String url, long positionMs )
	{
		return preparePlayer3( url, false, positionMs, false, - 1, null, 1.0F );
	}

	/**
	 * Stores the URL and headers so getMediaUrl and the audio rebuild can reuse them. The surface
	 * and subtitle view are only requested through the handler, so on a first prepare no surface
	 * is attached in this call. A negative positionMs skips the seek.
	 */
	@SuppressWarnings( { "SameParameterValue", "unused" } )
	public final MediaPlayer2 preparePlayer3( String url, boolean playWhenReady, long positionMs, boolean notifyListener, int savedDrmIndex, Map<String, String> requestHeaders, float playbackSpeed )
	{
		if ( preparing )
		{
			return player;
		}

		if ( player != null )
		{
			throw new IllegalStateException( "There is still an active player for this ExoPlayerController!" );
		}

		mediaUrl = url;
		this.requestHeaders = requestHeaders;
		preparedLatch = new CountDownLatch( 1 );

		if ( surfaceProvider == null && ! surfaceDetached )
		{
			postSurfaceEnabled( settings.playerConfig.isSurfaceEnabled() );
		}

		if ( subtitleView == null )
		{
			mainHandler.post( new CreateSubtitleViewTask( this ) );
		}

		MediaDrmCallback drmCallback = createDrmCallback( url );
		// The DRM flag comes from the VOD setting, while the callback is only non-null when the
		// URL matches an ad break.
		boolean drmEnabled = settings.playerConfig.isVod();
		player = new ExoPlayerWrapper( context, url, savedDrmIndex, drmEnabled, requestHeaders, mainHandler, drmCallback );
		preparedLatch.countDown();
		player.setPlaybackSpeed( playbackSpeed );
		player.setPlayWhenReady( playWhenReady );
		player.addVideoListener( this );
		player.addCuesListener( this );

		if ( positionMs >= 0 )
		{
			player.seekTo( positionMs );
		}

		if ( surfaceProvider != null )
		{
			Surface surface = surfaceProvider.getSurface();

			// An invalid surface is skipped and the player stays without output here.
			if ( surface.isValid() )
			{
				player.setVideoSurface( surface );
			}
		}

		player.resume();
		// sessionController is dereferenced here without a check, unlike in releasePlayer.
		sessionController.errorStore.addListener( this );
		postCaptions( Collections.emptyList() );
		// Resetting the flag lets the next regular cue batch switch the text track off again for
		// this player.
		captionsShown = false;

		if ( playerReadyListener != null && notifyListener )
		{
			playerReadyListener.onPlayerCreated( player );
		}

		return player;
	}

	/**
	 * Safe to call with no active player. The wrapper's state is set to 1 and its surface
	 * reference cleared before the ExoPlayer is released; true also tears down the render surface.
	 */
	@Override
	public final void releasePlayer( boolean switchSurface )
	{
		mediaUrl = null;

		if ( player != null )
		{
			player.state = 1;
			player.videoSurface = null;
			player.exoPlayer.release();
			player = null;
		}

		if ( sessionController != null )
		{
			sessionController.errorStore.removeListener( this );
		}

		if ( switchSurface )
		{
			releaseSurface();
		}
	}

	private void postCaptions( List<Cue> cues )
	{
		mainHandler.post( new PostCaptionsTask( this, cues ) );
	}

	/**
	 * Only thumbnail cues and empty lists reach the subtitle view. Non-empty regular cues are
	 * never shown: the first batch after a prepare disables renderer 2 (index -1), and later
	 * batches are dropped.
	 */
	@Override
	public final void onCues2( List<Cue> cues, boolean randomPreviewThumbnails )
	{
		if ( ! randomPreviewThumbnails && ! cues.isEmpty() )
		{
			// the first time, turn the text track off instead of showing the cues
			if ( ! captionsShown )
			{
				captionsShown = true;
				player.selectTrack( 2, - 1 );
			}

			return;
		}

		postCaptions( cues );
	}

	/**
	 * The padding is 1 minus the region's share of the subtitle height, for example top 50 and
	 * bottom 50 on a height of 1000 give 0.9, or 0.1125 when the video does not fill the frame.
	 */
	@Override
	public final void onRegionChanged( int top, int bottom )
	{
		if ( subtitleView != null )
		{
			float newBottomPaddingFraction = 1 - ( top + bottom ) / ( float ) subtitleView.getHeight();

			if ( ! videoFillsFrame )
			{
				newBottomPaddingFraction /= 8;
			}

			if ( subtitleView != null )
			{
				subtitleView.setBottomPaddingFraction( newBottomPaddingFraction );
			}
		}
	}

	/**
	 * Converts the configured caption style into a CaptionStyleCompat; a missing style is replaced
	 * by a default one that is also saved back into the settings.
	 */
	@SuppressWarnings( "WrongConstant" )
	public final void applyCaptionStyle( PlayerConfig settings )
	{
		if ( subtitleView == null )
		{
			return;
		}

		CaptionStyleConfig captionStyle = settings.getCaptionsStyle();

		if ( captionStyle == null )
		{
			captionStyle = new CaptionStyleConfig.Builder().build();
			settings.setCaptionsStyle( captionStyle );
		}

		// The mask keeps only the RGB bytes, so each alpha byte comes from the configured opacity
		// alone.
		final int opaque = 0xffffff;
		int foreground = CaptionStyleCompat.DEFAULT.foregroundColor & opaque;
		// Opacity is a percentage scaled to an alpha byte with integer division, for example 50
		// gives 127 and 100 gives 255.
		int foregroundAlpha = captionStyle.getForegroundOpacity() * 255 / 100;
		foreground = ColorUtils.parseColor( captionStyle.getForegroundColor(), foreground );

		int background = CaptionStyleCompat.DEFAULT.backgroundColor & opaque;
		int backgroundOpacity = captionStyle.getBackgroundOpacity() * 255 / 100;
		background = ColorUtils.parseColor( captionStyle.getBackgroundColor(), background );

		int window = CaptionStyleCompat.DEFAULT.windowColor & opaque;
		int windowOpacity = captionStyle.getWindowOpacity() * 255 / 100;
		window = ColorUtils.parseColor( captionStyle.getWindowColor(), window );

		int edgeType = CaptionStyleCompat.DEFAULT.edgeType;

		String edgeTypeString = captionStyle.getEdgeType();

		// Any other edge type string leaves the default edge type in place.
		switch ( edgeTypeString )
		{
			case "dropshadow":
				edgeType = CaptionStyleCompat.EDGE_TYPE_DROP_SHADOW;
				break;

			case "none":
				edgeType = CaptionStyleCompat.EDGE_TYPE_NONE;
				break;

			case "uniform":
				edgeType = CaptionStyleCompat.EDGE_TYPE_OUTLINE;
				break;
		}

		int edgeColor = CaptionStyleCompat.DEFAULT.edgeColor;
		int edgeAlpha = edgeColor >>> 24;
		edgeColor = ( edgeAlpha << 24 ) | ( edgeColor & 0xffffff );

		// The shift binds tighter than the bitwise or, so each alpha byte lands in the top 8 bits
		// above its RGB value.
		CaptionStyleCompat compatStyle = new CaptionStyleCompat( foreground | foregroundAlpha << 24, background | backgroundOpacity << 24, window | windowOpacity << 24, edgeType, edgeColor, CaptionStyleCompat.DEFAULT.typeface );

		subtitleView.setStyle( compatStyle );
		// The font size is applied in density-independent pixels.
		subtitleView.setFixedTextSize( TypedValue.COMPLEX_UNIT_DIP, captionStyle.getFontSize() );
	}

	/**
	 * The configured scale mode picks the layout task. For uniform, 1920 by 1080 gives a ratio of
	 * about 1.78, and a height of 0 falls back to 1. Any other mode posts nothing.
	 */
	@Override
	public final void onVideoSizeChanged( int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio )
	{
		switch ( settings.playerConfig.getScaleMode() )
		{
			case "none":
				mainHandler.post( new NoneScaleTask( this ) );
				break;

			case "fill":
				mainHandler.post( new FillTask( this ) );
				break;

			case "uniform":
				float videoAspectRatio;

				if ( height > 0 )
				{
					videoAspectRatio = ( float ) width / height;
				}
				else
				{
					videoAspectRatio = 1;
				}

				mainHandler.post( new AspectRatioTask( this, videoAspectRatio ) );
				break;
		}
	}

	/**
	 * State changes and errors are not acted on by the controller.
	 */
	@Override
	public final void onPlayerStateChanged2( boolean playWhenReady, int playbackState )
	{
	}

	@Override
	public final void onPlayerError2( Exception error )
	{
	}

	/**
	 * Captions of the content are cleared while an ad plays.
	 */
	@Override
	public final void setAdPlaying( boolean adPlaying )
	{
		// Ending an ad posts nothing, so captions return only with the next cues.
		this.adPlaying = adPlaying;
		if ( adPlaying )
		{
			postCaptions( Collections.<Cue>emptyList() );
		}
	}

	@Override
	public final MediaPlayer2 getPlayer()
	{
		return player;
	}

	/**
	 * Returns an adapter for the license source of the first ad break whose own file, or any of
	 * whose sources' files, matches the URL ignoring case; otherwise returns null.
	 */
	@Nullable
	private MediaDrmCallback createDrmCallback( String url )
	{
		List<AdBreak> adBreaks = settings.playerConfig.getAdBreaks();

		if ( adBreaks != null )
		{
			for ( AdBreak adBreak : adBreaks )
			{
				if ( adBreak.getFile() != null && adBreak.getFile().equalsIgnoreCase( url ) )
				{
					return new DrmCallbackAdapter( adBreak.getLicenseSource() );
				}

				List<AdPolicy> adSources = adBreak.getSources();

				if ( adSources != null )
				{
					for ( AdPolicy adSource : adSources )
					{
						if ( adSource.getFile().equalsIgnoreCase( url ) )
						{
							return new DrmCallbackAdapter( adBreak.getLicenseSource() );
						}
					}
				}
			}
		}

		return null;
	}

	/**
	 * Called from preparePlayer3 only when notifyListener is true, which is the case for the
	 * audio-capabilities rebuild but never for preparePlayer2.
	 */
	public interface PlayerReadyListener
	{
		void onPlayerCreated( ExoPlayerWrapper player );
	}
}
