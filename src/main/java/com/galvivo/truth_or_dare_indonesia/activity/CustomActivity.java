/*
 * Lets the user edit custom truth questions and dare challenges, one per line, kept in a
 * PreferenceEntity held in the Room database "db_tod". onCreate opens the database, binds the
 * layout, loads the preference, and creates and stores a default one through
 * PreferenceSaver.savePreference when the DAO returns null. It then fills the two inputs by
 * joining customTruth and customDare with newlines. The back and save buttons both use
 * CustomSaveClickListener and differ only in the mode argument, 0 or 1. onDestroy closes the
 * database, so it is open only between onCreate and onDestroy.
 */
package com.galvivo.truth_or_dare_indonesia.activity;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.room.Room;
import androidx.viewbinding.ViewBindings;

import com.galvivo.truth_or_dare_indonesia.R;
import com.galvivo.truth_or_dare_indonesia.database.AppDatabase;
import com.galvivo.truth_or_dare_indonesia.database.PreferenceEntity;

import app.listener.CustomSaveClickListener;
import app.listener.PreferenceSaver;

import locale.ContextLocale;

import binding.CustomBinding;
import binding.ToolbarBinding;

import config.LanguageConfig;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CustomActivity extends AppCompatActivity {
    public AppDatabase database;
    public CustomBinding binding;

    @Override
    public void attachBaseContext(Context newBase) {
        Intrinsics.checkNotNullParameter(newBase, "newBase");
        // Apply the language stored in the preferences
        SharedPreferences preferences = newBase.getSharedPreferences("config", Context.MODE_PRIVATE);
        // Falls back to "en" when nothing is stored, and the null check below uses the same
        // default.
        String language = preferences.getString("language", "en");
        super.attachBaseContext(new ContextWrapper(ContextLocale.wrap(newBase,
            new LanguageConfig(language != null ? language : "en").locale)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // allowMainThreadQueries is required because getPreference and savePreference run synchronously
        // in onCreate. fallbackToDestructiveMigration drops and recreates the tables on a schema
        // version change, which loses the saved custom lists.
        this.database = Room.databaseBuilder(
            this, AppDatabase.class,
            "db_tod"
        ).allowMainThreadQueries().
            fallbackToDestructiveMigration().
            build();

        View view = this.getLayoutInflater().inflate(R.layout.activity_custom, null, false);
        // missingId is advanced before each lookup, so the exception names the first required view
        // that was not found.
        int missingId = R.id.btnSave;
        TextView btnSave = ViewBindings.findChildViewById(view, R.id.btnSave);
        if (btnSave != null) {
            missingId = R.id.inputChallenge;
            EditText inputChallenge = ViewBindings.findChildViewById(view, R.id.inputChallenge);
            if (inputChallenge != null) {
                missingId = R.id.inputQuestion;
                EditText inputQuestion = ViewBindings.findChildViewById(view, R.id.inputQuestion);
                if (inputQuestion != null) {
                    missingId = R.id.toolbar;
                    View toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
                    if (toolbar != null) {
                        // Requires activity_custom's root to be a LinearLayout.
                        LinearLayout root = (LinearLayout) view;
                        this.binding = new CustomBinding(root, btnSave, inputChallenge, inputQuestion,
                            ToolbarBinding.bind(toolbar));

                        this.setContentView(root);

                        this.binding.toolbar.title.setText(this.getString(R.string.question_challenge));

                        // getPreference runs synchronously on the main thread, which the
                        // allowMainThreadQueries option above permits.
                        PreferenceEntity preference = this.database.preferenceDao().getPreference();
                        if (preference == null)
                            preference = PreferenceSaver.savePreference(database.preferenceDao(), new PreferenceEntity(), database);

                        // Clearing first drops any text the layout defines, so the field holds
                        // only the joined list.
                        this.binding.inputQuestion.setText("");
                        // A limit of -1 means no truncation, so the "..." marker is never added;
                        // ["a", "b"] becomes "a\nb" and an empty list gives "".
                        this.binding.inputQuestion.append(
                            CollectionsKt.joinToString(preference.customTruth, "\n", "", "", -1, "...", null));

                        this.binding.inputChallenge.setText("");
                        this.binding.inputChallenge.append(
                            CollectionsKt.joinToString(preference.customDare, "\n", "", "", -1, "...", null));

                        // The back button uses mode 0 and the save button mode 1; both listeners
                        // receive this activity.
                        this.binding.toolbar.backButton.setOnClickListener(new CustomSaveClickListener(this, 0));
                        this.binding.btnSave.setOnClickListener(new CustomSaveClickListener(this, 1));
                        return;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
            .concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onCreate builds a new database instance every time, and this closes that instance.
        this.database.close();
    }
}
