/*
 * Shows a list of news items fetched from the server in the saved interface language, inside a
 * MainActivity that owns the toolbar and bottom bar. onCreateView inflates the layout and lets
 * init bind views and helpers. It then picks typefaces from the "lang" preference and sets up the
 * activity's shared toolbar. If a connection is detected it calls get_News, whose asynchronous
 * Retrofit callback hides the progress image and attaches a News_Adapter to the RecyclerView. The
 * language code read in onCreateView is also the value sent with the request, so it must be read
 * before get_News runs.
 */
package com.velleren.user.uniconcept.fragments;

import android.content.BroadcastReceiver;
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

public class News extends Fragment {


    /**
     * Host activity, set in init. The toolbar, back button and bottom bar looked up through it
     * belong to the activity, not to this fragment's layout.
     */
    AppCompatActivity activity1;

    Toolbar toolbar;

    BroadcastReceiver broadCastReceiver;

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

    public static News newInstance(String param1, String param2) {
        News fragment = new News();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout must be inflated before init, because init looks up the message, recycler and
        // progress views inside this view.
        view = inflater.inflate(R.layout.fragment_news, container, false);
        init();
        SharedPreferences shared = activity1.getSharedPreferences(
                "pref", Context.MODE_PRIVATE);
        // An empty string is the default when no language was saved, and it falls through to the
        // regular Roboto face below; only the exact code "ar" selects the Amaranth face.
        restoredText = (shared.getString("lang", ""));
        m_typeFace1 = Typeface.createFromAsset(activity1.getAssets(), "fonts/roboto-condensed.bold.ttf");

        if (restoredText.equals("ar")) {

            m_typeFace = Typeface.createFromAsset(activity1.getAssets(), "fonts/amaranth.regular.ttf");

        } else {
            m_typeFace = Typeface.createFromAsset(activity1.getAssets(), "fonts/roboto-condensed.regular.ttf");
        }
        toolbar = activity1.findViewById(R.id.toolbar);
        // The title and back views are searched from the activity's root view, so every fragment
        // shown in the activity edits the same widgets and must set its own text and visibility.
        title = toolbar.getRootView().findViewById(R.id.title);
        title.setText(getResources().getString(R.string.news));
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
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // MainActivity.
        MainActivity mainActivity = (MainActivity) activity1;
        mainActivity.select_icon("none");

        // When offline, no request is sent and the RecyclerView keeps no adapter.
        if (connectionDetection.isConnected()){

            get_News();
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


        // Glide loads the drawable resource into the progress ImageView, which get_News shows
        // while a request is running.
        Glide.with(context).load(R.drawable.giphy).into(progress);


    }

    /**
     * Enqueues the request and returns at once. The result arrives later in the callback, which
     * Retrofit runs on the main thread on Android, so views can be changed there. Both callback
     * paths hide the progress image.
     */
    public void get_News() {

        progress.setVisibility(View.VISIBLE);

        Api_Service apiService =
                Config.getClient().create(Api_Service.class);

        Call<News_Response> call = apiService.getNews(restoredText);


        call.enqueue(new Callback<News_Response>() {
            @Override
            public void onResponse(Call<News_Response> call, Response<News_Response> response) {
                progress.setVisibility(View.INVISIBLE);
                // body() is null when the HTTP status is not successful, so error responses stop
                // here with nothing shown.
                News_Response responce = response.body();
                if (responce != null) {

                    if (responce.getSuccess() == 1) {

                        // The adapter is built only when success equals 1, the product list has at
                        // least one element and that first element's news list is non-empty. If
                        // the server returned two products, only the news of index 0 would be
                        // listed.
                        if (responce != null && responce.getProduct() != null && responce.getProduct().size() > 0 && responce.getProduct().get(0).getNews() != null && responce.getProduct().get(0).getNews().size() > 0) {

                            News_Adapter d = new News_Adapter(context, responce.getProduct().get(0).getNews(), context.getResources().getString(R.string.news));
                            LinearLayoutManager llm = new LinearLayoutManager(context);
                            recyclerView.setLayoutManager(llm);

                            recyclerView.setItemAnimator(new DefaultItemAnimator());

                            recyclerView.setAdapter(d);
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<News_Response> call, Throwable t) {
                // Network and conversion failures only hide the progress image.
                progress.setVisibility(View.INVISIBLE);
            }
        });
    }
}
