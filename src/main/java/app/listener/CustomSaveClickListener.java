/*
 * Handles clicks on the custom question screen: mode 0 goes back, and any other mode saves into
 * the single stored preference row. On save, a fixed first line in the question box instead turns
 * on an ad-bypass flag and shows a greeting dialog whose button restarts the main screen.
 * Otherwise both boxes are split into trimmed, de-duplicated lines, which are saved only if each
 * box yields at least one. Every save outcome ends with a dialog and an analytics event.
 */
package app.listener;

import android.os.Bundle;
import android.view.View;

import app.dialog.WarningDialog;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galvivo.truth_or_dare_indonesia.R;
import com.galvivo.truth_or_dare_indonesia.activity.CustomActivity;
import com.galvivo.truth_or_dare_indonesia.database.AppDatabase;
import com.galvivo.truth_or_dare_indonesia.database.PreferenceEntity;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.text.StringsKt;

public final class CustomSaveClickListener implements View.OnClickListener {
    /**
     * 0 means back; every other value means save.
     */
    public final int mode;
    public final CustomActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                this.activity.onBackPressed();
                return;
            }
            default: {
                CustomActivity activity = this.activity;
                // lines() splits on \n, \r\n and \r; the match uses the raw first line, so
                // surrounding spaces prevent it from matching.
                List<String> lines = StringsKt.lines(activity.binding.inputQuestion.getText().toString());
                // A special first line turns off the ads
                boolean bypass;
                if (lines.size() >= 1) {
                    bypass = "ini_gamenya_sari".equals(lines.get(0));
                } else {
                    bypass = false;
                }
                if (bypass) {
                    FirebaseAnalytics analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                    Bundle bundle = new Bundle();
                    analytics.logEvent("tod_bypass_ads", bundle);
                    AppDatabase db = activity.database;
                    PreferenceEntity entity = db.preferenceDao().getPreference();
                    if (entity == null) {
                        // When no row exists, a fresh row built with explicit defaults is inserted
                        // and read back; requireNonNull throws if it is still missing.
                        db.preferenceDao().insert(new PreferenceEntity(0, null, false, null, false, 0, null, false, false, false,
                                false, false, false, null, null, null, null, null, 262143));
                        entity = db.preferenceDao().getPreference();
                        Objects.requireNonNull(entity);
                    }
                    // Only the flag is saved here, so the bypass line never becomes a custom
                    // question.
                    entity.bypassAds = true;
                    activity.database.preferenceDao().update(entity);
                }
                WarningDialog dialog;
                if (bypass) {
                    dialog = new WarningDialog();
                    dialog.type = "success";
                    dialog.title = "Hai Sari :)";
                    dialog.message = "Selamat bermain tanpa iklan...";
                    dialog.buttonText = "OK";
                    // The OK button uses ActionClickListener mode 0, which dismisses the dialog
                    // and restarts the main screen in a cleared task.
                    dialog.onButtonClick = new ActionClickListener(dialog, activity);
                } else {
                    ArrayList<String> truths = new ArrayList<>();
                    Iterator<String> iterator = StringsKt.lines(activity.binding.inputQuestion.getText().toString()).iterator();
                    while (iterator.hasNext()) {
                        // Each line is trimmed before the checks, so blank lines are dropped and
                        // duplicates collapse in first-seen order; for example, "a\n\n a\nb" gives
                        // [a, b].
                        String line = StringsKt.trim(iterator.next()).toString();
                        if (!truths.contains(line) && line.length() > 0) {
                            truths.add(line);
                        }
                    }
                    ArrayList<String> dares = new ArrayList<>();
                    Iterator<String> iterator1 = StringsKt.lines(activity.binding.inputChallenge.getText().toString()).iterator();
                    while (iterator1.hasNext()) {
                        String line = StringsKt.trim(iterator1.next()).toString();
                        if (!dares.contains(line) && line.length() > 0) {
                            dares.add(line);
                        }
                    }
                    // Both lists must be non-empty; if either box is empty, the user gets the
                    // empty-input warning and stored data is left untouched.
                    if (truths.size() > 0 && dares.size() > 0) {
                        AppDatabase db = activity.database;
                        PreferenceEntity entity = db.preferenceDao().getPreference();
                        if (entity == null) {
                            db.preferenceDao().insert(new PreferenceEntity());
                            entity = db.preferenceDao().getPreference();
                            Objects.requireNonNull(entity);
                        }
                        // Clearing before addAll replaces the previous custom entries instead of
                        // appending to them.
                        entity.customTruth.clear();
                        entity.customTruth.addAll(truths);
                        entity.customDare.clear();
                        entity.customDare.addAll(dares);
                        activity.database.preferenceDao().update(entity);
                        WarningDialog saved = new WarningDialog();
                        saved.type = "success";
                        saved.title = activity.getString(R.string.success);
                        saved.message = activity.getString(R.string.msg_custom_saved);
                        saved.buttonText = activity.getString(R.string.ok);
                        // This path shows its own dialog and returns, skipping the shared show at
                        // the end.
                        saved.show(activity);
                        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("tod_save_custom", new Bundle());
                        return;
                    }
                    // The empty-input warning sets no title.
                    AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("tod_save_custom_empty", new Bundle());
                    dialog = new WarningDialog();
                    dialog.type = "warning";
                    dialog.message = activity.getString(R.string.msg_custom_tod_empty);
                    dialog.buttonText = activity.getString(R.string.ok);
                }
                dialog.show(activity);
                return;
            }
        }
    }

    public CustomSaveClickListener(CustomActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
