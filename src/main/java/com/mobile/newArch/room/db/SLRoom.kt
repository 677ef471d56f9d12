/*
 * Defines the app's Room database, with one abstract accessor per DAO type, and a set of schema
 * migrations that bring any database from version 5 through 13 up to version 14. Each migration
 * object runs an ordered chain of private step helpers, and each step changes the schema with raw
 * SQL through execSQL. Two steps, for the download queue and for sync progress, also move data.
 * They read every row into Kotlin objects, write the rows into a new table, drop the old table and
 * rename the new one into its place. The steps depend on each other's tables and columns, so they
 * must run in the order the migrations call them, and each step must run only once.
 */
package com.mobile.newArch.room.db

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import e.d.a.f.h.DownloadQueueItem
import e.d.a.f.h.SyncProgress
import app.core.data.room.dao.ClpDao
import app.core.data.room.dao.CountryDao
import app.core.data.room.dao.CourseCategoryDao
import app.core.data.room.dao.CourseDao
import app.core.data.room.dao.CourseMappingDao
import app.core.data.room.feature.link.download.DownloadDao
import app.core.data.room.dao.FrsDao
import app.core.data.room.dao.CookieDao
import app.core.data.room.dao.HomeCourseDao
import app.core.data.room.dao.HomeDao
import app.core.data.room.dao.HomeWidgetDao
import app.core.data.room.dao.LastPlayedDao
import app.core.data.room.dao.MessageDao
import app.core.data.room.dao.MpDao
import app.core.data.room.dao.PreSalesDao
import app.core.data.room.dao.ProgressDao
import app.core.data.room.dao.SocialDao
import app.core.data.room.dao.SyllabusDao
import app.core.data.room.dao.SyllabusLinkDao
import app.core.data.room.dao.SyncDao
import app.core.data.room.dao.TestDao
import app.core.data.room.dao.TicketDao
import app.core.data.room.dao.TicketDetailDao
import app.core.data.room.feature.notification.NotificationDao
import app.core.data.room.feature.course.section.SectionDao
import app.core.data.room.feature.link.lesson.LessonLinkDao
import app.core.data.room.feature.link.section.SectionLinkDao
import app.core.data.room.dao.TopicLinkDao
import java.util.Date

/**
 * Room generates the concrete subclass and the bodies of these abstract getters.
 */
abstract class SLRoom : RoomDatabase() {
    /**
     * Choose a getter by the type it returns, not by its name. For example, getCategoryDao returns
     * LastPlayedDao and getCountryDao returns DownloadDao.
     */
    abstract fun getCategoryDao(): LastPlayedDao
    abstract fun getMappingDao(): MessageDao
    abstract fun getLessonDao(): NotificationDao
    abstract fun getTicketDao(): CourseMappingDao
    abstract fun getSyllabusDao(): HomeDao
    abstract fun getHomeWidgetDao(): ProgressDao
    abstract fun getTopicDao(): ClpDao
    abstract fun getDownloadDao(): SectionDao
    abstract fun getCourseDao(): MpDao
    abstract fun getPreSalesDao(): SocialDao
    abstract fun getOslListDao(): SyncDao
    abstract fun getPresalesDao(): TestDao
    abstract fun getSyncProgressDao(): SyllabusLinkDao
    abstract fun getCourseShareDao(): TopicLinkDao
    abstract fun getClpListDao(): HomeWidgetDao
    abstract fun getLessonDetailDao(): TicketDetailDao
    abstract fun getFrsSegmentDao(): FrsDao
    abstract fun getNotificationDao(): CourseCategoryDao
    abstract fun getSimulationDao(): PreSalesDao
    abstract fun getSocialConnectionDao(): LessonLinkDao
    abstract fun getAllProductsDao(): SectionLinkDao
    abstract fun getLessonStatusDao(): TicketDao
    abstract fun getDownloadQueueDao(): HomeCourseDao
    abstract fun getCourseOverviewDao(): CourseDao
    abstract fun getCookieDao(): CookieDao
    abstract fun getCountryDao(): DownloadDao
    abstract fun getWidgetSequenceDao(): CountryDao
    abstract fun getRelatedCoursesDao(): SyllabusDao

    /**
     * Room picks a Migration by its start and end versions. Each object below goes straight from
     * its start version to 14, so Room needs no chain of smaller migrations.
     */
    companion object {

        /**
         * Runs all nine steps. Each later migration runs the same ordered list, starting one step
         * further along for each higher start version. So 13→14 runs only the last step.
         */
        val MIGRATION_5_TO_14: Migration =
            object : Migration(5, 14) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // Runs first because it creates course_mapping_table, and
                    // addCourseShareMessage adds columns to that table later.
                    migrateDownloadQueue(database)
                    // Adds expired to pre_sales_course_over_view. That table is dropped and
                    // rebuilt later, but the ALTER must still succeed, so the table has to exist
                    // at this point.
                    addOfferingColumns(database)

                    // Rebuilds sync_progress with renumbered ids before any later step runs.
                    migrateSyncProgress(database)
                    //Pre-sales share message table added
                    addCourseShareMessage(database)

                    // Must follow addCourseShareMessage. Both add different columns to
                    // pre_sales_course_over_view, and adding a column that already exists fails.
                    resetLessonData(database)

                    createSocialConnectionTable(database)

                    // Drops and recreates all_courses_pre_sales and the pre_sales tables. The last
                    // two steps rely on those tables existing.
                    migrateHomeWidgetTables(database)

                    // Runs after migrateHomeWidgetTables and drops the overview table that step
                    // just created.
                    recreatePreSalesCourseOverView(database)

                    // Must come last: it drops all_courses_pre_sales, which
                    // migrateHomeWidgetTables recreated.
                    migrateAllProductsPresales(database)
                }
            }

        /**
         * Skips migrateDownloadQueue. The database must already have course_mapping_table and the
         * download_queue shape that step produces, or addCourseShareMessage fails.
         */
        val MIGRATION_6_TO_14: Migration =
            object : Migration(6, 14) {
                override fun migrate(database: SupportSQLiteDatabase) {

                    addOfferingColumns(database)

                    migrateSyncProgress(database)
                    //Pre-sales share message table added
                    addCourseShareMessage(database)

                    resetLessonData(database)

                    createSocialConnectionTable(database)

                    migrateHomeWidgetTables(database)

                    recreatePreSalesCourseOverView(database)

                    migrateAllProductsPresales(database)
                }
            }

        /**
         * Starts at migrateSyncProgress. It expects the osl_list offering columns and
         * notification_list to exist already, so it does not add them again.
         */
        val MIGRATION_7_TO_14: Migration =
            object : Migration(7, 14) {
                override fun migrate(database: SupportSQLiteDatabase) {

                    migrateSyncProgress(database)
                    //Pre-sales share message table added
                    addCourseShareMessage(database)

                    resetLessonData(database)

                    createSocialConnectionTable(database)

                    migrateHomeWidgetTables(database)

                    recreatePreSalesCourseOverView(database)

                    migrateAllProductsPresales(database)
                }
            }

        /**
         * Starts at addCourseShareMessage. It expects sync_progress to already have the id and
         * retryCount layout.
         */
        val MIGRATION_8_TO_14: Migration =
            object : Migration(8, 14) {
                override fun migrate(database: SupportSQLiteDatabase) {

                    //Pre-sales share message table added
                    addCourseShareMessage(database)

                    resetLessonData(database)

                    createSocialConnectionTable(database)

                    migrateHomeWidgetTables(database)

                    recreatePreSalesCourseOverView(database)

                    migrateAllProductsPresales(database)
                }
            }

        /**
         * Starts at resetLessonData. It expects course_share_message and country_table to exist
         * already.
         */
        val MIGRATION_9_TO_14: Migration =
            object : Migration(9, 14) {
                override fun migrate(database: SupportSQLiteDatabase) {

                    resetLessonData(database)

                    createSocialConnectionTable(database)
                    migrateHomeWidgetTables(database)

                    recreatePreSalesCourseOverView(database)

                    migrateAllProductsPresales(database)
                }
            }

        /**
         * Starts at createSocialConnectionTable.
         */
        val MIGRATION_10_TO_14: Migration =
            object : Migration(10, 14) {
                override fun migrate(database: SupportSQLiteDatabase) {

                    createSocialConnectionTable(database)
                    migrateHomeWidgetTables(database)

                    recreatePreSalesCourseOverView(database)

                    migrateAllProductsPresales(database)
                }
            }

        /**
         * Starts at migrateHomeWidgetTables.
         */
        val MIGRATION_11_TO_14: Migration =
            object : Migration(11, 14) {
                override fun migrate(database: SupportSQLiteDatabase) {

                    migrateHomeWidgetTables(database)

                    recreatePreSalesCourseOverView(database)

                    migrateAllProductsPresales(database)
                }
            }

        /**
         * Rebuilds the overview table, then runs the all-products step.
         */
        val MIGRATION_12_TO_14: Migration =
            object : Migration(12, 14) {
                override fun migrate(database: SupportSQLiteDatabase) {

                    recreatePreSalesCourseOverView(database)

                    migrateAllProductsPresales(database)
                }
            }

        /**
         * Runs only the final step. all_courses_pre_sales must exist here or its DROP throws.
         */
        val MIGRATION_13_TO_14: Migration =
            object : Migration(13, 14) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    migrateAllProductsPresales(database)
                }
            }

        /**
         * Creates course_share_message and country_table, and adds category and naming columns to
         * three existing tables. A plain CREATE TABLE fails if the table already exists, so this
         * step cannot run twice.
         */
        private fun addCourseShareMessage(database: SupportSQLiteDatabase) {
            database.execSQL(
                "CREATE TABLE `course_share_message` (`courseId` INTEGER NOT NULL PRIMARY KEY, `androidCourseShareMessage` TEXT  NOT NULL)"
            )
            // SQLite refuses to add a NOT NULL column without a non-null default. The DEFAULT -1
            // also fills that value into every existing row.
            database.execSQL(
                "ALTER TABLE `pre_sales_course_over_view` ADD COLUMN `categoryId` INTEGER NOT NULL DEFAULT -1"
            )
            database.execSQL(
                "ALTER TABLE `pre_sales_course_over_view` ADD COLUMN `categoryName` TEXT NOT NULL DEFAULT ''"
            )
            database.execSQL("ALTER TABLE `osl_list` ADD COLUMN `categoryId` INTEGER NOT NULL DEFAULT -1")
            // Nullable added columns need no default, so existing rows get NULL.
            database.execSQL("ALTER TABLE `osl_list` ADD COLUMN `categoryName` TEXT")
            database.execSQL("ALTER TABLE `osl_list` ADD COLUMN `courseName` TEXT")
            database.execSQL("ALTER TABLE `osl_list` ADD COLUMN `productType` TEXT")
            // course_mapping_table must already exist. On the 5→14 path, migrateDownloadQueue
            // creates it earlier.
            database.execSQL("ALTER TABLE `course_mapping_table` ADD COLUMN `name` TEXT NOT NULL DEFAULT ''")
            database.execSQL("ALTER TABLE `course_mapping_table` ADD COLUMN `productType` TEXT NOT NULL DEFAULT ''")
            // Only creates the table; no rows are inserted here.
            database.execSQL("CREATE TABLE `country_table`(`countryId` INTEGER NOT NULL PRIMARY KEY,`countryName` TEXT NOT NULL,`countryCode` TEXT NOT NULL,`callingCode` INTEGER NOT NULL,`status` INTEGER NOT NULL,`defaultCityId` INTEGER NOT NULL,`currencyCode` TEXT NOT NULL,`displayOrder` INTEGER NOT NULL,`isCityActivated` INTEGER NOT NULL,`shortCode` TEXT NOT NULL,`timezone` TEXT NOT NULL,`flagName` TEXT)")
        }

        /**
         * Adds the lesson name and number columns, then empties lesson and the three pre_sales
         * tables.
         */
        private fun resetLessonData(database: SupportSQLiteDatabase) {
            database.execSQL(
                "ALTER TABLE `lesson` ADD COLUMN `lessonNumber` TEXT NOT NULL DEFAULT '' "
            )
            database.execSQL(
                "ALTER TABLE `lesson` ADD COLUMN `lessonName` TEXT NOT NULL DEFAULT '' "
            )
            // Every row that just got the '' defaults is deleted, so the lesson table is empty
            // after this step.
            database.execSQL("DELETE from lesson")
            database.execSQL(
                "ALTER TABLE `pre_sales_course_over_view` ADD COLUMN `certificateImageUrl` TEXT NOT NULL DEFAULT '' "
            )
            // Clears the overview along with its related and syllabus tables, so none of them keep
            // older cached rows.
            database.execSQL("DELETE from pre_sales_course_over_view")
            database.execSQL("DELETE from pre_sales_related_courses")
            database.execSQL("DELETE from pre_sales_syllabus")
        }

        /**
         * Writes the rows that migrateDownloadQueue collected into download_queue_copy, inside a
         * single transaction.
         */
        private fun insertDownloadQueueCopy(
            database: SupportSQLiteDatabase, itemList: List<DownloadQueueItem>
        ) {
            database.beginTransaction()
            try {
                // One ContentValues is reused for every row. This works because each iteration
                // puts all sixteen keys again, overwriting the previous row's values.
                val contentValues = ContentValues()
                for (entry in itemList) {
                    contentValues.put("topicId", entry.topicId)
                    contentValues.put("position", entry.position)
                    contentValues.put("lessonId", entry.lessonId)
                    contentValues.put("elearningId", entry.elearningId)
                    contentValues.put("topicName", entry.topicName)
                    contentValues.put("lessonName", entry.lessonName)
                    contentValues.put("courseName", entry.courseName)
                    contentValues.put("fileSize", entry.fileSize)
                    contentValues.put("duration", entry.duration)
                    contentValues.put("contentUrl", entry.contentUrl)
                    contentValues.put("cookieUrl", entry.cookieUrl)
                    contentValues.put("downloadedFilePath", entry.downloadedFilePath)
                    contentValues.put("downloadPercent", entry.downloadPercent)
                    contentValues.put("downloadStatus", entry.downloadStatus)
                    // Date.time stores epoch milliseconds. The reader built these Dates from the
                    // stored longs, so the values come out unchanged.
                    contentValues.put("createdTimestamp", entry.createdTimestamp.time)
                    contentValues.put("updatedTimestamp", entry.updatedTimestamp.time)
                    // position is the primary key. With CONFLICT_REPLACE, a repeated position
                    // would replace the earlier row instead of failing, but the reader assigns
                    // each position only once.
                    database.insert(
                        "download_queue_copy", SQLiteDatabase.CONFLICT_REPLACE, contentValues
                    )
                }
                database.setTransactionSuccessful()
            } finally {
                // endTransaction runs even on an exception. Without setTransactionSuccessful it
                // rolls back, so no partial copy stays behind.
                database.endTransaction()
            }
        }

        // Ids are renumbered from 1 in cursor order
        private fun readSyncProgress(cursor: Cursor, result: ArrayList<SyncProgress>) {
            // The caller must have moved the cursor to a row already; migrateSyncProgress calls
            // this only when moveToFirst succeeds. The old id column is never read.
            var id: Int = 1

            do {

                val scomId: Int = cursor.getInt(cursor.getColumnIndex("scomId"))
                val sectionId: Int = cursor.getInt(cursor.getColumnIndex("sectionId"))
                // These are non-null Kotlin Strings. A NULL in any of these columns makes the
                // assignment throw, and the whole migration fails.
                val startTime: String = cursor.getString(cursor.getColumnIndex("startTime"))
                val spendTime: String = cursor.getString(cursor.getColumnIndex("spendTime"))
                val currentSlideNo: String =
                    cursor.getString(cursor.getColumnIndex("currentSlideNo"))
                val totalSlides: String = cursor.getString(cursor.getColumnIndex("totalSlides"))
                val type: String = cursor.getString(cursor.getColumnIndex("type"))
                val sessionId: String = cursor.getString(cursor.getColumnIndex("sessionId"))
                val updatedTimestamp: Long =
                    cursor.getLong(cursor.getColumnIndex("updatedTimestamp"))
                val retry: Int = cursor.getInt(cursor.getColumnIndex("retryCount"))

                result.add(
                    SyncProgress(
                        id++,
                        scomId,
                        sectionId,
                        startTime,
                        spendTime,
                        currentSlideNo,
                        totalSlides,
                        type,
                        sessionId,
                        updatedTimestamp,
                        retry
                    )
                )
                // Ends once the last row is read. For example, a cursor with 3 rows yields ids 1,
                // 2 and 3.
                if (!cursor.moveToNext())
                    break
            } while (true)
        }


        /**
         * Does not open a transaction itself; migrateSyncProgress wraps the call in one.
         */
        private fun insertSyncProgressTemp(
            result: ArrayList<SyncProgress>,
            database: SupportSQLiteDatabase
        ) {
            var contentValues: ContentValues
            for (entry in result) {
                // Each row gets a new ContentValues, unlike the download queue copy.
                contentValues = ContentValues()
                // Passing the id explicitly overrides AUTOINCREMENT, so the renumbered ids 1..n
                // are stored as they are.
                contentValues.put("id", entry.id)
                contentValues.put("scomId", entry.scomId)
                contentValues.put("sectionId", entry.sectionId)
                contentValues.put("startTime", entry.startTime)
                contentValues.put("spendTime", entry.spendTime)
                contentValues.put("currentSlideNo", entry.currentSlideNo)
                contentValues.put("totalSlides", entry.totalSlides)
                contentValues.put("type", entry.type)
                contentValues.put("sessionId", entry.sessionId)
                contentValues.put("updatedTimestamp", entry.updatedTimestamp)
                contentValues.put("retryCount", entry.retryCount)
                database.insert("sync_progress_temp", SQLiteDatabase.CONFLICT_REPLACE, contentValues)
            }
        }

        /**
         * Each row is keyed by its method text, so a method can appear only once.
         */
        private fun createSocialConnectionTable(database: SupportSQLiteDatabase) {
            database.execSQL(
                "CREATE TABLE `social_connection`(`method` TEXT NOT NULL PRIMARY KEY,`title` TEXT NOT NULL,`image` TEXT NOT NULL)"
            )
        }

        /**
         * Adds duration and tag to home_widget_course, empties the widget and category tables, and
         * rebuilds four pre_sales tables from scratch. Every rebuilt table starts empty.
         */
        private fun migrateHomeWidgetTables(database: SupportSQLiteDatabase) {
            database.execSQL(
                "ALTER TABLE `home_widget_course` ADD COLUMN `totalDuration` INTEGER NOT NULL DEFAULT 0 "
            )
            database.execSQL("ALTER TABLE `home_widget_course` ADD COLUMN `tag` TEXT NOT NULL DEFAULT '' ")
            // Emptied after the ALTERs, so the new '' and 0 defaults never reach kept rows.
            database.execSQL("DELETE from `home_widget_sequence`")
            database.execSQL("DELETE from `home_widget_course`")
            database.execSQL("ALTER TABLE `course_category` ADD COLUMN `freeCourses` TEXT ")
            database.execSQL("ALTER TABLE `course_category` ADD COLUMN `paidCourses` TEXT ")
            database.execSQL("DELETE from `course_category`")
            // DROP TABLE has no IF EXISTS, so each dropped table must exist on every path that
            // reaches this step.
            database.execSQL("DROP TABLE  `home_widget_category`")
            database.execSQL(
                "CREATE TABLE  `home_widget_category`(`position` INTEGER NOT NULL PRIMARY KEY,`title` TEXT NOT NULL,`categoryId` INTEGER NOT NULL,`sequenceId` INTEGER NOT NULL,`imageUrl` TEXT NOT NULL )"
            )
            database.execSQL("DROP TABLE  `all_courses_pre_sales`")
            // The key is the pair (position, isFree). For example, position 1 can hold one free
            // course and one paid course.
            database.execSQL(
                "CREATE TABLE  `all_courses_pre_sales`(`position` INTEGER NOT NULL,`title` TEXT NOT NULL,`courseId` INTEGER NOT NULL,`categoryTitle` TEXT NOT NULL,`categoryId` INTEGER NOT NULL,`rating` REAL NOT NULL,`learnerCount` INTEGER NOT NULL,`originalPrice` REAL NOT NULL,`discountedPrice` REAL NOT NULL,`currency` TEXT NOT NULL,`code` TEXT NOT NULL,`isFree` INTEGER NOT NULL,`courseImageUrl` TEXT NOT NULL,`hasLvc` INTEGER NOT NULL,`totalDuration` INTEGER NOT NULL,`tag` TEXT NOT NULL,PRIMARY KEY (`position`,`isFree`))"
            )
            // Dropping this table discards the columns that earlier steps added. The CREATE below
            // includes them again: expired, certificateImageUrl, categoryId and categoryName.
            database.execSQL("DROP TABLE  `pre_sales_course_over_view`")
            database.execSQL("DROP TABLE  `pre_sales_syllabus`")
            database.execSQL("DROP TABLE  `pre_sales_related_courses`")

            database.execSQL(
                "CREATE TABLE  `pre_sales_course_over_view`(`courseId` INTEGER NOT NULL,`elearningId` INTEGER NOT NULL,`courseName` TEXT NOT NULL,`rating` REAL NOT NULL,`learners` INTEGER NOT NULL,`introVideo` TEXT NOT NULL,`description` TEXT NOT NULL,`originalPrice` REAL NOT NULL,`discountedPrice` REAL NOT NULL,`isFree` INTEGER NOT NULL,`accessDays` INTEGER NOT NULL,`currency` TEXT NOT NULL,`courseSummary` TEXT,`overview` TEXT,`isFreemium` INTEGER NOT NULL,`purchased` INTEGER NOT NULL,`videoBannerImage` TEXT NOT NULL,`showRelatedTab` INTEGER NOT NULL,`timeStamp` INTEGER NOT NULL,`hasLvc` INTEGER NOT NULL,`expired` INTEGER NOT NULL,`certificateImageUrl` TEXT NOT NULL,`categoryId` INTEGER NOT NULL,`categoryName` TEXT NOT NULL,`jobRoles` TEXT,`keyFeatures` TEXT,`trainingPartners` TEXT,`ratingProviders` TEXT,`whoShouldLearn` TEXT,PRIMARY KEY (`courseId`,`isFree`))"
            )

            database.execSQL(
                "CREATE TABLE  `pre_sales_related_courses`(`courseId` INTEGER NOT NULL,`freeResource` TEXT,`courses` TEXT,`timeStamp` INTEGER NOT NULL,`isFree` INTEGER NOT NULL,PRIMARY KEY (`courseId`,`isFree`))"
            )
            database.execSQL(
                "CREATE TABLE  `pre_sales_syllabus`(`courseId` INTEGER NOT NULL,`syllabus` TEXT,`timeStamp` INTEGER NOT NULL,`isFree` INTEGER NOT NULL,PRIMARY KEY (`courseId`,`isFree`))"
            )

        }

        /**
         * Replaces the overview table with the layout from migrateHomeWidgetTables plus two new
         * columns. Any rows are lost.
         */
        private fun recreatePreSalesCourseOverView(database: SupportSQLiteDatabase) {
            database.execSQL("DROP TABLE  `pre_sales_course_over_view`")

            // assignmentType is NOT NULL with no default. This works because the table is new and
            // empty. The + pieces join into one CREATE statement.
            database.execSQL(
                "CREATE TABLE  `pre_sales_course_over_view`(`courseId` INTEGER NOT NULL,`elearningId` INTEGER NOT NULL,`courseName` TEXT NOT NULL,`rating` REAL NOT NULL,`learners` INTEGER NOT NULL,`introVideo` TEXT NOT NULL,`description` TEXT NOT NULL,`originalPrice` REAL NOT NULL,`discountedPrice` REAL NOT NULL,`isFree` INTEGER NOT NULL,`accessDays` INTEGER NOT NULL,`currency` TEXT NOT NULL,`courseSummary` TEXT,`overview` TEXT,`isFreemium` INTEGER NOT NULL,`purchased` INTEGER NOT NULL,`videoBannerImage` TEXT NOT NULL,`showRelatedTab` INTEGER NOT NULL,`timeStamp` INTEGER NOT NULL,`hasLvc` INTEGER NOT NULL,`expired` INTEGER NOT NULL,`certificateImageUrl` TEXT NOT NULL,`categoryId` INTEGER NOT NULL,`categoryName` TEXT NOT NULL,`jobRoles` TEXT,`keyFeatures` TEXT,`trainingPartners` TEXT,`ratingProviders` TEXT,`whoShouldLearn` TEXT,`learningPath` TEXT," + "`assignmentType` TEXT NOT NULL," + "PRIMARY KEY (`courseId`,`isFree`))"
            )
        }

        /**
         * Swaps all_courses_pre_sales for all_products_presales, adds program and see-all columns
         * to course_category, adds isFree to home_widget_sequence, then empties both of those
         * tables.
         */
        private fun migrateAllProductsPresales(database: SupportSQLiteDatabase) {
            database.execSQL("DROP TABLE `all_courses_pre_sales`")
            // Only a table is created here. The courses and program columns are NOT NULL TEXT with
            // no defaults, so every insert must supply them.
            database.execSQL(
                "CREATE TABLE  `all_products_presales`(`id` INTEGER NOT NULL PRIMARY KEY,`courses` TEXT NOT NULL,`pgPrograms` TEXT NOT NULL,`masterPrograms` TEXT NOT NULL)"
            )
            database.execSQL("ALTER TABLE `course_category` ADD COLUMN `masterPrograms` TEXT")
            database.execSQL("ALTER TABLE `course_category` ADD COLUMN `pgPrograms` TEXT")
            // The four see-all flags default to 0. The DELETE below removes every row that got
            // those defaults.
            database.execSQL("ALTER TABLE `course_category` ADD COLUMN `freeCourseSeeAll` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `course_category` ADD COLUMN `paidCourseSeeAll` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `course_category` ADD COLUMN `pgProgramSeeAll` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `course_category` ADD COLUMN `masterProgramsSeeAll` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("DELETE from `course_category`")
            // Added before the DELETE so the default fills existing rows; the DELETE then removes
            // them all.
            database.execSQL("ALTER TABLE `home_widget_sequence` ADD COLUMN `isFree` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("DELETE from `home_widget_sequence`")
        }

        /**
         * Clears several cached tables, adds indexes, creates course_mapping_table, and rebuilds
         * download_queue with positions renumbered from 1.
         */
        private fun migrateDownloadQueue(database: SupportSQLiteDatabase) {
            // Any exception in this block is caught and dropped, so the steps after it still run.
            // Statements that already ran are not undone here.
            try {
                database.execSQL("DELETE from frs_segments")
                database.execSQL("DELETE from mp_list")
                database.execSQL("DELETE from clp_list")
                database.execSQL("DELETE from pre_sales_course_over_view")
                database.execSQL("DELETE from pre_sales_related_courses")
                database.execSQL("DELETE from pre_sales_syllabus")
                database.execSQL("DELETE from course_category")
                database.execSQL("DELETE from home_widget_sequence")
                // IF NOT EXISTS keeps these from failing when the index already exists.
                database.execSQL("CREATE INDEX IF NOT EXISTS index_osl_list_enrolledId ON osl_list(enrolledId)")
                database.execSQL("CREATE INDEX IF NOT EXISTS index_ticket_item_list_foreignId ON ticket_item_list(foreignId)")
                database.execSQL("CREATE INDEX IF NOT EXISTS index_lesson_elearningId ON lesson(elearningId)")
                database.execSQL("CREATE INDEX IF NOT EXISTS index_simulation_test_elearningId ON simulation_test(elearningId)")
                database.execSQL("CREATE INDEX IF NOT EXISTS index_topic_lessonId ON topic(lessonId)")
                // Keyed by elearningId, so each elearningId maps to exactly one courseId.
                database.execSQL("CREATE TABLE `course_mapping_table`(`courseId` INTEGER NOT NULL,`elearningId` INTEGER NOT NULL PRIMARY KEY)")

                //Migrate download queue data
                database.execSQL(
                    "CREATE TABLE `download_queue_copy`(`topicId` INTEGER NOT NULL,`position` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,`lessonId` INTEGER NOT NULL,`elearningId` INTEGER NOT NULL,`topicName` TEXT,`lessonName` TEXT,`courseName` TEXT,`fileSize` INTEGER NOT NULL,`duration` INTEGER NOT NULL,`contentUrl` TEXT NOT NULL,`cookieUrl` TEXT NOT NULL,`downloadedFilePath` TEXT NOT NULL,`downloadPercent` INTEGER NOT NULL,`downloadStatus` INTEGER NOT NULL,`createdTimestamp` INTEGER NOT NULL,`updatedTimestamp` INTEGER NOT NULL)"
                )

                //Read from download queue and write to new one
                val cursor = database.query("SELECT * FROM download_queue")
                val itemList = ArrayList<DownloadQueueItem>()
                // If the old queue is empty, the list stays empty. The new table is still created
                // and swapped in, so the queue ends up empty.
                if (cursor.moveToFirst()) {
                    // The old position values are not read. New positions follow cursor order:
                    // three rows become 1, 2 and 3.
                    var position: Int = 1
                    do {
                        val topicId: Int = cursor.getInt(cursor.getColumnIndex("topicId"))
                        val lessonId: Int = cursor.getInt(cursor.getColumnIndex("lessonId"))
                        val elearningId: Int = cursor.getInt(cursor.getColumnIndex("elearningId"))
                        // The three name columns may be NULL. Any other text column holding NULL
                        // throws when assigned to its non-null String.
                        val topicName: String? = cursor.getString(cursor.getColumnIndex("topicName"))
                        val lessonName: String? = cursor.getString(cursor.getColumnIndex("lessonName"))
                        val courseName: String? = cursor.getString(cursor.getColumnIndex("courseName"))
                        val fileSize: Long = cursor.getLong(cursor.getColumnIndex("fileSize"))
                        val duration: Int = cursor.getInt(cursor.getColumnIndex("duration"))
                        val contentUrl: String =
                            cursor.getString(cursor.getColumnIndex("contentUrl"))
                        val cookieUrl: String = cursor.getString(cursor.getColumnIndex("cookieUrl"))
                        val downloadedFilePath: String =
                            cursor.getString(cursor.getColumnIndex("downloadedFilePath"))
                        val downloadPercent: Int =
                            cursor.getInt(cursor.getColumnIndex("downloadPercent"))
                        val downloadStatus: Int =
                            cursor.getInt(cursor.getColumnIndex("downloadStatus"))
                        val createdTimestamp: Long =
                            cursor.getLong(cursor.getColumnIndex("createdTimestamp"))
                        val updatedTimestamp: Long =
                            cursor.getLong(cursor.getColumnIndex("updatedTimestamp"))


                        val entry = DownloadQueueItem(
                            topicId,
                            position,
                            lessonId,
                            elearningId,
                            topicName,
                            lessonName,
                            courseName,
                            fileSize,
                            duration,
                            contentUrl,
                            cookieUrl,
                            downloadedFilePath,
                            downloadPercent,
                            downloadStatus,
                            Date(createdTimestamp),
                            Date(updatedTimestamp)
                        )
                        position++
                        itemList.add(entry)
                    } while (cursor.moveToNext())
                }
                // Closed before the inserts so the read is finished before writing starts.
                cursor.close()
                insertDownloadQueueCopy(database, itemList)
                // Drops the old table first, because the rename needs the name download_queue to
                // be free.
                database.execSQL("DROP TABLE download_queue")
                database.execSQL("ALTER TABLE download_queue_copy RENAME TO download_queue")
            } catch (e: Exception) {
            }

        }

        /**
         * Adds the offering and lvcExpiryDate columns to osl_list and expired to the overview
         * table, and creates notification_list.
         */
        private fun addOfferingColumns(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `osl_list` ADD COLUMN `offering` TEXT")
            // lvcExpiryDate gets a default of 0 because SQLite requires one for a NOT NULL added
            // column.
            database.execSQL("ALTER TABLE `osl_list` ADD COLUMN  `lvcExpiryDate` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `pre_sales_course_over_view` ADD COLUMN `expired` INTEGER NOT NULL DEFAULT 0 ")
            database.execSQL(
                "CREATE TABLE `notification_list`(`id` TEXT NOT NULL PRIMARY KEY,`title` TEXT NOT NULL,`message` TEXT NOT NULL,`image` TEXT NOT NULL,`deepLink` TEXT NOT NULL,`isSeen` INTEGER NOT NULL,`isClicked` INTEGER NOT NULL,`date` INTEGER NOT NULL)"
            )
        }

        /**
         * Rebuilds sync_progress through sync_progress_temp. Rows get new ids 1..n and keep their
         * retryCount. The old table is then dropped and the temp table is renamed in its place.
         */
        private fun migrateSyncProgress(database: SupportSQLiteDatabase) {

            // retryCount defaults to 0 in the new table. The copy still writes each row's value
            // read from the old table.
            database.execSQL(
                "CREATE TABLE `sync_progress_temp`( `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,`scomId` INTEGER NOT NULL,`sectionId` INTEGER NOT NULL,`startTime` TEXT NOT NULL,`spendTime` TEXT NOT NULL,`currentSlideNo` TEXT NOT NULL,`totalSlides` TEXT NOT NULL,`type` TEXT NOT NULL,`sessionId` TEXT NOT NULL,`updatedTimestamp` INTEGER NOT NULL,`retryCount` INTEGER NOT NULL DEFAULT 0 )"
            )

            val cursor = database.query("SELECT * FROM sync_progress")
            val result = ArrayList<SyncProgress>()

            // moveToFirst returns false on an empty table, so the reader is skipped and the new
            // table stays empty.
            if (cursor.moveToFirst()) {
                readSyncProgress(cursor, result)
            }
            cursor.close()

            // Only the inserts run inside this transaction. The drop and rename after it run
            // outside.
            database.beginTransaction()
            insertSyncProgressTemp(result, database)

            database.setTransactionSuccessful()
            database.endTransaction()

            // Drops before renaming so the name sync_progress is free for the temp table.
            database.execSQL("DROP TABLE sync_progress")
            database.execSQL("ALTER TABLE sync_progress_temp RENAME TO sync_progress")
        }
    }
}
