/*
 * Shows one start-up's details and turns its phone number, website and email into actions.
 * newInstance stores the Start_up object in the arguments under "start", onCreate reads it back,
 * and onCreateView binds views, fills each text field whose value is non-null and attaches click
 * listeners. A phone tap goes through isPermissionGranted: when CALL_PHONE is missing it requests
 * the permission with code 1, and onRequestPermissionsResult places the call once the permission
 * is granted. A website tap opens an ACTION_VIEW intent, and an email tap opens a chooser of mail
 * apps.
 */
package com.velleren.user.uniconcept.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velleren.user.uniconcept.ConnectionDetection;
import com.velleren.user.uniconcept.MainActivity;
import com.velleren.user.uniconcept.R;
import com.velleren.user.uniconcept.pojos.Start_up_Model;

public class Start_Up_Details extends Fragment {
    View view;
    Context context;
    AppCompatActivity activity;

    FragmentManager fragmentManager;

    Typeface m_typeFace;
    Typeface m_typeFaceBold;
    String restoredText;

    TextView title;
    /**
     * The fragment's own heading, showing the company name; it is separate from title, which is
     * the activity's toolbar title.
     */
    TextView title_;
    TextView email;
    TextView phone;
    TextView web;
    TextView name;


    ImageView phone_icon;
    ImageView email_icon;
    ImageView web_icon;

    RelativeLayout bar;
    /**
     * Set only in onCreate from the "start" argument. onCreateView uses it without a null check,
     * so the fragment must be built through newInstance.
     */
    Start_up_Model.Start_up start_up;
    ConnectionDetection connectionDetection;

    ImageView back;
    Toolbar toolbar;
    ImageView image;

    @SuppressLint("ValidFragment")
    public static Start_Up_Details newInstance(Start_up_Model.Start_up start_up) {
        Start_Up_Details fragment = new Start_Up_Details();
        Bundle bundle = new Bundle();
        // The model travels as a Serializable under the key "start", the same key onCreate reads.
        bundle.putSerializable("start", start_up);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Arguments survive fragment re-creation, so the model is restored from them instead
            // of living only in a field.
            start_up = (Start_up_Model.Start_up) getArguments().getSerializable("start");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_start__up__details, container, false);
        init();
        SharedPreferences prefs = activity.getSharedPreferences(
                "pref", Context.MODE_PRIVATE);
        restoredText = prefs.getString("lang", "");
        // "ar" uses Amaranth for both faces; any other value, including the empty default, uses
        // the Roboto Condensed regular and bold pair.
        if (restoredText.equals("ar")) {
            m_typeFace = Typeface.createFromAsset(activity.getAssets(), "fonts/amaranth.regular.ttf");
            m_typeFaceBold = Typeface.createFromAsset(activity.getAssets(), "fonts/amaranth.regular.ttf");

        } else {
            m_typeFace = Typeface.createFromAsset(activity.getAssets(), "fonts/roboto-condensed.regular.ttf");
            m_typeFaceBold = Typeface.createFromAsset(activity.getAssets(), "fonts/roboto-condensed.bold.ttf");

        }
        // title_ and name are fragment views bound in init, unlike the toolbar title looked up
        // below.
        title_.setTypeface(m_typeFaceBold);
        name.setTypeface(m_typeFace);

        toolbar = (Toolbar) activity.findViewById(R.id.toolbar);

        // This title lives in the activity's toolbar, hence the root-view lookup; it shows the
        // list heading, while the company name goes into title_.
        title = toolbar.getRootView().findViewById(R.id.title);
        title.setText(getResources().getString(R.string.start_up_list));
        title.setTypeface(m_typeFace);

        back = (ImageView) toolbar.getRootView().findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.getSupportFragmentManager().popBackStack();
            }
        });


        bar.setVisibility(View.VISIBLE);
        ((MainActivity) activity).select_icon("more");
        // Glide shows the logo drawable while the image loads and if loading fails. With no image
        // URL, the view keeps its layout default.
        if (start_up.getImage() != null) {
            Glide.with(context).load(start_up.getImage())
                    .apply(new RequestOptions()
                            .error(R.drawable.logo)
                            .placeholder(R.drawable.logo)).into(image);
        }
        // A null field leaves the matching view with whatever text the layout set.
        if (start_up.getCompany_name() != null) {
            title_.setText(start_up.getCompany_name());
        }
        if (start_up.getEmail() != null) {
            email.setText(start_up.getEmail());
        }
        if (start_up.getPhone() != null) {
            phone.setText(start_up.getPhone());
        }
        if (start_up.getWebsite() != null) {
            web.setText(start_up.getWebsite());
        }
        if (start_up.getActivity() != null) {
            name.setText(start_up.getActivity());
        }

        // The text view and the icon of each contact field share the same behaviour.
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When permission is missing, this returns false after asking for it, and the call
                // is placed later from onRequestPermissionsResult.
                if (isPermissionGranted()) {
                    call_action(start_up.getPhone());
                }
            }
        });
        phone_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isPermissionGranted()) {
                    call_action(start_up.getPhone());
                }
            }
        });
        web.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a website there is nothing to open, so the tap does nothing.
                if (start_up.getWebsite() == null) {
                    return;
                }
                // ACTION_VIEW lets the system choose an app that handles the URI.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(start_up.getWebsite()));
                startActivity(i);
            }
        });
        web_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (start_up.getWebsite() == null) {
                    return;
                }
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(start_up.getWebsite()));
                startActivity(i);
            }
        });
        email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The address is the scheme-specific part of a mailto URI. ACTION_SENDTO with
                // mailto restricts handlers to mail apps, and the chooser has no title. A start-up
                // without an address has nothing to write to.
                if (start_up.getEmail() == null) {
                    return;
                }
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", start_up.getEmail(), null));

                // The subject is set to an empty string, so the mail app opens with a blank
                // subject.
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                activity.startActivity(Intent.createChooser(emailIntent, null));
            }
        });
        // Same mail flow as tapping the email text.
        email_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (start_up.getEmail() == null) {
                    return;
                }
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", start_up.getEmail(), null));

                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                activity.startActivity(Intent.createChooser(emailIntent, null));
            }
        });
        return view;

    }
    /**
     * Returns true only when a call can be placed right now. A false result means the permission
     * dialog has already been requested.
     */
    public boolean isPermissionGranted() {
        // From API level 23 (M), CALL_PHONE is checked at run time on each tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                Log.v("TAG", "Permission is granted");
                return true;
            } else {
                Log.v("TAG", "Permission is revoked");
                // Fragment.requestPermissions delivers the answer to this fragment's
                // onRequestPermissionsResult with request code 1, which the switch there matches.
                requestPermissions(new String[]{android.Manifest.permission.CALL_PHONE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("TAG", "Permission is granted");
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An empty results array, for example after an interrupted request, counts as a
                // denial. Only index 0 is checked because CALL_PHONE is the only permission
                // requested.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Reads the number from start_up again, so the call goes to the number shown
                    // on screen.
                    call_action(start_up.getPhone());
                } else {
                    Toast.makeText(context, "Permission denied", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    void call_action(String phone) {
        // ACTION_CALL dials without a confirm step, which is why it needs CALL_PHONE; the stored
        // number is appended to "tel:" as it is.
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }


    private void init() {
        context = getContext();
        connectionDetection = new ConnectionDetection(context);
        activity = (AppCompatActivity) getActivity();
        fragmentManager = activity.getSupportFragmentManager();
        bar = (RelativeLayout) activity.findViewById(R.id.bar);

        // Both this view and the toolbar title use R.id.title; searching only this inflated layout
        // keeps the two apart.
        title_ = (TextView) view.findViewById(R.id.title);
        name = (TextView) view.findViewById(R.id.name);

        image = (ImageView) view.findViewById(R.id.image);
        email = (TextView) view.findViewById(R.id.email);
        phone = (TextView) view.findViewById(R.id.phone);
        web = (TextView) view.findViewById(R.id.web);


        email_icon = (ImageView) view.findViewById(R.id.mail);

        phone_icon = (ImageView) view.findViewById(R.id.phone_icon);

        web_icon = (ImageView) view.findViewById(R.id.web_icon);

    }

}
