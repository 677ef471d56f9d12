package com.mobile.newArch.room.db;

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
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Subclass of SimpliLearnRoom that hands out one DAO object per type. Each object is created on
 * first request and kept for the life of this instance. Field names do not follow the getters that
 * fill them: getTagDao fills answerDao and getAlertDao fills timeDao. Pair a getter with its field
 * by the type it returns, not by name.
 */
public final class SimpliLearnRoom_Impl extends SimpliLearnRoom {

  /**
   * Every DAO field is volatile because the getters read it without holding the lock. Without
   * volatile, a thread could see a non-null reference before the constructed object's state is
   * visible to it.
   */
  private volatile y0 timeDao;

  private volatile q userDao;

  private volatile o courseDao;

  private volatile i1 lessonDao;

  private volatile m1 quizDao;

  private volatile k1 examDao;

  private volatile o1 resultDao;

  private volatile i bookmarkDao;

  private volatile m cartDao;

  private volatile g1 progressDao;

  private volatile k topicDao;

  private volatile com.microsoft.clarity.ab0.b syncDao;

  private volatile com.microsoft.clarity.cb0.b videoDao;

  private volatile com.microsoft.clarity.bb0.b certificateDao;

  private volatile com.microsoft.clarity.ua0.a1 moduleDao;

  private volatile com.microsoft.clarity.xa0.b assignmentDao;

  private volatile com.microsoft.clarity.ua0.o attemptDao;

  private volatile com.microsoft.clarity.gl.o0 scoreDao;

  private volatile w0 historyDao;

  private volatile q1 settingsDao;

  private volatile com.microsoft.clarity.gl.m categoryDao;

  private volatile com.microsoft.clarity.ua0.u feedbackDao;

  private volatile com.microsoft.clarity.gl.e classDao;

  private volatile com.microsoft.clarity.ua0.q0 tagDao;

  private volatile y1 glossaryDao;

  private volatile com.microsoft.clarity.ua0.g0 downloadDao;

  private volatile a2 reminderDao;

  private volatile com.microsoft.clarity.ua0.g1 offlineDao;

  private volatile com.microsoft.clarity.gl.k enrollmentDao;

  private volatile s1 profileDao;

  private volatile com.microsoft.clarity.ua0.q1 sessionDao_Impl;

  private volatile com.microsoft.clarity.gl.w0 badgeDao;

  private volatile com.microsoft.clarity.ua0.c1 examTopicDao;

  private volatile com.microsoft.clarity.ua0.i questionDao;

  private volatile com.microsoft.clarity.gl.c answerDao;

  private volatile com.microsoft.clarity.ua0.c practiceDao;

  private volatile com.microsoft.clarity.ua0.i1 pollDao;

  private volatile com.microsoft.clarity.ua0.k1 chatDao;

  private volatile com.microsoft.clarity.ua0.m1 forumDao;

  private volatile g downloadDao_Impl;

  private volatile com.microsoft.clarity.ua0.e noticeDao;

  private volatile com.microsoft.clarity.ua0.e1 alertDao;

  /**
   * Lazy getter. The same double-checked pattern is repeated in every DAO getter below.
   */
  @Override
  public com.microsoft.clarity.gl.c getTagDao() {
    // Fast path. Nothing in this class sets a DAO field back to null, so once a field is non-null
    // it can be returned without locking.
    if (answerDao != null) {
      return answerDao;
    } else {
      // Locks on this database object, so all DAO getters share one lock. A slow constructor in
      // one getter briefly blocks the first call of every other getter.
      synchronized(this) {
        // Checked again under the lock because another thread may have created the DAO between the
        // unlocked read and taking the lock. Without this second check, two instances could be
        // built and callers could end up holding different ones.
        if(answerDao == null) {
          // The DAO is given this database, so each database instance owns its own set of DAOs and
          // none is shared across instances.
          answerDao = new com.microsoft.clarity.gl.d(this);
        }
        return answerDao;
      }
    }
  }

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

  /**
   * Backed by practiceDao, not a field named after the getter.
   */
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

  /**
   * Returns a new, empty list on every call and ignores the map argument. A caller that changes
   * the returned list does not affect later calls.
   */
  @Override
  public List j(Map autoMigrationSpecsMap) {
    return new ArrayList<>();
  }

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

  /**
   * Backed by downloadDao_Impl. The downloadDao field is a different type and is not assigned
   * here.
   */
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
   * Returns a new, empty set on every call. Together with the empty list from j, this class
   * supplies no auto-migration specs.
   */
  @Override
  public Set p() {
    final HashSet _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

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

  /**
   * Builds a new map on every call, keyed by class. Every type a getter returns is a key here,
   * paired with the static call on the class that getter constructs, for example g1 with h1 and y0
   * with z0. Keys with no getter in this class also appear, such as u0, c0 and gl.a. A HashMap
   * keeps no order, and a key put twice keeps only the later value, so each key must stay
   * distinct.
   */
  @Override
  protected Map q() {
    final HashMap _typeConvertersMap = new HashMap<>();
    _typeConvertersMap.put(com.microsoft.clarity.ya0.c.class, com.microsoft.clarity.ya0.d.V0());
    _typeConvertersMap.put(com.microsoft.clarity.za0.c.class, com.microsoft.clarity.za0.d.W0());
    _typeConvertersMap.put(w.class, com.microsoft.clarity.ua0.x.W0());
    // Several short class names exist in both the ua0 and gl packages: m, k, o, q, y0 and w0. A
    // key written without a package means whichever one was imported. The other one is always
    // spelled out in full, so dropping a package prefix would overwrite an entry instead of adding
    // one.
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
    // From here on the keys and values come from the gl package. Their static calls are named o,
    // m, p, r or e rather than V0 or W0, so each call must match the method its own class defines.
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

  /**
   * Returns the ua0.k held in topicDao. sessionDao_Impl is a separate field of type ua0.q1 and is
   * not assigned by this getter.
   */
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

  /**
   * Returns the gl.o held in courseDao. The ua0.o type is held by attemptDao, which is not
   * assigned by any getter here.
   */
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

  /**
   * Returns the gl.q held in userDao. Because the imported q is the gl one, this is not the ua0.q
   * key used in the map.
   */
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

}
