/*
 * Shows a company's project count and a list of its projects. The company arrives through the
 * "company" argument. onCreateView inflates the layout, init finds the views and the font follows
 * the saved "lang" preference. The count label is then written, and when the company holds at
 * least one project, a RecyclerView is given a Projects_Adapters over that list.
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
import com.velleren.user.uniconcept.R;
import com.velleren.user.uniconcept.adapters.Projects_Adapters;
import com.velleren.user.uniconcept.pojos.Successful_Companies;

public class Company_Projects extends Fragment {

    TextView title, projects_number;
    Toolbar toolbar;
    Typeface m_typeFace, m_typeFace1;
    View view;
    String restoredText;
    ImageView back;
    Context context;
    FragmentManager fragmentManager;
    AppCompatActivity activity1;
    RelativeLayout bar;
    ConnectionDetection connectionDetection;
    Successful_Companies company;
    public RecyclerView recyclerView;

    public Company_Projects() {
    }


    /**
     * Stores the company in the arguments bundle under "company", the key onCreate reads, so it is
     * restored after re-creation.
     */
    public static Company_Projects newInstance(Successful_Companies company) {
        Company_Projects fragment = new Company_Projects();
        Bundle args = new Bundle();
        args.putParcelable("company", company);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            company = getArguments().getParcelable("company");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_company_projects, container, false);
        if (true) {
            // init must come first, since it sets activity1, used for the assets below, and the
            // views styled afterwards.
            init();
            SharedPreferences preferences = this.getActivity().getSharedPreferences("pref", Context.MODE_PRIVATE);
            restoredText = preferences.getString("lang", "");
            m_typeFace1 = Typeface.createFromAsset(activity1.getAssets(),
                    "fonts/roboto-condensed.bold.ttf");
            // Only "ar" picks Amaranth; a missing preference is "" and gives Roboto regular.
            if (restoredText.equals("ar")) {
                m_typeFace = Typeface.createFromAsset(activity1.getAssets(),
                        "fonts/amaranth.regular.ttf");
            } else {
                m_typeFace = Typeface.createFromAsset(activity1.getAssets(),
                        "fonts/roboto-condensed.regular.ttf");
            }

            projects_number.setTypeface(m_typeFace);

            if (company != null) {
                // The count comes from getProjects_number, not from the list size, so it can
                // differ from the number of rows shown. With a count of 3, the label is "(3 ",
                // then the project string resource, then ")".
                projects_number.setText("(" + company.getProjects_number() + " " + context.getResources().getString(R.string.project) + ")");

                // A null or empty list leaves the RecyclerView without a layout manager or
                // adapter, so it shows no rows.
                if (company.getProjects() != null && company.getProjects().size() > 0) {
                    Projects_Adapters projects_adapters = new Projects_Adapters(context, company.getProjects());
                    // LinearLayoutManager built with only a context lays items out as a vertical
                    // list.
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
                    recyclerView.setLayoutManager(mLayoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(projects_adapters);
                }
            }


        }
        return view;
    }


    /**
     * Requires view to be inflated first, because project_number and recycler are searched in it.
     */
    private void init() {
        context = getContext();
        connectionDetection = new ConnectionDetection(context);
        activity1 = (AppCompatActivity) getActivity();
        fragmentManager = getChildFragmentManager();
        bar = (RelativeLayout) activity1.findViewById(R.id.bar);
        projects_number = (TextView) view.findViewById(R.id.project_number);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);

    }
}
