/*
 * Shows the cooperating companies list fetched from the server in the user's language.
 * onCreateView calls init to bind views and the host activity, picks both typefaces from the saved
 * language, and takes over the activity's toolbar and back button. When a connection is detected
 * it calls get_Cooperations, which shows the progress image, requests the list and fills the
 * RecyclerView through a Cooperation_adapter. init must run before the fields it assigns are used.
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

import com.bumptech.glide.Glide;
import com.velleren.user.uniconcept.Api_Service;
import com.velleren.user.uniconcept.Config;
import com.velleren.user.uniconcept.ConnectionDetection;
import com.velleren.user.uniconcept.MainActivity;
import com.velleren.user.uniconcept.R;
import com.velleren.user.uniconcept.adapters.Cooperation_adapter;
import com.velleren.user.uniconcept.pojos.Cooperation_Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.content.Context.MODE_PRIVATE;

public class Co_Operations extends Fragment {


    AppCompatActivity activity1;
    Context context;
    ConnectionDetection connectionDetection;
    FragmentManager fragmentManager;
    /**
     * Language code from the "pref" preferences. It chooses the fonts and is sent to
     * get_Cooperation.
     */
    String restoredText;

    TextView message;
    public ImageView progress;
    RecyclerView recyclerView;


    Toolbar toolbar;
    TextView title;
    ImageView back;
    RelativeLayout bar;


    /**
     * m_typeFace is the regular font for the title and message; m_typeFace1 is chosen alongside it
     * by language.
     */
    Typeface m_typeFace, m_typeFace1;


    View view;

    public Co_Operations() {
        // Required empty public constructor
    }

    /**
     * Builds the fragment with an empty Bundle set as its arguments.
     */
    public static Co_Operations newInstance(String param1, String param2) {
        Co_Operations fragment = new Co_Operations();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_co__operations, container, false);
        // Must run first, since activity1, bar, message and progress are set there.
        init();
        SharedPreferences prefs = activity1.getSharedPreferences("pref", MODE_PRIVATE);
        restoredText = prefs.getString("lang", "");

        // In Arabic both typefaces are amaranth regular; otherwise m_typeFace1 is the bold
        // roboto-condensed face.
        if (restoredText.equals("ar")) {

            m_typeFace = Typeface.createFromAsset(activity1.getAssets(), "fonts/amaranth.regular.ttf");
            m_typeFace1 = Typeface.createFromAsset(activity1.getAssets(), "fonts/amaranth.regular.ttf");
        } else {
            m_typeFace = Typeface.createFromAsset(activity1.getAssets(), "fonts/roboto-condensed.regular.ttf");
            m_typeFace1 = Typeface.createFromAsset(activity1.getAssets(), "fonts/roboto-condensed.bold.ttf");
        }
        // The title and back button come from the activity's toolbar, and the title is replaced
        // with cooperating_companies.
        toolbar = (Toolbar) activity1.findViewById(R.id.toolbar);
        title = (TextView) toolbar.getRootView().findViewById(R.id.title);
        title.setText(getResources().getString(R.string.cooperating_companies));
        title.setTypeface(m_typeFace);
        back = (ImageView) toolbar.getRootView().findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        // Back pops the activity's back stack.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity1.getSupportFragmentManager().popBackStack();
            }
        });
        // The host must be a MainActivity for the select_icon cast.
        bar.setVisibility(View.VISIBLE);
        ((MainActivity) activity1).select_icon("none");
        // message gets the language font; it is bound in init after the Glide setup.
        message.setTypeface(m_typeFace);
        // No connection means no request and an empty list.
        if (connectionDetection.isConnected()) get_Cooperations();
        return view;
    }

    /**
     * context comes first because ConnectionDetection and Glide need it.
     */
    private void init() {
        context = getContext();
        connectionDetection = new ConnectionDetection(context);
        activity1 = (AppCompatActivity) getActivity();
        fragmentManager = activity1.getSupportFragmentManager();
        bar = activity1.findViewById(R.id.bar);
        recyclerView = view.findViewById(R.id.recycler);
        progress = view.findViewById(R.id.progressBar);
        Glide.with(context)
                .load(R.drawable.giphy)
                .into(progress);
        message = view.findViewById(R.id.message);
    }

    /**
     * Shows the progress image, then requests the companies in the saved language.
     */
    public void get_Cooperations() {
        progress.setVisibility(View.VISIBLE);
        Api_Service service = Config.getClient().create(Api_Service.class);
        Call<Cooperation_Response> call = service.get_Cooperation(restoredText);
        call.enqueue(new Callback<Cooperation_Response>() {
            @Override
            public void onResponse(Call<Cooperation_Response> call, Response<Cooperation_Response> response) {
                progress.setVisibility(View.INVISIBLE);
                Cooperation_Response r = response.body();
                // The adapter is set only for success 1 with a non-empty details list in product
                // 0; any other reply leaves the list empty.
                if (r != null
                        && r.getSuccess() == 1
                        && r != null
                        && r.getProduct() != null
                        && r.getProduct().size() > 0
                        && r.getProduct().get(0).getCooperating_companies_details() != null
                        && r.getProduct().get(0).getCooperating_companies_details().size() > 0
                ) {
                    // Only product 0's details are listed. The third argument is the same
                    // R.string.competent text that Authories uses as its title.
                    Cooperation_adapter cooperation_adapter = new Cooperation_adapter(context, r.getProduct().get(0).getCooperating_companies_details(), context.getResources().getString(R.string.competent));
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(cooperation_adapter);
                }
            }

            @Override
            public void onFailure(Call<Cooperation_Response> call, Throwable t) {
                // On failure only the progress image is hidden.
                progress.setVisibility(View.INVISIBLE);
            }
        });
    }



}
