package app.core.data.room.dao;

import androidx.room.Dao;

/**
 * Room DAO of the databases; no caller runs a query through it yet.
 */
@Dao
public interface VideoDao {
}
