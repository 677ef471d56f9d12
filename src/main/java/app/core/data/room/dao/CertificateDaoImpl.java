package app.core.data.room.dao;

import androidx.room.RoomDatabase;

/**
 * Implementation of {@link CertificateDao} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CertificateDaoImpl implements CertificateDao {
  private final RoomDatabase __db;

  public CertificateDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
