/*
 * Declares the Room database: one table built from PreferenceEntity at schema version 1000, with
 * list fields converted by StringListConverter and read or written through PreferenceDao.
 */
package com.galvivo.truth_or_dare_indonesia.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import app.database.prefs.PreferenceDao;
import app.database.prefs.StringListConverter;

@Database(entities = {PreferenceEntity.class}, version = 1000)
@TypeConverters({StringListConverter.class})
public abstract class AppDatabase extends RoomDatabase {
    public abstract PreferenceDao preferenceDao();
}
