/*
 * Opens the app's Room database and reads or writes its preference row. getPreference looks up row
 * id 1 and seeds a default entity through PreferenceSaver when none is found; savePreference
 * overwrites a row matched by primary key.
 */
package app.database.prefs;

import android.content.Context;

import androidx.room.Room;

import com.galvivo.truth_or_dare_indonesia.database.AppDatabase;
import com.galvivo.truth_or_dare_indonesia.database.PreferenceEntity;

import app.listener.PreferenceSaver;

public final class DatabaseProvider {

    public static final AppDatabase createDatabase(Context context) {
        // The database file is "db_tod". Main-thread queries are allowed so these helpers run
        // synchronously, and a schema version change drops and recreates the tables, losing stored
        // preferences.
        return Room.databaseBuilder(context, AppDatabase.class, "db_tod")
                .allowMainThreadQueries().fallbackToDestructiveMigration()
                .build();
    }

    // Returns the stored preference row, creating a default one when none exists yet.
    public static final PreferenceEntity getPreference(AppDatabase appDatabase) {
        PreferenceDao preferenceDao = appDatabase.preferenceDao();

        PreferenceEntity preferenceEntity = preferenceDao.getPreference();
        if (preferenceEntity == null) {
            // Every field takes its default (see PreferenceEntity).
            preferenceEntity = PreferenceSaver.savePreference(appDatabase.preferenceDao(), new PreferenceEntity(), appDatabase);
        }
        return preferenceEntity;
    }


    public static final void savePreference(AppDatabase appDatabase, PreferenceEntity preferenceEntity) {
        // Matches by id, so if no row with that id exists yet, nothing is written.
        appDatabase.preferenceDao().update(preferenceEntity);
    }
}
