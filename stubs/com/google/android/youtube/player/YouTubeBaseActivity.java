// Stand-in for the YouTube Android Player API's YouTubeBaseActivity (the API's jar is not
// published to a package registry): a plain Activity that hosts YouTubePlayerViews.
package com.google.android.youtube.player;

import android.app.Activity;

/** Base class of an activity that shows a {@link YouTubePlayerView}. */
public class YouTubeBaseActivity extends Activity {
}
