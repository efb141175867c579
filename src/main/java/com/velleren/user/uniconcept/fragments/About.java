/*
 * Shows the about screen, taking over the activity's shared toolbar: it sets the title, shows a
 * back button that pops the fragment back stack, and hides the bar view. The content is loaded
 * only from a connectivity broadcast receiver, which asks DataManger.getAbout to fill this
 * fragment whenever a connectivity change arrives and ConnectionDetection reports a connection.
 * The receiver is registered in onCreateView and unregistered in onDestroyView, so each view
 * lifetime holds exactly one registration. The public progress image and recycler view are the
 * views DataManger receives through this fragment.
 */
package com.velleren.user.uniconcept.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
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
import com.velleren.user.uniconcept.R;

public class About extends Fragment {
    public ImageView progress;
    Context context;
    /**
     * Both parameters are ignored and the argument bundle stays empty.
     */
    public static About newInstance(String param1, String param2) {
        About fragment = new About();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public About() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }
View view;
    AppCompatActivity activity;
    FragmentManager fragmentManager;
    RelativeLayout bar;
    ConnectionDetection connectionDetection;
    public RecyclerView recyclerView;
    BroadcastReceiver broadCastReceiver;
    String restoredText;
    ImageView back;
    Typeface m_typeFace;
    Typeface m_typeFace1;
    TextView title;
    Toolbar toolbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view =  inflater.inflate(R.layout.fragment_about, container, false);
        // Must run before the lines below, which use activity; init itself depends on view already
        // being inflated.
        init();
        restoredText = activity.getSharedPreferences("pref", activity.MODE_PRIVATE).getString("lang", "");
        if (restoredText.equals("ar")) {
            m_typeFace = Typeface.createFromAsset(activity.getAssets(), "fonts/amaranth.regular.ttf");
            m_typeFace1 = Typeface.createFromAsset(activity.getAssets(), "fonts/amaranth.regular.ttf");
        } else {
            m_typeFace = Typeface.createFromAsset(activity.getAssets(), "fonts/roboto-condensed.regular.ttf");
            m_typeFace1 = Typeface.createFromAsset(activity.getAssets(), "fonts/roboto-condensed.bold.ttf");
        }

        // The toolbar belongs to the activity, so these changes to the title, back button and bar
        // persist after this fragment leaves unless other code resets them.
        toolbar =activity.findViewById(R.id.toolbar);
        title =toolbar.getRootView().findViewById(R.id.title);
        title.setText(getResources().getString(R.string.about));
        title.setTypeface(m_typeFace);
        back =toolbar.getRootView().findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.getSupportFragmentManager().popBackStack();
            }
        }) ;

        // Replaces the bar that init found, this time searching from the toolbar's root view.
        bar = toolbar.getRootView().findViewById(R.id.bar);
        bar.setVisibility(View.INVISIBLE);

        broadCastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each connectivity broadcast while connected triggers a new fetch, so
                // reconnecting reloads the content.
                if (connectionDetection.isConnected()) {
                    DataManger data = new DataManger(context);
                    // Passing About.this lets DataManger reach this fragment's public views.
                    data.getAbout(About.this, context);}

            }
        };
        // No load starts outside this receiver, so nothing is requested until a connectivity
        // broadcast is delivered.
        getActivity().registerReceiver(broadCastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        return view;       }
    private void init() {
        context=getContext();
        connectionDetection = new ConnectionDetection(context);

        activity = (AppCompatActivity) getActivity();
        fragmentManager = activity.getSupportFragmentManager();
        bar =activity.findViewById(R.id.bar);
        recyclerView=view.findViewById(R.id.recycler);
        progress=view.findViewById(R.id.progressBar);
        // The progress indicator is an ImageView, so Glide plays the animated drawable in it.
        Glide.with(context).load(R.drawable.giphy).into(progress);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView; without it the receiver would outlive the
        // view and keep fetching for a destroyed screen.
        getActivity().unregisterReceiver(broadCastReceiver);
    }
}
