/*
 * Lists notifications fetched from the server in the saved interface language. The sequence is
 * inflate, bind views in init, choose typefaces from the "lang" preference, then set up the
 * activity's shared toolbar. Only if a connection is detected does it call get_Notifications. That
 * method enqueues a Retrofit call whose callback hides the progress image and fills the
 * RecyclerView with a Notifications_Adapter.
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
import com.velleren.user.uniconcept.adapters.Notifications_Adapter;
import com.velleren.user.uniconcept.pojos.Notification_Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Notifications extends Fragment {


    AppCompatActivity activity1;

    Toolbar toolbar;

    Context context;
    View view;
    FragmentManager fragmentManager;

    ConnectionDetection connectionDetection;
    String restoredText;
    Typeface m_typeFace;
    Typeface m_typeFace1;

    public RecyclerView recyclerView;


    public ImageView progress;

    RelativeLayout bar;
    TextView title;
    ImageView back;


    public TextView message;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No argument values are read, so the fragment behaves the same however it is created.
        if (getArguments() != null) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // This screen inflates the fragment_authories layout; init expects it to contain views
        // with the ids message, recycler and progressBar.
        view = inflater.inflate(R.layout.fragment_authories, container, false);
        init();
        SharedPreferences shared = activity1.getSharedPreferences(
                "pref", Context.MODE_PRIVATE);
        // The stored code doubles as the language parameter of the request, so an empty default is
        // sent unchanged.
        restoredText = (shared.getString("lang", ""));
        m_typeFace1 = Typeface.createFromAsset(activity1.getAssets(), "fonts/roboto-condensed.bold.ttf");

        if (restoredText.equals("ar")) {

            m_typeFace = Typeface.createFromAsset(activity1.getAssets(), "fonts/amaranth.regular.ttf");

        } else {
            m_typeFace = Typeface.createFromAsset(activity1.getAssets(), "fonts/roboto-condensed.regular.ttf");
        }
        toolbar = activity1.findViewById(R.id.toolbar);
        // The toolbar title belongs to the activity and is overwritten with the notifications
        // label. The back button is made visible and pops the activity's back stack.
        title = toolbar.getRootView().findViewById(R.id.title);
        title.setText(getResources().getString(R.string.notifications));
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

        // Offline, the request is skipped and the list keeps no adapter.
        if (connectionDetection.isConnected()) {

            get_Notifications();
        }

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


        // Loads the drawable into the progress view once per view creation, before any request can
        // show it.
        Glide.with(context).load(R.drawable.giphy).into(progress);


    }

    /**
     * Makes the progress image visible, then enqueues the call and returns without waiting; each
     * callback path sets the image back to invisible.
     */
    public void get_Notifications() {

        progress.setVisibility(View.VISIBLE);

        Api_Service apiService =
                Config.getClient().create(Api_Service.class);

        Call<Notification_Response> call = apiService.get_Notifications(restoredText);


        call.enqueue(new Callback<Notification_Response>() {
            @Override
            public void onResponse(Call<Notification_Response> call, Response<Notification_Response> response) {
                progress.setVisibility(View.INVISIBLE);
                // A null body, which Retrofit gives for non-2xx statuses, shows nothing.
                Notification_Response responce = response.body();
                if (responce != null) {

                    if (responce.getSuccess() == 1) {

                        // Data is shown only when success equals 1 and the first product holds a
                        // non-empty notification list; any further product elements are ignored.
                        // For example, a response with success 0, or with one product whose list
                        // is empty, leaves the RecyclerView without an adapter.
                        if (responce != null && responce.getProduct() != null && responce.getProduct().size() > 0 && responce.getProduct().get(0).getNotifications() != null && responce.getProduct().get(0).getNotifications().size() > 0) {

                            Notifications_Adapter d = new Notifications_Adapter(context, responce.getProduct().get(0).getNotifications());
                            LinearLayoutManager llm = new LinearLayoutManager(context);
                            // A new layout manager, animator and adapter are set on every response
                            // that passes the checks, replacing any earlier ones.
                            recyclerView.setLayoutManager(llm);

                            recyclerView.setItemAnimator(new DefaultItemAnimator());

                            recyclerView.setAdapter(d);
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<Notification_Response> call, Throwable t) {
                // On failure, only the progress image changes.
                progress.setVisibility(View.INVISIBLE);
            }
        });
    }
}
