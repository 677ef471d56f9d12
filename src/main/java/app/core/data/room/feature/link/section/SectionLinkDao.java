package app.core.data.room.feature.link.section;

import androidx.room.Dao;

/**
 * Room DAO of the databases; no caller runs a query through it yet.
 */
@Dao
public interface SectionLinkDao {
}
