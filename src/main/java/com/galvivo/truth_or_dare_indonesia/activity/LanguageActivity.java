/*
 * Lists the supported languages in a RecyclerView, where tapping a row hands that row's
 * LanguageModel and this activity to an ActionClickListener. getLanguages builds a fixed map from
 * language code to LanguageModel. The adapter takes its values as a list, so rows follow the map's
 * order. As on the other screens, attachBaseContext applies the stored language before onCreate,
 * so the toolbar title is localized. onCreate also opens the Room database and onDestroy closes
 * it. LanguageAdapter is an inner class, so binding can use the activity as the context for
 * drawables and click listeners.
 */
package com.galvivo.truth_or_dare_indonesia.activity;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.viewbinding.ViewBindings;

import com.galvivo.truth_or_dare_indonesia.R;
import com.galvivo.truth_or_dare_indonesia.database.AppDatabase;

import app.listener.ActionClickListener;
import app.listener.ActivityClickListener;

import locale.ContextLocale;

import java.util.List;
import java.util.Map;

import binding.LanguageBinding;
import binding.LanguageItemBinding;
import binding.ToolbarBinding;

import config.LanguageConfig;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LanguageActivity extends AppCompatActivity {
    public AppDatabase database;

    public LanguageBinding binding;

    @Override
    public void attachBaseContext(Context newBase) {
        Intrinsics.checkNotNullParameter(newBase, "newBase");
        // Apply the language stored in the preferences
        SharedPreferences preferences = newBase.getSharedPreferences("config", Context.MODE_PRIVATE);
        // Defaults to "en" when no language is stored; the null check falls back to the same code.
        String language = preferences.getString("language", "en");
        super.attachBaseContext(new ContextWrapper(ContextLocale.wrap(newBase,
            new LanguageConfig(language != null ? language : "en").locale)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Same database name and builder options as the custom list screen, so both open the same
        // db_tod database.
        this.database = Room.databaseBuilder(
            this, AppDatabase.class,
            "db_tod"
        ).allowMainThreadQueries().
            fallbackToDestructiveMigration().
            build();

        View view = this.getLayoutInflater().inflate(R.layout.activity_language, null, false);
        // Updated before each lookup so the exception names the view that was missing.
        int missingId = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView);
        if (recyclerView != null) {
            missingId = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
            if (toolbar != null) {
                LinearLayout root = (LinearLayout) view;
                this.binding = new LanguageBinding(root, recyclerView, ToolbarBinding.bind(toolbar));

                this.setContentView(root);

                this.binding.toolbar.title.setText(this.getString(R.string.lang));

                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
                // Replaces the default divider drawable with bg_divider.
                dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.bg_divider));

                this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
                // Kotlin's mapOf keeps insertion order, so the rows appear as en, pt, in, ms, tl.
                this.binding.recyclerView.setAdapter(new LanguageAdapter(CollectionsKt.toList(getLanguages().values())));
                this.binding.recyclerView.addItemDecoration(dividerItemDecoration);

                // The back button gets an ActivityClickListener built around this activity.
                this.binding.toolbar.backButton.setOnClickListener(new ActivityClickListener(this));
                return;
            }
        }
        throw new NullPointerException("Missing required view with ID: "
            .concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.database.close();
    }

    /**
     * Immutable record of a language row: the icon is a drawable resource ID, and key is the map
     * key that getLanguages pairs it with.
     */
    public static final class LanguageModel {
        public final int icon;

        @NonNull
        public final String key;

        @NonNull
        public final String lang;

        @NonNull
        public final String country;

        public LanguageModel(int icon, @NonNull String key, @NonNull String lang, @NonNull String country) {
            this.icon = icon;
            this.key = key;
            this.lang = lang;
            this.country = country;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;

            if (!(o instanceof LanguageModel))
                return false;

            final LanguageModel that = (LanguageModel) o;

            // equals compares all four fields, using the null-tolerant Intrinsics.areEqual for the
            // strings.
            if (this.icon != that.icon)
                return false;

            if (!Intrinsics.areEqual(this.key, that.key))
                return false;

            if (!Intrinsics.areEqual(this.lang, that.lang))
                return false;

            if (!Intrinsics.areEqual(this.country, that.country))
                return false;

            return true;
        }

        @Override
        public int hashCode() {
            // Combines the same four fields as equals with the multiplier 31, so equal models
            // always share a hash code.
            int result = this.icon;

            result = 31 * result + this.key.hashCode();

            result = 31 * result + this.lang.hashCode();

            result = 31 * result + this.country.hashCode();

            return result;
        }

        @NonNull
        @Override
        public String toString() {
            // Produces text such as "LanguageModel(icon=…, key=en, lang=English, country=United
            // States)".
            return "LanguageModel(icon=" + this.icon +
                ", key=" + this.key +
                ", lang=" + this.lang +
                ", country=" + this.country + ")";
        }
    }

    public final class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The list is stored as passed in; getItemCount and onBindViewHolder read from it
         * directly.
         */
        public final List<LanguageModel> languages;

        public LanguageAdapter(List<LanguageModel> languages) {
            this.languages = languages;
        }

        @Override
        public int getItemCount() {
            return this.languages.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");

            // Inflating with the parent but attachToRoot false applies the parent's layout params
            // and leaves attaching to the RecyclerView.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lang_item, parent, false);
            return new LanguageViewHolder(view);
        }

        public final class LanguageViewHolder extends RecyclerView.ViewHolder {
            public final LanguageItemBinding binding;

            public LanguageViewHolder(@NonNull View itemView) {
                super(itemView);
                // Child views are looked up once per holder, so binding a row reuses them without
                // searching again.
                int missingId = R.id.imgIcon;
                ImageView imgIcon = ViewBindings.findChildViewById(itemView, R.id.imgIcon);
                if (imgIcon != null) {
                    missingId = R.id.txtCountry;
                    TextView txtCountry = ViewBindings.findChildViewById(itemView, R.id.txtCountry);
                    if (txtCountry != null) {
                        missingId = R.id.txtLang;
                        TextView txtLang = ViewBindings.findChildViewById(itemView, R.id.txtLang);
                        if (txtLang != null) {
                            // Requires view_lang_item's root to be a LinearLayout.
                            this.binding = new LanguageItemBinding((LinearLayout) itemView, imgIcon, txtCountry, txtLang);
                            return;
                        }
                    }
                }
                // Thrown when the item layout lacks one of the three required views.
                throw new NullPointerException("Missing required view with ID: "
                    .concat(itemView.getResources().getResourceName(missingId)));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Intrinsics.checkNotNullParameter(holder, "holder");

            // The cast holds because onCreateViewHolder creates only LanguageViewHolder instances,
            // whatever the viewType.
            final LanguageViewHolder viewHolder = (LanguageViewHolder) holder;
            final LanguageModel model = this.languages.get(position);
            // The icon is loaded with the activity as context, which the inner adapter reaches
            // through LanguageActivity.this.
            viewHolder.binding.imgIcon.setImageDrawable(ContextCompat.getDrawable(LanguageActivity.this, model.icon));
            viewHolder.binding.txtLang.setText(model.lang);
            viewHolder.binding.txtCountry.setText(model.country);
            // A new listener is made on every bind, carrying the model for the current position.
            viewHolder.binding.root.setOnClickListener(new ActionClickListener(model, LanguageActivity.this));
        }
    }

    /**
     * Builds a new map on each call; every key equals its model's key field.
     */
    public static final Map<String, LanguageModel> getLanguages() {
        return MapsKt.mapOf(
            new Pair<>("en", new LanguageModel(R.drawable.ic_lang_en, "en", "English", "United States")),
            new Pair<>("pt", new LanguageModel(R.drawable.ic_lang_pt, "pt", "Português", "Brazil")),
            new Pair<>("in", new LanguageModel(R.drawable.ic_lang_in, "in", "Bahasa Indonesia", "Indonesia")),
            new Pair<>("ms", new LanguageModel(R.drawable.ic_lang_ms, "ms", "Bahasa Melayu", "Malaysia")),
            new Pair<>("tl", new LanguageModel(R.drawable.ic_lang_tl, "tl", "Tagalog", "Philippines"))
        );
    }
}
