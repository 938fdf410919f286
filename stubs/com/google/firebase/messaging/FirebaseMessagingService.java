/*
 * Stand-in for Firebase Cloud Messaging's service. No server sends tokens here: the host (or a
 * test) creates the service and hands it one through onNewToken.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
