/*
 * Exercises the Room database at schema version 47. One test builds it on a file that already
 * holds a table and checks the version; one replays the 8-to-9 migration on a bare database and
 * compares the resulting video_nudge table with Room's own. The rest insert and read back through
 * the download queue, syllabus, home widget and cookie DAOs. Each test builds and closes its own
 * database, and the in-memory builds allow main-thread queries so DAO calls run on the test
 * thread. The cookie test uses the separate SLRoom database.
 */
package com.mobile.newArch.room.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import app.core.data.room.dao.CookieDao;
import app.core.data.room.feature.link.download.DownloadDao;
import app.core.data.room.feature.link.download.DownloadDaoImpl;
import com.mobile.newArch.model.room.DownloadQueueRoom;
import com.mobile.newArch.model.room.home.HomeWidgetRoom;
import com.mobile.newArch.model.room.syllabus.CookieRoom;
import com.mobile.newArch.model.room.syllabus.SyllabusRoom;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The schema-47 database: Room's own validation, a migration, one DAO round trip per table family. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Schema47DatabaseTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A fresh in-memory database on each call, so no test sees another's rows.
     */
    private SimpliLearnRoom inMemory() {
        return Room.inMemoryDatabaseBuilder(app, SimpliLearnRoom.class).allowMainThreadQueries().build();
    }

    @Test
    public void createsSchema47AndPassesRoomValidation() {
        // A table already in the file makes Room check the created schema against onValidateSchema.
        File file = app.getDatabasePath("validated.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase seed = SQLiteDatabase.openOrCreateDatabase(file, null);
        seed.execSQL("CREATE TABLE seed (x INTEGER)");
        seed.close();

        SimpliLearnRoom db = Room.databaseBuilder(app, SimpliLearnRoom.class, file.getPath()).allowMainThreadQueries().build();
        // Opening the writable database triggers creation, and the version it reports must be 47.
        assertEquals(47, db.getOpenHelper().getWritableDatabase().getVersion());
        db.close();
    }

    @Test
    public void migration8To9CreatesTheNudgeTableOfSchema47() {
        // A null name gives an in-memory SQLite database. Version 8 with empty callbacks leaves it
        // without tables, so only the migration below creates any.
        SupportSQLiteOpenHelper helper = new FrameworkSQLiteOpenHelperFactory().create(
                SupportSQLiteOpenHelper.Configuration.builder(app).name(null)
                        .callback(new SupportSQLiteOpenHelper.Callback(8) {
                            @Override public void onCreate(SupportSQLiteDatabase db) { }
                            @Override public void onUpgrade(SupportSQLiteDatabase db, int from, int to) { }
                        }).build());
        SupportSQLiteDatabase old = helper.getWritableDatabase();
        // The migration runs directly on the open database, without Room or a version change.
        SimpliLearnRoom.Migrations.getMigration8To9().migrate(old);

        SimpliLearnRoom db = inMemory();
        // TableInfo compares columns, keys and indices, so the migrated table must match exactly
        // the one Room creates for the current schema.
        assertEquals(TableInfo.read(db.getOpenHelper().getWritableDatabase(), "video_nudge"),
                TableInfo.read(old, "video_nudge"));
        db.close();
        helper.close();
    }

    @Test
    public void downloadQueueKeepsAQueuedTopic() {
        SimpliLearnRoom db = inMemory();
        DownloadDao queue = new DownloadDaoImpl(db);
        // insertQueueItem returns the new row's position, which the item read back for topic 31
        // must report, along with resolution 720 and a null transcoded-video JSON.
        long position = queue.insertQueueItem(new DownloadQueueRoom(31, 0, 7, 5, "Intro", "Lesson 1", "Course", 2048L, 60,
                "https://cdn/intro.m3u8", "https://cdn/cookie", "", 0, 1, 1L, 2L, 0L, null, 720, null));

        DownloadQueueRoom item = queue.getQueueItem(31);
        assertEquals(position, item.getPosition());
        assertEquals(Integer.valueOf(720), item.getSelectedResolution());
        assertNull(item.getTranscodedVideoJson());
        db.close();
    }

    @Test
    public void syllabusIsReadBackByCourse() {
        SimpliLearnRoom db = inMemory();
        // The syllabus is read back by 5, the first constructor argument, and keeps its 12.5
        // percent completed.
        db.getSyllabusDao().insertSyllabus(new SyllabusRoom(5, "Course", 0, "img", 1, 1, 1, 1, 0, "h", 0, 240, 15, 8, null, 12.5));

        SyllabusRoom syllabus = db.getSyllabusDao().getSyllabus(5);
        assertEquals("Course", syllabus.getTitle());
        assertEquals(Double.valueOf(12.5), syllabus.getPercentCompleted());
        db.close();
    }

    @Test
    public void homeWidgetsComeBackInPositionOrder() {
        SimpliLearnRoom db = inMemory();
        // Popular is inserted before Banners, and Banners has the lower value in both leading
        // arguments, so Banners coming back first is not insertion order.
        db.getHomeWidgetDao().insertWidget(new HomeWidgetRoom(2, 1, "Popular", "course", "list", 0L, 10, 0, null, 0L));
        db.getHomeWidgetDao().insertWidget(new HomeWidgetRoom(1, 0, "Banners", "banner", "pager", 0L, 5, 1, "Top", 0L));

        List<HomeWidgetRoom> widgets = db.getHomeWidgetDao().getWidgets();
        assertEquals("Banners", widgets.get(0).getTitle());
        assertEquals("Popular", widgets.get(1).getTitle());
        db.close();
    }

    @Test
    public void cookiesAreKeptPerPathInTheOlderDatabase() {
        SLRoom db = Room.inMemoryDatabaseBuilder(app, SLRoom.class).allowMainThreadQueries().build();
        CookieDao cookies = db.getCookieDao();
        cookies.insertCookie(new CookieRoom("/course/5", "old", "sig", "K1", 1L, 60L));
        // Both rows use path /course/5; reading back the policy 'new' shows that the later insert
        // wins for that path.
        cookies.insertCookie(new CookieRoom("/course/5", "new", "sig", "K1", 2L, 60L));

        assertEquals("new", cookies.getCookie("/course/5").getPolicy());
        db.close();
    }
}
