/*
 * Handles taps on the settings screen. Each instance holds a SettingActivity and a type code, and
 * onClick uses the code either to go back or to log an analytics event and open another screen.
 * Screens are started through startActivitySafely, which writes a log line before launching.
 */
package app.listener;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvivo.truth_or_dare_indonesia.activity.AboutActivity;
import com.galvivo.truth_or_dare_indonesia.activity.CustomActivity;
import com.galvivo.truth_or_dare_indonesia.activity.LanguageActivity;
import com.galvivo.truth_or_dare_indonesia.activity.OtherAppsActivity;
import com.galvivo.truth_or_dare_indonesia.activity.SettingActivity;
import com.safedk.android.utils.Logger;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

public final class SettingClickListener implements View.OnClickListener {

    // Selects which settings action this listener performs
    public final int type;

    public final SettingActivity activity;

    public SettingClickListener(SettingActivity settingActivity, int type) {
        this.type = type;
        this.activity = settingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Code 0 goes back without logging. Codes 1, 2 and 3 open the language, custom and
        // other-apps screens, and any other code opens the about screen, so an unexpected value
        // still navigates rather than doing nothing.
        switch (this.type) {
            case 0: {
                SettingActivity settingActivity = this.activity;
                settingActivity.onBackPressed();
                return;
            }
            case 1: {
                SettingActivity settingActivity = this.activity;
                // The event is logged before the screen starts and carries an empty Bundle, so
                // only the event name tells the actions apart.
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("tod_setting_language", new Bundle());
                startActivitySafely(settingActivity, new Intent(settingActivity, LanguageActivity.class));
                return;
            }
            case 2: {
                SettingActivity settingActivity = this.activity;
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("tod_setting_custom", new Bundle());
                startActivitySafely(settingActivity, new Intent(settingActivity, CustomActivity.class));
                return;
            }
            case 3: {
                SettingActivity settingActivity = this.activity;
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("tod_setting_open_other_apps", new Bundle());
                Intent intent = new Intent(settingActivity, OtherAppsActivity.class);
                // Only this intent carries an extra: the key category with the value show.
                intent.putExtra("category", "show");
                startActivitySafely(settingActivity, intent);
                return;
            }
            default: {
                SettingActivity settingActivity = this.activity;
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("tod_setting_open_about", new Bundle());
                startActivitySafely(settingActivity, new Intent(settingActivity, AboutActivity.class));
                return;
            }
        }
    }

    // Logs the call and starts the activity unless the intent is null
    public static void startActivitySafely(Activity activity, Intent intent) {
        // The log line is written before the null check, so it appears even when no activity is
        // started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
