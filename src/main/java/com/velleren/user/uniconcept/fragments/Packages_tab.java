/*
 * One page of the packages pager: it lists the items of a single package together with the
 * package's name and price. onCreate unpacks the "package", "name" and "price" arguments written
 * by Packages.setupViewPager. onCreateView hands them to a Packages_Adapter on the RecyclerView
 * found by init. No network request is made; the page also rewrites the activity's toolbar title
 * and back button, as the parent screen does.
 */
package com.velleren.user.uniconcept.fragments;

import android.content.Context;
import android.content.SharedPreferences;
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleren.user.uniconcept.ConnectionDetection;
import com.velleren.user.uniconcept.MainActivity;
import com.velleren.user.uniconcept.R;
import com.velleren.user.uniconcept.adapters.Packages_Adapter;
import com.velleren.user.uniconcept.pojos.Packages_model;

import java.util.ArrayList;

public class Packages_tab extends Fragment {


    AppCompatActivity activity1;

    Toolbar toolbar;


    Context context;
    View view;
    FragmentManager fragmentManager;

    ConnectionDetection connectionDetection;
    String restoredText;
    Typeface m_typeFace;
    Typeface m_typeFace1;

    RecyclerView recyclerView;
    ArrayList<Packages_model.Package_content_model> package_;
    String name, price;


    RelativeLayout bar;
    TextView title;
    ImageView back;

    public static Packages_tab newInstance(String param1, String param2) {
        Packages_tab fragment = new Packages_tab();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The list holds the Parcelable elements that Packages stored. A missing key yields
            // null, which is passed on to the adapter as it is.
            package_ = getArguments().getParcelableArrayList("package");
            name = getArguments().getString("name");
            price = getArguments().getString("price");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // init must follow inflation, because it looks up the recycler inside this view.
        view = inflater.inflate(R.layout.fragment_packages_tab, container, false);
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
                // Pops the activity's back stack rather than the child manager the page belongs
                // to. This undoes the activity's last recorded transaction, not anything inside
                // the pager.
                activity1.getSupportFragmentManager().popBackStack();
            }
        });
        bar.setVisibility(View.VISIBLE);
        MainActivity mainActivity = (MainActivity) activity1;
        // Passes select_icon the same "packages" value that the parent Packages fragment uses.
        mainActivity.select_icon("packages");

        // The name and price strings are given once for the whole list, next to the package's item
        // list.
        Packages_Adapter d = new Packages_Adapter(context, package_,name,price);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(llm);

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setAdapter(d);
        return view;
    }


    private void init() {
        context = getContext();
        connectionDetection = new ConnectionDetection(context);
        activity1 = (AppCompatActivity) getActivity();
        fragmentManager = getChildFragmentManager();
        bar = activity1.findViewById(R.id.bar);

        recyclerView=view.findViewById(R.id.recycler);

    }



}
