/*
 * Shows the programs list screen inside MainActivity: it inflates a layout holding a RecyclerView,
 * a message view and an animated progress image, then sets the shared toolbar's title, font and
 * back button. Loading is driven only by a connectivity receiver registered in onCreateView and
 * removed in onDestroyView. Whenever it fires and ConnectionDetection reports a connection, a new
 * DataManger receives this fragment through getPrograms. init runs right after inflation because
 * every later step reads the activity and views it stores.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velleren.user.uniconcept.ConnectionDetection;
import com.velleren.user.uniconcept.DataManger;
import com.velleren.user.uniconcept.MainActivity;
import com.velleren.user.uniconcept.R;

public class Programs extends Fragment {

    /**
     * Neither parameter is read; the fragment always gets an empty argument bundle.
     */
    public static Programs newInstance(String param1, String param2) {
        Programs fragment = new Programs();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    View view;
    Context context;
    FragmentManager fragmentManager;
    ImageView back;
    TextView title;
    Toolbar toolbar;

    Typeface m_typeFace;
    Typeface m_typeFace1;
    String restoredText;
    AppCompatActivity activity1;
    ConnectionDetection connectionDetection;
    BroadcastReceiver broadCastReceiver;
    public ImageView progress;
    RelativeLayout bar;

    /**
     * Public so that code given this fragment, such as the getPrograms call below, can reach the
     * list and message views.
     */
    public RecyclerView recyclerView;
    public TextView message;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_programs, container, false);
        init();
        // An unset preference yields "", which takes the non-Arabic branch, so regular Roboto is
        // the default face.
        restoredText = activity1.getSharedPreferences("pref", Context.MODE_PRIVATE).getString("lang", "");

        m_typeFace1 = Typeface.createFromAsset(activity1.getAssets(),
                "fonts/roboto-condensed.bold.ttf");
        if (restoredText.equals("ar")) {
            m_typeFace = Typeface.createFromAsset(activity1.getAssets(), "fonts/amaranth.regular.ttf");

        } else {
            m_typeFace = Typeface.createFromAsset(activity1.getAssets(), "fonts/roboto-condensed.regular.ttf");
        }
        toolbar =  activity1.findViewById(R.id.toolbar);
        // getRootView reaches the window's root, so the title and back views are found anywhere in
        // the activity layout.
        title =  toolbar.getRootView().findViewById(R.id.title);
        title.setText(getResources().getString(R.string.programs));
        title.setTypeface(m_typeFace);

        back =  toolbar.getRootView().findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity1.getSupportFragmentManager().popBackStack();
            }
        });
        // The host must be a MainActivity or the cast throws a ClassCastException; it passes
        // "programs" to select_icon.
        bar.setVisibility(View.VISIBLE);
        ((MainActivity) activity1).select_icon("programs");


        broadCastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, Intent intent) {
                if (connectionDetection.isConnected()) {
                    new DataManger(context).getPrograms(Programs.this);
                }
            }
        };
        // CONNECTIVITY_ACTION is a sticky broadcast, so the receiver is also called soon after
        // registering; that call starts the first load, and later ones reload on every
        // connectivity change while connected.
        getActivity().registerReceiver(broadCastReceiver, new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        return view;
    }


    private void init() {
        context = getContext();
        connectionDetection = new ConnectionDetection(context);
        activity1 = (AppCompatActivity) getActivity();
        fragmentManager = activity1.getSupportFragmentManager();
        bar = activity1.findViewById(R.id.bar);

        message = view.findViewById(R.id.message);
        recyclerView = view.findViewById(R.id.recycler);

        progress = view.findViewById(R.id.progressBar);
        // Glide plays the animated giphy drawable in the progress image; it is a local resource,
        // so it needs no network.
        Glide.with(context).load(R.drawable.giphy).into(progress);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the receiver registered by this view's onCreateView; both happen once per view,
        // so returning from the back stack registers a fresh one.
        getActivity().unregisterReceiver(broadCastReceiver);
    }
}
