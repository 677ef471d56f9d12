/*
 * Implements the app's Room database. It creates and drops each table, checks an existing file
 * against the expected columns, keys and indexes, and lazily builds one DAO per getter. Room calls
 * createOpenHelper and createInvalidationTracker while building the database. The open helper
 * later runs createAllTables for a new file, onValidateSchema after migrations, and onOpen, which
 * turns on foreign keys and starts change tracking. Each DAO is built with this instance and
 * cached in a volatile field behind double-checked locking on this object. The same table set
 * appears in five places, so a new table must be added to all of them.
 */
package com.mobile.newArch.room.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.core.data.room.dao.ClpDao;
import app.core.data.room.dao.ClpDaoImpl;
import app.core.data.room.dao.CookieDao;
import app.core.data.room.dao.CookieDaoImpl;
import app.core.data.room.dao.CountryDao;
import app.core.data.room.dao.CountryDaoImpl;
import app.core.data.room.dao.CourseCategoryDao;
import app.core.data.room.dao.CourseCategoryDaoImpl;
import app.core.data.room.dao.CourseDao;
import app.core.data.room.dao.CourseDaoImpl;
import app.core.data.room.dao.CourseMappingDao;
import app.core.data.room.dao.CourseMappingDaoImpl;
import app.core.data.room.dao.FrsDao;
import app.core.data.room.dao.FrsDaoImpl;
import app.core.data.room.dao.HomeCourseDao;
import app.core.data.room.dao.HomeCourseDaoImpl;
import app.core.data.room.dao.HomeDao;
import app.core.data.room.dao.HomeDaoImpl;
import app.core.data.room.dao.HomeWidgetDao;
import app.core.data.room.dao.HomeWidgetDaoImpl;
import app.core.data.room.dao.LastPlayedDao;
import app.core.data.room.dao.LastPlayedDaoImpl;
import app.core.data.room.dao.MessageDao;
import app.core.data.room.dao.MessageDaoImpl;
import app.core.data.room.dao.MpDao;
import app.core.data.room.dao.MpDaoImpl;
import app.core.data.room.dao.PreSalesDao;
import app.core.data.room.dao.PreSalesDaoImpl;
import app.core.data.room.dao.ProgressDao;
import app.core.data.room.dao.ProgressDaoImpl;
import app.core.data.room.dao.SocialDao;
import app.core.data.room.dao.SocialDaoImpl;
import app.core.data.room.dao.SyllabusDao;
import app.core.data.room.dao.SyllabusDaoImpl;
import app.core.data.room.dao.SyllabusLinkDao;
import app.core.data.room.dao.SyllabusLinkDaoImpl;
import app.core.data.room.dao.SyncDao;
import app.core.data.room.dao.SyncDaoImpl;
import app.core.data.room.dao.TestDao;
import app.core.data.room.dao.TestDaoImpl;
import app.core.data.room.dao.TicketDao;
import app.core.data.room.dao.TicketDaoImpl;
import app.core.data.room.dao.TicketDetailDao;
import app.core.data.room.dao.TicketDetailDaoImpl;
import app.core.data.room.dao.TopicLinkDao;
import app.core.data.room.dao.TopicLinkDaoImpl;
import app.core.data.room.feature.course.section.SectionDao;
import app.core.data.room.feature.course.section.SectionDaoImpl;
import app.core.data.room.feature.link.download.DownloadDao;
import app.core.data.room.feature.link.download.DownloadDaoImpl;
import app.core.data.room.feature.link.lesson.LessonLinkDao;
import app.core.data.room.feature.link.lesson.LessonLinkDaoImpl;
import app.core.data.room.feature.link.section.SectionLinkDao;
import app.core.data.room.feature.link.section.SectionLinkDaoImpl;
import app.core.data.room.feature.notification.NotificationDao;
import app.core.data.room.feature.notification.NotificationDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete database over the abstract SLRoom. Each volatile field below caches one DAO
 * implementation. A field stays null until its getter first runs, and nothing in this class ever
 * sets it back to null. Every caller therefore shares one instance per DAO for as long as this
 * database object lives.
 */
public final class SLRoom_Impl extends SLRoom {
  /**
   * Set only by getCourseOverviewDao. It is volatile so that a thread reading it non-null outside
   * the lock also sees the fully built CourseDaoImpl. The same reasoning applies to every DAO
   * field below.
   */
  private volatile CourseDao courseDao;

  /**
   * Set only by getTopicDao.
   */
  private volatile ClpDao clpDao;

  /**
   * Set only by getSyllabusDao.
   */
  private volatile HomeDao homeDao;

  /**
   * Set only by getCategoryDao.
   */
  private volatile LastPlayedDao lastPlayedDao;

  /**
   * Set only by getPresalesDao, the lower-case-s getter, not by getPreSalesDao.
   */
  private volatile TestDao testDao;

  /**
   * Set only by getCountryDao.
   */
  private volatile DownloadDao downloadDao;

  /**
   * Set only by getDownloadQueueDao.
   */
  private volatile HomeCourseDao homeCourseDao;

  /**
   * Set only by getClpListDao.
   */
  private volatile HomeWidgetDao homeWidgetDao;

  /**
   * Set only by getLessonStatusDao.
   */
  private volatile TicketDao ticketDao;

  /**
   * Set only by getRelatedCoursesDao.
   */
  private volatile SyllabusDao syllabusDao;

  /**
   * Set only by getSyncProgressDao.
   */
  private volatile SyllabusLinkDao syllabusLinkDao;

  /**
   * Set only by getLessonDetailDao.
   */
  private volatile TicketDetailDao ticketDetailDao;

  /**
   * Set only by getSocialConnectionDao.
   */
  private volatile LessonLinkDao lessonLinkDao;

  /**
   * Set only by getCourseShareDao.
   */
  private volatile TopicLinkDao topicLinkDao;

  /**
   * Set only by getAllProductsDao.
   */
  private volatile SectionLinkDao sectionLinkDao;

  /**
   * Set only by getTicketDao.
   */
  private volatile CourseMappingDao courseMappingDao;

  /**
   * Set only by getCourseDao.
   */
  private volatile MpDao mpDao;

  /**
   * Set only by getLessonDao.
   */
  private volatile NotificationDao notificationDao;

  /**
   * Set only by getOslListDao.
   */
  private volatile SyncDao syncDao;

  /**
   * Set only by getFrsSegmentDao.
   */
  private volatile FrsDao frsDao;

  /**
   * Set only by getHomeWidgetDao.
   */
  private volatile ProgressDao progressDao;

  /**
   * Set only by getWidgetSequenceDao.
   */
  private volatile CountryDao countryDao;

  /**
   * Set only by getPreSalesDao, the upper-case-S getter.
   */
  private volatile SocialDao socialDao;

  /**
   * Set only by getMappingDao.
   */
  private volatile MessageDao messageDao;

  /**
   * Set only by getNotificationDao.
   */
  private volatile CourseCategoryDao courseCategoryDao;

  /**
   * Set only by getSimulationDao.
   */
  private volatile PreSalesDao preSalesDao;

  /**
   * Set only by getDownloadDao.
   */
  private volatile SectionDao sectionDao;

  /**
   * Set only by getCookieDao.
   */
  private volatile CookieDao cookieDao;

  /**
   * Returns the single CourseDaoImpl for this database, building it with this instance on the
   * first call. The three steps below (unlocked check, lock, second check) form the pattern every
   * other getter in this class repeats.
   */
  @Override
  public CourseDao getCourseOverviewDao() {
    // This is the fast path. After the first call the field is non-null, so each later call costs
    // one volatile read and never takes the lock.
    if (courseDao != null) {
      return courseDao;
    } else {
      // The lock is this database object itself, the same monitor every DAO getter here uses.
      // First-time creation of different DAOs therefore runs one at a time, and a slow constructor
      // briefly delays the others.
      synchronized(this) {
        // The field is checked again under the lock because another thread may have built the DAO
        // between the outer check and taking the monitor. Without this check, two CourseDaoImpl
        // objects could be created, and callers could end up holding different ones.
        if(courseDao == null) {
          courseDao = new CourseDaoImpl(this);
        }
        return courseDao;
      }
    }
  }

  /**
   * Returns the SyllabusDaoImpl cached in syllabusDao. Two threads racing on the first call may
   * both pass the outer check. Only the first to take the lock constructs the DAO; the second
   * finds the field set and returns the same object.
   */
  @Override
  public SyllabusDao getRelatedCoursesDao() {
    if (syllabusDao != null) {
      return syllabusDao;
    } else {
      synchronized(this) {
        if(syllabusDao == null) {
          syllabusDao = new SyllabusDaoImpl(this);
        }
        return syllabusDao;
      }
    }
  }

  /**
   * Returns the HomeDaoImpl cached in homeDao, creating it on first use under the shared lock. The
   * result is read back inside the synchronized block, so it is whichever instance this thread or
   * a racing one stored.
   */
  @Override
  public HomeDao getSyllabusDao() {
    if (homeDao != null) {
      return homeDao;
    } else {
      synchronized(this) {
        if(homeDao == null) {
          homeDao = new HomeDaoImpl(this);
        }
        return homeDao;
      }
    }
  }

  /**
   * Returns the NotificationDaoImpl cached in notificationDao. If its constructor throws, the
   * field stays null and the exception reaches the caller, so the next call tries to build it
   * again.
   */
  @Override
  public NotificationDao getLessonDao() {
    if (notificationDao != null) {
      return notificationDao;
    } else {
      synchronized(this) {
        if(notificationDao == null) {
          notificationDao = new NotificationDaoImpl(this);
        }
        return notificationDao;
      }
    }
  }

  /**
   * Returns the ClpDaoImpl cached in clpDao. The ClpDao type is produced only here; getClpListDao
   * returns a HomeWidgetDao instead.
   */
  @Override
  public ClpDao getTopicDao() {
    if (clpDao != null) {
      return clpDao;
    } else {
      synchronized(this) {
        if(clpDao == null) {
          clpDao = new ClpDaoImpl(this);
        }
        return clpDao;
      }
    }
  }

  /**
   * Returns the SyncDaoImpl cached in syncDao. It is built with this database instance, the same
   * argument every DAO constructor in this class receives.
   */
  @Override
  public SyncDao getOslListDao() {
    if (syncDao != null) {
      return syncDao;
    } else {
      synchronized(this) {
        if(syncDao == null) {
          syncDao = new SyncDaoImpl(this);
        }
        return syncDao;
      }
    }
  }

  /**
   * Returns the LastPlayedDaoImpl cached in lastPlayedDao. Once built, the instance is kept for
   * the life of this object, because nothing here clears the field.
   */
  @Override
  public LastPlayedDao getCategoryDao() {
    if (lastPlayedDao != null) {
      return lastPlayedDao;
    } else {
      synchronized(this) {
        if(lastPlayedDao == null) {
          lastPlayedDao = new LastPlayedDaoImpl(this);
        }
        return lastPlayedDao;
      }
    }
  }

  /**
   * Returns the MpDaoImpl cached in mpDao. The CourseDao type is supplied by getCourseOverviewDao,
   * not by this getter.
   */
  @Override
  public MpDao getCourseDao() {
    if (mpDao != null) {
      return mpDao;
    } else {
      synchronized(this) {
        if(mpDao == null) {
          mpDao = new MpDaoImpl(this);
        }
        return mpDao;
      }
    }
  }

  /**
   * Returns the ProgressDaoImpl cached in progressDao. A HomeWidgetDao is obtained through
   * getClpListDao.
   */
  @Override
  public ProgressDao getHomeWidgetDao() {
    if (progressDao != null) {
      return progressDao;
    } else {
      synchronized(this) {
        if(progressDao == null) {
          progressDao = new ProgressDaoImpl(this);
        }
        return progressDao;
      }
    }
  }

  /**
   * Returns the MessageDaoImpl cached in messageDao. The CourseMappingDao type comes from
   * getTicketDao.
   */
  @Override
  public MessageDao getMappingDao() {
    if (messageDao != null) {
      return messageDao;
    } else {
      synchronized(this) {
        if(messageDao == null) {
          messageDao = new MessageDaoImpl(this);
        }
        return messageDao;
      }
    }
  }

  /**
   * Returns the SectionDaoImpl cached in sectionDao. The DownloadDao type comes from
   * getCountryDao.
   */
  @Override
  public SectionDao getDownloadDao() {
    if (sectionDao != null) {
      return sectionDao;
    } else {
      synchronized(this) {
        if(sectionDao == null) {
          sectionDao = new SectionDaoImpl(this);
        }
        return sectionDao;
      }
    }
  }

  /**
   * Returns the CourseMappingDaoImpl cached in courseMappingDao. The TicketDao type comes from
   * getLessonStatusDao.
   */
  @Override
  public CourseMappingDao getTicketDao() {
    if (courseMappingDao != null) {
      return courseMappingDao;
    } else {
      synchronized(this) {
        if(courseMappingDao == null) {
          courseMappingDao = new CourseMappingDaoImpl(this);
        }
        return courseMappingDao;
      }
    }
  }

  /**
   * Returns the FrsDaoImpl cached in frsDao, built on first call while holding this object's
   * monitor.
   */
  @Override
  public FrsDao getFrsSegmentDao() {
    if (frsDao != null) {
      return frsDao;
    } else {
      synchronized(this) {
        if(frsDao == null) {
          frsDao = new FrsDaoImpl(this);
        }
        return frsDao;
      }
    }
  }

  /**
   * Returns the HomeWidgetDaoImpl cached in homeWidgetDao. Callers that need the ClpDao use
   * getTopicDao.
   */
  @Override
  public HomeWidgetDao getClpListDao() {
    if (homeWidgetDao != null) {
      return homeWidgetDao;
    } else {
      synchronized(this) {
        if(homeWidgetDao == null) {
          homeWidgetDao = new HomeWidgetDaoImpl(this);
        }
        return homeWidgetDao;
      }
    }
  }

  /**
   * Returns the PreSalesDaoImpl cached in preSalesDao. This is the only getter that yields a
   * PreSalesDao, even though getPreSalesDao and getPresalesDao exist.
   */
  @Override
  public PreSalesDao getSimulationDao() {
    if (preSalesDao != null) {
      return preSalesDao;
    } else {
      synchronized(this) {
        if(preSalesDao == null) {
          preSalesDao = new PreSalesDaoImpl(this);
        }
        return preSalesDao;
      }
    }
  }

  /**
   * Returns the CourseCategoryDaoImpl cached in courseCategoryDao. The NotificationDao type comes
   * from getLessonDao.
   */
  @Override
  public CourseCategoryDao getNotificationDao() {
    if (courseCategoryDao != null) {
      return courseCategoryDao;
    } else {
      synchronized(this) {
        if(courseCategoryDao == null) {
          courseCategoryDao = new CourseCategoryDaoImpl(this);
        }
        return courseCategoryDao;
      }
    }
  }

  /**
   * Returns the SyllabusLinkDaoImpl cached in syllabusLinkDao. The SyncDao type comes from
   * getOslListDao.
   */
  @Override
  public SyllabusLinkDao getSyncProgressDao() {
    if (syllabusLinkDao != null) {
      return syllabusLinkDao;
    } else {
      synchronized(this) {
        if(syllabusLinkDao == null) {
          syllabusLinkDao = new SyllabusLinkDaoImpl(this);
        }
        return syllabusLinkDao;
      }
    }
  }

  /**
   * Returns the TestDaoImpl cached in testDao. The name differs from getPreSalesDao only in the
   * case of one letter, and that getter returns a SocialDao, so the two are easy to confuse.
   */
  @Override
  public TestDao getPresalesDao() {
    if (testDao != null) {
      return testDao;
    } else {
      synchronized(this) {
        if(testDao == null) {
          testDao = new TestDaoImpl(this);
        }
        return testDao;
      }
    }
  }

  /**
   * Returns the TopicLinkDaoImpl cached in topicLinkDao, using the same check, lock and recheck
   * sequence as the getters above.
   */
  @Override
  public TopicLinkDao getCourseShareDao() {
    if (topicLinkDao != null) {
      return topicLinkDao;
    } else {
      synchronized(this) {
        if(topicLinkDao == null) {
          topicLinkDao = new TopicLinkDaoImpl(this);
        }
        return topicLinkDao;
      }
    }
  }

  /**
   * Returns the LessonLinkDaoImpl cached in lessonLinkDao. The SocialDao type comes from
   * getPreSalesDao.
   */
  @Override
  public LessonLinkDao getSocialConnectionDao() {
    if (lessonLinkDao != null) {
      return lessonLinkDao;
    } else {
      synchronized(this) {
        if(lessonLinkDao == null) {
          lessonLinkDao = new LessonLinkDaoImpl(this);
        }
        return lessonLinkDao;
      }
    }
  }

  /**
   * Returns the SectionLinkDaoImpl cached in sectionLinkDao. The lock is held while the
   * constructor runs, so concurrent first calls to other getters wait for it.
   */
  @Override
  public SectionLinkDao getAllProductsDao() {
    if (sectionLinkDao != null) {
      return sectionLinkDao;
    } else {
      synchronized(this) {
        if(sectionLinkDao == null) {
          sectionLinkDao = new SectionLinkDaoImpl(this);
        }
        return sectionLinkDao;
      }
    }
  }

  /**
   * Returns the DownloadDaoImpl cached in downloadDao. The CountryDao type comes from
   * getWidgetSequenceDao.
   */
  @Override
  public DownloadDao getCountryDao() {
    if (downloadDao != null) {
      return downloadDao;
    } else {
      synchronized(this) {
        if(downloadDao == null) {
          downloadDao = new DownloadDaoImpl(this);
        }
        return downloadDao;
      }
    }
  }

  /**
   * Returns the TicketDetailDaoImpl cached in ticketDetailDao, created once and then served from
   * the unlocked branch.
   */
  @Override
  public TicketDetailDao getLessonDetailDao() {
    if (ticketDetailDao != null) {
      return ticketDetailDao;
    } else {
      synchronized(this) {
        if(ticketDetailDao == null) {
          ticketDetailDao = new TicketDetailDaoImpl(this);
        }
        return ticketDetailDao;
      }
    }
  }

  /**
   * Returns the HomeCourseDaoImpl cached in homeCourseDao, built with this database on first
   * request.
   */
  @Override
  public HomeCourseDao getDownloadQueueDao() {
    if (homeCourseDao != null) {
      return homeCourseDao;
    } else {
      synchronized(this) {
        if(homeCourseDao == null) {
          homeCourseDao = new HomeCourseDaoImpl(this);
        }
        return homeCourseDao;
      }
    }
  }

  /**
   * Returns the CountryDaoImpl cached in countryDao. It is the only getter producing a CountryDao.
   */
  @Override
  public CountryDao getWidgetSequenceDao() {
    if (countryDao != null) {
      return countryDao;
    } else {
      synchronized(this) {
        if(countryDao == null) {
          countryDao = new CountryDaoImpl(this);
        }
        return countryDao;
      }
    }
  }

  /**
   * Returns the SocialDaoImpl cached in socialDao. Note the upper-case S; getPresalesDao is a
   * different getter returning a TestDao.
   */
  @Override
  public SocialDao getPreSalesDao() {
    if (socialDao != null) {
      return socialDao;
    } else {
      synchronized(this) {
        if(socialDao == null) {
          socialDao = new SocialDaoImpl(this);
        }
        return socialDao;
      }
    }
  }

  /**
   * Builds the tracker Room uses to record which tables changed, so that observers of queries on
   * those tables can be told. Changes to a table missing from the name list are not tracked. The
   * list must therefore hold the same tables that createAllTables makes.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // This map is left empty because createAllTables declares no FTS tables needing shadow-table
    // mapping.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // This map is left empty because the schema declares no views that would need resolving to
    // their underlying tables.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "osl_header","osl_list","clp_list","mp_list","last_played_video","syllabus","lesson","topic","simulation_test","frs_segments","download_queue","home_widget_sequence","home_widget_category","home_widget_banner","home_widget_course","home_widget_youtube_video","cookies","pre_sales_course_over_view","pre_sales_related_courses","pre_sales_syllabus","course_category","sync_progress","ticket_details","ticket_thread","all_tickets","ticket_item_list","course_mapping_table","notification_list","course_share_message","country_table","social_connection");
  }

  /**
   * Returns the TicketDaoImpl cached in ticketDao. It sits between the tracker and open-helper
   * methods but follows the same locking steps as the other getters.
   */
  @Override
  public TicketDao getLessonStatusDao() {
    if (ticketDao != null) {
      return ticketDao;
    } else {
      synchronized(this) {
        if(ticketDao == null) {
          ticketDao = new TicketDaoImpl(this);
        }
        return ticketDao;
      }
    }
  }

  /**
   * Room calls this while building the database. It wraps the schema delegate in a RoomOpenHelper
   * and asks the configured factory for the SQLite helper. None of the delegate's methods run
   * here; they run once a connection is first opened.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration _config) {
    // 14 is the schema version given to the delegate. RoomOpenHelper compares it with the version
    // stored in the file to decide whether to create, migrate or simply open. Raising it without a
    // matching migration or a destructive fallback makes opening an older file fail.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(_config, new RoomOpenHelper.Delegate(14) {
      // Runs for a file that has no schema yet, and again after dropAllTables during a destructive
      // migration. Every statement uses IF NOT EXISTS, so a table or index already present is left
      // untouched instead of failing the call.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // osl_header is the parent of osl_list, which refers to it through enrolledId. For that
        // reason it is created first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `osl_header` (`id` INTEGER NOT NULL, `enrolledCourses` INTEGER NOT NULL, `expiredCoursesCount` INTEGER NOT NULL, `hasCLP` INTEGER NOT NULL, `hasMP` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // osl_list rows belong to osl_header through enrolledId with ON DELETE CASCADE. Once
        // foreign keys are on (see onOpen), deleting a header row removes its list rows too. The
        // key is id, not enrolledId. Only offering, categoryName, courseName and productType
        // accept NULL. order is back-quoted because it is an SQL keyword.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `osl_list` (`enrolledId` INTEGER NOT NULL, `androidSupportStatus` INTEGER NOT NULL, `certificateCreated` INTEGER NOT NULL, `courseId` INTEGER NOT NULL, `courseType` TEXT NOT NULL, `dayLeft` INTEGER NOT NULL, `elearningId` INTEGER NOT NULL, `expiryDate` INTEGER NOT NULL, `format` TEXT NOT NULL, `fullname` TEXT NOT NULL, `hasELVC` INTEGER NOT NULL, `hasLVC` INTEGER NOT NULL, `iOSSupportStatus` INTEGER NOT NULL, `id` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL, `lastUpdatedVersion` INTEGER NOT NULL, `lastUpdatedVersionTime` INTEGER NOT NULL, `lifeTimeAccess` INTEGER NOT NULL, `needToUpdate` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `totalDays` INTEGER NOT NULL, `mandatoryUpdate` INTEGER NOT NULL, `tillDate` TEXT NOT NULL, `courseTypeId` INTEGER NOT NULL, `courseTypeName` TEXT NOT NULL, `title` TEXT NOT NULL, `isCertificateBlocked` INTEGER NOT NULL, `order` INTEGER NOT NULL, `offering` TEXT, `lvcExpiryDate` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `categoryName` TEXT, `courseName` TEXT, `productType` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`enrolledId`) REFERENCES `osl_header`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexes the foreign-key column so that a cascade from osl_header, or a lookup by header,
        // does not have to scan all of osl_list. onValidateSchema expects exactly this index name.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_osl_list_enrolledId` ON `osl_list` (`enrolledId`)");
        // clp_list and mp_list each hold one required TEXT column beside an AUTOINCREMENT id.
        // AUTOINCREMENT stops SQLite from reusing the id of a deleted row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `clp_list` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `allClp` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mp_list` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `allMp` TEXT NOT NULL)");
        // Keyed by id alone. Every column is NOT NULL, so an insert must supply a value for each
        // text and number field.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `last_played_video` (`id` INTEGER NOT NULL, `lessonId` INTEGER NOT NULL, `elearningId` INTEGER NOT NULL, `elearningName` TEXT NOT NULL, `lessonName` TEXT NOT NULL, `courseImageUrl` TEXT NOT NULL, `topicId` INTEGER NOT NULL, `topicName` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // syllabus is the root of the syllabus, lesson, topic chain and is keyed by elearningId.
        // lesson and simulation_test both refer to it, with different delete rules.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `syllabus` (`elearningId` INTEGER NOT NULL, `title` TEXT NOT NULL, `lastAccessTopicId` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL, `windowsSupportStatus` INTEGER NOT NULL, `macSupportStatus` INTEGER NOT NULL, `iosSupportStatus` INTEGER NOT NULL, `androidSupportStatus` INTEGER NOT NULL, `hasSubtitles` INTEGER NOT NULL, `hashCode` TEXT NOT NULL, `showOnlyDownloaded` INTEGER NOT NULL, PRIMARY KEY(`elearningId`))");
        // Cascades from syllabus and then on to topic. For example, deleting the syllabus row with
        // elearningId 7 removes every lesson with elearningId 7. That in turn removes every topic
        // whose lessonId belonged to one of those lessons.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `lesson` (`lessonId` INTEGER NOT NULL, `elearningId` INTEGER NOT NULL, `lessonNumber` TEXT NOT NULL, `lessonName` TEXT NOT NULL, `title` TEXT NOT NULL, `entityType` TEXT NOT NULL, `upgradeTextToShow` TEXT NOT NULL, `labelModified` INTEGER NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`lessonId`), FOREIGN KEY(`elearningId`) REFERENCES `syllabus`(`elearningId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on lesson's foreign-key column, so a cascade from syllabus finds child lessons
        // without a full scan.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_lesson_elearningId` ON `lesson` (`elearningId`)");
        // Keyed by scoId and cascades from lesson by lessonId. progress is the only REAL column
        // here, so fractional progress values are stored as they are.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `topic` (`scoId` INTEGER NOT NULL, `lessonId` INTEGER NOT NULL, `title` TEXT NOT NULL, `current` INTEGER NOT NULL, `viewed` INTEGER NOT NULL, `progress` REAL NOT NULL, `seconds` INTEGER NOT NULL, `type` TEXT NOT NULL, `entityType` TEXT NOT NULL, `isAvailableOffline` INTEGER NOT NULL, `topicEditedString` TEXT NOT NULL, `topicEdited` INTEGER NOT NULL, `order` INTEGER NOT NULL, `contentUrl` TEXT NOT NULL, `contentCookieUrl` TEXT NOT NULL, `downloadableSize` INTEGER NOT NULL, `subtitlePath` TEXT NOT NULL, `transcodedUrl` TEXT NOT NULL, `transcodedCookieUrl` TEXT NOT NULL, PRIMARY KEY(`scoId`), FOREIGN KEY(`lessonId`) REFERENCES `lesson`(`lessonId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_topic_lessonId` ON `topic` (`lessonId`)");
        // Unlike lesson, this table refers to syllabus with ON DELETE NO ACTION. While foreign
        // keys are on, deleting a syllabus row that still has tests fails the statement rather
        // than removing the tests, so tests must be removed first. isPass is the only column that
        // may hold NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `simulation_test` (`testId` INTEGER NOT NULL, `elearningId` INTEGER NOT NULL, `attemptsCount` INTEGER NOT NULL, `title` TEXT NOT NULL, `isPass` INTEGER, `imageUrl` TEXT NOT NULL, `numberOfQuestions` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `hasMultipleAnswers` INTEGER NOT NULL, `timeLeft` INTEGER NOT NULL, `allowedAttempts` INTEGER NOT NULL, `startQuestion` INTEGER NOT NULL, `skipped` INTEGER NOT NULL, `answered` INTEGER NOT NULL, `isSubmitted` INTEGER NOT NULL, PRIMARY KEY(`testId`), FOREIGN KEY(`elearningId`) REFERENCES `syllabus`(`elearningId`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_simulation_test_elearningId` ON `simulation_test` (`elearningId`)");
        // One required TEXT column with an AUTOINCREMENT id, the same shape as clp_list and
        // mp_list.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `frs_segments` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `segments` TEXT NOT NULL)");
        // position is the AUTOINCREMENT key, so each insert takes the next number. topicId has no
        // unique constraint, so one topic can be queued in several rows. No foreign key ties this
        // table to topic or lesson, so queued rows remain after the related syllabus data is
        // deleted. topicName, lessonName and courseName may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `download_queue` (`topicId` INTEGER NOT NULL, `position` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lessonId` INTEGER NOT NULL, `elearningId` INTEGER NOT NULL, `topicName` TEXT, `lessonName` TEXT, `courseName` TEXT, `fileSize` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `contentUrl` TEXT NOT NULL, `cookieUrl` TEXT NOT NULL, `downloadedFilePath` TEXT NOT NULL, `downloadPercent` INTEGER NOT NULL, `downloadStatus` INTEGER NOT NULL, `createdTimestamp` INTEGER NOT NULL, `updatedTimestamp` INTEGER NOT NULL)");
        // Keyed by sequenceId. The category, banner, course and video widget tables that follow
        // each carry a sequenceId column, but none declares a foreign key to this table, so no
        // delete cascades between them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `home_widget_sequence` (`sequenceId` INTEGER NOT NULL, `position` INTEGER NOT NULL, `title` TEXT NOT NULL, `contentType` TEXT NOT NULL, `widgetType` TEXT NOT NULL, `lastUpdatedTimestamp` INTEGER NOT NULL, `limitBy` INTEGER NOT NULL, `isFree` INTEGER NOT NULL, `lastFetchedFromServer` INTEGER NOT NULL, PRIMARY KEY(`sequenceId`))");
        // Keyed by position alone, so two category rows with the same position cannot both be
        // stored, even when their sequenceId values differ.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `home_widget_category` (`position` INTEGER NOT NULL, `title` TEXT NOT NULL, `categoryId` INTEGER NOT NULL, `sequenceId` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL, PRIMARY KEY(`position`))");
        // Keyed by bannerId rather than position, so several banners may share a position.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `home_widget_banner` (`bannerId` INTEGER NOT NULL, `position` INTEGER NOT NULL, `title` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `deepLink` TEXT NOT NULL, `sequenceId` INTEGER NOT NULL, PRIMARY KEY(`bannerId`))");
        // Composite key on position and sequenceId. Rows (0, 5) and (0, 7) can coexist, but a
        // second row at (0, 5) collides with the first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `home_widget_course` (`position` INTEGER NOT NULL, `title` TEXT NOT NULL, `courseId` INTEGER NOT NULL, `categoryTitle` TEXT NOT NULL, `categoryId` INTEGER NOT NULL, `rating` REAL NOT NULL, `learnerCount` INTEGER NOT NULL, `originalPrice` REAL NOT NULL, `discountedPrice` REAL NOT NULL, `currency` TEXT NOT NULL, `code` TEXT NOT NULL, `isFree` INTEGER NOT NULL, `courseImageUrl` TEXT NOT NULL, `rectangularCourseImageUrl` TEXT NOT NULL, `sequenceId` INTEGER NOT NULL, `hasLvc` INTEGER NOT NULL, `elearningId` INTEGER NOT NULL, `totalDuration` INTEGER NOT NULL, `tag` TEXT NOT NULL, PRIMARY KEY(`position`, `sequenceId`))");
        // Like home_widget_category, this video widget table is keyed by position only, so one row
        // per position across all sequences.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `home_widget_youtube_video` (`position` INTEGER NOT NULL, `videoTitle` TEXT NOT NULL, `videoId` TEXT NOT NULL, `categoryTitle` TEXT NOT NULL, `categoryId` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL, PRIMARY KEY(`position`))");
        // Keyed by path, so there is one row per path. All six columns are NOT NULL, and createdAt
        // and duration are stored as integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cookies` (`path` TEXT NOT NULL, `policy` TEXT NOT NULL, `signature` TEXT NOT NULL, `keyPairId` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `duration` INTEGER NOT NULL, PRIMARY KEY(`path`))");
        // Composite key on courseId and isFree, so one course can be stored once per distinct
        // isFree value, for example once with 0 and once with 1. A second row with the same pair
        // collides. The long descriptive columns from courseSummary onward are mostly nullable
        // TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pre_sales_course_over_view` (`courseId` INTEGER NOT NULL, `elearningId` INTEGER NOT NULL, `courseName` TEXT NOT NULL, `rating` REAL NOT NULL, `learners` INTEGER NOT NULL, `introVideo` TEXT NOT NULL, `description` TEXT NOT NULL, `originalPrice` REAL NOT NULL, `discountedPrice` REAL NOT NULL, `isFree` INTEGER NOT NULL, `accessDays` INTEGER NOT NULL, `currency` TEXT NOT NULL, `courseSummary` TEXT, `overview` TEXT, `isFreemium` INTEGER NOT NULL, `purchased` INTEGER NOT NULL, `videoBannerImage` TEXT NOT NULL, `showRelatedTab` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `hasLvc` INTEGER NOT NULL, `expired` INTEGER NOT NULL, `assignmentType` TEXT NOT NULL, `certificateImageUrl` TEXT NOT NULL, `categoryId` INTEGER NOT NULL, `categoryName` TEXT NOT NULL, `jobRoles` TEXT, `keyFeatures` TEXT, `trainingPartners` TEXT, `ratingProviders` TEXT, `whoShouldLearn` TEXT, `learningPath` TEXT, PRIMARY KEY(`courseId`, `isFree`))");
        // Uses the same courseId plus isFree key as the overview table. freeResource and courses
        // may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pre_sales_related_courses` (`courseId` INTEGER NOT NULL, `freeResource` TEXT, `courses` TEXT, `timeStamp` INTEGER NOT NULL, `isFree` INTEGER NOT NULL, PRIMARY KEY(`courseId`, `isFree`))");
        // Uses the same courseId plus isFree key. The syllabus column here is nullable TEXT and
        // has no link to the syllabus table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pre_sales_syllabus` (`courseId` INTEGER NOT NULL, `syllabus` TEXT, `timeStamp` INTEGER NOT NULL, `isFree` INTEGER NOT NULL, PRIMARY KEY(`courseId`, `isFree`))");
        // Keyed by categoryId. The four SeeAll flags are required integers, while each of the
        // seven list columns, topCourses through masterPrograms, may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `course_category` (`categoryId` INTEGER NOT NULL, `title` TEXT NOT NULL, `bannerUrl` TEXT NOT NULL, `hasLvc` INTEGER NOT NULL, `elearningId` INTEGER NOT NULL, `freeCourseSeeAll` INTEGER NOT NULL, `paidCourseSeeAll` INTEGER NOT NULL, `pgProgramSeeAll` INTEGER NOT NULL, `masterProgramsSeeAll` INTEGER NOT NULL, `topCourses` TEXT, `popularVideos` TEXT, `freeResources` TEXT, `freeCourses` TEXT, `paidCourses` TEXT, `pgPrograms` TEXT, `masterPrograms` TEXT, PRIMARY KEY(`categoryId`))");
        // The AUTOINCREMENT id makes every progress record a new row, even for a repeated scomId
        // and sectionId. startTime, spendTime, currentSlideNo and totalSlides are stored as TEXT,
        // not numbers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sync_progress` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scomId` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, `startTime` TEXT NOT NULL, `spendTime` TEXT NOT NULL, `currentSlideNo` TEXT NOT NULL, `totalSlides` TEXT NOT NULL, `type` TEXT NOT NULL, `sessionId` TEXT NOT NULL, `updatedTimestamp` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL)");
        // Keyed by a TEXT id, and the parent of ticket_thread.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ticket_details` (`id` TEXT NOT NULL, `subject` TEXT NOT NULL, `description` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, `attachmentCount` INTEGER NOT NULL, `statusName` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // id is both the primary key and the foreign key to ticket_details.id, with ON DELETE
        // CASCADE. Each thread row therefore shares its id with exactly one ticket_details row and
        // is deleted with it. While foreign keys are on, inserting a thread whose id has no
        // ticket_details row fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ticket_thread` (`attachmentCount` INTEGER NOT NULL, `isResponse` INTEGER NOT NULL, `subject` TEXT NOT NULL, `body` TEXT NOT NULL, `id` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `ticket_details`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Holds only an integer id. It is the parent that ticket_item_list rows point to through
        // foreignId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `all_tickets` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Each row points to all_tickets through foreignId with ON DELETE CASCADE, so deleting an
        // all_tickets row removes its items. The item's own key is the TEXT id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ticket_item_list` (`foreignId` INTEGER NOT NULL, `id` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, `description` TEXT NOT NULL, `subject` TEXT NOT NULL, `status` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`foreignId`) REFERENCES `all_tickets`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on the foreign-key column so the cascade from all_tickets avoids a full scan.
        // Validation expects this exact name.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ticket_item_list_foreignId` ON `ticket_item_list` (`foreignId`)");
        // Keyed by elearningId, not courseId. Two rows with the same courseId but different
        // elearningId values coexist, while a repeated elearningId collides.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `course_mapping_table` (`name` TEXT NOT NULL, `courseId` INTEGER NOT NULL, `elearningId` INTEGER NOT NULL, `productType` TEXT NOT NULL, PRIMARY KEY(`elearningId`))");
        // Keyed by a TEXT id. isSeen and isClicked are required integers, and date is a required
        // integer.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notification_list` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `message` TEXT NOT NULL, `image` TEXT NOT NULL, `deepLink` TEXT NOT NULL, `isSeen` INTEGER NOT NULL, `isClicked` INTEGER NOT NULL, `date` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by courseId, so there is one share message per course.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `course_share_message` (`courseId` INTEGER NOT NULL, `androidCourseShareMessage` TEXT NOT NULL, PRIMARY KEY(`courseId`))");
        // Keyed by countryId. flagName is the only column that may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `country_table` (`countryId` INTEGER NOT NULL, `countryName` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `callingCode` INTEGER NOT NULL, `status` INTEGER NOT NULL, `defaultCityId` INTEGER NOT NULL, `currencyCode` TEXT NOT NULL, `displayOrder` INTEGER NOT NULL, `isCityActivated` INTEGER NOT NULL, `shortCode` TEXT NOT NULL, `timezone` TEXT NOT NULL, `flagName` TEXT, PRIMARY KEY(`countryId`))");
        // Keyed by method rather than title, so two entries with the same title but different
        // methods can coexist.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `social_connection` (`title` TEXT NOT NULL, `method` TEXT NOT NULL, `image` TEXT NOT NULL, PRIMARY KEY(`method`))");
        // Room's bookkeeping table for the schema identity, created after every entity table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the same identity string that is passed to the RoomOpenHelper constructor after
        // the delegate. On later opens RoomOpenHelper compares the stored value with that
        // argument, so the two literals must stay identical.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fa91917165d7dd95a8a25414b5ec9ae5')");
      }

      // RoomOpenHelper calls this for a destructive migration, when the builder allowed one and no
      // migration path matches. It drops every entity table, then lets each registered callback
      // react. IF EXISTS keeps a file that lacks some tables from failing the call.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `osl_header`");
        _db.execSQL("DROP TABLE IF EXISTS `osl_list`");
        _db.execSQL("DROP TABLE IF EXISTS `clp_list`");
        _db.execSQL("DROP TABLE IF EXISTS `mp_list`");
        _db.execSQL("DROP TABLE IF EXISTS `last_played_video`");
        _db.execSQL("DROP TABLE IF EXISTS `syllabus`");
        _db.execSQL("DROP TABLE IF EXISTS `lesson`");
        _db.execSQL("DROP TABLE IF EXISTS `topic`");
        _db.execSQL("DROP TABLE IF EXISTS `simulation_test`");
        _db.execSQL("DROP TABLE IF EXISTS `frs_segments`");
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
        _db.execSQL("DROP TABLE IF EXISTS `course_mapping_table`");
        _db.execSQL("DROP TABLE IF EXISTS `notification_list`");
        _db.execSQL("DROP TABLE IF EXISTS `course_share_message`");
        _db.execSQL("DROP TABLE IF EXISTS `country_table`");
        _db.execSQL("DROP TABLE IF EXISTS `social_connection`");
        // The null check lets a database with no registered callbacks skip notification. Otherwise
        // each callback is told, in list order, after all tables are already gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file and forwards the event to each registered
      // callback in list order. At that point every table exists but is empty.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs every time a connection is opened, after any create or migrate step. It prepares the
      // connection before callbacks or DAO queries use it.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores this connection as the database's current one before the tracker and callbacks
        // below run against it.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up Room's change tracking on this connection. From here on, writes to the tables
        // named in createInvalidationTracker are recorded for observers.
        internalInitInvalidationTracker(_db);
        // Callbacks run last, after foreign keys and tracking are active, in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migration steps. It drops any FTS sync triggers through DBUtil, although this
      // schema declares no FTS table of its own.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks the opened file table by table. For each table it builds the expected TableInfo
      // (columns, foreign keys and indexes), reads the actual one with TableInfo.read, and
      // compares the two with equals. It stops at the first mismatch and returns an invalid result
      // naming the table, its model class and both layouts; later tables go unchecked. Room runs
      // this after migrations and fails the open on an invalid result.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each map's capacity is the number of columns put into it. Each Column lists name,
        // declared type, NOT NULL flag, primary-key position (0 when not in the key, 1 for the
        // first key column), default value, and a final argument that is 1 throughout.
        final HashMap<String, TableInfo.Column> _columnsOslHeader = new HashMap<String, TableInfo.Column>(5);
        _columnsOslHeader.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsOslHeader.put("enrolledCourses", new TableInfo.Column("enrolledCourses", "INTEGER", true, 0, null, 1));
        _columnsOslHeader.put("expiredCoursesCount", new TableInfo.Column("expiredCoursesCount", "INTEGER", true, 0, null, 1));
        _columnsOslHeader.put("hasCLP", new TableInfo.Column("hasCLP", "INTEGER", true, 0, null, 1));
        _columnsOslHeader.put("hasMP", new TableInfo.Column("hasMP", "INTEGER", true, 0, null, 1));
        // osl_header declares no foreign keys or indexes, so both expected sets are empty and
        // compared as such.
        final HashSet<TableInfo.ForeignKey> _foreignKeysOslHeader = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOslHeader = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOslHeader = new TableInfo("osl_header", _columnsOslHeader, _foreignKeysOslHeader, _indicesOslHeader);
        // Reads the table's real layout from the file. A table missing from the file reads back
        // without columns, so it fails the comparison below rather than throwing.
        final TableInfo _existingOslHeader = TableInfo.read(_db, "osl_header");
        // On mismatch the message gives the table name, the model class in parentheses, then the
        // expected and found layouts, one per block.
        if (! _infoOslHeader.equals(_existingOslHeader)) {
          return new RoomOpenHelper.ValidationResult(false, "osl_header(com.mobile.newArch.model.room.osl.EnrolledCoursesRoomModel).\n"
                  + " Expected:\n" + _infoOslHeader + "\n"
                  + " Found:\n" + _existingOslHeader);
        }
        // osl_list has 34 columns. id carries key position 1 and enrolledId carries 0, matching
        // PRIMARY KEY(`id`). The four nullable columns pass false as the NOT NULL flag.
        final HashMap<String, TableInfo.Column> _columnsOslList = new HashMap<String, TableInfo.Column>(34);
        _columnsOslList.put("enrolledId", new TableInfo.Column("enrolledId", "INTEGER", true, 0, null, 1));
        _columnsOslList.put("androidSupportStatus", new TableInfo.Column("androidSupportStatus", "INTEGER", true, 0, null, 1));
        _columnsOslList.put("certificateCreated", new TableInfo.Column("certificateCreated", "INTEGER", true, 0, null, 1));
        _columnsOslList.put("courseId", new TableInfo.Column("courseId", "INTEGER", true, 0, null, 1));
        _columnsOslList.put("courseType", new TableInfo.Column("courseType", "TEXT", true, 0, null, 1));
        _columnsOslList.put("dayLeft", new TableInfo.Column("dayLeft", "INTEGER", true, 0, null, 1));
        _columnsOslList.put("elearningId", new TableInfo.Column("elearningId", "INTEGER", true, 0, null, 1));
        _columnsOslList.put("expiryDate", new TableInfo.Column("expiryDate", "INTEGER", true, 0, null, 1));
        _columnsOslList.put("format", new TableInfo.Column("format", "TEXT", true, 0, null, 1));
        _columnsOslList.put("fullname", new TableInfo.Column("fullname", "TEXT", true, 0, null, 1));
        _columnsOslList.put("hasELVC", new TableInfo.Column("hasELVC", "INTEGER", true, 0, null, 1));
        _columnsOslList.put("hasLVC", new TableInfo.Column("hasLVC", "INTEGER", true, 0, null, 1));
        _columnsOslList.put("iOSSupportStatus", new TableInfo.Column("iOSSupportStatus", "INTEGER", true, 0, null, 1));
        _columnsOslList.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsOslList.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1));
        _columnsOslList.put("lastUpdatedVersion", new TableInfo.Column("lastUpdatedVersion", "INTEGER", true, 0, null, 1));
        _columnsOslList.put("lastUpdatedVersionTime", new TableInfo.Column("lastUpdatedVersionTime", "INTEGER", true, 0, null, 1));
        _columnsOslList.put("lifeTimeAccess", new TableInfo.Column("lifeTimeAccess", "INTEGER", true, 0, null, 1));
        _columnsOslList.put("needToUpdate", new TableInfo.Column("needToUpdate", "INTEGER", true, 0, null, 1));
        _columnsOslList.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, 1));
        _columnsOslList.put("totalDays", new TableInfo.Column("totalDays", "INTEGER", true, 0, null, 1));
        _columnsOslList.put("mandatoryUpdate", new TableInfo.Column("mandatoryUpdate", "INTEGER", true, 0, null, 1));
        _columnsOslList.put("tillDate", new TableInfo.Column("tillDate", "TEXT", true, 0, null, 1));
        _columnsOslList.put("courseTypeId", new TableInfo.Column("courseTypeId", "INTEGER", true, 0, null, 1));
        _columnsOslList.put("courseTypeName", new TableInfo.Column("courseTypeName", "TEXT", true, 0, null, 1));
        _columnsOslList.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsOslList.put("isCertificateBlocked", new TableInfo.Column("isCertificateBlocked", "INTEGER", true, 0, null, 1));
        _columnsOslList.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
        _columnsOslList.put("offering", new TableInfo.Column("offering", "TEXT", false, 0, null, 1));
        _columnsOslList.put("lvcExpiryDate", new TableInfo.Column("lvcExpiryDate", "INTEGER", true, 0, null, 1));
        _columnsOslList.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0, null, 1));
        _columnsOslList.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, 1));
        _columnsOslList.put("courseName", new TableInfo.Column("courseName", "TEXT", false, 0, null, 1));
        _columnsOslList.put("productType", new TableInfo.Column("productType", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOslList = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments are parent table, delete action, update action, child columns and parent
        // columns. This expects CASCADE on delete and NO ACTION on update from enrolledId to
        // osl_header.id, the same as the DDL.
        _foreignKeysOslList.add(new TableInfo.ForeignKey("osl_header", "CASCADE", "NO ACTION", Arrays.asList("enrolledId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesOslList = new HashSet<TableInfo.Index>(1);
        // The second argument, false, marks the index as non-unique. Its name and column must
        // equal the CREATE INDEX statement in createAllTables.
        _indicesOslList.add(new TableInfo.Index("index_osl_list_enrolledId", false, Arrays.asList("enrolledId")));
        final TableInfo _infoOslList = new TableInfo("osl_list", _columnsOslList, _foreignKeysOslList, _indicesOslList);
        final TableInfo _existingOslList = TableInfo.read(_db, "osl_list");
        if (! _infoOslList.equals(_existingOslList)) {
          return new RoomOpenHelper.ValidationResult(false, "osl_list(com.mobile.newArch.model.room.osl.CourseListRoomModel).\n"
                  + " Expected:\n" + _infoOslList + "\n"
                  + " Found:\n" + _existingOslList);
        }
        // AUTOINCREMENT is not part of the column description, so only the INTEGER type, NOT NULL
        // and key position 1 are checked for id.
        final HashMap<String, TableInfo.Column> _columnsClpList = new HashMap<String, TableInfo.Column>(2);
        _columnsClpList.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsClpList.put("allClp", new TableInfo.Column("allClp", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClpList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClpList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClpList = new TableInfo("clp_list", _columnsClpList, _foreignKeysClpList, _indicesClpList);
        final TableInfo _existingClpList = TableInfo.read(_db, "clp_list");
        if (! _infoClpList.equals(_existingClpList)) {
          return new RoomOpenHelper.ValidationResult(false, "clp_list(com.mobile.newArch.model.room.mp_clp.ClpRoomModel).\n"
                  + " Expected:\n" + _infoClpList + "\n"
                  + " Found:\n" + _existingClpList);
        }
        // Same shape as clp_list: an integer key id plus one required TEXT column.
        final HashMap<String, TableInfo.Column> _columnsMpList = new HashMap<String, TableInfo.Column>(2);
        _columnsMpList.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMpList.put("allMp", new TableInfo.Column("allMp", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMpList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMpList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMpList = new TableInfo("mp_list", _columnsMpList, _foreignKeysMpList, _indicesMpList);
        final TableInfo _existingMpList = TableInfo.read(_db, "mp_list");
        if (! _infoMpList.equals(_existingMpList)) {
          return new RoomOpenHelper.ValidationResult(false, "mp_list(com.mobile.newArch.model.room.mp_clp.MpRoomModel).\n"
                  + " Expected:\n" + _infoMpList + "\n"
                  + " Found:\n" + _existingMpList);
        }
        // All eight columns are required, with id alone as the key.
        final HashMap<String, TableInfo.Column> _columnsLastPlayedVideo = new HashMap<String, TableInfo.Column>(8);
        _columnsLastPlayedVideo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsLastPlayedVideo.put("lessonId", new TableInfo.Column("lessonId", "INTEGER", true, 0, null, 1));
        _columnsLastPlayedVideo.put("elearningId", new TableInfo.Column("elearningId", "INTEGER", true, 0, null, 1));
        _columnsLastPlayedVideo.put("elearningName", new TableInfo.Column("elearningName", "TEXT", true, 0, null, 1));
        _columnsLastPlayedVideo.put("lessonName", new TableInfo.Column("lessonName", "TEXT", true, 0, null, 1));
        _columnsLastPlayedVideo.put("courseImageUrl", new TableInfo.Column("courseImageUrl", "TEXT", true, 0, null, 1));
        _columnsLastPlayedVideo.put("topicId", new TableInfo.Column("topicId", "INTEGER", true, 0, null, 1));
        _columnsLastPlayedVideo.put("topicName", new TableInfo.Column("topicName", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLastPlayedVideo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLastPlayedVideo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLastPlayedVideo = new TableInfo("last_played_video", _columnsLastPlayedVideo, _foreignKeysLastPlayedVideo, _indicesLastPlayedVideo);
        final TableInfo _existingLastPlayedVideo = TableInfo.read(_db, "last_played_video");
        if (! _infoLastPlayedVideo.equals(_existingLastPlayedVideo)) {
          return new RoomOpenHelper.ValidationResult(false, "last_played_video(com.mobile.newArch.model.room.LastPlayedVideoRoom).\n"
                  + " Expected:\n" + _infoLastPlayedVideo + "\n"
                  + " Found:\n" + _existingLastPlayedVideo);
        }
        // syllabus records no foreign keys of its own even though lesson and simulation_test refer
        // to it. A foreign key appears only in the child table's description.
        final HashMap<String, TableInfo.Column> _columnsSyllabus = new HashMap<String, TableInfo.Column>(11);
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
        final HashSet<TableInfo.ForeignKey> _foreignKeysSyllabus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSyllabus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSyllabus = new TableInfo("syllabus", _columnsSyllabus, _foreignKeysSyllabus, _indicesSyllabus);
        final TableInfo _existingSyllabus = TableInfo.read(_db, "syllabus");
        if (! _infoSyllabus.equals(_existingSyllabus)) {
          return new RoomOpenHelper.ValidationResult(false, "syllabus(com.mobile.newArch.model.room.syllabus.SyllabusRoom).\n"
                  + " Expected:\n" + _infoSyllabus + "\n"
                  + " Found:\n" + _existingSyllabus);
        }
        // lesson expects CASCADE on delete from syllabus, plus the index on elearningId.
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
        _foreignKeysLesson.add(new TableInfo.ForeignKey("syllabus", "CASCADE", "NO ACTION", Arrays.asList("elearningId"), Arrays.asList("elearningId")));
        final HashSet<TableInfo.Index> _indicesLesson = new HashSet<TableInfo.Index>(1);
        _indicesLesson.add(new TableInfo.Index("index_lesson_elearningId", false, Arrays.asList("elearningId")));
        final TableInfo _infoLesson = new TableInfo("lesson", _columnsLesson, _foreignKeysLesson, _indicesLesson);
        final TableInfo _existingLesson = TableInfo.read(_db, "lesson");
        if (! _infoLesson.equals(_existingLesson)) {
          return new RoomOpenHelper.ValidationResult(false, "lesson(com.mobile.newArch.model.room.syllabus.LessonRoom).\n"
                  + " Expected:\n" + _infoLesson + "\n"
                  + " Found:\n" + _existingLesson);
        }
        // topic has 19 columns, with progress checked as REAL and scoId as key position 1.
        final HashMap<String, TableInfo.Column> _columnsTopic = new HashMap<String, TableInfo.Column>(19);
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
        final HashSet<TableInfo.ForeignKey> _foreignKeysTopic = new HashSet<TableInfo.ForeignKey>(1);
        // This expects deleting a lesson to cascade to its topics, matching the DDL.
        _foreignKeysTopic.add(new TableInfo.ForeignKey("lesson", "CASCADE", "NO ACTION", Arrays.asList("lessonId"), Arrays.asList("lessonId")));
        final HashSet<TableInfo.Index> _indicesTopic = new HashSet<TableInfo.Index>(1);
        _indicesTopic.add(new TableInfo.Index("index_topic_lessonId", false, Arrays.asList("lessonId")));
        final TableInfo _infoTopic = new TableInfo("topic", _columnsTopic, _foreignKeysTopic, _indicesTopic);
        final TableInfo _existingTopic = TableInfo.read(_db, "topic");
        if (! _infoTopic.equals(_existingTopic)) {
          return new RoomOpenHelper.ValidationResult(false, "topic(com.mobile.newArch.model.room.syllabus.TopicRoom).\n"
                  + " Expected:\n" + _infoTopic + "\n"
                  + " Found:\n" + _existingTopic);
        }
        // simulation_test has 15 columns and expects the NO ACTION rule from the DDL.
        final HashMap<String, TableInfo.Column> _columnsSimulationTest = new HashMap<String, TableInfo.Column>(15);
        _columnsSimulationTest.put("testId", new TableInfo.Column("testId", "INTEGER", true, 1, null, 1));
        _columnsSimulationTest.put("elearningId", new TableInfo.Column("elearningId", "INTEGER", true, 0, null, 1));
        _columnsSimulationTest.put("attemptsCount", new TableInfo.Column("attemptsCount", "INTEGER", true, 0, null, 1));
        _columnsSimulationTest.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        // The false flag matches the missing NOT NULL on isPass in the DDL.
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
        final HashSet<TableInfo.ForeignKey> _foreignKeysSimulationTest = new HashSet<TableInfo.ForeignKey>(1);
        // NO ACTION for both delete and update. Changing the delete rule in createAllTables
        // without changing it here makes validation fail.
        _foreignKeysSimulationTest.add(new TableInfo.ForeignKey("syllabus", "NO ACTION", "NO ACTION", Arrays.asList("elearningId"), Arrays.asList("elearningId")));
        final HashSet<TableInfo.Index> _indicesSimulationTest = new HashSet<TableInfo.Index>(1);
        _indicesSimulationTest.add(new TableInfo.Index("index_simulation_test_elearningId", false, Arrays.asList("elearningId")));
        final TableInfo _infoSimulationTest = new TableInfo("simulation_test", _columnsSimulationTest, _foreignKeysSimulationTest, _indicesSimulationTest);
        final TableInfo _existingSimulationTest = TableInfo.read(_db, "simulation_test");
        if (! _infoSimulationTest.equals(_existingSimulationTest)) {
          return new RoomOpenHelper.ValidationResult(false, "simulation_test(com.mobile.newArch.model.room.syllabus.SimulationTestRoom).\n"
                  + " Expected:\n" + _infoSimulationTest + "\n"
                  + " Found:\n" + _existingSimulationTest);
        }
        // Same shape as clp_list and mp_list.
        final HashMap<String, TableInfo.Column> _columnsFrsSegments = new HashMap<String, TableInfo.Column>(2);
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
        // download_queue has 16 columns. position, not topicId, holds key position 1.
        final HashMap<String, TableInfo.Column> _columnsDownloadQueue = new HashMap<String, TableInfo.Column>(16);
        _columnsDownloadQueue.put("topicId", new TableInfo.Column("topicId", "INTEGER", true, 0, null, 1));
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
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadQueue = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadQueue = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadQueue = new TableInfo("download_queue", _columnsDownloadQueue, _foreignKeysDownloadQueue, _indicesDownloadQueue);
        final TableInfo _existingDownloadQueue = TableInfo.read(_db, "download_queue");
        if (! _infoDownloadQueue.equals(_existingDownloadQueue)) {
          return new RoomOpenHelper.ValidationResult(false, "download_queue(com.mobile.newArch.model.room.DownloadQueueRoom).\n"
                  + " Expected:\n" + _infoDownloadQueue + "\n"
                  + " Found:\n" + _existingDownloadQueue);
        }
        // home_widget_sequence has nine columns, all required, keyed by sequenceId.
        final HashMap<String, TableInfo.Column> _columnsHomeWidgetSequence = new HashMap<String, TableInfo.Column>(9);
        _columnsHomeWidgetSequence.put("sequenceId", new TableInfo.Column("sequenceId", "INTEGER", true, 1, null, 1));
        _columnsHomeWidgetSequence.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
        _columnsHomeWidgetSequence.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsHomeWidgetSequence.put("contentType", new TableInfo.Column("contentType", "TEXT", true, 0, null, 1));
        _columnsHomeWidgetSequence.put("widgetType", new TableInfo.Column("widgetType", "TEXT", true, 0, null, 1));
        _columnsHomeWidgetSequence.put("lastUpdatedTimestamp", new TableInfo.Column("lastUpdatedTimestamp", "INTEGER", true, 0, null, 1));
        _columnsHomeWidgetSequence.put("limitBy", new TableInfo.Column("limitBy", "INTEGER", true, 0, null, 1));
        _columnsHomeWidgetSequence.put("isFree", new TableInfo.Column("isFree", "INTEGER", true, 0, null, 1));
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
        // This table expects key position 1 on position only. sequenceId is an ordinary column
        // with no key position.
        final HashMap<String, TableInfo.Column> _columnsHomeWidgetCategory = new HashMap<String, TableInfo.Column>(5);
        _columnsHomeWidgetCategory.put("position", new TableInfo.Column("position", "INTEGER", true, 1, null, 1));
        _columnsHomeWidgetCategory.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsHomeWidgetCategory.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0, null, 1));
        _columnsHomeWidgetCategory.put("sequenceId", new TableInfo.Column("sequenceId", "INTEGER", true, 0, null, 1));
        _columnsHomeWidgetCategory.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeWidgetCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomeWidgetCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeWidgetCategory = new TableInfo("home_widget_category", _columnsHomeWidgetCategory, _foreignKeysHomeWidgetCategory, _indicesHomeWidgetCategory);
        final TableInfo _existingHomeWidgetCategory = TableInfo.read(_db, "home_widget_category");
        if (! _infoHomeWidgetCategory.equals(_existingHomeWidgetCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "home_widget_category(com.mobile.newArch.model.room.home.HomeCategoryItemRoom).\n"
                  + " Expected:\n" + _infoHomeWidgetCategory + "\n"
                  + " Found:\n" + _existingHomeWidgetCategory);
        }
        // bannerId is the key, and position is an ordinary required column here.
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
        // home_widget_course has 19 columns. position holds key position 1.
        final HashMap<String, TableInfo.Column> _columnsHomeWidgetCourse = new HashMap<String, TableInfo.Column>(19);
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
        // Key position 2 places sequenceId second in the composite key, after position.
        _columnsHomeWidgetCourse.put("sequenceId", new TableInfo.Column("sequenceId", "INTEGER", true, 2, null, 1));
        _columnsHomeWidgetCourse.put("hasLvc", new TableInfo.Column("hasLvc", "INTEGER", true, 0, null, 1));
        _columnsHomeWidgetCourse.put("elearningId", new TableInfo.Column("elearningId", "INTEGER", true, 0, null, 1));
        _columnsHomeWidgetCourse.put("totalDuration", new TableInfo.Column("totalDuration", "INTEGER", true, 0, null, 1));
        _columnsHomeWidgetCourse.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeWidgetCourse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomeWidgetCourse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeWidgetCourse = new TableInfo("home_widget_course", _columnsHomeWidgetCourse, _foreignKeysHomeWidgetCourse, _indicesHomeWidgetCourse);
        final TableInfo _existingHomeWidgetCourse = TableInfo.read(_db, "home_widget_course");
        if (! _infoHomeWidgetCourse.equals(_existingHomeWidgetCourse)) {
          return new RoomOpenHelper.ValidationResult(false, "home_widget_course(com.mobile.newArch.model.room.home.HomeCourseItemRoom).\n"
                  + " Expected:\n" + _infoHomeWidgetCourse + "\n"
                  + " Found:\n" + _existingHomeWidgetCourse);
        }
        // This video widget table has seven required columns, keyed by position alone.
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
        // path is a TEXT key, so the cookies key is checked as TEXT with key position 1.
        final HashMap<String, TableInfo.Column> _columnsCookies = new HashMap<String, TableInfo.Column>(6);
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
        // The overview table has 31 columns. courseId holds key position 1.
        final HashMap<String, TableInfo.Column> _columnsPreSalesCourseOverView = new HashMap<String, TableInfo.Column>(31);
        _columnsPreSalesCourseOverView.put("courseId", new TableInfo.Column("courseId", "INTEGER", true, 1, null, 1));
        _columnsPreSalesCourseOverView.put("elearningId", new TableInfo.Column("elearningId", "INTEGER", true, 0, null, 1));
        _columnsPreSalesCourseOverView.put("courseName", new TableInfo.Column("courseName", "TEXT", true, 0, null, 1));
        _columnsPreSalesCourseOverView.put("rating", new TableInfo.Column("rating", "REAL", true, 0, null, 1));
        _columnsPreSalesCourseOverView.put("learners", new TableInfo.Column("learners", "INTEGER", true, 0, null, 1));
        _columnsPreSalesCourseOverView.put("introVideo", new TableInfo.Column("introVideo", "TEXT", true, 0, null, 1));
        _columnsPreSalesCourseOverView.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsPreSalesCourseOverView.put("originalPrice", new TableInfo.Column("originalPrice", "REAL", true, 0, null, 1));
        _columnsPreSalesCourseOverView.put("discountedPrice", new TableInfo.Column("discountedPrice", "REAL", true, 0, null, 1));
        // isFree holds key position 2, completing the composite key with courseId.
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
        _columnsPreSalesCourseOverView.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0, null, 1));
        _columnsPreSalesCourseOverView.put("categoryName", new TableInfo.Column("categoryName", "TEXT", true, 0, null, 1));
        _columnsPreSalesCourseOverView.put("jobRoles", new TableInfo.Column("jobRoles", "TEXT", false, 0, null, 1));
        _columnsPreSalesCourseOverView.put("keyFeatures", new TableInfo.Column("keyFeatures", "TEXT", false, 0, null, 1));
        _columnsPreSalesCourseOverView.put("trainingPartners", new TableInfo.Column("trainingPartners", "TEXT", false, 0, null, 1));
        _columnsPreSalesCourseOverView.put("ratingProviders", new TableInfo.Column("ratingProviders", "TEXT", false, 0, null, 1));
        _columnsPreSalesCourseOverView.put("whoShouldLearn", new TableInfo.Column("whoShouldLearn", "TEXT", false, 0, null, 1));
        _columnsPreSalesCourseOverView.put("learningPath", new TableInfo.Column("learningPath", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPreSalesCourseOverView = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPreSalesCourseOverView = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPreSalesCourseOverView = new TableInfo("pre_sales_course_over_view", _columnsPreSalesCourseOverView, _foreignKeysPreSalesCourseOverView, _indicesPreSalesCourseOverView);
        final TableInfo _existingPreSalesCourseOverView = TableInfo.read(_db, "pre_sales_course_over_view");
        if (! _infoPreSalesCourseOverView.equals(_existingPreSalesCourseOverView)) {
          return new RoomOpenHelper.ValidationResult(false, "pre_sales_course_over_view(com.mobile.newArch.model.room.pre_sales.overview.PreSalesCourseRoomModel).\n"
                  + " Expected:\n" + _infoPreSalesCourseOverView + "\n"
                  + " Found:\n" + _existingPreSalesCourseOverView);
        }
        // The same two-part key as the overview table, with isFree again in position 2.
        final HashMap<String, TableInfo.Column> _columnsPreSalesRelatedCourses = new HashMap<String, TableInfo.Column>(5);
        _columnsPreSalesRelatedCourses.put("courseId", new TableInfo.Column("courseId", "INTEGER", true, 1, null, 1));
        _columnsPreSalesRelatedCourses.put("freeResource", new TableInfo.Column("freeResource", "TEXT", false, 0, null, 1));
        _columnsPreSalesRelatedCourses.put("courses", new TableInfo.Column("courses", "TEXT", false, 0, null, 1));
        _columnsPreSalesRelatedCourses.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, 1));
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
        // Four columns, with the syllabus TEXT nullable and the courseId plus isFree composite
        // key.
        final HashMap<String, TableInfo.Column> _columnsPreSalesSyllabus = new HashMap<String, TableInfo.Column>(4);
        _columnsPreSalesSyllabus.put("courseId", new TableInfo.Column("courseId", "INTEGER", true, 1, null, 1));
        _columnsPreSalesSyllabus.put("syllabus", new TableInfo.Column("syllabus", "TEXT", false, 0, null, 1));
        _columnsPreSalesSyllabus.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, 1));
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
        // course_category has 16 columns. The seven list columns pass false as the NOT NULL flag.
        final HashMap<String, TableInfo.Column> _columnsCourseCategory = new HashMap<String, TableInfo.Column>(16);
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
        final HashSet<TableInfo.ForeignKey> _foreignKeysCourseCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCourseCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCourseCategory = new TableInfo("course_category", _columnsCourseCategory, _foreignKeysCourseCategory, _indicesCourseCategory);
        final TableInfo _existingCourseCategory = TableInfo.read(_db, "course_category");
        if (! _infoCourseCategory.equals(_existingCourseCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "course_category(com.mobile.newArch.model.room.course_category.CourseCategoryRoomModel).\n"
                  + " Expected:\n" + _infoCourseCategory + "\n"
                  + " Found:\n" + _existingCourseCategory);
        }
        // The TEXT timing and slide columns are checked as TEXT, matching the DDL.
        final HashMap<String, TableInfo.Column> _columnsSyncProgress = new HashMap<String, TableInfo.Column>(11);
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
        final HashSet<TableInfo.ForeignKey> _foreignKeysSyncProgress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSyncProgress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSyncProgress = new TableInfo("sync_progress", _columnsSyncProgress, _foreignKeysSyncProgress, _indicesSyncProgress);
        final TableInfo _existingSyncProgress = TableInfo.read(_db, "sync_progress");
        if (! _infoSyncProgress.equals(_existingSyncProgress)) {
          return new RoomOpenHelper.ValidationResult(false, "sync_progress(com.mobile.newArch.model.room.SyncProgressRoom).\n"
                  + " Expected:\n" + _infoSyncProgress + "\n"
                  + " Found:\n" + _existingSyncProgress);
        }
        // A TEXT id is the only key column.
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
        // id is both key position 1 and the foreign-key column below.
        final HashMap<String, TableInfo.Column> _columnsTicketThread = new HashMap<String, TableInfo.Column>(6);
        _columnsTicketThread.put("attachmentCount", new TableInfo.Column("attachmentCount", "INTEGER", true, 0, null, 1));
        _columnsTicketThread.put("isResponse", new TableInfo.Column("isResponse", "INTEGER", true, 0, null, 1));
        _columnsTicketThread.put("subject", new TableInfo.Column("subject", "TEXT", true, 0, null, 1));
        _columnsTicketThread.put("body", new TableInfo.Column("body", "TEXT", true, 0, null, 1));
        _columnsTicketThread.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsTicketThread.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTicketThread = new HashSet<TableInfo.ForeignKey>(1);
        // This expects deleting a ticket_details row to cascade to the thread row sharing its id.
        _foreignKeysTicketThread.add(new TableInfo.ForeignKey("ticket_details", "CASCADE", "NO ACTION", Arrays.asList("id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTicketThread = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTicketThread = new TableInfo("ticket_thread", _columnsTicketThread, _foreignKeysTicketThread, _indicesTicketThread);
        final TableInfo _existingTicketThread = TableInfo.read(_db, "ticket_thread");
        if (! _infoTicketThread.equals(_existingTicketThread)) {
          return new RoomOpenHelper.ValidationResult(false, "ticket_thread(com.mobile.newArch.model.room.help_support.ticket_details.TicketThreadRoomModel).\n"
                  + " Expected:\n" + _infoTicketThread + "\n"
                  + " Found:\n" + _existingTicketThread);
        }
        // A single integer key column and nothing else.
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
        // The TEXT id is the key. foreignId is a plain required integer carrying the foreign key.
        final HashMap<String, TableInfo.Column> _columnsTicketItemList = new HashMap<String, TableInfo.Column>(6);
        _columnsTicketItemList.put("foreignId", new TableInfo.Column("foreignId", "INTEGER", true, 0, null, 1));
        _columnsTicketItemList.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsTicketItemList.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", true, 0, null, 1));
        _columnsTicketItemList.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsTicketItemList.put("subject", new TableInfo.Column("subject", "TEXT", true, 0, null, 1));
        _columnsTicketItemList.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTicketItemList = new HashSet<TableInfo.ForeignKey>(1);
        // Maps foreignId to all_tickets.id with CASCADE on delete and NO ACTION on update.
        _foreignKeysTicketItemList.add(new TableInfo.ForeignKey("all_tickets", "CASCADE", "NO ACTION", Arrays.asList("foreignId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTicketItemList = new HashSet<TableInfo.Index>(1);
        _indicesTicketItemList.add(new TableInfo.Index("index_ticket_item_list_foreignId", false, Arrays.asList("foreignId")));
        final TableInfo _infoTicketItemList = new TableInfo("ticket_item_list", _columnsTicketItemList, _foreignKeysTicketItemList, _indicesTicketItemList);
        final TableInfo _existingTicketItemList = TableInfo.read(_db, "ticket_item_list");
        if (! _infoTicketItemList.equals(_existingTicketItemList)) {
          return new RoomOpenHelper.ValidationResult(false, "ticket_item_list(com.mobile.newArch.model.room.help_support.list_ticket.TicketRoomModel).\n"
                  + " Expected:\n" + _infoTicketItemList + "\n"
                  + " Found:\n" + _existingTicketItemList);
        }
        // elearningId, the third column listed, holds the key position.
        final HashMap<String, TableInfo.Column> _columnsCourseMappingTable = new HashMap<String, TableInfo.Column>(4);
        _columnsCourseMappingTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsCourseMappingTable.put("courseId", new TableInfo.Column("courseId", "INTEGER", true, 0, null, 1));
        _columnsCourseMappingTable.put("elearningId", new TableInfo.Column("elearningId", "INTEGER", true, 1, null, 1));
        _columnsCourseMappingTable.put("productType", new TableInfo.Column("productType", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCourseMappingTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCourseMappingTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCourseMappingTable = new TableInfo("course_mapping_table", _columnsCourseMappingTable, _foreignKeysCourseMappingTable, _indicesCourseMappingTable);
        final TableInfo _existingCourseMappingTable = TableInfo.read(_db, "course_mapping_table");
        if (! _infoCourseMappingTable.equals(_existingCourseMappingTable)) {
          return new RoomOpenHelper.ValidationResult(false, "course_mapping_table(com.mobile.newArch.model.room.CourseMappingRoomModel).\n"
                  + " Expected:\n" + _infoCourseMappingTable + "\n"
                  + " Found:\n" + _existingCourseMappingTable);
        }
        // Eight required columns keyed by a TEXT id.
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
        // Two required columns keyed by courseId.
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
        // country_table has 12 columns. Only flagName passes false as the NOT NULL flag.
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
        // method holds key position 1 while title holds 0, matching PRIMARY KEY(`method`).
        final HashMap<String, TableInfo.Column> _columnsSocialConnection = new HashMap<String, TableInfo.Column>(3);
        _columnsSocialConnection.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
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
        // Reached only when every table above matched its expected layout. The null message is
        // unused for a valid result.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Left empty, so nothing runs after migration steps finish.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "fa91917165d7dd95a8a25414b5ec9ae5", "460c02db7493022d2930bffb2aaf88eb");
    // Builds the helper configuration from Room's own: the context, the file name (null when Room
    // was asked for an in-memory database), and the RoomOpenHelper as callback, so every create,
    // upgrade and open goes through the delegate above.
    final SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(_config.context);
    builder.name(_config.name);
    builder.callback(_openCallback);
    // The factory comes from the builder's configuration. A custom SupportSQLiteOpenHelper.Factory
    // therefore takes effect here without any change to this class.
    return _config.sqliteOpenHelperFactory.create(builder.build());
  }

  /**
   * Returns the CookieDaoImpl cached in cookieDao, using the same double-checked locking on this
   * object as every other getter.
   */
  @Override
  public CookieDao getCookieDao() {
    if (cookieDao != null) {
      return cookieDao;
    } else {
      synchronized(this) {
        if(cookieDao == null) {
          cookieDao = new CookieDaoImpl(this);
        }
        return cookieDao;
      }
    }
  }

  // Written in the form Room generates: empties every table in one transaction, with foreign-key
  // checks deferred to the commit.
  @Override
  public void clearAllTables() {
    // Clearing does disk work, so Room refuses it on the main thread unless the builder allowed
    // main-thread queries.
    super.assertNotMainThread();
    // Gets the writable connection through the helper. On first access this runs createAllTables
    // or migrations before any DELETE below.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // From LOLLIPOP on, foreign-key checks are deferred to commit. Older devices instead switch
    // foreign keys off around the whole clear.
    boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      // SQLite ignores a change to foreign_keys inside a transaction. That is why it is switched
      // off before beginTransaction and switched back on only after endTransaction.
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // RoomDatabase's own beginTransaction is used, not the connection's, so Room's change
      // tracking takes part and observers of these tables can be told once the transaction ends.
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // On the deferred path, deleting osl_header also cascades to osl_list. On the older path
      // foreign keys are off, nothing cascades, and each child table is emptied only by its own
      // DELETE below.
      _db.execSQL("DELETE FROM `osl_header`");
      _db.execSQL("DELETE FROM `osl_list`");
      _db.execSQL("DELETE FROM `clp_list`");
      _db.execSQL("DELETE FROM `mp_list`");
      _db.execSQL("DELETE FROM `last_played_video`");
      // syllabus is deleted before simulation_test, whose key uses NO ACTION. Checked immediately,
      // this would fail while test rows remained. Deferred, the check waits until commit, by which
      // point both tables are empty and no violation is left.
      _db.execSQL("DELETE FROM `syllabus`");
      _db.execSQL("DELETE FROM `lesson`");
      _db.execSQL("DELETE FROM `topic`");
      _db.execSQL("DELETE FROM `simulation_test`");
      _db.execSQL("DELETE FROM `frs_segments`");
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
      // ticket_details goes before ticket_thread. On the deferred path the cascade already removes
      // the matching thread rows, and the next DELETE clears any rest.
      _db.execSQL("DELETE FROM `ticket_details`");
      _db.execSQL("DELETE FROM `ticket_thread`");
      _db.execSQL("DELETE FROM `all_tickets`");
      _db.execSQL("DELETE FROM `ticket_item_list`");
      _db.execSQL("DELETE FROM `course_mapping_table`");
      _db.execSQL("DELETE FROM `notification_list`");
      _db.execSQL("DELETE FROM `course_share_message`");
      _db.execSQL("DELETE FROM `country_table`");
      _db.execSQL("DELETE FROM `social_connection`");
      // Marks the transaction for commit. If any DELETE above throws, this line is skipped and
      // endTransaction rolls back every table, leaving all data as it was.
      super.setTransactionSuccessful();
    } finally {
      // Commits or rolls back. On the deferred path, any foreign-key violation still present is
      // reported here at commit.
      super.endTransaction();
      // Because this sits in finally, foreign keys are turned back on for the older path even
      // after a failed clear.
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // Forces a full write-ahead-log checkpoint so the emptied pages reach the main file. The
      // returned cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. It is skipped when an outer transaction is still
      // open on this connection, for example when this method was called inside another
      // transaction; otherwise it rebuilds the file and returns freed space.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
