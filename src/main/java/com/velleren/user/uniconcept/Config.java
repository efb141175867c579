package com.velleren.user.uniconcept;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The server address and the Retrofit client that Api_Service is created from. base_url points at
 * this machine; the start command and the tests set it to the server stand-in before the first
 * request.
 */
public class Config {
    public static String base_url = "http://127.0.0.1:8080/";

    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(base_url)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
