/*
 * Displays one image as a slider page; Glide loads it from the URL in the fragment's "image_link"
 * argument.
 */
package com.velleren.user.uniconcept.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velleren.user.uniconcept.R;

/**
 * One slider page: shows the image of its "image_link" argument.
 */
public class Dish_photos extends Fragment {
    View view;
    ImageView image;

    public Dish_photos() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_dish_photo, container, false);
        image = view.findViewById(R.id.dish_photo);
        // getArguments() is null when the fragment was created without setArguments, and this line
        // would then throw. Callers must pass a Bundle containing "image_link".
        String image_link = getArguments().getString("image_link");
        // The logo shows while the image loads, and it stays if loading fails.
        Glide.with(getContext()).load(image_link).apply(new RequestOptions()
                .placeholder(R.drawable.logo)
                .error(R.drawable.logo)).into(image);
        return view;
    }
}
