/*
 * Shows the competent-authorities list fetched from the server in the user's language.
 * onCreateView calls init to bind views, picks a typeface from the saved language, and takes over
 * the activity's toolbar and back button. When a connection is detected it calls get_News, which
 * fills the RecyclerView through a News_Adapter. init must run before anything else uses
 * activity1, bar or progress.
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
import com.velleren.user.uniconcept.adapters.News_Adapter;
import com.velleren.user.uniconcept.pojos.News_Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.content.Context.MODE_PRIVATE;

public class Authories extends Fragment {

    AppCompatActivity activity1;
    Context context;
    ConnectionDetection connectionDetection;
    FragmentManager fragmentManager;
    /**
     * Language code from the "pref" preferences. "ar" picks the amaranth font, and the code is
     * sent to get_compete_Authorities.
     */
    String restoredText;
    public TextView message;

    public RecyclerView recyclerView;
    /**
     * Animated progress image, loaded by Glide in init and hidden once the request ends.
     */
    public ImageView progress;
    Toolbar toolbar;
    TextView title;
    ImageView back;
    RelativeLayout bar;


    Typeface m_typeFace, m_typeFace1;


    View view;

    public Authories() {
        // Required empty public constructor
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
        view = inflater.inflate(R.layout.fragment_authories, container, false);
        // Runs first because activity1, bar and progress are assigned there.
        init();
        SharedPreferences prefs = activity1.getSharedPreferences("pref", MODE_PRIVATE);
        restoredText = prefs.getString("lang", "");
        m_typeFace1 = Typeface.createFromAsset(activity1.getAssets(), "fonts/roboto-condensed.bold.ttf");
        if (restoredText.equals("ar")) {

            m_typeFace = Typeface.createFromAsset(activity1.getAssets(), "fonts/amaranth.regular.ttf");
        } else {
            m_typeFace = Typeface.createFromAsset(activity1.getAssets(), "fonts/roboto-condensed.regular.ttf");
        }
        // The toolbar views live in the activity layout, so they are looked up there; the title is
        // set to the competent string.
        toolbar = (Toolbar) activity1.findViewById(R.id.toolbar);
        title = (TextView) toolbar.getRootView().findViewById(R.id.title);
        title.setText(getResources().getString(R.string.competent));
        title.setTypeface(m_typeFace);
        back = (ImageView) toolbar.getRootView().findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        // Back pops the activity's back stack to return to the previous screen.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity1.getSupportFragmentManager().popBackStack();
            }
        });
        // select_icon is called with "none", and the host must be a MainActivity for the cast to
        // succeed.
        bar.setVisibility(View.VISIBLE);
        ((MainActivity) activity1).select_icon("none");
        // With no connection no request is made and the list stays empty.
        if (connectionDetection.isConnected()) get_News();

        return view;
    }

    private void init() {
        context = getContext();
        connectionDetection = new ConnectionDetection(context);
        activity1 = (AppCompatActivity) getActivity();
        fragmentManager = activity1.getSupportFragmentManager();
        bar = activity1.findViewById(R.id.bar);
        message = view.findViewById(R.id.message);
        recyclerView = view.findViewById(R.id.recycler);
        progress = view.findViewById(R.id.progressBar);
        Glide.with(context)
                .load(R.drawable.giphy)
                .into(progress);
    }

    /**
     * Shows the progress image, then asks for the authorities list in the saved language.
     */
    public void get_News() {
        progress.setVisibility(View.VISIBLE);
        Api_Service service = Config.getClient().create(Api_Service.class);
        Call<News_Response> call = service.get_compete_Authorities(restoredText);
        call.enqueue(new Callback<News_Response>() {
            @Override
            public void onResponse(Call<News_Response> call, Response<News_Response> response) {
                progress.setVisibility(View.INVISIBLE);
                News_Response r = response.body();
                // The list is filled only when success is 1, the first product exists and its
                // competent_authorities list has at least one entry; any other reply just leaves
                // the list empty.
                if (r != null
                        && r.getSuccess() == 1
                        && r != null
                        && r.getProduct() != null
                        && r.getProduct().size() > 0
                        && r.getProduct().get(0).getCompetent_authorities() != null
                        && r.getProduct().get(0).getCompetent_authorities().size() > 0
                ) {
                    // Only product 0's authorities are shown. The competent string is also passed
                    // to the adapter.
                    News_Adapter news_adapter = new News_Adapter(context, r.getProduct().get(0).getCompetent_authorities(), context.getResources().getString(R.string.competent));
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(news_adapter);
                }
            }

            @Override
            public void onFailure(Call<News_Response> call, Throwable t) {
                // Failures only hide the progress image; nothing is shown to the user.
                progress.setVisibility(View.INVISIBLE);
            }
        });

    }

}
