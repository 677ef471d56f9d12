/*
 * Drives a player view and a player fragment on a test activity, using the shadow web view to see
 * the loaded page and the scripts it was given. A reflective reset before each test clears the
 * process-wide core manager. chapterConfig builds the one-item playlist that both tests use.
 * runScripts drains the main looper and collects the scripts. One test fires the page's ready
 * handler by hand and checks transport calls; the other pushes events through the bridge.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.mobile.simplilearn.model.Module;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import app.core.FirstRunTask;
import app.core.PlayerCoreManager;
import app.core.PlayerState;
import app.license.LicenseKey;
import app.media.playlist.AdBreak;
import app.player.events.EventBridge;
import app.player.events.ProviderListener;
import app.skin.PlayerConfig;

/**
 * A chapter's player: the view copies the core on first run and loads its page; when the page is
 * ready the licence check runs and, with no licence, the setup script is held back and the player
 * stays idle, while play, pause and seek still go through the bridge.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayerViewTest {

    /** The core manager is one per process; each test starts with a fresh one, as an app would. */
    @Before
    public void freshCoreManager() throws Exception {
        // Sets the static instance field to null by reflection so no core or state from an earlier
        // test carries over; this fails if the field is renamed.
        java.lang.reflect.Field instance = PlayerCoreManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static PlayerConfig chapterConfig() {
        Module chapter = new Module();
        chapter.setTitle("Lesson 3: Sorting");
        // The completed count becomes the item's start time, so playback starts at 95, which the
        // second test reads back.
        chapter.setCompletedCount(95);
        AdBreak item = new AdBreak.Builder()
                .file("http://localhost:8089/media/lesson3.mp4")
                .title(chapter.getTitle())
                .startTime(chapter.getCompletedCount())
                .build();
        return new PlayerConfig.PlayerConfigBuilder()
                .playlist(Collections.singletonList(item))
                .autostart(Boolean.TRUE)
                .progressEnabled(false)
                .build();
    }

    /** Runs the main looper one task at a time and returns every script the page was given. */
    private static List<String> runScripts(ShadowWebView page) {
        List<String> scripts = new ArrayList<>();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Runs one task at a time because the shadow keeps only the last script, and reading it
        // after each task catches every script. An unchanged value stays in place while tasks that
        // evaluate nothing run, so a repeat of the previous entry is skipped.
        while (!looper.isIdle()) {
            looper.runOneTask();
            String last = page.getLastEvaluatedJavascript();
            if (last != null && (scripts.isEmpty() || !last.equals(scripts.get(scripts.size() - 1)))) {
                scripts.add(last);
            }
        }
        return scripts;
    }

    @Test
    public void withoutLicenceTheSetupIsHeldBackAndTransportCallsStillRouteThroughTheBridge() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PlayerView view = new PlayerView(activity, chapterConfig());

        FirstRunTask firstRun = view.registry.firstRunTask;
        // Waits up to 10 seconds for the background copy, then idles the main looper so work
        // posted to the main thread runs.
        firstRun.get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        File core = new File(activity.getFilesDir(), "jwplayer/jw_core");
        assertTrue(new File(core, "jwplayer_container.html").isFile());

        WebView webView = view.core.webView;
        ShadowWebView page = shadowOf(webView);
        // The page loads after the copy, so this polls up to 100 times at 100 ms (about 10
        // seconds), idling the looper each time. If the page never loads, the next line fails on
        // null.
        for (int i = 0; i < 100 && page.getLastLoadDataWithBaseURL() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The loaded page must contain that call with the text null, and the app under test
        // declares no licence key.
        assertTrue(page.getLastLoadDataWithBaseURL().data.contains("mk.mtp(\"null\")"));
        assertNull(LicenseKey.read(activity));

        ((ProviderListener) page.getJavascriptInterface("InitializationHandler")).onReady();
        List<String> scripts = runScripts(page);
        assertFalse(scripts.isEmpty());
        for (String script : scripts) {
            // No script may set up the player, and without setup the state remains idle.
            assertFalse(script, script.contains("playerInstance.setup("));
        }
        assertEquals(PlayerState.IDLE, view.getState());

        // Transport calls still reach the page as scripts while idle; seek 30 is written out as
        // 30.0.
        view.play();
        view.pausePlayer();
        view.seek(30);
        List<String> transport = runScripts(page);
        assertTrue(transport.toString(), transport.contains("playerInstance.play();"));
        assertTrue(transport.toString(), transport.contains("playerInstance.pause();"));
        assertTrue(transport.toString(), transport.contains("playerInstance.seek(30.0);"));
        assertEquals(PlayerState.IDLE, view.getState());
    }

    @Test
    public void theFragmentBuildsItsPlayerFromTheChapterConfigItIsHanded() throws Exception {
        PlayerFragment fragment = new PlayerFragment();
        Bundle args = new Bundle();
        args.putString("PLAYER_CONFIG", chapterConfig().toString());
        fragment.setArguments(args);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "mp4_fragment").commitNow();

        // Reads the first playlist item back from the config the fragment's player holds: file,
        // title, start 95 and autostart must all survive.
        JSONObject handed = new JSONObject(fragment.getPlayerView().getConfig().toString())
                .getJSONArray("playlist").getJSONObject(0);
        assertEquals("http://localhost:8089/media/lesson3.mp4", handed.getString("file"));
        assertEquals("Lesson 3: Sorting", handed.getString("title"));
        assertEquals(95, handed.getInt("starttime"));
        assertTrue(fragment.getPlayerView().getConfig().isAutostart());

        // The listeners the course page adds are registered on the player's event bus.
        PlayerView player = fragment.getPlayerView();
        List<Object> heard = new ArrayList<>();
        player.addListener((app.model.listeners.PauseListener) event -> heard.add(event.getResource()));
        player.addListener((app.model.listeners.ControlsListener) event -> heard.add(event.getFlag()));
        // The bridge is the object registered under WebPlayerEventHandler; calling it directly
        // plays the page's part in sending events.
        EventBridge bus = (EventBridge) shadowOf(player.core.webView).getJavascriptInterface("WebPlayerEventHandler");
        bus.onPause("{\"oldstate\":\"playing\"}");
        bus.onFullscreen("{\"fullscreen\":true}");
        shadowOf(Looper.getMainLooper()).idle();
        // The pause listener hears the old state, playing, and the controls listener hears the
        // fullscreen flag true; after that the player is paused and in fullscreen.
        assertEquals(java.util.Arrays.<Object>asList(PlayerState.PLAYING, true), heard);
        assertEquals(PlayerState.PAUSED, player.getState());
        assertTrue(player.getFullscreen());
    }
}
