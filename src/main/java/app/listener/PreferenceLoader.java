/*
 * Returns the stored preference row, or null if none exists; a null database throws with the given
 * message.
 */
package app.listener;

import com.galvivo.truth_or_dare_indonesia.database.AppDatabase;
import com.galvivo.truth_or_dare_indonesia.database.PreferenceEntity;

import java.util.Objects;

public final class PreferenceLoader {
  public static PreferenceEntity loadPreference(AppDatabase database, String str) {
    Objects.requireNonNull(database, str);
    return database.preferenceDao().getPreference();
  }
}
