package com.microsoft.clarity.ua0;

import androidx.room.Dao;

/**
 * A DAO of the schema-47 database known only by this name; no caller runs a query through it.
 */
@Dao
public interface a0 {
}
