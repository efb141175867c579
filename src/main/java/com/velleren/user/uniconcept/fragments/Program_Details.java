/*
 * Shows one program's image, title and content, taken from the Program object that newInstance
 * stores as a serializable argument under "program". onCreate reads it back, and onCreateView
 * inflates the layout, styles the texts by the saved language, sets the shared toolbar's title and
 * back button, and fills the views. The fragment must be built through newInstance, since
 * onCreateView reads program without a null check. No network request is made; all shown data
 * comes from the argument.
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
import com.velleren.user.uniconcept.pojos.Programs_Model;

public class Program_Details extends Fragment {

    public static Program_Details newInstance(Programs_Model.Program program) {
        Program_Details fragment = new Program_Details();
        Bundle args = new Bundle();
        // Arguments are kept across the fragment being recreated, so program is restored after a
        // configuration change.
        args.putSerializable("program", program);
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
    Programs_Model.Program program;
    TextView title_, name;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment made with the no-argument constructor has null arguments and leaves program
        // null.
        if (getArguments() != null) {
            program = (Programs_Model.Program) getArguments().getSerializable("program");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_program__details, container, false);
        init();
        restoredText = activity1.getSharedPreferences("pref", Context.MODE_PRIVATE).getString("lang", "");

        // The title always uses the bold Roboto face, even in Arabic, while the body text switches
        // to Amaranth when the language is "ar"; an unset preference gives "" and so Roboto.
        m_typeFace1 = Typeface.createFromAsset(activity1.getAssets(),
                "fonts/roboto-condensed.bold.ttf");
        if (restoredText.equals("ar")) {
            m_typeFace = Typeface.createFromAsset(activity1.getAssets(), "fonts/amaranth.regular.ttf");

        } else {
            m_typeFace = Typeface.createFromAsset(activity1.getAssets(), "fonts/roboto-condensed.regular.ttf");
        }
        title_.setTypeface(m_typeFace1);
        name.setTypeface(m_typeFace);
        toolbar =  activity1.findViewById(R.id.toolbar);
        // getRootView reaches the window's root, so the title and back views are found anywhere in
        // the activity layout.
        title =  toolbar.getRootView().findViewById(R.id.title);
        title.setText(getResources().getString(R.string.programs));
        title.setTypeface(m_typeFace);

        back =  toolbar.getRootView().findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity1.getSupportFragmentManager().popBackStack();
            }
        });
        // The host must be a MainActivity or the cast throws; it passes the same "programs" key as
        // the list screen.
        bar.setVisibility(View.VISIBLE);
        ((MainActivity) activity1).select_icon("programs");

        // Each field is set only when present; a null image leaves the layout's own image, while
        // Glide shows the logo during loading and if loading fails.
        if (program.getImage() != null)
        Glide.with(context).load(program.getImage())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.logo)
                        .error(R.drawable.logo)).into(image);
        if (program.getTitle() != null)
        title_.setText(program.getTitle());
        if (program.getContent() != null)
        name.setText(program.getContent());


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
