/*
 * Shows a toolbar titled with the other apps string and a list with one row for each entry of two
 * parallel arrays, one of names and one of package names. Each row gets an ActionClickListener
 * that holds the row's AppModel. The activity is created in the language saved in the config
 * preferences. The back button closes the screen.
 */
package com.galvivo.truth_or_dare_indonesia.activity;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galvivo.truth_or_dare_indonesia.R;

import java.util.ArrayList;
import java.util.List;

import app.listener.ActionClickListener;
import app.listener.ActivityClickListener;

import binding.ToolbarBinding;

import config.LanguageConfig;

import locale.ContextLocale;

/**
 * Lists other apps (res/values/apps.xml); a tap opens the app's store page.
 */
public final class OtherAppsActivity extends AppCompatActivity {

    public static final class AppModel {
        public final String name;
        public final String packageName;

        public AppModel(String name, String packageName) {
            this.name = name;
            this.packageName = packageName;
        }
    }

    /**
     * Holds the models in the same order as the rows were added.
     */
    public final List<AppModel> apps = new ArrayList<>();
    public ToolbarBinding toolbar;

    @Override
    public void attachBaseContext(Context newBase) {
        // Reads the code saved under "language", falling back to "en" when none is saved or when
        // null comes back.
        SharedPreferences sharedPreferences = newBase.getSharedPreferences("config", Context.MODE_PRIVATE);
        String language = sharedPreferences.getString("language", "en");
        // The locale is applied while the base context is attached, before any resource is read,
        // so the strings this activity loads use that language.
        super.attachBaseContext(new ContextWrapper(ContextLocale.wrap(newBase,
                new LanguageConfig(language != null ? language : "en").locale)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_apps);
        toolbar = ToolbarBinding.bind(findViewById(R.id.toolbar));
        toolbar.title.setText(getString(R.string.other_apps));
        toolbar.backButton.setOnClickListener(new ActivityClickListener(this));

        String[] names = getResources().getStringArray(R.array.other_app_names);
        String[] packages = getResources().getStringArray(R.array.other_app_packages);
        LinearLayout list = findViewById(R.id.appList);
        // The names array drives the loop, so the package array needs at least as many entries, or
        // packages[i] throws.
        for (int i = 0; i < names.length; i++) {
            AppModel model = new AppModel(names[i], packages[i]);
            apps.add(model);
            // With attachToRoot set to false, inflate returns the row itself, which is cast to
            // TextView and added to the list by hand.
            TextView row = (TextView) LayoutInflater.from(this).inflate(R.layout.view_app_item, list, false);
            row.setText(model.name);
            row.setOnClickListener(new ActionClickListener(model, this));
            list.addView(row);
        }
    }

    public final void handleBackClick() {
        finish();
    }
}
