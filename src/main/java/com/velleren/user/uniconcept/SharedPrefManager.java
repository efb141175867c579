/*
 * Stores the push token under "token" in the "token_pref" file. Callers get the single shared
 * instance through getInstance and then call set_token on it.
 */
package com.velleren.user.uniconcept;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the push token in a preferences file of its own. One instance for the application.
 */
public class SharedPrefManager {
    private static final String SHARED_PREF_NAME = "token_pref";
    private static final String KEY_TOKEN = "token";
    private static SharedPrefManager mInstance;
    Context context;

    private SharedPrefManager(Context context) {
        this.context = context;
    }

    /**
     * It is synchronized so that two threads cannot both see null and build two instances. The
     * application context is kept, so the instance does not hold on to the caller's activity.
     */
    public static synchronized SharedPrefManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SharedPrefManager(context.getApplicationContext());
        }
        return mInstance;
    }

    public void set_token(String token) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        prefs.edit().putString(KEY_TOKEN, token).apply();
    }
}
