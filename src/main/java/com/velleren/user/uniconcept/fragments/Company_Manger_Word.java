/*
 * Shows a company's "word" text and a person image as one page of the company details tabs. The
 * company comes from the "company" argument. onCreateView inflates the layout, init finds the
 * views and a font is chosen from the saved "lang" preference. The text and image are filled only
 * when a company was passed.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velleren.user.uniconcept.ConnectionDetection;
import com.velleren.user.uniconcept.R;
import com.velleren.user.uniconcept.pojos.Successful_Companies;

public class Company_Manger_Word extends Fragment {

    TextView title, word;
    Toolbar toolbar;
    Typeface m_typeFace, m_typeFace1;

    String restoredText;
    View view;
    FragmentManager fragmentManager;
    AppCompatActivity activity1;
    RelativeLayout bar;
    ConnectionDetection connectionDetection;
    ImageView back, manger_image;
    Context context;
    Successful_Companies company;


    public Company_Manger_Word() {
    }

    /**
     * Keeps the company in the arguments bundle so it is restored when the fragment is re-created;
     * onCreate reads the same key.
     */
    public static Company_Manger_Word newInstance(Successful_Companies company) {
        Company_Manger_Word fragment = new Company_Manger_Word();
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
        view = inflater.inflate(R.layout.fragment_manger_word, container, false);
        if (true) {
            // Must come before the font lines, which read assets through activity1, set in init.
            init();
            SharedPreferences preferences = this.getActivity().getSharedPreferences("pref", Context.MODE_PRIVATE);
            restoredText = preferences.getString("lang", "");
            m_typeFace1 = Typeface.createFromAsset(activity1.getAssets(),
                    "fonts/roboto-condensed.bold.ttf");
            // Only the exact value "ar" picks Amaranth; a missing preference gives "" and so
            // Roboto regular.
            if (restoredText.equals("ar")) {
                m_typeFace = Typeface.createFromAsset(activity1.getAssets(),
                        "fonts/amaranth.regular.ttf");
            } else {
                m_typeFace = Typeface.createFromAsset(activity1.getAssets(),
                        "fonts/roboto-condensed.regular.ttf");
            }

            word.setTypeface(m_typeFace);

            // Without a company, the text view only gets the font and the image view keeps its
            // layout content.
            if (company != null) {
                word.setText(company.getWord());

                // Without an image URL no load is started. With one, Glide shows the logo drawable
                // while loading and if the load fails.
                if (company.getPerson_image() != null) {
                    Glide.with(context).load(company.getPerson_image()).apply(new RequestOptions()
                            .error(R.drawable.logo).placeholder(R.drawable.logo)).into(manger_image);
                }
            }


        }
        return view;
    }


    /**
     * Requires view to be inflated already, since manger_image and word are searched in it.
     */
    private void init() {
        context = getContext();
        connectionDetection = new ConnectionDetection(context);
        activity1 = (AppCompatActivity) getActivity();
        fragmentManager = getChildFragmentManager();
        bar = (RelativeLayout) activity1.findViewById(R.id.bar);
        manger_image = (ImageView) view.findViewById(R.id.manger_image);
        word = (TextView) view.findViewById(R.id.word);

    }
}
