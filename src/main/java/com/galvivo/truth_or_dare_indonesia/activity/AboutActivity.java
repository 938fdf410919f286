/*
 * Shows the bundled disclaimer.html asset as formatted text under a toolbar titled with the
 * about_app string. attachBaseContext runs before onCreate and wraps the context in the locale
 * named by the "language" entry of the "config" preferences, so the strings read in onCreate come
 * out in that language. onCreate inflates the layout, looks up each required child view, builds
 * the binding from them, and throws if any view is absent. The toolbar's back button gets an
 * ActivityClickListener built around this activity.
 */
package com.galvivo.truth_or_dare_indonesia.activity;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBindings;

import com.galvivo.truth_or_dare_indonesia.R;

import app.listener.ActivityClickListener;

import locale.ContextLocale;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import binding.AboutBinding;
import binding.ToolbarBinding;

import config.LanguageConfig;

import kotlin.jvm.internal.Intrinsics;

public final class AboutActivity extends AppCompatActivity {
    public AboutBinding binding;

    @Override
    public void attachBaseContext(Context newBase) {
        Intrinsics.checkNotNullParameter(newBase, "newBase");
        // Apply the language stored in the preferences
        SharedPreferences preferences = newBase.getSharedPreferences("config", Context.MODE_PRIVATE);
        // Falls back to "en" when no language is stored; the null check below falls back to the
        // same code a second time.
        String language = preferences.getString("language", "en");
        super.attachBaseContext(new ContextWrapper(ContextLocale.wrap(newBase,
            new LanguageConfig(language != null ? language : "en").locale)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = this.getLayoutInflater().inflate(R.layout.activity_about, null, false);
        // missingId always holds the ID being looked up, so the exception at the end names the
        // first view not found; a layout without a toolbar, for example, reports R.id.toolbar.
        int missingId = R.id.textContent;
        TextView textContent = ViewBindings.findChildViewById(view, R.id.textContent);
        if (textContent != null) {
            missingId = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
            if (toolbar != null) {
                // The cast requires activity_about's root to be a LinearLayout and fails with
                // ClassCastException otherwise.
                LinearLayout root = (LinearLayout) view;
                this.binding = new AboutBinding(root, textContent, ToolbarBinding.bind(toolbar));

                this.setContentView(root);

                this.binding.toolbar.title.setText(this.getString(R.string.about_app));

                StringBuilder text = new StringBuilder();
                BufferedReader reader = null;
                try {
                    reader = new BufferedReader(new InputStreamReader(this.getAssets().open("disclaimer.html")));

                    String mLine;
                    while ((mLine = reader.readLine()) != null) {
                        // Each line gets "<br />" appended because HTML rendering collapses raw
                        // newlines, so this keeps the file's line breaks.
                        text.append(mLine).append("<br />");
                    }
                } catch (IOException e) {
                    // On a read failure the message goes after any lines already appended, so the
                    // shown text can be partial.
                    text.append("File not found!");
                } finally {
                    if (reader != null) {
                        try {
                            // A failure while closing is ignored, since the text has already been
                            // read.
                            reader.close();
                        } catch (IOException ignored) {
                        }
                    }
                }

                // The flag overload of fromHtml only exists from API 24 (N), so older devices use
                // the single-argument form.
                this.binding.textContent.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                    Html.fromHtml(text.toString(), Html.FROM_HTML_MODE_LEGACY) :
                    Html.fromHtml(text.toString())
                );

                this.binding.toolbar.backButton.setOnClickListener(new ActivityClickListener(this));
                return;
            }
        }
        // Reached only when a required child view is missing from the layout.
        throw new NullPointerException("Missing required view with ID: "
            .concat(view.getResources().getResourceName(missingId)));
    }
}
