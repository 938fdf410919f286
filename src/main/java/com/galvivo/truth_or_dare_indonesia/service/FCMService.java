/*
 * Receives refreshed Firebase Cloud Messaging tokens and stores them in the app's preference
 * record. For each new token it opens the database, loads the preference, writes the token with
 * its sync flag cleared, saves, closes the database and logs the token.
 */
package com.galvivo.truth_or_dare_indonesia.service;

import android.content.Context;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.galvivo.truth_or_dare_indonesia.database.AppDatabase;
import com.galvivo.truth_or_dare_indonesia.database.PreferenceEntity;

import kotlin.jvm.internal.Intrinsics;

import app.database.prefs.DatabaseProvider;

public final class FCMService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        Intrinsics.checkNotNullParameter(token, "token");

        Context context = getApplicationContext();
        AppDatabase database = DatabaseProvider.createDatabase(context);
        PreferenceEntity preference = DatabaseProvider.getPreference(database);
        // Store the new token and mark it as not yet synced
        preference.fcmToken = token;
        preference.fcmTokenSync = false;
        DatabaseProvider.savePreference(database, preference);
        // The database is created inside this callback, so it is closed only after the save has
        // run.
        database.close();

        Log.d("APP_DEBUG", "FCM Token -> " + token);
    }
}
