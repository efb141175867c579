/*
 * Shows a grid of services inside MainActivity. onCreateView inflates the layout, then init binds
 * this fragment's views and the activity's bottom bar, and after that the toolbar title and back
 * arrow are set up. Data is requested only by the connectivity receiver registered at the end of
 * onCreateView, which hands this fragment to DataManger.getServices whenever a connectivity
 * broadcast arrives while ConnectionDetection reports a connection. onDestroyView unregisters that
 * receiver, so each view lifetime holds exactly one registration.
 */
package com.velleren.user.uniconcept.fragments;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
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
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.velleren.user.uniconcept.ConnectionDetection;
import com.velleren.user.uniconcept.DataManger;
import com.velleren.user.uniconcept.MainActivity;
import com.velleren.user.uniconcept.R;

public class Services extends Fragment {
    View view;
    Context context;

    /**
     * Public grid, message and progress views, bound in init; the receiver passes this fragment
     * instance to DataManger.
     */
    public GridView gridView;
    public TextView message;

    public ImageView progress;

    AppCompatActivity activity;

    FragmentManager fragmentManager;

    Typeface m_typeFace;
    Typeface m_typeFaceBold;
    /**
     * Language code read from the "lang" preference; it is empty when nothing is saved.
     */
    String restoredText;

    RelativeLayout bar;

    /**
     * A new receiver is created in each onCreateView; the field keeps the current one so
     * onDestroyView unregisters the same object that was registered.
     */
    BroadcastReceiver broadCastReceiver;
    ConnectionDetection connectionDetection;

    ImageView back;
    Toolbar toolbar;
    TextView title;

    @SuppressLint("ValidFragment")
    public static Services newInstance(String categoryId, String Type) {
        Services fragment = new Services();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Must come before init, which looks up the message, grid and progress views inside this
        // inflated view.
        view = inflater.inflate(R.layout.fragment_services, container, false);
        init();
        SharedPreferences prefs = activity.getSharedPreferences(
                "pref", Context.MODE_PRIVATE);
        // The empty-string default means restoredText is never null, so the equals check below is
        // safe to call.
        restoredText = prefs.getString("lang", "");

        m_typeFaceBold = Typeface.createFromAsset(activity.getAssets(), "fonts/roboto-condensed.bold.ttf");

        // Only the exact code "ar" selects the Amaranth face; any other value, including the empty
        // default, gets Roboto Condensed. The bold face is Roboto in both cases.
        if (restoredText.equals("ar")) {
            m_typeFace = Typeface.createFromAsset(activity.getAssets(), "fonts/amaranth.regular.ttf");
        } else {
            m_typeFace = Typeface.createFromAsset(activity.getAssets(), "fonts/roboto-condensed.regular.ttf");
        }

        toolbar = (Toolbar) activity.findViewById(R.id.toolbar);

        // The title and back views belong to the activity's window, not this fragment's layout, so
        // they are found from the toolbar's root view.
        title = toolbar.getRootView().findViewById(R.id.title);
        title.setText(getResources().getString(R.string.services));
        title.setTypeface(m_typeFace);

        back = (ImageView) toolbar.getRootView().findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pops the top entry of the activity's fragment back stack, returning to the
                // previous screen.
                activity.getSupportFragmentManager().popBackStack();
            }
        });


        // Shows the activity's bottom bar and passes the key "services" to
        // MainActivity.select_icon; the cast assumes the host activity is a MainActivity.
        bar.setVisibility(View.VISIBLE);
        ((MainActivity) activity).select_icon("services");

        broadCastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Connectivity broadcasts are also sent when a connection is lost, so the fetch
                // runs only when ConnectionDetection reports a connection. Each qualifying
                // broadcast starts a new DataManger request.
                if (connectionDetection.isConnected()) {
                    new DataManger(context).getServices(Services.this);
                }
            }


        };

        // The receiver is registered on the activity, so it must also be unregistered through the
        // activity, as onDestroyView does.
        getActivity().registerReceiver(broadCastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        return view;
    }


    private void init() {
        // getContext and getActivity are non-null here because init runs from onCreateView while
        // the fragment is attached.
        context = getContext();
        connectionDetection = new ConnectionDetection(context);
        activity = (AppCompatActivity) getActivity();
        fragmentManager = activity.getSupportFragmentManager();
        bar = (RelativeLayout) activity.findViewById(R.id.bar);

        message = (TextView) view.findViewById(R.id.message);
        gridView = (GridView) view.findViewById(R.id.gridview);
        progress = (ImageView) view.findViewById(R.id.progressBar);
        // Glide loads the drawable resource into the progress view and ties the request to this
        // context.
        Glide.with(context).load(R.drawable.giphy).into(progress);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the registerReceiver call in onCreateView. Unregistering a receiver that is not
        // registered throws IllegalArgumentException, so these two calls must stay paired.
        getActivity().unregisterReceiver(broadCastReceiver);
    }
}
