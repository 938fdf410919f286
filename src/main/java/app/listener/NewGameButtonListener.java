/*
 * Handles the new game screen's three buttons, chosen by mode. The level picker shows translated
 * labels but passes the matching LEVELS key to selectMode. Start collects the player names and
 * loads the truth and dare lists. It then either warns that the custom lists are empty, or writes
 * everything into the stored preference and opens the main screen.
 */
package app.listener;

import android.app.AlertDialog;
import android.view.View;

import com.galvivo.truth_or_dare_indonesia.R;
import com.galvivo.truth_or_dare_indonesia.activity.MainActivity;
import com.galvivo.truth_or_dare_indonesia.activity.NewGameActivity;
import com.galvivo.truth_or_dare_indonesia.database.PreferenceEntity;

import java.util.ArrayList;

import app.database.prefs.DatabaseProvider;
import app.dialog.WarningDialog;

import kotlin.text.StringsKt;

/**
 * The new game screen's buttons: 0 back, 1 choose the level, 2 start.
 */
public final class NewGameButtonListener implements View.OnClickListener {

    /**
     * Indexed by the picker's position, so the order must match the labels built in onClick:
     * custom, easy, middle, hard.
     */
    public static final String[] LEVELS = {"custom", "easy", "mid", "hard"};

    public final NewGameActivity activity;
    public final int mode;

    public NewGameButtonListener(NewGameActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
                String[] labels = {activity.getString(R.string.custom), activity.getString(R.string.easy),
                        activity.getString(R.string.middle), activity.getString(R.string.hard)};
                new AlertDialog.Builder(activity)
                        .setItems(labels, (dialog, which) -> activity.selectMode(LEVELS[which]))
                        .show();
                return;
            default:
                start();
        }
    }

    private void start() {
        ArrayList<String> names = new ArrayList<>();
        // Each line of the input is one player.
        for (String line : StringsKt.lines(activity.viewMain.inputPlayer.getText().toString())) {
            String name = StringsKt.trim(line).toString();
            // Blank lines are dropped and a repeated name is kept once, so "Ana", "", " Ana ",
            // "Budi" gives [Ana, Budi].
            if (name.length() > 0 && !names.contains(name)) {
                names.add(name);
            }
        }
        ArrayList<String> truths = NewGameActivity.loadWords(activity, "truth");
        ArrayList<String> dares = NewGameActivity.loadWords(activity, "dare");
        // Only the custom level needs both lists filled; any other level goes on even if a list is
        // empty.
        if ("custom".equals(activity.mode) && (truths.isEmpty() || dares.isEmpty())) {
            WarningDialog dialog = new WarningDialog();
            dialog.type = "warning";
            dialog.message = activity.getString(R.string.msg_custom_tod_empty);
            dialog.buttonText = activity.getString(R.string.question_challenge);
            dialog.onButtonClick = new ActionClickListener(activity, dialog);
            dialog.show(activity);
            return;
        }
        // The stored record is read, changed and written back, so settings not set here keep their
        // values.
        PreferenceEntity pref = DatabaseProvider.getPreference(activity.db);
        pref.playerNames = names;
        pref.lastLevel = activity.mode;
        pref.truthQuestion = truths;
        pref.dareChallenge = dares;
        DatabaseProvider.savePreference(activity.db, pref);
        MainActivity.launch(activity);
    }
}
