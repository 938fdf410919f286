/*
 * Inserts a preference through the given DAO, then reads the row back through the database's own
 * DAO and throws if none comes back. The returned value comes from that read.
 */
package app.listener;

import app.database.prefs.PreferenceDao;
import com.galvivo.truth_or_dare_indonesia.database.AppDatabase;
import com.galvivo.truth_or_dare_indonesia.database.PreferenceEntity;

import java.util.Objects;

public final class PreferenceSaver {
  public static PreferenceEntity savePreference(PreferenceDao preferenceDao, PreferenceEntity preference, AppDatabase appDatabase) {
    preferenceDao.insert(preference);
    PreferenceEntity updated = appDatabase.preferenceDao().getPreference();
    Objects.requireNonNull(updated);
    return updated;
  }
}
