package app.core.data.room.dao;

import androidx.room.RoomDatabase;

/**
 * Implementation of {@link ArticleDao} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ArticleDaoImpl implements ArticleDao {
  private final RoomDatabase __db;

  public ArticleDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
