/*
 * Shows the contact number, email and phone of one company. newInstance stores the company in the
 * arguments bundle under "company", and onCreate reads it back. onCreateView inflates the layout,
 * calls init to look up the views, picks a font from the saved "lang" preference and fills the
 * three text views. When no company was passed, the views keep whatever text the layout gives
 * them.
 */
package com.velleren.user.uniconcept.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.velleren.user.uniconcept.ConnectionDetection;
import com.velleren.user.uniconcept.R;
import com.velleren.user.uniconcept.pojos.Successful_Companies;

public class Company_Contacts extends Fragment {
    FragmentManager fragmentManager;
    View view;
    TextView number, phone, email;
    Successful_Companies company;
    Typeface m_typeFace, m_typeFace1;
    ConnectionDetection connectionDetection;
    Context context;
    RelativeLayout bar;
    String restoredText;
    AppCompatActivity activity1;

    public Company_Contacts() {
    }

    /**
     * Passes the company through the arguments bundle so it is restored when the fragment is
     * re-created; the key must match the one read in onCreate.
     */
    public static Company_Contacts newInstance(Successful_Companies company) {
        Company_Contacts fragment = new Company_Contacts();
        Bundle args = new Bundle();
        args.putParcelable("company", company);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the bare constructor, and company
        // then stays null.
        if (getArguments() != null) {
            company = getArguments().getParcelable("company");

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_company_contacts, container, false);
        if (true) {
            // init has to come first, because it sets activity1, used for the asset manager just
            // below, and the text views styled further down.
            init();
            SharedPreferences preferences = this.getActivity().getSharedPreferences("pref", Context.MODE_PRIVATE);
            // A missing preference yields "", which falls through to Roboto regular; only the
            // exact value "ar" selects Amaranth.
            restoredText = preferences.getString("lang", "");
            m_typeFace1 = Typeface.createFromAsset(activity1.getAssets(),
                    "fonts/roboto-condensed.bold.ttf");
            if (restoredText.equals("ar")) {
                m_typeFace = Typeface.createFromAsset(activity1.getAssets(),
                        "fonts/amaranth.regular.ttf");
            } else {
                m_typeFace = Typeface.createFromAsset(activity1.getAssets(),
                        "fonts/roboto-condensed.regular.ttf");
            }
            phone.setTypeface(m_typeFace);
            email.setTypeface(m_typeFace);
            number.setTypeface(m_typeFace);

            // With no company, the fonts are applied but no text is set.
            if(company!=null){
                number.setText(company.getCompany_number());
                email.setText(company.getCompany_email());
                phone.setText(company.getCompany_phone());
            }



        }
        return view;
    }


    /**
     * Must run after inflation, since the text views are searched in view; bar is searched in the
     * host activity's layout instead.
     */
    private void init() {
        context = getContext();
        connectionDetection = new ConnectionDetection(context);
        activity1 = (AppCompatActivity) getActivity();
        fragmentManager = getChildFragmentManager();
        bar = (RelativeLayout) activity1.findViewById(R.id.bar);
        phone = (TextView) view.findViewById(R.id.phone);
        number = (TextView) view.findViewById(R.id.number);
        email = (TextView) view.findViewById(R.id.email);
    }


}
