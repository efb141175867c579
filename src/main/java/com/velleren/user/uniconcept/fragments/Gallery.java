/*
 * Shows gallery images in two grids that the user switches between, while DataManger.getGallery
 * fills the grids, message and progress. onCreateView binds views in init, picks the font by the
 * stored language, and sets the shared toolbar's title and back button. It also shows the bottom
 * bar with more selected. Last, it registers a connectivity receiver that starts the load; the
 * receiver lives from onCreateView to onDestroyView.
 */
package com.velleren.user.uniconcept.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.velleren.user.uniconcept.ConnectionDetection;
import com.velleren.user.uniconcept.DataManger;
import com.velleren.user.uniconcept.MainActivity;
import com.velleren.user.uniconcept.R;

/**
 * Gallery screen. progress, gridView, gridView2, message and change_view are public so that
 * DataManger.getGallery can fill them. change_view switches between the two grids.
 */
public class Gallery extends Fragment {

    public static Gallery newInstance(String param1, String param2) {
        Gallery fragment = new Gallery();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    View view;
    Context context;
    ImageView back;
    TextView title;
    Toolbar toolbar;

    Typeface m_typeFace;
    String restoredText;
    AppCompatActivity activity1;
    ConnectionDetection connectionDetection;
    BroadcastReceiver broadCastReceiver;
    public ImageView progress;
    RelativeLayout bar;

    public GridView gridView, gridView2;
    public TextView message;
    public View change_view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_gallery, container, false);
        init();
        // The empty default and any stored value other than "ar" pick the Roboto font.
        restoredText = activity1.getSharedPreferences("pref", Context.MODE_PRIVATE).getString("lang", "");

        if (restoredText.equals("ar")) {
            m_typeFace = Typeface.createFromAsset(activity1.getAssets(), "fonts/amaranth.regular.ttf");

        } else {
            m_typeFace = Typeface.createFromAsset(activity1.getAssets(), "fonts/roboto-condensed.regular.ttf");
        }
        ((TextView) change_view).setTypeface(m_typeFace);

        toolbar =  activity1.findViewById(R.id.toolbar);
        // The title and back views belong to the activity's layout, not this fragment's, so they
        // are reached through the toolbar's root view.
        title =  toolbar.getRootView().findViewById(R.id.title);
        title.setText(getResources().getString(R.string.gallery));
        title.setTypeface(m_typeFace);

        back =  toolbar.getRootView().findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gallery is opened through MainActivity.open, which pushed a back stack entry, so
                // popping returns to the screen shown before it.
                activity1.getSupportFragmentManager().popBackStack();
            }
        });
        // The cast on the next line means the host must be MainActivity.
        bar.setVisibility(View.VISIBLE);
        ((MainActivity) activity1).select_icon("more");

        change_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whichever grid is visible is swapped for the other; in any state where the first
                // grid is not visible, the first grid is shown.
                if (gridView.getVisibility() == View.VISIBLE) {
                    gridView.setVisibility(View.GONE);
                    gridView2.setVisibility(View.VISIBLE);
                } else {
                    gridView2.setVisibility(View.GONE);
                    gridView.setVisibility(View.VISIBLE);
                }
            }
        });

        // The gallery loads only from this receiver, and only while connected.
        broadCastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, Intent intent) {
                // Every connectivity broadcast received while connected starts a new request, so
                // regaining a network reloads the gallery.
                if (connectionDetection.isConnected()) {
                    new DataManger(context).getGallery(Gallery.this);
                }
            }
        };
        // CONNECTIVITY_ACTION is a sticky broadcast, so registering delivers the current state to
        // onReceive at once. That first delivery is what loads the gallery when the screen opens.
        getActivity().registerReceiver(broadCastReceiver, new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        return view;
    }


    /**
     * init must run after inflation, because it looks up views in view, and before anything uses
     * connectionDetection or activity1.
     */
    private void init() {
        context = getContext();
        connectionDetection = new ConnectionDetection(context);
        activity1 = (AppCompatActivity) getActivity();
        bar = activity1.findViewById(R.id.bar);

        change_view = view.findViewById(R.id.change_view);
        message = view.findViewById(R.id.message);
        gridView = view.findViewById(R.id.gridview);
        gridView2 = view.findViewById(R.id.gridview2);

        progress = view.findViewById(R.id.progressBar);
        Glide.with(context).load(R.drawable.giphy).into(progress);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the registration in onCreateView, so each newly created view registers
        // the receiver once and unregisters it once.
        getActivity().unregisterReceiver(broadCastReceiver);
    }
}
