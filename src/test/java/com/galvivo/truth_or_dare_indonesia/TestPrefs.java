package com.galvivo.truth_or_dare_indonesia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.galvivo.truth_or_dare_indonesia.database.AppDatabase;
import com.galvivo.truth_or_dare_indonesia.database.PreferenceEntity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.database.prefs.DatabaseProvider;

/** Test helpers: the app's preference row, and waiting for work off the main thread. */
final class TestPrefs {

    static PreferenceEntity row() {
        AppDatabase db = DatabaseProvider.createDatabase(RuntimeEnvironment.getApplication());
        PreferenceEntity pref = DatabaseProvider.getPreference(db);
        db.close();
        return pref;
    }

    /** Edits the row; the language counts as chosen, so the main screen does not forward. */
    static void edit(Consumer<PreferenceEntity> change) {
        AppDatabase db = DatabaseProvider.createDatabase(RuntimeEnvironment.getApplication());
        PreferenceEntity pref = DatabaseProvider.getPreference(db);
        pref.extraInfo.add("setLang");
        change.accept(pref);
        DatabaseProvider.savePreference(db, pref);
        db.close();
    }

    static ArrayList<String> list(String... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    static void players(PreferenceEntity pref) {
        pref.playerNames = list("Ana", "Budi", "Citra");
        pref.truthQuestion = list("T1", "T2", "T3");
        pref.dareChallenge = list("D1", "D2", "D3");
    }

    /** Runs the main looper, its clock 10 ms a step, until the condition holds, for at most 20 seconds. */
    static <T> T await(Supplier<T> condition) throws InterruptedException {
        for (int i = 0; i < 2000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            T value = condition.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
