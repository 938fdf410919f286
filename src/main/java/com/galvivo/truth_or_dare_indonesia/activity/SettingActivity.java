/*
 * Opens its own database and shows the four stored rule flags on switches. Each flip of a switch
 * goes back through saveSetting, which reads the current record, changes one flag by its key and
 * stores the whole record. The toolbar back button and the four link buttons share
 * SettingClickListener and are told apart by a mode number. The screen loads its strings in the
 * language saved in the config preferences.
 */
package com.galvivo.truth_or_dare_indonesia.activity;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.galvivo.truth_or_dare_indonesia.R;
import com.galvivo.truth_or_dare_indonesia.database.AppDatabase;
import com.galvivo.truth_or_dare_indonesia.database.PreferenceEntity;

import app.database.prefs.DatabaseProvider;

import app.listener.SettingCheckListener;
import app.listener.SettingClickListener;

import binding.ToolbarBinding;

import config.LanguageConfig;

import locale.ContextLocale;

/**
 * The game's rule switches, and links to the language, custom questions, other apps and about
 * screens.
 */
public final class SettingActivity extends AppCompatActivity {
    /**
     * Opened in onCreate and closed in onDestroy; every read and save in between uses it.
     */
    public AppDatabase db;
    public ToolbarBinding toolbar;

    @Override
    public void attachBaseContext(Context newBase) {
        SharedPreferences sharedPreferences = newBase.getSharedPreferences("config", Context.MODE_PRIVATE);
        String language = sharedPreferences.getString("language", "en");
        super.attachBaseContext(new ContextWrapper(ContextLocale.wrap(newBase,
                new LanguageConfig(language != null ? language : "en").locale)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The database is opened before the layout is set, so the switches can be filled from it
        // right after.
        db = DatabaseProvider.createDatabase(this);
        setContentView(R.layout.activity_setting);
        toolbar = ToolbarBinding.bind(findViewById(R.id.toolbar));
        toolbar.title.setText(getString(R.string.setting));

        PreferenceEntity pref = DatabaseProvider.getPreference(db);
        // The stored values are shown before the listeners are set, so showing them saves nothing
        bindSwitch(R.id.switchSkipChallenge, pref.challengeSkip, 0);
        bindSwitch(R.id.switchEliminatePlayer, pref.playerEliminate, 1);
        bindSwitch(R.id.switchDareAfterTruth, pref.dareAfterTruth, 2);
        bindSwitch(R.id.switchTruthAfterDare, pref.truthAfterDare, 3);

        toolbar.backButton.setOnClickListener(new SettingClickListener(this, 0));
        findViewById(R.id.btnLanguage).setOnClickListener(new SettingClickListener(this, 1));
        findViewById(R.id.btnCustom).setOnClickListener(new SettingClickListener(this, 2));
        findViewById(R.id.btnOtherApps).setOnClickListener(new SettingClickListener(this, 3));
        findViewById(R.id.btnAbout).setOnClickListener(new SettingClickListener(this, 4));
    }

    /**
     * type is passed to SettingCheckListener to tell the four switches apart: 0 to 3 in the order
     * bound in onCreate.
     */
    private void bindSwitch(int id, boolean checked, int type) {
        SwitchCompat view = findViewById(id);
        view.setChecked(checked);
        view.setOnCheckedChangeListener(new SettingCheckListener(this, type));
    }

    public final void saveSetting(boolean value, String key) {
        // The record is read again at every save instead of being cached, so a switch changes only
        // its own flag on the latest stored values.
        PreferenceEntity pref = DatabaseProvider.getPreference(db);
        // A key not listed here changes no flag, but the record is still saved unchanged.
        switch (key) {
            case "skip_challenge":
                pref.challengeSkip = value;
                break;
            case "eliminate_player":
                pref.playerEliminate = value;
                break;
            case "dare_after_truth":
                pref.dareAfterTruth = value;
                break;
            case "truth_after_dare":
                pref.truthAfterDare = value;
                break;
        }
        DatabaseProvider.savePreference(db, pref);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the database opened in onCreate.
        db.close();
    }
}
