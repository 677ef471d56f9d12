package com.mobile.newArch.room.db;

import com.microsoft.clarity.ca.h;
import com.microsoft.clarity.w9.r;
import com.microsoft.clarity.w9.t;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Every one of the 43 tables appears in three places that must agree: its CREATE in a(), its DROP
 * in b(), and its expected description in g(). room_master_table appears only in a().
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SimpliLearnRoom_Impl extends SimpliLearnRoom {

  // All schema SQL lives in the callback object below. This method only passes that object into
  // the helper it builds and returns.
  @Override
  protected h h(
      com.microsoft.clarity.w9.g configuration) {
    // The anonymous t.b subclass holds all the SQL for this schema, split into create (a), drop
    // (b), open (d) and compare (g) steps. The first string after it must equal the literal
    // written into room_master_table in a().
    final t openHelper = new t(configuration, new t.b(47) {
      @Override
      public void a(com.microsoft.clarity.ca.g _db) {
        // osl_courses is keyed on elearningId, not courseId, so two rows may share a courseId but
        // never an elearningId. A DEFAULT applies only when an INSERT leaves the column out.
        // hasOsl is nullable with DEFAULT 1: an explicit NULL is stored as NULL, while a missing
        // value becomes 1.
        _db.l("CREATE TABLE IF NOT EXISTS `osl_courses` (`position` INTEGER NOT NULL, `androidSupportStatus` INTEGER NOT NULL, `certificateUnlocked` INTEGER NOT NULL, `isInductionElearning` INTEGER, `courseId` INTEGER NOT NULL, `courseType` TEXT, `dayLeft` INTEGER NOT NULL, `elearningId` INTEGER NOT NULL, `expiryDate` INTEGER NOT NULL, `format` TEXT, `name` TEXT NOT NULL, `fullname` TEXT, `hasELVC` INTEGER NOT NULL, `hasLVC` INTEGER NOT NULL, `imageUrl` TEXT, `lastUpdatedVersion` INTEGER NOT NULL, `lastUpdatedVersionTime` INTEGER NOT NULL, `lastUpdatedVersionDate` INTEGER NOT NULL DEFAULT 0, `lifeTimeAccess` INTEGER NOT NULL, `needToUpdate` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `totalDays` INTEGER NOT NULL, `mandatoryUpdate` INTEGER NOT NULL, `tillDate` TEXT, `courseTypeId` INTEGER NOT NULL, `courseTypeName` TEXT NOT NULL, `offering` TEXT, `lvcExpiryDate` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `categoryName` TEXT, `courseName` TEXT, `productType` TEXT, `rating` REAL NOT NULL, `skillUpCertificateUnlocked` INTEGER NOT NULL, `lmsProductType` INTEGER NOT NULL, `canUnlockCertificate` INTEGER NOT NULL, `rewardEnabled` INTEGER, `rewardMessage` TEXT, `courseReferralLink` TEXT, `contentPartners` TEXT, `hasLabs` INTEGER, `flip` INTEGER NOT NULL, `lastAccessedComponent` INTEGER NOT NULL, `lastAccessedComponentType` TEXT NOT NULL, `ctaImageUrl` TEXT, `skillupPremium` INTEGER, `monetizationBanners` TEXT, `coursePartnerId` INTEGER, `launchUrl` TEXT, `partnerLearningObjectId` TEXT, `isPopupEnabled` INTEGER, `paidReferralInfo` TEXT, `crossSellInfo` TEXT, `paidCourseLogo` TEXT, `programAccessedStatus` INTEGER, `isCohortProgram` INTEGER NOT NULL, `viewCertificate` INTEGER NOT NULL DEFAULT 0, `configured` INTEGER NOT NULL DEFAULT 0, `hasAvailableClasses` INTEGER NOT NULL DEFAULT 1, `hasOsl` INTEGER DEFAULT 1, `isDegreeProgramCourse` INTEGER NOT NULL DEFAULT 0, `isBlended` INTEGER NOT NULL, `certificateInfo_status` TEXT, `certificateInfo_url` TEXT, `course_osl_current` INTEGER, `course_osl_required` INTEGER, `course_osl_total` INTEGER, `course_project_current` INTEGER, `course_project_required` INTEGER, `course_project_total` INTEGER, `course_test_current` INTEGER, `course_test_required` INTEGER, `course_test_total` INTEGER, `course_lvc_current` INTEGER, `course_lvc_required` INTEGER, `course_lvc_total` INTEGER, `course_progress_current` INTEGER, `course_progress_required` INTEGER, `course_progress_total` INTEGER, PRIMARY KEY(`elearningId`))");
        // id is a plain INTEGER key without AUTOINCREMENT, so the inserted row supplies it and a
        // second row with the same id conflicts.
        _db.l("CREATE TABLE IF NOT EXISTS `last_played_video` (`id` INTEGER NOT NULL, `lessonId` INTEGER NOT NULL, `elearningId` INTEGER NOT NULL, `elearningName` TEXT NOT NULL, `lessonName` TEXT NOT NULL, `courseImageUrl` TEXT NOT NULL, `topicId` INTEGER NOT NULL, `topicName` TEXT NOT NULL, `isExpired` INTEGER NOT NULL, `flip` INTEGER NOT NULL, `lastAccessedComponent` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // syllabus is the parent table for lesson, simulation_test and projects, all of which
        // reference its elearningId.
        _db.l("CREATE TABLE IF NOT EXISTS `syllabus` (`elearningId` INTEGER NOT NULL, `title` TEXT NOT NULL, `lastAccessTopicId` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL, `windowsSupportStatus` INTEGER NOT NULL, `macSupportStatus` INTEGER NOT NULL, `iosSupportStatus` INTEGER NOT NULL, `androidSupportStatus` INTEGER NOT NULL, `hasSubtitles` INTEGER NOT NULL, `hashCode` TEXT NOT NULL, `showOnlyDownloaded` INTEGER NOT NULL, `defaultVideoLength` INTEGER NOT NULL, `defaultMarkerDuration` INTEGER NOT NULL, `nonDefaultMarkerCount` INTEGER NOT NULL, `communityEmbedUrl` TEXT, `percentCompleted` REAL, PRIMARY KEY(`elearningId`))");
        // Deleting a syllabus row deletes its lesson rows, and through the cascade on topic, their
        // topic rows as well. The column name `order` is an SQL keyword, so any handwritten query
        // has to keep it quoted as it is here.
        _db.l("CREATE TABLE IF NOT EXISTS `lesson` (`lessonId` INTEGER NOT NULL, `elearningId` INTEGER NOT NULL, `lessonNumber` TEXT NOT NULL, `lessonName` TEXT NOT NULL, `title` TEXT NOT NULL, `entityType` TEXT NOT NULL, `upgradeTextToShow` TEXT NOT NULL, `labelModified` INTEGER NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`lessonId`), FOREIGN KEY(`elearningId`) REFERENCES `syllabus`(`elearningId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // SQLite does not index a child key on its own. This index lets a delete on syllabus find
        // matching lesson rows by elearningId without scanning the whole table.
        _db.l("CREATE INDEX IF NOT EXISTS `index_lesson_elearningId` ON `lesson` (`elearningId`)");
        // topic is the second level of the cascade: deleting a lesson removes its topics. `order`
        // is a keyword here too and must stay quoted.
        _db.l("CREATE TABLE IF NOT EXISTS `topic` (`scoId` INTEGER NOT NULL, `lessonId` INTEGER NOT NULL, `title` TEXT NOT NULL, `current` INTEGER NOT NULL, `viewed` INTEGER NOT NULL, `progress` REAL NOT NULL, `seconds` INTEGER NOT NULL, `type` TEXT NOT NULL, `entityType` TEXT NOT NULL, `isAvailableOffline` INTEGER NOT NULL, `topicEditedString` TEXT NOT NULL, `topicEdited` INTEGER NOT NULL, `order` INTEGER NOT NULL, `contentUrl` TEXT NOT NULL, `contentCookieUrl` TEXT NOT NULL, `downloadableSize` INTEGER NOT NULL, `subtitlePath` TEXT NOT NULL, `transcodedUrl` TEXT NOT NULL, `transcodedCookieUrl` TEXT NOT NULL, `markersCompleted` TEXT NOT NULL, `totalMarkers` INTEGER NOT NULL, `caption` TEXT NOT NULL, `transcodedVideoJson` TEXT, PRIMARY KEY(`scoId`), FOREIGN KEY(`lessonId`) REFERENCES `lesson`(`lessonId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on the child key, so a cascade from lesson finds topic rows without a full scan.
        _db.l("CREATE INDEX IF NOT EXISTS `index_topic_lessonId` ON `topic` (`lessonId`)");
        // This foreign key uses ON DELETE NO ACTION, unlike lesson. With foreign keys on, deleting
        // a syllabus row that still has simulation_test rows fails at the end of the statement.
        // Those rows have to be deleted first; they are not removed along with the syllabus row.
        _db.l("CREATE TABLE IF NOT EXISTS `simulation_test` (`testId` INTEGER NOT NULL, `elearningId` INTEGER NOT NULL, `attemptsCount` INTEGER NOT NULL, `title` TEXT NOT NULL, `isPass` INTEGER, `imageUrl` TEXT NOT NULL, `numberOfQuestions` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `hasMultipleAnswers` INTEGER NOT NULL, `timeLeft` INTEGER NOT NULL, `allowedAttempts` INTEGER NOT NULL, `startQuestion` INTEGER NOT NULL, `skipped` INTEGER NOT NULL, `answered` INTEGER NOT NULL, `isSubmitted` INTEGER NOT NULL, `vendorId` INTEGER NOT NULL, `isAssessmentRedirect` INTEGER NOT NULL, PRIMARY KEY(`testId`), FOREIGN KEY(`elearningId`) REFERENCES `syllabus`(`elearningId`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Index on the child key, used when a syllabus delete checks for remaining simulation_test
        // rows.
        _db.l("CREATE INDEX IF NOT EXISTS `index_simulation_test_elearningId` ON `simulation_test` (`elearningId`)");
        // AUTOINCREMENT makes SQLite issue ids that are never reused, even after the highest row
        // is deleted. The counter is kept in sqlite_sequence.
        _db.l("CREATE TABLE IF NOT EXISTS `frs_segments` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `segments` TEXT NOT NULL)");
        _db.l("CREATE TABLE IF NOT EXISTS `home_widget_personalized_resources` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `featured` TEXT, `popularResources` TEXT, `weeklyRead` TEXT)");
        // position is the AUTOINCREMENT key, so each insert gets a larger position and a deleted
        // position is never issued again. topicId is not a key, so the same topic can be queued
        // more than once.
        _db.l("CREATE TABLE IF NOT EXISTS `download_queue` (`topicId` INTEGER NOT NULL, `position` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lessonId` INTEGER NOT NULL, `elearningId` INTEGER NOT NULL, `topicName` TEXT, `lessonName` TEXT, `courseName` TEXT, `fileSize` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `contentUrl` TEXT NOT NULL, `cookieUrl` TEXT NOT NULL, `downloadedFilePath` TEXT NOT NULL, `downloadPercent` INTEGER NOT NULL, `downloadStatus` INTEGER NOT NULL, `createdTimestamp` INTEGER NOT NULL, `updatedTimestamp` INTEGER NOT NULL, `downloadedSize` INTEGER NOT NULL, `transcodedVideoJson` TEXT, `selectedResolution` INTEGER, `m3U8DownloadData` TEXT)");
        _db.l("CREATE TABLE IF NOT EXISTS `home_widget_sequence` (`sequenceId` INTEGER NOT NULL, `position` INTEGER NOT NULL, `title` TEXT NOT NULL, `contentType` TEXT NOT NULL, `widgetType` TEXT NOT NULL, `lastUpdatedTimestamp` INTEGER NOT NULL, `limitBy` INTEGER NOT NULL, `isFree` INTEGER NOT NULL, `widgetSubHeading` TEXT, `lastFetchedFromServer` INTEGER NOT NULL, PRIMARY KEY(`sequenceId`))");
        // position alone is the key, so two categories with the same position conflict even when
        // their sequenceId differs.
        _db.l("CREATE TABLE IF NOT EXISTS `home_widget_category` (`position` INTEGER NOT NULL, `title` TEXT NOT NULL, `categoryId` INTEGER NOT NULL, `sequenceId` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL, `color` TEXT, PRIMARY KEY(`position`))");
        _db.l("CREATE TABLE IF NOT EXISTS `home_widget_banner` (`bannerId` INTEGER NOT NULL, `position` INTEGER NOT NULL, `title` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `deepLink` TEXT NOT NULL, `sequenceId` INTEGER NOT NULL, PRIMARY KEY(`bannerId`))");
        // The key is the pair (position, sequenceId), so one position may appear once per
        // sequence. home_widget_category and home_widget_youtube_video, by contrast, key on
        // position alone.
        _db.l("CREATE TABLE IF NOT EXISTS `home_widget_course` (`position` INTEGER NOT NULL, `title` TEXT NOT NULL, `courseId` INTEGER NOT NULL, `categoryTitle` TEXT NOT NULL, `categoryId` INTEGER NOT NULL, `rating` REAL NOT NULL, `learnerCount` INTEGER NOT NULL, `originalPrice` REAL NOT NULL, `discountedPrice` REAL NOT NULL, `currency` TEXT NOT NULL, `code` TEXT NOT NULL, `isFree` INTEGER NOT NULL, `courseImageUrl` TEXT NOT NULL, `rectangularCourseImageUrl` TEXT NOT NULL, `sequenceId` INTEGER NOT NULL, `hasLvc` INTEGER NOT NULL, `elearningId` INTEGER NOT NULL, `totalDuration` INTEGER NOT NULL, `tag` TEXT NOT NULL, `viewedTimeStamp` INTEGER, `rewardEnabled` INTEGER, `rewardMessage` TEXT, `contentPartners` TEXT, `partnerId` TEXT, `partnerName` TEXT, PRIMARY KEY(`position`, `sequenceId`))");
        // position alone is the key, so one row per position across all sequences.
        _db.l("CREATE TABLE IF NOT EXISTS `home_widget_youtube_video` (`position` INTEGER NOT NULL, `videoTitle` TEXT NOT NULL, `videoId` TEXT NOT NULL, `categoryTitle` TEXT NOT NULL, `categoryId` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL, PRIMARY KEY(`position`))");
        // One row per path, which is a TEXT primary key.
        _db.l("CREATE TABLE IF NOT EXISTS `cookies` (`path` TEXT NOT NULL, `policy` TEXT NOT NULL, `signature` TEXT NOT NULL, `keyPairId` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `duration` INTEGER NOT NULL, PRIMARY KEY(`path`))");
        // The key is the pair (courseId, isFree), so one course can hold one row per distinct
        // isFree value, for example 0 and 1.
        _db.l("CREATE TABLE IF NOT EXISTS `pre_sales_course_over_view` (`courseId` INTEGER NOT NULL, `elearningId` INTEGER NOT NULL, `courseName` TEXT NOT NULL, `rating` REAL NOT NULL, `learners` INTEGER NOT NULL, `introVideo` TEXT NOT NULL, `description` TEXT NOT NULL, `originalPrice` REAL NOT NULL, `discountedPrice` REAL NOT NULL, `isFree` INTEGER NOT NULL, `accessDays` INTEGER NOT NULL, `currency` TEXT NOT NULL, `courseSummary` TEXT, `overview` TEXT, `isFreemium` INTEGER NOT NULL, `purchased` INTEGER NOT NULL, `videoBannerImage` TEXT NOT NULL, `showRelatedTab` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `hasLvc` INTEGER NOT NULL, `expired` INTEGER NOT NULL, `assignmentType` TEXT NOT NULL, `certificateImageUrl` TEXT NOT NULL, `skillupCertificateUrl` TEXT, `categoryId` INTEGER NOT NULL, `categoryName` TEXT NOT NULL, `jobRoles` TEXT, `keyFeatures` TEXT, `trainingPartners` TEXT, `ratingProviders` TEXT, `whoShouldLearn` TEXT, `learningPath` TEXT, `courseReferralLink` TEXT, `contentPartners` TEXT, `tag` TEXT, `rewardEnabled` INTEGER, `rewardMessage` TEXT, `isClassroomProgram` INTEGER, `showClassroomData` INTEGER, `classroomDefaultCity` INTEGER, `classroomCities` TEXT, `partnerId` INTEGER, `partnerName` TEXT, `onboardingRequired` INTEGER, PRIMARY KEY(`courseId`, `isFree`))");
        // Same (courseId, isFree) key as pre_sales_course_over_view, so each course can have one
        // row per isFree value.
        _db.l("CREATE TABLE IF NOT EXISTS `pre_sales_related_courses` (`courseId` INTEGER NOT NULL, `freeResource` TEXT, `courses` TEXT, `timeStamp` INTEGER NOT NULL, `isFree` INTEGER NOT NULL, PRIMARY KEY(`courseId`, `isFree`))");
        // Same (courseId, isFree) key as the other pre_sales tables.
        _db.l("CREATE TABLE IF NOT EXISTS `pre_sales_syllabus` (`courseId` INTEGER NOT NULL, `syllabus` TEXT, `timeStamp` INTEGER NOT NULL, `isFree` INTEGER NOT NULL, PRIMARY KEY(`courseId`, `isFree`))");
        _db.l("CREATE TABLE IF NOT EXISTS `course_category` (`categoryId` INTEGER NOT NULL, `title` TEXT NOT NULL, `bannerUrl` TEXT NOT NULL, `hasLvc` INTEGER NOT NULL, `elearningId` INTEGER NOT NULL, `freeCourseSeeAll` INTEGER NOT NULL, `paidCourseSeeAll` INTEGER NOT NULL, `pgProgramSeeAll` INTEGER NOT NULL, `masterProgramsSeeAll` INTEGER NOT NULL, `topCourses` TEXT, `popularVideos` TEXT, `freeResources` TEXT, `freeCourses` TEXT, `paidCourses` TEXT, `pgPrograms` TEXT, `masterPrograms` TEXT, `contentPartners` TEXT, PRIMARY KEY(`categoryId`))");
        // The id is AUTOINCREMENT and never reused. parentElearningId is the only nullable column.
        _db.l("CREATE TABLE IF NOT EXISTS `sync_progress` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scomId` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, `startTime` TEXT NOT NULL, `spendTime` TEXT NOT NULL, `currentSlideNo` TEXT NOT NULL, `totalSlides` TEXT NOT NULL, `type` TEXT NOT NULL, `sessionId` TEXT NOT NULL, `updatedTimestamp` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL, `flip` INTEGER NOT NULL, `oslId` INTEGER NOT NULL, `parentElearningId` INTEGER)");
        _db.l("CREATE TABLE IF NOT EXISTS `ticket_details` (`id` TEXT NOT NULL, `subject` TEXT NOT NULL, `description` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, `attachmentCount` INTEGER NOT NULL, `statusName` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // id is both the primary key and the foreign key to ticket_details. Each ticket_details
        // row therefore has at most one ticket_thread row, and deleting the ticket_details row
        // deletes it. No extra index is needed because the primary key already indexes id.
        _db.l("CREATE TABLE IF NOT EXISTS `ticket_thread` (`attachmentCount` INTEGER NOT NULL, `isResponse` INTEGER NOT NULL, `subject` TEXT NOT NULL, `body` TEXT NOT NULL, `id` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `ticket_details`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // all_tickets has the single column id and is the parent that ticket_item_list cascades
        // from.
        _db.l("CREATE TABLE IF NOT EXISTS `all_tickets` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Deleting an all_tickets row deletes every ticket_item_list row whose foreignId points to
        // it. The item's own id is TEXT, while foreignId is INTEGER to match all_tickets.id.
        _db.l("CREATE TABLE IF NOT EXISTS `ticket_item_list` (`foreignId` INTEGER NOT NULL, `id` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, `description` TEXT NOT NULL, `subject` TEXT NOT NULL, `status` TEXT NOT NULL, `link` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`foreignId`) REFERENCES `all_tickets`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on the child key, used by the cascade from all_tickets.
        _db.l("CREATE INDEX IF NOT EXISTS `index_ticket_item_list_foreignId` ON `ticket_item_list` (`foreignId`)");
        _db.l("CREATE TABLE IF NOT EXISTS `notification_list` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `message` TEXT NOT NULL, `image` TEXT NOT NULL, `deepLink` TEXT NOT NULL, `isSeen` INTEGER NOT NULL, `isClicked` INTEGER NOT NULL, `date` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.l("CREATE TABLE IF NOT EXISTS `course_share_message` (`courseId` INTEGER NOT NULL, `androidCourseShareMessage` TEXT NOT NULL, PRIMARY KEY(`courseId`))");
        _db.l("CREATE TABLE IF NOT EXISTS `country_table` (`countryId` INTEGER NOT NULL, `countryName` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `callingCode` INTEGER NOT NULL, `status` INTEGER NOT NULL, `defaultCityId` INTEGER NOT NULL, `currencyCode` TEXT NOT NULL, `displayOrder` INTEGER NOT NULL, `isCityActivated` INTEGER NOT NULL, `shortCode` TEXT NOT NULL, `timezone` TEXT NOT NULL, `flagName` TEXT, PRIMARY KEY(`countryId`))");
        // method is the key, so one row per method even when titles repeat.
        _db.l("CREATE TABLE IF NOT EXISTS `social_connection` (`title` TEXT NOT NULL, `method` TEXT NOT NULL, `image` TEXT NOT NULL, PRIMARY KEY(`method`))");
        // The id is AUTOINCREMENT, and all three content columns are NOT NULL TEXT.
        _db.l("CREATE TABLE IF NOT EXISTS `all_products_presales` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `courses` TEXT NOT NULL, `masterPrograms` TEXT NOT NULL, `pgPrograms` TEXT NOT NULL)");
        _db.l("CREATE TABLE IF NOT EXISTS `home_widget_certified_course` (`id` INTEGER NOT NULL, `description` TEXT NOT NULL, `cards` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // One row per pageNumber.
        _db.l("CREATE TABLE IF NOT EXISTS `popular_article` (`pageNumber` INTEGER NOT NULL, `content` TEXT NOT NULL, PRIMARY KEY(`pageNumber`))");
        // One row per pageNumber, the same layout as popular_article.
        _db.l("CREATE TABLE IF NOT EXISTS `popular_ebook` (`pageNumber` INTEGER NOT NULL, `content` TEXT NOT NULL, PRIMARY KEY(`pageNumber`))");
        // One row per lmsProductType.
        _db.l("CREATE TABLE IF NOT EXISTS `lms_program_holder` (`lmsProductType` INTEGER NOT NULL, `programs` TEXT NOT NULL, `showPaidReferAndEarn` INTEGER NOT NULL, `paidReferralInfo` TEXT, PRIMARY KEY(`lmsProductType`))");
        _db.l("CREATE TABLE IF NOT EXISTS `lms_programs_course_list` (`id` INTEGER NOT NULL, `lmsProductType` INTEGER NOT NULL, `mpInfo` TEXT, `pgInfo` TEXT, PRIMARY KEY(`id`))");
        // One nudge row per elearningId; a second insert for the same elearningId conflicts.
        _db.l("CREATE TABLE IF NOT EXISTS `video_nudge` (`elearningId` INTEGER NOT NULL, `position` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `message` TEXT, `isShown` INTEGER NOT NULL, PRIMARY KEY(`elearningId`))");
        _db.l("CREATE TABLE IF NOT EXISTS `learning_stats` (`id` INTEGER NOT NULL, `title` TEXT, `currentTimestamp` INTEGER, `dayLearnedTime` INTEGER, `totalLearnedTime` INTEGER, `tempTotalLearnedTime` INTEGER, `messages` TEXT, `statistics` TEXT, `quizAccuracyTimeStamp` INTEGER, `shareInfo` TEXT, PRIMARY KEY(`id`))");
        // `order` is an SQL keyword here as well and must stay quoted in handwritten queries.
        _db.l("CREATE TABLE IF NOT EXISTS `skillup_bytes_personalised` (`id` INTEGER NOT NULL, `youtubeId` TEXT, `url` TEXT, `title` TEXT, `categoryId` INTEGER, `engagementScore` REAL NOT NULL, `addedDate` INTEGER NOT NULL, `order` INTEGER NOT NULL, `tags` TEXT, PRIMARY KEY(`id`))");
        // elearningId here is neither a key nor a foreign key, so these rows are not affected when
        // a syllabus row is deleted.
        _db.l("CREATE TABLE IF NOT EXISTS `osl_components` (`componentId` INTEGER NOT NULL, `title` TEXT NOT NULL, `componentType` TEXT NOT NULL, `orderId` INTEGER NOT NULL, `isLastLearnt` INTEGER NOT NULL, `subtitle` TEXT NOT NULL, `elearningId` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL, `testType` TEXT NOT NULL, `position` INTEGER NOT NULL, `testDetails` TEXT, PRIMARY KEY(`componentId`))");
        _db.l("CREATE TABLE IF NOT EXISTS `recommended_pg_program` (`categoryId` INTEGER NOT NULL, `categoryTitle` TEXT NOT NULL, `courses` INTEGER NOT NULL, `currency` TEXT NOT NULL, `currencySymbol` TEXT NOT NULL, `discountedPrice` REAL NOT NULL, `id` INTEGER NOT NULL, `learners` INTEGER NOT NULL, `originalPrice` REAL NOT NULL, `position` INTEGER NOT NULL, `rating` REAL NOT NULL, `title` TEXT NOT NULL, `totalMonths` INTEGER NOT NULL, `duration` TEXT, `url` TEXT NOT NULL, `logo` TEXT NOT NULL, `bannerImage` TEXT NOT NULL, `cohortDate` INTEGER NOT NULL, `squareLogo` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.l("CREATE TABLE IF NOT EXISTS `recommended_mp_program` (`categoryId` INTEGER NOT NULL, `categoryTitle` TEXT NOT NULL, `courses` INTEGER NOT NULL, `currency` TEXT NOT NULL, `currencySymbol` TEXT NOT NULL, `discountedPrice` REAL NOT NULL, `features` TEXT NOT NULL, `id` INTEGER NOT NULL, `learners` INTEGER NOT NULL, `originalPrice` REAL NOT NULL, `position` INTEGER NOT NULL, `rating` REAL NOT NULL, `title` TEXT NOT NULL, `totalMonths` INTEGER NOT NULL, `duration` TEXT, `url` TEXT NOT NULL, `logo` TEXT NOT NULL, `bannerImage` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, `contactUsInfo` TEXT, PRIMARY KEY(`id`))");
        // id is INTEGER PRIMARY KEY without NOT NULL. In SQLite such a column is an alias for the
        // rowid, so an insert with a NULL id gets a fresh id assigned instead of storing NULL. The
        // delete rule toward syllabus is NO ACTION, as for simulation_test, so project rows block
        // a syllabus delete.
        _db.l("CREATE TABLE IF NOT EXISTS `projects` (`id` INTEGER, `elearningId` INTEGER NOT NULL, `title` TEXT, `subtitle` TEXT, `imageUrl` TEXT, `projectId` TEXT, `maxAllowedAttempts` INTEGER NOT NULL, `attemptsCount` INTEGER NOT NULL, `status` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`elearningId`) REFERENCES `syllabus`(`elearningId`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Index on the child key, used when a syllabus delete checks for remaining projects.
        _db.l("CREATE INDEX IF NOT EXISTS `index_projects_elearningId` ON `projects` (`elearningId`)");
        // localId is AUTOINCREMENT, and every other column is nullable.
        _db.l("CREATE TABLE IF NOT EXISTS `onboarding_recommendations` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categories` TEXT, `max` INTEGER, `min` INTEGER, `question` TEXT, `questionType` TEXT, `subTitle` TEXT, `title` TEXT)");
        // One row per elearningId, with no foreign key to syllabus.
        _db.l("CREATE TABLE IF NOT EXISTS `learning_track` (`elearningId` INTEGER NOT NULL, `response` TEXT NOT NULL, PRIMARY KEY(`elearningId`))");
        // This table is absent from the DROP list in b, so its row survives when all other tables
        // are dropped.
        _db.l("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The row always uses the same id, so INSERT OR REPLACE overwrites the one existing row
        // instead of adding another on each creation. The hash text is the same literal passed as
        // the first string after the callback to the t constructor, and both copies have to be
        // changed together.
        _db.l("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f46d3021a4e3b5229b20f3415ed4fd02')");
      }

      // Drops the 43 tables created in a(), then runs each callback's b once after the last drop.
      @Override
      public void b(com.microsoft.clarity.ca.g _db) {
        _db.l("DROP TABLE IF EXISTS `osl_courses`");
        _db.l("DROP TABLE IF EXISTS `last_played_video`");
        _db.l("DROP TABLE IF EXISTS `syllabus`");
        _db.l("DROP TABLE IF EXISTS `lesson`");
        _db.l("DROP TABLE IF EXISTS `topic`");
        _db.l("DROP TABLE IF EXISTS `simulation_test`");
        _db.l("DROP TABLE IF EXISTS `frs_segments`");
        _db.l("DROP TABLE IF EXISTS `home_widget_personalized_resources`");
        _db.l("DROP TABLE IF EXISTS `download_queue`");
        _db.l("DROP TABLE IF EXISTS `home_widget_sequence`");
        _db.l("DROP TABLE IF EXISTS `home_widget_category`");
        _db.l("DROP TABLE IF EXISTS `home_widget_banner`");
        _db.l("DROP TABLE IF EXISTS `home_widget_course`");
        _db.l("DROP TABLE IF EXISTS `home_widget_youtube_video`");
        _db.l("DROP TABLE IF EXISTS `cookies`");
        _db.l("DROP TABLE IF EXISTS `pre_sales_course_over_view`");
        _db.l("DROP TABLE IF EXISTS `pre_sales_related_courses`");
        _db.l("DROP TABLE IF EXISTS `pre_sales_syllabus`");
        _db.l("DROP TABLE IF EXISTS `course_category`");
        _db.l("DROP TABLE IF EXISTS `sync_progress`");
        _db.l("DROP TABLE IF EXISTS `ticket_details`");
        _db.l("DROP TABLE IF EXISTS `ticket_thread`");
        _db.l("DROP TABLE IF EXISTS `all_tickets`");
        _db.l("DROP TABLE IF EXISTS `ticket_item_list`");
        _db.l("DROP TABLE IF EXISTS `notification_list`");
        _db.l("DROP TABLE IF EXISTS `course_share_message`");
        _db.l("DROP TABLE IF EXISTS `country_table`");
        _db.l("DROP TABLE IF EXISTS `social_connection`");
        _db.l("DROP TABLE IF EXISTS `all_products_presales`");
        _db.l("DROP TABLE IF EXISTS `home_widget_certified_course`");
        _db.l("DROP TABLE IF EXISTS `popular_article`");
        _db.l("DROP TABLE IF EXISTS `popular_ebook`");
        _db.l("DROP TABLE IF EXISTS `lms_program_holder`");
        _db.l("DROP TABLE IF EXISTS `lms_programs_course_list`");
        _db.l("DROP TABLE IF EXISTS `video_nudge`");
        _db.l("DROP TABLE IF EXISTS `learning_stats`");
        _db.l("DROP TABLE IF EXISTS `skillup_bytes_personalised`");
        _db.l("DROP TABLE IF EXISTS `osl_components`");
        _db.l("DROP TABLE IF EXISTS `recommended_pg_program`");
        _db.l("DROP TABLE IF EXISTS `recommended_mp_program`");
        _db.l("DROP TABLE IF EXISTS `projects`");
        _db.l("DROP TABLE IF EXISTS `onboarding_recommendations`");
        _db.l("DROP TABLE IF EXISTS `learning_track`");
        // h_3 may be null. In that case no callback runs, and the drops above have already
        // completed.
        final List<? extends r.b> _callbacks = SimpliLearnRoom_Impl.this.h_3;
        if (_callbacks != null) {
          for (r.b _callback : _callbacks) {
            _callback.b(_db);
          }
        }
      }

      // Issues no SQL of its own; it only calls a on each callback, and does nothing when h_3 is
      // null.
      @Override
      public void c(com.microsoft.clarity.ca.g _db) {
        final List<? extends r.b> _callbacks = SimpliLearnRoom_Impl.this.h_3;
        if (_callbacks != null) {
          for (r.b _callback : _callbacks) {
            _callback.a(_db);
          }
        }
      }

      @Override
      public void d(com.microsoft.clarity.ca.g _db) {
        SimpliLearnRoom_Impl.this.a = _db;
        // SQLite ships with foreign key enforcement off, and the setting lasts for one connection
        // only, so it is switched on here every time the database is opened. Without it the ON
        // DELETE CASCADE rules on lesson, topic, ticket_thread and ticket_item_list never fire.
        // The NO ACTION rules on simulation_test and projects also never block a delete.
        _db.l("PRAGMA foreign_keys = ON");
        SimpliLearnRoom_Impl.this.x(_db);
        final List<? extends r.b> _callbacks = SimpliLearnRoom_Impl.this.h_3;
        if (_callbacks != null) {
          for (r.b _callback : _callbacks) {
            _callback.c(_db);
          }
        }
      }

      // Empty: nothing runs at this step for this schema.
      @Override
      public void e(com.microsoft.clarity.ca.g _db) {
      }

      @Override
      public void f(com.microsoft.clarity.ca.g _db) {
        com.microsoft.clarity.y9.b.b(_db);
      }

      // Builds the expected description of each table from literals and compares it with the
      // description read from the database. The tables are checked one at a time, in the same
      // order as a(). The method returns on the first mismatch, so later tables go unchecked in
      // that call. A table created in a() without a matching block here is never compared.
      @Override
      public t.c g(com.microsoft.clarity.ca.g _db) {
        // The initial capacity 79 equals the number of entries put below. HashMap rounds it up to
        // 128 buckets with a resize threshold of 96, so all 79 entries fit without rehashing. Each
        // map and set in this method is sized the same way, to its entry count.
        final HashMap<String, com.microsoft.clarity.y9.e.a> _columnsOslCourses = new HashMap<String, com.microsoft.clarity.y9.e.a>(79);
        // Each entry mirrors one column of the CREATE statement for its table in a(). Its
        // arguments are, in order: the column name and the declared type; true exactly where the
        // column is NOT NULL; the column's place in the PRIMARY KEY list (0 when it is not part of
        // the key); and the DEFAULT text, or null when there is none. Change a column in either
        // place without the other and this comparison no longer matches.
        _columnsOslCourses.put("position", new com.microsoft.clarity.y9.e.a("position", "INTEGER", true, 0, null, 1));
        _columnsOslCourses.put("androidSupportStatus", new com.microsoft.clarity.y9.e.a("androidSupportStatus", "INTEGER", true, 0, null, 1));
        _columnsOslCourses.put("certificateUnlocked", new com.microsoft.clarity.y9.e.a("certificateUnlocked", "INTEGER", true, 0, null, 1));
        _columnsOslCourses.put("isInductionElearning", new com.microsoft.clarity.y9.e.a("isInductionElearning", "INTEGER", false, 0, null, 1));
        _columnsOslCourses.put("courseId", new com.microsoft.clarity.y9.e.a("courseId", "INTEGER", true, 0, null, 1));
        _columnsOslCourses.put("courseType", new com.microsoft.clarity.y9.e.a("courseType", "TEXT", false, 0, null, 1));
        _columnsOslCourses.put("dayLeft", new com.microsoft.clarity.y9.e.a("dayLeft", "INTEGER", true, 0, null, 1));
        // Key position 1 marks elearningId as the only primary key column, matching PRIMARY
        // KEY(`elearningId`).
        _columnsOslCourses.put("elearningId", new com.microsoft.clarity.y9.e.a("elearningId", "INTEGER", true, 1, null, 1));
        _columnsOslCourses.put("expiryDate", new com.microsoft.clarity.y9.e.a("expiryDate", "INTEGER", true, 0, null, 1));
        _columnsOslCourses.put("format", new com.microsoft.clarity.y9.e.a("format", "TEXT", false, 0, null, 1));
        _columnsOslCourses.put("name", new com.microsoft.clarity.y9.e.a("name", "TEXT", true, 0, null, 1));
        _columnsOslCourses.put("fullname", new com.microsoft.clarity.y9.e.a("fullname", "TEXT", false, 0, null, 1));
        _columnsOslCourses.put("hasELVC", new com.microsoft.clarity.y9.e.a("hasELVC", "INTEGER", true, 0, null, 1));
        _columnsOslCourses.put("hasLVC", new com.microsoft.clarity.y9.e.a("hasLVC", "INTEGER", true, 0, null, 1));
        _columnsOslCourses.put("imageUrl", new com.microsoft.clarity.y9.e.a("imageUrl", "TEXT", false, 0, null, 1));
        _columnsOslCourses.put("lastUpdatedVersion", new com.microsoft.clarity.y9.e.a("lastUpdatedVersion", "INTEGER", true, 0, null, 1));
        _columnsOslCourses.put("lastUpdatedVersionTime", new com.microsoft.clarity.y9.e.a("lastUpdatedVersionTime", "INTEGER", true, 0, null, 1));
        // The default is carried as the text "0", the literal from DEFAULT 0 in the CREATE
        // statement.
        _columnsOslCourses.put("lastUpdatedVersionDate", new com.microsoft.clarity.y9.e.a("lastUpdatedVersionDate", "INTEGER", true, 0, "0", 1));
        _columnsOslCourses.put("lifeTimeAccess", new com.microsoft.clarity.y9.e.a("lifeTimeAccess", "INTEGER", true, 0, null, 1));
        _columnsOslCourses.put("needToUpdate", new com.microsoft.clarity.y9.e.a("needToUpdate", "INTEGER", true, 0, null, 1));
        _columnsOslCourses.put("progress", new com.microsoft.clarity.y9.e.a("progress", "INTEGER", true, 0, null, 1));
        _columnsOslCourses.put("totalDays", new com.microsoft.clarity.y9.e.a("totalDays", "INTEGER", true, 0, null, 1));
        _columnsOslCourses.put("mandatoryUpdate", new com.microsoft.clarity.y9.e.a("mandatoryUpdate", "INTEGER", true, 0, null, 1));
        _columnsOslCourses.put("tillDate", new com.microsoft.clarity.y9.e.a("tillDate", "TEXT", false, 0, null, 1));
        _columnsOslCourses.put("courseTypeId", new com.microsoft.clarity.y9.e.a("courseTypeId", "INTEGER", true, 0, null, 1));
        _columnsOslCourses.put("courseTypeName", new com.microsoft.clarity.y9.e.a("courseTypeName", "TEXT", true, 0, null, 1));
        _columnsOslCourses.put("offering", new com.microsoft.clarity.y9.e.a("offering", "TEXT", false, 0, null, 1));
        _columnsOslCourses.put("lvcExpiryDate", new com.microsoft.clarity.y9.e.a("lvcExpiryDate", "INTEGER", true, 0, null, 1));
        _columnsOslCourses.put("categoryId", new com.microsoft.clarity.y9.e.a("categoryId", "INTEGER", true, 0, null, 1));
        _columnsOslCourses.put("categoryName", new com.microsoft.clarity.y9.e.a("categoryName", "TEXT", false, 0, null, 1));
        _columnsOslCourses.put("courseName", new com.microsoft.clarity.y9.e.a("courseName", "TEXT", false, 0, null, 1));
        _columnsOslCourses.put("productType", new com.microsoft.clarity.y9.e.a("productType", "TEXT", false, 0, null, 1));
        _columnsOslCourses.put("rating", new com.microsoft.clarity.y9.e.a("rating", "REAL", true, 0, null, 1));
        _columnsOslCourses.put("skillUpCertificateUnlocked", new com.microsoft.clarity.y9.e.a("skillUpCertificateUnlocked", "INTEGER", true, 0, null, 1));
        _columnsOslCourses.put("lmsProductType", new com.microsoft.clarity.y9.e.a("lmsProductType", "INTEGER", true, 0, null, 1));
        _columnsOslCourses.put("canUnlockCertificate", new com.microsoft.clarity.y9.e.a("canUnlockCertificate", "INTEGER", true, 0, null, 1));
        _columnsOslCourses.put("rewardEnabled", new com.microsoft.clarity.y9.e.a("rewardEnabled", "INTEGER", false, 0, null, 1));
        _columnsOslCourses.put("rewardMessage", new com.microsoft.clarity.y9.e.a("rewardMessage", "TEXT", false, 0, null, 1));
        _columnsOslCourses.put("courseReferralLink", new com.microsoft.clarity.y9.e.a("courseReferralLink", "TEXT", false, 0, null, 1));
        _columnsOslCourses.put("contentPartners", new com.microsoft.clarity.y9.e.a("contentPartners", "TEXT", false, 0, null, 1));
        _columnsOslCourses.put("hasLabs", new com.microsoft.clarity.y9.e.a("hasLabs", "INTEGER", false, 0, null, 1));
        _columnsOslCourses.put("flip", new com.microsoft.clarity.y9.e.a("flip", "INTEGER", true, 0, null, 1));
        _columnsOslCourses.put("lastAccessedComponent", new com.microsoft.clarity.y9.e.a("lastAccessedComponent", "INTEGER", true, 0, null, 1));
        _columnsOslCourses.put("lastAccessedComponentType", new com.microsoft.clarity.y9.e.a("lastAccessedComponentType", "TEXT", true, 0, null, 1));
        _columnsOslCourses.put("ctaImageUrl", new com.microsoft.clarity.y9.e.a("ctaImageUrl", "TEXT", false, 0, null, 1));
        _columnsOslCourses.put("skillupPremium", new com.microsoft.clarity.y9.e.a("skillupPremium", "INTEGER", false, 0, null, 1));
        _columnsOslCourses.put("monetizationBanners", new com.microsoft.clarity.y9.e.a("monetizationBanners", "TEXT", false, 0, null, 1));
        _columnsOslCourses.put("coursePartnerId", new com.microsoft.clarity.y9.e.a("coursePartnerId", "INTEGER", false, 0, null, 1));
        _columnsOslCourses.put("launchUrl", new com.microsoft.clarity.y9.e.a("launchUrl", "TEXT", false, 0, null, 1));
        _columnsOslCourses.put("partnerLearningObjectId", new com.microsoft.clarity.y9.e.a("partnerLearningObjectId", "TEXT", false, 0, null, 1));
        _columnsOslCourses.put("isPopupEnabled", new com.microsoft.clarity.y9.e.a("isPopupEnabled", "INTEGER", false, 0, null, 1));
        _columnsOslCourses.put("paidReferralInfo", new com.microsoft.clarity.y9.e.a("paidReferralInfo", "TEXT", false, 0, null, 1));
        _columnsOslCourses.put("crossSellInfo", new com.microsoft.clarity.y9.e.a("crossSellInfo", "TEXT", false, 0, null, 1));
        _columnsOslCourses.put("paidCourseLogo", new com.microsoft.clarity.y9.e.a("paidCourseLogo", "TEXT", false, 0, null, 1));
        _columnsOslCourses.put("programAccessedStatus", new com.microsoft.clarity.y9.e.a("programAccessedStatus", "INTEGER", false, 0, null, 1));
        _columnsOslCourses.put("isCohortProgram", new com.microsoft.clarity.y9.e.a("isCohortProgram", "INTEGER", true, 0, null, 1));
        _columnsOslCourses.put("viewCertificate", new com.microsoft.clarity.y9.e.a("viewCertificate", "INTEGER", true, 0, "0", 1));
        _columnsOslCourses.put("configured", new com.microsoft.clarity.y9.e.a("configured", "INTEGER", true, 0, "0", 1));
        _columnsOslCourses.put("hasAvailableClasses", new com.microsoft.clarity.y9.e.a("hasAvailableClasses", "INTEGER", true, 0, "1", 1));
        // hasOsl is the only defaulted column that is nullable, so it is marked false and still
        // carries the default "1".
        _columnsOslCourses.put("hasOsl", new com.microsoft.clarity.y9.e.a("hasOsl", "INTEGER", false, 0, "1", 1));
        _columnsOslCourses.put("isDegreeProgramCourse", new com.microsoft.clarity.y9.e.a("isDegreeProgramCourse", "INTEGER", true, 0, "0", 1));
        _columnsOslCourses.put("isBlended", new com.microsoft.clarity.y9.e.a("isBlended", "INTEGER", true, 0, null, 1));
        _columnsOslCourses.put("certificateInfo_status", new com.microsoft.clarity.y9.e.a("certificateInfo_status", "TEXT", false, 0, null, 1));
        _columnsOslCourses.put("certificateInfo_url", new com.microsoft.clarity.y9.e.a("certificateInfo_url", "TEXT", false, 0, null, 1));
        _columnsOslCourses.put("course_osl_current", new com.microsoft.clarity.y9.e.a("course_osl_current", "INTEGER", false, 0, null, 1));
        _columnsOslCourses.put("course_osl_required", new com.microsoft.clarity.y9.e.a("course_osl_required", "INTEGER", false, 0, null, 1));
        _columnsOslCourses.put("course_osl_total", new com.microsoft.clarity.y9.e.a("course_osl_total", "INTEGER", false, 0, null, 1));
        _columnsOslCourses.put("course_project_current", new com.microsoft.clarity.y9.e.a("course_project_current", "INTEGER", false, 0, null, 1));
        _columnsOslCourses.put("course_project_required", new com.microsoft.clarity.y9.e.a("course_project_required", "INTEGER", false, 0, null, 1));
        _columnsOslCourses.put("course_project_total", new com.microsoft.clarity.y9.e.a("course_project_total", "INTEGER", false, 0, null, 1));
        _columnsOslCourses.put("course_test_current", new com.microsoft.clarity.y9.e.a("course_test_current", "INTEGER", false, 0, null, 1));
        _columnsOslCourses.put("course_test_required", new com.microsoft.clarity.y9.e.a("course_test_required", "INTEGER", false, 0, null, 1));
        _columnsOslCourses.put("course_test_total", new com.microsoft.clarity.y9.e.a("course_test_total", "INTEGER", false, 0, null, 1));
        _columnsOslCourses.put("course_lvc_current", new com.microsoft.clarity.y9.e.a("course_lvc_current", "INTEGER", false, 0, null, 1));
        _columnsOslCourses.put("course_lvc_required", new com.microsoft.clarity.y9.e.a("course_lvc_required", "INTEGER", false, 0, null, 1));
        _columnsOslCourses.put("course_lvc_total", new com.microsoft.clarity.y9.e.a("course_lvc_total", "INTEGER", false, 0, null, 1));
        _columnsOslCourses.put("course_progress_current", new com.microsoft.clarity.y9.e.a("course_progress_current", "INTEGER", false, 0, null, 1));
        _columnsOslCourses.put("course_progress_required", new com.microsoft.clarity.y9.e.a("course_progress_required", "INTEGER", false, 0, null, 1));
        _columnsOslCourses.put("course_progress_total", new com.microsoft.clarity.y9.e.a("course_progress_total", "INTEGER", false, 0, null, 1));
        // Both sets are empty because osl_courses declares no foreign key and no index.
        final HashSet<com.microsoft.clarity.y9.e.c> _foreignKeysOslCourses = new HashSet<com.microsoft.clarity.y9.e.c>(0);
        final HashSet<com.microsoft.clarity.y9.e.e_2> _indicesOslCourses = new HashSet<com.microsoft.clarity.y9.e.e_2>(0);
        final com.microsoft.clarity.y9.e _infoOslCourses = new com.microsoft.clarity.y9.e("osl_courses", _columnsOslCourses, _foreignKeysOslCourses, _indicesOslCourses);
        // Reads the current shape of osl_courses from the open database, to compare against the
        // literals above.
        final com.microsoft.clarity.y9.e _existingOslCourses = com.microsoft.clarity.y9.e.a(_db, "osl_courses");
        // A mismatch on this table returns immediately, and none of the later tables are compared.
        if (! _infoOslCourses.equals(_existingOslCourses)) {
          // The message names the table and its entity class, then prints both the expected and
          // the found descriptions.
          return new t.c(false, "osl_courses(com.mobile.newArch.model.room.my_courses.osl.CourseListRoomModel).\n"
                  + " Expected:\n" + _infoOslCourses + "\n"
                  + " Found:\n" + _existingOslCourses);
        }
        final HashMap<String, com.microsoft.clarity.y9.e.a> _columnsLastPlayedVideo = new HashMap<String, com.microsoft.clarity.y9.e.a>(11);
        // id has key position 1 and no default, matching the plain INTEGER key in the CREATE
        // statement.
        _columnsLastPlayedVideo.put("id", new com.microsoft.clarity.y9.e.a("id", "INTEGER", true, 1, null, 1));
        _columnsLastPlayedVideo.put("lessonId", new com.microsoft.clarity.y9.e.a("lessonId", "INTEGER", true, 0, null, 1));
        _columnsLastPlayedVideo.put("elearningId", new com.microsoft.clarity.y9.e.a("elearningId", "INTEGER", true, 0, null, 1));
        _columnsLastPlayedVideo.put("elearningName", new com.microsoft.clarity.y9.e.a("elearningName", "TEXT", true, 0, null, 1));
        _columnsLastPlayedVideo.put("lessonName", new com.microsoft.clarity.y9.e.a("lessonName", "TEXT", true, 0, null, 1));
        _columnsLastPlayedVideo.put("courseImageUrl", new com.microsoft.clarity.y9.e.a("courseImageUrl", "TEXT", true, 0, null, 1));
        _columnsLastPlayedVideo.put("topicId", new com.microsoft.clarity.y9.e.a("topicId", "INTEGER", true, 0, null, 1));
        _columnsLastPlayedVideo.put("topicName", new com.microsoft.clarity.y9.e.a("topicName", "TEXT", true, 0, null, 1));
        _columnsLastPlayedVideo.put("isExpired", new com.microsoft.clarity.y9.e.a("isExpired", "INTEGER", true, 0, null, 1));
        _columnsLastPlayedVideo.put("flip", new com.microsoft.clarity.y9.e.a("flip", "INTEGER", true, 0, null, 1));
        _columnsLastPlayedVideo.put("lastAccessedComponent", new com.microsoft.clarity.y9.e.a("lastAccessedComponent", "INTEGER", true, 0, null, 1));
        final HashSet<com.microsoft.clarity.y9.e.c> _foreignKeysLastPlayedVideo = new HashSet<com.microsoft.clarity.y9.e.c>(0);
        final HashSet<com.microsoft.clarity.y9.e.e_2> _indicesLastPlayedVideo = new HashSet<com.microsoft.clarity.y9.e.e_2>(0);
        final com.microsoft.clarity.y9.e _infoLastPlayedVideo = new com.microsoft.clarity.y9.e("last_played_video", _columnsLastPlayedVideo, _foreignKeysLastPlayedVideo, _indicesLastPlayedVideo);
        final com.microsoft.clarity.y9.e _existingLastPlayedVideo = com.microsoft.clarity.y9.e.a(_db, "last_played_video");
        if (! _infoLastPlayedVideo.equals(_existingLastPlayedVideo)) {
          return new t.c(false, "last_played_video(com.mobile.newArch.model.room.LastPlayedVideoRoom).\n"
                  + " Expected:\n" + _infoLastPlayedVideo + "\n"
                  + " Found:\n" + _existingLastPlayedVideo);
        }
        final HashMap<String, com.microsoft.clarity.y9.e.a> _columnsSyllabus = new HashMap<String, com.microsoft.clarity.y9.e.a>(16);
        // elearningId is the key that lesson, simulation_test and projects reference.
        _columnsSyllabus.put("elearningId", new com.microsoft.clarity.y9.e.a("elearningId", "INTEGER", true, 1, null, 1));
        _columnsSyllabus.put("title", new com.microsoft.clarity.y9.e.a("title", "TEXT", true, 0, null, 1));
        _columnsSyllabus.put("lastAccessTopicId", new com.microsoft.clarity.y9.e.a("lastAccessTopicId", "INTEGER", true, 0, null, 1));
        _columnsSyllabus.put("imageUrl", new com.microsoft.clarity.y9.e.a("imageUrl", "TEXT", true, 0, null, 1));
        _columnsSyllabus.put("windowsSupportStatus", new com.microsoft.clarity.y9.e.a("windowsSupportStatus", "INTEGER", true, 0, null, 1));
        _columnsSyllabus.put("macSupportStatus", new com.microsoft.clarity.y9.e.a("macSupportStatus", "INTEGER", true, 0, null, 1));
        _columnsSyllabus.put("iosSupportStatus", new com.microsoft.clarity.y9.e.a("iosSupportStatus", "INTEGER", true, 0, null, 1));
        _columnsSyllabus.put("androidSupportStatus", new com.microsoft.clarity.y9.e.a("androidSupportStatus", "INTEGER", true, 0, null, 1));
        _columnsSyllabus.put("hasSubtitles", new com.microsoft.clarity.y9.e.a("hasSubtitles", "INTEGER", true, 0, null, 1));
        _columnsSyllabus.put("hashCode", new com.microsoft.clarity.y9.e.a("hashCode", "TEXT", true, 0, null, 1));
        _columnsSyllabus.put("showOnlyDownloaded", new com.microsoft.clarity.y9.e.a("showOnlyDownloaded", "INTEGER", true, 0, null, 1));
        _columnsSyllabus.put("defaultVideoLength", new com.microsoft.clarity.y9.e.a("defaultVideoLength", "INTEGER", true, 0, null, 1));
        _columnsSyllabus.put("defaultMarkerDuration", new com.microsoft.clarity.y9.e.a("defaultMarkerDuration", "INTEGER", true, 0, null, 1));
        _columnsSyllabus.put("nonDefaultMarkerCount", new com.microsoft.clarity.y9.e.a("nonDefaultMarkerCount", "INTEGER", true, 0, null, 1));
        _columnsSyllabus.put("communityEmbedUrl", new com.microsoft.clarity.y9.e.a("communityEmbedUrl", "TEXT", false, 0, null, 1));
        _columnsSyllabus.put("percentCompleted", new com.microsoft.clarity.y9.e.a("percentCompleted", "REAL", false, 0, null, 1));
        final HashSet<com.microsoft.clarity.y9.e.c> _foreignKeysSyllabus = new HashSet<com.microsoft.clarity.y9.e.c>(0);
        final HashSet<com.microsoft.clarity.y9.e.e_2> _indicesSyllabus = new HashSet<com.microsoft.clarity.y9.e.e_2>(0);
        final com.microsoft.clarity.y9.e _infoSyllabus = new com.microsoft.clarity.y9.e("syllabus", _columnsSyllabus, _foreignKeysSyllabus, _indicesSyllabus);
        final com.microsoft.clarity.y9.e _existingSyllabus = com.microsoft.clarity.y9.e.a(_db, "syllabus");
        if (! _infoSyllabus.equals(_existingSyllabus)) {
          return new t.c(false, "syllabus(com.mobile.newArch.model.room.syllabus.SyllabusRoom).\n"
                  + " Expected:\n" + _infoSyllabus + "\n"
                  + " Found:\n" + _existingSyllabus);
        }
        final HashMap<String, com.microsoft.clarity.y9.e.a> _columnsLesson = new HashMap<String, com.microsoft.clarity.y9.e.a>(9);
        _columnsLesson.put("lessonId", new com.microsoft.clarity.y9.e.a("lessonId", "INTEGER", true, 1, null, 1));
        _columnsLesson.put("elearningId", new com.microsoft.clarity.y9.e.a("elearningId", "INTEGER", true, 0, null, 1));
        _columnsLesson.put("lessonNumber", new com.microsoft.clarity.y9.e.a("lessonNumber", "TEXT", true, 0, null, 1));
        _columnsLesson.put("lessonName", new com.microsoft.clarity.y9.e.a("lessonName", "TEXT", true, 0, null, 1));
        _columnsLesson.put("title", new com.microsoft.clarity.y9.e.a("title", "TEXT", true, 0, null, 1));
        _columnsLesson.put("entityType", new com.microsoft.clarity.y9.e.a("entityType", "TEXT", true, 0, null, 1));
        _columnsLesson.put("upgradeTextToShow", new com.microsoft.clarity.y9.e.a("upgradeTextToShow", "TEXT", true, 0, null, 1));
        _columnsLesson.put("labelModified", new com.microsoft.clarity.y9.e.a("labelModified", "INTEGER", true, 0, null, 1));
        _columnsLesson.put("order", new com.microsoft.clarity.y9.e.a("order", "INTEGER", true, 0, null, 1));
        final HashSet<com.microsoft.clarity.y9.e.c> _foreignKeysLesson = new HashSet<com.microsoft.clarity.y9.e.c>(1);
        // The arguments read: parent table, ON DELETE action, ON UPDATE action, child columns,
        // parent columns. The CREATE for lesson confirms this order, with delete set to CASCADE
        // and update to NO ACTION.
        _foreignKeysLesson.add(new com.microsoft.clarity.y9.e.c("syllabus", "CASCADE", "NO ACTION",Arrays.asList("elearningId"),Arrays.asList("elearningId")));
        final HashSet<com.microsoft.clarity.y9.e.e_2> _indicesLesson = new HashSet<com.microsoft.clarity.y9.e.e_2>(1);
        // Index name, uniqueness (false, since the CREATE INDEX has no UNIQUE), columns and ASC
        // order all mirror the CREATE INDEX for lesson.
        _indicesLesson.add(new com.microsoft.clarity.y9.e.e_2("index_lesson_elearningId", false, Arrays.asList("elearningId"), Arrays.asList("ASC")));
        final com.microsoft.clarity.y9.e _infoLesson = new com.microsoft.clarity.y9.e("lesson", _columnsLesson, _foreignKeysLesson, _indicesLesson);
        final com.microsoft.clarity.y9.e _existingLesson = com.microsoft.clarity.y9.e.a(_db, "lesson");
        if (! _infoLesson.equals(_existingLesson)) {
          return new t.c(false, "lesson(com.mobile.newArch.model.room.syllabus.LessonRoom).\n"
                  + " Expected:\n" + _infoLesson + "\n"
                  + " Found:\n" + _existingLesson);
        }
        final HashMap<String, com.microsoft.clarity.y9.e.a> _columnsTopic = new HashMap<String, com.microsoft.clarity.y9.e.a>(23);
        _columnsTopic.put("scoId", new com.microsoft.clarity.y9.e.a("scoId", "INTEGER", true, 1, null, 1));
        _columnsTopic.put("lessonId", new com.microsoft.clarity.y9.e.a("lessonId", "INTEGER", true, 0, null, 1));
        _columnsTopic.put("title", new com.microsoft.clarity.y9.e.a("title", "TEXT", true, 0, null, 1));
        _columnsTopic.put("current", new com.microsoft.clarity.y9.e.a("current", "INTEGER", true, 0, null, 1));
        _columnsTopic.put("viewed", new com.microsoft.clarity.y9.e.a("viewed", "INTEGER", true, 0, null, 1));
        _columnsTopic.put("progress", new com.microsoft.clarity.y9.e.a("progress", "REAL", true, 0, null, 1));
        _columnsTopic.put("seconds", new com.microsoft.clarity.y9.e.a("seconds", "INTEGER", true, 0, null, 1));
        _columnsTopic.put("type", new com.microsoft.clarity.y9.e.a("type", "TEXT", true, 0, null, 1));
        _columnsTopic.put("entityType", new com.microsoft.clarity.y9.e.a("entityType", "TEXT", true, 0, null, 1));
        _columnsTopic.put("isAvailableOffline", new com.microsoft.clarity.y9.e.a("isAvailableOffline", "INTEGER", true, 0, null, 1));
        _columnsTopic.put("topicEditedString", new com.microsoft.clarity.y9.e.a("topicEditedString", "TEXT", true, 0, null, 1));
        _columnsTopic.put("topicEdited", new com.microsoft.clarity.y9.e.a("topicEdited", "INTEGER", true, 0, null, 1));
        _columnsTopic.put("order", new com.microsoft.clarity.y9.e.a("order", "INTEGER", true, 0, null, 1));
        _columnsTopic.put("contentUrl", new com.microsoft.clarity.y9.e.a("contentUrl", "TEXT", true, 0, null, 1));
        _columnsTopic.put("contentCookieUrl", new com.microsoft.clarity.y9.e.a("contentCookieUrl", "TEXT", true, 0, null, 1));
        _columnsTopic.put("downloadableSize", new com.microsoft.clarity.y9.e.a("downloadableSize", "INTEGER", true, 0, null, 1));
        _columnsTopic.put("subtitlePath", new com.microsoft.clarity.y9.e.a("subtitlePath", "TEXT", true, 0, null, 1));
        _columnsTopic.put("transcodedUrl", new com.microsoft.clarity.y9.e.a("transcodedUrl", "TEXT", true, 0, null, 1));
        _columnsTopic.put("transcodedCookieUrl", new com.microsoft.clarity.y9.e.a("transcodedCookieUrl", "TEXT", true, 0, null, 1));
        _columnsTopic.put("markersCompleted", new com.microsoft.clarity.y9.e.a("markersCompleted", "TEXT", true, 0, null, 1));
        _columnsTopic.put("totalMarkers", new com.microsoft.clarity.y9.e.a("totalMarkers", "INTEGER", true, 0, null, 1));
        _columnsTopic.put("caption", new com.microsoft.clarity.y9.e.a("caption", "TEXT", true, 0, null, 1));
        _columnsTopic.put("transcodedVideoJson", new com.microsoft.clarity.y9.e.a("transcodedVideoJson", "TEXT", false, 0, null, 1));
        final HashSet<com.microsoft.clarity.y9.e.c> _foreignKeysTopic = new HashSet<com.microsoft.clarity.y9.e.c>(1);
        // Delete CASCADE and update NO ACTION from lesson, matching the CREATE for topic.
        _foreignKeysTopic.add(new com.microsoft.clarity.y9.e.c("lesson", "CASCADE", "NO ACTION",Arrays.asList("lessonId"),Arrays.asList("lessonId")));
        final HashSet<com.microsoft.clarity.y9.e.e_2> _indicesTopic = new HashSet<com.microsoft.clarity.y9.e.e_2>(1);
        _indicesTopic.add(new com.microsoft.clarity.y9.e.e_2("index_topic_lessonId", false, Arrays.asList("lessonId"), Arrays.asList("ASC")));
        final com.microsoft.clarity.y9.e _infoTopic = new com.microsoft.clarity.y9.e("topic", _columnsTopic, _foreignKeysTopic, _indicesTopic);
        final com.microsoft.clarity.y9.e _existingTopic = com.microsoft.clarity.y9.e.a(_db, "topic");
        if (! _infoTopic.equals(_existingTopic)) {
          return new t.c(false, "topic(com.mobile.newArch.model.room.syllabus.TopicRoom).\n"
                  + " Expected:\n" + _infoTopic + "\n"
                  + " Found:\n" + _existingTopic);
        }
        final HashMap<String, com.microsoft.clarity.y9.e.a> _columnsSimulationTest = new HashMap<String, com.microsoft.clarity.y9.e.a>(17);
        _columnsSimulationTest.put("testId", new com.microsoft.clarity.y9.e.a("testId", "INTEGER", true, 1, null, 1));
        _columnsSimulationTest.put("elearningId", new com.microsoft.clarity.y9.e.a("elearningId", "INTEGER", true, 0, null, 1));
        _columnsSimulationTest.put("attemptsCount", new com.microsoft.clarity.y9.e.a("attemptsCount", "INTEGER", true, 0, null, 1));
        _columnsSimulationTest.put("title", new com.microsoft.clarity.y9.e.a("title", "TEXT", true, 0, null, 1));
        _columnsSimulationTest.put("isPass", new com.microsoft.clarity.y9.e.a("isPass", "INTEGER", false, 0, null, 1));
        _columnsSimulationTest.put("imageUrl", new com.microsoft.clarity.y9.e.a("imageUrl", "TEXT", true, 0, null, 1));
        _columnsSimulationTest.put("numberOfQuestions", new com.microsoft.clarity.y9.e.a("numberOfQuestions", "INTEGER", true, 0, null, 1));
        _columnsSimulationTest.put("duration", new com.microsoft.clarity.y9.e.a("duration", "INTEGER", true, 0, null, 1));
        _columnsSimulationTest.put("hasMultipleAnswers", new com.microsoft.clarity.y9.e.a("hasMultipleAnswers", "INTEGER", true, 0, null, 1));
        _columnsSimulationTest.put("timeLeft", new com.microsoft.clarity.y9.e.a("timeLeft", "INTEGER", true, 0, null, 1));
        _columnsSimulationTest.put("allowedAttempts", new com.microsoft.clarity.y9.e.a("allowedAttempts", "INTEGER", true, 0, null, 1));
        _columnsSimulationTest.put("startQuestion", new com.microsoft.clarity.y9.e.a("startQuestion", "INTEGER", true, 0, null, 1));
        _columnsSimulationTest.put("skipped", new com.microsoft.clarity.y9.e.a("skipped", "INTEGER", true, 0, null, 1));
        _columnsSimulationTest.put("answered", new com.microsoft.clarity.y9.e.a("answered", "INTEGER", true, 0, null, 1));
        _columnsSimulationTest.put("isSubmitted", new com.microsoft.clarity.y9.e.a("isSubmitted", "INTEGER", true, 0, null, 1));
        _columnsSimulationTest.put("vendorId", new com.microsoft.clarity.y9.e.a("vendorId", "INTEGER", true, 0, null, 1));
        _columnsSimulationTest.put("isAssessmentRedirect", new com.microsoft.clarity.y9.e.a("isAssessmentRedirect", "INTEGER", true, 0, null, 1));
        final HashSet<com.microsoft.clarity.y9.e.c> _foreignKeysSimulationTest = new HashSet<com.microsoft.clarity.y9.e.c>(1);
        // NO ACTION on both delete and update, as in the CREATE for simulation_test. Unlike
        // lesson, these rows block a syllabus delete instead of following it.
        _foreignKeysSimulationTest.add(new com.microsoft.clarity.y9.e.c("syllabus", "NO ACTION", "NO ACTION",Arrays.asList("elearningId"),Arrays.asList("elearningId")));
        final HashSet<com.microsoft.clarity.y9.e.e_2> _indicesSimulationTest = new HashSet<com.microsoft.clarity.y9.e.e_2>(1);
        _indicesSimulationTest.add(new com.microsoft.clarity.y9.e.e_2("index_simulation_test_elearningId", false, Arrays.asList("elearningId"), Arrays.asList("ASC")));
        final com.microsoft.clarity.y9.e _infoSimulationTest = new com.microsoft.clarity.y9.e("simulation_test", _columnsSimulationTest, _foreignKeysSimulationTest, _indicesSimulationTest);
        final com.microsoft.clarity.y9.e _existingSimulationTest = com.microsoft.clarity.y9.e.a(_db, "simulation_test");
        if (! _infoSimulationTest.equals(_existingSimulationTest)) {
          return new t.c(false, "simulation_test(com.mobile.newArch.model.room.syllabus.SimulationTestRoom).\n"
                  + " Expected:\n" + _infoSimulationTest + "\n"
                  + " Found:\n" + _existingSimulationTest);
        }
        final HashMap<String, com.microsoft.clarity.y9.e.a> _columnsFrsSegments = new HashMap<String, com.microsoft.clarity.y9.e.a>(2);
        // id is the AUTOINCREMENT key. The entry carries no AUTOINCREMENT flag, only the type, NOT
        // NULL and key position.
        _columnsFrsSegments.put("id", new com.microsoft.clarity.y9.e.a("id", "INTEGER", true, 1, null, 1));
        _columnsFrsSegments.put("segments", new com.microsoft.clarity.y9.e.a("segments", "TEXT", true, 0, null, 1));
        final HashSet<com.microsoft.clarity.y9.e.c> _foreignKeysFrsSegments = new HashSet<com.microsoft.clarity.y9.e.c>(0);
        final HashSet<com.microsoft.clarity.y9.e.e_2> _indicesFrsSegments = new HashSet<com.microsoft.clarity.y9.e.e_2>(0);
        final com.microsoft.clarity.y9.e _infoFrsSegments = new com.microsoft.clarity.y9.e("frs_segments", _columnsFrsSegments, _foreignKeysFrsSegments, _indicesFrsSegments);
        final com.microsoft.clarity.y9.e _existingFrsSegments = com.microsoft.clarity.y9.e.a(_db, "frs_segments");
        if (! _infoFrsSegments.equals(_existingFrsSegments)) {
          return new t.c(false, "frs_segments(com.mobile.newArch.model.room.home.frs.HomeFrsSegmentsRoom).\n"
                  + " Expected:\n" + _infoFrsSegments + "\n"
                  + " Found:\n" + _existingFrsSegments);
        }
        final HashMap<String, com.microsoft.clarity.y9.e.a> _columnsHomeWidgetPersonalizedResources = new HashMap<String, com.microsoft.clarity.y9.e.a>(4);
        _columnsHomeWidgetPersonalizedResources.put("id", new com.microsoft.clarity.y9.e.a("id", "INTEGER", true, 1, null, 1));
        _columnsHomeWidgetPersonalizedResources.put("featured", new com.microsoft.clarity.y9.e.a("featured", "TEXT", false, 0, null, 1));
        _columnsHomeWidgetPersonalizedResources.put("popularResources", new com.microsoft.clarity.y9.e.a("popularResources", "TEXT", false, 0, null, 1));
        _columnsHomeWidgetPersonalizedResources.put("weeklyRead", new com.microsoft.clarity.y9.e.a("weeklyRead", "TEXT", false, 0, null, 1));
        final HashSet<com.microsoft.clarity.y9.e.c> _foreignKeysHomeWidgetPersonalizedResources = new HashSet<com.microsoft.clarity.y9.e.c>(0);
        final HashSet<com.microsoft.clarity.y9.e.e_2> _indicesHomeWidgetPersonalizedResources = new HashSet<com.microsoft.clarity.y9.e.e_2>(0);
        final com.microsoft.clarity.y9.e _infoHomeWidgetPersonalizedResources = new com.microsoft.clarity.y9.e("home_widget_personalized_resources", _columnsHomeWidgetPersonalizedResources, _foreignKeysHomeWidgetPersonalizedResources, _indicesHomeWidgetPersonalizedResources);
        final com.microsoft.clarity.y9.e _existingHomeWidgetPersonalizedResources = com.microsoft.clarity.y9.e.a(_db, "home_widget_personalized_resources");
        if (! _infoHomeWidgetPersonalizedResources.equals(_existingHomeWidgetPersonalizedResources)) {
          return new t.c(false, "home_widget_personalized_resources(com.mobile.newArch.model.room.home.prs.HomePersonalisedResourcesRoom).\n"
                  + " Expected:\n" + _infoHomeWidgetPersonalizedResources + "\n"
                  + " Found:\n" + _existingHomeWidgetPersonalizedResources);
        }
        final HashMap<String, com.microsoft.clarity.y9.e.a> _columnsDownloadQueue = new HashMap<String, com.microsoft.clarity.y9.e.a>(20);
        _columnsDownloadQueue.put("topicId", new com.microsoft.clarity.y9.e.a("topicId", "INTEGER", true, 0, null, 1));
        // position has key position 1 even though it is the second column. The key position
        // follows the PRIMARY KEY list, not the column order.
        _columnsDownloadQueue.put("position", new com.microsoft.clarity.y9.e.a("position", "INTEGER", true, 1, null, 1));
        _columnsDownloadQueue.put("lessonId", new com.microsoft.clarity.y9.e.a("lessonId", "INTEGER", true, 0, null, 1));
        _columnsDownloadQueue.put("elearningId", new com.microsoft.clarity.y9.e.a("elearningId", "INTEGER", true, 0, null, 1));
        _columnsDownloadQueue.put("topicName", new com.microsoft.clarity.y9.e.a("topicName", "TEXT", false, 0, null, 1));
        _columnsDownloadQueue.put("lessonName", new com.microsoft.clarity.y9.e.a("lessonName", "TEXT", false, 0, null, 1));
        _columnsDownloadQueue.put("courseName", new com.microsoft.clarity.y9.e.a("courseName", "TEXT", false, 0, null, 1));
        _columnsDownloadQueue.put("fileSize", new com.microsoft.clarity.y9.e.a("fileSize", "INTEGER", true, 0, null, 1));
        _columnsDownloadQueue.put("duration", new com.microsoft.clarity.y9.e.a("duration", "INTEGER", true, 0, null, 1));
        _columnsDownloadQueue.put("contentUrl", new com.microsoft.clarity.y9.e.a("contentUrl", "TEXT", true, 0, null, 1));
        _columnsDownloadQueue.put("cookieUrl", new com.microsoft.clarity.y9.e.a("cookieUrl", "TEXT", true, 0, null, 1));
        _columnsDownloadQueue.put("downloadedFilePath", new com.microsoft.clarity.y9.e.a("downloadedFilePath", "TEXT", true, 0, null, 1));
        _columnsDownloadQueue.put("downloadPercent", new com.microsoft.clarity.y9.e.a("downloadPercent", "INTEGER", true, 0, null, 1));
        _columnsDownloadQueue.put("downloadStatus", new com.microsoft.clarity.y9.e.a("downloadStatus", "INTEGER", true, 0, null, 1));
        _columnsDownloadQueue.put("createdTimestamp", new com.microsoft.clarity.y9.e.a("createdTimestamp", "INTEGER", true, 0, null, 1));
        _columnsDownloadQueue.put("updatedTimestamp", new com.microsoft.clarity.y9.e.a("updatedTimestamp", "INTEGER", true, 0, null, 1));
        _columnsDownloadQueue.put("downloadedSize", new com.microsoft.clarity.y9.e.a("downloadedSize", "INTEGER", true, 0, null, 1));
        _columnsDownloadQueue.put("transcodedVideoJson", new com.microsoft.clarity.y9.e.a("transcodedVideoJson", "TEXT", false, 0, null, 1));
        _columnsDownloadQueue.put("selectedResolution", new com.microsoft.clarity.y9.e.a("selectedResolution", "INTEGER", false, 0, null, 1));
        _columnsDownloadQueue.put("m3U8DownloadData", new com.microsoft.clarity.y9.e.a("m3U8DownloadData", "TEXT", false, 0, null, 1));
        final HashSet<com.microsoft.clarity.y9.e.c> _foreignKeysDownloadQueue = new HashSet<com.microsoft.clarity.y9.e.c>(0);
        final HashSet<com.microsoft.clarity.y9.e.e_2> _indicesDownloadQueue = new HashSet<com.microsoft.clarity.y9.e.e_2>(0);
        final com.microsoft.clarity.y9.e _infoDownloadQueue = new com.microsoft.clarity.y9.e("download_queue", _columnsDownloadQueue, _foreignKeysDownloadQueue, _indicesDownloadQueue);
        final com.microsoft.clarity.y9.e _existingDownloadQueue = com.microsoft.clarity.y9.e.a(_db, "download_queue");
        if (! _infoDownloadQueue.equals(_existingDownloadQueue)) {
          return new t.c(false, "download_queue(com.mobile.newArch.model.room.DownloadQueueRoom).\n"
                  + " Expected:\n" + _infoDownloadQueue + "\n"
                  + " Found:\n" + _existingDownloadQueue);
        }
        final HashMap<String, com.microsoft.clarity.y9.e.a> _columnsHomeWidgetSequence = new HashMap<String, com.microsoft.clarity.y9.e.a>(10);
        _columnsHomeWidgetSequence.put("sequenceId", new com.microsoft.clarity.y9.e.a("sequenceId", "INTEGER", true, 1, null, 1));
        _columnsHomeWidgetSequence.put("position", new com.microsoft.clarity.y9.e.a("position", "INTEGER", true, 0, null, 1));
        _columnsHomeWidgetSequence.put("title", new com.microsoft.clarity.y9.e.a("title", "TEXT", true, 0, null, 1));
        _columnsHomeWidgetSequence.put("contentType", new com.microsoft.clarity.y9.e.a("contentType", "TEXT", true, 0, null, 1));
        _columnsHomeWidgetSequence.put("widgetType", new com.microsoft.clarity.y9.e.a("widgetType", "TEXT", true, 0, null, 1));
        _columnsHomeWidgetSequence.put("lastUpdatedTimestamp", new com.microsoft.clarity.y9.e.a("lastUpdatedTimestamp", "INTEGER", true, 0, null, 1));
        _columnsHomeWidgetSequence.put("limitBy", new com.microsoft.clarity.y9.e.a("limitBy", "INTEGER", true, 0, null, 1));
        _columnsHomeWidgetSequence.put("isFree", new com.microsoft.clarity.y9.e.a("isFree", "INTEGER", true, 0, null, 1));
        _columnsHomeWidgetSequence.put("widgetSubHeading", new com.microsoft.clarity.y9.e.a("widgetSubHeading", "TEXT", false, 0, null, 1));
        _columnsHomeWidgetSequence.put("lastFetchedFromServer", new com.microsoft.clarity.y9.e.a("lastFetchedFromServer", "INTEGER", true, 0, null, 1));
        final HashSet<com.microsoft.clarity.y9.e.c> _foreignKeysHomeWidgetSequence = new HashSet<com.microsoft.clarity.y9.e.c>(0);
        final HashSet<com.microsoft.clarity.y9.e.e_2> _indicesHomeWidgetSequence = new HashSet<com.microsoft.clarity.y9.e.e_2>(0);
        final com.microsoft.clarity.y9.e _infoHomeWidgetSequence = new com.microsoft.clarity.y9.e("home_widget_sequence", _columnsHomeWidgetSequence, _foreignKeysHomeWidgetSequence, _indicesHomeWidgetSequence);
        final com.microsoft.clarity.y9.e _existingHomeWidgetSequence = com.microsoft.clarity.y9.e.a(_db, "home_widget_sequence");
        if (! _infoHomeWidgetSequence.equals(_existingHomeWidgetSequence)) {
          return new t.c(false, "home_widget_sequence(com.mobile.newArch.model.room.home.HomeWidgetRoom).\n"
                  + " Expected:\n" + _infoHomeWidgetSequence + "\n"
                  + " Found:\n" + _existingHomeWidgetSequence);
        }
        final HashMap<String, com.microsoft.clarity.y9.e.a> _columnsHomeWidgetCategory = new HashMap<String, com.microsoft.clarity.y9.e.a>(6);
        // position alone is the key of home_widget_category; sequenceId has key position 0.
        _columnsHomeWidgetCategory.put("position", new com.microsoft.clarity.y9.e.a("position", "INTEGER", true, 1, null, 1));
        _columnsHomeWidgetCategory.put("title", new com.microsoft.clarity.y9.e.a("title", "TEXT", true, 0, null, 1));
        _columnsHomeWidgetCategory.put("categoryId", new com.microsoft.clarity.y9.e.a("categoryId", "INTEGER", true, 0, null, 1));
        _columnsHomeWidgetCategory.put("sequenceId", new com.microsoft.clarity.y9.e.a("sequenceId", "INTEGER", true, 0, null, 1));
        _columnsHomeWidgetCategory.put("imageUrl", new com.microsoft.clarity.y9.e.a("imageUrl", "TEXT", true, 0, null, 1));
        _columnsHomeWidgetCategory.put("color", new com.microsoft.clarity.y9.e.a("color", "TEXT", false, 0, null, 1));
        final HashSet<com.microsoft.clarity.y9.e.c> _foreignKeysHomeWidgetCategory = new HashSet<com.microsoft.clarity.y9.e.c>(0);
        final HashSet<com.microsoft.clarity.y9.e.e_2> _indicesHomeWidgetCategory = new HashSet<com.microsoft.clarity.y9.e.e_2>(0);
        final com.microsoft.clarity.y9.e _infoHomeWidgetCategory = new com.microsoft.clarity.y9.e("home_widget_category", _columnsHomeWidgetCategory, _foreignKeysHomeWidgetCategory, _indicesHomeWidgetCategory);
        final com.microsoft.clarity.y9.e _existingHomeWidgetCategory = com.microsoft.clarity.y9.e.a(_db, "home_widget_category");
        if (! _infoHomeWidgetCategory.equals(_existingHomeWidgetCategory)) {
          return new t.c(false, "home_widget_category(com.mobile.newArch.model.room.home.HomeCategoryItemRoom).\n"
                  + " Expected:\n" + _infoHomeWidgetCategory + "\n"
                  + " Found:\n" + _existingHomeWidgetCategory);
        }
        final HashMap<String, com.microsoft.clarity.y9.e.a> _columnsHomeWidgetBanner = new HashMap<String, com.microsoft.clarity.y9.e.a>(6);
        _columnsHomeWidgetBanner.put("bannerId", new com.microsoft.clarity.y9.e.a("bannerId", "INTEGER", true, 1, null, 1));
        _columnsHomeWidgetBanner.put("position", new com.microsoft.clarity.y9.e.a("position", "INTEGER", true, 0, null, 1));
        _columnsHomeWidgetBanner.put("title", new com.microsoft.clarity.y9.e.a("title", "TEXT", true, 0, null, 1));
        _columnsHomeWidgetBanner.put("imageUrl", new com.microsoft.clarity.y9.e.a("imageUrl", "TEXT", true, 0, null, 1));
        _columnsHomeWidgetBanner.put("deepLink", new com.microsoft.clarity.y9.e.a("deepLink", "TEXT", true, 0, null, 1));
        _columnsHomeWidgetBanner.put("sequenceId", new com.microsoft.clarity.y9.e.a("sequenceId", "INTEGER", true, 0, null, 1));
        final HashSet<com.microsoft.clarity.y9.e.c> _foreignKeysHomeWidgetBanner = new HashSet<com.microsoft.clarity.y9.e.c>(0);
        final HashSet<com.microsoft.clarity.y9.e.e_2> _indicesHomeWidgetBanner = new HashSet<com.microsoft.clarity.y9.e.e_2>(0);
        final com.microsoft.clarity.y9.e _infoHomeWidgetBanner = new com.microsoft.clarity.y9.e("home_widget_banner", _columnsHomeWidgetBanner, _foreignKeysHomeWidgetBanner, _indicesHomeWidgetBanner);
        final com.microsoft.clarity.y9.e _existingHomeWidgetBanner = com.microsoft.clarity.y9.e.a(_db, "home_widget_banner");
        if (! _infoHomeWidgetBanner.equals(_existingHomeWidgetBanner)) {
          return new t.c(false, "home_widget_banner(com.mobile.newArch.model.room.home.HomeBannerItemRoom).\n"
                  + " Expected:\n" + _infoHomeWidgetBanner + "\n"
                  + " Found:\n" + _existingHomeWidgetBanner);
        }
        final HashMap<String, com.microsoft.clarity.y9.e.a> _columnsHomeWidgetCourse = new HashMap<String, com.microsoft.clarity.y9.e.a>(25);
        // position is the first of the two key columns.
        _columnsHomeWidgetCourse.put("position", new com.microsoft.clarity.y9.e.a("position", "INTEGER", true, 1, null, 1));
        _columnsHomeWidgetCourse.put("title", new com.microsoft.clarity.y9.e.a("title", "TEXT", true, 0, null, 1));
        _columnsHomeWidgetCourse.put("courseId", new com.microsoft.clarity.y9.e.a("courseId", "INTEGER", true, 0, null, 1));
        _columnsHomeWidgetCourse.put("categoryTitle", new com.microsoft.clarity.y9.e.a("categoryTitle", "TEXT", true, 0, null, 1));
        _columnsHomeWidgetCourse.put("categoryId", new com.microsoft.clarity.y9.e.a("categoryId", "INTEGER", true, 0, null, 1));
        _columnsHomeWidgetCourse.put("rating", new com.microsoft.clarity.y9.e.a("rating", "REAL", true, 0, null, 1));
        _columnsHomeWidgetCourse.put("learnerCount", new com.microsoft.clarity.y9.e.a("learnerCount", "INTEGER", true, 0, null, 1));
        _columnsHomeWidgetCourse.put("originalPrice", new com.microsoft.clarity.y9.e.a("originalPrice", "REAL", true, 0, null, 1));
        _columnsHomeWidgetCourse.put("discountedPrice", new com.microsoft.clarity.y9.e.a("discountedPrice", "REAL", true, 0, null, 1));
        _columnsHomeWidgetCourse.put("currency", new com.microsoft.clarity.y9.e.a("currency", "TEXT", true, 0, null, 1));
        _columnsHomeWidgetCourse.put("code", new com.microsoft.clarity.y9.e.a("code", "TEXT", true, 0, null, 1));
        _columnsHomeWidgetCourse.put("isFree", new com.microsoft.clarity.y9.e.a("isFree", "INTEGER", true, 0, null, 1));
        _columnsHomeWidgetCourse.put("courseImageUrl", new com.microsoft.clarity.y9.e.a("courseImageUrl", "TEXT", true, 0, null, 1));
        _columnsHomeWidgetCourse.put("rectangularCourseImageUrl", new com.microsoft.clarity.y9.e.a("rectangularCourseImageUrl", "TEXT", true, 0, null, 1));
        // sequenceId has key position 2, so it is the second column of the composite key after
        // position.
        _columnsHomeWidgetCourse.put("sequenceId", new com.microsoft.clarity.y9.e.a("sequenceId", "INTEGER", true, 2, null, 1));
        _columnsHomeWidgetCourse.put("hasLvc", new com.microsoft.clarity.y9.e.a("hasLvc", "INTEGER", true, 0, null, 1));
        _columnsHomeWidgetCourse.put("elearningId", new com.microsoft.clarity.y9.e.a("elearningId", "INTEGER", true, 0, null, 1));
        _columnsHomeWidgetCourse.put("totalDuration", new com.microsoft.clarity.y9.e.a("totalDuration", "INTEGER", true, 0, null, 1));
        _columnsHomeWidgetCourse.put("tag", new com.microsoft.clarity.y9.e.a("tag", "TEXT", true, 0, null, 1));
        _columnsHomeWidgetCourse.put("viewedTimeStamp", new com.microsoft.clarity.y9.e.a("viewedTimeStamp", "INTEGER", false, 0, null, 1));
        _columnsHomeWidgetCourse.put("rewardEnabled", new com.microsoft.clarity.y9.e.a("rewardEnabled", "INTEGER", false, 0, null, 1));
        _columnsHomeWidgetCourse.put("rewardMessage", new com.microsoft.clarity.y9.e.a("rewardMessage", "TEXT", false, 0, null, 1));
        _columnsHomeWidgetCourse.put("contentPartners", new com.microsoft.clarity.y9.e.a("contentPartners", "TEXT", false, 0, null, 1));
        _columnsHomeWidgetCourse.put("partnerId", new com.microsoft.clarity.y9.e.a("partnerId", "TEXT", false, 0, null, 1));
        _columnsHomeWidgetCourse.put("partnerName", new com.microsoft.clarity.y9.e.a("partnerName", "TEXT", false, 0, null, 1));
        final HashSet<com.microsoft.clarity.y9.e.c> _foreignKeysHomeWidgetCourse = new HashSet<com.microsoft.clarity.y9.e.c>(0);
        final HashSet<com.microsoft.clarity.y9.e.e_2> _indicesHomeWidgetCourse = new HashSet<com.microsoft.clarity.y9.e.e_2>(0);
        final com.microsoft.clarity.y9.e _infoHomeWidgetCourse = new com.microsoft.clarity.y9.e("home_widget_course", _columnsHomeWidgetCourse, _foreignKeysHomeWidgetCourse, _indicesHomeWidgetCourse);
        final com.microsoft.clarity.y9.e _existingHomeWidgetCourse = com.microsoft.clarity.y9.e.a(_db, "home_widget_course");
        if (! _infoHomeWidgetCourse.equals(_existingHomeWidgetCourse)) {
          return new t.c(false, "home_widget_course(com.mobile.newArch.model.room.home.HomeCourseItemRoom).\n"
                  + " Expected:\n" + _infoHomeWidgetCourse + "\n"
                  + " Found:\n" + _existingHomeWidgetCourse);
        }
        final HashMap<String, com.microsoft.clarity.y9.e.a> _columnsHomeWidgetYoutubeVideo = new HashMap<String, com.microsoft.clarity.y9.e.a>(7);
        // position alone is the key; there is no sequenceId column in this table.
        _columnsHomeWidgetYoutubeVideo.put("position", new com.microsoft.clarity.y9.e.a("position", "INTEGER", true, 1, null, 1));
        _columnsHomeWidgetYoutubeVideo.put("videoTitle", new com.microsoft.clarity.y9.e.a("videoTitle", "TEXT", true, 0, null, 1));
        _columnsHomeWidgetYoutubeVideo.put("videoId", new com.microsoft.clarity.y9.e.a("videoId", "TEXT", true, 0, null, 1));
        _columnsHomeWidgetYoutubeVideo.put("categoryTitle", new com.microsoft.clarity.y9.e.a("categoryTitle", "TEXT", true, 0, null, 1));
        _columnsHomeWidgetYoutubeVideo.put("categoryId", new com.microsoft.clarity.y9.e.a("categoryId", "INTEGER", true, 0, null, 1));
        _columnsHomeWidgetYoutubeVideo.put("duration", new com.microsoft.clarity.y9.e.a("duration", "INTEGER", true, 0, null, 1));
        _columnsHomeWidgetYoutubeVideo.put("imageUrl", new com.microsoft.clarity.y9.e.a("imageUrl", "TEXT", true, 0, null, 1));
        final HashSet<com.microsoft.clarity.y9.e.c> _foreignKeysHomeWidgetYoutubeVideo = new HashSet<com.microsoft.clarity.y9.e.c>(0);
        final HashSet<com.microsoft.clarity.y9.e.e_2> _indicesHomeWidgetYoutubeVideo = new HashSet<com.microsoft.clarity.y9.e.e_2>(0);
        final com.microsoft.clarity.y9.e _infoHomeWidgetYoutubeVideo = new com.microsoft.clarity.y9.e("home_widget_youtube_video", _columnsHomeWidgetYoutubeVideo, _foreignKeysHomeWidgetYoutubeVideo, _indicesHomeWidgetYoutubeVideo);
        final com.microsoft.clarity.y9.e _existingHomeWidgetYoutubeVideo = com.microsoft.clarity.y9.e.a(_db, "home_widget_youtube_video");
        if (! _infoHomeWidgetYoutubeVideo.equals(_existingHomeWidgetYoutubeVideo)) {
          return new t.c(false, "home_widget_youtube_video(com.mobile.newArch.model.room.home.HomeYoutubeVideoItemRoom).\n"
                  + " Expected:\n" + _infoHomeWidgetYoutubeVideo + "\n"
                  + " Found:\n" + _existingHomeWidgetYoutubeVideo);
        }
        final HashMap<String, com.microsoft.clarity.y9.e.a> _columnsCookies = new HashMap<String, com.microsoft.clarity.y9.e.a>(6);
        // path is a TEXT primary key.
        _columnsCookies.put("path", new com.microsoft.clarity.y9.e.a("path", "TEXT", true, 1, null, 1));
        _columnsCookies.put("policy", new com.microsoft.clarity.y9.e.a("policy", "TEXT", true, 0, null, 1));
        _columnsCookies.put("signature", new com.microsoft.clarity.y9.e.a("signature", "TEXT", true, 0, null, 1));
        _columnsCookies.put("keyPairId", new com.microsoft.clarity.y9.e.a("keyPairId", "TEXT", true, 0, null, 1));
        _columnsCookies.put("createdAt", new com.microsoft.clarity.y9.e.a("createdAt", "INTEGER", true, 0, null, 1));
        _columnsCookies.put("duration", new com.microsoft.clarity.y9.e.a("duration", "INTEGER", true, 0, null, 1));
        final HashSet<com.microsoft.clarity.y9.e.c> _foreignKeysCookies = new HashSet<com.microsoft.clarity.y9.e.c>(0);
        final HashSet<com.microsoft.clarity.y9.e.e_2> _indicesCookies = new HashSet<com.microsoft.clarity.y9.e.e_2>(0);
        final com.microsoft.clarity.y9.e _infoCookies = new com.microsoft.clarity.y9.e("cookies", _columnsCookies, _foreignKeysCookies, _indicesCookies);
        final com.microsoft.clarity.y9.e _existingCookies = com.microsoft.clarity.y9.e.a(_db, "cookies");
        if (! _infoCookies.equals(_existingCookies)) {
          return new t.c(false, "cookies(com.mobile.newArch.model.room.syllabus.CookieRoom).\n"
                  + " Expected:\n" + _infoCookies + "\n"
                  + " Found:\n" + _existingCookies);
        }
        final HashMap<String, com.microsoft.clarity.y9.e.a> _columnsPreSalesCourseOverView = new HashMap<String, com.microsoft.clarity.y9.e.a>(44);
        _columnsPreSalesCourseOverView.put("courseId", new com.microsoft.clarity.y9.e.a("courseId", "INTEGER", true, 1, null, 1));
        _columnsPreSalesCourseOverView.put("elearningId", new com.microsoft.clarity.y9.e.a("elearningId", "INTEGER", true, 0, null, 1));
        _columnsPreSalesCourseOverView.put("courseName", new com.microsoft.clarity.y9.e.a("courseName", "TEXT", true, 0, null, 1));
        _columnsPreSalesCourseOverView.put("rating", new com.microsoft.clarity.y9.e.a("rating", "REAL", true, 0, null, 1));
        _columnsPreSalesCourseOverView.put("learners", new com.microsoft.clarity.y9.e.a("learners", "INTEGER", true, 0, null, 1));
        _columnsPreSalesCourseOverView.put("introVideo", new com.microsoft.clarity.y9.e.a("introVideo", "TEXT", true, 0, null, 1));
        _columnsPreSalesCourseOverView.put("description", new com.microsoft.clarity.y9.e.a("description", "TEXT", true, 0, null, 1));
        _columnsPreSalesCourseOverView.put("originalPrice", new com.microsoft.clarity.y9.e.a("originalPrice", "REAL", true, 0, null, 1));
        _columnsPreSalesCourseOverView.put("discountedPrice", new com.microsoft.clarity.y9.e.a("discountedPrice", "REAL", true, 0, null, 1));
        // isFree has key position 2, after courseId.
        _columnsPreSalesCourseOverView.put("isFree", new com.microsoft.clarity.y9.e.a("isFree", "INTEGER", true, 2, null, 1));
        _columnsPreSalesCourseOverView.put("accessDays", new com.microsoft.clarity.y9.e.a("accessDays", "INTEGER", true, 0, null, 1));
        _columnsPreSalesCourseOverView.put("currency", new com.microsoft.clarity.y9.e.a("currency", "TEXT", true, 0, null, 1));
        _columnsPreSalesCourseOverView.put("courseSummary", new com.microsoft.clarity.y9.e.a("courseSummary", "TEXT", false, 0, null, 1));
        _columnsPreSalesCourseOverView.put("overview", new com.microsoft.clarity.y9.e.a("overview", "TEXT", false, 0, null, 1));
        _columnsPreSalesCourseOverView.put("isFreemium", new com.microsoft.clarity.y9.e.a("isFreemium", "INTEGER", true, 0, null, 1));
        _columnsPreSalesCourseOverView.put("purchased", new com.microsoft.clarity.y9.e.a("purchased", "INTEGER", true, 0, null, 1));
        _columnsPreSalesCourseOverView.put("videoBannerImage", new com.microsoft.clarity.y9.e.a("videoBannerImage", "TEXT", true, 0, null, 1));
        _columnsPreSalesCourseOverView.put("showRelatedTab", new com.microsoft.clarity.y9.e.a("showRelatedTab", "INTEGER", true, 0, null, 1));
        _columnsPreSalesCourseOverView.put("timeStamp", new com.microsoft.clarity.y9.e.a("timeStamp", "INTEGER", true, 0, null, 1));
        _columnsPreSalesCourseOverView.put("hasLvc", new com.microsoft.clarity.y9.e.a("hasLvc", "INTEGER", true, 0, null, 1));
        _columnsPreSalesCourseOverView.put("expired", new com.microsoft.clarity.y9.e.a("expired", "INTEGER", true, 0, null, 1));
        _columnsPreSalesCourseOverView.put("assignmentType", new com.microsoft.clarity.y9.e.a("assignmentType", "TEXT", true, 0, null, 1));
        _columnsPreSalesCourseOverView.put("certificateImageUrl", new com.microsoft.clarity.y9.e.a("certificateImageUrl", "TEXT", true, 0, null, 1));
        _columnsPreSalesCourseOverView.put("skillupCertificateUrl", new com.microsoft.clarity.y9.e.a("skillupCertificateUrl", "TEXT", false, 0, null, 1));
        _columnsPreSalesCourseOverView.put("categoryId", new com.microsoft.clarity.y9.e.a("categoryId", "INTEGER", true, 0, null, 1));
        _columnsPreSalesCourseOverView.put("categoryName", new com.microsoft.clarity.y9.e.a("categoryName", "TEXT", true, 0, null, 1));
        _columnsPreSalesCourseOverView.put("jobRoles", new com.microsoft.clarity.y9.e.a("jobRoles", "TEXT", false, 0, null, 1));
        _columnsPreSalesCourseOverView.put("keyFeatures", new com.microsoft.clarity.y9.e.a("keyFeatures", "TEXT", false, 0, null, 1));
        _columnsPreSalesCourseOverView.put("trainingPartners", new com.microsoft.clarity.y9.e.a("trainingPartners", "TEXT", false, 0, null, 1));
        _columnsPreSalesCourseOverView.put("ratingProviders", new com.microsoft.clarity.y9.e.a("ratingProviders", "TEXT", false, 0, null, 1));
        _columnsPreSalesCourseOverView.put("whoShouldLearn", new com.microsoft.clarity.y9.e.a("whoShouldLearn", "TEXT", false, 0, null, 1));
        _columnsPreSalesCourseOverView.put("learningPath", new com.microsoft.clarity.y9.e.a("learningPath", "TEXT", false, 0, null, 1));
        _columnsPreSalesCourseOverView.put("courseReferralLink", new com.microsoft.clarity.y9.e.a("courseReferralLink", "TEXT", false, 0, null, 1));
        _columnsPreSalesCourseOverView.put("contentPartners", new com.microsoft.clarity.y9.e.a("contentPartners", "TEXT", false, 0, null, 1));
        _columnsPreSalesCourseOverView.put("tag", new com.microsoft.clarity.y9.e.a("tag", "TEXT", false, 0, null, 1));
        _columnsPreSalesCourseOverView.put("rewardEnabled", new com.microsoft.clarity.y9.e.a("rewardEnabled", "INTEGER", false, 0, null, 1));
        _columnsPreSalesCourseOverView.put("rewardMessage", new com.microsoft.clarity.y9.e.a("rewardMessage", "TEXT", false, 0, null, 1));
        _columnsPreSalesCourseOverView.put("isClassroomProgram", new com.microsoft.clarity.y9.e.a("isClassroomProgram", "INTEGER", false, 0, null, 1));
        _columnsPreSalesCourseOverView.put("showClassroomData", new com.microsoft.clarity.y9.e.a("showClassroomData", "INTEGER", false, 0, null, 1));
        _columnsPreSalesCourseOverView.put("classroomDefaultCity", new com.microsoft.clarity.y9.e.a("classroomDefaultCity", "INTEGER", false, 0, null, 1));
        _columnsPreSalesCourseOverView.put("classroomCities", new com.microsoft.clarity.y9.e.a("classroomCities", "TEXT", false, 0, null, 1));
        _columnsPreSalesCourseOverView.put("partnerId", new com.microsoft.clarity.y9.e.a("partnerId", "INTEGER", false, 0, null, 1));
        _columnsPreSalesCourseOverView.put("partnerName", new com.microsoft.clarity.y9.e.a("partnerName", "TEXT", false, 0, null, 1));
        _columnsPreSalesCourseOverView.put("onboardingRequired", new com.microsoft.clarity.y9.e.a("onboardingRequired", "INTEGER", false, 0, null, 1));
        final HashSet<com.microsoft.clarity.y9.e.c> _foreignKeysPreSalesCourseOverView = new HashSet<com.microsoft.clarity.y9.e.c>(0);
        final HashSet<com.microsoft.clarity.y9.e.e_2> _indicesPreSalesCourseOverView = new HashSet<com.microsoft.clarity.y9.e.e_2>(0);
        final com.microsoft.clarity.y9.e _infoPreSalesCourseOverView = new com.microsoft.clarity.y9.e("pre_sales_course_over_view", _columnsPreSalesCourseOverView, _foreignKeysPreSalesCourseOverView, _indicesPreSalesCourseOverView);
        final com.microsoft.clarity.y9.e _existingPreSalesCourseOverView = com.microsoft.clarity.y9.e.a(_db, "pre_sales_course_over_view");
        if (! _infoPreSalesCourseOverView.equals(_existingPreSalesCourseOverView)) {
          return new t.c(false, "pre_sales_course_over_view(com.mobile.newArch.model.room.pre_sales.overview.PreSalesCourseRoomModel).\n"
                  + " Expected:\n" + _infoPreSalesCourseOverView + "\n"
                  + " Found:\n" + _existingPreSalesCourseOverView);
        }
        final HashMap<String, com.microsoft.clarity.y9.e.a> _columnsPreSalesRelatedCourses = new HashMap<String, com.microsoft.clarity.y9.e.a>(5);
        _columnsPreSalesRelatedCourses.put("courseId", new com.microsoft.clarity.y9.e.a("courseId", "INTEGER", true, 1, null, 1));
        _columnsPreSalesRelatedCourses.put("freeResource", new com.microsoft.clarity.y9.e.a("freeResource", "TEXT", false, 0, null, 1));
        _columnsPreSalesRelatedCourses.put("courses", new com.microsoft.clarity.y9.e.a("courses", "TEXT", false, 0, null, 1));
        _columnsPreSalesRelatedCourses.put("timeStamp", new com.microsoft.clarity.y9.e.a("timeStamp", "INTEGER", true, 0, null, 1));
        // isFree is again the second key column, after courseId.
        _columnsPreSalesRelatedCourses.put("isFree", new com.microsoft.clarity.y9.e.a("isFree", "INTEGER", true, 2, null, 1));
        final HashSet<com.microsoft.clarity.y9.e.c> _foreignKeysPreSalesRelatedCourses = new HashSet<com.microsoft.clarity.y9.e.c>(0);
        final HashSet<com.microsoft.clarity.y9.e.e_2> _indicesPreSalesRelatedCourses = new HashSet<com.microsoft.clarity.y9.e.e_2>(0);
        final com.microsoft.clarity.y9.e _infoPreSalesRelatedCourses = new com.microsoft.clarity.y9.e("pre_sales_related_courses", _columnsPreSalesRelatedCourses, _foreignKeysPreSalesRelatedCourses, _indicesPreSalesRelatedCourses);
        final com.microsoft.clarity.y9.e _existingPreSalesRelatedCourses = com.microsoft.clarity.y9.e.a(_db, "pre_sales_related_courses");
        if (! _infoPreSalesRelatedCourses.equals(_existingPreSalesRelatedCourses)) {
          return new t.c(false, "pre_sales_related_courses(com.mobile.newArch.model.room.pre_sales.related_course.PreSalesRelatedRoomModel).\n"
                  + " Expected:\n" + _infoPreSalesRelatedCourses + "\n"
                  + " Found:\n" + _existingPreSalesRelatedCourses);
        }
        final HashMap<String, com.microsoft.clarity.y9.e.a> _columnsPreSalesSyllabus = new HashMap<String, com.microsoft.clarity.y9.e.a>(4);
        _columnsPreSalesSyllabus.put("courseId", new com.microsoft.clarity.y9.e.a("courseId", "INTEGER", true, 1, null, 1));
        _columnsPreSalesSyllabus.put("syllabus", new com.microsoft.clarity.y9.e.a("syllabus", "TEXT", false, 0, null, 1));
        _columnsPreSalesSyllabus.put("timeStamp", new com.microsoft.clarity.y9.e.a("timeStamp", "INTEGER", true, 0, null, 1));
        // isFree is the second key column here too.
        _columnsPreSalesSyllabus.put("isFree", new com.microsoft.clarity.y9.e.a("isFree", "INTEGER", true, 2, null, 1));
        final HashSet<com.microsoft.clarity.y9.e.c> _foreignKeysPreSalesSyllabus = new HashSet<com.microsoft.clarity.y9.e.c>(0);
        final HashSet<com.microsoft.clarity.y9.e.e_2> _indicesPreSalesSyllabus = new HashSet<com.microsoft.clarity.y9.e.e_2>(0);
        final com.microsoft.clarity.y9.e _infoPreSalesSyllabus = new com.microsoft.clarity.y9.e("pre_sales_syllabus", _columnsPreSalesSyllabus, _foreignKeysPreSalesSyllabus, _indicesPreSalesSyllabus);
        final com.microsoft.clarity.y9.e _existingPreSalesSyllabus = com.microsoft.clarity.y9.e.a(_db, "pre_sales_syllabus");
        if (! _infoPreSalesSyllabus.equals(_existingPreSalesSyllabus)) {
          return new t.c(false, "pre_sales_syllabus(com.mobile.newArch.model.room.pre_sales.syllabus.PreSalesSyllabusRoomModel).\n"
                  + " Expected:\n" + _infoPreSalesSyllabus + "\n"
                  + " Found:\n" + _existingPreSalesSyllabus);
        }
        final HashMap<String, com.microsoft.clarity.y9.e.a> _columnsCourseCategory = new HashMap<String, com.microsoft.clarity.y9.e.a>(17);
        _columnsCourseCategory.put("categoryId", new com.microsoft.clarity.y9.e.a("categoryId", "INTEGER", true, 1, null, 1));
        _columnsCourseCategory.put("title", new com.microsoft.clarity.y9.e.a("title", "TEXT", true, 0, null, 1));
        _columnsCourseCategory.put("bannerUrl", new com.microsoft.clarity.y9.e.a("bannerUrl", "TEXT", true, 0, null, 1));
        _columnsCourseCategory.put("hasLvc", new com.microsoft.clarity.y9.e.a("hasLvc", "INTEGER", true, 0, null, 1));
        _columnsCourseCategory.put("elearningId", new com.microsoft.clarity.y9.e.a("elearningId", "INTEGER", true, 0, null, 1));
        _columnsCourseCategory.put("freeCourseSeeAll", new com.microsoft.clarity.y9.e.a("freeCourseSeeAll", "INTEGER", true, 0, null, 1));
        _columnsCourseCategory.put("paidCourseSeeAll", new com.microsoft.clarity.y9.e.a("paidCourseSeeAll", "INTEGER", true, 0, null, 1));
        _columnsCourseCategory.put("pgProgramSeeAll", new com.microsoft.clarity.y9.e.a("pgProgramSeeAll", "INTEGER", true, 0, null, 1));
        _columnsCourseCategory.put("masterProgramsSeeAll", new com.microsoft.clarity.y9.e.a("masterProgramsSeeAll", "INTEGER", true, 0, null, 1));
        _columnsCourseCategory.put("topCourses", new com.microsoft.clarity.y9.e.a("topCourses", "TEXT", false, 0, null, 1));
        _columnsCourseCategory.put("popularVideos", new com.microsoft.clarity.y9.e.a("popularVideos", "TEXT", false, 0, null, 1));
        _columnsCourseCategory.put("freeResources", new com.microsoft.clarity.y9.e.a("freeResources", "TEXT", false, 0, null, 1));
        _columnsCourseCategory.put("freeCourses", new com.microsoft.clarity.y9.e.a("freeCourses", "TEXT", false, 0, null, 1));
        _columnsCourseCategory.put("paidCourses", new com.microsoft.clarity.y9.e.a("paidCourses", "TEXT", false, 0, null, 1));
        _columnsCourseCategory.put("pgPrograms", new com.microsoft.clarity.y9.e.a("pgPrograms", "TEXT", false, 0, null, 1));
        _columnsCourseCategory.put("masterPrograms", new com.microsoft.clarity.y9.e.a("masterPrograms", "TEXT", false, 0, null, 1));
        _columnsCourseCategory.put("contentPartners", new com.microsoft.clarity.y9.e.a("contentPartners", "TEXT", false, 0, null, 1));
        final HashSet<com.microsoft.clarity.y9.e.c> _foreignKeysCourseCategory = new HashSet<com.microsoft.clarity.y9.e.c>(0);
        final HashSet<com.microsoft.clarity.y9.e.e_2> _indicesCourseCategory = new HashSet<com.microsoft.clarity.y9.e.e_2>(0);
        final com.microsoft.clarity.y9.e _infoCourseCategory = new com.microsoft.clarity.y9.e("course_category", _columnsCourseCategory, _foreignKeysCourseCategory, _indicesCourseCategory);
        final com.microsoft.clarity.y9.e _existingCourseCategory = com.microsoft.clarity.y9.e.a(_db, "course_category");
        if (! _infoCourseCategory.equals(_existingCourseCategory)) {
          return new t.c(false, "course_category(com.mobile.newArch.model.room.course_category.CourseCategoryRoomModel).\n"
                  + " Expected:\n" + _infoCourseCategory + "\n"
                  + " Found:\n" + _existingCourseCategory);
        }
        final HashMap<String, com.microsoft.clarity.y9.e.a> _columnsSyncProgress = new HashMap<String, com.microsoft.clarity.y9.e.a>(14);
        _columnsSyncProgress.put("id", new com.microsoft.clarity.y9.e.a("id", "INTEGER", true, 1, null, 1));
        _columnsSyncProgress.put("scomId", new com.microsoft.clarity.y9.e.a("scomId", "INTEGER", true, 0, null, 1));
        _columnsSyncProgress.put("sectionId", new com.microsoft.clarity.y9.e.a("sectionId", "INTEGER", true, 0, null, 1));
        _columnsSyncProgress.put("startTime", new com.microsoft.clarity.y9.e.a("startTime", "TEXT", true, 0, null, 1));
        _columnsSyncProgress.put("spendTime", new com.microsoft.clarity.y9.e.a("spendTime", "TEXT", true, 0, null, 1));
        _columnsSyncProgress.put("currentSlideNo", new com.microsoft.clarity.y9.e.a("currentSlideNo", "TEXT", true, 0, null, 1));
        _columnsSyncProgress.put("totalSlides", new com.microsoft.clarity.y9.e.a("totalSlides", "TEXT", true, 0, null, 1));
        _columnsSyncProgress.put("type", new com.microsoft.clarity.y9.e.a("type", "TEXT", true, 0, null, 1));
        _columnsSyncProgress.put("sessionId", new com.microsoft.clarity.y9.e.a("sessionId", "TEXT", true, 0, null, 1));
        _columnsSyncProgress.put("updatedTimestamp", new com.microsoft.clarity.y9.e.a("updatedTimestamp", "INTEGER", true, 0, null, 1));
        _columnsSyncProgress.put("retryCount", new com.microsoft.clarity.y9.e.a("retryCount", "INTEGER", true, 0, null, 1));
        _columnsSyncProgress.put("flip", new com.microsoft.clarity.y9.e.a("flip", "INTEGER", true, 0, null, 1));
        _columnsSyncProgress.put("oslId", new com.microsoft.clarity.y9.e.a("oslId", "INTEGER", true, 0, null, 1));
        _columnsSyncProgress.put("parentElearningId", new com.microsoft.clarity.y9.e.a("parentElearningId", "INTEGER", false, 0, null, 1));
        final HashSet<com.microsoft.clarity.y9.e.c> _foreignKeysSyncProgress = new HashSet<com.microsoft.clarity.y9.e.c>(0);
        final HashSet<com.microsoft.clarity.y9.e.e_2> _indicesSyncProgress = new HashSet<com.microsoft.clarity.y9.e.e_2>(0);
        final com.microsoft.clarity.y9.e _infoSyncProgress = new com.microsoft.clarity.y9.e("sync_progress", _columnsSyncProgress, _foreignKeysSyncProgress, _indicesSyncProgress);
        final com.microsoft.clarity.y9.e _existingSyncProgress = com.microsoft.clarity.y9.e.a(_db, "sync_progress");
        if (! _infoSyncProgress.equals(_existingSyncProgress)) {
          return new t.c(false, "sync_progress(com.mobile.newArch.model.room.SyncProgressRoom).\n"
                  + " Expected:\n" + _infoSyncProgress + "\n"
                  + " Found:\n" + _existingSyncProgress);
        }
        final HashMap<String, com.microsoft.clarity.y9.e.a> _columnsTicketDetails = new HashMap<String, com.microsoft.clarity.y9.e.a>(6);
        // id is a TEXT primary key and the parent column for ticket_thread.
        _columnsTicketDetails.put("id", new com.microsoft.clarity.y9.e.a("id", "TEXT", true, 1, null, 1));
        _columnsTicketDetails.put("subject", new com.microsoft.clarity.y9.e.a("subject", "TEXT", true, 0, null, 1));
        _columnsTicketDetails.put("description", new com.microsoft.clarity.y9.e.a("description", "TEXT", true, 0, null, 1));
        _columnsTicketDetails.put("createdDate", new com.microsoft.clarity.y9.e.a("createdDate", "INTEGER", true, 0, null, 1));
        _columnsTicketDetails.put("attachmentCount", new com.microsoft.clarity.y9.e.a("attachmentCount", "INTEGER", true, 0, null, 1));
        _columnsTicketDetails.put("statusName", new com.microsoft.clarity.y9.e.a("statusName", "TEXT", true, 0, null, 1));
        final HashSet<com.microsoft.clarity.y9.e.c> _foreignKeysTicketDetails = new HashSet<com.microsoft.clarity.y9.e.c>(0);
        final HashSet<com.microsoft.clarity.y9.e.e_2> _indicesTicketDetails = new HashSet<com.microsoft.clarity.y9.e.e_2>(0);
        final com.microsoft.clarity.y9.e _infoTicketDetails = new com.microsoft.clarity.y9.e("ticket_details", _columnsTicketDetails, _foreignKeysTicketDetails, _indicesTicketDetails);
        final com.microsoft.clarity.y9.e _existingTicketDetails = com.microsoft.clarity.y9.e.a(_db, "ticket_details");
        if (! _infoTicketDetails.equals(_existingTicketDetails)) {
          return new t.c(false, "ticket_details(com.mobile.newArch.model.room.help_support.ticket_details.TicketDetailsRoomModel).\n"
                  + " Expected:\n" + _infoTicketDetails + "\n"
                  + " Found:\n" + _existingTicketDetails);
        }
        final HashMap<String, com.microsoft.clarity.y9.e.a> _columnsTicketThread = new HashMap<String, com.microsoft.clarity.y9.e.a>(6);
        _columnsTicketThread.put("attachmentCount", new com.microsoft.clarity.y9.e.a("attachmentCount", "INTEGER", true, 0, null, 1));
        _columnsTicketThread.put("isResponse", new com.microsoft.clarity.y9.e.a("isResponse", "INTEGER", true, 0, null, 1));
        _columnsTicketThread.put("subject", new com.microsoft.clarity.y9.e.a("subject", "TEXT", true, 0, null, 1));
        _columnsTicketThread.put("body", new com.microsoft.clarity.y9.e.a("body", "TEXT", true, 0, null, 1));
        // id has key position 1 but is put fifth. A HashMap keeps no insertion order, so the order
        // of these puts carries no meaning.
        _columnsTicketThread.put("id", new com.microsoft.clarity.y9.e.a("id", "TEXT", true, 1, null, 1));
        _columnsTicketThread.put("createdDate", new com.microsoft.clarity.y9.e.a("createdDate", "INTEGER", true, 0, null, 1));
        final HashSet<com.microsoft.clarity.y9.e.c> _foreignKeysTicketThread = new HashSet<com.microsoft.clarity.y9.e.c>(1);
        // Cascade delete from ticket_details through the shared id column.
        _foreignKeysTicketThread.add(new com.microsoft.clarity.y9.e.c("ticket_details", "CASCADE", "NO ACTION",Arrays.asList("id"),Arrays.asList("id")));
        final HashSet<com.microsoft.clarity.y9.e.e_2> _indicesTicketThread = new HashSet<com.microsoft.clarity.y9.e.e_2>(0);
        final com.microsoft.clarity.y9.e _infoTicketThread = new com.microsoft.clarity.y9.e("ticket_thread", _columnsTicketThread, _foreignKeysTicketThread, _indicesTicketThread);
        final com.microsoft.clarity.y9.e _existingTicketThread = com.microsoft.clarity.y9.e.a(_db, "ticket_thread");
        if (! _infoTicketThread.equals(_existingTicketThread)) {
          return new t.c(false, "ticket_thread(com.mobile.newArch.model.room.help_support.ticket_details.TicketThreadRoomModel).\n"
                  + " Expected:\n" + _infoTicketThread + "\n"
                  + " Found:\n" + _existingTicketThread);
        }
        final HashMap<String, com.microsoft.clarity.y9.e.a> _columnsAllTickets = new HashMap<String, com.microsoft.clarity.y9.e.a>(1);
        _columnsAllTickets.put("id", new com.microsoft.clarity.y9.e.a("id", "INTEGER", true, 1, null, 1));
        final HashSet<com.microsoft.clarity.y9.e.c> _foreignKeysAllTickets = new HashSet<com.microsoft.clarity.y9.e.c>(0);
        final HashSet<com.microsoft.clarity.y9.e.e_2> _indicesAllTickets = new HashSet<com.microsoft.clarity.y9.e.e_2>(0);
        final com.microsoft.clarity.y9.e _infoAllTickets = new com.microsoft.clarity.y9.e("all_tickets", _columnsAllTickets, _foreignKeysAllTickets, _indicesAllTickets);
        final com.microsoft.clarity.y9.e _existingAllTickets = com.microsoft.clarity.y9.e.a(_db, "all_tickets");
        if (! _infoAllTickets.equals(_existingAllTickets)) {
          return new t.c(false, "all_tickets(com.mobile.newArch.model.room.help_support.list_ticket.AllTicketListRoomModel).\n"
                  + " Expected:\n" + _infoAllTickets + "\n"
                  + " Found:\n" + _existingAllTickets);
        }
        final HashMap<String, com.microsoft.clarity.y9.e.a> _columnsTicketItemList = new HashMap<String, com.microsoft.clarity.y9.e.a>(7);
        _columnsTicketItemList.put("foreignId", new com.microsoft.clarity.y9.e.a("foreignId", "INTEGER", true, 0, null, 1));
        // id is a TEXT key here, while foreignId is the INTEGER child column.
        _columnsTicketItemList.put("id", new com.microsoft.clarity.y9.e.a("id", "TEXT", true, 1, null, 1));
        _columnsTicketItemList.put("createdDate", new com.microsoft.clarity.y9.e.a("createdDate", "INTEGER", true, 0, null, 1));
        _columnsTicketItemList.put("description", new com.microsoft.clarity.y9.e.a("description", "TEXT", true, 0, null, 1));
        _columnsTicketItemList.put("subject", new com.microsoft.clarity.y9.e.a("subject", "TEXT", true, 0, null, 1));
        _columnsTicketItemList.put("status", new com.microsoft.clarity.y9.e.a("status", "TEXT", true, 0, null, 1));
        _columnsTicketItemList.put("link", new com.microsoft.clarity.y9.e.a("link", "TEXT", false, 0, null, 1));
        final HashSet<com.microsoft.clarity.y9.e.c> _foreignKeysTicketItemList = new HashSet<com.microsoft.clarity.y9.e.c>(1);
        // The child list (foreignId) and the parent list (id) pair up by position.
        _foreignKeysTicketItemList.add(new com.microsoft.clarity.y9.e.c("all_tickets", "CASCADE", "NO ACTION",Arrays.asList("foreignId"),Arrays.asList("id")));
        final HashSet<com.microsoft.clarity.y9.e.e_2> _indicesTicketItemList = new HashSet<com.microsoft.clarity.y9.e.e_2>(1);
        // Index on foreignId, mirroring the CREATE INDEX for ticket_item_list.
        _indicesTicketItemList.add(new com.microsoft.clarity.y9.e.e_2("index_ticket_item_list_foreignId", false, Arrays.asList("foreignId"), Arrays.asList("ASC")));
        final com.microsoft.clarity.y9.e _infoTicketItemList = new com.microsoft.clarity.y9.e("ticket_item_list", _columnsTicketItemList, _foreignKeysTicketItemList, _indicesTicketItemList);
        final com.microsoft.clarity.y9.e _existingTicketItemList = com.microsoft.clarity.y9.e.a(_db, "ticket_item_list");
        if (! _infoTicketItemList.equals(_existingTicketItemList)) {
          return new t.c(false, "ticket_item_list(com.mobile.newArch.model.room.help_support.list_ticket.TicketRoomModel).\n"
                  + " Expected:\n" + _infoTicketItemList + "\n"
                  + " Found:\n" + _existingTicketItemList);
        }
        final HashMap<String, com.microsoft.clarity.y9.e.a> _columnsNotificationList = new HashMap<String, com.microsoft.clarity.y9.e.a>(8);
        _columnsNotificationList.put("id", new com.microsoft.clarity.y9.e.a("id", "TEXT", true, 1, null, 1));
        _columnsNotificationList.put("title", new com.microsoft.clarity.y9.e.a("title", "TEXT", true, 0, null, 1));
        _columnsNotificationList.put("message", new com.microsoft.clarity.y9.e.a("message", "TEXT", true, 0, null, 1));
        _columnsNotificationList.put("image", new com.microsoft.clarity.y9.e.a("image", "TEXT", true, 0, null, 1));
        _columnsNotificationList.put("deepLink", new com.microsoft.clarity.y9.e.a("deepLink", "TEXT", true, 0, null, 1));
        _columnsNotificationList.put("isSeen", new com.microsoft.clarity.y9.e.a("isSeen", "INTEGER", true, 0, null, 1));
        _columnsNotificationList.put("isClicked", new com.microsoft.clarity.y9.e.a("isClicked", "INTEGER", true, 0, null, 1));
        _columnsNotificationList.put("date", new com.microsoft.clarity.y9.e.a("date", "INTEGER", true, 0, null, 1));
        final HashSet<com.microsoft.clarity.y9.e.c> _foreignKeysNotificationList = new HashSet<com.microsoft.clarity.y9.e.c>(0);
        final HashSet<com.microsoft.clarity.y9.e.e_2> _indicesNotificationList = new HashSet<com.microsoft.clarity.y9.e.e_2>(0);
        final com.microsoft.clarity.y9.e _infoNotificationList = new com.microsoft.clarity.y9.e("notification_list", _columnsNotificationList, _foreignKeysNotificationList, _indicesNotificationList);
        final com.microsoft.clarity.y9.e _existingNotificationList = com.microsoft.clarity.y9.e.a(_db, "notification_list");
        if (! _infoNotificationList.equals(_existingNotificationList)) {
          return new t.c(false, "notification_list(com.mobile.newArch.model.room.NotificationListRoomModel).\n"
                  + " Expected:\n" + _infoNotificationList + "\n"
                  + " Found:\n" + _existingNotificationList);
        }
        final HashMap<String, com.microsoft.clarity.y9.e.a> _columnsCourseShareMessage = new HashMap<String, com.microsoft.clarity.y9.e.a>(2);
        _columnsCourseShareMessage.put("courseId", new com.microsoft.clarity.y9.e.a("courseId", "INTEGER", true, 1, null, 1));
        _columnsCourseShareMessage.put("androidCourseShareMessage", new com.microsoft.clarity.y9.e.a("androidCourseShareMessage", "TEXT", true, 0, null, 1));
        final HashSet<com.microsoft.clarity.y9.e.c> _foreignKeysCourseShareMessage = new HashSet<com.microsoft.clarity.y9.e.c>(0);
        final HashSet<com.microsoft.clarity.y9.e.e_2> _indicesCourseShareMessage = new HashSet<com.microsoft.clarity.y9.e.e_2>(0);
        final com.microsoft.clarity.y9.e _infoCourseShareMessage = new com.microsoft.clarity.y9.e("course_share_message", _columnsCourseShareMessage, _foreignKeysCourseShareMessage, _indicesCourseShareMessage);
        final com.microsoft.clarity.y9.e _existingCourseShareMessage = com.microsoft.clarity.y9.e.a(_db, "course_share_message");
        if (! _infoCourseShareMessage.equals(_existingCourseShareMessage)) {
          return new t.c(false, "course_share_message(com.mobile.newArch.model.room.pre_sales.overview.CourseShareMessageRoom).\n"
                  + " Expected:\n" + _infoCourseShareMessage + "\n"
                  + " Found:\n" + _existingCourseShareMessage);
        }
        final HashMap<String, com.microsoft.clarity.y9.e.a> _columnsCountryTable = new HashMap<String, com.microsoft.clarity.y9.e.a>(12);
        _columnsCountryTable.put("countryId", new com.microsoft.clarity.y9.e.a("countryId", "INTEGER", true, 1, null, 1));
        _columnsCountryTable.put("countryName", new com.microsoft.clarity.y9.e.a("countryName", "TEXT", true, 0, null, 1));
        _columnsCountryTable.put("countryCode", new com.microsoft.clarity.y9.e.a("countryCode", "TEXT", true, 0, null, 1));
        _columnsCountryTable.put("callingCode", new com.microsoft.clarity.y9.e.a("callingCode", "INTEGER", true, 0, null, 1));
        _columnsCountryTable.put("status", new com.microsoft.clarity.y9.e.a("status", "INTEGER", true, 0, null, 1));
        _columnsCountryTable.put("defaultCityId", new com.microsoft.clarity.y9.e.a("defaultCityId", "INTEGER", true, 0, null, 1));
        _columnsCountryTable.put("currencyCode", new com.microsoft.clarity.y9.e.a("currencyCode", "TEXT", true, 0, null, 1));
        _columnsCountryTable.put("displayOrder", new com.microsoft.clarity.y9.e.a("displayOrder", "INTEGER", true, 0, null, 1));
        _columnsCountryTable.put("isCityActivated", new com.microsoft.clarity.y9.e.a("isCityActivated", "INTEGER", true, 0, null, 1));
        _columnsCountryTable.put("shortCode", new com.microsoft.clarity.y9.e.a("shortCode", "TEXT", true, 0, null, 1));
        _columnsCountryTable.put("timezone", new com.microsoft.clarity.y9.e.a("timezone", "TEXT", true, 0, null, 1));
        _columnsCountryTable.put("flagName", new com.microsoft.clarity.y9.e.a("flagName", "TEXT", false, 0, null, 1));
        final HashSet<com.microsoft.clarity.y9.e.c> _foreignKeysCountryTable = new HashSet<com.microsoft.clarity.y9.e.c>(0);
        final HashSet<com.microsoft.clarity.y9.e.e_2> _indicesCountryTable = new HashSet<com.microsoft.clarity.y9.e.e_2>(0);
        final com.microsoft.clarity.y9.e _infoCountryTable = new com.microsoft.clarity.y9.e("country_table", _columnsCountryTable, _foreignKeysCountryTable, _indicesCountryTable);
        final com.microsoft.clarity.y9.e _existingCountryTable = com.microsoft.clarity.y9.e.a(_db, "country_table");
        if (! _infoCountryTable.equals(_existingCountryTable)) {
          return new t.c(false, "country_table(com.mobile.newArch.model.CountryRoomModel).\n"
                  + " Expected:\n" + _infoCountryTable + "\n"
                  + " Found:\n" + _existingCountryTable);
        }
        final HashMap<String, com.microsoft.clarity.y9.e.a> _columnsSocialConnection = new HashMap<String, com.microsoft.clarity.y9.e.a>(3);
        _columnsSocialConnection.put("title", new com.microsoft.clarity.y9.e.a("title", "TEXT", true, 0, null, 1));
        // method carries key position 1 although title is put first.
        _columnsSocialConnection.put("method", new com.microsoft.clarity.y9.e.a("method", "TEXT", true, 1, null, 1));
        _columnsSocialConnection.put("image", new com.microsoft.clarity.y9.e.a("image", "TEXT", true, 0, null, 1));
        final HashSet<com.microsoft.clarity.y9.e.c> _foreignKeysSocialConnection = new HashSet<com.microsoft.clarity.y9.e.c>(0);
        final HashSet<com.microsoft.clarity.y9.e.e_2> _indicesSocialConnection = new HashSet<com.microsoft.clarity.y9.e.e_2>(0);
        final com.microsoft.clarity.y9.e _infoSocialConnection = new com.microsoft.clarity.y9.e("social_connection", _columnsSocialConnection, _foreignKeysSocialConnection, _indicesSocialConnection);
        final com.microsoft.clarity.y9.e _existingSocialConnection = com.microsoft.clarity.y9.e.a(_db, "social_connection");
        if (! _infoSocialConnection.equals(_existingSocialConnection)) {
          return new t.c(false, "social_connection(com.mobile.newArch.model.room.SocialConnectionRoom).\n"
                  + " Expected:\n" + _infoSocialConnection + "\n"
                  + " Found:\n" + _existingSocialConnection);
        }
        final HashMap<String, com.microsoft.clarity.y9.e.a> _columnsAllProductsPresales = new HashMap<String, com.microsoft.clarity.y9.e.a>(4);
        _columnsAllProductsPresales.put("id", new com.microsoft.clarity.y9.e.a("id", "INTEGER", true, 1, null, 1));
        _columnsAllProductsPresales.put("courses", new com.microsoft.clarity.y9.e.a("courses", "TEXT", true, 0, null, 1));
        _columnsAllProductsPresales.put("masterPrograms", new com.microsoft.clarity.y9.e.a("masterPrograms", "TEXT", true, 0, null, 1));
        _columnsAllProductsPresales.put("pgPrograms", new com.microsoft.clarity.y9.e.a("pgPrograms", "TEXT", true, 0, null, 1));
        final HashSet<com.microsoft.clarity.y9.e.c> _foreignKeysAllProductsPresales = new HashSet<com.microsoft.clarity.y9.e.c>(0);
        final HashSet<com.microsoft.clarity.y9.e.e_2> _indicesAllProductsPresales = new HashSet<com.microsoft.clarity.y9.e.e_2>(0);
        final com.microsoft.clarity.y9.e _infoAllProductsPresales = new com.microsoft.clarity.y9.e("all_products_presales", _columnsAllProductsPresales, _foreignKeysAllProductsPresales, _indicesAllProductsPresales);
        final com.microsoft.clarity.y9.e _existingAllProductsPresales = com.microsoft.clarity.y9.e.a(_db, "all_products_presales");
        if (! _infoAllProductsPresales.equals(_existingAllProductsPresales)) {
          return new t.c(false, "all_products_presales(com.mobile.newArch.model.room.all_courses.AllCoursesAndProgramsRoomList).\n"
                  + " Expected:\n" + _infoAllProductsPresales + "\n"
                  + " Found:\n" + _existingAllProductsPresales);
        }
        final HashMap<String, com.microsoft.clarity.y9.e.a> _columnsHomeWidgetCertifiedCourse = new HashMap<String, com.microsoft.clarity.y9.e.a>(3);
        _columnsHomeWidgetCertifiedCourse.put("id", new com.microsoft.clarity.y9.e.a("id", "INTEGER", true, 1, null, 1));
        _columnsHomeWidgetCertifiedCourse.put("description", new com.microsoft.clarity.y9.e.a("description", "TEXT", true, 0, null, 1));
        _columnsHomeWidgetCertifiedCourse.put("cards", new com.microsoft.clarity.y9.e.a("cards", "TEXT", true, 0, null, 1));
        final HashSet<com.microsoft.clarity.y9.e.c> _foreignKeysHomeWidgetCertifiedCourse = new HashSet<com.microsoft.clarity.y9.e.c>(0);
        final HashSet<com.microsoft.clarity.y9.e.e_2> _indicesHomeWidgetCertifiedCourse = new HashSet<com.microsoft.clarity.y9.e.e_2>(0);
        final com.microsoft.clarity.y9.e _infoHomeWidgetCertifiedCourse = new com.microsoft.clarity.y9.e("home_widget_certified_course", _columnsHomeWidgetCertifiedCourse, _foreignKeysHomeWidgetCertifiedCourse, _indicesHomeWidgetCertifiedCourse);
        final com.microsoft.clarity.y9.e _existingHomeWidgetCertifiedCourse = com.microsoft.clarity.y9.e.a(_db, "home_widget_certified_course");
        if (! _infoHomeWidgetCertifiedCourse.equals(_existingHomeWidgetCertifiedCourse)) {
          return new t.c(false, "home_widget_certified_course(com.mobile.newArch.model.room.home.HomeCertifiedWidgetRoom).\n"
                  + " Expected:\n" + _infoHomeWidgetCertifiedCourse + "\n"
                  + " Found:\n" + _existingHomeWidgetCertifiedCourse);
        }
        final HashMap<String, com.microsoft.clarity.y9.e.a> _columnsPopularArticle = new HashMap<String, com.microsoft.clarity.y9.e.a>(2);
        _columnsPopularArticle.put("pageNumber", new com.microsoft.clarity.y9.e.a("pageNumber", "INTEGER", true, 1, null, 1));
        _columnsPopularArticle.put("content", new com.microsoft.clarity.y9.e.a("content", "TEXT", true, 0, null, 1));
        final HashSet<com.microsoft.clarity.y9.e.c> _foreignKeysPopularArticle = new HashSet<com.microsoft.clarity.y9.e.c>(0);
        final HashSet<com.microsoft.clarity.y9.e.e_2> _indicesPopularArticle = new HashSet<com.microsoft.clarity.y9.e.e_2>(0);
        final com.microsoft.clarity.y9.e _infoPopularArticle = new com.microsoft.clarity.y9.e("popular_article", _columnsPopularArticle, _foreignKeysPopularArticle, _indicesPopularArticle);
        final com.microsoft.clarity.y9.e _existingPopularArticle = com.microsoft.clarity.y9.e.a(_db, "popular_article");
        if (! _infoPopularArticle.equals(_existingPopularArticle)) {
          return new t.c(false, "popular_article(com.mobile.newArch.model.room.popular_resources.PopularArticlesRoomModel).\n"
                  + " Expected:\n" + _infoPopularArticle + "\n"
                  + " Found:\n" + _existingPopularArticle);
        }
        final HashMap<String, com.microsoft.clarity.y9.e.a> _columnsPopularEbook = new HashMap<String, com.microsoft.clarity.y9.e.a>(2);
        _columnsPopularEbook.put("pageNumber", new com.microsoft.clarity.y9.e.a("pageNumber", "INTEGER", true, 1, null, 1));
        _columnsPopularEbook.put("content", new com.microsoft.clarity.y9.e.a("content", "TEXT", true, 0, null, 1));
        final HashSet<com.microsoft.clarity.y9.e.c> _foreignKeysPopularEbook = new HashSet<com.microsoft.clarity.y9.e.c>(0);
        final HashSet<com.microsoft.clarity.y9.e.e_2> _indicesPopularEbook = new HashSet<com.microsoft.clarity.y9.e.e_2>(0);
        final com.microsoft.clarity.y9.e _infoPopularEbook = new com.microsoft.clarity.y9.e("popular_ebook", _columnsPopularEbook, _foreignKeysPopularEbook, _indicesPopularEbook);
        final com.microsoft.clarity.y9.e _existingPopularEbook = com.microsoft.clarity.y9.e.a(_db, "popular_ebook");
        if (! _infoPopularEbook.equals(_existingPopularEbook)) {
          return new t.c(false, "popular_ebook(com.mobile.newArch.model.room.popular_resources.PopularEbookRoomModel).\n"
                  + " Expected:\n" + _infoPopularEbook + "\n"
                  + " Found:\n" + _existingPopularEbook);
        }
        final HashMap<String, com.microsoft.clarity.y9.e.a> _columnsLmsProgramHolder = new HashMap<String, com.microsoft.clarity.y9.e.a>(4);
        _columnsLmsProgramHolder.put("lmsProductType", new com.microsoft.clarity.y9.e.a("lmsProductType", "INTEGER", true, 1, null, 1));
        _columnsLmsProgramHolder.put("programs", new com.microsoft.clarity.y9.e.a("programs", "TEXT", true, 0, null, 1));
        _columnsLmsProgramHolder.put("showPaidReferAndEarn", new com.microsoft.clarity.y9.e.a("showPaidReferAndEarn", "INTEGER", true, 0, null, 1));
        _columnsLmsProgramHolder.put("paidReferralInfo", new com.microsoft.clarity.y9.e.a("paidReferralInfo", "TEXT", false, 0, null, 1));
        final HashSet<com.microsoft.clarity.y9.e.c> _foreignKeysLmsProgramHolder = new HashSet<com.microsoft.clarity.y9.e.c>(0);
        final HashSet<com.microsoft.clarity.y9.e.e_2> _indicesLmsProgramHolder = new HashSet<com.microsoft.clarity.y9.e.e_2>(0);
        final com.microsoft.clarity.y9.e _infoLmsProgramHolder = new com.microsoft.clarity.y9.e("lms_program_holder", _columnsLmsProgramHolder, _foreignKeysLmsProgramHolder, _indicesLmsProgramHolder);
        final com.microsoft.clarity.y9.e _existingLmsProgramHolder = com.microsoft.clarity.y9.e.a(_db, "lms_program_holder");
        if (! _infoLmsProgramHolder.equals(_existingLmsProgramHolder)) {
          return new t.c(false, "lms_program_holder(com.mobile.newArch.model.room.my_courses.mp_clp_pg.MyCoursesProgramHolderRoomModel).\n"
                  + " Expected:\n" + _infoLmsProgramHolder + "\n"
                  + " Found:\n" + _existingLmsProgramHolder);
        }
        final HashMap<String, com.microsoft.clarity.y9.e.a> _columnsLmsProgramsCourseList = new HashMap<String, com.microsoft.clarity.y9.e.a>(4);
        _columnsLmsProgramsCourseList.put("id", new com.microsoft.clarity.y9.e.a("id", "INTEGER", true, 1, null, 1));
        _columnsLmsProgramsCourseList.put("lmsProductType", new com.microsoft.clarity.y9.e.a("lmsProductType", "INTEGER", true, 0, null, 1));
        _columnsLmsProgramsCourseList.put("mpInfo", new com.microsoft.clarity.y9.e.a("mpInfo", "TEXT", false, 0, null, 1));
        _columnsLmsProgramsCourseList.put("pgInfo", new com.microsoft.clarity.y9.e.a("pgInfo", "TEXT", false, 0, null, 1));
        final HashSet<com.microsoft.clarity.y9.e.c> _foreignKeysLmsProgramsCourseList = new HashSet<com.microsoft.clarity.y9.e.c>(0);
        final HashSet<com.microsoft.clarity.y9.e.e_2> _indicesLmsProgramsCourseList = new HashSet<com.microsoft.clarity.y9.e.e_2>(0);
        final com.microsoft.clarity.y9.e _infoLmsProgramsCourseList = new com.microsoft.clarity.y9.e("lms_programs_course_list", _columnsLmsProgramsCourseList, _foreignKeysLmsProgramsCourseList, _indicesLmsProgramsCourseList);
        final com.microsoft.clarity.y9.e _existingLmsProgramsCourseList = com.microsoft.clarity.y9.e.a(_db, "lms_programs_course_list");
        if (! _infoLmsProgramsCourseList.equals(_existingLmsProgramsCourseList)) {
          return new t.c(false, "lms_programs_course_list(com.mobile.newArch.model.room.lms_programs.ProgramsCourseListMetadataRoom).\n"
                  + " Expected:\n" + _infoLmsProgramsCourseList + "\n"
                  + " Found:\n" + _existingLmsProgramsCourseList);
        }
        final HashMap<String, com.microsoft.clarity.y9.e.a> _columnsVideoNudge = new HashMap<String, com.microsoft.clarity.y9.e.a>(6);
        // elearningId is the only key column, so one nudge per elearningId.
        _columnsVideoNudge.put("elearningId", new com.microsoft.clarity.y9.e.a("elearningId", "INTEGER", true, 1, null, 1));
        _columnsVideoNudge.put("position", new com.microsoft.clarity.y9.e.a("position", "INTEGER", true, 0, null, 1));
        _columnsVideoNudge.put("duration", new com.microsoft.clarity.y9.e.a("duration", "INTEGER", true, 0, null, 1));
        _columnsVideoNudge.put("startTime", new com.microsoft.clarity.y9.e.a("startTime", "INTEGER", true, 0, null, 1));
        _columnsVideoNudge.put("message", new com.microsoft.clarity.y9.e.a("message", "TEXT", false, 0, null, 1));
        _columnsVideoNudge.put("isShown", new com.microsoft.clarity.y9.e.a("isShown", "INTEGER", true, 0, null, 1));
        final HashSet<com.microsoft.clarity.y9.e.c> _foreignKeysVideoNudge = new HashSet<com.microsoft.clarity.y9.e.c>(0);
        final HashSet<com.microsoft.clarity.y9.e.e_2> _indicesVideoNudge = new HashSet<com.microsoft.clarity.y9.e.e_2>(0);
        final com.microsoft.clarity.y9.e _infoVideoNudge = new com.microsoft.clarity.y9.e("video_nudge", _columnsVideoNudge, _foreignKeysVideoNudge, _indicesVideoNudge);
        final com.microsoft.clarity.y9.e _existingVideoNudge = com.microsoft.clarity.y9.e.a(_db, "video_nudge");
        if (! _infoVideoNudge.equals(_existingVideoNudge)) {
          return new t.c(false, "video_nudge(com.mobile.newArch.model.room.nudge.NudgeRoomModel).\n"
                  + " Expected:\n" + _infoVideoNudge + "\n"
                  + " Found:\n" + _existingVideoNudge);
        }
        final HashMap<String, com.microsoft.clarity.y9.e.a> _columnsLearningStats = new HashMap<String, com.microsoft.clarity.y9.e.a>(10);
        _columnsLearningStats.put("id", new com.microsoft.clarity.y9.e.a("id", "INTEGER", true, 1, null, 1));
        _columnsLearningStats.put("title", new com.microsoft.clarity.y9.e.a("title", "TEXT", false, 0, null, 1));
        _columnsLearningStats.put("currentTimestamp", new com.microsoft.clarity.y9.e.a("currentTimestamp", "INTEGER", false, 0, null, 1));
        _columnsLearningStats.put("dayLearnedTime", new com.microsoft.clarity.y9.e.a("dayLearnedTime", "INTEGER", false, 0, null, 1));
        _columnsLearningStats.put("totalLearnedTime", new com.microsoft.clarity.y9.e.a("totalLearnedTime", "INTEGER", false, 0, null, 1));
        _columnsLearningStats.put("tempTotalLearnedTime", new com.microsoft.clarity.y9.e.a("tempTotalLearnedTime", "INTEGER", false, 0, null, 1));
        _columnsLearningStats.put("messages", new com.microsoft.clarity.y9.e.a("messages", "TEXT", false, 0, null, 1));
        _columnsLearningStats.put("statistics", new com.microsoft.clarity.y9.e.a("statistics", "TEXT", false, 0, null, 1));
        _columnsLearningStats.put("quizAccuracyTimeStamp", new com.microsoft.clarity.y9.e.a("quizAccuracyTimeStamp", "INTEGER", false, 0, null, 1));
        _columnsLearningStats.put("shareInfo", new com.microsoft.clarity.y9.e.a("shareInfo", "TEXT", false, 0, null, 1));
        final HashSet<com.microsoft.clarity.y9.e.c> _foreignKeysLearningStats = new HashSet<com.microsoft.clarity.y9.e.c>(0);
        final HashSet<com.microsoft.clarity.y9.e.e_2> _indicesLearningStats = new HashSet<com.microsoft.clarity.y9.e.e_2>(0);
        final com.microsoft.clarity.y9.e _infoLearningStats = new com.microsoft.clarity.y9.e("learning_stats", _columnsLearningStats, _foreignKeysLearningStats, _indicesLearningStats);
        final com.microsoft.clarity.y9.e _existingLearningStats = com.microsoft.clarity.y9.e.a(_db, "learning_stats");
        if (! _infoLearningStats.equals(_existingLearningStats)) {
          return new t.c(false, "learning_stats(com.mobile.newArch.model.room.my_courses.osl.LearningStatsRoomModel).\n"
                  + " Expected:\n" + _infoLearningStats + "\n"
                  + " Found:\n" + _existingLearningStats);
        }
        final HashMap<String, com.microsoft.clarity.y9.e.a> _columnsSkillupBytesPersonalised = new HashMap<String, com.microsoft.clarity.y9.e.a>(9);
        _columnsSkillupBytesPersonalised.put("id", new com.microsoft.clarity.y9.e.a("id", "INTEGER", true, 1, null, 1));
        _columnsSkillupBytesPersonalised.put("youtubeId", new com.microsoft.clarity.y9.e.a("youtubeId", "TEXT", false, 0, null, 1));
        _columnsSkillupBytesPersonalised.put("url", new com.microsoft.clarity.y9.e.a("url", "TEXT", false, 0, null, 1));
        _columnsSkillupBytesPersonalised.put("title", new com.microsoft.clarity.y9.e.a("title", "TEXT", false, 0, null, 1));
        _columnsSkillupBytesPersonalised.put("categoryId", new com.microsoft.clarity.y9.e.a("categoryId", "INTEGER", false, 0, null, 1));
        _columnsSkillupBytesPersonalised.put("engagementScore", new com.microsoft.clarity.y9.e.a("engagementScore", "REAL", true, 0, null, 1));
        _columnsSkillupBytesPersonalised.put("addedDate", new com.microsoft.clarity.y9.e.a("addedDate", "INTEGER", true, 0, null, 1));
        _columnsSkillupBytesPersonalised.put("order", new com.microsoft.clarity.y9.e.a("order", "INTEGER", true, 0, null, 1));
        _columnsSkillupBytesPersonalised.put("tags", new com.microsoft.clarity.y9.e.a("tags", "TEXT", false, 0, null, 1));
        final HashSet<com.microsoft.clarity.y9.e.c> _foreignKeysSkillupBytesPersonalised = new HashSet<com.microsoft.clarity.y9.e.c>(0);
        final HashSet<com.microsoft.clarity.y9.e.e_2> _indicesSkillupBytesPersonalised = new HashSet<com.microsoft.clarity.y9.e.e_2>(0);
        final com.microsoft.clarity.y9.e _infoSkillupBytesPersonalised = new com.microsoft.clarity.y9.e("skillup_bytes_personalised", _columnsSkillupBytesPersonalised, _foreignKeysSkillupBytesPersonalised, _indicesSkillupBytesPersonalised);
        final com.microsoft.clarity.y9.e _existingSkillupBytesPersonalised = com.microsoft.clarity.y9.e.a(_db, "skillup_bytes_personalised");
        if (! _infoSkillupBytesPersonalised.equals(_existingSkillupBytesPersonalised)) {
          return new t.c(false, "skillup_bytes_personalised(com.mobile.newArch.model.room.skillup_bytes_personalize.PersonalisedSkillUpBytesRoomModel).\n"
                  + " Expected:\n" + _infoSkillupBytesPersonalised + "\n"
                  + " Found:\n" + _existingSkillupBytesPersonalised);
        }
        final HashMap<String, com.microsoft.clarity.y9.e.a> _columnsOslComponents = new HashMap<String, com.microsoft.clarity.y9.e.a>(11);
        _columnsOslComponents.put("componentId", new com.microsoft.clarity.y9.e.a("componentId", "INTEGER", true, 1, null, 1));
        _columnsOslComponents.put("title", new com.microsoft.clarity.y9.e.a("title", "TEXT", true, 0, null, 1));
        _columnsOslComponents.put("componentType", new com.microsoft.clarity.y9.e.a("componentType", "TEXT", true, 0, null, 1));
        _columnsOslComponents.put("orderId", new com.microsoft.clarity.y9.e.a("orderId", "INTEGER", true, 0, null, 1));
        _columnsOslComponents.put("isLastLearnt", new com.microsoft.clarity.y9.e.a("isLastLearnt", "INTEGER", true, 0, null, 1));
        _columnsOslComponents.put("subtitle", new com.microsoft.clarity.y9.e.a("subtitle", "TEXT", true, 0, null, 1));
        _columnsOslComponents.put("elearningId", new com.microsoft.clarity.y9.e.a("elearningId", "INTEGER", true, 0, null, 1));
        _columnsOslComponents.put("imageUrl", new com.microsoft.clarity.y9.e.a("imageUrl", "TEXT", true, 0, null, 1));
        _columnsOslComponents.put("testType", new com.microsoft.clarity.y9.e.a("testType", "TEXT", true, 0, null, 1));
        _columnsOslComponents.put("position", new com.microsoft.clarity.y9.e.a("position", "INTEGER", true, 0, null, 1));
        _columnsOslComponents.put("testDetails", new com.microsoft.clarity.y9.e.a("testDetails", "TEXT", false, 0, null, 1));
        final HashSet<com.microsoft.clarity.y9.e.c> _foreignKeysOslComponents = new HashSet<com.microsoft.clarity.y9.e.c>(0);
        final HashSet<com.microsoft.clarity.y9.e.e_2> _indicesOslComponents = new HashSet<com.microsoft.clarity.y9.e.e_2>(0);
        final com.microsoft.clarity.y9.e _infoOslComponents = new com.microsoft.clarity.y9.e("osl_components", _columnsOslComponents, _foreignKeysOslComponents, _indicesOslComponents);
        final com.microsoft.clarity.y9.e _existingOslComponents = com.microsoft.clarity.y9.e.a(_db, "osl_components");
        if (! _infoOslComponents.equals(_existingOslComponents)) {
          return new t.c(false, "osl_components(com.mobile.newArch.model.room.osl_component.OslComponentRoom).\n"
                  + " Expected:\n" + _infoOslComponents + "\n"
                  + " Found:\n" + _existingOslComponents);
        }
        final HashMap<String, com.microsoft.clarity.y9.e.a> _columnsRecommendedPgProgram = new HashMap<String, com.microsoft.clarity.y9.e.a>(20);
        _columnsRecommendedPgProgram.put("categoryId", new com.microsoft.clarity.y9.e.a("categoryId", "INTEGER", true, 0, null, 1));
        _columnsRecommendedPgProgram.put("categoryTitle", new com.microsoft.clarity.y9.e.a("categoryTitle", "TEXT", true, 0, null, 1));
        _columnsRecommendedPgProgram.put("courses", new com.microsoft.clarity.y9.e.a("courses", "INTEGER", true, 0, null, 1));
        _columnsRecommendedPgProgram.put("currency", new com.microsoft.clarity.y9.e.a("currency", "TEXT", true, 0, null, 1));
        _columnsRecommendedPgProgram.put("currencySymbol", new com.microsoft.clarity.y9.e.a("currencySymbol", "TEXT", true, 0, null, 1));
        _columnsRecommendedPgProgram.put("discountedPrice", new com.microsoft.clarity.y9.e.a("discountedPrice", "REAL", true, 0, null, 1));
        // id is the key even though it sits in the middle of the columns.
        _columnsRecommendedPgProgram.put("id", new com.microsoft.clarity.y9.e.a("id", "INTEGER", true, 1, null, 1));
        _columnsRecommendedPgProgram.put("learners", new com.microsoft.clarity.y9.e.a("learners", "INTEGER", true, 0, null, 1));
        _columnsRecommendedPgProgram.put("originalPrice", new com.microsoft.clarity.y9.e.a("originalPrice", "REAL", true, 0, null, 1));
        _columnsRecommendedPgProgram.put("position", new com.microsoft.clarity.y9.e.a("position", "INTEGER", true, 0, null, 1));
        _columnsRecommendedPgProgram.put("rating", new com.microsoft.clarity.y9.e.a("rating", "REAL", true, 0, null, 1));
        _columnsRecommendedPgProgram.put("title", new com.microsoft.clarity.y9.e.a("title", "TEXT", true, 0, null, 1));
        _columnsRecommendedPgProgram.put("totalMonths", new com.microsoft.clarity.y9.e.a("totalMonths", "INTEGER", true, 0, null, 1));
        _columnsRecommendedPgProgram.put("duration", new com.microsoft.clarity.y9.e.a("duration", "TEXT", false, 0, null, 1));
        _columnsRecommendedPgProgram.put("url", new com.microsoft.clarity.y9.e.a("url", "TEXT", true, 0, null, 1));
        _columnsRecommendedPgProgram.put("logo", new com.microsoft.clarity.y9.e.a("logo", "TEXT", true, 0, null, 1));
        _columnsRecommendedPgProgram.put("bannerImage", new com.microsoft.clarity.y9.e.a("bannerImage", "TEXT", true, 0, null, 1));
        _columnsRecommendedPgProgram.put("cohortDate", new com.microsoft.clarity.y9.e.a("cohortDate", "INTEGER", true, 0, null, 1));
        _columnsRecommendedPgProgram.put("squareLogo", new com.microsoft.clarity.y9.e.a("squareLogo", "TEXT", true, 0, null, 1));
        _columnsRecommendedPgProgram.put("createdDate", new com.microsoft.clarity.y9.e.a("createdDate", "INTEGER", true, 0, null, 1));
        final HashSet<com.microsoft.clarity.y9.e.c> _foreignKeysRecommendedPgProgram = new HashSet<com.microsoft.clarity.y9.e.c>(0);
        final HashSet<com.microsoft.clarity.y9.e.e_2> _indicesRecommendedPgProgram = new HashSet<com.microsoft.clarity.y9.e.e_2>(0);
        final com.microsoft.clarity.y9.e _infoRecommendedPgProgram = new com.microsoft.clarity.y9.e("recommended_pg_program", _columnsRecommendedPgProgram, _foreignKeysRecommendedPgProgram, _indicesRecommendedPgProgram);
        final com.microsoft.clarity.y9.e _existingRecommendedPgProgram = com.microsoft.clarity.y9.e.a(_db, "recommended_pg_program");
        if (! _infoRecommendedPgProgram.equals(_existingRecommendedPgProgram)) {
          return new t.c(false, "recommended_pg_program(com.mobile.newArch.model.network.home.RecommendedPgProgram).\n"
                  + " Expected:\n" + _infoRecommendedPgProgram + "\n"
                  + " Found:\n" + _existingRecommendedPgProgram);
        }
        final HashMap<String, com.microsoft.clarity.y9.e.a> _columnsRecommendedMpProgram = new HashMap<String, com.microsoft.clarity.y9.e.a>(20);
        _columnsRecommendedMpProgram.put("categoryId", new com.microsoft.clarity.y9.e.a("categoryId", "INTEGER", true, 0, null, 1));
        _columnsRecommendedMpProgram.put("categoryTitle", new com.microsoft.clarity.y9.e.a("categoryTitle", "TEXT", true, 0, null, 1));
        _columnsRecommendedMpProgram.put("courses", new com.microsoft.clarity.y9.e.a("courses", "INTEGER", true, 0, null, 1));
        _columnsRecommendedMpProgram.put("currency", new com.microsoft.clarity.y9.e.a("currency", "TEXT", true, 0, null, 1));
        _columnsRecommendedMpProgram.put("currencySymbol", new com.microsoft.clarity.y9.e.a("currencySymbol", "TEXT", true, 0, null, 1));
        _columnsRecommendedMpProgram.put("discountedPrice", new com.microsoft.clarity.y9.e.a("discountedPrice", "REAL", true, 0, null, 1));
        _columnsRecommendedMpProgram.put("features", new com.microsoft.clarity.y9.e.a("features", "TEXT", true, 0, null, 1));
        // id is the key here as in recommended_pg_program, with features and contactUsInfo as the
        // extra columns.
        _columnsRecommendedMpProgram.put("id", new com.microsoft.clarity.y9.e.a("id", "INTEGER", true, 1, null, 1));
        _columnsRecommendedMpProgram.put("learners", new com.microsoft.clarity.y9.e.a("learners", "INTEGER", true, 0, null, 1));
        _columnsRecommendedMpProgram.put("originalPrice", new com.microsoft.clarity.y9.e.a("originalPrice", "REAL", true, 0, null, 1));
        _columnsRecommendedMpProgram.put("position", new com.microsoft.clarity.y9.e.a("position", "INTEGER", true, 0, null, 1));
        _columnsRecommendedMpProgram.put("rating", new com.microsoft.clarity.y9.e.a("rating", "REAL", true, 0, null, 1));
        _columnsRecommendedMpProgram.put("title", new com.microsoft.clarity.y9.e.a("title", "TEXT", true, 0, null, 1));
        _columnsRecommendedMpProgram.put("totalMonths", new com.microsoft.clarity.y9.e.a("totalMonths", "INTEGER", true, 0, null, 1));
        _columnsRecommendedMpProgram.put("duration", new com.microsoft.clarity.y9.e.a("duration", "TEXT", false, 0, null, 1));
        _columnsRecommendedMpProgram.put("url", new com.microsoft.clarity.y9.e.a("url", "TEXT", true, 0, null, 1));
        _columnsRecommendedMpProgram.put("logo", new com.microsoft.clarity.y9.e.a("logo", "TEXT", true, 0, null, 1));
        _columnsRecommendedMpProgram.put("bannerImage", new com.microsoft.clarity.y9.e.a("bannerImage", "TEXT", true, 0, null, 1));
        _columnsRecommendedMpProgram.put("createdDate", new com.microsoft.clarity.y9.e.a("createdDate", "INTEGER", true, 0, null, 1));
        _columnsRecommendedMpProgram.put("contactUsInfo", new com.microsoft.clarity.y9.e.a("contactUsInfo", "TEXT", false, 0, null, 1));
        final HashSet<com.microsoft.clarity.y9.e.c> _foreignKeysRecommendedMpProgram = new HashSet<com.microsoft.clarity.y9.e.c>(0);
        final HashSet<com.microsoft.clarity.y9.e.e_2> _indicesRecommendedMpProgram = new HashSet<com.microsoft.clarity.y9.e.e_2>(0);
        final com.microsoft.clarity.y9.e _infoRecommendedMpProgram = new com.microsoft.clarity.y9.e("recommended_mp_program", _columnsRecommendedMpProgram, _foreignKeysRecommendedMpProgram, _indicesRecommendedMpProgram);
        final com.microsoft.clarity.y9.e _existingRecommendedMpProgram = com.microsoft.clarity.y9.e.a(_db, "recommended_mp_program");
        if (! _infoRecommendedMpProgram.equals(_existingRecommendedMpProgram)) {
          return new t.c(false, "recommended_mp_program(com.mobile.newArch.model.network.home.RecommendedMpProgram).\n"
                  + " Expected:\n" + _infoRecommendedMpProgram + "\n"
                  + " Found:\n" + _existingRecommendedMpProgram);
        }
        final HashMap<String, com.microsoft.clarity.y9.e.a> _columnsProjects = new HashMap<String, com.microsoft.clarity.y9.e.a>(9);
        // This is the only key column marked false for NOT NULL, because its CREATE omits NOT
        // NULL. SQLite still assigns a rowid when NULL is inserted.
        _columnsProjects.put("id", new com.microsoft.clarity.y9.e.a("id", "INTEGER", false, 1, null, 1));
        _columnsProjects.put("elearningId", new com.microsoft.clarity.y9.e.a("elearningId", "INTEGER", true, 0, null, 1));
        _columnsProjects.put("title", new com.microsoft.clarity.y9.e.a("title", "TEXT", false, 0, null, 1));
        _columnsProjects.put("subtitle", new com.microsoft.clarity.y9.e.a("subtitle", "TEXT", false, 0, null, 1));
        _columnsProjects.put("imageUrl", new com.microsoft.clarity.y9.e.a("imageUrl", "TEXT", false, 0, null, 1));
        _columnsProjects.put("projectId", new com.microsoft.clarity.y9.e.a("projectId", "TEXT", false, 0, null, 1));
        _columnsProjects.put("maxAllowedAttempts", new com.microsoft.clarity.y9.e.a("maxAllowedAttempts", "INTEGER", true, 0, null, 1));
        _columnsProjects.put("attemptsCount", new com.microsoft.clarity.y9.e.a("attemptsCount", "INTEGER", true, 0, null, 1));
        _columnsProjects.put("status", new com.microsoft.clarity.y9.e.a("status", "TEXT", false, 0, null, 1));
        final HashSet<com.microsoft.clarity.y9.e.c> _foreignKeysProjects = new HashSet<com.microsoft.clarity.y9.e.c>(1);
        // NO ACTION on delete, as for simulation_test, so project rows block a syllabus delete.
        _foreignKeysProjects.add(new com.microsoft.clarity.y9.e.c("syllabus", "NO ACTION", "NO ACTION",Arrays.asList("elearningId"),Arrays.asList("elearningId")));
        final HashSet<com.microsoft.clarity.y9.e.e_2> _indicesProjects = new HashSet<com.microsoft.clarity.y9.e.e_2>(1);
        // Index on elearningId, mirroring the CREATE INDEX for projects.
        _indicesProjects.add(new com.microsoft.clarity.y9.e.e_2("index_projects_elearningId", false, Arrays.asList("elearningId"), Arrays.asList("ASC")));
        final com.microsoft.clarity.y9.e _infoProjects = new com.microsoft.clarity.y9.e("projects", _columnsProjects, _foreignKeysProjects, _indicesProjects);
        final com.microsoft.clarity.y9.e _existingProjects = com.microsoft.clarity.y9.e.a(_db, "projects");
        if (! _infoProjects.equals(_existingProjects)) {
          return new t.c(false, "projects(com.mobile.newArch.model.room.syllabus.ProjectsRoom).\n"
                  + " Expected:\n" + _infoProjects + "\n"
                  + " Found:\n" + _existingProjects);
        }
        final HashMap<String, com.microsoft.clarity.y9.e.a> _columnsOnboardingRecommendations = new HashMap<String, com.microsoft.clarity.y9.e.a>(8);
        // localId is the AUTOINCREMENT key and the only NOT NULL column.
        _columnsOnboardingRecommendations.put("localId", new com.microsoft.clarity.y9.e.a("localId", "INTEGER", true, 1, null, 1));
        _columnsOnboardingRecommendations.put("categories", new com.microsoft.clarity.y9.e.a("categories", "TEXT", false, 0, null, 1));
        _columnsOnboardingRecommendations.put("max", new com.microsoft.clarity.y9.e.a("max", "INTEGER", false, 0, null, 1));
        _columnsOnboardingRecommendations.put("min", new com.microsoft.clarity.y9.e.a("min", "INTEGER", false, 0, null, 1));
        _columnsOnboardingRecommendations.put("question", new com.microsoft.clarity.y9.e.a("question", "TEXT", false, 0, null, 1));
        _columnsOnboardingRecommendations.put("questionType", new com.microsoft.clarity.y9.e.a("questionType", "TEXT", false, 0, null, 1));
        _columnsOnboardingRecommendations.put("subTitle", new com.microsoft.clarity.y9.e.a("subTitle", "TEXT", false, 0, null, 1));
        _columnsOnboardingRecommendations.put("title", new com.microsoft.clarity.y9.e.a("title", "TEXT", false, 0, null, 1));
        final HashSet<com.microsoft.clarity.y9.e.c> _foreignKeysOnboardingRecommendations = new HashSet<com.microsoft.clarity.y9.e.c>(0);
        final HashSet<com.microsoft.clarity.y9.e.e_2> _indicesOnboardingRecommendations = new HashSet<com.microsoft.clarity.y9.e.e_2>(0);
        final com.microsoft.clarity.y9.e _infoOnboardingRecommendations = new com.microsoft.clarity.y9.e("onboarding_recommendations", _columnsOnboardingRecommendations, _foreignKeysOnboardingRecommendations, _indicesOnboardingRecommendations);
        final com.microsoft.clarity.y9.e _existingOnboardingRecommendations = com.microsoft.clarity.y9.e.a(_db, "onboarding_recommendations");
        if (! _infoOnboardingRecommendations.equals(_existingOnboardingRecommendations)) {
          return new t.c(false, "onboarding_recommendations(com.mobile.compose.network.response.OnboardingRecommendationsResponse).\n"
                  + " Expected:\n" + _infoOnboardingRecommendations + "\n"
                  + " Found:\n" + _existingOnboardingRecommendations);
        }
        final HashMap<String, com.microsoft.clarity.y9.e.a> _columnsLearningTrack = new HashMap<String, com.microsoft.clarity.y9.e.a>(2);
        _columnsLearningTrack.put("elearningId", new com.microsoft.clarity.y9.e.a("elearningId", "INTEGER", true, 1, null, 1));
        _columnsLearningTrack.put("response", new com.microsoft.clarity.y9.e.a("response", "TEXT", true, 0, null, 1));
        final HashSet<com.microsoft.clarity.y9.e.c> _foreignKeysLearningTrack = new HashSet<com.microsoft.clarity.y9.e.c>(0);
        final HashSet<com.microsoft.clarity.y9.e.e_2> _indicesLearningTrack = new HashSet<com.microsoft.clarity.y9.e.e_2>(0);
        final com.microsoft.clarity.y9.e _infoLearningTrack = new com.microsoft.clarity.y9.e("learning_track", _columnsLearningTrack, _foreignKeysLearningTrack, _indicesLearningTrack);
        final com.microsoft.clarity.y9.e _existingLearningTrack = com.microsoft.clarity.y9.e.a(_db, "learning_track");
        if (! _infoLearningTrack.equals(_existingLearningTrack)) {
          return new t.c(false, "learning_track(com.mobile.compose.db.entity.LearningTrackEntity).\n"
                  + " Expected:\n" + _infoLearningTrack + "\n"
                  + " Found:\n" + _existingLearningTrack);
        }
        // Reached only when all 43 tables matched.
        return new t.c(true, null);
      }
    }, "f46d3021a4e3b5229b20f3415ed4fd02", "de952cc0f8538ca776b790af57cfe63c");
    // openHelper is passed into this builder chain, and the helper created from it is what this
    // method returns.
    final h.b _sqliteConfig = h.b.a(configuration.a).d(configuration.b).c(openHelper).b();
    final h _helper = configuration.c.a(_sqliteConfig);
    return _helper;
  }

}
