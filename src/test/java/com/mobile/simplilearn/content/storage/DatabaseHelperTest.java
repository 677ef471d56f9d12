/*
 * Exercises DatabaseHelper, obtained through getInstance on the Robolectric application, with two
 * round trips. A download row is saved from a MediaItem, read back by its queue key and counted by
 * sco id, both in total and as downloaded, before and after it is marked downloaded. A country is
 * saved twice under one id and read back by count, by name lookup and in the name list, with a
 * lookup for an unknown name as well.
 */
package com.mobile.simplilearn.content.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.mobile.simplilearn.model.Lesson;
import com.mobile.simplilearn.model.MediaItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's SQLite store: a download row and a country go in and come back out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseHelperTest {

    @After
    public void tearDown() {
        // Runs after every test so that the next getInstance call does not reuse the helper built
        // in the previous test.
        DatabaseHelper.resetInstance();
    }

    @Test
    public void storesAndReadsDownloadRow() {
        DatabaseHelper db = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
        // The MediaItem setters act as the columns of a download row. The title holds the queue
        // key that getDownload looks up, the description holds the sco id the counts filter on,
        // and isEnabled is the downloaded flag.
        MediaItem item = new MediaItem();
        item.setTitle("queue-7");
        item.setDescription("sco-1");
        item.setThumbnailUrl("course-3");
        item.setPreviewUrl("section-2");
        item.setContentUrl("Course name");
        item.setMimeType("Section name");
        item.setChecksum("Chapter name");
        // Starting as not downloaded makes the downloaded count 0 before markDownloaded and 1
        // after it, while the total stays at 1.
        item.setEnabled(false);
        db.saveDownload(item);

        MediaItem read = db.getDownload("queue-7");
        assertEquals("sco-1", read.getDescription());
        assertEquals("course-3", read.getThumbnailUrl());
        assertEquals("Chapter name", read.getChecksum());
        assertEquals(1, db.countDownloadsByScoId("sco-1"));
        assertEquals(0, db.countDownloadedByScoId("sco-1"));

        db.markDownloaded("queue-7");
        assertTrue(db.getDownload("queue-7").isEnabled());
        assertEquals(1, db.countDownloadedByScoId("sco-1"));
    }

    @Test
    public void storesAndReadsCountry() {
        DatabaseHelper db = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
        Lesson country = new Lesson();
        // A Lesson carries the country: the index is the id that getCountryId returns, and the
        // slug is the name it is looked up by and listed under.
        country.setIndex(34);
        country.setSlug("United States");
        country.setTitle("US");
        country.setDescription("1");
        db.saveCountry(country);
        // saving the same id again updates the row instead of adding one
        db.saveCountry(country);

        assertEquals(1, db.getCountryCount());
        assertEquals(34, db.getCountryId("United States"));
        assertEquals("United States", db.getCountryNames().get(0));
        // An unknown name gives -1 rather than an exception.
        assertEquals(-1, db.getCountryId("Nowhere"));
    }
}
