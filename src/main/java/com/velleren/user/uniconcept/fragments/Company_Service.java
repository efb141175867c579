/*
 * Shows one service of a company: a title, content text and an image. The company comes from the
 * "company" argument. onCreateView inflates the layout, init finds the views and fonts are picked
 * from the saved "lang" preference. When a company is present, its service supplies the texts and
 * the image.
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velleren.user.uniconcept.ConnectionDetection;
import com.velleren.user.uniconcept.R;
import com.velleren.user.uniconcept.pojos.Successful_Companies;

public class Company_Service extends Fragment {
    TextView title, content;
    Typeface m_typeFace, m_typeFace1;
    View view;
    String restoredText;
    ImageView image;
    Context context;
    FragmentManager fragmentManager;
    AppCompatActivity activity1;
    RelativeLayout bar;
    ConnectionDetection connectionDetection;
    Successful_Companies company;

    public Company_Service() {
    }

    /**
     * Stores the company in the arguments bundle so it is restored on re-creation; the key matches
     * the one read in onCreate.
     */
    public static Company_Service newInstance(Successful_Companies company) {
        Company_Service fragment = new Company_Service();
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
        view = inflater.inflate(R.layout.fragment_company_services, container, false);
        if (true) {
            // init must run first, since it assigns activity1 and the views used below.
            init();
            SharedPreferences preferences = this.getActivity().getSharedPreferences("pref", Context.MODE_PRIVATE);
            restoredText = preferences.getString("lang", "");
            m_typeFace1 = Typeface.createFromAsset(activity1.getAssets(),
                    "fonts/roboto-condensed.bold.ttf");
            // Only the exact value "ar" selects Amaranth for the content; a missing preference
            // gives "" and Roboto regular.
            if (restoredText.equals("ar")) {
                m_typeFace = Typeface.createFromAsset(activity1.getAssets(),
                        "fonts/amaranth.regular.ttf");
            } else {
                m_typeFace = Typeface.createFromAsset(activity1.getAssets(),
                        "fonts/roboto-condensed.regular.ttf");
            }

            content.setTypeface(m_typeFace);
            // The title alone gets the bold Roboto face, whatever the language.
            title.setTypeface(m_typeFace1);

            // A non-null company must also carry a non-null service, since getService is
            // dereferenced without a check.
            if (company != null) {
                content.setText(company.getService().getContent());
                title.setText(company.getService().getTitle());
                // Glide is called only when an image URL exists; the logo drawable shows while
                // loading and on error.
                if (company.getService().getImage() != null) {
                    Glide.with(context).load(company.getService().getImage()).apply(new RequestOptions().
                            error(R.drawable.logo).placeholder(R.drawable.logo)).into(image);
                }
            }


        }
        return view;
    }


    /**
     * Must run after inflation, since image, content and title are looked up in view.
     */
    private void init() {
        context = getContext();
        connectionDetection = new ConnectionDetection(context);
        activity1 = (AppCompatActivity) getActivity();
        fragmentManager = getChildFragmentManager();
        bar = (RelativeLayout) activity1.findViewById(R.id.bar);
        image = (ImageView) view.findViewById(R.id.image);
        content = (TextView) view.findViewById(R.id.content);
        title = (TextView) view.findViewById(R.id.title);

    }


}
