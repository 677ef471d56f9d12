package com.mobile.newArch.room.db

/**
 * The older start-up code's name for the app database: the schema-47 database below.
 */
typealias AppDatabase = SimpliLearnRoom

/**
 * Opens the database once at start-up, so that its creation or migration runs before first use.
 */
fun AppDatabase.initialize() {
    openHelper.writableDatabase
}
