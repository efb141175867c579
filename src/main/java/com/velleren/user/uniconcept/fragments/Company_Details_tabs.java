/*
 * Shows a company's detail screen: a header with name and logo, and a tab pager whose pages depend
 * on type. onCreate reads the company and type from the arguments. onCreateView sets up the host
 * activity's toolbar, back button and bottom bar, then, if a connection is present,
 * get_Company_Details_By_Id asks the server for the full company by id and language. Only a
 * successful reply replaces company with the server's copy and calls setupViewPager, so each child
 * page receives the fetched company, not the one passed in. Without a connection no request is
 * made and no tabs are added.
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
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velleren.user.uniconcept.Api_Service;
import com.velleren.user.uniconcept.Config;
import com.velleren.user.uniconcept.ConnectionDetection;
import com.velleren.user.uniconcept.MainActivity;
import com.velleren.user.uniconcept.R;
import com.velleren.user.uniconcept.adapters.Tablayout_Adapter;
import com.velleren.user.uniconcept.pojos.Successful_Companies;
import com.velleren.user.uniconcept.pojos.Successful_Companies_Response;
import com.google.android.material.tabs.TabLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Company_Details_tabs extends Fragment {
    TextView title, name;
    Toolbar toolbar;
    Typeface m_typeFace, m_typeFace1;
    View view;
    String restoredText, type;
    ImageView back, image;
    Context context;
    FragmentManager fragmentManager;
    AppCompatActivity activity1;
    RelativeLayout bar;
    ConnectionDetection connectionDetection;
    Successful_Companies company;
    public TabLayout tabLayout;
    public ViewPager vpPager;
    public ImageView progress;
    FragmentManager fragmentManager2;

    public Company_Details_tabs() {
    }

    /**
     * type is stored under the same key. setupViewPager compares it with "1" to choose the tab set.
     */
    public static Company_Details_tabs newInstance(Successful_Companies company, String type) {
        Company_Details_tabs fragment = new Company_Details_tabs();
        Bundle args = new Bundle();
        args.putParcelable("company", company);
        args.putString("type", type);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            company = getArguments().getParcelable("company");
            type = getArguments().getString("type");

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_company_details_tabs, container, false);
        if (true) {
            // init runs first because it assigns activity1, connectionDetection, progress and the
            // tab views that the rest of this method uses.
            init();
            SharedPreferences preferences = this.getActivity().getSharedPreferences("pref", Context.MODE_PRIVATE);
            restoredText = preferences.getString("lang", "");
            m_typeFace1 = Typeface.createFromAsset(activity1.getAssets(),
                    "fonts/roboto-condensed.bold.ttf");
            if (restoredText.equals("ar")) {
                m_typeFace = Typeface.createFromAsset(activity1.getAssets(),
                        "fonts/amaranth.regular.ttf");
            } else {
                m_typeFace = Typeface.createFromAsset(activity1.getAssets(),
                        "fonts/roboto-condensed.regular.ttf");
            }
            // The toolbar, its title and its back icon belong to the host activity's layout, so
            // they are looked up through the activity rather than this fragment's view.
            toolbar = (Toolbar) activity1.findViewById(R.id.toolbar);
            title = toolbar.getRootView().findViewById(R.id.title);
            title.setText(getResources().getString(R.string.company_details));
            title.setTypeface(m_typeFace);
            back = (ImageView) toolbar.getRootView().findViewById(R.id.back);
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Pops the activity's back stack, not the child fragment manager used by the
                    // tabs, so the whole details screen is left.
                    activity1.getSupportFragmentManager().popBackStack();
                }
            });
            bar.setVisibility(View.VISIBLE);
            // The host must be a MainActivity, or this cast throws; select_icon receives
            // "packages".
            MainActivity mainActivity = (MainActivity) activity1;
            mainActivity.select_icon("packages");


            name.setTypeface(m_typeFace1);


            // When offline, neither the name nor the tabs are filled in.
            if ((connectionDetection.isConnected())) {
                get_Company_Details_By_Id();
            }


        }
        return view;
    }


    private void init() {
        context = getContext();
        connectionDetection = new ConnectionDetection(context);
        activity1 = (AppCompatActivity) getActivity();
        fragmentManager = getChildFragmentManager();
        bar = (RelativeLayout) activity1.findViewById(R.id.bar);
        image = (ImageView) view.findViewById(R.id.image);
        name = (TextView) view.findViewById(R.id.name);

        vpPager = (ViewPager) view.findViewById(R.id.pager);
        tabLayout = (TabLayout) view.findViewById(R.id.tabDots);
        // Linking here, before any adapter exists, lets TabLayout build its tabs from the
        // adapter's page titles once setupViewPager sets the adapter.
        tabLayout.setupWithViewPager(vpPager);
        // Uses the child fragment manager, so the tab pages are owned by this fragment and removed
        // with it.
        fragmentManager2 = getChildFragmentManager();
        progress = (ImageView) view.findViewById(R.id.progressBar);
        Glide.with(context).load(R.drawable.giphy).into(progress);
    }

    /**
     * type must be non-null here. For "1" the loop counts i from 2 down to 0 and adds Contacts,
     * Projects and manager word, in that order. Any other type counts from 1 down to 0 and adds
     * Contacts, then Services. The tab order follows the order of the addFrag calls.
     */
    private void setupViewPager(ViewPager viewPager) {
        Tablayout_Adapter adapter = new Tablayout_Adapter(fragmentManager2, context);

        if (type.equals("1")) {

            for (int i = 2; i > -1; i--) {
                if (i == 2) {
                    adapter.addFrag(Company_Contacts.newInstance(company), context.getResources().getString(R.string.contacts));
                }

                if (i == 1) {
                    adapter.addFrag(Company_Projects.newInstance(company), context.getResources().getString(R.string.projects));
                }

                if (i == 0) {
                    adapter.addFrag(Company_Manger_Word.newInstance(company), context.getResources().getString(R.string.manger_word));
                }
            }
        } else {

            for (int i = 1; i > -1; i--) {

                if (i == 1) {
                    adapter.addFrag(Company_Contacts.newInstance(company), context.getResources().getString(R.string.contacts));
                }
                if (i == 0) {
                    adapter.addFrag(Company_Service.newInstance(company), context.getResources().getString(R.string.services));

                }
            }
        }
        viewPager.setAdapter(adapter);
        // Runs after setAdapter so that the tab views created from the adapter already exist to
        // receive the font.
        changeTabsFont();


    }

    /**
     * Treats the TabLayout's first child as the strip holding one ViewGroup per tab. Each TextView
     * found directly inside a tab gets the language-dependent face chosen in onCreateView.
     */
    private void changeTabsFont() {

        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(m_typeFace);
                }
            }
        }
    }

    public void get_Company_Details_By_Id() {
        // The spinner is shown here and hidden in both callbacks.
        progress.setVisibility(View.VISIBLE);
        Api_Service api_service = Config.getClient().create(Api_Service.class);
        // restoredText, the saved language code or "", is sent with the company id, so the reply's
        // texts follow the chosen language.
        Call<Successful_Companies_Response> call = api_service.get_Company_details(restoredText, company.getId());


        call.enqueue(new Callback<Successful_Companies_Response>() {
            @Override
            public void onResponse(Call<Successful_Companies_Response> call, Response<Successful_Companies_Response> response) {
                // The screen may have been left before the reply came.
                if (!isAdded()) {
                    return;
                }
                progress.setVisibility(View.INVISIBLE);
                // Retrofit's body() is null for a non-2xx HTTP response; in that case nothing
                // changes beyond hiding the spinner.
                Successful_Companies_Response respo = response.body();

                if (respo != null) {
                    // Any success value other than 1 leaves the header and the tabs empty.
                    if (respo.getSuccess() == 1) {
                        if (respo.getCompany_details() != null) {
                            // Replaces the argument company, so the tabs built below get the
                            // server's full record.
                            company = respo.getCompany_details();

                            if (company != null) {
                                name.setText(company.getCompany_name());

                                // The logo is loaded only when a URL is present; Glide shows the
                                // logo drawable while loading and on error.
                                if (company.getLogo_image() != null) {
                                    Glide.with(context).load(company.getLogo_image()).
                                            apply(new RequestOptions().error(R.drawable.logo).placeholder(R.drawable.logo)).into(image);
                                }
                                setupViewPager(vpPager);

                            }
                        }


                    }

                }


            }

            @Override
            public void onFailure(Call<Successful_Companies_Response> call, Throwable t) {
                // A network or parsing failure only hides the spinner, and no retry is made.
                progress.setVisibility(View.INVISIBLE);
            }
        });
    }

}
