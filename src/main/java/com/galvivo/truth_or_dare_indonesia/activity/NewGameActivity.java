/*
 * Shows the new-game setup screen: an editable list of player names, a difficulty label and back,
 * level and start buttons. onCreate opens the shared "db_tod" database, binds the views, fills the
 * input with the saved names one per line and restores the last chosen mode. loadWords returns the
 * truth or dare list for the current mode. It reads the custom lists from the preference record,
 * or reads the data map by type and then by mode. The mode field set by selectMode is the state
 * that ties the level button to loadWords.
 */
package com.galvivo.truth_or_dare_indonesia.activity;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.room.Room;
import androidx.viewbinding.ViewBindings;

import binding.NewGameViewBinding;

import app.listener.NewGameButtonListener;
import app.listener.NewGameDelayedTask;
import app.listener.PreferenceSaver;

import com.galvivo.truth_or_dare_indonesia.R;
import com.galvivo.truth_or_dare_indonesia.database.AppDatabase;
import com.galvivo.truth_or_dare_indonesia.database.PreferenceEntity;

import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

import config.LanguageConfig;

import locale.ContextLocale;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class NewGameActivity extends AppCompatActivity {
    public AppDatabase db;
    /**
     * Combines a fresh Job with the main dispatcher, so coroutines launched in it run on the UI
     * thread.
     */
    public final CoroutineScope coroutineScope;
    /**
     * One of "custom", "easy", "mid" or "hard" for a recognised selection; starts empty.
     */
    public String mode = "";
    public NewGameViewBinding viewMain;
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Keyed by word type ("truth" or "dare") and then by mode. loadWords reads it for every mode
     * except "custom", so it must be assigned before such a call.
     */
    public Map<String, ? extends Map<String, ? extends List<String>>> data;

    public NewGameActivity() {
        coroutineScope = CoroutineScopeKt.CoroutineScope(JobKt.Job(null).plus(Dispatchers.getMain()));
    }

    @Override
    public void attachBaseContext(Context newBase) {
        SharedPreferences sharedPreferences = newBase.getSharedPreferences("config", Context.MODE_PRIVATE);
        String language = sharedPreferences.getString("language", "en");
        super.attachBaseContext(new ContextWrapper(ContextLocale.wrap(newBase,
                new LanguageConfig(language != null ? language : "en").locale)));
    }

    /**
     * While disabled, the button shows the loading text, and it switches back to the start label
     * when enabled.
     */
    public final void setStartEnabled(boolean enabled) {
        viewMain.btnStartGame.setEnabled(enabled);
        viewMain.btnStartGame.setText(getString(enabled ? R.string.start_game : R.string.loading));
    }

    /**
     * The mode is stored even when it matches no case, and then the label keeps its previous text.
     * A null argument throws NullPointerException, because a switch on a null String throws. For
     * example, "mid" shows R.string.middle.
     */
    public final void selectMode(String selected) {
        mode = selected;
        switch(selected) {
            case "custom":
                viewMain.btnLevel.setText(getString(R.string.custom));
                break;
            case "easy":
                viewMain.btnLevel.setText(getString(R.string.easy));
                break;
            case "mid":
                viewMain.btnLevel.setText(getString(R.string.middle));
                break;
            case "hard":
                viewMain.btnLevel.setText(getString(R.string.hard));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same database name and builder options as MainActivity, so both screens read and write
        // the same preference record.
        db = Room
                .databaseBuilder(this, AppDatabase.class, "db_tod")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
        View view = getLayoutInflater().inflate(R.layout.activity_new_game, null, false);
        // missingId is updated before each lookup, so the exception reports the first view that is
        // absent from the layout.
        int missingId = R.id.btnLevel;
        TextView btnLevel = ViewBindings.findChildViewById(view, R.id.btnLevel);
        if (btnLevel != null) {
            missingId = R.id.btnNavBack;
            FrameLayout btnNavBack = ViewBindings.findChildViewById(view, R.id.btnNavBack);
            if (btnNavBack != null) {
                missingId = R.id.btnStartGame;
                TextView btnStartGame = ViewBindings.findChildViewById(view, R.id.btnStartGame);
                if (btnStartGame != null) {
                    missingId = R.id.inputPlayer;
                    EditText inputPlayer = ViewBindings.findChildViewById(view, R.id.inputPlayer);
                    if (inputPlayer != null) {
                        missingId = R.id.toolbarTitle;
                        TextView toolbarTitle = ViewBindings.findChildViewById(view, R.id.toolbarTitle);
                        if (toolbarTitle != null) {
                            LinearLayout root = (LinearLayout) view;
                            viewMain = new NewGameViewBinding(root, btnLevel, btnNavBack, btnStartGame, inputPlayer,
                                    toolbarTitle);
                            setContentView(root);
                            PreferenceEntity preference = db.preferenceDao().getPreference();
                            PreferenceEntity pref = preference != null ? preference : PreferenceSaver.savePreference(db.preferenceDao(), new PreferenceEntity(), db);
                            // Names are joined with newlines, one per line; for example, ["Ana",
                            // "Budi"] becomes "Ana\nBudi".
                            String names = TextUtils.join("\n", pref.playerNames);
                            viewMain.inputPlayer.setText("");
                            viewMain.inputPlayer.append(names);
                            // Restores the level label and mode from the last saved choice.
                            selectMode(pref.lastLevel);

                            handler.postDelayed(new NewGameDelayedTask(this, 0), 500);

                            viewMain.btnNavBack.setOnClickListener(new NewGameButtonListener(this, 0));

                            viewMain.btnLevel.setOnClickListener(new NewGameButtonListener(this, 1));

                            viewMain.btnStartGame.setOnClickListener(new NewGameButtonListener(this, 2));
                            return;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Custom mode copies the stored custom lists as they are, with no trimming or de-duplication.
     * A type other than "truth" or "dare" gives an empty list. Other modes look up
     * data[type][mode], and a missing type or mode also gives an empty list.
     */
    public static final ArrayList<String> loadWords(NewGameActivity activity, String type) {
        ArrayList<String> list = new ArrayList<>();
        if (Objects.equals(activity.mode, "custom")) {
            PreferenceEntity preference = activity.db.preferenceDao().getPreference();
            PreferenceEntity pref = preference != null
                    ? preference
                    : PreferenceSaver.savePreference(activity.db.preferenceDao(), new PreferenceEntity(), activity.db);
            if (Objects.equals(type, "truth")) {
                list.addAll(pref.customTruth);
            } else if (Objects.equals(type, "dare")) {
                list.addAll(pref.customDare);
            }
        } else {
            List<String> arr;
            Map<String, ? extends List<String>> m = activity.data.get(type);
            if (m != null) {
                arr = m.get(activity.mode);
            } else {
                arr = null;
            }
            if (arr != null) {
                for (String word : arr) {
                    // Each entry is trimmed, and blanks and repeats are dropped while the first
                    // occurrence keeps its place. For example, [" Sing ", "Sing", ""] becomes
                    // ["Sing"].
                    String trimmed = StringsKt.trim(word).toString();
                    if (!list.contains(trimmed) && trimmed.length() > 0) {
                        list.add(trimmed);
                    }
                }
            }
        }
        return list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending delayed tasks are cleared first so none of them runs after the activity and its
        // database are gone.
        handler.removeCallbacksAndMessages(null);
        db.close();
    }
}
