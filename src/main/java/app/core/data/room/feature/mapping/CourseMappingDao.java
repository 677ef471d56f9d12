package app.core.data.room.feature.mapping;

import androidx.room.Dao;

/**
 * Room DAO of the databases; no caller runs a query through it yet.
 */
@Dao
public interface CourseMappingDao {
}
