/*
 * Serves as a single click handler for four screens, with the mode fixed by the constructor used.
 * The modes restart the main screen after a warning dialog, switch the language, open the custom
 * question screen, or open another app's store listing. Subject and host are stored as Object and
 * cast back in onClick, so each mode relies on the types its constructor accepted. Every launch
 * goes through safeStartActivity, which logs a trace line and skips null intents.
 */
package app.listener;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.dialog.WarningDialog;

import com.galvivo.truth_or_dare_indonesia.activity.CustomActivity;
import com.galvivo.truth_or_dare_indonesia.activity.LanguageActivity;
import com.galvivo.truth_or_dare_indonesia.activity.MainActivity;
import com.galvivo.truth_or_dare_indonesia.activity.NewGameActivity;
import com.galvivo.truth_or_dare_indonesia.activity.OtherAppsActivity;
import com.galvivo.truth_or_dare_indonesia.database.AppDatabase;
import com.galvivo.truth_or_dare_indonesia.database.PreferenceEntity;
import com.safedk.android.utils.Logger;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import java.util.Objects;


public final class ActionClickListener implements View.OnClickListener {
    /**
     * Ranges from 0 to 3, matching the constructors; mode 3 reaches the default branch.
     */
    public final int mode;
    public final Object subject;
    public final Object host;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                WarningDialog dialog = (WarningDialog) this.subject;
                Activity activity = (CustomActivity) this.host;
                dialog.dismiss();
                // Restart the main screen as a fresh task
                Intent intent = new Intent(activity, MainActivity.class);
                // NEW_TASK together with CLEAR_TASK drops the current back stack, so MainActivity
                // becomes the only screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                safeStartActivity(activity, intent);
                activity.finish();
                return;
            }
            case 1: {
                LanguageActivity.LanguageModel model = (LanguageActivity.LanguageModel) this.subject;
                LanguageActivity activity = (LanguageActivity) this.host;
                // The event name embeds the chosen key; for example, key "en" logs
                // "change_language_en".
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("change_language_" + model.key, new Bundle());
                // The "config" preferences file holds the chosen language under "language"; apply
                // writes it asynchronously.
                SharedPreferences.Editor editor = activity.getSharedPreferences("config", Context.MODE_PRIVATE).edit();
                editor.putString("language", model.key);
                editor.apply();
                Intent intent = new Intent(activity, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                safeStartActivity(activity, intent);
                activity.finish();
                // The database work below still runs after finish(), because finish only schedules
                // the activity's teardown.
                AppDatabase db = activity.database;
                PreferenceEntity entity = db.preferenceDao().getPreference();
                // When no preference row exists, a default one is inserted and read back;
                // requireNonNull throws if the read still returns null.
                if (entity == null) {
                    db.preferenceDao().insert(new PreferenceEntity());
                    entity = db.preferenceDao().getPreference();
                    Objects.requireNonNull(entity);
                }
                // Questions already played belong to the old language
                entity.truthQuestion.clear();
                entity.dareChallenge.clear();
                // The marker is added only once, so repeated language changes leave a single
                // "setLang" entry.
                if (!entity.extraInfo.contains("setLang")) {
                    entity.extraInfo.add("setLang");
                }
                activity.database.preferenceDao().update(entity);
                return;
            }
            case 2: {
                NewGameActivity activity = (NewGameActivity) this.host;
                WarningDialog dialog = (WarningDialog) this.subject;
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("tod_setting_custom", new Bundle());
                // runOnUiThread runs the block immediately when already on the UI thread and
                // otherwise posts it there.
                activity.runOnUiThread(() -> {
                    dialog.dismiss();
                    safeStartActivity(activity, new Intent(activity, CustomActivity.class));
                });
                return;
            }
            default: {
                OtherAppsActivity.AppModel model = (OtherAppsActivity.AppModel) this.subject;
                OtherAppsActivity activity = (OtherAppsActivity) this.host;
                // The event name appends the model's name; for example, name "quiz" logs
                // "tod_other_apps_quiz".
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("tod_other_apps_" + model.name, new Bundle());
                String packageName = model.packageName;
                // Open the store app, falling back to the web listing
                Uri uri = Uri.parse("market://details?id=" + packageName);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the opened listing off the back stack once the user leaves it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    safeStartActivity(activity, intent);
                } catch (ActivityNotFoundException e) {
                    safeStartActivity(activity,
                            new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + packageName + "&hl=id")));
                }
                return;
            }
        }
    }

    /**
     * The constructors differ only by parameter types; each fixes the mode that onClick switches
     * on.
     */
    public ActionClickListener(LanguageActivity.LanguageModel subject, LanguageActivity host) {
        this.mode = 1;
        this.subject = subject;
        this.host = host;
    }

    public ActionClickListener(NewGameActivity host, WarningDialog subject) {
        this.mode = 2;
        this.host = host;
        this.subject = subject;
    }

    public ActionClickListener(OtherAppsActivity.AppModel subject, OtherAppsActivity host) {
        this.mode = 3;
        this.subject = subject;
        this.host = host;
    }

    public ActionClickListener(WarningDialog subject, CustomActivity host) {
        this.mode = 0;
        this.subject = subject;
        this.host = host;
    }

    /**
     * Logs a fixed trace line on every call, then starts the activity unless the intent is null.
     * Exceptions from startActivity reach the caller, which the store-listing fallback depends on.
     */
    public static void safeStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
