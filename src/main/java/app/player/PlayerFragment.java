/*
 * Hosts a PlayerView in a Fragment and ties the view to the fragment's lifecycle. onInflate may
 * store a config parsed from XML attributes. onCreate then builds the view from, in order of
 * preference, a JSON config in the arguments, that XML config, or a default. onActivityCreated
 * applies a config only if the config field is still set at that point. The pause, resume and
 * destroy callbacks are forwarded to the view, and as a ControlsListener the fragment shows or
 * hides the host's action bar.
 */
package app.player;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.core.view.MenuItemCompat;
import androidx.appcompat.app.AppCompatActivity;
import androidx.mediarouter.app.MediaRouteActionProvider;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import app.model.BooleanValue;
import com.mobile.simplilearn.R;
import app.model.listeners.ControlsListener;
import app.skin.PlayerConfig;
import app.util.Feature;

import com.longtailvideo.jwplayer.cast.f;

public class PlayerFragment extends Fragment implements ControlsListener {

   /**
    * Set in onCreate only when the Chromecast feature is on and f.e() returns true;
    * onCreateOptionsMenu adds the media route item only when this is non-null.
    */
   private f castController;

    /**
     * The player view
     */
    private PlayerView playerView;

    /**
     * Config used when initializing the player
     */
    private PlayerConfig config;

    /**
     * Whether orientation changes switch the player in and out of fullscreen. True by default.
     */
    private boolean autoFullscreen = true;

    /**
     * Receives events because onCreate registers this fragment with the view. A true flag hides
     * the bar and false shows it; the framework ActionBar takes precedence over the AppCompat one.
     */
    @Override public void applyControlsState(BooleanValue value) {
        Activity activity = getActivity();
        boolean mHideControls = value.getFlag();

        ActionBar mSupportActionbar = activity.getActionBar();

        /**
         * If ActionBar is available, show or hide it
         */
        if (mSupportActionbar != null) {
            if (mHideControls) {
                mSupportActionbar.hide();
            } else {
                mSupportActionbar.show();
            }
            // Returning here keeps the AppCompat support bar from also being toggled when a
            // framework bar exists.
            return;
        }

        /**
         * Otherwise use the support ActionBar of an AppCompatActivity
         */
        if (activity instanceof AppCompatActivity) {
            AppCompatActivity compatActivity = (AppCompatActivity) activity;
            if (compatActivity.getSupportActionBar() != null) {
                if (mHideControls) {
                    compatActivity.getSupportActionBar().hide();
                } else {
                    compatActivity.getSupportActionBar().show();
                }
            }
        }
    }

    public PlayerView getPlayerView() {
        return playerView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The field is still set only when arguments were present, since the XML branch of
        // onCreate clears it after use; then the inflated XML config is applied over the
        // argument-built player.
        if (config != null) {
            // Apply the config parsed from the XML tag
            playerView.setup(config);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // For example, rotating to landscape enters fullscreen and rotating to portrait leaves it;
        // PlayerView passes the true argument to the fullscreen listener's setAnimated.
        if (autoFullscreen) {
            final boolean isFullscreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
            playerView.setFullscreen(isFullscreen, true);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentActivity activity = getActivity();

        // Arguments win over an inflated XML config, which wins over the default builder.
        Bundle args = getArguments();

        // Pick up arguments, if provided
        if (args != null) {
            // Parse config options from the arguments and initialize player
            String configJson = args.getString("PLAYER_CONFIG");
            final PlayerConfig config = PlayerConfig.fromJson(configJson);
            playerView = new PlayerView(activity, config);
        } else if (config != null) {
            // Initialize player from XML tag
            playerView = new PlayerView(activity, config);
            // Clearing the field keeps onActivityCreated from applying the same XML config a
            // second time through setup.
            config = null;
        } else {
            // Fall back on a default configuration
            final PlayerConfig config = new PlayerConfig.PlayerConfigBuilder().build();
            playerView = new PlayerView(activity, config);
        }

        // The cast picks the ControlsListener overload among PlayerView's many addListener
        // methods.
        playerView.addListener((ControlsListener) this);

        if (Feature.CHROMECAST.isEnabled(false) && f.e()) {
            castController = f.b();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // castController is non-null only if the same feature check passed in onCreate.
        if (Feature.CHROMECAST.isEnabled(false) && castController != null) {
            MenuItem mediaRouteItem = menu.add(0, R.id.media_route_menu_item, 0, R.string.ccl_media_route_menu_title);
            MenuItemCompat.setShowAsAction(mediaRouteItem, 2);
            MenuItemCompat.setActionProvider(mediaRouteItem, new MediaRouteActionProvider(getActivity()));
            castController.a(menu, R.id.media_route_menu_item);
        }
    }

    /**
     * This returns the view built in onCreate, so onCreate must run first. It also enables the
     * options menu, so onCreateOptionsMenu gets called.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Tell the Fragment it should be responsible for its own menu items
        setHasOptionsMenu(true);
        // Return the PlayerView
        return playerView;
    }

    @Override
    public void onDestroy() {
        // The view is checked for null before destroy.
        if (playerView != null) {
            playerView.destroy();
        }
        super.onDestroy();
    }

    /**
     * The Activity-based overload parses the same JWPlayerView styleable attributes as the Context
     * one; either call only stores the config, and onCreate consumes it.
     */
    @Override
    public void onInflate(Activity activity, AttributeSet attributeSet, Bundle bundle) {
        super.onInflate(activity, attributeSet, bundle);

        // Parse attributes defined in XML and use them to initialize the PlayerView
        TypedArray attributes = activity.obtainStyledAttributes(attributeSet, R.styleable.JWPlayerView);
        config = new PlayerConfig.PlayerConfigBuilder(attributes).build();
    }

    @Override
    public void onPause() {
        // Forwards to the view before the superclass call so the view can stop its WebView and
        // media players.
        if (playerView != null) {
            playerView.onHostPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Forwards to the view so it can restore its WebView and reload a player released on
        // pause.
        if (playerView != null) {
            playerView.onHostResume();
        }
        super.onResume();
    }

    @Override
    public void onInflate(Context context, AttributeSet attributeSet, Bundle bundle) {
        super.onInflate(context, attributeSet, bundle);

        // Parse attributes defined in XML and use them to initialize the PlayerView
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.JWPlayerView);
        config = new PlayerConfig.PlayerConfigBuilder(attributes).build();
    }
}
