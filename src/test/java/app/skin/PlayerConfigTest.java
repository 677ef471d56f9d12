/*
 * Builds a one-item config from a chapter whose title and completed count give the item its title
 * and start time, adds a cookie header, and checks the item both in the JSON text and in the
 * config parsed back from that text.
 */
package app.skin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mobile.simplilearn.model.Module;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;

import app.media.playlist.AdBreak;

/** The config a chapter's player is set up with travels as JSON and reads back the same. */
public class PlayerConfigTest {

    @Test
    public void chapterConfigCarriesFileTitleAndStartThroughItsJson() throws Exception {
        Module chapter = new Module();
        chapter.setTitle("Lesson 3: Sorting");
        chapter.setCompletedCount(95);

        AdBreak item = new AdBreak.Builder()
                .file("http://localhost:8089/media/lesson3.mp4")
                .title(chapter.getTitle())
                .startTime(chapter.getCompletedCount())
                .httpHeaders(Collections.singletonMap("cookie", "k=v"))
                .build();
        PlayerConfig config = new PlayerConfig.PlayerConfigBuilder()
                .playlist(Collections.singletonList(item))
                .autostart(Boolean.TRUE)
                .progressEnabled(false)
                .build();

        // In the JSON the start time sits under the lowercase key starttime and reads back as 95.
        JSONObject sent = new JSONObject(config.toString()).getJSONArray("playlist").getJSONObject(0);
        assertEquals("http://localhost:8089/media/lesson3.mp4", sent.getString("file"));
        assertEquals("Lesson 3: Sorting", sent.getString("title"));
        assertEquals(95, sent.getInt("starttime"));

        PlayerConfig received = PlayerConfig.fromJson(config.toString());
        AdBreak back = received.getPlaylist().get(0);
        assertEquals("Lesson 3: Sorting", back.getTitle());
        // Compared with zero tolerance, so 95 must come back exactly. The cookie header must also
        // survive, though the JSON checks above never look at it.
        assertEquals(95.0, back.getStartTime(), 0);
        assertEquals("k=v", back.getHttpHeaders().get("cookie"));
        assertTrue(received.isAutostart());
    }
}
