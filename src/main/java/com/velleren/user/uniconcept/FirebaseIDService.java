package com.velleren.user.uniconcept;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;

public class FirebaseIDService extends FirebaseMessagingService {
    private static final String TAG = "FirebaseIDService";

    @Override
    public void onNewToken(String s) {
        String recent_token = s;

        Log.d("NEW_TOKEN", recent_token);
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d("lllllllllllllll", "Refreshed token: " + refreshedToken);
        if (refreshedToken != null) {
            sendRegistrationToServer(refreshedToken);
        }
    }

    private void sendRegistrationToServer(String token) {
        if (token != null) {
            SharedPrefManager.getInstance(FirebaseIDService.this).set_token(token);
        }
    }
}
