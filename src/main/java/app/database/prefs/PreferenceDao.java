/*
 * Room DAO for the preference table: insert a row, read only the row with id 1, or update a row
 * matched by its primary key.
 */
package app.database.prefs;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.galvivo.truth_or_dare_indonesia.database.PreferenceEntity;

@Dao
public interface PreferenceDao {

    @Insert
    void insert(PreferenceEntity preferenceEntity);

    @Query("SELECT * FROM preference WHERE id=1")
    PreferenceEntity getPreference();

    @Update
    void update(PreferenceEntity preferenceEntity);
}
