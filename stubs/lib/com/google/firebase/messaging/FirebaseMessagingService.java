// Stand-in for Firebase's com.google.firebase.messaging.FirebaseMessagingService (Firebase's push
// service cannot be had here): a plain Service whose onNewToken subclasses override.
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
