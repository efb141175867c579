/*
 * Displays one news item passed in through its arguments: headline, body text, date and an
 * optional image. newInstance stores the item as a Serializable under "news" and the toolbar title
 * under "title". onCreate restores the item, and onCreateView binds it to the views found by init.
 * No network request is made here; Glide loads the image reference if one is present.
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
import com.velleren.user.uniconcept.ConnectionDetection;
import com.velleren.user.uniconcept.MainActivity;
import com.velleren.user.uniconcept.R;
import com.velleren.user.uniconcept.pojos.News_Response;

public class News_Details extends Fragment {


    AppCompatActivity activity1;

    Toolbar toolbar;


    Context context;
    View view;
    FragmentManager fragmentManager;

    ConnectionDetection connectionDetection;
    String restoredText;
    Typeface m_typeFace;
    Typeface m_typeFace1;

    TextView date, desc, title_;
    ImageView image;

    News_Response.News news_model;


    RelativeLayout bar;
    TextView title;
    ImageView back;


    /**
     * The item must implement Serializable to go into the Bundle. Keeping it as an argument lets
     * the fragment rebuild its content when the system recreates it.
     */
    public static News_Details newInstance(News_Response.News news, String title) {
        News_Details fragment = new News_Details();
        Bundle args = new Bundle();
        args.putSerializable("news", news);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The cast relies on the "news" key holding a News_Response.News object, as written by
            // newInstance.
            news_model = (News_Response.News) getArguments().getSerializable("news");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_news_details, container, false);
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
        // Unlike the list screens, the toolbar title here is not a fixed string resource but the
        // "title" argument chosen by the caller.
        title.setText(getArguments().getString("title"));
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
        mainActivity.select_icon("none");
        // With no item in the arguments, the inflated layout is returned without any content
        // filled in.
        if (news_model != null) {

            // The headline uses the bold Roboto face in every language, while the body and date
            // use the language-dependent face chosen above.
            title_.setTypeface(m_typeFace1);
            title_.setText(news_model.getTitle());

            desc.setTypeface(m_typeFace);
            desc.setText(news_model.getDesc());

            date.setTypeface(m_typeFace);
            date.setText(news_model.getDate());
            // A null image reference skips Glide entirely, leaving the ImageView as the layout
            // defines it.
            if (news_model.getImage() != null) {

                Glide.with(context).load(news_model.getImage()).into(image);
            }



        }
        return view;
    }


    private void init() {
        context = getContext();
        connectionDetection = new ConnectionDetection(context);
        activity1 = (AppCompatActivity) getActivity();
        fragmentManager = activity1.getSupportFragmentManager();
        bar = activity1.findViewById(R.id.bar);
        // The body text view has the id content. title_ and the toolbar title share the id title
        // but are found from different roots: this fragment's view here, and the activity's root
        // view in onCreateView.
        desc = view.findViewById(R.id.content);

        title_ = view.findViewById(R.id.title);

        date = view.findViewById(R.id.date);

        image = view.findViewById(R.id.image);

    }


}
