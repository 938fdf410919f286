/*
 * Implements PreferenceDao over a RoomDatabase using hand-built SQL. The constructor prepares an
 * insert adapter and an update adapter; both bind the same 18 entity fields in one fixed column
 * order. List fields pass through a shared StringListConverter as JSON text, and booleans are
 * stored as 1 or 0. insert and update each run inside their own transaction, while getPreference
 * maps the single id-1 row from a cursor back into a PreferenceEntity, or returns null when that
 * row is absent.
 */
package app.database.prefs;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvivo.truth_or_dare_indonesia.database.PreferenceEntity;

import java.util.ArrayList;

public final class PreferenceDaoImpl implements PreferenceDao {

    public final RoomDatabase database;

    /**
     * Shared by both adapters and by getPreference, so lists are written and read back with the
     * same JSON format.
     */
    public final StringListConverter converter = new StringListConverter();

    /**
     * Supplies the INSERT statement and binds an entity into it; insert uses it inside a
     * transaction.
     */
    public final EntityInsertionAdapter<PreferenceEntity> insertionAdapter;

    /**
     * Supplies the UPDATE statement keyed on id; update uses it through handle inside a
     * transaction.
     */
    public final EntityDeletionOrUpdateAdapter<PreferenceEntity> updateAdapter;

    public PreferenceDaoImpl(RoomDatabase db) {
        this.database = db;
        insertionAdapter = new EntityInsertionAdapter<PreferenceEntity>(db) {


            @Override
            public String createQuery() {
                // OR ABORT makes an insert whose id already exists fail with a constraint error
                // instead of replacing the row. The 18 placeholders must stay in the same order as
                // the bind indices below.
                return "INSERT OR ABORT INTO `preference` (`id`,`fcmToken`,`fcmTokenSync`,`extraInfo`," +
                        "`bypassAds`,`totalPlays`,`lastLevel`,`challengeSkip`,`dareAfterTruth`," +
                        "`truthAfterDare`,`playerEliminate`,`playMusic`,`playSoundFx`,`playerNames`," +
                        "`truthQuestion`,`dareChallenge`,`customTruth`,`customDare`) " +
                        "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, PreferenceEntity preferenceEntity) {
                // Placeholder indices are 1-based and follow the column list: id is 1, and
                // customDare is 18.
                supportSQLiteStatement.bindLong(1, preferenceEntity.id);
                // A null token is bound as SQL NULL, which getPreference reads back as null.
                if (preferenceEntity.fcmToken == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, preferenceEntity.fcmToken);
                }
                // Booleans become 1 or 0; the read side treats any non-zero value as true.
                supportSQLiteStatement.bindLong(3, preferenceEntity.fcmTokenSync ? 1 : 0);
                // The converter turns a null list into the JSON text null rather than a Java null,
                // so this column receives that text. Reading it back yields an empty list, not
                // null.
                String lToString = converter.listToJson(preferenceEntity.extraInfo);
                if (lToString == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, lToString);
                }
                supportSQLiteStatement.bindLong(5, preferenceEntity.bypassAds ? 1 : 0);
                // totalPlays is an int widened to long for binding; getPreference reads it back
                // with getInt.
                supportSQLiteStatement.bindLong(6, preferenceEntity.totalPlays);
                if (preferenceEntity.lastLevel == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, preferenceEntity.lastLevel);
                }
                supportSQLiteStatement.bindLong(8, preferenceEntity.challengeSkip ? 1 : 0);
                supportSQLiteStatement.bindLong(9, preferenceEntity.dareAfterTruth ? 1 : 0);
                supportSQLiteStatement.bindLong(10, preferenceEntity.truthAfterDare ? 1 : 0);
                supportSQLiteStatement.bindLong(11, preferenceEntity.playerEliminate ? 1 : 0);
                supportSQLiteStatement.bindLong(12, preferenceEntity.playMusic ? 1 : 0);
                supportSQLiteStatement.bindLong(13, preferenceEntity.playSoundFx ? 1 : 0);
                // playerNames, truthQuestion, dareChallenge, customTruth and customDare follow the
                // same JSON path as extraInfo, in placeholders 14 through 18.
                String lToString2 = converter.listToJson(preferenceEntity.playerNames);
                if (lToString2 == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindString(14, lToString2);
                }
                String lToString3 = converter.listToJson(preferenceEntity.truthQuestion);
                if (lToString3 == null) {
                    supportSQLiteStatement.bindNull(15);
                } else {
                    supportSQLiteStatement.bindString(15, lToString3);
                }
                String lToString4 = converter.listToJson(preferenceEntity.dareChallenge);
                if (lToString4 == null) {
                    supportSQLiteStatement.bindNull(16);
                } else {
                    supportSQLiteStatement.bindString(16, lToString4);
                }
                String lToString5 = converter.listToJson(preferenceEntity.customTruth);
                if (lToString5 == null) {
                    supportSQLiteStatement.bindNull(17);
                } else {
                    supportSQLiteStatement.bindString(17, lToString5);
                }
                String lToString6 = converter.listToJson(preferenceEntity.customDare);
                if (lToString6 == null) {
                    supportSQLiteStatement.bindNull(18);
                } else {
                    supportSQLiteStatement.bindString(18, lToString6);
                }
            }

        };
        // Updates a row located by primary key; when no row has that id, the statement changes
        // nothing.
        updateAdapter = new EntityDeletionOrUpdateAdapter<PreferenceEntity>(db) {


            @Override
            public String createQuery() {
                // There are 19 placeholders: the first 18 set every column, including id, and the
                // last one selects the row in the WHERE clause.
                return "UPDATE OR ABORT `preference` SET `id` = ?,`fcmToken` = ?,`fcmTokenSync` = ?," +
                        "`extraInfo` = ?,`bypassAds` = ?,`totalPlays` = ?,`lastLevel` = ?," +
                        "`challengeSkip` = ?,`dareAfterTruth` = ?,`truthAfterDare` = ?,`playerEliminate` = ?," +
                        "`playMusic` = ?,`playSoundFx` = ?,`playerNames` = ?,`truthQuestion` = ?,`dareChallenge` = ?," +
                        "`customTruth` = ?,`customDare` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, PreferenceEntity preferenceEntity) {
                // Bindings 1 through 18 mirror the insert adapter exactly, so a column added to
                // one adapter must be added to the other in the same position.
                supportSQLiteStatement.bindLong(1, preferenceEntity.id);
                if (preferenceEntity.fcmToken == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, preferenceEntity.fcmToken);
                }
                supportSQLiteStatement.bindLong(3, preferenceEntity.fcmTokenSync ? 1 : 0);
                String lToString = converter.listToJson(preferenceEntity.extraInfo);
                if (lToString == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, lToString);
                }
                supportSQLiteStatement.bindLong(5, preferenceEntity.bypassAds ? 1 : 0);
                supportSQLiteStatement.bindLong(6, preferenceEntity.totalPlays);
                if (preferenceEntity.lastLevel == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, preferenceEntity.lastLevel);
                }
                supportSQLiteStatement.bindLong(8, preferenceEntity.challengeSkip ? 1 : 0);
                supportSQLiteStatement.bindLong(9, preferenceEntity.dareAfterTruth ? 1 : 0);
                supportSQLiteStatement.bindLong(10, preferenceEntity.truthAfterDare ? 1 : 0);
                supportSQLiteStatement.bindLong(11, preferenceEntity.playerEliminate ? 1 : 0);
                supportSQLiteStatement.bindLong(12, preferenceEntity.playMusic ? 1 : 0);
                supportSQLiteStatement.bindLong(13, preferenceEntity.playSoundFx ? 1 : 0);
                String lToString2 = converter.listToJson(preferenceEntity.playerNames);
                if (lToString2 == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindString(14, lToString2);
                }
                String lToString3 = converter.listToJson(preferenceEntity.truthQuestion);
                if (lToString3 == null) {
                    supportSQLiteStatement.bindNull(15);
                } else {
                    supportSQLiteStatement.bindString(15, lToString3);
                }
                String lToString4 = converter.listToJson(preferenceEntity.dareChallenge);
                if (lToString4 == null) {
                    supportSQLiteStatement.bindNull(16);
                } else {
                    supportSQLiteStatement.bindString(16, lToString4);
                }
                String lToString5 = converter.listToJson(preferenceEntity.customTruth);
                if (lToString5 == null) {
                    supportSQLiteStatement.bindNull(17);
                } else {
                    supportSQLiteStatement.bindString(17, lToString5);
                }
                String lToString6 = converter.listToJson(preferenceEntity.customDare);
                if (lToString6 == null) {
                    supportSQLiteStatement.bindNull(18);
                } else {
                    supportSQLiteStatement.bindString(18, lToString6);
                }
                // The id is bound a second time for the WHERE clause. Since binding 1 writes the
                // same id back, the primary key never changes.
                supportSQLiteStatement.bindLong(19, preferenceEntity.id);
            }

        };
    }

    @Override
    public void insert(PreferenceEntity preferenceEntity) {
        // Room rejects this blocking call while a suspending transaction is active on the thread.
        database.assertNotSuspendingTransaction();
        // Wrapping the insert in a transaction means a failed bind or constraint error leaves the
        // table unchanged.
        database.beginTransaction();
        try {
            insertionAdapter.insert(preferenceEntity);
            database.setTransactionSuccessful();
        } finally {
            // If setTransactionSuccessful was not reached because the insert threw, ending the
            // transaction here rolls the insert back.
            database.endTransaction();
        }
    }

    @Override
    public PreferenceEntity getPreference() {
        // The query takes no arguments; the pooled statement object is returned through release in
        // the finally block.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM preference WHERE id=1", 0);
        database.assertNotSuspendingTransaction();
        // The query runs without copying the cursor and without a cancellation signal, so the
        // cursor must be closed here.
        Cursor query = DBUtil.query(database, acquire, false, null);
        PreferenceEntity preferenceEntity;
        try {
            // Each lookup throws if the column is missing from the result, so a schema lacking any
            // of these 18 columns fails before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "fcmToken");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "fcmTokenSync");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "extraInfo");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "bypassAds");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "totalPlays");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "lastLevel");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "challengeSkip");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "dareAfterTruth");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "truthAfterDare");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "playerEliminate");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "playMusic");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "playSoundFx");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "playerNames");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "truthQuestion");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "dareChallenge");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "customTruth");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "customDare");
            // An empty result means no row with id 1 exists, and the method returns null;
            // DatabaseProvider.getPreference relies on this to seed defaults.
            if (query.moveToFirst()) {
                int id = query.getInt(columnIndexOrThrow);
                // isNull is checked first so that a SQL NULL becomes a Java null instead of
                // whatever getString would return.
                String fcmToken = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                // Any non-zero stored value reads as true, matching the 1 or 0 written by the
                // adapters.
                boolean fcmTokenSync = query.getInt(columnIndexOrThrow3) != 0;
                // A SQL NULL is passed on as null, and jsonToList turns both that and the JSON
                // text null into an empty list, so list fields are never null after a read.
                ArrayList<String> extraInfo = converter.jsonToList(query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4));
                boolean bypassAds = query.getInt(columnIndexOrThrow5) != 0;
                int totalPlays = query.getInt(columnIndexOrThrow6);
                String lastLevel = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                boolean challengeSkip = query.getInt(columnIndexOrThrow8) != 0;
                boolean dareAfterTruth = query.getInt(columnIndexOrThrow9) != 0;
                boolean truthAfterDare = query.getInt(columnIndexOrThrow10) != 0;
                boolean playerEliminate = query.getInt(columnIndexOrThrow11) != 0;
                boolean playMusic = query.getInt(columnIndexOrThrow12) != 0;
                boolean playSoundFx = query.getInt(columnIndexOrThrow13) != 0;

                // Argument order must match the PreferenceEntity constructor. The five trailing
                // lists are decoded inline in column order 14 through 18.
                preferenceEntity = new PreferenceEntity(id, fcmToken, fcmTokenSync, extraInfo, bypassAds,
                        totalPlays, lastLevel, challengeSkip, dareAfterTruth, truthAfterDare, playerEliminate,
                        playMusic, playSoundFx,
                        converter.jsonToList(query.isNull(columnIndexOrThrow14) ? null : query.getString(columnIndexOrThrow14)),
                        converter.jsonToList(query.isNull(columnIndexOrThrow15) ? null : query.getString(columnIndexOrThrow15)),
                        converter.jsonToList(query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16)),
                        converter.jsonToList(query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17)),
                        converter.jsonToList(query.isNull(columnIndexOrThrow18) ? null : query.getString(columnIndexOrThrow18)));
            } else {
                preferenceEntity = null;
            }
        } finally {
            // Runs even when mapping throws, so neither the cursor nor the pooled query is leaked.
            query.close();
            acquire.release();
        }
        return preferenceEntity;
    }

    @Override
    public void update(PreferenceEntity preferenceEntity) {
        // Same transaction pattern as insert: the change is committed only after handle returns
        // normally.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle binds the entity into the UPDATE statement and executes it once.
            updateAdapter.handle(preferenceEntity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

}
