/*
 * Builds the home screen: onCreateView inflates the layout, runs init to bind views, picks fonts
 * from the saved "lang" preference, resets the activity's shared toolbar for this screen, and
 * fills a horizontal list with three fixed section entries. Network data is not loaded here
 * directly. A connectivity receiver is built in onCreateView, registered in onResume and
 * unregistered in onStop. Whenever it fires while a network is up, it hands this fragment to
 * DataManger.getHome. The public view fields and setupViewPager are what code holding the fragment
 * can reach. onCreateView must run before onResume, because the receiver that onResume registers
 * is created there.
 */
package com.velleren.user.uniconcept.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.velleren.user.uniconcept.ConnectionDetection;
import com.velleren.user.uniconcept.DataManger;
import com.velleren.user.uniconcept.MainActivity;
import com.velleren.user.uniconcept.R;
import com.velleren.user.uniconcept.adapters.Meat_Chick_Tab_Adapter;
import com.velleren.user.uniconcept.adapters.Sections_Adapter;
import com.velleren.user.uniconcept.pojos.SliderModel;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;

public class Home extends Fragment {
    ImageView back;
    Context context;
    ConnectionDetection connectionDetection;
    TextView title;
    Toolbar toolbar;
    View view;
    RelativeLayout bar;
    BroadcastReceiver broadCastReceiver;
    /**
     * These views are public, so code handed this fragment, as getHome is with Home.this, can
     * reach them; init binds each one.
     */
    public RecyclerView recycler_sections;
    ScrollView scrollView;
    public  RecyclerView recyclerView_about;

    public  RecyclerView recyclerView_successful,recyclerView_services,recyclerView_high_quality;
    public TextView successful_txt,services_txt,about_txt , high_quality_txt;
    public ImageView progress;
    public SliderView slider ;
    Typeface m_typeFace, m_typeFace1;
    /**
     * Language code read from the "pref" store. "ar" selects the Arabic font and a reversed list;
     * any other value, including the "" default, selects the condensed fonts.
     */
    String restoredText;
    AppCompatActivity activity1;
    FragmentManager fragmentManager;
    ArrayList<SliderModel.Slider> sections;
    Meat_Chick_Tab_Adapter meat_chick_tab_adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers the receiver built in onCreateView, which has always run by the time a
        // fragment resumes. The filter is the connectivity-change broadcast, so getHome is called
        // each time the network state is reported while connected.
        getActivity().registerReceiver(broadCastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);
        // init must come first: it needs the view inflated on the line above, and it sets
        // activity1 and context, which everything after it uses.
        init();
        SharedPreferences prefs = activity1.getSharedPreferences("pref", Context.MODE_PRIVATE);
        restoredText = prefs.getString("lang", "");

        // Arabic uses one regular face for both body and heading text; other languages get
        // condensed regular for m_typeFace and condensed bold for m_typeFace1.
        if (restoredText.equals("ar")) {
            m_typeFace = Typeface.createFromAsset(activity1.getAssets(), "fonts/amaranth.regular.ttf");
            m_typeFace1 = Typeface.createFromAsset(activity1.getAssets(), "fonts/amaranth.regular.ttf");

        } else {
            m_typeFace = Typeface.createFromAsset(activity1.getAssets(), "fonts/roboto-condensed.regular.ttf");
            m_typeFace1 = Typeface.createFromAsset(activity1.getAssets(), "fonts/roboto-condensed.bold.ttf");

        }

        // The toolbar belongs to the activity and is shared by every fragment, so each screen
        // rewrites its title, back button and bar state; here back pops the activity's back stack
        // and the bottom icon marked is "home".
        toolbar = activity1.findViewById(R.id.toolbar);
        title = toolbar.getRootView().findViewById(R.id.title);
        title.setText(getResources().getString(R.string.home));
        title.setTypeface(m_typeFace);

        back = toolbar.getRootView().findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity1.getSupportFragmentManager().popBackStack();
            }
        });
        bar = toolbar.getRootView().findViewById(R.id.bar);
        bar.setVisibility(View.VISIBLE);
        ((MainActivity) activity1).select_icon("home");

        // These calls give the headings their face, because init runs before the faces above are
        // chosen.
        services_txt.setTypeface(m_typeFace1);
        about_txt.setTypeface(m_typeFace1);
        successful_txt.setTypeface(m_typeFace1);
        high_quality_txt.setTypeface(m_typeFace1);

        // The receiver is only a trigger: it ignores the intent's extras and asks
        // ConnectionDetection whether a network is up, then passes this fragment to getHome on a
        // new DataManger built with the receiver's context.
        broadCastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (connectionDetection.isConnected()) {
                    DataManger dataManger = new DataManger(context);
                    dataManger.getHome(Home.this);
                }
            }
        };

        sections = new ArrayList<>();

        // Each entry gets an id string, a drawable and a localized label. List order is display
        // order, so under "ar" the reversed layout puts meeting at the right end and consulting at
        // the left.
        SliderModel.Slider meet = new SliderModel.Slider("1", AppCompatResources.getDrawable(context, R.drawable.meeting_home), context. getResources().getString(R.string.reserv_meeting_room));
        SliderModel.Slider train = new SliderModel.Slider("2", AppCompatResources.getDrawable(context, R.drawable.training_home), context. getResources().getString(R.string.reserv_train));
        SliderModel.Slider consult = new SliderModel.Slider("3", AppCompatResources.getDrawable(context, R.drawable.consulting), context. getResources().getString(R.string.consulting));

        sections.add(meet);
        sections.add(train);
        sections.add(consult);

        Sections_Adapter sections_adapter = new Sections_Adapter(context, sections);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        if (restoredText.equals("ar")) {
            linearLayoutManager.setReverseLayout(true);
        }

        recycler_sections.setLayoutManager(linearLayoutManager);
        recycler_sections.hasFixedSize();
        recycler_sections.setAdapter(sections_adapter);





        // When the list is fully on screen (its global visible rectangle is as wide as the view),
        // focus moves to the first completely visible item. If no item is complete,
        // findFirstCompletelyVisibleItemPosition gives -1, and Math.abs turns that into 1, so the
        // second item is asked for instead.
        recycler_sections.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Rect myRect = new Rect();
                if (recycler_sections.getGlobalVisibleRect(myRect)) {
                    if (recycler_sections.getWidth() == myRect.width()) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recycler_sections.getLayoutManager();
                        int position = Math.abs(layoutManager.findFirstCompletelyVisibleItemPosition());
                        layoutManager.findViewByPosition(position).requestFocus();
                    }
                }

            }
        });
        // Any vertical scroll of the page drops that focus again.
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                recycler_sections.clearFocus();
            }
        });

        return view;
    }

    /**
     * Binds views from the inflated view and caches the context, the activity and its fragment
     * manager, so it must run after inflation and before anything that reads these fields. It also
     * starts Glide playing the giphy drawable in the progress image.
     */
    private void init() {
        context = getContext();
        connectionDetection = new ConnectionDetection(context);
        activity1 = (AppCompatActivity) getActivity();
        fragmentManager = activity1.getSupportFragmentManager();
        bar = activity1.findViewById(R.id.bar);
        recycler_sections = view.findViewById(R.id.recycler_sections);
        scrollView = view.findViewById(R.id.scrollView);
        successful_txt = view.findViewById(R.id.successful_txt);
        recyclerView_successful = view.findViewById(R.id.recycler_successful);
        recyclerView_about = view.findViewById(R.id.recycler_about);
        recyclerView_services = view.findViewById(R.id.recycler_services);
        services_txt = view.findViewById(R.id.services_txt);
        recyclerView_high_quality = view.findViewById(R.id.recycler_high_quality);
        high_quality_txt = view.findViewById(R.id.high_quality_txt);
        slider = view.findViewById(R.id.imageSlider);
        about_txt = view.findViewById(R.id.about_txt);
        about_txt.setTypeface(m_typeFace1);
        services_txt.setTypeface(m_typeFace1);
        successful_txt.setTypeface(m_typeFace1);
        high_quality_txt.setTypeface(m_typeFace1);


        progress = view.findViewById(R.id.progressBar);
        Glide.with(context).load(R.drawable.giphy)
                .into(progress);

    }

    @Override
    public void onStop() {
        super.onStop();
        // Undoes the onResume registration, so broadcasts stop arriving while the screen is
        // stopped.
        activity1.unregisterReceiver(broadCastReceiver);


    }

    /**
     * Builds one Dish_photos page per slider entry, passing each entry's image under "image_link"
     * with an empty tab title, then installs the adapter. The child fragment manager ties the
     * pages to this fragment; a list of 3 entries gives 3 pages in the same order.
     */
    public void setupViewPager(ViewPager viewPager, ArrayList<SliderModel.Slider> result) {
        meat_chick_tab_adapter = new Meat_Chick_Tab_Adapter(getChildFragmentManager(), context);

        for (int i = 0; i < result.size(); i++) {
            Dish_photos dish_photos = new Dish_photos();
            Bundle bundle = new Bundle();
            bundle.putString("image_link", result.get(i).getImage());
            dish_photos.setArguments(bundle);
            meat_chick_tab_adapter.addFrag(dish_photos, "");

        }

        viewPager.setAdapter(meat_chick_tab_adapter);
    }
}
