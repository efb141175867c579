/*
 * Receives new Firebase Cloud Messaging tokens for this device, saves each one through
 * SharedPrefManager and registers it with the server through Api_Service.send_Token. The server's
 * reply or failure is only logged.
 */
package com.velleren.user.uniconcept;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.velleren.user.uniconcept.pojos.Device_Token_Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FirebaseIDService extends FirebaseMessagingService {
    private static final String TAG = "FirebaseIDService";

    /**
     * Firebase calls this when a token is first created or later refreshed. It also logs the token
     * from the legacy FirebaseInstanceId lookup, which is used here only for logging.
     */
    @Override
    public void onNewToken(String token) {

        Log.d("NEW_TOKEN", token);
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Refreshed token: " + refreshedToken);
        // The token handed in is the current one; the legacy lookup may still be null or stale.
        if (token != null) {
            sendRegistrationToServer(token);
        }
    }

    /**
     * The token is saved locally before the request is queued, so it stays stored even if the
     * upload fails; no retry follows a failure.
     */
    private void sendRegistrationToServer(String token) {
        if (token != null) {
            SharedPrefManager.getInstance(FirebaseIDService.this).set_token(token);
            Device_Token_Response.Device_Token deviceToken = new Device_Token_Response.Device_Token();
            deviceToken.setToken(token);
            Config.getClient().create(Api_Service.class).send_Token(deviceToken).enqueue(new Callback<Device_Token_Response>() {
                @Override
                public void onResponse(Call<Device_Token_Response> call, Response<Device_Token_Response> response) {
                    Log.d(TAG, "Token sent: " + response.code());
                }

                @Override
                public void onFailure(Call<Device_Token_Response> call, Throwable t) {
                    Log.d(TAG, "Token not sent: " + t.getMessage());
                }
            });
        }
    }
}
