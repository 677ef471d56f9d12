package com.mobile.newArch.room.db;
import com.microsoft.clarity.gl.s;
import com.microsoft.clarity.gl.u;
import com.microsoft.clarity.gl.u1;
import com.microsoft.clarity.gl.v1;
import com.microsoft.clarity.gl.w1;
import com.microsoft.clarity.gl.x1;
import com.microsoft.clarity.ua0.g;
import com.microsoft.clarity.ua0.p;

/**
 * Lazily creates each DAO once per database instance. Every getter uses the same double-checked
 * locking pattern, and each DAO is built with this database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SimpliLearnRoom_Impl extends SimpliLearnRoom {
  // Volatile is what makes the unlocked first read safe: another thread never sees a DAO reference
  // before its construction has finished.
  private volatile u _sessionDao;

  private volatile s _courseDao2;

  private volatile com.microsoft.clarity.ua0.q _quizDao2;

  private volatile u1 _lessonDao2;

  // Backs getPermissionDao. Field names here do not follow the getters they serve, so match them
  // by code, not by name.
  private volatile com.microsoft.clarity.ua0.o _attemptDao;

  private volatile com.microsoft.clarity.ua0.s _settingsDao2;

  private volatile w1 _bookmarkDao2;

  private volatile com.microsoft.clarity.ua0.g1 _offlineDao;

  private volatile com.microsoft.clarity.ua0.i1 _pollDao;

  private volatile com.microsoft.clarity.ua0.k1 _chatDao;

  private volatile g _downloadDao2;

  private volatile com.microsoft.clarity.ua0.e1 _alertDao;

  @Override
  public com.microsoft.clarity.ua0.o getPermissionDao() {
    // Fast path: once the DAO exists, later calls skip the lock entirely.
    if (_attemptDao != null) {
      return _attemptDao;
    } else {
      // All getters lock the same monitor, so a first call to one getter briefly blocks first
      // calls to the others.
      synchronized(this) {
        // Re-check under the lock because two threads can both pass the first null check. Only the
        // first creates the instance, so every caller gets the same DAO.
        if(_attemptDao == null) {
          _attemptDao = new p(this);
        }
        return _attemptDao;
      }
    }
  }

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
}
