/*
 * Shows packages as pages of a ViewPager with a linked TabLayout, one Packages_tab page per
 * package. The package list is not loaded in this class. A connectivity BroadcastReceiver,
 * registered in onCreateView and unregistered in onDestroyView, passes this fragment to
 * DataManger.getpackages whenever a connection is detected. setupViewPager turns the public
 * packages field into pages, so packages must be filled before it is called. Pages are managed by
 * the child fragment manager set in init.
 */
package com.velleren.user.uniconcept.fragments;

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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.velleren.user.uniconcept.ConnectionDetection;
import com.velleren.user.uniconcept.DataManger;
import com.velleren.user.uniconcept.MainActivity;
import com.velleren.user.uniconcept.R;
import com.velleren.user.uniconcept.adapters.Tablayout_Adapter;
import com.velleren.user.uniconcept.pojos.Packages_model;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class Packages extends Fragment {


    AppCompatActivity activity1;

    Toolbar toolbar;

    public ViewPager vpPager;

    BroadcastReceiver broadCastReceiver;

    Context context;
    View view;
    FragmentManager fragmentManager;

    ConnectionDetection connectionDetection;
    String restoredText;
    Typeface m_typeFace;
    Typeface m_typeFace1;

    /**
     * Read by setupViewPager. It is never assigned in this class, so whoever calls setupViewPager
     * must set it first.
     */
    public ArrayList<Packages_model.Package_> packages;
    public TabLayout tabLayout;
    public Tablayout_Adapter tablayout_adapter;


    RelativeLayout bar;
    TextView title;
    ImageView back;

    public ImageView progress;

    public TextView message;

    public static Packages newInstance(String param1, String param2) {
        Packages fragment = new Packages();
        Bundle args = new Bundle();
        fragment.setArguments(args);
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
        view = inflater.inflate(R.layout.fragment_packages, container, false);
        init();
        SharedPreferences shared = activity1.getSharedPreferences(
                "pref", Context.MODE_PRIVATE);
        restoredText = (shared.getString("lang", ""));
        m_typeFace1 = Typeface.createFromAsset(activity1.getAssets(), "fonts/roboto-condensed.bold.ttf");

        if (restoredText.equals("ar")) {

            m_typeFace = Typeface.createFromAsset(activity1.getAssets(), "fonts/amaranth.regular.ttf");

        } else {
            m_typeFace = Typeface.createFromAsset(activity1.getAssets(), "fonts/roboto-condensed.regular.ttf");
        }

        toolbar = activity1.findViewById(R.id.toolbar);
        title = toolbar.getRootView().findViewById(R.id.title);
        title.setText(getResources().getString(R.string.packages));
        title.setTypeface(m_typeFace);
        back = toolbar.getRootView().findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity1.getSupportFragmentManager().popBackStack();
            }
        });
        bar.setVisibility(View.VISIBLE);
        MainActivity mainActivity = (MainActivity) activity1;
        mainActivity.select_icon("packages");
        // The onReceive context parameter shadows the field of the same name, and that broadcast
        // context is the one DataManger receives.
        broadCastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // Connectivity broadcasts arrive when a connection is lost as well as gained. This
                // check limits loading to moments when a connection exists, and each such
                // broadcast starts a fresh load.
                if (connectionDetection.isConnected()) {

                    new DataManger(context).getpackages(Packages.this);
                }

            }
        };
        // The receiver is registered on the activity and unregistered with the view in
        // onDestroyView.
        getActivity().registerReceiver(broadCastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // onTabSelected calls select on the tab that was just selected; unselected and reselected
        // events are ignored.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.select();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        return view;
    }


    private void init() {
        context = getContext();
        connectionDetection = new ConnectionDetection(context);
        activity1 = (AppCompatActivity) getActivity();
        // Uses the child fragment manager, because the pages are nested in this fragment and go
        // away with it.
        fragmentManager = getChildFragmentManager();
        bar = activity1.findViewById(R.id.bar);
        vpPager = view.findViewById(R.id.pager);
        message = view.findViewById(R.id.message);

        tabLayout = view.findViewById(R.id.tabDots);
        // The tabs are linked before any adapter exists; TabLayout fills them from the pager's
        // adapter once setupViewPager sets one.
        tabLayout.setupWithViewPager(vpPager);
        progress = view.findViewById(R.id.progressBar);

        Glide.with(context).load(R.drawable.giphy).into(progress);


    }


    /**
     * Builds a new adapter on each call, replacing the previous pages. Each Packages_tab receives
     * the package contents, name and price under the keys "package", "name" and "price", which
     * Packages_tab.onCreate reads back.
     */
    public void setupViewPager(ViewPager viewPager) {
        tablayout_adapter = new Tablayout_Adapter(fragmentManager, context);
        Packages_tab frag = null;

        // tabs are added in reverse order of the package list
        for (int i = packages.size() - 1; i > -1; i--) {

            // For a list [A, B, C], i runs 2, 1, 0, so the tabs appear as C, B, A. An empty list
            // skips the loop, and the pager gets an adapter with no pages.
            frag = new Packages_tab();
            Bundle args = new Bundle();
            args.putParcelableArrayList("package", packages.get(i).getPackage_contents());
            args.putString("name", packages.get(i).getPackage_name());
            args.putString("price", packages.get(i).getPrice());

            frag.setArguments(args);

            tablayout_adapter.addFrag(frag, packages.get(i).getPackage_name());


        }
        viewPager.setAdapter(tablayout_adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCreateView registers a new receiver each time a view is created, so this call must run
        // once per view to keep receivers from piling up across view recreations.
        getActivity().unregisterReceiver(broadCastReceiver);
    }
}
