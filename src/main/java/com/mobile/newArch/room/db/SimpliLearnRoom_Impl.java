/*
 * Builds and checks the app's Room SQLite schema and hands out its data-access objects.
 * createOpenHelper wraps an anonymous RoomOpenHelper.Delegate in the SupportSQLiteOpenHelper
 * factory taken from the configuration. From then on the helper drives the delegate:
 * createAllTables and onCreate for a new file, dropAllTables when it falls back to a destructive
 * migration, onPreMigrate and onValidateSchema around migrations, and onOpen on every open. onOpen
 * turns on foreign-key enforcement and starts the invalidation tracker. createInvalidationTracker
 * and clearAllTables name the same tables again, one for change notification and one for a full
 * wipe inside a single transaction. Each DAO getter reads or fills its own volatile field, and all
 * of them lock on this instance.
 */
package com.mobile.newArch.room.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.microsoft.clarity.gl.a0;
import com.microsoft.clarity.gl.a1;
import com.microsoft.clarity.gl.a2;
import com.microsoft.clarity.gl.b0;
import com.microsoft.clarity.gl.b1;
import com.microsoft.clarity.gl.b2;
import com.microsoft.clarity.gl.c1;
import com.microsoft.clarity.gl.c2;
import com.microsoft.clarity.gl.d0;
import com.microsoft.clarity.gl.d1;
import com.microsoft.clarity.gl.d2;
import com.microsoft.clarity.gl.e0;
import com.microsoft.clarity.gl.e1;
import com.microsoft.clarity.gl.e2;
import com.microsoft.clarity.gl.f0;
import com.microsoft.clarity.gl.f1;
import com.microsoft.clarity.gl.f2;
import com.microsoft.clarity.gl.g0;
import com.microsoft.clarity.gl.g1;
import com.microsoft.clarity.gl.h0;
import com.microsoft.clarity.gl.h1;
import com.microsoft.clarity.gl.i;
import com.microsoft.clarity.gl.i0;
import com.microsoft.clarity.gl.i1;
import com.microsoft.clarity.gl.j;
import com.microsoft.clarity.gl.j0;
import com.microsoft.clarity.gl.j1;
import com.microsoft.clarity.gl.k0;
import com.microsoft.clarity.gl.k1;
import com.microsoft.clarity.gl.l;
import com.microsoft.clarity.gl.l0;
import com.microsoft.clarity.gl.l1;
import com.microsoft.clarity.gl.m0;
import com.microsoft.clarity.gl.m1;
import com.microsoft.clarity.gl.o;
import com.microsoft.clarity.gl.o1;
import com.microsoft.clarity.gl.p0;
import com.microsoft.clarity.gl.q;
import com.microsoft.clarity.gl.q0;
import com.microsoft.clarity.gl.q1;
import com.microsoft.clarity.gl.s;
import com.microsoft.clarity.gl.s0;
import com.microsoft.clarity.gl.s1;
import com.microsoft.clarity.gl.t0;
import com.microsoft.clarity.gl.t1;
import com.microsoft.clarity.gl.u;
import com.microsoft.clarity.gl.u1;
import com.microsoft.clarity.gl.v0;
import com.microsoft.clarity.gl.v1;
import com.microsoft.clarity.gl.w1;
import com.microsoft.clarity.gl.x;
import com.microsoft.clarity.gl.x0;
import com.microsoft.clarity.gl.x1;
import com.microsoft.clarity.gl.y1;
import com.microsoft.clarity.gl.z;
import com.microsoft.clarity.gl.z1;
import com.microsoft.clarity.ua0.c0;
import com.microsoft.clarity.ua0.g;
import com.microsoft.clarity.ua0.k;
import com.microsoft.clarity.ua0.m;
import com.microsoft.clarity.ua0.n;
import com.microsoft.clarity.ua0.n0;
import com.microsoft.clarity.ua0.n1;
import com.microsoft.clarity.ua0.o0;
import com.microsoft.clarity.ua0.p;
import com.microsoft.clarity.ua0.p1;
import com.microsoft.clarity.ua0.r0;
import com.microsoft.clarity.ua0.r1;
import com.microsoft.clarity.ua0.u0;
import com.microsoft.clarity.ua0.v;
import com.microsoft.clarity.ua0.w;
import com.microsoft.clarity.ua0.w0;
import com.microsoft.clarity.ua0.y0;
import com.microsoft.clarity.ua0.z0;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every one of the 43 tables appears in three places that must agree: its CREATE in
 * createAllTables(), its DROP in dropAllTables(), and its expected description in
 * onValidateSchema(). room_master_table appears only in createAllTables().
 *
 * Subclass of SimpliLearnRoom that hands out one DAO object per type. Each object is created on
 * first request and kept for the life of this instance. Field names do not follow the getters that
 * fill them: getTagDao fills answerDao and getAlertDao fills timeDao. Pair a getter with its field
 * by the type it returns, not by name.
 *
 * Lazily creates each DAO once per database instance. Every getter uses the same double-checked
 * locking pattern, and each DAO is built with this database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SimpliLearnRoom_Impl extends SimpliLearnRoom {

  // Filled only by getAlertDao with a z0 built on this database. Like every cache field here, it
  // is null until that first call and nothing in this class resets it afterwards.
  private volatile y0 timeDao;

  // Cache behind getLocationDao, which stores a gl.r in it on first use.
  private volatile q userDao;

  // Cache behind getInvoiceDao, which stores a gl.p in it on first use.
  private volatile o courseDao;

  // Cache behind getInviteDao, which stores a j1 in it, not behind getLessonDao, which uses the
  // separate _lessonDao field.
  private volatile i1 lessonDao;

  // Cache behind getFavoriteDao, which stores a gl.n1 in it; getQuizDao uses _sessionDao instead.
  private volatile m1 quizDao;

  // Cache behind getSubmissionDao, which stores an l1 in it on first use.
  private volatile k1 examDao;

  // Cache behind getSearchDao, which stores a gl.p1 in it on first use.
  private volatile o1 resultDao;

  // Cache behind getVideoDao, which stores a j in it on first use.
  private volatile i bookmarkDao;

  // Cache behind getCartDao, which stores an n (ua0.n by the imports) in it.
  private volatile m cartDao;

  // Cache behind getMediaDao, which stores an h1 in it on first use.
  private volatile g1 progressDao;

  // Cache behind getSessionDao, which stores a ua0.l in it; getTopicDao uses _topicDao instead.
  private volatile k topicDao;

  // Cache behind getAssessmentDao, which stores an ab0.c in it on first use.
  private volatile com.microsoft.clarity.ab0.b syncDao;

  // Cache behind getRatingDao, which stores a cb0.c in it; getVideoDao and getVideoListDao use
  // other fields.
  private volatile com.microsoft.clarity.cb0.b videoDao;

  // Cache behind getChatDao, which stores a bb0.c in it; getCertificateDao uses _certificateDao
  // instead.
  private volatile com.microsoft.clarity.bb0.b certificateDao;

  // Cache behind getAvatarDao, which stores a ua0.b1 in it on first use.
  private volatile com.microsoft.clarity.ua0.a1 moduleDao;

  // Cache behind getMilestoneDao, which stores an xa0.c in it on first use.
  private volatile com.microsoft.clarity.xa0.b assignmentDao;

  private volatile com.microsoft.clarity.ua0.o attemptDao;

  private volatile com.microsoft.clarity.gl.o0 scoreDao;

  private volatile w0 historyDao;

  // Cache behind getOrderDao, which stores a gl.r1 in it on first use.
  private volatile q1 settingsDao;

  // Cache behind getCategoryDao, which stores a gl.n in it on first use.
  private volatile com.microsoft.clarity.gl.m categoryDao;

  private volatile com.microsoft.clarity.ua0.u feedbackDao;

  // Cache behind getResumeDao, which stores a gl.f in it on first use.
  private volatile com.microsoft.clarity.gl.e classDao;

  private volatile com.microsoft.clarity.ua0.q0 tagDao;

  private volatile y1 glossaryDao;

  private volatile com.microsoft.clarity.ua0.g0 downloadDao;

  private volatile a2 reminderDao;

  private volatile com.microsoft.clarity.ua0.g1 offlineDao;

  // Cache behind getTranscriptDao, which stores a gl.l in it on first use.
  private volatile com.microsoft.clarity.gl.k enrollmentDao;

  // Cache behind getDeviceDao, which stores a t1 in it on first use.
  private volatile s1 profileDao;

  private volatile com.microsoft.clarity.ua0.q1 sessionDao_Impl;

  private volatile com.microsoft.clarity.gl.w0 badgeDao;

  // Cache behind getPaymentDao, which stores a ua0.d1 in it on first use.
  private volatile com.microsoft.clarity.ua0.c1 examTopicDao;

  // Cache behind getGradeDao, which stores a ua0.j in it on first use.
  private volatile com.microsoft.clarity.ua0.i questionDao;

  // Cache behind getTagDao, which stores a gl.d in it on first use.
  private volatile com.microsoft.clarity.gl.c answerDao;

  // Cache behind getLinkDao, which stores a ua0.d in it on first use.
  private volatile com.microsoft.clarity.ua0.c practiceDao;

  private volatile com.microsoft.clarity.ua0.i1 pollDao;

  private volatile com.microsoft.clarity.ua0.k1 chatDao;

  private volatile com.microsoft.clarity.ua0.m1 forumDao;

  // Cache behind getDocumentDao, which stores a ua0.h in it on first use.
  private volatile g downloadDao_Impl;

  // Cache behind getReviewDao, which stores a ua0.f in it on first use.
  private volatile com.microsoft.clarity.ua0.e noticeDao;

  // Cache behind getCouponDao, which stores a ua0.f1 in it; timeDao, not this field, backs
  // getAlertDao.
  private volatile com.microsoft.clarity.ua0.e1 alertDao;

  // Cache behind getQuizDao, which stores a gl.v in it on first use.
  private volatile u _sessionDao;

  // Cache behind getGroupDao, which stores a gl.t in it on first use.
  private volatile s _courseDao2;

  // Cache behind getForumDao, which stores a ua0.r in it on first use.
  private volatile com.microsoft.clarity.ua0.q _quizDao2;

  // Cache behind getMemberDao, which stores a v1 in it on first use.
  private volatile u1 _lessonDao2;

  // Cache behind getPermissionDao, which stores a p (ua0.p by the imports) in it.
  private volatile com.microsoft.clarity.ua0.o _attemptDao;

  // Cache behind getCommentDao, which stores a ua0.t in it on first use.
  private volatile com.microsoft.clarity.ua0.s _settingsDao2;

  // Cache behind getAttemptDao, which stores an x1 in it on first use.
  private volatile w1 _bookmarkDao2;

  // Cache behind getRoleDao, which stores a ua0.h1 in it on first use.
  private volatile com.microsoft.clarity.ua0.g1 _offlineDao;

  // Cache behind getPostDao, which stores a ua0.j1 in it on first use.
  private volatile com.microsoft.clarity.ua0.i1 _pollDao;

  // Cache behind getReportDao, which stores a ua0.l1 in it on first use.
  private volatile com.microsoft.clarity.ua0.k1 _chatDao;

  private volatile g _downloadDao2;

  private volatile com.microsoft.clarity.ua0.e1 _alertDao;


  // Returns the helper that owns the database file, without opening it. The RoomOpenHelper built
  // here is only a callback. It is handed to the factory from the configuration, and that
  // factory's helper calls back into it when the file is created, upgraded or opened. The integer
  // given to the delegate is the schema version the helper reports, which the open helper compares
  // with the version stored in the file to choose between creating, migrating and simply opening.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(
      DatabaseConfiguration configuration) {
    // The anonymous RoomOpenHelper.Delegate holds all the SQL for this schema, split into create,
    // drop, open and compare steps. The first string after it must equal the literal
    // written into room_master_table in createAllTables().
    final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(47) {
      // Every CREATE uses IF NOT EXISTS, so a table already present is left exactly as it is,
      // columns included, and only absent tables and indices are added. Parent tables come before
      // the tables that point at them: syllabus before lesson, lesson before topic, ticket_details
      // before ticket_thread, all_tickets before ticket_item_list. SQLite itself resolves a
      // foreign key's parent only when rows are written, not when the child table is created.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The columns with a DEFAULT (lastUpdatedVersionDate, viewCertificate, configured,
        // hasAvailableClasses, hasOsl, isDegreeProgramCourse) take that value when an INSERT
        // leaves them out. For example, a row inserted without hasAvailableClasses stores 1, and
        // one without configured stores 0. elearningId alone is the key, so courseId may repeat
        // across rows. The same default texts are expected again in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `osl_courses` (`position` INTEGER NOT NULL, `androidSupportStatus` INTEGER NOT NULL, `certificateUnlocked` INTEGER NOT NULL, `isInductionElearning` INTEGER, `courseId` INTEGER NOT NULL, `courseType` TEXT, `dayLeft` INTEGER NOT NULL, `elearningId` INTEGER NOT NULL, `expiryDate` INTEGER NOT NULL, `format` TEXT, `name` TEXT NOT NULL, `fullname` TEXT, `hasELVC` INTEGER NOT NULL, `hasLVC` INTEGER NOT NULL, `imageUrl` TEXT, `lastUpdatedVersion` INTEGER NOT NULL, `lastUpdatedVersionTime` INTEGER NOT NULL, `lastUpdatedVersionDate` INTEGER NOT NULL DEFAULT 0, `lifeTimeAccess` INTEGER NOT NULL, `needToUpdate` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `totalDays` INTEGER NOT NULL, `mandatoryUpdate` INTEGER NOT NULL, `tillDate` TEXT, `courseTypeId` INTEGER NOT NULL, `courseTypeName` TEXT NOT NULL, `offering` TEXT, `lvcExpiryDate` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `categoryName` TEXT, `courseName` TEXT, `productType` TEXT, `rating` REAL NOT NULL, `skillUpCertificateUnlocked` INTEGER NOT NULL, `lmsProductType` INTEGER NOT NULL, `canUnlockCertificate` INTEGER NOT NULL, `rewardEnabled` INTEGER, `rewardMessage` TEXT, `courseReferralLink` TEXT, `contentPartners` TEXT, `hasLabs` INTEGER, `flip` INTEGER NOT NULL, `lastAccessedComponent` INTEGER NOT NULL, `lastAccessedComponentType` TEXT NOT NULL, `ctaImageUrl` TEXT, `skillupPremium` INTEGER, `monetizationBanners` TEXT, `coursePartnerId` INTEGER, `launchUrl` TEXT, `partnerLearningObjectId` TEXT, `isPopupEnabled` INTEGER, `paidReferralInfo` TEXT, `crossSellInfo` TEXT, `paidCourseLogo` TEXT, `programAccessedStatus` INTEGER, `isCohortProgram` INTEGER NOT NULL, `viewCertificate` INTEGER NOT NULL DEFAULT 0, `configured` INTEGER NOT NULL DEFAULT 0, `hasAvailableClasses` INTEGER NOT NULL DEFAULT 1, `hasOsl` INTEGER DEFAULT 1, `isDegreeProgramCourse` INTEGER NOT NULL DEFAULT 0, `isBlended` INTEGER NOT NULL, `certificateInfo_status` TEXT, `certificateInfo_url` TEXT, `course_osl_current` INTEGER, `course_osl_required` INTEGER, `course_osl_total` INTEGER, `course_project_current` INTEGER, `course_project_required` INTEGER, `course_project_total` INTEGER, `course_test_current` INTEGER, `course_test_required` INTEGER, `course_test_total` INTEGER, `course_lvc_current` INTEGER, `course_lvc_required` INTEGER, `course_lvc_total` INTEGER, `course_progress_current` INTEGER, `course_progress_required` INTEGER, `course_progress_total` INTEGER, PRIMARY KEY(`elearningId`))");
        // All eleven columns are NOT NULL, strings included, so an insert must supply every value.
        // id is the only key and is not AUTOINCREMENT, so inserting an id already present
        // conflicts with the stored row unless the insert asks for another conflict policy.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `last_played_video` (`id` INTEGER NOT NULL, `lessonId` INTEGER NOT NULL, `elearningId` INTEGER NOT NULL, `elearningName` TEXT NOT NULL, `lessonName` TEXT NOT NULL, `courseImageUrl` TEXT NOT NULL, `topicId` INTEGER NOT NULL, `topicName` TEXT NOT NULL, `isExpired` INTEGER NOT NULL, `flip` INTEGER NOT NULL, `lastAccessedComponent` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Parent of lesson, simulation_test and projects through elearningId. Deleting a row here
        // removes its lessons, and through them their topics. The same delete is refused while a
        // simulation_test or projects row still points at the row, because those two keys use NO
        // ACTION. Both rules hold only once onOpen has switched foreign keys on for the
        // connection.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `syllabus` (`elearningId` INTEGER NOT NULL, `title` TEXT NOT NULL, `lastAccessTopicId` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL, `windowsSupportStatus` INTEGER NOT NULL, `macSupportStatus` INTEGER NOT NULL, `iosSupportStatus` INTEGER NOT NULL, `androidSupportStatus` INTEGER NOT NULL, `hasSubtitles` INTEGER NOT NULL, `hashCode` TEXT NOT NULL, `showOnlyDownloaded` INTEGER NOT NULL, `defaultVideoLength` INTEGER NOT NULL, `defaultMarkerDuration` INTEGER NOT NULL, `nonDefaultMarkerCount` INTEGER NOT NULL, `communityEmbedUrl` TEXT, `percentCompleted` REAL, PRIMARY KEY(`elearningId`))");
        // `order` is an SQL keyword, so it must stay in backquotes here and in any query that
        // names it. With enforcement on, the foreign key makes each lesson depend on a syllabus
        // row: inserting a lesson whose elearningId has no syllabus row fails, and deleting
        // syllabus row 5 deletes every lesson with elearningId 5.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `lesson` (`lessonId` INTEGER NOT NULL, `elearningId` INTEGER NOT NULL, `lessonNumber` TEXT NOT NULL, `lessonName` TEXT NOT NULL, `title` TEXT NOT NULL, `entityType` TEXT NOT NULL, `upgradeTextToShow` TEXT NOT NULL, `labelModified` INTEGER NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`lessonId`), FOREIGN KEY(`elearningId`) REFERENCES `syllabus`(`elearningId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexes the child column of the syllabus foreign key, so the cascade from a syllabus
        // delete finds the matching lessons without scanning the whole table. onValidateSchema
        // expects this exact name, column and ascending order.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_lesson_elearningId` ON `lesson` (`elearningId`)");
        // Keyed by scoId and tied to lesson with ON DELETE CASCADE, which chains with the rule one
        // level up. Deleting one syllabus row removes its lessons, and then every topic whose
        // lessonId belonged to them. Every column is NOT NULL except transcodedVideoJson, and
        // `order` again needs backquotes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `topic` (`scoId` INTEGER NOT NULL, `lessonId` INTEGER NOT NULL, `title` TEXT NOT NULL, `current` INTEGER NOT NULL, `viewed` INTEGER NOT NULL, `progress` REAL NOT NULL, `seconds` INTEGER NOT NULL, `type` TEXT NOT NULL, `entityType` TEXT NOT NULL, `isAvailableOffline` INTEGER NOT NULL, `topicEditedString` TEXT NOT NULL, `topicEdited` INTEGER NOT NULL, `order` INTEGER NOT NULL, `contentUrl` TEXT NOT NULL, `contentCookieUrl` TEXT NOT NULL, `downloadableSize` INTEGER NOT NULL, `subtitlePath` TEXT NOT NULL, `transcodedUrl` TEXT NOT NULL, `transcodedCookieUrl` TEXT NOT NULL, `markersCompleted` TEXT NOT NULL, `totalMarkers` INTEGER NOT NULL, `caption` TEXT NOT NULL, `transcodedVideoJson` TEXT, PRIMARY KEY(`scoId`), FOREIGN KEY(`lessonId`) REFERENCES `lesson`(`lessonId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Child-column index for the lesson-to-topic cascade, so deleting a lesson finds its
        // topics through this index.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_topic_lessonId` ON `topic` (`lessonId`)");
        // The foreign key to syllabus uses ON DELETE NO ACTION, unlike lesson's CASCADE. A
        // syllabus row that still has tests cannot be deleted on its own, because the check fails
        // when the statement ends and the whole delete is undone. isPass is the only nullable
        // column in this table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `simulation_test` (`testId` INTEGER NOT NULL, `elearningId` INTEGER NOT NULL, `attemptsCount` INTEGER NOT NULL, `title` TEXT NOT NULL, `isPass` INTEGER, `imageUrl` TEXT NOT NULL, `numberOfQuestions` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `hasMultipleAnswers` INTEGER NOT NULL, `timeLeft` INTEGER NOT NULL, `allowedAttempts` INTEGER NOT NULL, `startQuestion` INTEGER NOT NULL, `skipped` INTEGER NOT NULL, `answered` INTEGER NOT NULL, `isSubmitted` INTEGER NOT NULL, `vendorId` INTEGER NOT NULL, `isAssessmentRedirect` INTEGER NOT NULL, PRIMARY KEY(`testId`), FOREIGN KEY(`elearningId`) REFERENCES `syllabus`(`elearningId`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Child-column index for the simulation_test foreign key; the same name and column are
        // expected in onValidateSchema.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_simulation_test_elearningId` ON `simulation_test` (`elearningId`)");
        // AUTOINCREMENT makes SQLite remember the largest id ever used for this table, so ids of
        // deleted rows are not handed out again. After rows 1 to 3 are deleted, the next insert
        // still gets 4. The DELETE statements in clearAllTables do not reset that counter.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `frs_segments` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `segments` TEXT NOT NULL)");
        // Also keyed by an AUTOINCREMENT id. All three content columns are nullable TEXT, so a row
        // may hold any subset of them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `home_widget_personalized_resources` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `featured` TEXT, `popularResources` TEXT, `weeklyRead` TEXT)");
        // position is the AUTOINCREMENT key, not topicId, so the order of inserts fixes each row's
        // position. Nothing in this table stops the same topicId from being queued twice.
        // transcodedVideoJson, selectedResolution and m3U8DownloadData are nullable, while the
        // size, percent, status and timestamp counters are NOT NULL and must be written on every
        // insert.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `download_queue` (`topicId` INTEGER NOT NULL, `position` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lessonId` INTEGER NOT NULL, `elearningId` INTEGER NOT NULL, `topicName` TEXT, `lessonName` TEXT, `courseName` TEXT, `fileSize` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `contentUrl` TEXT NOT NULL, `cookieUrl` TEXT NOT NULL, `downloadedFilePath` TEXT NOT NULL, `downloadPercent` INTEGER NOT NULL, `downloadStatus` INTEGER NOT NULL, `createdTimestamp` INTEGER NOT NULL, `updatedTimestamp` INTEGER NOT NULL, `downloadedSize` INTEGER NOT NULL, `transcodedVideoJson` TEXT, `selectedResolution` INTEGER, `m3U8DownloadData` TEXT)");
        // Keyed by sequenceId, the value that home_widget_category, home_widget_banner and
        // home_widget_course also carry. None of them declares a foreign key to it, so deleting a
        // sequence leaves their rows in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `home_widget_sequence` (`sequenceId` INTEGER NOT NULL, `position` INTEGER NOT NULL, `title` TEXT NOT NULL, `contentType` TEXT NOT NULL, `widgetType` TEXT NOT NULL, `lastUpdatedTimestamp` INTEGER NOT NULL, `limitBy` INTEGER NOT NULL, `isFree` INTEGER NOT NULL, `widgetSubHeading` TEXT, `lastFetchedFromServer` INTEGER NOT NULL, PRIMARY KEY(`sequenceId`))");
        // Keyed by position alone, so two categories cannot share a position even when their
        // sequenceId differs. Writing a second row at position 3 conflicts with the first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `home_widget_category` (`position` INTEGER NOT NULL, `title` TEXT NOT NULL, `categoryId` INTEGER NOT NULL, `sequenceId` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL, `color` TEXT, PRIMARY KEY(`position`))");
        // Keyed by bannerId; position and sequenceId are plain columns here, so neither has to be
        // unique.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `home_widget_banner` (`bannerId` INTEGER NOT NULL, `position` INTEGER NOT NULL, `title` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `deepLink` TEXT NOT NULL, `sequenceId` INTEGER NOT NULL, PRIMARY KEY(`bannerId`))");
        // The key is the pair (position, sequenceId), so each sequence can use each position once.
        // Rows (0, 7) and (0, 8) coexist, while a second (0, 7) conflicts. onValidateSchema gives
        // position key part 1 and sequenceId part 2, following this order.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `home_widget_course` (`position` INTEGER NOT NULL, `title` TEXT NOT NULL, `courseId` INTEGER NOT NULL, `categoryTitle` TEXT NOT NULL, `categoryId` INTEGER NOT NULL, `rating` REAL NOT NULL, `learnerCount` INTEGER NOT NULL, `originalPrice` REAL NOT NULL, `discountedPrice` REAL NOT NULL, `currency` TEXT NOT NULL, `code` TEXT NOT NULL, `isFree` INTEGER NOT NULL, `courseImageUrl` TEXT NOT NULL, `rectangularCourseImageUrl` TEXT NOT NULL, `sequenceId` INTEGER NOT NULL, `hasLvc` INTEGER NOT NULL, `elearningId` INTEGER NOT NULL, `totalDuration` INTEGER NOT NULL, `tag` TEXT NOT NULL, `viewedTimeStamp` INTEGER, `rewardEnabled` INTEGER, `rewardMessage` TEXT, `contentPartners` TEXT, `partnerId` TEXT, `partnerName` TEXT, PRIMARY KEY(`position`, `sequenceId`))");
        // Keyed by position only and, unlike the category table, without any sequenceId column.
        // Every column is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `home_widget_youtube_video` (`position` INTEGER NOT NULL, `videoTitle` TEXT NOT NULL, `videoId` TEXT NOT NULL, `categoryTitle` TEXT NOT NULL, `categoryId` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL, PRIMARY KEY(`position`))");
        // Keyed by the TEXT column path, so there is at most one row per path. Every column is NOT
        // NULL, including the two INTEGER columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cookies` (`path` TEXT NOT NULL, `policy` TEXT NOT NULL, `signature` TEXT NOT NULL, `keyPairId` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `duration` INTEGER NOT NULL, PRIMARY KEY(`path`))");
        // Keyed by (courseId, isFree), so one course can hold two overview rows, one with isFree 0
        // and one with isFree 1. Writing the same pair again conflicts. That is why isFree carries
        // key position 2 in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pre_sales_course_over_view` (`courseId` INTEGER NOT NULL, `elearningId` INTEGER NOT NULL, `courseName` TEXT NOT NULL, `rating` REAL NOT NULL, `learners` INTEGER NOT NULL, `introVideo` TEXT NOT NULL, `description` TEXT NOT NULL, `originalPrice` REAL NOT NULL, `discountedPrice` REAL NOT NULL, `isFree` INTEGER NOT NULL, `accessDays` INTEGER NOT NULL, `currency` TEXT NOT NULL, `courseSummary` TEXT, `overview` TEXT, `isFreemium` INTEGER NOT NULL, `purchased` INTEGER NOT NULL, `videoBannerImage` TEXT NOT NULL, `showRelatedTab` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `hasLvc` INTEGER NOT NULL, `expired` INTEGER NOT NULL, `assignmentType` TEXT NOT NULL, `certificateImageUrl` TEXT NOT NULL, `skillupCertificateUrl` TEXT, `categoryId` INTEGER NOT NULL, `categoryName` TEXT NOT NULL, `jobRoles` TEXT, `keyFeatures` TEXT, `trainingPartners` TEXT, `ratingProviders` TEXT, `whoShouldLearn` TEXT, `learningPath` TEXT, `courseReferralLink` TEXT, `contentPartners` TEXT, `tag` TEXT, `rewardEnabled` INTEGER, `rewardMessage` TEXT, `isClassroomProgram` INTEGER, `showClassroomData` INTEGER, `classroomDefaultCity` INTEGER, `classroomCities` TEXT, `partnerId` INTEGER, `partnerName` TEXT, `onboardingRequired` INTEGER, PRIMARY KEY(`courseId`, `isFree`))");
        // Uses the same (courseId, isFree) key as the overview table. freeResource and courses may
        // be null; timeStamp may not.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pre_sales_related_courses` (`courseId` INTEGER NOT NULL, `freeResource` TEXT, `courses` TEXT, `timeStamp` INTEGER NOT NULL, `isFree` INTEGER NOT NULL, PRIMARY KEY(`courseId`, `isFree`))");
        // Same two-part (courseId, isFree) key again; the syllabus text is the only nullable
        // column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pre_sales_syllabus` (`courseId` INTEGER NOT NULL, `syllabus` TEXT, `timeStamp` INTEGER NOT NULL, `isFree` INTEGER NOT NULL, PRIMARY KEY(`courseId`, `isFree`))");
        // One row per categoryId. The eight list columns from topCourses to contentPartners are
        // nullable TEXT, while the four SeeAll flags are NOT NULL and have no default.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `course_category` (`categoryId` INTEGER NOT NULL, `title` TEXT NOT NULL, `bannerUrl` TEXT NOT NULL, `hasLvc` INTEGER NOT NULL, `elearningId` INTEGER NOT NULL, `freeCourseSeeAll` INTEGER NOT NULL, `paidCourseSeeAll` INTEGER NOT NULL, `pgProgramSeeAll` INTEGER NOT NULL, `masterProgramsSeeAll` INTEGER NOT NULL, `topCourses` TEXT, `popularVideos` TEXT, `freeResources` TEXT, `freeCourses` TEXT, `paidCourses` TEXT, `pgPrograms` TEXT, `masterPrograms` TEXT, `contentPartners` TEXT, PRIMARY KEY(`categoryId`))");
        // AUTOINCREMENT id, so every row gets a fresh id even after earlier rows are deleted.
        // parentElearningId is the only nullable column. startTime, spendTime, currentSlideNo and
        // totalSlides are stored as TEXT, not as numbers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sync_progress` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scomId` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, `startTime` TEXT NOT NULL, `spendTime` TEXT NOT NULL, `currentSlideNo` TEXT NOT NULL, `totalSlides` TEXT NOT NULL, `type` TEXT NOT NULL, `sessionId` TEXT NOT NULL, `updatedTimestamp` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL, `flip` INTEGER NOT NULL, `oslId` INTEGER NOT NULL, `parentElearningId` INTEGER)");
        // Keyed by a TEXT id, and parent of ticket_thread through that same id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ticket_details` (`id` TEXT NOT NULL, `subject` TEXT NOT NULL, `description` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, `attachmentCount` INTEGER NOT NULL, `statusName` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // id is both the primary key and the foreign key to ticket_details.id. Each ticket_details
        // row can therefore have at most one ticket_thread row, and that row goes away when its
        // ticket_details row is deleted. No separate index is created for the foreign key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ticket_thread` (`attachmentCount` INTEGER NOT NULL, `isResponse` INTEGER NOT NULL, `subject` TEXT NOT NULL, `body` TEXT NOT NULL, `id` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `ticket_details`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Its only column is the key that ticket_item_list.foreignId points at. Deleting a row
        // here removes every item whose foreignId equals it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `all_tickets` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by a TEXT id but linked to all_tickets through the separate INTEGER column
        // foreignId. With enforcement on, an item whose foreignId has no all_tickets row cannot be
        // inserted. The item id must be unique across the whole table, not only within one parent.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ticket_item_list` (`foreignId` INTEGER NOT NULL, `id` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, `description` TEXT NOT NULL, `subject` TEXT NOT NULL, `status` TEXT NOT NULL, `link` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`foreignId`) REFERENCES `all_tickets`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Child-column index for foreignId, used when a delete in all_tickets cascades into this
        // table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ticket_item_list_foreignId` ON `ticket_item_list` (`foreignId`)");
        // Keyed by a TEXT id. isSeen and isClicked are NOT NULL with no DEFAULT, so every insert
        // has to give them values.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notification_list` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `message` TEXT NOT NULL, `image` TEXT NOT NULL, `deepLink` TEXT NOT NULL, `isSeen` INTEGER NOT NULL, `isClicked` INTEGER NOT NULL, `date` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // One share message per courseId; the message text is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `course_share_message` (`courseId` INTEGER NOT NULL, `androidCourseShareMessage` TEXT NOT NULL, PRIMARY KEY(`courseId`))");
        // One row per countryId; flagName is the only nullable column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `country_table` (`countryId` INTEGER NOT NULL, `countryName` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `callingCode` INTEGER NOT NULL, `status` INTEGER NOT NULL, `defaultCityId` INTEGER NOT NULL, `currencyCode` TEXT NOT NULL, `displayOrder` INTEGER NOT NULL, `isCityActivated` INTEGER NOT NULL, `shortCode` TEXT NOT NULL, `timezone` TEXT NOT NULL, `flagName` TEXT, PRIMARY KEY(`countryId`))");
        // The key is method, not title, so two rows with the same title and different methods can
        // coexist, while a second row with the same method conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `social_connection` (`title` TEXT NOT NULL, `method` TEXT NOT NULL, `image` TEXT NOT NULL, PRIMARY KEY(`method`))");
        // AUTOINCREMENT id with three NOT NULL TEXT columns, so each insert must supply courses,
        // masterPrograms and pgPrograms.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `all_products_presales` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `courses` TEXT NOT NULL, `masterPrograms` TEXT NOT NULL, `pgPrograms` TEXT NOT NULL)");
        // Keyed by a plain INTEGER id without AUTOINCREMENT; description and cards are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `home_widget_certified_course` (`id` INTEGER NOT NULL, `description` TEXT NOT NULL, `cards` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // One row per pageNumber, so writing page 2 again conflicts with the stored page 2 unless
        // the insert uses a replacing conflict policy.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `popular_article` (`pageNumber` INTEGER NOT NULL, `content` TEXT NOT NULL, PRIMARY KEY(`pageNumber`))");
        // Same shape as popular_article: a pageNumber key and one NOT NULL content column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `popular_ebook` (`pageNumber` INTEGER NOT NULL, `content` TEXT NOT NULL, PRIMARY KEY(`pageNumber`))");
        // One row per lmsProductType; paidReferralInfo alone may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `lms_program_holder` (`lmsProductType` INTEGER NOT NULL, `programs` TEXT NOT NULL, `showPaidReferAndEarn` INTEGER NOT NULL, `paidReferralInfo` TEXT, PRIMARY KEY(`lmsProductType`))");
        // Keyed by id. lmsProductType is an ordinary column here, with no foreign key to
        // lms_program_holder, so rows may name a product type that has no holder row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `lms_programs_course_list` (`id` INTEGER NOT NULL, `lmsProductType` INTEGER NOT NULL, `mpInfo` TEXT, `pgInfo` TEXT, PRIMARY KEY(`id`))");
        // Keyed by elearningId, so each elearningId holds at most one row; message is the only
        // nullable column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `video_nudge` (`elearningId` INTEGER NOT NULL, `position` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `message` TEXT, `isShown` INTEGER NOT NULL, PRIMARY KEY(`elearningId`))");
        // Apart from the id key, every column is nullable, so a row can be stored with nothing but
        // its id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `learning_stats` (`id` INTEGER NOT NULL, `title` TEXT, `currentTimestamp` INTEGER, `dayLearnedTime` INTEGER, `totalLearnedTime` INTEGER, `tempTotalLearnedTime` INTEGER, `messages` TEXT, `statistics` TEXT, `quizAccuracyTimeStamp` INTEGER, `shareInfo` TEXT, PRIMARY KEY(`id`))");
        // Keyed by id. engagementScore, addedDate and `order` are NOT NULL, and `order` needs
        // backquotes as in lesson and topic.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `skillup_bytes_personalised` (`id` INTEGER NOT NULL, `youtubeId` TEXT, `url` TEXT, `title` TEXT, `categoryId` INTEGER, `engagementScore` REAL NOT NULL, `addedDate` INTEGER NOT NULL, `order` INTEGER NOT NULL, `tags` TEXT, PRIMARY KEY(`id`))");
        // Keyed by componentId. It holds an elearningId with no foreign key, so deleting a
        // syllabus row leaves these rows in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `osl_components` (`componentId` INTEGER NOT NULL, `title` TEXT NOT NULL, `componentType` TEXT NOT NULL, `orderId` INTEGER NOT NULL, `isLastLearnt` INTEGER NOT NULL, `subtitle` TEXT NOT NULL, `elearningId` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL, `testType` TEXT NOT NULL, `position` INTEGER NOT NULL, `testDetails` TEXT, PRIMARY KEY(`componentId`))");
        // Keyed by id, with duration as the only nullable column. cohortDate and squareLogo appear
        // here but not in recommended_mp_program.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recommended_pg_program` (`categoryId` INTEGER NOT NULL, `categoryTitle` TEXT NOT NULL, `courses` INTEGER NOT NULL, `currency` TEXT NOT NULL, `currencySymbol` TEXT NOT NULL, `discountedPrice` REAL NOT NULL, `id` INTEGER NOT NULL, `learners` INTEGER NOT NULL, `originalPrice` REAL NOT NULL, `position` INTEGER NOT NULL, `rating` REAL NOT NULL, `title` TEXT NOT NULL, `totalMonths` INTEGER NOT NULL, `duration` TEXT, `url` TEXT NOT NULL, `logo` TEXT NOT NULL, `bannerImage` TEXT NOT NULL, `cohortDate` INTEGER NOT NULL, `squareLogo` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Same layout as recommended_pg_program minus cohortDate and squareLogo, plus features
        // (NOT NULL) and contactUsInfo (nullable).
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recommended_mp_program` (`categoryId` INTEGER NOT NULL, `categoryTitle` TEXT NOT NULL, `courses` INTEGER NOT NULL, `currency` TEXT NOT NULL, `currencySymbol` TEXT NOT NULL, `discountedPrice` REAL NOT NULL, `features` TEXT NOT NULL, `id` INTEGER NOT NULL, `learners` INTEGER NOT NULL, `originalPrice` REAL NOT NULL, `position` INTEGER NOT NULL, `rating` REAL NOT NULL, `title` TEXT NOT NULL, `totalMonths` INTEGER NOT NULL, `duration` TEXT, `url` TEXT NOT NULL, `logo` TEXT NOT NULL, `bannerImage` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, `contactUsInfo` TEXT, PRIMARY KEY(`id`))");
        // id is INTEGER without NOT NULL, and a single-column INTEGER primary key is an alias for
        // SQLite's rowid. Inserting NULL into id therefore makes SQLite assign a value, usually
        // one past the largest id present. elearningId refers to syllabus with NO ACTION, the same
        // rule as simulation_test, so a syllabus row with projects cannot be deleted alone.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `projects` (`id` INTEGER, `elearningId` INTEGER NOT NULL, `title` TEXT, `subtitle` TEXT, `imageUrl` TEXT, `projectId` TEXT, `maxAllowedAttempts` INTEGER NOT NULL, `attemptsCount` INTEGER NOT NULL, `status` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`elearningId`) REFERENCES `syllabus`(`elearningId`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Child-column index for the projects foreign key; onValidateSchema expects it under this
        // name.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_projects_elearningId` ON `projects` (`elearningId`)");
        // The AUTOINCREMENT key is localId, so this table has no id column; every other column is
        // nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `onboarding_recommendations` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categories` TEXT, `max` INTEGER, `min` INTEGER, `question` TEXT, `questionType` TEXT, `subTitle` TEXT, `title` TEXT)");
        // One NOT NULL response text per elearningId, with no foreign key to syllabus.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `learning_track` (`elearningId` INTEGER NOT NULL, `response` TEXT NOT NULL, PRIMARY KEY(`elearningId`))");
        // This table is absent from the DROP list in dropAllTables, so its row survives when all other tables
        // are dropped.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The row always uses the same id, so INSERT OR REPLACE overwrites the one existing row
        // instead of adding another on each creation. The hash text is the same literal passed as
        // the first string after the callback to the RoomOpenHelper constructor, and both copies have to be
        // changed together.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f46d3021a4e3b5229b20f3415ed4fd02')");
      }

      // Drops the 43 tables created in createAllTables(), then runs each callback's
      // onDestructiveMigration once after the last drop.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS lets the drop sequence run to the end even when some of these tables were
        // never created, for example in a file holding only part of the schema. Dropping a table
        // also drops its indices, so no DROP INDEX statements are needed.
        _db.execSQL("DROP TABLE IF EXISTS `osl_courses`");
        _db.execSQL("DROP TABLE IF EXISTS `last_played_video`");
        _db.execSQL("DROP TABLE IF EXISTS `syllabus`");
        _db.execSQL("DROP TABLE IF EXISTS `lesson`");
        _db.execSQL("DROP TABLE IF EXISTS `topic`");
        _db.execSQL("DROP TABLE IF EXISTS `simulation_test`");
        _db.execSQL("DROP TABLE IF EXISTS `frs_segments`");
        _db.execSQL("DROP TABLE IF EXISTS `home_widget_personalized_resources`");
        _db.execSQL("DROP TABLE IF EXISTS `download_queue`");
        _db.execSQL("DROP TABLE IF EXISTS `home_widget_sequence`");
        _db.execSQL("DROP TABLE IF EXISTS `home_widget_category`");
        _db.execSQL("DROP TABLE IF EXISTS `home_widget_banner`");
        _db.execSQL("DROP TABLE IF EXISTS `home_widget_course`");
        _db.execSQL("DROP TABLE IF EXISTS `home_widget_youtube_video`");
        _db.execSQL("DROP TABLE IF EXISTS `cookies`");
        _db.execSQL("DROP TABLE IF EXISTS `pre_sales_course_over_view`");
        _db.execSQL("DROP TABLE IF EXISTS `pre_sales_related_courses`");
        _db.execSQL("DROP TABLE IF EXISTS `pre_sales_syllabus`");
        _db.execSQL("DROP TABLE IF EXISTS `course_category`");
        _db.execSQL("DROP TABLE IF EXISTS `sync_progress`");
        _db.execSQL("DROP TABLE IF EXISTS `ticket_details`");
        _db.execSQL("DROP TABLE IF EXISTS `ticket_thread`");
        _db.execSQL("DROP TABLE IF EXISTS `all_tickets`");
        _db.execSQL("DROP TABLE IF EXISTS `ticket_item_list`");
        _db.execSQL("DROP TABLE IF EXISTS `notification_list`");
        _db.execSQL("DROP TABLE IF EXISTS `course_share_message`");
        _db.execSQL("DROP TABLE IF EXISTS `country_table`");
        _db.execSQL("DROP TABLE IF EXISTS `social_connection`");
        _db.execSQL("DROP TABLE IF EXISTS `all_products_presales`");
        _db.execSQL("DROP TABLE IF EXISTS `home_widget_certified_course`");
        _db.execSQL("DROP TABLE IF EXISTS `popular_article`");
        _db.execSQL("DROP TABLE IF EXISTS `popular_ebook`");
        _db.execSQL("DROP TABLE IF EXISTS `lms_program_holder`");
        _db.execSQL("DROP TABLE IF EXISTS `lms_programs_course_list`");
        _db.execSQL("DROP TABLE IF EXISTS `video_nudge`");
        _db.execSQL("DROP TABLE IF EXISTS `learning_stats`");
        _db.execSQL("DROP TABLE IF EXISTS `skillup_bytes_personalised`");
        _db.execSQL("DROP TABLE IF EXISTS `osl_components`");
        _db.execSQL("DROP TABLE IF EXISTS `recommended_pg_program`");
        _db.execSQL("DROP TABLE IF EXISTS `recommended_mp_program`");
        _db.execSQL("DROP TABLE IF EXISTS `projects`");
        _db.execSQL("DROP TABLE IF EXISTS `onboarding_recommendations`");
        // After this line none of the 43 tables is left, which is the state the callbacks below
        // are told about.
        _db.execSQL("DROP TABLE IF EXISTS `learning_track`");
        // mCallbacks may be null. In that case no callback runs, and the drops above have already
        // completed.
        final List<? extends RoomDatabase.Callback> _callbacks = SimpliLearnRoom_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(_db);
          }
        }
      }

      // Issues no SQL of its own; it only calls onCreate on each callback, and does nothing when
      // mCallbacks is null.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        final List<? extends RoomDatabase.Callback> _callbacks = SimpliLearnRoom_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(_db);
          }
        }
      }

      // Runs on every open, after creation or migration has finished. mDatabase is stored first,
      // foreign keys are enabled next, then the invalidation tracker is initialised on this
      // connection. Callbacks run last, so their onOpen already works on a connection with
      // enforcement on.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores this connection in the base class field before any other step of the open runs.
        SimpliLearnRoom_Impl.this.mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares change tracking on this same connection, so later writes to the tables listed
        // in createInvalidationTracker can be reported to observers.
        SimpliLearnRoom_Impl.this.internalInitInvalidationTracker(_db);
        final List<? extends RoomDatabase.Callback> _callbacks = SimpliLearnRoom_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Runs before any migration. DBUtil.dropFtsSyncTriggers removes Room's full-text sync
      // triggers from the file so they do not fire while migrations change tables. No table
      // declared in this schema is full-text, so there is normally nothing of this schema for it
      // to find.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Builds the expected description of each table from literals and compares it with the
      // description read from the database. The tables are checked one at a time, in the same
      // order as createAllTables(). The method returns on the first mismatch, so later tables go
      // unchecked in that call. A table created in createAllTables() without a matching block
      // here is never compared.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity 79 equals the number of osl_courses columns, so the map fills without
        // resizing. The number is only a sizing hint and does not affect the comparison.
        final HashMap<String, TableInfo.Column> _columnsOslCourses = new HashMap<String, TableInfo.Column>(79);
        // Each entry mirrors one column of the CREATE statement for its table in createAllTables(). Its
        // arguments are, in order: the column name and the declared type; true exactly where the
        // column is NOT NULL; the column's place in the PRIMARY KEY list (0 when it is not part of
        // the key); and the DEFAULT text, or null when there is none. Change a column in either
        // place without the other and this comparison no longer matches.
        _columnsOslCourses.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
        _columnsOslCourses.put("androidSupportStatus", new TableInfo.Column("androidSupportStatus", "INTEGER", true, 0, null, 1));
        _columnsOslCourses.put("certificateUnlocked", new TableInfo.Column("certificateUnlocked", "INTEGER", true, 0, null, 1));
        _columnsOslCourses.put("isInductionElearning", new TableInfo.Column("isInductionElearning", "INTEGER", false, 0, null, 1));
        _columnsOslCourses.put("courseId", new TableInfo.Column("courseId", "INTEGER", true, 0, null, 1));
        _columnsOslCourses.put("courseType", new TableInfo.Column("courseType", "TEXT", false, 0, null, 1));
        _columnsOslCourses.put("dayLeft", new TableInfo.Column("dayLeft", "INTEGER", true, 0, null, 1));
        // elearningId carries key position 1 because it is the only column in PRIMARY
        // KEY(`elearningId`); every other column of the table has 0.
        _columnsOslCourses.put("elearningId", new TableInfo.Column("elearningId", "INTEGER", true, 1, null, 1));
        _columnsOslCourses.put("expiryDate", new TableInfo.Column("expiryDate", "INTEGER", true, 0, null, 1));
        _columnsOslCourses.put("format", new TableInfo.Column("format", "TEXT", false, 0, null, 1));
        _columnsOslCourses.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsOslCourses.put("fullname", new TableInfo.Column("fullname", "TEXT", false, 0, null, 1));
        _columnsOslCourses.put("hasELVC", new TableInfo.Column("hasELVC", "INTEGER", true, 0, null, 1));
        _columnsOslCourses.put("hasLVC", new TableInfo.Column("hasLVC", "INTEGER", true, 0, null, 1));
        _columnsOslCourses.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
        _columnsOslCourses.put("lastUpdatedVersion", new TableInfo.Column("lastUpdatedVersion", "INTEGER", true, 0, null, 1));
        _columnsOslCourses.put("lastUpdatedVersionTime", new TableInfo.Column("lastUpdatedVersionTime", "INTEGER", true, 0, null, 1));
        // The expected default text "0" mirrors DEFAULT 0 in the CREATE statement. Changing the
        // default in one place and not the other makes osl_courses fail validation.
        _columnsOslCourses.put("lastUpdatedVersionDate", new TableInfo.Column("lastUpdatedVersionDate", "INTEGER", true, 0, "0", 1));
        _columnsOslCourses.put("lifeTimeAccess", new TableInfo.Column("lifeTimeAccess", "INTEGER", true, 0, null, 1));
        _columnsOslCourses.put("needToUpdate", new TableInfo.Column("needToUpdate", "INTEGER", true, 0, null, 1));
        _columnsOslCourses.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, 1));
        _columnsOslCourses.put("totalDays", new TableInfo.Column("totalDays", "INTEGER", true, 0, null, 1));
        _columnsOslCourses.put("mandatoryUpdate", new TableInfo.Column("mandatoryUpdate", "INTEGER", true, 0, null, 1));
        _columnsOslCourses.put("tillDate", new TableInfo.Column("tillDate", "TEXT", false, 0, null, 1));
        _columnsOslCourses.put("courseTypeId", new TableInfo.Column("courseTypeId", "INTEGER", true, 0, null, 1));
        _columnsOslCourses.put("courseTypeName", new TableInfo.Column("courseTypeName", "TEXT", true, 0, null, 1));
        _columnsOslCourses.put("offering", new TableInfo.Column("offering", "TEXT", false, 0, null, 1));
        _columnsOslCourses.put("lvcExpiryDate", new TableInfo.Column("lvcExpiryDate", "INTEGER", true, 0, null, 1));
        _columnsOslCourses.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0, null, 1));
        _columnsOslCourses.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, 1));
        _columnsOslCourses.put("courseName", new TableInfo.Column("courseName", "TEXT", false, 0, null, 1));
        _columnsOslCourses.put("productType", new TableInfo.Column("productType", "TEXT", false, 0, null, 1));
        _columnsOslCourses.put("rating", new TableInfo.Column("rating", "REAL", true, 0, null, 1));
        _columnsOslCourses.put("skillUpCertificateUnlocked", new TableInfo.Column("skillUpCertificateUnlocked", "INTEGER", true, 0, null, 1));
        _columnsOslCourses.put("lmsProductType", new TableInfo.Column("lmsProductType", "INTEGER", true, 0, null, 1));
        _columnsOslCourses.put("canUnlockCertificate", new TableInfo.Column("canUnlockCertificate", "INTEGER", true, 0, null, 1));
        _columnsOslCourses.put("rewardEnabled", new TableInfo.Column("rewardEnabled", "INTEGER", false, 0, null, 1));
        _columnsOslCourses.put("rewardMessage", new TableInfo.Column("rewardMessage", "TEXT", false, 0, null, 1));
        _columnsOslCourses.put("courseReferralLink", new TableInfo.Column("courseReferralLink", "TEXT", false, 0, null, 1));
        _columnsOslCourses.put("contentPartners", new TableInfo.Column("contentPartners", "TEXT", false, 0, null, 1));
        _columnsOslCourses.put("hasLabs", new TableInfo.Column("hasLabs", "INTEGER", false, 0, null, 1));
        _columnsOslCourses.put("flip", new TableInfo.Column("flip", "INTEGER", true, 0, null, 1));
        _columnsOslCourses.put("lastAccessedComponent", new TableInfo.Column("lastAccessedComponent", "INTEGER", true, 0, null, 1));
        _columnsOslCourses.put("lastAccessedComponentType", new TableInfo.Column("lastAccessedComponentType", "TEXT", true, 0, null, 1));
        _columnsOslCourses.put("ctaImageUrl", new TableInfo.Column("ctaImageUrl", "TEXT", false, 0, null, 1));
        _columnsOslCourses.put("skillupPremium", new TableInfo.Column("skillupPremium", "INTEGER", false, 0, null, 1));
        _columnsOslCourses.put("monetizationBanners", new TableInfo.Column("monetizationBanners", "TEXT", false, 0, null, 1));
        _columnsOslCourses.put("coursePartnerId", new TableInfo.Column("coursePartnerId", "INTEGER", false, 0, null, 1));
        _columnsOslCourses.put("launchUrl", new TableInfo.Column("launchUrl", "TEXT", false, 0, null, 1));
        _columnsOslCourses.put("partnerLearningObjectId", new TableInfo.Column("partnerLearningObjectId", "TEXT", false, 0, null, 1));
        _columnsOslCourses.put("isPopupEnabled", new TableInfo.Column("isPopupEnabled", "INTEGER", false, 0, null, 1));
        _columnsOslCourses.put("paidReferralInfo", new TableInfo.Column("paidReferralInfo", "TEXT", false, 0, null, 1));
        _columnsOslCourses.put("crossSellInfo", new TableInfo.Column("crossSellInfo", "TEXT", false, 0, null, 1));
        _columnsOslCourses.put("paidCourseLogo", new TableInfo.Column("paidCourseLogo", "TEXT", false, 0, null, 1));
        _columnsOslCourses.put("programAccessedStatus", new TableInfo.Column("programAccessedStatus", "INTEGER", false, 0, null, 1));
        _columnsOslCourses.put("isCohortProgram", new TableInfo.Column("isCohortProgram", "INTEGER", true, 0, null, 1));
        _columnsOslCourses.put("viewCertificate", new TableInfo.Column("viewCertificate", "INTEGER", true, 0, "0", 1));
        _columnsOslCourses.put("configured", new TableInfo.Column("configured", "INTEGER", true, 0, "0", 1));
        // hasAvailableClasses defaults to 1 rather than 0, so its expected default text is "1".
        _columnsOslCourses.put("hasAvailableClasses", new TableInfo.Column("hasAvailableClasses", "INTEGER", true, 0, "1", 1));
        // hasOsl is the one nullable column here with a default, so it combines false for NOT NULL
        // with default "1", matching `hasOsl` INTEGER DEFAULT 1.
        _columnsOslCourses.put("hasOsl", new TableInfo.Column("hasOsl", "INTEGER", false, 0, "1", 1));
        _columnsOslCourses.put("isDegreeProgramCourse", new TableInfo.Column("isDegreeProgramCourse", "INTEGER", true, 0, "0", 1));
        _columnsOslCourses.put("isBlended", new TableInfo.Column("isBlended", "INTEGER", true, 0, null, 1));
        _columnsOslCourses.put("certificateInfo_status", new TableInfo.Column("certificateInfo_status", "TEXT", false, 0, null, 1));
        _columnsOslCourses.put("certificateInfo_url", new TableInfo.Column("certificateInfo_url", "TEXT", false, 0, null, 1));
        _columnsOslCourses.put("course_osl_current", new TableInfo.Column("course_osl_current", "INTEGER", false, 0, null, 1));
        _columnsOslCourses.put("course_osl_required", new TableInfo.Column("course_osl_required", "INTEGER", false, 0, null, 1));
        _columnsOslCourses.put("course_osl_total", new TableInfo.Column("course_osl_total", "INTEGER", false, 0, null, 1));
        _columnsOslCourses.put("course_project_current", new TableInfo.Column("course_project_current", "INTEGER", false, 0, null, 1));
        _columnsOslCourses.put("course_project_required", new TableInfo.Column("course_project_required", "INTEGER", false, 0, null, 1));
        _columnsOslCourses.put("course_project_total", new TableInfo.Column("course_project_total", "INTEGER", false, 0, null, 1));
        _columnsOslCourses.put("course_test_current", new TableInfo.Column("course_test_current", "INTEGER", false, 0, null, 1));
        _columnsOslCourses.put("course_test_required", new TableInfo.Column("course_test_required", "INTEGER", false, 0, null, 1));
        _columnsOslCourses.put("course_test_total", new TableInfo.Column("course_test_total", "INTEGER", false, 0, null, 1));
        _columnsOslCourses.put("course_lvc_current", new TableInfo.Column("course_lvc_current", "INTEGER", false, 0, null, 1));
        _columnsOslCourses.put("course_lvc_required", new TableInfo.Column("course_lvc_required", "INTEGER", false, 0, null, 1));
        _columnsOslCourses.put("course_lvc_total", new TableInfo.Column("course_lvc_total", "INTEGER", false, 0, null, 1));
        _columnsOslCourses.put("course_progress_current", new TableInfo.Column("course_progress_current", "INTEGER", false, 0, null, 1));
        _columnsOslCourses.put("course_progress_required", new TableInfo.Column("course_progress_required", "INTEGER", false, 0, null, 1));
        _columnsOslCourses.put("course_progress_total", new TableInfo.Column("course_progress_total", "INTEGER", false, 0, null, 1));
        // Both sets are empty because osl_courses declares no foreign key and no index in
        // createAllTables.
        final HashSet<TableInfo.ForeignKey> _foreignKeysOslCourses = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOslCourses = new HashSet<TableInfo.Index>(0);
        // Builds the expected description under the table's name. TableInfo.equals then compares
        // name, columns, foreign keys and indices.
        final TableInfo _infoOslCourses = new TableInfo("osl_courses", _columnsOslCourses, _foreignKeysOslCourses, _indicesOslCourses);
        // TableInfo.read asks SQLite for the table's columns, foreign keys and indices as they are
        // in the file. If the table is absent the result has no columns, and the comparison below
        // fails.
        final TableInfo _existingOslCourses = TableInfo.read(_db, "osl_courses");
        // One difference in any column, key or index fails the check. An example is an expected
        // lastUpdatedVersionDate with default "0" against a file column declared without one.
        if (! _infoOslCourses.equals(_existingOslCourses)) {
          // RoomOpenHelper treats a false result as a failed schema and stops the open with an
          // exception carrying this text. The part in parentheses names the entity class the
          // expectation describes, and the two printed descriptions show where they differ.
          return new RoomOpenHelper.ValidationResult(false, "osl_courses(com.mobile.newArch.model.room.my_courses.osl.CourseListRoomModel).\n"
                  + " Expected:\n" + _infoOslCourses + "\n"
                  + " Found:\n" + _existingOslCourses);
        }
        // Capacity 11 matches the eleven columns of last_played_video, and every entry below is
        // NOT NULL, as in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsLastPlayedVideo = new HashMap<String, TableInfo.Column>(11);
        _columnsLastPlayedVideo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsLastPlayedVideo.put("lessonId", new TableInfo.Column("lessonId", "INTEGER", true, 0, null, 1));
        _columnsLastPlayedVideo.put("elearningId", new TableInfo.Column("elearningId", "INTEGER", true, 0, null, 1));
        _columnsLastPlayedVideo.put("elearningName", new TableInfo.Column("elearningName", "TEXT", true, 0, null, 1));
        _columnsLastPlayedVideo.put("lessonName", new TableInfo.Column("lessonName", "TEXT", true, 0, null, 1));
        _columnsLastPlayedVideo.put("courseImageUrl", new TableInfo.Column("courseImageUrl", "TEXT", true, 0, null, 1));
        _columnsLastPlayedVideo.put("topicId", new TableInfo.Column("topicId", "INTEGER", true, 0, null, 1));
        _columnsLastPlayedVideo.put("topicName", new TableInfo.Column("topicName", "TEXT", true, 0, null, 1));
        _columnsLastPlayedVideo.put("isExpired", new TableInfo.Column("isExpired", "INTEGER", true, 0, null, 1));
        _columnsLastPlayedVideo.put("flip", new TableInfo.Column("flip", "INTEGER", true, 0, null, 1));
        _columnsLastPlayedVideo.put("lastAccessedComponent", new TableInfo.Column("lastAccessedComponent", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLastPlayedVideo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLastPlayedVideo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLastPlayedVideo = new TableInfo("last_played_video", _columnsLastPlayedVideo, _foreignKeysLastPlayedVideo, _indicesLastPlayedVideo);
        final TableInfo _existingLastPlayedVideo = TableInfo.read(_db, "last_played_video");
        if (! _infoLastPlayedVideo.equals(_existingLastPlayedVideo)) {
          return new RoomOpenHelper.ValidationResult(false, "last_played_video(com.mobile.newArch.model.room.LastPlayedVideoRoom).\n"
                  + " Expected:\n" + _infoLastPlayedVideo + "\n"
                  + " Found:\n" + _existingLastPlayedVideo);
        }
        final HashMap<String, TableInfo.Column> _columnsSyllabus = new HashMap<String, TableInfo.Column>(16);
        _columnsSyllabus.put("elearningId", new TableInfo.Column("elearningId", "INTEGER", true, 1, null, 1));
        _columnsSyllabus.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsSyllabus.put("lastAccessTopicId", new TableInfo.Column("lastAccessTopicId", "INTEGER", true, 0, null, 1));
        _columnsSyllabus.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1));
        _columnsSyllabus.put("windowsSupportStatus", new TableInfo.Column("windowsSupportStatus", "INTEGER", true, 0, null, 1));
        _columnsSyllabus.put("macSupportStatus", new TableInfo.Column("macSupportStatus", "INTEGER", true, 0, null, 1));
        _columnsSyllabus.put("iosSupportStatus", new TableInfo.Column("iosSupportStatus", "INTEGER", true, 0, null, 1));
        _columnsSyllabus.put("androidSupportStatus", new TableInfo.Column("androidSupportStatus", "INTEGER", true, 0, null, 1));
        _columnsSyllabus.put("hasSubtitles", new TableInfo.Column("hasSubtitles", "INTEGER", true, 0, null, 1));
        _columnsSyllabus.put("hashCode", new TableInfo.Column("hashCode", "TEXT", true, 0, null, 1));
        _columnsSyllabus.put("showOnlyDownloaded", new TableInfo.Column("showOnlyDownloaded", "INTEGER", true, 0, null, 1));
        _columnsSyllabus.put("defaultVideoLength", new TableInfo.Column("defaultVideoLength", "INTEGER", true, 0, null, 1));
        _columnsSyllabus.put("defaultMarkerDuration", new TableInfo.Column("defaultMarkerDuration", "INTEGER", true, 0, null, 1));
        _columnsSyllabus.put("nonDefaultMarkerCount", new TableInfo.Column("nonDefaultMarkerCount", "INTEGER", true, 0, null, 1));
        _columnsSyllabus.put("communityEmbedUrl", new TableInfo.Column("communityEmbedUrl", "TEXT", false, 0, null, 1));
        _columnsSyllabus.put("percentCompleted", new TableInfo.Column("percentCompleted", "REAL", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSyllabus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSyllabus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSyllabus = new TableInfo("syllabus", _columnsSyllabus, _foreignKeysSyllabus, _indicesSyllabus);
        final TableInfo _existingSyllabus = TableInfo.read(_db, "syllabus");
        if (! _infoSyllabus.equals(_existingSyllabus)) {
          return new RoomOpenHelper.ValidationResult(false, "syllabus(com.mobile.newArch.model.room.syllabus.SyllabusRoom).\n"
                  + " Expected:\n" + _infoSyllabus + "\n"
                  + " Found:\n" + _existingSyllabus);
        }
        final HashMap<String, TableInfo.Column> _columnsLesson = new HashMap<String, TableInfo.Column>(9);
        _columnsLesson.put("lessonId", new TableInfo.Column("lessonId", "INTEGER", true, 1, null, 1));
        _columnsLesson.put("elearningId", new TableInfo.Column("elearningId", "INTEGER", true, 0, null, 1));
        _columnsLesson.put("lessonNumber", new TableInfo.Column("lessonNumber", "TEXT", true, 0, null, 1));
        _columnsLesson.put("lessonName", new TableInfo.Column("lessonName", "TEXT", true, 0, null, 1));
        _columnsLesson.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsLesson.put("entityType", new TableInfo.Column("entityType", "TEXT", true, 0, null, 1));
        _columnsLesson.put("upgradeTextToShow", new TableInfo.Column("upgradeTextToShow", "TEXT", true, 0, null, 1));
        _columnsLesson.put("labelModified", new TableInfo.Column("labelModified", "INTEGER", true, 0, null, 1));
        _columnsLesson.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLesson = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey takes the parent table, then the ON DELETE action, then the ON UPDATE action,
        // then the child and parent column lists. The SQL clause ON UPDATE NO ACTION ON DELETE
        // CASCADE therefore becomes "CASCADE", "NO ACTION" in that order. Swapping the two strings
        // would describe a different key and fail validation.
        _foreignKeysLesson.add(new TableInfo.ForeignKey("syllabus", "CASCADE", "NO ACTION",Arrays.asList("elearningId"),Arrays.asList("elearningId")));
        final HashSet<TableInfo.Index> _indicesLesson = new HashSet<TableInfo.Index>(1);
        // Index takes the name, whether it is UNIQUE (false, since CREATE INDEX had no UNIQUE),
        // the column list and one sort order per column. "ASC" matches the default order of the
        // plain CREATE INDEX statement.
        _indicesLesson.add(new TableInfo.Index("index_lesson_elearningId", false, Arrays.asList("elearningId"), Arrays.asList("ASC")));
        final TableInfo _infoLesson = new TableInfo("lesson", _columnsLesson, _foreignKeysLesson, _indicesLesson);
        final TableInfo _existingLesson = TableInfo.read(_db, "lesson");
        if (! _infoLesson.equals(_existingLesson)) {
          return new RoomOpenHelper.ValidationResult(false, "lesson(com.mobile.newArch.model.room.syllabus.LessonRoom).\n"
                  + " Expected:\n" + _infoLesson + "\n"
                  + " Found:\n" + _existingLesson);
        }
        final HashMap<String, TableInfo.Column> _columnsTopic = new HashMap<String, TableInfo.Column>(23);
        _columnsTopic.put("scoId", new TableInfo.Column("scoId", "INTEGER", true, 1, null, 1));
        _columnsTopic.put("lessonId", new TableInfo.Column("lessonId", "INTEGER", true, 0, null, 1));
        _columnsTopic.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsTopic.put("current", new TableInfo.Column("current", "INTEGER", true, 0, null, 1));
        _columnsTopic.put("viewed", new TableInfo.Column("viewed", "INTEGER", true, 0, null, 1));
        _columnsTopic.put("progress", new TableInfo.Column("progress", "REAL", true, 0, null, 1));
        _columnsTopic.put("seconds", new TableInfo.Column("seconds", "INTEGER", true, 0, null, 1));
        _columnsTopic.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsTopic.put("entityType", new TableInfo.Column("entityType", "TEXT", true, 0, null, 1));
        _columnsTopic.put("isAvailableOffline", new TableInfo.Column("isAvailableOffline", "INTEGER", true, 0, null, 1));
        _columnsTopic.put("topicEditedString", new TableInfo.Column("topicEditedString", "TEXT", true, 0, null, 1));
        _columnsTopic.put("topicEdited", new TableInfo.Column("topicEdited", "INTEGER", true, 0, null, 1));
        _columnsTopic.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
        _columnsTopic.put("contentUrl", new TableInfo.Column("contentUrl", "TEXT", true, 0, null, 1));
        _columnsTopic.put("contentCookieUrl", new TableInfo.Column("contentCookieUrl", "TEXT", true, 0, null, 1));
        _columnsTopic.put("downloadableSize", new TableInfo.Column("downloadableSize", "INTEGER", true, 0, null, 1));
        _columnsTopic.put("subtitlePath", new TableInfo.Column("subtitlePath", "TEXT", true, 0, null, 1));
        _columnsTopic.put("transcodedUrl", new TableInfo.Column("transcodedUrl", "TEXT", true, 0, null, 1));
        _columnsTopic.put("transcodedCookieUrl", new TableInfo.Column("transcodedCookieUrl", "TEXT", true, 0, null, 1));
        _columnsTopic.put("markersCompleted", new TableInfo.Column("markersCompleted", "TEXT", true, 0, null, 1));
        _columnsTopic.put("totalMarkers", new TableInfo.Column("totalMarkers", "INTEGER", true, 0, null, 1));
        _columnsTopic.put("caption", new TableInfo.Column("caption", "TEXT", true, 0, null, 1));
        _columnsTopic.put("transcodedVideoJson", new TableInfo.Column("transcodedVideoJson", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTopic = new HashSet<TableInfo.ForeignKey>(1);
        // Same shape as the lesson key one level down: child lessonId refers to lesson.lessonId
        // with CASCADE on delete and NO ACTION on update.
        _foreignKeysTopic.add(new TableInfo.ForeignKey("lesson", "CASCADE", "NO ACTION",Arrays.asList("lessonId"),Arrays.asList("lessonId")));
        final HashSet<TableInfo.Index> _indicesTopic = new HashSet<TableInfo.Index>(1);
        // Expected under the name used in createAllTables; a file whose index carries another name
        // fails even if the column is the same.
        _indicesTopic.add(new TableInfo.Index("index_topic_lessonId", false, Arrays.asList("lessonId"), Arrays.asList("ASC")));
        final TableInfo _infoTopic = new TableInfo("topic", _columnsTopic, _foreignKeysTopic, _indicesTopic);
        final TableInfo _existingTopic = TableInfo.read(_db, "topic");
        if (! _infoTopic.equals(_existingTopic)) {
          return new RoomOpenHelper.ValidationResult(false, "topic(com.mobile.newArch.model.room.syllabus.TopicRoom).\n"
                  + " Expected:\n" + _infoTopic + "\n"
                  + " Found:\n" + _existingTopic);
        }
        final HashMap<String, TableInfo.Column> _columnsSimulationTest = new HashMap<String, TableInfo.Column>(17);
        _columnsSimulationTest.put("testId", new TableInfo.Column("testId", "INTEGER", true, 1, null, 1));
        _columnsSimulationTest.put("elearningId", new TableInfo.Column("elearningId", "INTEGER", true, 0, null, 1));
        _columnsSimulationTest.put("attemptsCount", new TableInfo.Column("attemptsCount", "INTEGER", true, 0, null, 1));
        _columnsSimulationTest.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsSimulationTest.put("isPass", new TableInfo.Column("isPass", "INTEGER", false, 0, null, 1));
        _columnsSimulationTest.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1));
        _columnsSimulationTest.put("numberOfQuestions", new TableInfo.Column("numberOfQuestions", "INTEGER", true, 0, null, 1));
        _columnsSimulationTest.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        _columnsSimulationTest.put("hasMultipleAnswers", new TableInfo.Column("hasMultipleAnswers", "INTEGER", true, 0, null, 1));
        _columnsSimulationTest.put("timeLeft", new TableInfo.Column("timeLeft", "INTEGER", true, 0, null, 1));
        _columnsSimulationTest.put("allowedAttempts", new TableInfo.Column("allowedAttempts", "INTEGER", true, 0, null, 1));
        _columnsSimulationTest.put("startQuestion", new TableInfo.Column("startQuestion", "INTEGER", true, 0, null, 1));
        _columnsSimulationTest.put("skipped", new TableInfo.Column("skipped", "INTEGER", true, 0, null, 1));
        _columnsSimulationTest.put("answered", new TableInfo.Column("answered", "INTEGER", true, 0, null, 1));
        _columnsSimulationTest.put("isSubmitted", new TableInfo.Column("isSubmitted", "INTEGER", true, 0, null, 1));
        _columnsSimulationTest.put("vendorId", new TableInfo.Column("vendorId", "INTEGER", true, 0, null, 1));
        _columnsSimulationTest.put("isAssessmentRedirect", new TableInfo.Column("isAssessmentRedirect", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSimulationTest = new HashSet<TableInfo.ForeignKey>(1);
        // Both actions are "NO ACTION", matching ON UPDATE NO ACTION ON DELETE NO ACTION in the
        // CREATE statement. Making simulation_test cascade means changing both places together.
        _foreignKeysSimulationTest.add(new TableInfo.ForeignKey("syllabus", "NO ACTION", "NO ACTION",Arrays.asList("elearningId"),Arrays.asList("elearningId")));
        final HashSet<TableInfo.Index> _indicesSimulationTest = new HashSet<TableInfo.Index>(1);
        _indicesSimulationTest.add(new TableInfo.Index("index_simulation_test_elearningId", false, Arrays.asList("elearningId"), Arrays.asList("ASC")));
        final TableInfo _infoSimulationTest = new TableInfo("simulation_test", _columnsSimulationTest, _foreignKeysSimulationTest, _indicesSimulationTest);
        final TableInfo _existingSimulationTest = TableInfo.read(_db, "simulation_test");
        if (! _infoSimulationTest.equals(_existingSimulationTest)) {
          return new RoomOpenHelper.ValidationResult(false, "simulation_test(com.mobile.newArch.model.room.syllabus.SimulationTestRoom).\n"
                  + " Expected:\n" + _infoSimulationTest + "\n"
                  + " Found:\n" + _existingSimulationTest);
        }
        final HashMap<String, TableInfo.Column> _columnsFrsSegments = new HashMap<String, TableInfo.Column>(2);
        // id is NOT NULL key position 1. AUTOINCREMENT is not part of this description, so adding
        // or removing that keyword alone would not show up here.
        _columnsFrsSegments.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsFrsSegments.put("segments", new TableInfo.Column("segments", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFrsSegments = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFrsSegments = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFrsSegments = new TableInfo("frs_segments", _columnsFrsSegments, _foreignKeysFrsSegments, _indicesFrsSegments);
        final TableInfo _existingFrsSegments = TableInfo.read(_db, "frs_segments");
        if (! _infoFrsSegments.equals(_existingFrsSegments)) {
          return new RoomOpenHelper.ValidationResult(false, "frs_segments(com.mobile.newArch.model.room.home.frs.HomeFrsSegmentsRoom).\n"
                  + " Expected:\n" + _infoFrsSegments + "\n"
                  + " Found:\n" + _existingFrsSegments);
        }
        final HashMap<String, TableInfo.Column> _columnsHomeWidgetPersonalizedResources = new HashMap<String, TableInfo.Column>(4);
        _columnsHomeWidgetPersonalizedResources.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsHomeWidgetPersonalizedResources.put("featured", new TableInfo.Column("featured", "TEXT", false, 0, null, 1));
        _columnsHomeWidgetPersonalizedResources.put("popularResources", new TableInfo.Column("popularResources", "TEXT", false, 0, null, 1));
        _columnsHomeWidgetPersonalizedResources.put("weeklyRead", new TableInfo.Column("weeklyRead", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeWidgetPersonalizedResources = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomeWidgetPersonalizedResources = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeWidgetPersonalizedResources = new TableInfo("home_widget_personalized_resources", _columnsHomeWidgetPersonalizedResources, _foreignKeysHomeWidgetPersonalizedResources, _indicesHomeWidgetPersonalizedResources);
        final TableInfo _existingHomeWidgetPersonalizedResources = TableInfo.read(_db, "home_widget_personalized_resources");
        if (! _infoHomeWidgetPersonalizedResources.equals(_existingHomeWidgetPersonalizedResources)) {
          return new RoomOpenHelper.ValidationResult(false, "home_widget_personalized_resources(com.mobile.newArch.model.room.home.prs.HomePersonalisedResourcesRoom).\n"
                  + " Expected:\n" + _infoHomeWidgetPersonalizedResources + "\n"
                  + " Found:\n" + _existingHomeWidgetPersonalizedResources);
        }
        final HashMap<String, TableInfo.Column> _columnsDownloadQueue = new HashMap<String, TableInfo.Column>(20);
        _columnsDownloadQueue.put("topicId", new TableInfo.Column("topicId", "INTEGER", true, 0, null, 1));
        // position, not topicId, carries key position 1, matching the AUTOINCREMENT key of
        // download_queue.
        _columnsDownloadQueue.put("position", new TableInfo.Column("position", "INTEGER", true, 1, null, 1));
        _columnsDownloadQueue.put("lessonId", new TableInfo.Column("lessonId", "INTEGER", true, 0, null, 1));
        _columnsDownloadQueue.put("elearningId", new TableInfo.Column("elearningId", "INTEGER", true, 0, null, 1));
        _columnsDownloadQueue.put("topicName", new TableInfo.Column("topicName", "TEXT", false, 0, null, 1));
        _columnsDownloadQueue.put("lessonName", new TableInfo.Column("lessonName", "TEXT", false, 0, null, 1));
        _columnsDownloadQueue.put("courseName", new TableInfo.Column("courseName", "TEXT", false, 0, null, 1));
        _columnsDownloadQueue.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, 1));
        _columnsDownloadQueue.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        _columnsDownloadQueue.put("contentUrl", new TableInfo.Column("contentUrl", "TEXT", true, 0, null, 1));
        _columnsDownloadQueue.put("cookieUrl", new TableInfo.Column("cookieUrl", "TEXT", true, 0, null, 1));
        _columnsDownloadQueue.put("downloadedFilePath", new TableInfo.Column("downloadedFilePath", "TEXT", true, 0, null, 1));
        _columnsDownloadQueue.put("downloadPercent", new TableInfo.Column("downloadPercent", "INTEGER", true, 0, null, 1));
        _columnsDownloadQueue.put("downloadStatus", new TableInfo.Column("downloadStatus", "INTEGER", true, 0, null, 1));
        _columnsDownloadQueue.put("createdTimestamp", new TableInfo.Column("createdTimestamp", "INTEGER", true, 0, null, 1));
        _columnsDownloadQueue.put("updatedTimestamp", new TableInfo.Column("updatedTimestamp", "INTEGER", true, 0, null, 1));
        _columnsDownloadQueue.put("downloadedSize", new TableInfo.Column("downloadedSize", "INTEGER", true, 0, null, 1));
        _columnsDownloadQueue.put("transcodedVideoJson", new TableInfo.Column("transcodedVideoJson", "TEXT", false, 0, null, 1));
        _columnsDownloadQueue.put("selectedResolution", new TableInfo.Column("selectedResolution", "INTEGER", false, 0, null, 1));
        _columnsDownloadQueue.put("m3U8DownloadData", new TableInfo.Column("m3U8DownloadData", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadQueue = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadQueue = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadQueue = new TableInfo("download_queue", _columnsDownloadQueue, _foreignKeysDownloadQueue, _indicesDownloadQueue);
        final TableInfo _existingDownloadQueue = TableInfo.read(_db, "download_queue");
        if (! _infoDownloadQueue.equals(_existingDownloadQueue)) {
          return new RoomOpenHelper.ValidationResult(false, "download_queue(com.mobile.newArch.model.room.DownloadQueueRoom).\n"
                  + " Expected:\n" + _infoDownloadQueue + "\n"
                  + " Found:\n" + _existingDownloadQueue);
        }
        final HashMap<String, TableInfo.Column> _columnsHomeWidgetSequence = new HashMap<String, TableInfo.Column>(10);
        _columnsHomeWidgetSequence.put("sequenceId", new TableInfo.Column("sequenceId", "INTEGER", true, 1, null, 1));
        _columnsHomeWidgetSequence.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
        _columnsHomeWidgetSequence.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsHomeWidgetSequence.put("contentType", new TableInfo.Column("contentType", "TEXT", true, 0, null, 1));
        _columnsHomeWidgetSequence.put("widgetType", new TableInfo.Column("widgetType", "TEXT", true, 0, null, 1));
        _columnsHomeWidgetSequence.put("lastUpdatedTimestamp", new TableInfo.Column("lastUpdatedTimestamp", "INTEGER", true, 0, null, 1));
        _columnsHomeWidgetSequence.put("limitBy", new TableInfo.Column("limitBy", "INTEGER", true, 0, null, 1));
        _columnsHomeWidgetSequence.put("isFree", new TableInfo.Column("isFree", "INTEGER", true, 0, null, 1));
        _columnsHomeWidgetSequence.put("widgetSubHeading", new TableInfo.Column("widgetSubHeading", "TEXT", false, 0, null, 1));
        _columnsHomeWidgetSequence.put("lastFetchedFromServer", new TableInfo.Column("lastFetchedFromServer", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeWidgetSequence = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomeWidgetSequence = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeWidgetSequence = new TableInfo("home_widget_sequence", _columnsHomeWidgetSequence, _foreignKeysHomeWidgetSequence, _indicesHomeWidgetSequence);
        final TableInfo _existingHomeWidgetSequence = TableInfo.read(_db, "home_widget_sequence");
        if (! _infoHomeWidgetSequence.equals(_existingHomeWidgetSequence)) {
          return new RoomOpenHelper.ValidationResult(false, "home_widget_sequence(com.mobile.newArch.model.room.home.HomeWidgetRoom).\n"
                  + " Expected:\n" + _infoHomeWidgetSequence + "\n"
                  + " Found:\n" + _existingHomeWidgetSequence);
        }
        final HashMap<String, TableInfo.Column> _columnsHomeWidgetCategory = new HashMap<String, TableInfo.Column>(6);
        // position alone carries key position 1 and sequenceId has 0, because home_widget_category
        // is keyed by position only.
        _columnsHomeWidgetCategory.put("position", new TableInfo.Column("position", "INTEGER", true, 1, null, 1));
        _columnsHomeWidgetCategory.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsHomeWidgetCategory.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0, null, 1));
        _columnsHomeWidgetCategory.put("sequenceId", new TableInfo.Column("sequenceId", "INTEGER", true, 0, null, 1));
        _columnsHomeWidgetCategory.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1));
        _columnsHomeWidgetCategory.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeWidgetCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomeWidgetCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeWidgetCategory = new TableInfo("home_widget_category", _columnsHomeWidgetCategory, _foreignKeysHomeWidgetCategory, _indicesHomeWidgetCategory);
        final TableInfo _existingHomeWidgetCategory = TableInfo.read(_db, "home_widget_category");
        if (! _infoHomeWidgetCategory.equals(_existingHomeWidgetCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "home_widget_category(com.mobile.newArch.model.room.home.HomeCategoryItemRoom).\n"
                  + " Expected:\n" + _infoHomeWidgetCategory + "\n"
                  + " Found:\n" + _existingHomeWidgetCategory);
        }
        final HashMap<String, TableInfo.Column> _columnsHomeWidgetBanner = new HashMap<String, TableInfo.Column>(6);
        _columnsHomeWidgetBanner.put("bannerId", new TableInfo.Column("bannerId", "INTEGER", true, 1, null, 1));
        _columnsHomeWidgetBanner.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
        _columnsHomeWidgetBanner.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsHomeWidgetBanner.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1));
        _columnsHomeWidgetBanner.put("deepLink", new TableInfo.Column("deepLink", "TEXT", true, 0, null, 1));
        _columnsHomeWidgetBanner.put("sequenceId", new TableInfo.Column("sequenceId", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeWidgetBanner = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomeWidgetBanner = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeWidgetBanner = new TableInfo("home_widget_banner", _columnsHomeWidgetBanner, _foreignKeysHomeWidgetBanner, _indicesHomeWidgetBanner);
        final TableInfo _existingHomeWidgetBanner = TableInfo.read(_db, "home_widget_banner");
        if (! _infoHomeWidgetBanner.equals(_existingHomeWidgetBanner)) {
          return new RoomOpenHelper.ValidationResult(false, "home_widget_banner(com.mobile.newArch.model.room.home.HomeBannerItemRoom).\n"
                  + " Expected:\n" + _infoHomeWidgetBanner + "\n"
                  + " Found:\n" + _existingHomeWidgetBanner);
        }
        final HashMap<String, TableInfo.Column> _columnsHomeWidgetCourse = new HashMap<String, TableInfo.Column>(25);
        _columnsHomeWidgetCourse.put("position", new TableInfo.Column("position", "INTEGER", true, 1, null, 1));
        _columnsHomeWidgetCourse.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsHomeWidgetCourse.put("courseId", new TableInfo.Column("courseId", "INTEGER", true, 0, null, 1));
        _columnsHomeWidgetCourse.put("categoryTitle", new TableInfo.Column("categoryTitle", "TEXT", true, 0, null, 1));
        _columnsHomeWidgetCourse.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0, null, 1));
        _columnsHomeWidgetCourse.put("rating", new TableInfo.Column("rating", "REAL", true, 0, null, 1));
        _columnsHomeWidgetCourse.put("learnerCount", new TableInfo.Column("learnerCount", "INTEGER", true, 0, null, 1));
        _columnsHomeWidgetCourse.put("originalPrice", new TableInfo.Column("originalPrice", "REAL", true, 0, null, 1));
        _columnsHomeWidgetCourse.put("discountedPrice", new TableInfo.Column("discountedPrice", "REAL", true, 0, null, 1));
        _columnsHomeWidgetCourse.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, 1));
        _columnsHomeWidgetCourse.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, 1));
        _columnsHomeWidgetCourse.put("isFree", new TableInfo.Column("isFree", "INTEGER", true, 0, null, 1));
        _columnsHomeWidgetCourse.put("courseImageUrl", new TableInfo.Column("courseImageUrl", "TEXT", true, 0, null, 1));
        _columnsHomeWidgetCourse.put("rectangularCourseImageUrl", new TableInfo.Column("rectangularCourseImageUrl", "TEXT", true, 0, null, 1));
        // sequenceId has key position 2 because it comes second in PRIMARY KEY(`position`,
        // `sequenceId`); position above has 1. Reversing the order in the SQL would swap the 1 and
        // the 2 and fail this comparison.
        _columnsHomeWidgetCourse.put("sequenceId", new TableInfo.Column("sequenceId", "INTEGER", true, 2, null, 1));
        _columnsHomeWidgetCourse.put("hasLvc", new TableInfo.Column("hasLvc", "INTEGER", true, 0, null, 1));
        _columnsHomeWidgetCourse.put("elearningId", new TableInfo.Column("elearningId", "INTEGER", true, 0, null, 1));
        _columnsHomeWidgetCourse.put("totalDuration", new TableInfo.Column("totalDuration", "INTEGER", true, 0, null, 1));
        _columnsHomeWidgetCourse.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, null, 1));
        _columnsHomeWidgetCourse.put("viewedTimeStamp", new TableInfo.Column("viewedTimeStamp", "INTEGER", false, 0, null, 1));
        _columnsHomeWidgetCourse.put("rewardEnabled", new TableInfo.Column("rewardEnabled", "INTEGER", false, 0, null, 1));
        _columnsHomeWidgetCourse.put("rewardMessage", new TableInfo.Column("rewardMessage", "TEXT", false, 0, null, 1));
        _columnsHomeWidgetCourse.put("contentPartners", new TableInfo.Column("contentPartners", "TEXT", false, 0, null, 1));
        _columnsHomeWidgetCourse.put("partnerId", new TableInfo.Column("partnerId", "TEXT", false, 0, null, 1));
        _columnsHomeWidgetCourse.put("partnerName", new TableInfo.Column("partnerName", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeWidgetCourse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomeWidgetCourse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeWidgetCourse = new TableInfo("home_widget_course", _columnsHomeWidgetCourse, _foreignKeysHomeWidgetCourse, _indicesHomeWidgetCourse);
        final TableInfo _existingHomeWidgetCourse = TableInfo.read(_db, "home_widget_course");
        if (! _infoHomeWidgetCourse.equals(_existingHomeWidgetCourse)) {
          return new RoomOpenHelper.ValidationResult(false, "home_widget_course(com.mobile.newArch.model.room.home.HomeCourseItemRoom).\n"
                  + " Expected:\n" + _infoHomeWidgetCourse + "\n"
                  + " Found:\n" + _existingHomeWidgetCourse);
        }
        final HashMap<String, TableInfo.Column> _columnsHomeWidgetYoutubeVideo = new HashMap<String, TableInfo.Column>(7);
        _columnsHomeWidgetYoutubeVideo.put("position", new TableInfo.Column("position", "INTEGER", true, 1, null, 1));
        _columnsHomeWidgetYoutubeVideo.put("videoTitle", new TableInfo.Column("videoTitle", "TEXT", true, 0, null, 1));
        _columnsHomeWidgetYoutubeVideo.put("videoId", new TableInfo.Column("videoId", "TEXT", true, 0, null, 1));
        _columnsHomeWidgetYoutubeVideo.put("categoryTitle", new TableInfo.Column("categoryTitle", "TEXT", true, 0, null, 1));
        _columnsHomeWidgetYoutubeVideo.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0, null, 1));
        _columnsHomeWidgetYoutubeVideo.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        _columnsHomeWidgetYoutubeVideo.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeWidgetYoutubeVideo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomeWidgetYoutubeVideo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeWidgetYoutubeVideo = new TableInfo("home_widget_youtube_video", _columnsHomeWidgetYoutubeVideo, _foreignKeysHomeWidgetYoutubeVideo, _indicesHomeWidgetYoutubeVideo);
        final TableInfo _existingHomeWidgetYoutubeVideo = TableInfo.read(_db, "home_widget_youtube_video");
        if (! _infoHomeWidgetYoutubeVideo.equals(_existingHomeWidgetYoutubeVideo)) {
          return new RoomOpenHelper.ValidationResult(false, "home_widget_youtube_video(com.mobile.newArch.model.room.home.HomeYoutubeVideoItemRoom).\n"
                  + " Expected:\n" + _infoHomeWidgetYoutubeVideo + "\n"
                  + " Found:\n" + _existingHomeWidgetYoutubeVideo);
        }
        final HashMap<String, TableInfo.Column> _columnsCookies = new HashMap<String, TableInfo.Column>(6);
        // A TEXT column can carry a key position too; path is the single key of cookies, so it
        // gets 1.
        _columnsCookies.put("path", new TableInfo.Column("path", "TEXT", true, 1, null, 1));
        _columnsCookies.put("policy", new TableInfo.Column("policy", "TEXT", true, 0, null, 1));
        _columnsCookies.put("signature", new TableInfo.Column("signature", "TEXT", true, 0, null, 1));
        _columnsCookies.put("keyPairId", new TableInfo.Column("keyPairId", "TEXT", true, 0, null, 1));
        _columnsCookies.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
        _columnsCookies.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCookies = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCookies = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCookies = new TableInfo("cookies", _columnsCookies, _foreignKeysCookies, _indicesCookies);
        final TableInfo _existingCookies = TableInfo.read(_db, "cookies");
        if (! _infoCookies.equals(_existingCookies)) {
          return new RoomOpenHelper.ValidationResult(false, "cookies(com.mobile.newArch.model.room.syllabus.CookieRoom).\n"
                  + " Expected:\n" + _infoCookies + "\n"
                  + " Found:\n" + _existingCookies);
        }
        // Capacity 44 matches the column count of pre_sales_course_over_view, the widest table
        // after osl_courses.
        final HashMap<String, TableInfo.Column> _columnsPreSalesCourseOverView = new HashMap<String, TableInfo.Column>(44);
        _columnsPreSalesCourseOverView.put("courseId", new TableInfo.Column("courseId", "INTEGER", true, 1, null, 1));
        _columnsPreSalesCourseOverView.put("elearningId", new TableInfo.Column("elearningId", "INTEGER", true, 0, null, 1));
        _columnsPreSalesCourseOverView.put("courseName", new TableInfo.Column("courseName", "TEXT", true, 0, null, 1));
        _columnsPreSalesCourseOverView.put("rating", new TableInfo.Column("rating", "REAL", true, 0, null, 1));
        _columnsPreSalesCourseOverView.put("learners", new TableInfo.Column("learners", "INTEGER", true, 0, null, 1));
        _columnsPreSalesCourseOverView.put("introVideo", new TableInfo.Column("introVideo", "TEXT", true, 0, null, 1));
        _columnsPreSalesCourseOverView.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsPreSalesCourseOverView.put("originalPrice", new TableInfo.Column("originalPrice", "REAL", true, 0, null, 1));
        _columnsPreSalesCourseOverView.put("discountedPrice", new TableInfo.Column("discountedPrice", "REAL", true, 0, null, 1));
        // isFree is the second part of the (courseId, isFree) key, hence 2, while courseId above
        // carries 1.
        _columnsPreSalesCourseOverView.put("isFree", new TableInfo.Column("isFree", "INTEGER", true, 2, null, 1));
        _columnsPreSalesCourseOverView.put("accessDays", new TableInfo.Column("accessDays", "INTEGER", true, 0, null, 1));
        _columnsPreSalesCourseOverView.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, 1));
        _columnsPreSalesCourseOverView.put("courseSummary", new TableInfo.Column("courseSummary", "TEXT", false, 0, null, 1));
        _columnsPreSalesCourseOverView.put("overview", new TableInfo.Column("overview", "TEXT", false, 0, null, 1));
        _columnsPreSalesCourseOverView.put("isFreemium", new TableInfo.Column("isFreemium", "INTEGER", true, 0, null, 1));
        _columnsPreSalesCourseOverView.put("purchased", new TableInfo.Column("purchased", "INTEGER", true, 0, null, 1));
        _columnsPreSalesCourseOverView.put("videoBannerImage", new TableInfo.Column("videoBannerImage", "TEXT", true, 0, null, 1));
        _columnsPreSalesCourseOverView.put("showRelatedTab", new TableInfo.Column("showRelatedTab", "INTEGER", true, 0, null, 1));
        _columnsPreSalesCourseOverView.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, 1));
        _columnsPreSalesCourseOverView.put("hasLvc", new TableInfo.Column("hasLvc", "INTEGER", true, 0, null, 1));
        _columnsPreSalesCourseOverView.put("expired", new TableInfo.Column("expired", "INTEGER", true, 0, null, 1));
        _columnsPreSalesCourseOverView.put("assignmentType", new TableInfo.Column("assignmentType", "TEXT", true, 0, null, 1));
        _columnsPreSalesCourseOverView.put("certificateImageUrl", new TableInfo.Column("certificateImageUrl", "TEXT", true, 0, null, 1));
        _columnsPreSalesCourseOverView.put("skillupCertificateUrl", new TableInfo.Column("skillupCertificateUrl", "TEXT", false, 0, null, 1));
        _columnsPreSalesCourseOverView.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0, null, 1));
        _columnsPreSalesCourseOverView.put("categoryName", new TableInfo.Column("categoryName", "TEXT", true, 0, null, 1));
        _columnsPreSalesCourseOverView.put("jobRoles", new TableInfo.Column("jobRoles", "TEXT", false, 0, null, 1));
        _columnsPreSalesCourseOverView.put("keyFeatures", new TableInfo.Column("keyFeatures", "TEXT", false, 0, null, 1));
        _columnsPreSalesCourseOverView.put("trainingPartners", new TableInfo.Column("trainingPartners", "TEXT", false, 0, null, 1));
        _columnsPreSalesCourseOverView.put("ratingProviders", new TableInfo.Column("ratingProviders", "TEXT", false, 0, null, 1));
        _columnsPreSalesCourseOverView.put("whoShouldLearn", new TableInfo.Column("whoShouldLearn", "TEXT", false, 0, null, 1));
        _columnsPreSalesCourseOverView.put("learningPath", new TableInfo.Column("learningPath", "TEXT", false, 0, null, 1));
        _columnsPreSalesCourseOverView.put("courseReferralLink", new TableInfo.Column("courseReferralLink", "TEXT", false, 0, null, 1));
        _columnsPreSalesCourseOverView.put("contentPartners", new TableInfo.Column("contentPartners", "TEXT", false, 0, null, 1));
        _columnsPreSalesCourseOverView.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, 1));
        _columnsPreSalesCourseOverView.put("rewardEnabled", new TableInfo.Column("rewardEnabled", "INTEGER", false, 0, null, 1));
        _columnsPreSalesCourseOverView.put("rewardMessage", new TableInfo.Column("rewardMessage", "TEXT", false, 0, null, 1));
        _columnsPreSalesCourseOverView.put("isClassroomProgram", new TableInfo.Column("isClassroomProgram", "INTEGER", false, 0, null, 1));
        _columnsPreSalesCourseOverView.put("showClassroomData", new TableInfo.Column("showClassroomData", "INTEGER", false, 0, null, 1));
        _columnsPreSalesCourseOverView.put("classroomDefaultCity", new TableInfo.Column("classroomDefaultCity", "INTEGER", false, 0, null, 1));
        _columnsPreSalesCourseOverView.put("classroomCities", new TableInfo.Column("classroomCities", "TEXT", false, 0, null, 1));
        _columnsPreSalesCourseOverView.put("partnerId", new TableInfo.Column("partnerId", "INTEGER", false, 0, null, 1));
        _columnsPreSalesCourseOverView.put("partnerName", new TableInfo.Column("partnerName", "TEXT", false, 0, null, 1));
        _columnsPreSalesCourseOverView.put("onboardingRequired", new TableInfo.Column("onboardingRequired", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPreSalesCourseOverView = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPreSalesCourseOverView = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPreSalesCourseOverView = new TableInfo("pre_sales_course_over_view", _columnsPreSalesCourseOverView, _foreignKeysPreSalesCourseOverView, _indicesPreSalesCourseOverView);
        final TableInfo _existingPreSalesCourseOverView = TableInfo.read(_db, "pre_sales_course_over_view");
        if (! _infoPreSalesCourseOverView.equals(_existingPreSalesCourseOverView)) {
          return new RoomOpenHelper.ValidationResult(false, "pre_sales_course_over_view(com.mobile.newArch.model.room.pre_sales.overview.PreSalesCourseRoomModel).\n"
                  + " Expected:\n" + _infoPreSalesCourseOverView + "\n"
                  + " Found:\n" + _existingPreSalesCourseOverView);
        }
        final HashMap<String, TableInfo.Column> _columnsPreSalesRelatedCourses = new HashMap<String, TableInfo.Column>(5);
        _columnsPreSalesRelatedCourses.put("courseId", new TableInfo.Column("courseId", "INTEGER", true, 1, null, 1));
        _columnsPreSalesRelatedCourses.put("freeResource", new TableInfo.Column("freeResource", "TEXT", false, 0, null, 1));
        _columnsPreSalesRelatedCourses.put("courses", new TableInfo.Column("courses", "TEXT", false, 0, null, 1));
        _columnsPreSalesRelatedCourses.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, 1));
        // Same two-part key as the overview table: isFree is part 2, courseId part 1.
        _columnsPreSalesRelatedCourses.put("isFree", new TableInfo.Column("isFree", "INTEGER", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPreSalesRelatedCourses = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPreSalesRelatedCourses = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPreSalesRelatedCourses = new TableInfo("pre_sales_related_courses", _columnsPreSalesRelatedCourses, _foreignKeysPreSalesRelatedCourses, _indicesPreSalesRelatedCourses);
        final TableInfo _existingPreSalesRelatedCourses = TableInfo.read(_db, "pre_sales_related_courses");
        if (! _infoPreSalesRelatedCourses.equals(_existingPreSalesRelatedCourses)) {
          return new RoomOpenHelper.ValidationResult(false, "pre_sales_related_courses(com.mobile.newArch.model.room.pre_sales.related_course.PreSalesRelatedRoomModel).\n"
                  + " Expected:\n" + _infoPreSalesRelatedCourses + "\n"
                  + " Found:\n" + _existingPreSalesRelatedCourses);
        }
        final HashMap<String, TableInfo.Column> _columnsPreSalesSyllabus = new HashMap<String, TableInfo.Column>(4);
        _columnsPreSalesSyllabus.put("courseId", new TableInfo.Column("courseId", "INTEGER", true, 1, null, 1));
        _columnsPreSalesSyllabus.put("syllabus", new TableInfo.Column("syllabus", "TEXT", false, 0, null, 1));
        _columnsPreSalesSyllabus.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, 1));
        // pre_sales_syllabus repeats the pattern: courseId 1, isFree 2.
        _columnsPreSalesSyllabus.put("isFree", new TableInfo.Column("isFree", "INTEGER", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPreSalesSyllabus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPreSalesSyllabus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPreSalesSyllabus = new TableInfo("pre_sales_syllabus", _columnsPreSalesSyllabus, _foreignKeysPreSalesSyllabus, _indicesPreSalesSyllabus);
        final TableInfo _existingPreSalesSyllabus = TableInfo.read(_db, "pre_sales_syllabus");
        if (! _infoPreSalesSyllabus.equals(_existingPreSalesSyllabus)) {
          return new RoomOpenHelper.ValidationResult(false, "pre_sales_syllabus(com.mobile.newArch.model.room.pre_sales.syllabus.PreSalesSyllabusRoomModel).\n"
                  + " Expected:\n" + _infoPreSalesSyllabus + "\n"
                  + " Found:\n" + _existingPreSalesSyllabus);
        }
        final HashMap<String, TableInfo.Column> _columnsCourseCategory = new HashMap<String, TableInfo.Column>(17);
        _columnsCourseCategory.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 1, null, 1));
        _columnsCourseCategory.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsCourseCategory.put("bannerUrl", new TableInfo.Column("bannerUrl", "TEXT", true, 0, null, 1));
        _columnsCourseCategory.put("hasLvc", new TableInfo.Column("hasLvc", "INTEGER", true, 0, null, 1));
        _columnsCourseCategory.put("elearningId", new TableInfo.Column("elearningId", "INTEGER", true, 0, null, 1));
        _columnsCourseCategory.put("freeCourseSeeAll", new TableInfo.Column("freeCourseSeeAll", "INTEGER", true, 0, null, 1));
        _columnsCourseCategory.put("paidCourseSeeAll", new TableInfo.Column("paidCourseSeeAll", "INTEGER", true, 0, null, 1));
        _columnsCourseCategory.put("pgProgramSeeAll", new TableInfo.Column("pgProgramSeeAll", "INTEGER", true, 0, null, 1));
        _columnsCourseCategory.put("masterProgramsSeeAll", new TableInfo.Column("masterProgramsSeeAll", "INTEGER", true, 0, null, 1));
        _columnsCourseCategory.put("topCourses", new TableInfo.Column("topCourses", "TEXT", false, 0, null, 1));
        _columnsCourseCategory.put("popularVideos", new TableInfo.Column("popularVideos", "TEXT", false, 0, null, 1));
        _columnsCourseCategory.put("freeResources", new TableInfo.Column("freeResources", "TEXT", false, 0, null, 1));
        _columnsCourseCategory.put("freeCourses", new TableInfo.Column("freeCourses", "TEXT", false, 0, null, 1));
        _columnsCourseCategory.put("paidCourses", new TableInfo.Column("paidCourses", "TEXT", false, 0, null, 1));
        _columnsCourseCategory.put("pgPrograms", new TableInfo.Column("pgPrograms", "TEXT", false, 0, null, 1));
        _columnsCourseCategory.put("masterPrograms", new TableInfo.Column("masterPrograms", "TEXT", false, 0, null, 1));
        _columnsCourseCategory.put("contentPartners", new TableInfo.Column("contentPartners", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCourseCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCourseCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCourseCategory = new TableInfo("course_category", _columnsCourseCategory, _foreignKeysCourseCategory, _indicesCourseCategory);
        final TableInfo _existingCourseCategory = TableInfo.read(_db, "course_category");
        if (! _infoCourseCategory.equals(_existingCourseCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "course_category(com.mobile.newArch.model.room.course_category.CourseCategoryRoomModel).\n"
                  + " Expected:\n" + _infoCourseCategory + "\n"
                  + " Found:\n" + _existingCourseCategory);
        }
        final HashMap<String, TableInfo.Column> _columnsSyncProgress = new HashMap<String, TableInfo.Column>(14);
        // id is the AUTOINCREMENT key and carries 1; the other thirteen sync_progress columns
        // carry 0.
        _columnsSyncProgress.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSyncProgress.put("scomId", new TableInfo.Column("scomId", "INTEGER", true, 0, null, 1));
        _columnsSyncProgress.put("sectionId", new TableInfo.Column("sectionId", "INTEGER", true, 0, null, 1));
        _columnsSyncProgress.put("startTime", new TableInfo.Column("startTime", "TEXT", true, 0, null, 1));
        _columnsSyncProgress.put("spendTime", new TableInfo.Column("spendTime", "TEXT", true, 0, null, 1));
        _columnsSyncProgress.put("currentSlideNo", new TableInfo.Column("currentSlideNo", "TEXT", true, 0, null, 1));
        _columnsSyncProgress.put("totalSlides", new TableInfo.Column("totalSlides", "TEXT", true, 0, null, 1));
        _columnsSyncProgress.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsSyncProgress.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 0, null, 1));
        _columnsSyncProgress.put("updatedTimestamp", new TableInfo.Column("updatedTimestamp", "INTEGER", true, 0, null, 1));
        _columnsSyncProgress.put("retryCount", new TableInfo.Column("retryCount", "INTEGER", true, 0, null, 1));
        _columnsSyncProgress.put("flip", new TableInfo.Column("flip", "INTEGER", true, 0, null, 1));
        _columnsSyncProgress.put("oslId", new TableInfo.Column("oslId", "INTEGER", true, 0, null, 1));
        _columnsSyncProgress.put("parentElearningId", new TableInfo.Column("parentElearningId", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSyncProgress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSyncProgress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSyncProgress = new TableInfo("sync_progress", _columnsSyncProgress, _foreignKeysSyncProgress, _indicesSyncProgress);
        final TableInfo _existingSyncProgress = TableInfo.read(_db, "sync_progress");
        if (! _infoSyncProgress.equals(_existingSyncProgress)) {
          return new RoomOpenHelper.ValidationResult(false, "sync_progress(com.mobile.newArch.model.room.SyncProgressRoom).\n"
                  + " Expected:\n" + _infoSyncProgress + "\n"
                  + " Found:\n" + _existingSyncProgress);
        }
        final HashMap<String, TableInfo.Column> _columnsTicketDetails = new HashMap<String, TableInfo.Column>(6);
        _columnsTicketDetails.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsTicketDetails.put("subject", new TableInfo.Column("subject", "TEXT", true, 0, null, 1));
        _columnsTicketDetails.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsTicketDetails.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", true, 0, null, 1));
        _columnsTicketDetails.put("attachmentCount", new TableInfo.Column("attachmentCount", "INTEGER", true, 0, null, 1));
        _columnsTicketDetails.put("statusName", new TableInfo.Column("statusName", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTicketDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTicketDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTicketDetails = new TableInfo("ticket_details", _columnsTicketDetails, _foreignKeysTicketDetails, _indicesTicketDetails);
        final TableInfo _existingTicketDetails = TableInfo.read(_db, "ticket_details");
        if (! _infoTicketDetails.equals(_existingTicketDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "ticket_details(com.mobile.newArch.model.room.help_support.ticket_details.TicketDetailsRoomModel).\n"
                  + " Expected:\n" + _infoTicketDetails + "\n"
                  + " Found:\n" + _existingTicketDetails);
        }
        final HashMap<String, TableInfo.Column> _columnsTicketThread = new HashMap<String, TableInfo.Column>(6);
        _columnsTicketThread.put("attachmentCount", new TableInfo.Column("attachmentCount", "INTEGER", true, 0, null, 1));
        _columnsTicketThread.put("isResponse", new TableInfo.Column("isResponse", "INTEGER", true, 0, null, 1));
        _columnsTicketThread.put("subject", new TableInfo.Column("subject", "TEXT", true, 0, null, 1));
        _columnsTicketThread.put("body", new TableInfo.Column("body", "TEXT", true, 0, null, 1));
        // id carries key position 1 and is also the child column of the foreign key below.
        _columnsTicketThread.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsTicketThread.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTicketThread = new HashSet<TableInfo.ForeignKey>(1);
        // Child and parent column are both id, matching FOREIGN KEY(`id`) REFERENCES
        // `ticket_details`(`id`), with CASCADE on delete.
        _foreignKeysTicketThread.add(new TableInfo.ForeignKey("ticket_details", "CASCADE", "NO ACTION",Arrays.asList("id"),Arrays.asList("id")));
        // No index is expected, because createAllTables creates none for ticket_thread.
        final HashSet<TableInfo.Index> _indicesTicketThread = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTicketThread = new TableInfo("ticket_thread", _columnsTicketThread, _foreignKeysTicketThread, _indicesTicketThread);
        final TableInfo _existingTicketThread = TableInfo.read(_db, "ticket_thread");
        if (! _infoTicketThread.equals(_existingTicketThread)) {
          return new RoomOpenHelper.ValidationResult(false, "ticket_thread(com.mobile.newArch.model.room.help_support.ticket_details.TicketThreadRoomModel).\n"
                  + " Expected:\n" + _infoTicketThread + "\n"
                  + " Found:\n" + _existingTicketThread);
        }
        final HashMap<String, TableInfo.Column> _columnsAllTickets = new HashMap<String, TableInfo.Column>(1);
        _columnsAllTickets.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAllTickets = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAllTickets = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAllTickets = new TableInfo("all_tickets", _columnsAllTickets, _foreignKeysAllTickets, _indicesAllTickets);
        final TableInfo _existingAllTickets = TableInfo.read(_db, "all_tickets");
        if (! _infoAllTickets.equals(_existingAllTickets)) {
          return new RoomOpenHelper.ValidationResult(false, "all_tickets(com.mobile.newArch.model.room.help_support.list_ticket.AllTicketListRoomModel).\n"
                  + " Expected:\n" + _infoAllTickets + "\n"
                  + " Found:\n" + _existingAllTickets);
        }
        final HashMap<String, TableInfo.Column> _columnsTicketItemList = new HashMap<String, TableInfo.Column>(7);
        _columnsTicketItemList.put("foreignId", new TableInfo.Column("foreignId", "INTEGER", true, 0, null, 1));
        _columnsTicketItemList.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsTicketItemList.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", true, 0, null, 1));
        _columnsTicketItemList.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsTicketItemList.put("subject", new TableInfo.Column("subject", "TEXT", true, 0, null, 1));
        _columnsTicketItemList.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsTicketItemList.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTicketItemList = new HashSet<TableInfo.ForeignKey>(1);
        // Here the child and parent columns differ: foreignId in ticket_item_list refers to id in
        // all_tickets, so the two lists are ("foreignId") and ("id").
        _foreignKeysTicketItemList.add(new TableInfo.ForeignKey("all_tickets", "CASCADE", "NO ACTION",Arrays.asList("foreignId"),Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTicketItemList = new HashSet<TableInfo.Index>(1);
        // The expected index covers foreignId, the child column of the key above, not the id key
        // column.
        _indicesTicketItemList.add(new TableInfo.Index("index_ticket_item_list_foreignId", false, Arrays.asList("foreignId"), Arrays.asList("ASC")));
        final TableInfo _infoTicketItemList = new TableInfo("ticket_item_list", _columnsTicketItemList, _foreignKeysTicketItemList, _indicesTicketItemList);
        final TableInfo _existingTicketItemList = TableInfo.read(_db, "ticket_item_list");
        if (! _infoTicketItemList.equals(_existingTicketItemList)) {
          return new RoomOpenHelper.ValidationResult(false, "ticket_item_list(com.mobile.newArch.model.room.help_support.list_ticket.TicketRoomModel).\n"
                  + " Expected:\n" + _infoTicketItemList + "\n"
                  + " Found:\n" + _existingTicketItemList);
        }
        final HashMap<String, TableInfo.Column> _columnsNotificationList = new HashMap<String, TableInfo.Column>(8);
        _columnsNotificationList.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsNotificationList.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsNotificationList.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, 1));
        _columnsNotificationList.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, 1));
        _columnsNotificationList.put("deepLink", new TableInfo.Column("deepLink", "TEXT", true, 0, null, 1));
        _columnsNotificationList.put("isSeen", new TableInfo.Column("isSeen", "INTEGER", true, 0, null, 1));
        _columnsNotificationList.put("isClicked", new TableInfo.Column("isClicked", "INTEGER", true, 0, null, 1));
        _columnsNotificationList.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificationList = new TableInfo("notification_list", _columnsNotificationList, _foreignKeysNotificationList, _indicesNotificationList);
        final TableInfo _existingNotificationList = TableInfo.read(_db, "notification_list");
        if (! _infoNotificationList.equals(_existingNotificationList)) {
          return new RoomOpenHelper.ValidationResult(false, "notification_list(com.mobile.newArch.model.room.NotificationListRoomModel).\n"
                  + " Expected:\n" + _infoNotificationList + "\n"
                  + " Found:\n" + _existingNotificationList);
        }
        final HashMap<String, TableInfo.Column> _columnsCourseShareMessage = new HashMap<String, TableInfo.Column>(2);
        _columnsCourseShareMessage.put("courseId", new TableInfo.Column("courseId", "INTEGER", true, 1, null, 1));
        _columnsCourseShareMessage.put("androidCourseShareMessage", new TableInfo.Column("androidCourseShareMessage", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCourseShareMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCourseShareMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCourseShareMessage = new TableInfo("course_share_message", _columnsCourseShareMessage, _foreignKeysCourseShareMessage, _indicesCourseShareMessage);
        final TableInfo _existingCourseShareMessage = TableInfo.read(_db, "course_share_message");
        if (! _infoCourseShareMessage.equals(_existingCourseShareMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "course_share_message(com.mobile.newArch.model.room.pre_sales.overview.CourseShareMessageRoom).\n"
                  + " Expected:\n" + _infoCourseShareMessage + "\n"
                  + " Found:\n" + _existingCourseShareMessage);
        }
        final HashMap<String, TableInfo.Column> _columnsCountryTable = new HashMap<String, TableInfo.Column>(12);
        _columnsCountryTable.put("countryId", new TableInfo.Column("countryId", "INTEGER", true, 1, null, 1));
        _columnsCountryTable.put("countryName", new TableInfo.Column("countryName", "TEXT", true, 0, null, 1));
        _columnsCountryTable.put("countryCode", new TableInfo.Column("countryCode", "TEXT", true, 0, null, 1));
        _columnsCountryTable.put("callingCode", new TableInfo.Column("callingCode", "INTEGER", true, 0, null, 1));
        _columnsCountryTable.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsCountryTable.put("defaultCityId", new TableInfo.Column("defaultCityId", "INTEGER", true, 0, null, 1));
        _columnsCountryTable.put("currencyCode", new TableInfo.Column("currencyCode", "TEXT", true, 0, null, 1));
        _columnsCountryTable.put("displayOrder", new TableInfo.Column("displayOrder", "INTEGER", true, 0, null, 1));
        _columnsCountryTable.put("isCityActivated", new TableInfo.Column("isCityActivated", "INTEGER", true, 0, null, 1));
        _columnsCountryTable.put("shortCode", new TableInfo.Column("shortCode", "TEXT", true, 0, null, 1));
        _columnsCountryTable.put("timezone", new TableInfo.Column("timezone", "TEXT", true, 0, null, 1));
        _columnsCountryTable.put("flagName", new TableInfo.Column("flagName", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountryTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCountryTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCountryTable = new TableInfo("country_table", _columnsCountryTable, _foreignKeysCountryTable, _indicesCountryTable);
        final TableInfo _existingCountryTable = TableInfo.read(_db, "country_table");
        if (! _infoCountryTable.equals(_existingCountryTable)) {
          return new RoomOpenHelper.ValidationResult(false, "country_table(com.mobile.newArch.model.CountryRoomModel).\n"
                  + " Expected:\n" + _infoCountryTable + "\n"
                  + " Found:\n" + _existingCountryTable);
        }
        final HashMap<String, TableInfo.Column> _columnsSocialConnection = new HashMap<String, TableInfo.Column>(3);
        _columnsSocialConnection.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        // method is the key column, so it carries 1 while title and image carry 0, although title
        // is listed first.
        _columnsSocialConnection.put("method", new TableInfo.Column("method", "TEXT", true, 1, null, 1));
        _columnsSocialConnection.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSocialConnection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSocialConnection = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSocialConnection = new TableInfo("social_connection", _columnsSocialConnection, _foreignKeysSocialConnection, _indicesSocialConnection);
        final TableInfo _existingSocialConnection = TableInfo.read(_db, "social_connection");
        if (! _infoSocialConnection.equals(_existingSocialConnection)) {
          return new RoomOpenHelper.ValidationResult(false, "social_connection(com.mobile.newArch.model.room.SocialConnectionRoom).\n"
                  + " Expected:\n" + _infoSocialConnection + "\n"
                  + " Found:\n" + _existingSocialConnection);
        }
        final HashMap<String, TableInfo.Column> _columnsAllProductsPresales = new HashMap<String, TableInfo.Column>(4);
        _columnsAllProductsPresales.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsAllProductsPresales.put("courses", new TableInfo.Column("courses", "TEXT", true, 0, null, 1));
        _columnsAllProductsPresales.put("masterPrograms", new TableInfo.Column("masterPrograms", "TEXT", true, 0, null, 1));
        _columnsAllProductsPresales.put("pgPrograms", new TableInfo.Column("pgPrograms", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAllProductsPresales = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAllProductsPresales = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAllProductsPresales = new TableInfo("all_products_presales", _columnsAllProductsPresales, _foreignKeysAllProductsPresales, _indicesAllProductsPresales);
        final TableInfo _existingAllProductsPresales = TableInfo.read(_db, "all_products_presales");
        if (! _infoAllProductsPresales.equals(_existingAllProductsPresales)) {
          return new RoomOpenHelper.ValidationResult(false, "all_products_presales(com.mobile.newArch.model.room.all_courses.AllCoursesAndProgramsRoomList).\n"
                  + " Expected:\n" + _infoAllProductsPresales + "\n"
                  + " Found:\n" + _existingAllProductsPresales);
        }
        final HashMap<String, TableInfo.Column> _columnsHomeWidgetCertifiedCourse = new HashMap<String, TableInfo.Column>(3);
        _columnsHomeWidgetCertifiedCourse.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsHomeWidgetCertifiedCourse.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsHomeWidgetCertifiedCourse.put("cards", new TableInfo.Column("cards", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeWidgetCertifiedCourse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomeWidgetCertifiedCourse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeWidgetCertifiedCourse = new TableInfo("home_widget_certified_course", _columnsHomeWidgetCertifiedCourse, _foreignKeysHomeWidgetCertifiedCourse, _indicesHomeWidgetCertifiedCourse);
        final TableInfo _existingHomeWidgetCertifiedCourse = TableInfo.read(_db, "home_widget_certified_course");
        if (! _infoHomeWidgetCertifiedCourse.equals(_existingHomeWidgetCertifiedCourse)) {
          return new RoomOpenHelper.ValidationResult(false, "home_widget_certified_course(com.mobile.newArch.model.room.home.HomeCertifiedWidgetRoom).\n"
                  + " Expected:\n" + _infoHomeWidgetCertifiedCourse + "\n"
                  + " Found:\n" + _existingHomeWidgetCertifiedCourse);
        }
        final HashMap<String, TableInfo.Column> _columnsPopularArticle = new HashMap<String, TableInfo.Column>(2);
        _columnsPopularArticle.put("pageNumber", new TableInfo.Column("pageNumber", "INTEGER", true, 1, null, 1));
        _columnsPopularArticle.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPopularArticle = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPopularArticle = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPopularArticle = new TableInfo("popular_article", _columnsPopularArticle, _foreignKeysPopularArticle, _indicesPopularArticle);
        final TableInfo _existingPopularArticle = TableInfo.read(_db, "popular_article");
        if (! _infoPopularArticle.equals(_existingPopularArticle)) {
          return new RoomOpenHelper.ValidationResult(false, "popular_article(com.mobile.newArch.model.room.popular_resources.PopularArticlesRoomModel).\n"
                  + " Expected:\n" + _infoPopularArticle + "\n"
                  + " Found:\n" + _existingPopularArticle);
        }
        final HashMap<String, TableInfo.Column> _columnsPopularEbook = new HashMap<String, TableInfo.Column>(2);
        _columnsPopularEbook.put("pageNumber", new TableInfo.Column("pageNumber", "INTEGER", true, 1, null, 1));
        _columnsPopularEbook.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPopularEbook = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPopularEbook = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPopularEbook = new TableInfo("popular_ebook", _columnsPopularEbook, _foreignKeysPopularEbook, _indicesPopularEbook);
        final TableInfo _existingPopularEbook = TableInfo.read(_db, "popular_ebook");
        if (! _infoPopularEbook.equals(_existingPopularEbook)) {
          return new RoomOpenHelper.ValidationResult(false, "popular_ebook(com.mobile.newArch.model.room.popular_resources.PopularEbookRoomModel).\n"
                  + " Expected:\n" + _infoPopularEbook + "\n"
                  + " Found:\n" + _existingPopularEbook);
        }
        final HashMap<String, TableInfo.Column> _columnsLmsProgramHolder = new HashMap<String, TableInfo.Column>(4);
        _columnsLmsProgramHolder.put("lmsProductType", new TableInfo.Column("lmsProductType", "INTEGER", true, 1, null, 1));
        _columnsLmsProgramHolder.put("programs", new TableInfo.Column("programs", "TEXT", true, 0, null, 1));
        _columnsLmsProgramHolder.put("showPaidReferAndEarn", new TableInfo.Column("showPaidReferAndEarn", "INTEGER", true, 0, null, 1));
        _columnsLmsProgramHolder.put("paidReferralInfo", new TableInfo.Column("paidReferralInfo", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLmsProgramHolder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLmsProgramHolder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLmsProgramHolder = new TableInfo("lms_program_holder", _columnsLmsProgramHolder, _foreignKeysLmsProgramHolder, _indicesLmsProgramHolder);
        final TableInfo _existingLmsProgramHolder = TableInfo.read(_db, "lms_program_holder");
        if (! _infoLmsProgramHolder.equals(_existingLmsProgramHolder)) {
          return new RoomOpenHelper.ValidationResult(false, "lms_program_holder(com.mobile.newArch.model.room.my_courses.mp_clp_pg.MyCoursesProgramHolderRoomModel).\n"
                  + " Expected:\n" + _infoLmsProgramHolder + "\n"
                  + " Found:\n" + _existingLmsProgramHolder);
        }
        final HashMap<String, TableInfo.Column> _columnsLmsProgramsCourseList = new HashMap<String, TableInfo.Column>(4);
        _columnsLmsProgramsCourseList.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsLmsProgramsCourseList.put("lmsProductType", new TableInfo.Column("lmsProductType", "INTEGER", true, 0, null, 1));
        _columnsLmsProgramsCourseList.put("mpInfo", new TableInfo.Column("mpInfo", "TEXT", false, 0, null, 1));
        _columnsLmsProgramsCourseList.put("pgInfo", new TableInfo.Column("pgInfo", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLmsProgramsCourseList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLmsProgramsCourseList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLmsProgramsCourseList = new TableInfo("lms_programs_course_list", _columnsLmsProgramsCourseList, _foreignKeysLmsProgramsCourseList, _indicesLmsProgramsCourseList);
        final TableInfo _existingLmsProgramsCourseList = TableInfo.read(_db, "lms_programs_course_list");
        if (! _infoLmsProgramsCourseList.equals(_existingLmsProgramsCourseList)) {
          return new RoomOpenHelper.ValidationResult(false, "lms_programs_course_list(com.mobile.newArch.model.room.lms_programs.ProgramsCourseListMetadataRoom).\n"
                  + " Expected:\n" + _infoLmsProgramsCourseList + "\n"
                  + " Found:\n" + _existingLmsProgramsCourseList);
        }
        final HashMap<String, TableInfo.Column> _columnsVideoNudge = new HashMap<String, TableInfo.Column>(6);
        _columnsVideoNudge.put("elearningId", new TableInfo.Column("elearningId", "INTEGER", true, 1, null, 1));
        _columnsVideoNudge.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
        _columnsVideoNudge.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        _columnsVideoNudge.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, 1));
        _columnsVideoNudge.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
        _columnsVideoNudge.put("isShown", new TableInfo.Column("isShown", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoNudge = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoNudge = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoNudge = new TableInfo("video_nudge", _columnsVideoNudge, _foreignKeysVideoNudge, _indicesVideoNudge);
        final TableInfo _existingVideoNudge = TableInfo.read(_db, "video_nudge");
        if (! _infoVideoNudge.equals(_existingVideoNudge)) {
          return new RoomOpenHelper.ValidationResult(false, "video_nudge(com.mobile.newArch.model.room.nudge.NudgeRoomModel).\n"
                  + " Expected:\n" + _infoVideoNudge + "\n"
                  + " Found:\n" + _existingVideoNudge);
        }
        final HashMap<String, TableInfo.Column> _columnsLearningStats = new HashMap<String, TableInfo.Column>(10);
        // id is the only NOT NULL column expected in learning_stats; the remaining nine entries
        // all pass false.
        _columnsLearningStats.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsLearningStats.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsLearningStats.put("currentTimestamp", new TableInfo.Column("currentTimestamp", "INTEGER", false, 0, null, 1));
        _columnsLearningStats.put("dayLearnedTime", new TableInfo.Column("dayLearnedTime", "INTEGER", false, 0, null, 1));
        _columnsLearningStats.put("totalLearnedTime", new TableInfo.Column("totalLearnedTime", "INTEGER", false, 0, null, 1));
        _columnsLearningStats.put("tempTotalLearnedTime", new TableInfo.Column("tempTotalLearnedTime", "INTEGER", false, 0, null, 1));
        _columnsLearningStats.put("messages", new TableInfo.Column("messages", "TEXT", false, 0, null, 1));
        _columnsLearningStats.put("statistics", new TableInfo.Column("statistics", "TEXT", false, 0, null, 1));
        _columnsLearningStats.put("quizAccuracyTimeStamp", new TableInfo.Column("quizAccuracyTimeStamp", "INTEGER", false, 0, null, 1));
        _columnsLearningStats.put("shareInfo", new TableInfo.Column("shareInfo", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLearningStats = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLearningStats = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLearningStats = new TableInfo("learning_stats", _columnsLearningStats, _foreignKeysLearningStats, _indicesLearningStats);
        final TableInfo _existingLearningStats = TableInfo.read(_db, "learning_stats");
        if (! _infoLearningStats.equals(_existingLearningStats)) {
          return new RoomOpenHelper.ValidationResult(false, "learning_stats(com.mobile.newArch.model.room.my_courses.osl.LearningStatsRoomModel).\n"
                  + " Expected:\n" + _infoLearningStats + "\n"
                  + " Found:\n" + _existingLearningStats);
        }
        final HashMap<String, TableInfo.Column> _columnsSkillupBytesPersonalised = new HashMap<String, TableInfo.Column>(9);
        _columnsSkillupBytesPersonalised.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSkillupBytesPersonalised.put("youtubeId", new TableInfo.Column("youtubeId", "TEXT", false, 0, null, 1));
        _columnsSkillupBytesPersonalised.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsSkillupBytesPersonalised.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsSkillupBytesPersonalised.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", false, 0, null, 1));
        _columnsSkillupBytesPersonalised.put("engagementScore", new TableInfo.Column("engagementScore", "REAL", true, 0, null, 1));
        _columnsSkillupBytesPersonalised.put("addedDate", new TableInfo.Column("addedDate", "INTEGER", true, 0, null, 1));
        _columnsSkillupBytesPersonalised.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
        _columnsSkillupBytesPersonalised.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSkillupBytesPersonalised = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSkillupBytesPersonalised = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSkillupBytesPersonalised = new TableInfo("skillup_bytes_personalised", _columnsSkillupBytesPersonalised, _foreignKeysSkillupBytesPersonalised, _indicesSkillupBytesPersonalised);
        final TableInfo _existingSkillupBytesPersonalised = TableInfo.read(_db, "skillup_bytes_personalised");
        if (! _infoSkillupBytesPersonalised.equals(_existingSkillupBytesPersonalised)) {
          return new RoomOpenHelper.ValidationResult(false, "skillup_bytes_personalised(com.mobile.newArch.model.room.skillup_bytes_personalize.PersonalisedSkillUpBytesRoomModel).\n"
                  + " Expected:\n" + _infoSkillupBytesPersonalised + "\n"
                  + " Found:\n" + _existingSkillupBytesPersonalised);
        }
        final HashMap<String, TableInfo.Column> _columnsOslComponents = new HashMap<String, TableInfo.Column>(11);
        _columnsOslComponents.put("componentId", new TableInfo.Column("componentId", "INTEGER", true, 1, null, 1));
        _columnsOslComponents.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsOslComponents.put("componentType", new TableInfo.Column("componentType", "TEXT", true, 0, null, 1));
        _columnsOslComponents.put("orderId", new TableInfo.Column("orderId", "INTEGER", true, 0, null, 1));
        _columnsOslComponents.put("isLastLearnt", new TableInfo.Column("isLastLearnt", "INTEGER", true, 0, null, 1));
        _columnsOslComponents.put("subtitle", new TableInfo.Column("subtitle", "TEXT", true, 0, null, 1));
        _columnsOslComponents.put("elearningId", new TableInfo.Column("elearningId", "INTEGER", true, 0, null, 1));
        _columnsOslComponents.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1));
        _columnsOslComponents.put("testType", new TableInfo.Column("testType", "TEXT", true, 0, null, 1));
        _columnsOslComponents.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
        _columnsOslComponents.put("testDetails", new TableInfo.Column("testDetails", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOslComponents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOslComponents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOslComponents = new TableInfo("osl_components", _columnsOslComponents, _foreignKeysOslComponents, _indicesOslComponents);
        final TableInfo _existingOslComponents = TableInfo.read(_db, "osl_components");
        if (! _infoOslComponents.equals(_existingOslComponents)) {
          return new RoomOpenHelper.ValidationResult(false, "osl_components(com.mobile.newArch.model.room.osl_component.OslComponentRoom).\n"
                  + " Expected:\n" + _infoOslComponents + "\n"
                  + " Found:\n" + _existingOslComponents);
        }
        final HashMap<String, TableInfo.Column> _columnsRecommendedPgProgram = new HashMap<String, TableInfo.Column>(20);
        _columnsRecommendedPgProgram.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0, null, 1));
        _columnsRecommendedPgProgram.put("categoryTitle", new TableInfo.Column("categoryTitle", "TEXT", true, 0, null, 1));
        _columnsRecommendedPgProgram.put("courses", new TableInfo.Column("courses", "INTEGER", true, 0, null, 1));
        _columnsRecommendedPgProgram.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, 1));
        _columnsRecommendedPgProgram.put("currencySymbol", new TableInfo.Column("currencySymbol", "TEXT", true, 0, null, 1));
        _columnsRecommendedPgProgram.put("discountedPrice", new TableInfo.Column("discountedPrice", "REAL", true, 0, null, 1));
        // id is listed seventh yet still carries key position 1. A column's place in the map has
        // no effect; only the name and the numbers count.
        _columnsRecommendedPgProgram.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRecommendedPgProgram.put("learners", new TableInfo.Column("learners", "INTEGER", true, 0, null, 1));
        _columnsRecommendedPgProgram.put("originalPrice", new TableInfo.Column("originalPrice", "REAL", true, 0, null, 1));
        _columnsRecommendedPgProgram.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
        _columnsRecommendedPgProgram.put("rating", new TableInfo.Column("rating", "REAL", true, 0, null, 1));
        _columnsRecommendedPgProgram.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsRecommendedPgProgram.put("totalMonths", new TableInfo.Column("totalMonths", "INTEGER", true, 0, null, 1));
        _columnsRecommendedPgProgram.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, 1));
        _columnsRecommendedPgProgram.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsRecommendedPgProgram.put("logo", new TableInfo.Column("logo", "TEXT", true, 0, null, 1));
        _columnsRecommendedPgProgram.put("bannerImage", new TableInfo.Column("bannerImage", "TEXT", true, 0, null, 1));
        _columnsRecommendedPgProgram.put("cohortDate", new TableInfo.Column("cohortDate", "INTEGER", true, 0, null, 1));
        _columnsRecommendedPgProgram.put("squareLogo", new TableInfo.Column("squareLogo", "TEXT", true, 0, null, 1));
        _columnsRecommendedPgProgram.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecommendedPgProgram = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecommendedPgProgram = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecommendedPgProgram = new TableInfo("recommended_pg_program", _columnsRecommendedPgProgram, _foreignKeysRecommendedPgProgram, _indicesRecommendedPgProgram);
        final TableInfo _existingRecommendedPgProgram = TableInfo.read(_db, "recommended_pg_program");
        if (! _infoRecommendedPgProgram.equals(_existingRecommendedPgProgram)) {
          return new RoomOpenHelper.ValidationResult(false, "recommended_pg_program(com.mobile.newArch.model.network.home.RecommendedPgProgram).\n"
                  + " Expected:\n" + _infoRecommendedPgProgram + "\n"
                  + " Found:\n" + _existingRecommendedPgProgram);
        }
        final HashMap<String, TableInfo.Column> _columnsRecommendedMpProgram = new HashMap<String, TableInfo.Column>(20);
        _columnsRecommendedMpProgram.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0, null, 1));
        _columnsRecommendedMpProgram.put("categoryTitle", new TableInfo.Column("categoryTitle", "TEXT", true, 0, null, 1));
        _columnsRecommendedMpProgram.put("courses", new TableInfo.Column("courses", "INTEGER", true, 0, null, 1));
        _columnsRecommendedMpProgram.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, 1));
        _columnsRecommendedMpProgram.put("currencySymbol", new TableInfo.Column("currencySymbol", "TEXT", true, 0, null, 1));
        _columnsRecommendedMpProgram.put("discountedPrice", new TableInfo.Column("discountedPrice", "REAL", true, 0, null, 1));
        _columnsRecommendedMpProgram.put("features", new TableInfo.Column("features", "TEXT", true, 0, null, 1));
        _columnsRecommendedMpProgram.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRecommendedMpProgram.put("learners", new TableInfo.Column("learners", "INTEGER", true, 0, null, 1));
        _columnsRecommendedMpProgram.put("originalPrice", new TableInfo.Column("originalPrice", "REAL", true, 0, null, 1));
        _columnsRecommendedMpProgram.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
        _columnsRecommendedMpProgram.put("rating", new TableInfo.Column("rating", "REAL", true, 0, null, 1));
        _columnsRecommendedMpProgram.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsRecommendedMpProgram.put("totalMonths", new TableInfo.Column("totalMonths", "INTEGER", true, 0, null, 1));
        _columnsRecommendedMpProgram.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, 1));
        _columnsRecommendedMpProgram.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsRecommendedMpProgram.put("logo", new TableInfo.Column("logo", "TEXT", true, 0, null, 1));
        _columnsRecommendedMpProgram.put("bannerImage", new TableInfo.Column("bannerImage", "TEXT", true, 0, null, 1));
        _columnsRecommendedMpProgram.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", true, 0, null, 1));
        _columnsRecommendedMpProgram.put("contactUsInfo", new TableInfo.Column("contactUsInfo", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecommendedMpProgram = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecommendedMpProgram = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecommendedMpProgram = new TableInfo("recommended_mp_program", _columnsRecommendedMpProgram, _foreignKeysRecommendedMpProgram, _indicesRecommendedMpProgram);
        final TableInfo _existingRecommendedMpProgram = TableInfo.read(_db, "recommended_mp_program");
        if (! _infoRecommendedMpProgram.equals(_existingRecommendedMpProgram)) {
          return new RoomOpenHelper.ValidationResult(false, "recommended_mp_program(com.mobile.newArch.model.network.home.RecommendedMpProgram).\n"
                  + " Expected:\n" + _infoRecommendedMpProgram + "\n"
                  + " Found:\n" + _existingRecommendedMpProgram);
        }
        final HashMap<String, TableInfo.Column> _columnsProjects = new HashMap<String, TableInfo.Column>(9);
        // projects.id is the one key column expected to be nullable (false), matching its CREATE
        // statement, which lacks NOT NULL. Adding NOT NULL there would require true here.
        _columnsProjects.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsProjects.put("elearningId", new TableInfo.Column("elearningId", "INTEGER", true, 0, null, 1));
        _columnsProjects.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsProjects.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, 1));
        _columnsProjects.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
        _columnsProjects.put("projectId", new TableInfo.Column("projectId", "TEXT", false, 0, null, 1));
        _columnsProjects.put("maxAllowedAttempts", new TableInfo.Column("maxAllowedAttempts", "INTEGER", true, 0, null, 1));
        _columnsProjects.put("attemptsCount", new TableInfo.Column("attemptsCount", "INTEGER", true, 0, null, 1));
        _columnsProjects.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProjects = new HashSet<TableInfo.ForeignKey>(1);
        // Same NO ACTION pair as simulation_test, pointing projects.elearningId at
        // syllabus.elearningId.
        _foreignKeysProjects.add(new TableInfo.ForeignKey("syllabus", "NO ACTION", "NO ACTION",Arrays.asList("elearningId"),Arrays.asList("elearningId")));
        final HashSet<TableInfo.Index> _indicesProjects = new HashSet<TableInfo.Index>(1);
        // Expected child-column index for the projects key, matching index_projects_elearningId in
        // createAllTables.
        _indicesProjects.add(new TableInfo.Index("index_projects_elearningId", false, Arrays.asList("elearningId"), Arrays.asList("ASC")));
        final TableInfo _infoProjects = new TableInfo("projects", _columnsProjects, _foreignKeysProjects, _indicesProjects);
        final TableInfo _existingProjects = TableInfo.read(_db, "projects");
        if (! _infoProjects.equals(_existingProjects)) {
          return new RoomOpenHelper.ValidationResult(false, "projects(com.mobile.newArch.model.room.syllabus.ProjectsRoom).\n"
                  + " Expected:\n" + _infoProjects + "\n"
                  + " Found:\n" + _existingProjects);
        }
        final HashMap<String, TableInfo.Column> _columnsOnboardingRecommendations = new HashMap<String, TableInfo.Column>(8);
        // localId carries key position 1, matching the AUTOINCREMENT column of
        // onboarding_recommendations.
        _columnsOnboardingRecommendations.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1, null, 1));
        _columnsOnboardingRecommendations.put("categories", new TableInfo.Column("categories", "TEXT", false, 0, null, 1));
        _columnsOnboardingRecommendations.put("max", new TableInfo.Column("max", "INTEGER", false, 0, null, 1));
        _columnsOnboardingRecommendations.put("min", new TableInfo.Column("min", "INTEGER", false, 0, null, 1));
        _columnsOnboardingRecommendations.put("question", new TableInfo.Column("question", "TEXT", false, 0, null, 1));
        _columnsOnboardingRecommendations.put("questionType", new TableInfo.Column("questionType", "TEXT", false, 0, null, 1));
        _columnsOnboardingRecommendations.put("subTitle", new TableInfo.Column("subTitle", "TEXT", false, 0, null, 1));
        _columnsOnboardingRecommendations.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOnboardingRecommendations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOnboardingRecommendations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOnboardingRecommendations = new TableInfo("onboarding_recommendations", _columnsOnboardingRecommendations, _foreignKeysOnboardingRecommendations, _indicesOnboardingRecommendations);
        final TableInfo _existingOnboardingRecommendations = TableInfo.read(_db, "onboarding_recommendations");
        if (! _infoOnboardingRecommendations.equals(_existingOnboardingRecommendations)) {
          return new RoomOpenHelper.ValidationResult(false, "onboarding_recommendations(com.mobile.compose.network.response.OnboardingRecommendationsResponse).\n"
                  + " Expected:\n" + _infoOnboardingRecommendations + "\n"
                  + " Found:\n" + _existingOnboardingRecommendations);
        }
        final HashMap<String, TableInfo.Column> _columnsLearningTrack = new HashMap<String, TableInfo.Column>(2);
        // elearningId is the key of learning_track and carries 1; response is NOT NULL with no
        // default.
        _columnsLearningTrack.put("elearningId", new TableInfo.Column("elearningId", "INTEGER", true, 1, null, 1));
        _columnsLearningTrack.put("response", new TableInfo.Column("response", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLearningTrack = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLearningTrack = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLearningTrack = new TableInfo("learning_track", _columnsLearningTrack, _foreignKeysLearningTrack, _indicesLearningTrack);
        final TableInfo _existingLearningTrack = TableInfo.read(_db, "learning_track");
        if (! _infoLearningTrack.equals(_existingLearningTrack)) {
          return new RoomOpenHelper.ValidationResult(false, "learning_track(com.mobile.compose.db.entity.LearningTrackEntity).\n"
                  + " Expected:\n" + _infoLearningTrack + "\n"
                  + " Found:\n" + _existingLearningTrack);
        }
        // Reached only when all 43 descriptions matched; the message is null because there is
        // nothing to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f46d3021a4e3b5229b20f3415ed4fd02", "de952cc0f8538ca776b790af57cfe63c");
    // Packs the context, the database name from the configuration, and the RoomOpenHelper as
    // callback. The callback is what links the factory's helper back to the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelper).build();
    // The factory comes from the configuration, so whoever built the configuration chooses the
    // kind of helper. The helper is returned unopened, and the delegate's steps run only when the
    // database is first opened through it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }


  // Returns answerDao, filling it with a gl.d built on this database the first time. If that
  // constructor throws, nothing is stored, the exception reaches the caller, and a later call
  // tries again. The same holds for every getter below.
  @Override
  public com.microsoft.clarity.gl.c getTagDao() {
    // Unlocked fast path. Once the field is non-null it never changes, so later calls return it
    // without taking the monitor.
    if (answerDao != null) {
      return answerDao;
    } else {
      // Locks on this instance, the same monitor every getter here uses, so first calls for
      // different DAOs wait for each other briefly.
      synchronized(this) {
        // Rechecked under the lock. If threads A and B both saw null above, A builds the object,
        // and B, entering after A, finds it set and returns A's object instead of building a
        // second.
        if(answerDao == null) {
          // The field is volatile, so a thread that later reads it as non-null also sees the
          // object fully constructed.
          answerDao = new com.microsoft.clarity.gl.d(this);
        }
        return answerDao;
      }
    }
  }

  // Fills progressDao with an h1 on first use. The field name and the method name differ, so trace
  // this getter by progressDao.
  @Override
  public g1 getMediaDao() {
    if (progressDao != null) {
      return progressDao;
    } else {
      synchronized(this) {
        if(progressDao == null) {
          progressDao = new h1(this);
        }
        return progressDao;
      }
    }
  }

  // Caches a ua0.d in practiceDao on first use and returns that same object on every later call.
  @Override
  public com.microsoft.clarity.ua0.c getLinkDao() {
    if (practiceDao != null) {
      return practiceDao;
    } else {
      synchronized(this) {
        if(practiceDao == null) {
          practiceDao = new com.microsoft.clarity.ua0.d(this);
        }
        return practiceDao;
      }
    }
  }

  // Backed by videoDao, not by a field named after ratings. The stored object is a cb0.c created
  // with this database.
  @Override
  public com.microsoft.clarity.cb0.b getRatingDao() {
    if (videoDao != null) {
      return videoDao;
    } else {
      synchronized(this) {
        if(videoDao == null) {
          videoDao = new com.microsoft.clarity.cb0.c(this);
        }
        return videoDao;
      }
    }
  }

  // Returns a new empty list whatever map is passed in, so the argument is never read and no
  // automatic migration is offered for this schema.
  @Override
  public List getAutoMigrations(Map autoMigrationSpecsMap) {
    return new ArrayList<>();
  }

  // Returns classDao, creating a gl.f with this database on the first request.
  @Override
  public com.microsoft.clarity.gl.e getResumeDao() {
    if (classDao != null) {
      return classDao;
    } else {
      synchronized(this) {
        if(classDao == null) {
          classDao = new com.microsoft.clarity.gl.f(this);
        }
        return classDao;
      }
    }
  }

  // Backed by quizDao. The first call stores a gl.n1 built on this database.
  @Override
  public m1 getFavoriteDao() {
    if (quizDao != null) {
      return quizDao;
    } else {
      synchronized(this) {
        if(quizDao == null) {
          quizDao = new com.microsoft.clarity.gl.n1(this);
        }
        return quizDao;
      }
    }
  }

  // Stores a ua0.f in noticeDao on the first call; later calls return it without locking.
  @Override
  public com.microsoft.clarity.ua0.e getReviewDao() {
    if (noticeDao != null) {
      return noticeDao;
    } else {
      synchronized(this) {
        if(noticeDao == null) {
          noticeDao = new com.microsoft.clarity.ua0.f(this);
        }
        return noticeDao;
      }
    }
  }

  // Uses syncDao as its cache and creates an ab0.c in it once.
  @Override
  public com.microsoft.clarity.ab0.b getAssessmentDao() {
    if (syncDao != null) {
      return syncDao;
    } else {
      synchronized(this) {
        if(syncDao == null) {
          syncDao = new com.microsoft.clarity.ab0.c(this);
        }
        return syncDao;
      }
    }
  }

  // Uses assignmentDao; the cached object is an xa0.c built with this database.
  @Override
  public com.microsoft.clarity.xa0.b getMilestoneDao() {
    if (assignmentDao != null) {
      return assignmentDao;
    } else {
      synchronized(this) {
        if(assignmentDao == null) {
          assignmentDao = new com.microsoft.clarity.xa0.c(this);
        }
        return assignmentDao;
      }
    }
  }

  // Cached in lessonDao, which holds a j1 after the first call. It is unrelated to the app.core
  // LessonDao returned by getLessonDao.
  @Override
  public i1 getInviteDao() {
    if (lessonDao != null) {
      return lessonDao;
    } else {
      synchronized(this) {
        if(lessonDao == null) {
          lessonDao = new j1(this);
        }
        return lessonDao;
      }
    }
  }

  // Cached in bookmarkDao, not videoDao; videoDao belongs to getRatingDao. The first call stores a
  // j.
  @Override
  public i getVideoDao() {
    if (bookmarkDao != null) {
      return bookmarkDao;
    } else {
      synchronized(this) {
        if(bookmarkDao == null) {
          bookmarkDao = new j(this);
        }
        return bookmarkDao;
      }
    }
  }

  // Cached in certificateDao, which receives a bb0.c on first use. getCertificateDao uses the
  // separate _certificateDao field.
  @Override
  public com.microsoft.clarity.bb0.b getChatDao() {
    if (certificateDao != null) {
      return certificateDao;
    } else {
      synchronized(this) {
        if(certificateDao == null) {
          certificateDao = new com.microsoft.clarity.bb0.c(this);
        }
        return certificateDao;
      }
    }
  }

  // Cached in downloadDao_Impl despite the name; it holds a ua0.h built with this database.
  @Override
  public g getDocumentDao() {
    if (downloadDao_Impl != null) {
      return downloadDao_Impl;
    } else {
      synchronized(this) {
        if(downloadDao_Impl == null) {
          downloadDao_Impl = new com.microsoft.clarity.ua0.h(this);
        }
        return downloadDao_Impl;
      }
    }
  }

  // Cached in examDao; the first call stores an l1 and later calls return it.
  @Override
  public k1 getSubmissionDao() {
    if (examDao != null) {
      return examDao;
    } else {
      synchronized(this) {
        if(examDao == null) {
          examDao = new l1(this);
        }
        return examDao;
      }
    }
  }

  // Cached in enrollmentDao; the first call stores a gl.l built with this database.
  @Override
  public com.microsoft.clarity.gl.k getTranscriptDao() {
    if (enrollmentDao != null) {
      return enrollmentDao;
    } else {
      synchronized(this) {
        if(enrollmentDao == null) {
          enrollmentDao = new l(this);
        }
        return enrollmentDao;
      }
    }
  }

  // Cached in timeDao. The first call stores a z0 built on this instance; getCouponDao uses
  // alertDao instead.
  @Override
  public y0 getAlertDao() {
    if (timeDao != null) {
      return timeDao;
    } else {
      synchronized(this) {
        if(timeDao == null) {
          timeDao = new z0(this);
        }
        return timeDao;
      }
    }
  }

  /**
   * Returns a new, empty set on every call. Together with the empty list from getAutoMigrations, this class
   * supplies no auto-migration specs.
   */
  @Override
  public Set getRequiredAutoMigrationSpecs() {
    // A fresh set is made on each call, so a caller that changes the returned set does not affect
    // later results.
    final HashSet _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  // Cached in questionDao; the first call stores a ua0.j built with this database.
  @Override
  public com.microsoft.clarity.ua0.i getGradeDao() {
    if (questionDao != null) {
      return questionDao;
    } else {
      synchronized(this) {
        if(questionDao == null) {
          questionDao = new com.microsoft.clarity.ua0.j(this);
        }
        return questionDao;
      }
    }
  }

  // Cached in moduleDao; the first call stores a ua0.b1 built with this database.
  @Override
  public com.microsoft.clarity.ua0.a1 getAvatarDao() {
    if (moduleDao != null) {
      return moduleDao;
    } else {
      synchronized(this) {
        if(moduleDao == null) {
          moduleDao = new com.microsoft.clarity.ua0.b1(this);
        }
        return moduleDao;
      }
    }
  }

  // Builds a new map on every call, keyed by class objects. Room's base class reads this map to
  // learn, for each DAO type used as a key, which type converters that DAO needs. Each value is
  // whatever the static call on the paired class returns. The map does no checking of its own, and
  // a class put twice would keep only its later value.
  @Override
  protected Map getRequiredTypeConverters() {
    final HashMap _typeConvertersMap = new HashMap<>();
    _typeConvertersMap.put(com.microsoft.clarity.ya0.c.class, com.microsoft.clarity.ya0.d.V0());
    _typeConvertersMap.put(com.microsoft.clarity.za0.c.class, com.microsoft.clarity.za0.d.W0());
    _typeConvertersMap.put(w.class, com.microsoft.clarity.ua0.x.W0());
    _typeConvertersMap.put(m.class, n.W0());
    _typeConvertersMap.put(k.class, com.microsoft.clarity.ua0.l.W0());
    _typeConvertersMap.put(com.microsoft.clarity.ua0.q.class, com.microsoft.clarity.ua0.r.W0());
    _typeConvertersMap.put(com.microsoft.clarity.ua0.y.class, com.microsoft.clarity.ua0.z.V0());
    _typeConvertersMap.put(com.microsoft.clarity.ab0.b.class, com.microsoft.clarity.ab0.c.W0());
    _typeConvertersMap.put(com.microsoft.clarity.cb0.b.class, com.microsoft.clarity.cb0.c.W0());
    _typeConvertersMap.put(com.microsoft.clarity.bb0.b.class, com.microsoft.clarity.bb0.c.W0());
    _typeConvertersMap.put(com.microsoft.clarity.ua0.a1.class, com.microsoft.clarity.ua0.b1.W0());
    _typeConvertersMap.put(com.microsoft.clarity.xa0.b.class, com.microsoft.clarity.xa0.c.W0());
    _typeConvertersMap.put(com.microsoft.clarity.ua0.o.class, p.W0());
    _typeConvertersMap.put(u0.class, com.microsoft.clarity.ua0.v0.W0());
    _typeConvertersMap.put(w0.class, com.microsoft.clarity.ua0.x0.W0());
    _typeConvertersMap.put(com.microsoft.clarity.ua0.s0.class, com.microsoft.clarity.ua0.t0.V0());
    _typeConvertersMap.put(com.microsoft.clarity.ua0.u.class, v.W0());
    _typeConvertersMap.put(com.microsoft.clarity.ua0.s.class, com.microsoft.clarity.ua0.t.W0());
    _typeConvertersMap.put(com.microsoft.clarity.ua0.q0.class, r0.W0());
    _typeConvertersMap.put(com.microsoft.clarity.ua0.i0.class, com.microsoft.clarity.ua0.j0.W0());
    _typeConvertersMap.put(com.microsoft.clarity.ua0.g0.class, com.microsoft.clarity.ua0.h0.W0());
    _typeConvertersMap.put(com.microsoft.clarity.ua0.a0.class, com.microsoft.clarity.ua0.b0.W0());
    _typeConvertersMap.put(com.microsoft.clarity.ua0.g1.class, com.microsoft.clarity.ua0.h1.W0());
    _typeConvertersMap.put(com.microsoft.clarity.ua0.e0.class, com.microsoft.clarity.ua0.f0.V0());
    _typeConvertersMap.put(com.microsoft.clarity.ua0.q1.class, r1.V0());
    _typeConvertersMap.put(com.microsoft.clarity.ua0.c1.class, com.microsoft.clarity.ua0.d1.W0());
    _typeConvertersMap.put(com.microsoft.clarity.ua0.i.class, com.microsoft.clarity.ua0.j.V0());
    _typeConvertersMap.put(com.microsoft.clarity.ua0.c.class, com.microsoft.clarity.ua0.d.V0());
    _typeConvertersMap.put(com.microsoft.clarity.ua0.i1.class, com.microsoft.clarity.ua0.j1.V0());
    _typeConvertersMap.put(com.microsoft.clarity.ua0.o1.class, p1.V0());
    _typeConvertersMap.put(com.microsoft.clarity.ua0.k1.class, com.microsoft.clarity.ua0.l1.W0());
    _typeConvertersMap.put(com.microsoft.clarity.ua0.a.class, com.microsoft.clarity.ua0.b.W0());
    _typeConvertersMap.put(com.microsoft.clarity.ua0.m1.class, n1.V0());
    _typeConvertersMap.put(com.microsoft.clarity.ua0.k0.class, com.microsoft.clarity.ua0.l0.W0());
    _typeConvertersMap.put(g.class, com.microsoft.clarity.ua0.h.W0());
    _typeConvertersMap.put(com.microsoft.clarity.ua0.e.class, com.microsoft.clarity.ua0.f.W0());
    _typeConvertersMap.put(com.microsoft.clarity.ua0.e1.class, com.microsoft.clarity.ua0.f1.V0());
    _typeConvertersMap.put(com.microsoft.clarity.ua0.m0.class, n0.V0());
    _typeConvertersMap.put(c0.class, com.microsoft.clarity.ua0.d0.V0());
    _typeConvertersMap.put(o0.class, com.microsoft.clarity.ua0.p0.W0());
    _typeConvertersMap.put(y0.class, z0.W0());
    // From here on the keys and paired classes come from the gl package, whose static calls are o,
    // m, p, r or e rather than V0 or W0.
    _typeConvertersMap.put(a0.class, b0.o());
    _typeConvertersMap.put(com.microsoft.clarity.gl.c0.class, d0.o());
    _typeConvertersMap.put(e0.class, f0.o());
    _typeConvertersMap.put(q.class, com.microsoft.clarity.gl.r.o());
    _typeConvertersMap.put(o.class, com.microsoft.clarity.gl.p.o());
    _typeConvertersMap.put(u.class, com.microsoft.clarity.gl.v.o());
    _typeConvertersMap.put(g0.class, h0.o());
    _typeConvertersMap.put(i1.class, j1.o());
    _typeConvertersMap.put(m1.class, com.microsoft.clarity.gl.n1.o());
    _typeConvertersMap.put(k1.class, l1.o());
    _typeConvertersMap.put(o1.class, com.microsoft.clarity.gl.p1.o());
    _typeConvertersMap.put(i.class, j.o());
    _typeConvertersMap.put(s.class, com.microsoft.clarity.gl.t.o());
    _typeConvertersMap.put(e1.class, f1.o());
    _typeConvertersMap.put(g1.class, h1.o());
    _typeConvertersMap.put(c1.class, d1.o());
    _typeConvertersMap.put(com.microsoft.clarity.gl.y.class, z.o());
    _typeConvertersMap.put(com.microsoft.clarity.gl.w.class, x.o());
    _typeConvertersMap.put(a1.class, b1.o());
    _typeConvertersMap.put(s0.class, t0.o());
    _typeConvertersMap.put(q0.class, com.microsoft.clarity.gl.r0.o());
    _typeConvertersMap.put(i0.class, j0.o());
    _typeConvertersMap.put(u1.class, v1.o());
    _typeConvertersMap.put(com.microsoft.clarity.gl.o0.class, p0.o());
    _typeConvertersMap.put(e2.class, f2.o());
    _typeConvertersMap.put(q1.class, com.microsoft.clarity.gl.r1.o());
    _typeConvertersMap.put(com.microsoft.clarity.gl.m.class, com.microsoft.clarity.gl.n.r());
    _typeConvertersMap.put(com.microsoft.clarity.gl.e.class, com.microsoft.clarity.gl.f.p());
    _typeConvertersMap.put(w1.class, x1.o());
    _typeConvertersMap.put(c2.class, d2.m());
    _typeConvertersMap.put(y1.class, z1.o());
    _typeConvertersMap.put(com.microsoft.clarity.gl.a.class, com.microsoft.clarity.gl.b.o());
    _typeConvertersMap.put(a2.class, b2.o());
    _typeConvertersMap.put(com.microsoft.clarity.gl.u0.class, v0.o());
    _typeConvertersMap.put(com.microsoft.clarity.gl.k.class, l.o());
    _typeConvertersMap.put(com.microsoft.clarity.gl.g.class, com.microsoft.clarity.gl.h.m());
    _typeConvertersMap.put(s1.class, t1.p());
    _typeConvertersMap.put(com.microsoft.clarity.gl.w0.class, x0.o());
    _typeConvertersMap.put(k0.class, l0.o());
    _typeConvertersMap.put(com.microsoft.clarity.gl.y0.class, com.microsoft.clarity.gl.z0.m());
    _typeConvertersMap.put(com.microsoft.clarity.gl.c.class, com.microsoft.clarity.gl.d.e());
    _typeConvertersMap.put(m0.class, com.microsoft.clarity.gl.n0.p());
    return _typeConvertersMap;
  }

  // Field and method names agree here, as they do for getCartDao; the first call stores a gl.n.
  @Override
  public com.microsoft.clarity.gl.m getCategoryDao() {
    if (categoryDao != null) {
      return categoryDao;
    } else {
      synchronized(this) {
        if(categoryDao == null) {
          categoryDao = new com.microsoft.clarity.gl.n(this);
        }
        return categoryDao;
      }
    }
  }

  // Cached in resultDao; the first call stores a gl.p1 built with this database.
  @Override
  public o1 getSearchDao() {
    if (resultDao != null) {
      return resultDao;
    } else {
      synchronized(this) {
        if(resultDao == null) {
          resultDao = new com.microsoft.clarity.gl.p1(this);
        }
        return resultDao;
      }
    }
  }

  // Cached in topicDao, not in any session-named field. The first call stores a ua0.l; getTopicDao
  // uses _topicDao instead.
  @Override
  public k getSessionDao() {
    if (topicDao != null) {
      return topicDao;
    } else {
      synchronized(this) {
        if(topicDao == null) {
          topicDao = new com.microsoft.clarity.ua0.l(this);
        }
        return topicDao;
      }
    }
  }

  // Cached in examTopicDao; the first call stores a ua0.d1 built with this database.
  @Override
  public com.microsoft.clarity.ua0.c1 getPaymentDao() {
    if (examTopicDao != null) {
      return examTopicDao;
    } else {
      synchronized(this) {
        if(examTopicDao == null) {
          examTopicDao = new com.microsoft.clarity.ua0.d1(this);
        }
        return examTopicDao;
      }
    }
  }

  // Cached in courseDao; the first call stores a gl.p built with this database.
  @Override
  public o getInvoiceDao() {
    if (courseDao != null) {
      return courseDao;
    } else {
      synchronized(this) {
        if(courseDao == null) {
          courseDao = new com.microsoft.clarity.gl.p(this);
        }
        return courseDao;
      }
    }
  }

  // Cached in settingsDao; the first call stores a gl.r1 built with this database.
  @Override
  public q1 getOrderDao() {
    if (settingsDao != null) {
      return settingsDao;
    } else {
      synchronized(this) {
        if(settingsDao == null) {
          settingsDao = new com.microsoft.clarity.gl.r1(this);
        }
        return settingsDao;
      }
    }
  }

  // Cached in cartDao; the first call stores an n, which is ua0.n by the imports.
  @Override
  public m getCartDao() {
    if (cartDao != null) {
      return cartDao;
    } else {
      synchronized(this) {
        if(cartDao == null) {
          cartDao = new n(this);
        }
        return cartDao;
      }
    }
  }

  // Cached in alertDao, which is separate from timeDao used by getAlertDao. The first call stores
  // a ua0.f1.
  @Override
  public com.microsoft.clarity.ua0.e1 getCouponDao() {
    if (alertDao != null) {
      return alertDao;
    } else {
      synchronized(this) {
        if(alertDao == null) {
          alertDao = new com.microsoft.clarity.ua0.f1(this);
        }
        return alertDao;
      }
    }
  }

  // Cached in userDao; the first call stores a gl.r built with this database.
  @Override
  public q getLocationDao() {
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        if(userDao == null) {
          userDao = new com.microsoft.clarity.gl.r(this);
        }
        return userDao;
      }
    }
  }

  // Cached in profileDao; the first call stores a t1 built with this database.
  @Override
  public s1 getDeviceDao() {
    if (profileDao != null) {
      return profileDao;
    } else {
      synchronized(this) {
        if(profileDao == null) {
          profileDao = new t1(this);
        }
        return profileDao;
      }
    }
  }


  // Cached in _attemptDao, with the leading underscore. The first call stores a p, which is ua0.p
  // by the imports.
  @Override
  public com.microsoft.clarity.ua0.o getPermissionDao() {
    if (_attemptDao != null) {
      return _attemptDao;
    } else {
      synchronized(this) {
        if(_attemptDao == null) {
          _attemptDao = new p(this);
        }
        return _attemptDao;
      }
    }
  }

  // Cached in _offlineDao; the first call stores a ua0.h1 built with this database.
  @Override
  public com.microsoft.clarity.ua0.g1 getRoleDao() {
    if (_offlineDao != null) {
      return _offlineDao;
    } else {
      synchronized(this) {
        if(_offlineDao == null) {
          _offlineDao = new com.microsoft.clarity.ua0.h1(this);
        }
        return _offlineDao;
      }
    }
  }

  // Cached in _courseDao2; the first call stores a gl.t built with this database.
  @Override
  public s getGroupDao() {
    if (_courseDao2 != null) {
      return _courseDao2;
    } else {
      synchronized(this) {
        if(_courseDao2 == null) {
          _courseDao2 = new com.microsoft.clarity.gl.t(this);
        }
        return _courseDao2;
      }
    }
  }

  // Cached in _lessonDao2; the first call stores a v1 built with this database.
  @Override
  public u1 getMemberDao() {
    if (_lessonDao2 != null) {
      return _lessonDao2;
    } else {
      synchronized(this) {
        if(_lessonDao2 == null) {
          _lessonDao2 = new v1(this);
        }
        return _lessonDao2;
      }
    }
  }

  // Cached in _quizDao2; the first call stores a ua0.r built with this database.
  @Override
  public com.microsoft.clarity.ua0.q getForumDao() {
    if (_quizDao2 != null) {
      return _quizDao2;
    } else {
      synchronized(this) {
        if(_quizDao2 == null) {
          _quizDao2 = new com.microsoft.clarity.ua0.r(this);
        }
        return _quizDao2;
      }
    }
  }

  // Cached in _pollDao; the first call stores a ua0.j1 built with this database.
  @Override
  public com.microsoft.clarity.ua0.i1 getPostDao() {
    if (_pollDao != null) {
      return _pollDao;
    } else {
      synchronized(this) {
        if(_pollDao == null) {
          _pollDao = new com.microsoft.clarity.ua0.j1(this);
        }
        return _pollDao;
      }
    }
  }

  // Cached in _sessionDao, while getFavoriteDao uses quizDao, so the quiz names point both ways.
  // The first call stores a gl.v.
  @Override
  public u getQuizDao() {
    if (_sessionDao != null) {
      return _sessionDao;
    } else {
      synchronized(this) {
        if(_sessionDao == null) {
          _sessionDao = new com.microsoft.clarity.gl.v(this);
        }
        return _sessionDao;
      }
    }
  }

  // Cached in _bookmarkDao2; the first call stores an x1 built with this database.
  @Override
  public w1 getAttemptDao() {
    if (_bookmarkDao2 != null) {
      return _bookmarkDao2;
    } else {
      synchronized(this) {
        if(_bookmarkDao2 == null) {
          _bookmarkDao2 = new x1(this);
        }
        return _bookmarkDao2;
      }
    }
  }

  // Cached in _settingsDao2; the first call stores a ua0.t built with this database.
  @Override
  public com.microsoft.clarity.ua0.s getCommentDao() {
    if (_settingsDao2 != null) {
      return _settingsDao2;
    } else {
      synchronized(this) {
        if(_settingsDao2 == null) {
          _settingsDao2 = new com.microsoft.clarity.ua0.t(this);
        }
        return _settingsDao2;
      }
    }
  }

  // Cached in _chatDao; the first call stores a ua0.l1 built with this database.
  @Override
  public com.microsoft.clarity.ua0.k1 getReportDao() {
    if (_chatDao != null) {
      return _chatDao;
    } else {
      synchronized(this) {
        if(_chatDao == null) {
          _chatDao = new com.microsoft.clarity.ua0.l1(this);
        }
        return _chatDao;
      }
    }
  }

  // Written in the form Room generates: the table list for invalidation, clearAllTables, and the
  // getters the abstract class declares for the DAOs under their readable names.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so both maps are empty; the 0 is only their initial
    // capacity.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Names the tables whose writes observers can hear about, in the same order as
    // createAllTables. A table left out here would be written without any observer being told.
    // room_master_table is not listed, so its updates notify no one.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "osl_courses","last_played_video","syllabus","lesson","topic","simulation_test","frs_segments","home_widget_personalized_resources","download_queue","home_widget_sequence","home_widget_category","home_widget_banner","home_widget_course","home_widget_youtube_video","cookies","pre_sales_course_over_view","pre_sales_related_courses","pre_sales_syllabus","course_category","sync_progress","ticket_details","ticket_thread","all_tickets","ticket_item_list","notification_list","course_share_message","country_table","social_connection","all_products_presales","home_widget_certified_course","popular_article","popular_ebook","lms_program_holder","lms_programs_course_list","video_nudge","learning_stats","skillup_bytes_personalised","osl_components","recommended_pg_program","recommended_mp_program","projects","onboarding_recommendations","learning_track");
  }

  // Deletes every row of the 43 tables in one transaction, then compacts the file. The tables,
  // their indices and every cached DAO stay in place. If a delete fails before
  // setTransactionSuccessful, the transaction rolls back, so either all tables are emptied or none
  // is.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the database allows main-thread queries; the
    // deletes and the VACUUM below can take long.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Chooses how foreign keys are kept from blocking the deletes. On LOLLIPOP and later they are
    // deferred inside the transaction; on older versions they are switched off around it.
    boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        // Must run before beginTransaction, because SQLite ignores a change to foreign_keys while
        // a transaction is open.
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // RoomDatabase.beginTransaction also brings the invalidation tracker's triggers up to date
      // before it opens the transaction on the writable connection.
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Delays every foreign-key check to commit, when all tables are empty and nothing can be
        // violated. SQLite switches this setting off again by itself at COMMIT or ROLLBACK, so no
        // reset follows.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      _db.execSQL("DELETE FROM `osl_courses`");
      _db.execSQL("DELETE FROM `last_played_video`");
      // syllabus is emptied while simulation_test and projects may still hold rows that refer to
      // it with NO ACTION; without the deferral above, this statement would fail. With enforcement
      // on, the CASCADE rules still fire, so lessons and topics tied to syllabus go with this
      // delete, before their own DELETE statements run.
      _db.execSQL("DELETE FROM `syllabus`");
      _db.execSQL("DELETE FROM `lesson`");
      _db.execSQL("DELETE FROM `topic`");
      // By now syllabus is empty. Clearing simulation_test here, and projects later, removes the
      // last rows whose references would otherwise fail the check at commit.
      _db.execSQL("DELETE FROM `simulation_test`");
      _db.execSQL("DELETE FROM `frs_segments`");
      _db.execSQL("DELETE FROM `home_widget_personalized_resources`");
      _db.execSQL("DELETE FROM `download_queue`");
      _db.execSQL("DELETE FROM `home_widget_sequence`");
      _db.execSQL("DELETE FROM `home_widget_category`");
      _db.execSQL("DELETE FROM `home_widget_banner`");
      _db.execSQL("DELETE FROM `home_widget_course`");
      _db.execSQL("DELETE FROM `home_widget_youtube_video`");
      _db.execSQL("DELETE FROM `cookies`");
      _db.execSQL("DELETE FROM `pre_sales_course_over_view`");
      _db.execSQL("DELETE FROM `pre_sales_related_courses`");
      _db.execSQL("DELETE FROM `pre_sales_syllabus`");
      _db.execSQL("DELETE FROM `course_category`");
      _db.execSQL("DELETE FROM `sync_progress`");
      _db.execSQL("DELETE FROM `ticket_details`");
      _db.execSQL("DELETE FROM `ticket_thread`");
      _db.execSQL("DELETE FROM `all_tickets`");
      _db.execSQL("DELETE FROM `ticket_item_list`");
      _db.execSQL("DELETE FROM `notification_list`");
      _db.execSQL("DELETE FROM `course_share_message`");
      _db.execSQL("DELETE FROM `country_table`");
      _db.execSQL("DELETE FROM `social_connection`");
      _db.execSQL("DELETE FROM `all_products_presales`");
      _db.execSQL("DELETE FROM `home_widget_certified_course`");
      _db.execSQL("DELETE FROM `popular_article`");
      _db.execSQL("DELETE FROM `popular_ebook`");
      _db.execSQL("DELETE FROM `lms_program_holder`");
      _db.execSQL("DELETE FROM `lms_programs_course_list`");
      _db.execSQL("DELETE FROM `video_nudge`");
      _db.execSQL("DELETE FROM `learning_stats`");
      _db.execSQL("DELETE FROM `skillup_bytes_personalised`");
      _db.execSQL("DELETE FROM `osl_components`");
      _db.execSQL("DELETE FROM `recommended_pg_program`");
      _db.execSQL("DELETE FROM `recommended_mp_program`");
      _db.execSQL("DELETE FROM `projects`");
      _db.execSQL("DELETE FROM `onboarding_recommendations`");
      _db.execSQL("DELETE FROM `learning_track`");
      // Reached only when all 43 deletes succeeded; it marks the transaction for commit in
      // endTransaction.
      super.setTransactionSuccessful();
    } finally {
      // Commits if the transaction was marked successful and rolls back otherwise. It sits in
      // finally so the transaction is closed even when a delete throws.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped while this connection is still in one,
      // for example when clearAllTables was called from within an outer transaction.
      if (!_db.inTransaction()) {
        // Rebuilds the file so the pages freed by the deletes are released and the file can
        // shrink.
        _db.execSQL("VACUUM");
      }
    }
  }

  // These caches use readable interface types paired with Impl classes. Each is filled by the
  // getter whose name matches the field, with the same locking as the fields above; for a few of
  // them, listed below, the type name differs from the field name.
  private volatile app.core.data.room.dao.ArticleDao _articleDao;
  private volatile app.core.data.room.dao.CertificateDao _certificateDao;
  private volatile app.core.data.room.dao.ClpDao _clpDao;
  private volatile app.core.data.room.feature.mapping.CourseMappingDao _courseMappingDao;
  private volatile app.core.data.room.dao.CourseCategoryDao _courseCategoryDao;
  private volatile app.core.data.room.dao.CourseListDao _courseListDao;
  private volatile app.core.data.room.dao.CourseOverviewDao _courseOverviewDao;
  private volatile app.core.data.room.dao.EbookDao _ebookDao;
  private volatile app.core.data.room.dao.ExpiryDao _expiryDao;
  private volatile app.core.data.room.dao.HolderDao _holderDao;
  private volatile app.core.data.room.feature.holder.main.HoldersDao _holdersDao;
  private volatile app.core.data.room.feature.holder.list.HoldersListDao _holdersListDao;
  private volatile app.core.data.room.dao.HomeWidgetDao _homeWidgetDao;
  private volatile app.core.data.room.dao.LessonDao _lessonDao;
  private volatile app.core.data.room.dao.LmsProgramDao _lmsProgramDao;
  // Holds a MarkerDao; getMarkersDao, with the extra s, fills it.
  private volatile app.core.data.room.dao.MarkerDao _markersDao;
  private volatile app.core.data.room.dao.OslCourseDao _oslCourseDao;
  private volatile app.core.data.room.dao.OslDao _oslDao;
  private volatile app.core.data.room.dao.PersonalizedResourceDao _personalizedResourceDao;
  private volatile app.core.data.room.dao.MpDao _mpDao;
  private volatile app.core.data.room.dao.NudgeDao _nudgeDao;
  private volatile app.core.data.room.dao.PopularDao _popularDao;
  private volatile app.core.data.room.dao.ProductDao _productDao;
  // Holds an MpDetailRepDao, while the field and its getter use the name MpClpRep.
  private volatile app.core.data.room.feature.detail.mp.MpDetailRepDao _mpClpRepDao;
  private volatile app.core.data.room.feature.detail.lesson.LessonListDao _lessonListDao;
  private volatile app.core.data.room.dao.ProgramCourseDao _programCourseDao;
  private volatile app.core.data.room.dao.ProgramDao _programDao;
  // Holds a ProgressDao under the skillUp name; getSkillUpDao fills it.
  private volatile app.core.data.room.dao.ProgressDao _skillUpDao;
  private volatile app.core.data.room.dao.ResourceDao _resourceDao;
  private volatile app.core.data.room.dao.SeeAllDao _seeAllDao;
  // Holds a SequenceDao, filled by getSequenceListDao.
  private volatile app.core.data.room.dao.SequenceDao _sequenceListDao;
  private volatile app.core.data.room.dao.SyllabusDao _syllabusDao;
  private volatile app.core.data.room.dao.TopicDao _topicDao;
  // Holds a VideoDao, filled by getVideoListDao. It is unrelated to the videoDao field, which
  // getRatingDao fills.
  private volatile app.core.data.room.dao.VideoDao _videoListDao;

  // Builds an ArticleDaoImpl with this database on the first call and returns that same object on
  // every later call.
  @Override
  public app.core.data.room.dao.ArticleDao getArticleDao() {
    if (_articleDao != null) {
      return _articleDao;
    } else {
      synchronized(this) {
        if(_articleDao == null) {
          _articleDao = new app.core.data.room.dao.ArticleDaoImpl(this);
        }
        return _articleDao;
      }
    }
  }

  // Cached in _certificateDao with the underscore; certificateDao without it belongs to
  // getChatDao. The first call builds a CertificateDaoImpl.
  @Override
  public app.core.data.room.dao.CertificateDao getCertificateDao() {
    if (_certificateDao != null) {
      return _certificateDao;
    } else {
      synchronized(this) {
        if(_certificateDao == null) {
          _certificateDao = new app.core.data.room.dao.CertificateDaoImpl(this);
        }
        return _certificateDao;
      }
    }
  }

  // Builds a ClpDaoImpl on first use and keeps it in _clpDao for the life of this instance.
  @Override
  public app.core.data.room.dao.ClpDao getClpDao() {
    if (_clpDao != null) {
      return _clpDao;
    } else {
      synchronized(this) {
        if(_clpDao == null) {
          _clpDao = new app.core.data.room.dao.ClpDaoImpl(this);
        }
        return _clpDao;
      }
    }
  }

  // Builds a CourseMappingDaoImpl from the feature.mapping package on first use and keeps it in
  // _courseMappingDao.
  @Override
  public app.core.data.room.feature.mapping.CourseMappingDao getCourseMappingDao() {
    if (_courseMappingDao != null) {
      return _courseMappingDao;
    } else {
      synchronized(this) {
        if(_courseMappingDao == null) {
          _courseMappingDao = new app.core.data.room.feature.mapping.CourseMappingDaoImpl(this);
        }
        return _courseMappingDao;
      }
    }
  }

  // Builds a CourseCategoryDaoImpl on first use; the course_category table it is named after is
  // among those emptied by clearAllTables, while this cached object stays.
  @Override
  public app.core.data.room.dao.CourseCategoryDao getCourseCategoryDao() {
    if (_courseCategoryDao != null) {
      return _courseCategoryDao;
    } else {
      synchronized(this) {
        if(_courseCategoryDao == null) {
          _courseCategoryDao = new app.core.data.room.dao.CourseCategoryDaoImpl(this);
        }
        return _courseCategoryDao;
      }
    }
  }

  // Builds a CourseListDaoImpl on first use and keeps it in _courseListDao.
  @Override
  public app.core.data.room.dao.CourseListDao getCourseListDao() {
    if (_courseListDao != null) {
      return _courseListDao;
    } else {
      synchronized(this) {
        if(_courseListDao == null) {
          _courseListDao = new app.core.data.room.dao.CourseListDaoImpl(this);
        }
        return _courseListDao;
      }
    }
  }

  // Builds a CourseOverviewDaoImpl on first use and keeps it in _courseOverviewDao.
  @Override
  public app.core.data.room.dao.CourseOverviewDao getCourseOverviewDao() {
    if (_courseOverviewDao != null) {
      return _courseOverviewDao;
    } else {
      synchronized(this) {
        if(_courseOverviewDao == null) {
          _courseOverviewDao = new app.core.data.room.dao.CourseOverviewDaoImpl(this);
        }
        return _courseOverviewDao;
      }
    }
  }

  // Builds an EbookDaoImpl on first use and keeps it in _ebookDao.
  @Override
  public app.core.data.room.dao.EbookDao getEbookDao() {
    if (_ebookDao != null) {
      return _ebookDao;
    } else {
      synchronized(this) {
        if(_ebookDao == null) {
          _ebookDao = new app.core.data.room.dao.EbookDaoImpl(this);
        }
        return _ebookDao;
      }
    }
  }

  // Builds an ExpiryDaoImpl on first use and keeps it in _expiryDao.
  @Override
  public app.core.data.room.dao.ExpiryDao getExpiryDao() {
    if (_expiryDao != null) {
      return _expiryDao;
    } else {
      synchronized(this) {
        if(_expiryDao == null) {
          _expiryDao = new app.core.data.room.dao.ExpiryDaoImpl(this);
        }
        return _expiryDao;
      }
    }
  }

  // Builds a HolderDaoImpl on first use. Note the singular name; getHoldersDao, with an s, returns
  // a different DAO.
  @Override
  public app.core.data.room.dao.HolderDao getHolderDao() {
    if (_holderDao != null) {
      return _holderDao;
    } else {
      synchronized(this) {
        if(_holderDao == null) {
          _holderDao = new app.core.data.room.dao.HolderDaoImpl(this);
        }
        return _holderDao;
      }
    }
  }

  // Builds a HoldersDaoImpl from feature.holder.main on first use, distinct from the HolderDao
  // above.
  @Override
  public app.core.data.room.feature.holder.main.HoldersDao getHoldersDao() {
    if (_holdersDao != null) {
      return _holdersDao;
    } else {
      synchronized(this) {
        if(_holdersDao == null) {
          _holdersDao = new app.core.data.room.feature.holder.main.HoldersDaoImpl(this);
        }
        return _holdersDao;
      }
    }
  }

  // Builds a HoldersListDaoImpl from feature.holder.list on first use and keeps it in
  // _holdersListDao.
  @Override
  public app.core.data.room.feature.holder.list.HoldersListDao getHoldersListDao() {
    if (_holdersListDao != null) {
      return _holdersListDao;
    } else {
      synchronized(this) {
        if(_holdersListDao == null) {
          _holdersListDao = new app.core.data.room.feature.holder.list.HoldersListDaoImpl(this);
        }
        return _holdersListDao;
      }
    }
  }

  // Builds a HomeWidgetDaoImpl on first use and keeps it in _homeWidgetDao.
  @Override
  public app.core.data.room.dao.HomeWidgetDao getHomeWidgetDao() {
    if (_homeWidgetDao != null) {
      return _homeWidgetDao;
    } else {
      synchronized(this) {
        if(_homeWidgetDao == null) {
          _homeWidgetDao = new app.core.data.room.dao.HomeWidgetDaoImpl(this);
        }
        return _homeWidgetDao;
      }
    }
  }

  // Cached in _lessonDao with the underscore; the lessonDao field without it backs getInviteDao.
  // The first call builds a LessonDaoImpl.
  @Override
  public app.core.data.room.dao.LessonDao getLessonDao() {
    if (_lessonDao != null) {
      return _lessonDao;
    } else {
      synchronized(this) {
        if(_lessonDao == null) {
          _lessonDao = new app.core.data.room.dao.LessonDaoImpl(this);
        }
        return _lessonDao;
      }
    }
  }

  // Builds an LmsProgramDaoImpl on first use and keeps it in _lmsProgramDao.
  @Override
  public app.core.data.room.dao.LmsProgramDao getLmsProgramDao() {
    if (_lmsProgramDao != null) {
      return _lmsProgramDao;
    } else {
      synchronized(this) {
        if(_lmsProgramDao == null) {
          _lmsProgramDao = new app.core.data.room.dao.LmsProgramDaoImpl(this);
        }
        return _lmsProgramDao;
      }
    }
  }

  // Builds a MarkerDaoImpl on first use and stores it in _markersDao.
  @Override
  public app.core.data.room.dao.MarkerDao getMarkersDao() {
    if (_markersDao != null) {
      return _markersDao;
    } else {
      synchronized(this) {
        if(_markersDao == null) {
          _markersDao = new app.core.data.room.dao.MarkerDaoImpl(this);
        }
        return _markersDao;
      }
    }
  }

  // Builds an OslCourseDaoImpl on first use and keeps it in _oslCourseDao.
  @Override
  public app.core.data.room.dao.OslCourseDao getOslCourseDao() {
    if (_oslCourseDao != null) {
      return _oslCourseDao;
    } else {
      synchronized(this) {
        if(_oslCourseDao == null) {
          _oslCourseDao = new app.core.data.room.dao.OslCourseDaoImpl(this);
        }
        return _oslCourseDao;
      }
    }
  }

  // Builds an OslDaoImpl on first use; it is a different object from the one returned by
  // getOslCourseDao.
  @Override
  public app.core.data.room.dao.OslDao getOslDao() {
    if (_oslDao != null) {
      return _oslDao;
    } else {
      synchronized(this) {
        if(_oslDao == null) {
          _oslDao = new app.core.data.room.dao.OslDaoImpl(this);
        }
        return _oslDao;
      }
    }
  }

  // Builds a PersonalizedResourceDaoImpl on first use and keeps it in _personalizedResourceDao.
  @Override
  public app.core.data.room.dao.PersonalizedResourceDao getPersonalizedResourceDao() {
    if (_personalizedResourceDao != null) {
      return _personalizedResourceDao;
    } else {
      synchronized(this) {
        if(_personalizedResourceDao == null) {
          _personalizedResourceDao = new app.core.data.room.dao.PersonalizedResourceDaoImpl(this);
        }
        return _personalizedResourceDao;
      }
    }
  }

  // Builds an MpDaoImpl on first use; getMpClpRepDao returns a different DAO.
  @Override
  public app.core.data.room.dao.MpDao getMpDao() {
    if (_mpDao != null) {
      return _mpDao;
    } else {
      synchronized(this) {
        if(_mpDao == null) {
          _mpDao = new app.core.data.room.dao.MpDaoImpl(this);
        }
        return _mpDao;
      }
    }
  }

  // Builds a NudgeDaoImpl on first use and keeps it in _nudgeDao.
  @Override
  public app.core.data.room.dao.NudgeDao getNudgeDao() {
    if (_nudgeDao != null) {
      return _nudgeDao;
    } else {
      synchronized(this) {
        if(_nudgeDao == null) {
          _nudgeDao = new app.core.data.room.dao.NudgeDaoImpl(this);
        }
        return _nudgeDao;
      }
    }
  }

  // Builds a PopularDaoImpl on first use and keeps it in _popularDao.
  @Override
  public app.core.data.room.dao.PopularDao getPopularDao() {
    if (_popularDao != null) {
      return _popularDao;
    } else {
      synchronized(this) {
        if(_popularDao == null) {
          _popularDao = new app.core.data.room.dao.PopularDaoImpl(this);
        }
        return _popularDao;
      }
    }
  }

  // Builds a ProductDaoImpl on first use and keeps it in _productDao.
  @Override
  public app.core.data.room.dao.ProductDao getProductDao() {
    if (_productDao != null) {
      return _productDao;
    } else {
      synchronized(this) {
        if(_productDao == null) {
          _productDao = new app.core.data.room.dao.ProductDaoImpl(this);
        }
        return _productDao;
      }
    }
  }

  // Builds an MpDetailRepDaoImpl from feature.detail.mp on first use and stores it in
  // _mpClpRepDao.
  @Override
  public app.core.data.room.feature.detail.mp.MpDetailRepDao getMpClpRepDao() {
    if (_mpClpRepDao != null) {
      return _mpClpRepDao;
    } else {
      synchronized(this) {
        if(_mpClpRepDao == null) {
          _mpClpRepDao = new app.core.data.room.feature.detail.mp.MpDetailRepDaoImpl(this);
        }
        return _mpClpRepDao;
      }
    }
  }

  // Builds a LessonListDaoImpl from feature.detail.lesson on first use, separate from both
  // lesson-named DAOs above.
  @Override
  public app.core.data.room.feature.detail.lesson.LessonListDao getLessonListDao() {
    if (_lessonListDao != null) {
      return _lessonListDao;
    } else {
      synchronized(this) {
        if(_lessonListDao == null) {
          _lessonListDao = new app.core.data.room.feature.detail.lesson.LessonListDaoImpl(this);
        }
        return _lessonListDao;
      }
    }
  }

  // Builds a ProgramCourseDaoImpl on first use and keeps it in _programCourseDao.
  @Override
  public app.core.data.room.dao.ProgramCourseDao getProgramCourseDao() {
    if (_programCourseDao != null) {
      return _programCourseDao;
    } else {
      synchronized(this) {
        if(_programCourseDao == null) {
          _programCourseDao = new app.core.data.room.dao.ProgramCourseDaoImpl(this);
        }
        return _programCourseDao;
      }
    }
  }

  // Builds a ProgramDaoImpl on first use, distinct from the DAO returned by getProgramCourseDao.
  @Override
  public app.core.data.room.dao.ProgramDao getProgramDao() {
    if (_programDao != null) {
      return _programDao;
    } else {
      synchronized(this) {
        if(_programDao == null) {
          _programDao = new app.core.data.room.dao.ProgramDaoImpl(this);
        }
        return _programDao;
      }
    }
  }

  // Builds a ProgressDaoImpl on first use and stores it in _skillUpDao, so the getter and field
  // name do not match the type.
  @Override
  public app.core.data.room.dao.ProgressDao getSkillUpDao() {
    if (_skillUpDao != null) {
      return _skillUpDao;
    } else {
      synchronized(this) {
        if(_skillUpDao == null) {
          _skillUpDao = new app.core.data.room.dao.ProgressDaoImpl(this);
        }
        return _skillUpDao;
      }
    }
  }

  // Builds a ResourceDaoImpl on first use and keeps it in _resourceDao.
  @Override
  public app.core.data.room.dao.ResourceDao getResourceDao() {
    if (_resourceDao != null) {
      return _resourceDao;
    } else {
      synchronized(this) {
        if(_resourceDao == null) {
          _resourceDao = new app.core.data.room.dao.ResourceDaoImpl(this);
        }
        return _resourceDao;
      }
    }
  }

  // Builds a SeeAllDaoImpl on first use and keeps it in _seeAllDao.
  @Override
  public app.core.data.room.dao.SeeAllDao getSeeAllDao() {
    if (_seeAllDao != null) {
      return _seeAllDao;
    } else {
      synchronized(this) {
        if(_seeAllDao == null) {
          _seeAllDao = new app.core.data.room.dao.SeeAllDaoImpl(this);
        }
        return _seeAllDao;
      }
    }
  }

  // Builds a SequenceDaoImpl on first use and stores it in _sequenceListDao.
  @Override
  public app.core.data.room.dao.SequenceDao getSequenceListDao() {
    if (_sequenceListDao != null) {
      return _sequenceListDao;
    } else {
      synchronized(this) {
        if(_sequenceListDao == null) {
          _sequenceListDao = new app.core.data.room.dao.SequenceDaoImpl(this);
        }
        return _sequenceListDao;
      }
    }
  }

  // Builds a SyllabusDaoImpl on first use and keeps it in _syllabusDao.
  @Override
  public app.core.data.room.dao.SyllabusDao getSyllabusDao() {
    if (_syllabusDao != null) {
      return _syllabusDao;
    } else {
      synchronized(this) {
        if(_syllabusDao == null) {
          _syllabusDao = new app.core.data.room.dao.SyllabusDaoImpl(this);
        }
        return _syllabusDao;
      }
    }
  }

  // Cached in _topicDao with the underscore; topicDao without it backs getSessionDao. The first
  // call builds a TopicDaoImpl.
  @Override
  public app.core.data.room.dao.TopicDao getTopicDao() {
    if (_topicDao != null) {
      return _topicDao;
    } else {
      synchronized(this) {
        if(_topicDao == null) {
          _topicDao = new app.core.data.room.dao.TopicDaoImpl(this);
        }
        return _topicDao;
      }
    }
  }

  // Builds a VideoDaoImpl on first use and stores it in _videoListDao. It is the third video-named
  // DAO, next to those returned by getVideoDao and getRatingDao.
  @Override
  public app.core.data.room.dao.VideoDao getVideoListDao() {
    if (_videoListDao != null) {
      return _videoListDao;
    } else {
      synchronized(this) {
        if(_videoListDao == null) {
          _videoListDao = new app.core.data.room.dao.VideoDaoImpl(this);
        }
        return _videoListDao;
      }
    }
  }
}
