/*
 * Checks connectivity through ConnectivityManager each time isConnected is called; nothing is
 * cached, so each answer reflects the moment of the call.
 */
package com.velleren.user.uniconcept;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a network, connected or connecting.
 */
public class ConnectionDetection {
    Context context;

    public ConnectionDetection(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The result is false when the system service is missing, when there is no active network,
        // or when that network is neither connected nor connecting.
        if (connectivityManager != null) {
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            return info != null && info.isConnectedOrConnecting();
        }
        return false;
    }
}
