/*
 * Stand-in for Firebase Cloud Messaging's service (the served SDK needs Google Play services and a
 * Firebase project, neither of which exists here). The app overrides onMessageReceived; the host
 * that delivers push messages is not rebuilt.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
