/*
 * Declares the app's Room database: an abstract RoomDatabase whose abstract getters each return
 * one DAO, plus a companion object that holds the schema migrations to version 9. Room supplies
 * the concrete subclass and the getter implementations. Each migration object handles one start
 * version from 1 through 8 and calls the private applyStepN helpers in ascending order from that
 * version. A database on version N therefore runs steps N through 8 once each and reaches version
 * 9 in a single Migration. Only the helpers hold SQL, so a schema change is written once and
 * shared by every path that needs it.
 */
package com.mobile.newArch.room.db

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.core.data.room.dao.ArticleDao
import app.core.data.room.dao.CertificateDao
import app.core.data.room.dao.ClpDao
import app.core.data.room.dao.CourseCategoryDao
import app.core.data.room.dao.CourseListDao
import app.core.data.room.dao.CourseOverviewDao
import app.core.data.room.dao.EbookDao
import app.core.data.room.dao.ExpiryDao
import app.core.data.room.dao.HolderDao
import app.core.data.room.dao.HomeWidgetDao
import app.core.data.room.dao.LessonDao
import app.core.data.room.dao.LmsProgramDao
import app.core.data.room.dao.MarkerDao
import app.core.data.room.dao.MpDao
import app.core.data.room.dao.NudgeDao
import app.core.data.room.dao.OslCourseDao
import app.core.data.room.dao.OslDao
import app.core.data.room.dao.PersonalizedResourceDao
import app.core.data.room.dao.PopularDao
import app.core.data.room.dao.ProductDao
import app.core.data.room.dao.ProgramCourseDao
import app.core.data.room.dao.ProgramDao
import app.core.data.room.dao.ProgressDao
import app.core.data.room.dao.ResourceDao
import app.core.data.room.dao.SeeAllDao
import app.core.data.room.dao.SequenceDao
import app.core.data.room.dao.SyllabusDao
import app.core.data.room.dao.TopicDao
import app.core.data.room.dao.VideoDao
import app.core.data.room.feature.detail.lesson.LessonListDao
import app.core.data.room.feature.detail.mp.MpDetailRepDao
import app.core.data.room.feature.detail.video.FullVideoDao
import app.core.data.room.feature.holder.list.HoldersListDao
import app.core.data.room.feature.holder.main.HoldersDao
import app.core.data.room.feature.mapping.CourseMappingDao

abstract class SimpliLearnRoom : RoomDatabase() {

    /**
     * Room implements each getter from its return type alone, so a getter's name does not have to
     * match its DAO class, as several getters below show.
     */
    abstract fun getArticleDao(): ArticleDao
    abstract fun getCertificateDao(): CertificateDao
    abstract fun getClpDao(): ClpDao
    abstract fun getCourseMappingDao(): CourseMappingDao
    abstract fun getCourseCategoryDao(): CourseCategoryDao
    abstract fun getCourseListDao(): CourseListDao
    abstract fun getCourseOverviewDao(): CourseOverviewDao
    abstract fun getEbookDao(): EbookDao
    abstract fun getExpiryDao(): ExpiryDao
    abstract fun getHolderDao(): HolderDao
    /**
     * HoldersDao, from the holder.main feature package, is a different type from HolderDao on the
     * line above.
     */
    abstract fun getHoldersDao(): HoldersDao
    abstract fun getHoldersListDao(): HoldersListDao
    abstract fun getHomeWidgetDao(): HomeWidgetDao
    abstract fun getLessonDao(): LessonDao
    abstract fun getLmsProgramDao(): LmsProgramDao
    /**
     * The getter name is plural, but the return type is the single MarkerDao.
     */
    abstract fun getMarkersDao(): MarkerDao
    abstract fun getOslCourseDao(): OslCourseDao
    abstract fun getOslDao(): OslDao

    abstract fun getPersonalizedResourceDao(): PersonalizedResourceDao

    abstract fun getMpDao(): MpDao
    abstract fun getNudgeDao(): NudgeDao
    abstract fun getPopularDao(): PopularDao
    abstract fun getProductDao(): ProductDao
    /**
     * Returns FullVideoDao, not VideoDao; VideoDao is returned by getVideoListDao further down.
     */
    abstract fun getVideoDao(): FullVideoDao
    /**
     * The name says MpClp, but the return type is MpDetailRepDao.
     */
    abstract fun getMpClpRepDao(): MpDetailRepDao
    abstract fun getLessonListDao(): LessonListDao
    abstract fun getProgramCourseDao(): ProgramCourseDao
    abstract fun getProgramDao(): ProgramDao
    /**
     * The name says SkillUp, but the return type is ProgressDao.
     */
    abstract fun getSkillUpDao(): ProgressDao
    abstract fun getResourceDao(): ResourceDao
    abstract fun getSeeAllDao(): SeeAllDao
    abstract fun getSequenceListDao(): SequenceDao
    abstract fun getSyllabusDao(): SyllabusDao
    abstract fun getTopicDao(): TopicDao
    abstract fun getVideoListDao(): VideoDao

    // The getters below are the ones the generated _Impl (schema 47) overrides; their
    // DAO types are known only by these names.
    abstract fun getTagDao(): com.microsoft.clarity.gl.c
    abstract fun getMediaDao(): com.microsoft.clarity.gl.g1
    abstract fun getLinkDao(): com.microsoft.clarity.ua0.c
    abstract fun getRatingDao(): com.microsoft.clarity.cb0.b
    abstract fun getResumeDao(): com.microsoft.clarity.gl.e
    abstract fun getFavoriteDao(): com.microsoft.clarity.gl.m1
    abstract fun getReviewDao(): com.microsoft.clarity.ua0.e
    abstract fun getAssessmentDao(): com.microsoft.clarity.ab0.b
    abstract fun getMilestoneDao(): com.microsoft.clarity.xa0.b
    abstract fun getInviteDao(): com.microsoft.clarity.gl.i1
    abstract fun getChatDao(): com.microsoft.clarity.bb0.b
    abstract fun getDocumentDao(): com.microsoft.clarity.ua0.g
    abstract fun getSubmissionDao(): com.microsoft.clarity.gl.k1
    abstract fun getTranscriptDao(): com.microsoft.clarity.gl.k
    abstract fun getAlertDao(): com.microsoft.clarity.ua0.y0
    abstract fun getGradeDao(): com.microsoft.clarity.ua0.i
    abstract fun getAvatarDao(): com.microsoft.clarity.ua0.a1
    abstract fun getCategoryDao(): com.microsoft.clarity.gl.m
    abstract fun getSearchDao(): com.microsoft.clarity.gl.o1
    abstract fun getSessionDao(): com.microsoft.clarity.ua0.k
    abstract fun getPaymentDao(): com.microsoft.clarity.ua0.c1
    abstract fun getInvoiceDao(): com.microsoft.clarity.gl.o
    abstract fun getOrderDao(): com.microsoft.clarity.gl.q1
    abstract fun getCartDao(): com.microsoft.clarity.ua0.m
    abstract fun getCouponDao(): com.microsoft.clarity.ua0.e1
    abstract fun getLocationDao(): com.microsoft.clarity.gl.q
    abstract fun getDeviceDao(): com.microsoft.clarity.gl.s1
    abstract fun getPermissionDao(): com.microsoft.clarity.ua0.o
    abstract fun getRoleDao(): com.microsoft.clarity.ua0.g1
    abstract fun getGroupDao(): com.microsoft.clarity.gl.s
    abstract fun getMemberDao(): com.microsoft.clarity.gl.u1
    abstract fun getForumDao(): com.microsoft.clarity.ua0.q
    abstract fun getPostDao(): com.microsoft.clarity.ua0.i1
    abstract fun getQuizDao(): com.microsoft.clarity.gl.u
    abstract fun getAttemptDao(): com.microsoft.clarity.gl.w1
    abstract fun getCommentDao(): com.microsoft.clarity.ua0.s
    abstract fun getReportDao(): com.microsoft.clarity.ua0.k1

    // Each migration goes straight to version 9 by replaying the remaining schema steps in order.
    companion object Migrations {
        /**
         * Runs all eight steps. As a trace, a version-1 database drops and recreates
         * pre_sales_course_over_view in step 1, then gets skillupCertificateUrl on that new table
         * in step 3. Step 3 also adds a rating column to course_mapping_table, and step 5 later
         * drops that whole table.
         */
        val migration1To9: Migration = object : Migration(1, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                applyStep1(database)
                applyStep2(database)
                applyStep3(database)
                applyStep4(database)
                applyStep5(database)
                applyStep6(database)
                applyStep7(database)
                applyStep8(database)
            }
        }

        /**
         * Skips step 1, so pre_sales_course_over_view must already have the step-1 layout before
         * step 3 adds a column to it. There is a direct object to 9 for every start version, so
         * each object on its own must produce the full version-9 schema.
         */
        val migration2To9: Migration = object : Migration(2, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                applyStep2(database)
                applyStep3(database)
                applyStep4(database)
                applyStep5(database)
                applyStep6(database)
                applyStep7(database)
                applyStep8(database)
            }
        }
        /**
         * From version 3 the course_category and home_widget_sequence changes of step 2 are
         * assumed to be in place already.
         */
        val migration3To9: Migration = object : Migration(3, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                applyStep3(database)
                applyStep4(database)
                applyStep5(database)
                applyStep6(database)
                applyStep7(database)
                applyStep8(database)
            }
        }
        /**
         * Starts by altering home_widget_sequence, so that table must exist at version 4.
         */
        val migration4To9: Migration = object : Migration(4, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                applyStep4(database)
                applyStep5(database)
                applyStep6(database)
                applyStep7(database)
                applyStep8(database)
            }
        }
        /**
         * Step 5 drops osl_header, osl_list, mp_list, clp_list and course_mapping_table with plain
         * DROP TABLE. If any of them is missing, execSQL throws and the upgrade fails.
         */
        val migration5To9: Migration = object : Migration(5, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                applyStep5(database)
                applyStep6(database)
                applyStep7(database)
                applyStep8(database)
            }
        }

        /**
         * Only adds lms_programs_course_list, then runs the two later steps.
         */
        val migration6To9: Migration = object : Migration(6, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                applyStep6(database)
                applyStep7(database)
                applyStep8(database)
            }
        }

        /**
         * Step 7 alters osl_courses, which step 5 creates, so a version-7 database must already
         * contain that table.
         */
        val migration7To9: Migration = object : Migration(7, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                applyStep7(database)
                applyStep8(database)
            }
        }

        /**
         * The shortest path: it only creates video_nudge.
         */
        val migration8To9: Migration = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                applyStep8(database)
            }
        }

        /**
         * Replaces the table with DROP and CREATE instead of ALTER, so every row cached in
         * pre_sales_course_over_view is lost. The DROP has no IF EXISTS, so a version-1 database
         * without this table makes the step throw.
         */
        private fun applyStep1(database: SupportSQLiteDatabase) {
            val preSalesCourseOverviewDiff =
                "DROP TABLE  `pre_sales_course_over_view`"
            database.execSQL(preSalesCourseOverviewDiff)

            // The key is the pair (courseId, isFree), so one courseId can appear twice, for
            // example rows (101, 0) and (101, 1). Columns without NOT NULL, such as courseSummary,
            // must match nullable entity fields, or Room rejects the migrated schema.
            val preSalesCourseOverviewDiff1 =
                "CREATE TABLE  `pre_sales_course_over_view`(`courseId` INTEGER NOT NULL,`elearningId` INTEGER NOT NULL,`courseName` TEXT NOT NULL,`rating` REAL NOT NULL,`learners` INTEGER NOT NULL,`introVideo` TEXT NOT NULL,`description` TEXT NOT NULL,`originalPrice` REAL NOT NULL,`discountedPrice` REAL NOT NULL,`isFree` INTEGER NOT NULL,`accessDays` INTEGER NOT NULL,`currency` TEXT NOT NULL,`courseSummary` TEXT,`overview` TEXT,`isFreemium` INTEGER NOT NULL,`purchased` INTEGER NOT NULL,`videoBannerImage` TEXT NOT NULL,`showRelatedTab` INTEGER NOT NULL,`timeStamp` INTEGER NOT NULL,`hasLvc` INTEGER NOT NULL,`expired` INTEGER NOT NULL,`certificateImageUrl` TEXT NOT NULL,`categoryId` INTEGER NOT NULL,`categoryName` TEXT NOT NULL,`jobRoles` TEXT,`keyFeatures` TEXT,`trainingPartners` TEXT,`ratingProviders` TEXT,`whoShouldLearn` TEXT,`learningPath` TEXT,`assignmentType` TEXT NOT NULL,PRIMARY KEY (`courseId`,`isFree`))"

            database.execSQL(preSalesCourseOverviewDiff1)
        }

        private fun applyStep2(database: SupportSQLiteDatabase) {
            val preSalesHomeWidgetDiff =
                "CREATE TABLE  `home_widget_certified_course`(`id` INTEGER NOT NULL PRIMARY KEY,`description` TEXT NOT NULL,`cards` TEXT NOT NULL)"

            database.execSQL(preSalesHomeWidgetDiff)

            // all_courses_pre_sales is dropped in the same step that creates all_products_presales
            // below, and its rows are not copied.
            val preSalesHomeWidgetDiff11 =
                "DROP TABLE `all_courses_pre_sales`"

            database.execSQL(preSalesHomeWidgetDiff11)


            val preSalesHomeWidgetDiff1 =
                "CREATE TABLE  `all_products_presales`(`id` INTEGER NOT NULL PRIMARY KEY,`courses` TEXT NOT NULL,`pgPrograms` TEXT NOT NULL,`masterPrograms` TEXT NOT NULL)"

            database.execSQL(preSalesHomeWidgetDiff1)

            // A nullable TEXT column can be added without a default; existing rows get NULL.
            val preSalesCourseCategoryDiff1 =
                "ALTER TABLE `course_category` ADD COLUMN `masterPrograms` TEXT"
            database.execSQL(preSalesCourseCategoryDiff1)

            val preSalesCourseCategoryDiff2 =
                "ALTER TABLE `course_category` ADD COLUMN `pgPrograms` TEXT"
            database.execSQL(preSalesCourseCategoryDiff2)

            // SQLite rejects ADD COLUMN with NOT NULL unless a non-null default is given. That is
            // why each flag column carries DEFAULT 0, which fills 0 into every existing row.
            val preSalesCourseCategoryDiff3 =
                "ALTER TABLE `course_category` ADD COLUMN `freeCourseSeeAll` INTEGER NOT NULL DEFAULT 0"
            database.execSQL(preSalesCourseCategoryDiff3)

            val preSalesCourseCategoryDiff4 =
                "ALTER TABLE `course_category` ADD COLUMN `paidCourseSeeAll` INTEGER NOT NULL DEFAULT 0"
            database.execSQL(preSalesCourseCategoryDiff4)

            val preSalesCourseCategoryDiff5 =
                "ALTER TABLE `course_category` ADD COLUMN `pgProgramSeeAll` INTEGER NOT NULL DEFAULT 0"
            database.execSQL(preSalesCourseCategoryDiff5)

            val preSalesCourseCategoryDiff6 =
                "ALTER TABLE `course_category` ADD COLUMN `masterProgramsSeeAll` INTEGER NOT NULL DEFAULT 0"
            database.execSQL(preSalesCourseCategoryDiff6)

            // The table is emptied after all six columns are added, so no old row survives with
            // the filler 0 flags or NULL program lists.
            val clearData =
                "DELETE from `course_category`"

            database.execSQL(clearData)

            // Despite the variable name, this adds the isFree column; the following statement then
            // deletes every home_widget_sequence row.
            val clearData1 =
                "ALTER TABLE `home_widget_sequence` ADD COLUMN `isFree` INTEGER NOT NULL DEFAULT 0"

            database.execSQL(clearData1)

            val clearData2 =
                "DELETE from `home_widget_sequence`"

            database.execSQL(clearData2)

        }

        /**
         * Both tables altered here, osl_list and course_mapping_table, are dropped in step 5. For
         * start versions 1 to 4, these new columns exist only until that step runs.
         */
        private fun applyStep3(database: SupportSQLiteDatabase) {
            val preSalesCourseCategoryDiff1 =
                "ALTER TABLE `osl_list` ADD COLUMN `skillupCertificateCreated` INTEGER NOT NULL DEFAULT 0"
            database.execSQL(preSalesCourseCategoryDiff1)

            // Existing osl_list rows get rating -1.0 from the default, because NOT NULL columns
            // need one.
            val preSalesCourseCategoryDiff2 =
                "ALTER TABLE `osl_list` ADD COLUMN `rating` REAL NOT NULL DEFAULT -1.0"
            database.execSQL(preSalesCourseCategoryDiff2)

            val preSalesCourseCategoryDiff3 =
                "ALTER TABLE `course_mapping_table` ADD COLUMN `rating` REAL NOT NULL DEFAULT -1.0"
            database.execSQL(preSalesCourseCategoryDiff3)

            // Alters the table as step 1 recreated it, or as it already exists on a version-2
            // database; the new column is nullable.
            val preSalesCourseCategoryDiff4 =
                "ALTER TABLE `pre_sales_course_over_view` ADD COLUMN `skillupCertificateUrl` TEXT"
            database.execSQL(preSalesCourseCategoryDiff4)
        }

        /**
         * Empties home_widget_sequence a second time, right after adding widgetSubHeading. A
         * version-1 to 3 database has already been cleared once in step 2.
         */
        private fun applyStep4(database: SupportSQLiteDatabase) {


            val clApplyStep4q1 =
                "ALTER TABLE `home_widget_sequence` ADD COLUMN `widgetSubHeading` TEXT"

            database.execSQL(clApplyStep4q1)

            val clApplyStep4q2 =
                "DELETE from `home_widget_sequence`"

            database.execSQL(clApplyStep4q2)


            // All three content columns are nullable TEXT, so a row can exist with only its id
            // set.
            val clearData1 =
                "CREATE TABLE  `home_widget_personalized_resources`(`id` INTEGER NOT NULL PRIMARY KEY,`featured` TEXT,`weeklyRead` TEXT,`popularResources` TEXT)"

            database.execSQL(clearData1)

            // popular_article and popular_ebook have the same layout, one row per pageNumber
            // holding that page's content as TEXT.
            val clearData2 =
                "CREATE TABLE  `popular_article`(`pageNumber` INTEGER NOT NULL PRIMARY KEY,`content` TEXT NOT NULL)"

            database.execSQL(clearData2)

            val clearData3 =
                "CREATE TABLE  `popular_ebook`(`pageNumber` INTEGER NOT NULL PRIMARY KEY,`content` TEXT NOT NULL)"

            database.execSQL(clearData3)


        }

        /**
         * Drops five tables and creates two. None of the dropped rows is copied into
         * lms_program_holder or osl_courses.
         */
        private fun applyStep5(database: SupportSQLiteDatabase) {

            val clearData1 =
                "DROP TABLE `osl_header`"

            database.execSQL(clearData1)

            val clearData2 =
                "DROP TABLE `osl_list`"

            database.execSQL(clearData2)

            val clearData3 =
                "DROP TABLE `mp_list`"

            database.execSQL(clearData3)

            val clearData4 =
                "DROP TABLE `clp_list`"

            database.execSQL(clearData4)

            val clearData5 =
                "DROP TABLE `course_mapping_table`"

            database.execSQL(clearData5)

            // Keyed by lmsProductType, so there is one programs row per product type value.
            val clearData6 =
                "CREATE TABLE  `lms_program_holder`(`lmsProductType` INTEGER NOT NULL PRIMARY KEY,`programs` TEXT NOT NULL)"

            database.execSQL(clearData6)


            // The only key is elearningId, so two rows with the same courseId but different
            // elearningId values can coexist. The fullname column is not here because step 7 adds
            // it.
            val clearData7 =
                "CREATE TABLE  `osl_courses`(`position` INTEGER NOT NULL,`androidSupportStatus` INTEGER NOT NULL,`certificateUnlocked` INTEGER NOT NULL,`courseId` INTEGER NOT NULL,`courseType` TEXT,`dayLeft` INTEGER NOT NULL,`elearningId` INTEGER NOT NULL,`expiryDate` INTEGER NOT NULL,`format` TEXT,`name` TEXT NOT NULL,`hasELVC` INTEGER NOT NULL,`hasLVC` INTEGER NOT NULL,`imageUrl` TEXT,`lastUpdatedVersion` INTEGER NOT NULL,`lastUpdatedVersionTime` INTEGER NOT NULL,`lifeTimeAccess` INTEGER NOT NULL,`needToUpdate` INTEGER NOT NULL,`progress` INTEGER NOT NULL,`totalDays` INTEGER NOT NULL,`mandatoryUpdate` INTEGER NOT NULL,`tillDate` TEXT,`courseTypeId` INTEGER NOT NULL,`courseTypeName` TEXT NOT NULL,`offering` TEXT,`lvcExpiryDate` INTEGER NOT NULL,`categoryId` INTEGER NOT NULL,`categoryName` TEXT,`courseName` TEXT,`productType` TEXT,`rating` REAL NOT NULL,`skillUpCertificateUnlocked` INTEGER NOT NULL,`lmsProductType` INTEGER NOT NULL,PRIMARY KEY (`elearningId`))"

            database.execSQL(clearData7)


            // Existing syllabus rows would receive 240, 15 and 8 from these defaults, but the
            // DELETE statements at the end of this step remove those rows anyway.
            val alterQ1 =
                "ALTER TABLE `syllabus` ADD COLUMN `defaultVideoLength` INTEGER NOT NULL DEFAULT 240"

            database.execSQL(alterQ1)

            val alterQ2 =
                "ALTER TABLE `syllabus` ADD COLUMN `defaultMarkerDuration` INTEGER NOT NULL DEFAULT 15"

            database.execSQL(alterQ2)

            val alterQ3 =
                "ALTER TABLE `syllabus` ADD COLUMN `nonDefaultMarkerCount` INTEGER NOT NULL DEFAULT 8"

            database.execSQL(alterQ3)

            // The default is the text '[]', not NULL, because the column is NOT NULL TEXT.
            val alterQ4 =
                "ALTER TABLE `topic` ADD COLUMN `markersCompleted` TEXT NOT NULL DEFAULT '[]'"

            database.execSQL(alterQ4)

            val alterQ5 =
                "ALTER TABLE `topic` ADD COLUMN `totalMarkers` INTEGER NOT NULL DEFAULT 0"

            database.execSQL(alterQ5)

            // Clearing syllabus, lesson and topic after the alters leaves all three tables empty
            // at the end of step 5.
            val alterQ6 =
                "DELETE from `syllabus`"

            database.execSQL(alterQ6)

            val alterQ7 =
                "DELETE from `lesson`"

            database.execSQL(alterQ7)

            val alterQ8 =
                "DELETE from `topic`"

            database.execSQL(alterQ8)
        }

        /**
         * Creates a table keyed by id, with nullable mpInfo and pgInfo TEXT columns next to the
         * lmsProductType number.
         */
        private fun applyStep6(database: SupportSQLiteDatabase) {
            val clearQ8 =
                "CREATE TABLE  `lms_programs_course_list`(`id` INTEGER NOT NULL PRIMARY KEY,`lmsProductType` INTEGER NOT NULL,`mpInfo` TEXT,`pgInfo` TEXT)"

            database.execSQL(clearQ8)
        }

        /**
         * Needs osl_courses to exist. At version 9 that table has the step-5 columns plus a
         * nullable fullname, so existing rows get NULL.
         */
        private fun applyStep7(database: SupportSQLiteDatabase) {
            val alterQ0 =
                "ALTER TABLE `osl_courses` ADD COLUMN `fullname` TEXT"
            database.execSQL(alterQ0)
        }

        /**
         * Keyed by elearningId, so each elearningId has at most one nudge row with its position,
         * duration, startTime and isShown flag.
         */
        private fun applyStep8(database: SupportSQLiteDatabase) {
            val alterQ9 =
                "CREATE TABLE  `video_nudge`(`elearningId` INTEGER NOT NULL PRIMARY KEY,`position` INTEGER NOT NULL,`duration` INTEGER NOT NULL,`startTime` INTEGER NOT NULL,`message` TEXT,`isShown` INTEGER NOT NULL)"
            database.execSQL(alterQ9)
        }

    }
}
