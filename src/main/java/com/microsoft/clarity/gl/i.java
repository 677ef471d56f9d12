package com.microsoft.clarity.gl;

import androidx.room.Dao;
import app.core.data.room.feature.detail.video.FullVideoDao;

/**
 * A DAO of the schema-47 database known only by this name; no caller runs a query through it. The
 * generated getVideoDao returns it where the database class declares a FullVideoDao.
 */
@Dao
public interface i extends FullVideoDao {
}
