/*
 * Shows one service's image, title and content, taken from the Services object that newInstance
 * stores as a serializable argument under "service". onCreate reads it back, and onCreateView
 * inflates the layout, picks fonts by the saved language, sets the shared toolbar's title and back
 * button, and fills the views. The fragment must be built through newInstance, since onCreateView
 * reads service without a null check. No network request is made; everything shown comes from the
 * argument.
 */
package com.velleren.user.uniconcept.fragments;

import android.content.Context;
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
import com.velleren.user.uniconcept.MainActivity;
import com.velleren.user.uniconcept.R;
import com.velleren.user.uniconcept.pojos.Services_Model;

public class Service_Details extends Fragment {

    public static Service_Details newInstance(Services_Model.Services service) {
        Service_Details fragment = new Service_Details();
        Bundle args = new Bundle();
        // Arguments are kept when the fragment is recreated, so service is restored after a
        // configuration change.
        args.putSerializable("service", service);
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
    RelativeLayout bar;
    ImageView image;
    Services_Model.Services service;
    TextView title_, name;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment made with the no-argument constructor has null arguments and leaves service
        // null.
        if (getArguments() != null) {
            service = (Services_Model.Services) getArguments().getSerializable("service");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_service__details, container, false);
        init();
        restoredText = activity1.getSharedPreferences("pref", Context.MODE_PRIVATE).getString("lang", "");

        // In Arabic both faces come from the same Amaranth file, so the title is not bold;
        // otherwise the title gets bold Roboto and the body regular Roboto, which is also the case
        // for the unset default "".
        if (restoredText.equals("ar")) {
            m_typeFace = Typeface.createFromAsset(activity1.getAssets(), "fonts/amaranth.regular.ttf");
            m_typeFace1 = Typeface.createFromAsset(activity1.getAssets(), "fonts/amaranth.regular.ttf");

        } else {
            m_typeFace = Typeface.createFromAsset(activity1.getAssets(), "fonts/roboto-condensed.regular.ttf");
            m_typeFace1 = Typeface.createFromAsset(activity1.getAssets(),
                    "fonts/roboto-condensed.bold.ttf");
        }
        title_.setTypeface(m_typeFace1);
        name.setTypeface(m_typeFace);
        toolbar =  activity1.findViewById(R.id.toolbar);
        // getRootView reaches the window's root, so the title and back views are found anywhere in
        // the activity layout.
        title =  toolbar.getRootView().findViewById(R.id.title);
        title.setText(getResources().getString(R.string.services));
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
        // "services" to select_icon.
        bar.setVisibility(View.VISIBLE);
        ((MainActivity) activity1).select_icon("services");

        // Each field is set only when present; a null image leaves the layout's own image, while
        // Glide shows the logo during loading and if loading fails.
        if (service.getImage() != null)
        Glide.with(context).load(service.getImage())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.logo)
                        .error(R.drawable.logo)).into(image);
        if (service.getTitle() != null)
        title_.setText(service.getTitle());
        if (service.getContent() != null)
        name.setText(service.getContent());


        return view;
    }


    /**
     * Fills the shared fields; onCreateView calls it right after inflation because the
     * findViewById calls on view need view set.
     */
    private void init() {
        context = getContext();
        connectionDetection = new ConnectionDetection(context);
        activity1 = (AppCompatActivity) getActivity();
        fragmentManager = activity1.getSupportFragmentManager();
        bar = activity1.findViewById(R.id.bar);

        title_ = view.findViewById(R.id.title);
        name = view.findViewById(R.id.name);
        image = view.findViewById(R.id.image);
    }
}
