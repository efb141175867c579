/*
 * Loads each content screen of the app from the server and fills that screen's views with the
 * result. Every public method takes the screen fragment, shows its progress view, builds an
 * Api_Service from Config.getClient() and enqueues one asynchronous request with the language
 * chosen in the constructor. The callbacks hide the progress view. They then either attach an
 * adapter built from the reply's product list, or reveal the fragment's message view or a toast.
 * The callbacks write the fragment's view fields directly, so those views must exist for as long
 * as a request can still complete.
 */
package com.velleren.user.uniconcept;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velleren.user.uniconcept.adapters.About_details_Adapter;
import com.velleren.user.uniconcept.adapters.Companies_Adapter;
import com.velleren.user.uniconcept.adapters.Gallery_Adapter;
import com.velleren.user.uniconcept.adapters.Partener_adapter;
import com.velleren.user.uniconcept.adapters.Programs_Adapter;
import com.velleren.user.uniconcept.adapters.Services_Adapter;
import com.velleren.user.uniconcept.adapters.Services_Adapter_vertical;
import com.velleren.user.uniconcept.adapters.Slider_adapter;
import com.velleren.user.uniconcept.adapters.Start_Up_Adapter;
import com.velleren.user.uniconcept.adapters.Team_Adapter;
import com.velleren.user.uniconcept.fragments.About;
import com.velleren.user.uniconcept.fragments.Gallery;
import com.velleren.user.uniconcept.fragments.Home;
import com.velleren.user.uniconcept.fragments.Packages;
import com.velleren.user.uniconcept.fragments.Parteners;
import com.velleren.user.uniconcept.fragments.Programs;
import com.velleren.user.uniconcept.fragments.Services;
import com.velleren.user.uniconcept.fragments.Start_Up;
import com.velleren.user.uniconcept.fragments.Team;
import com.velleren.user.uniconcept.pojos.About_response;
import com.velleren.user.uniconcept.pojos.Home_response;
import com.velleren.user.uniconcept.pojos.Packages_model;
import com.velleren.user.uniconcept.pojos.Partener_Model;
import com.velleren.user.uniconcept.pojos.Programs_Model;
import com.velleren.user.uniconcept.pojos.Services_Model;
import com.velleren.user.uniconcept.pojos.Start_up_Model;
import com.velleren.user.uniconcept.pojos.Team_Response;
import com.google.android.material.tabs.TabLayout;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DataManger {

    /**
     * Stored at construction and used to build the adapters and toasts; getAbout alone uses its
     * own context argument instead.
     */
    Context context;
    /**
     * restoredText keeps the raw stored preference, while lang is normalized to "ar" or "en" for
     * requests. Both equal "ar" in exactly the same cases, so either one works for the Arabic
     * checks below.
     */
    String lang, restoredText;

    /**
     * Reads the language only once, so a later change to the preference takes effect only in a
     * DataManger built afterwards.
     */
    public DataManger(Context context) {
        this.context = context;
        SharedPreferences prefs = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        // A missing key yields the empty default, which falls through to English.
        restoredText = prefs.getString("lang", "");
        // Only an exact "ar" selects Arabic; a stored "fr" or "AR", for example, sends "en".
        if (restoredText.equals("ar")) {
            lang = "ar";
        } else {
            lang = "en";

        }
    }

    /**
     * Fills the services grid. A null body, a success flag other than 1 and a network failure all
     * end the same way: the spinner is hidden and the message is shown.
     */
    public void getServices(Services services) {
        // The spinner is shown before the request is queued and hidden first in both callbacks, so
        // every outcome clears it.
        services.progress.setVisibility(View.VISIBLE);
        // A fresh Api_Service proxy is created on every call, and each loader below repeats this
        // line.
        Api_Service apiService = Config.getClient().create(Api_Service.class);
        Call<Services_Model> call = apiService.getServices(lang);
        // enqueue returns at once. Retrofit later runs the callbacks on the Android main thread,
        // which is why they can touch views directly.
        call.enqueue(new Callback<Services_Model>() {
            @Override
            public void onResponse(Call<Services_Model> call, Response<Services_Model> response) {
                services.progress.setVisibility(View.INVISIBLE);
                Services_Model res = response.body();
                if (res != null) {
                    // The server reports success inside the body, so an HTTP 200 reply whose
                    // success value is not 1 is still treated as no data.
                    if (res.getSuccess() == 1) {
                        Services_Adapter services_adapter = new Services_Adapter(context, res.getProduct());
                        services.gridView.setAdapter(services_adapter);
                        // Runs after setAdapter, so it receives the grid once it holds the new
                        // items.
                        Utilis.setDynamicHeight(services.gridView);
                        // Hiding the message on success clears it if an earlier load on the same
                        // fragment had shown it.
                        services.message.setVisibility(View.INVISIBLE);
                    } else {
                        // Reached when the flag is not 1; the grid keeps any adapter left from an
                        // earlier load.
                        services.message.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Retrofit leaves the body null when the HTTP code is outside 200 to 299, or
                    // for an empty 204 or 205 reply.
                    services.message.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(Call<Services_Model> call, Throwable t) {
                services.progress.setVisibility(View.INVISIBLE);
                // Network errors and replies that could not be converted both end up here.
                services.message.setVisibility(View.VISIBLE);
            }
        });


    }

    /**
     * Follows the same flow as getServices, plus one extra step that mirrors the grid for Arabic.
     */
    public void getStartUp(Start_Up start_up) {
        start_up.progress.setVisibility(View.VISIBLE);
        Api_Service apiService = Config.getClient().create(Api_Service.class);
        Call<Start_up_Model> call = apiService.getStartUp(lang);
        call.enqueue(new Callback<Start_up_Model>() {
            @Override
            public void onResponse(Call<Start_up_Model> call, Response<Start_up_Model> response) {
                start_up.progress.setVisibility(View.INVISIBLE);
                Start_up_Model res = response.body();
                if (res != null) {
                    if (res.getSuccess() == 1) {
                        Start_Up_Adapter start_up_adapter = new Start_Up_Adapter(context, res.getProduct());
                        start_up.gridView.setAdapter(start_up_adapter);
                        Utilis.setDynamicHeight(start_up.gridView);
                        start_up.message.setVisibility(View.INVISIBLE);
                        // Uses the raw stored value. Only Arabic sets RTL, and nothing resets the
                        // direction for other languages, so in that case the grid keeps whatever
                        // direction it already had.
                        if (restoredText.equals("ar")) {
                            start_up.gridView.setLayoutDirection(LinearLayout.LAYOUT_DIRECTION_RTL);

                        }
                    } else {
                        start_up.message.setVisibility(View.VISIBLE);
                    }

                } else {
                    start_up.message.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<Start_up_Model> call, Throwable t) {
                start_up.progress.setVisibility(View.INVISIBLE);
                start_up.message.setVisibility(View.VISIBLE);
            }
        });


    }

    /**
     * Follows the same flow as getServices, for the partners grid.
     */
    public void getParteners(Parteners parteners) {
        parteners.progress.setVisibility(View.VISIBLE);
        Api_Service apiService = Config.getClient().create(Api_Service.class);
        Call<Partener_Model> call = apiService.getparteners(lang);
        call.enqueue(new Callback<Partener_Model>() {
            @Override
            public void onResponse(Call<Partener_Model> call, Response<Partener_Model> response) {
                parteners.progress.setVisibility(View.INVISIBLE);
                Partener_Model res = response.body();
                if (res != null) {
                    if (res.getSuccess() == 1) {
                        Partener_adapter partner_adapter = new Partener_adapter(context, res.getProduct());
                        parteners.gridView.setAdapter(partner_adapter);
                        Utilis.setDynamicHeight(parteners.gridView);
                        parteners.message.setVisibility(View.INVISIBLE);
                    } else {
                        parteners.message.setVisibility(View.VISIBLE);
                    }
                } else {
                    parteners.message.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(Call<Partener_Model> call, Throwable t) {
                parteners.progress.setVisibility(View.INVISIBLE);
                parteners.message.setVisibility(View.VISIBLE);
            }
        });


    }



    /**
     * Loads packages into the fragment's tabbed pager instead of a grid. Unlike the list loaders,
     * it also reports every error path through a toast.
     */
    public void getpackages(Packages packages) {
        packages.progress.setVisibility(View.VISIBLE);
        Api_Service apiService = Config.getClient().create(Api_Service.class);
        Call<Packages_model> call = apiService.getPackages(lang);
        call.enqueue(new Callback<Packages_model>() {
            @Override
            public void onResponse(Call<Packages_model> call, Response<Packages_model> response) {
                packages.progress.setVisibility(View.INVISIBLE);
                Packages_model res = response.body();

                if (res != null) {
                    if (res.getSuccess() == 1) {
                        // The list is stored on the fragment first, then setupViewPager receives
                        // the fragment's own pager; the tab selection below runs only after that
                        // setup.
                        packages.packages = res.getProduct();
                        packages.setupViewPager(packages.vpPager);

                        // Tabs are forced left-to-right in both languages. In Arabic the last tab
                        // is selected instead, so the starting tab sits at the right end. For
                        // example, with 3 packages Arabic selects index 2 and English selects
                        // index 0. With no packages there is no tab to select.
                        packages.tabLayout.setLayoutDirection(LinearLayout.LAYOUT_DIRECTION_LTR);
                        if (restoredText.equals("ar")) {
                            TabLayout.Tab tab = packages.tabLayout.getTabAt(res.getProduct().size() - 1);
                            if (tab != null) {
                                tab.select();
                            }
                        } else {
                            // English, and any stored value other than "ar", starts on the first
                            // tab.
                            TabLayout.Tab firstTab = packages.tabLayout.getTabAt(0);
                            if (firstTab != null) {
                                firstTab.select();
                            }
                        }
                        // The tab style depends on the count. Five or more packages use fixed tabs
                        // that fill the width, while four or fewer scroll and are centered; for
                        // example, 5 gives fixed tabs and exactly 4 gives scrollable ones.
                        if (res.getProduct().size() > 4) {
                            packages.tabLayout.setTabMode(TabLayout.MODE_FIXED);
                            packages.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

                        } else {
                            packages.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                            packages.tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);

                        }
                    } else {
                        packages.message.setVisibility(View.VISIBLE);
                        // When the success flag is not 1, the server's own message is toasted.
                        Toast.makeText(context, res.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                } else {
                    packages.message.setVisibility(View.VISIBLE);
                    // With no body, response.message() supplies the HTTP status message instead.
                    Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<Packages_model> call, Throwable t) {
                packages.progress.setVisibility(View.INVISIBLE);
                packages.message.setVisibility(View.VISIBLE);
                // On a network or conversion failure, the throwable's message is toasted.
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();


            }

        });

    }

    /**
     * Fills the programs list. Because it is a RecyclerView, a vertical LinearLayoutManager and a
     * default animator are set before the adapter. Error handling matches getServices.
     */
    public void getPrograms(Programs programs) {
        programs.progress.setVisibility(View.VISIBLE);
        Api_Service apiService = Config.getClient().create(Api_Service.class);
        Call<Programs_Model> call = apiService.getPrograms(lang);
        call.enqueue(new Callback<Programs_Model>() {
            @Override
            public void onResponse(Call<Programs_Model> call, Response<Programs_Model> response) {
                programs.progress.setVisibility(View.INVISIBLE);
                Programs_Model res = response.body();
                if (res != null) {
                    if (res.getSuccess() == 1) {
                        Programs_Adapter programs_adapter = new Programs_Adapter(context, res.getProduct());
                        LinearLayoutManager programsLayoutManager = new LinearLayoutManager(context);
                        programs.recyclerView.setLayoutManager(programsLayoutManager);
                        programs.recyclerView.setItemAnimator(new DefaultItemAnimator());
                        programs.recyclerView.setAdapter(programs_adapter);
                        programs.message.setVisibility(View.INVISIBLE);
                    } else {
                        programs.message.setVisibility(View.VISIBLE);
                    }

                } else {
                    programs.message.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(Call<Programs_Model> call, Throwable t) {
                programs.progress.setVisibility(View.INVISIBLE);
                programs.message.setVisibility(View.VISIBLE);
            }
        });


    }


    /**
     * Fills the about list the same way as getPrograms. The context parameter shadows the field,
     * so the adapter and layout manager use the caller's context. A null body, a success value
     * other than 1 or a failure only hide the spinner; no message or toast is shown.
     */
    public void getAbout(About about, Context context) {
        about.progress.setVisibility(View.VISIBLE);
        Api_Service apiService = Config.getClient().create(Api_Service.class);
        Call<About_response> call = apiService.getAbout(lang);
        call.enqueue(new Callback<About_response>() {
            @Override
            public void onResponse(Call<About_response> call, Response<About_response> response) {
                about.progress.setVisibility(View.INVISIBLE);
                About_response res = response.body();
                if (res != null) {
                    if (res.getSuccess() == 1) {
                        About_details_Adapter about_details_adapter = new About_details_Adapter(context, res.getProduct());
                        LinearLayoutManager aboutLayoutManager = new LinearLayoutManager(context);
                        about.recyclerView.setLayoutManager(aboutLayoutManager);
                        about.recyclerView.setItemAnimator(new DefaultItemAnimator());
                        about.recyclerView.setAdapter(about_details_adapter);

                    }

                }

            }

            @Override
            public void onFailure(Call<About_response> call, Throwable t) {
                // Only the spinner is reset here, and the list keeps its previous content.
                about.progress.setVisibility(View.INVISIBLE);
            }
        });


    }

    /**
     * Builds the home screen from the first entry of the reply's product list, which carries every
     * section: high quality companies, successful companies, slider and services. Each section is
     * filled on its own, and a section title becomes visible only when its list has items.
     */
    public void getHome(Home home) {
        home.progress.setVisibility(View.VISIBLE);
        Api_Service apiService = Config.getClient().create(Api_Service.class);
        Call<Home_response> call = apiService.getHome(lang);
        call.enqueue(new Callback<Home_response>() {
            @Override
            public void onResponse(Call<Home_response> call, Response<Home_response> response) {
                home.progress.setVisibility(View.INVISIBLE);
                Home_response res = response.body();
                if (res != null) {
                    if (res.getSuccess() == 1) {
                        // Both the null check and the size check guard this section; with an empty
                        // list, the RecyclerView and its title are left untouched.
                        if (res.getProduct().get(0).getHigh_quality_companies() != null && res.getProduct().get(0).getHigh_quality_companies().size() > 0) {
                            // The two company lists share Companies_Adapter and differ only in
                            // their items and in the tag string passed as the third argument.
                            Companies_Adapter high_quality_companies_adapter = new Companies_Adapter(context, res.getProduct().get(0).getHigh_quality_companies(), "2");
                            LinearLayoutManager layoutManagerHighCompanies = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                            // For Arabic the horizontal list is reversed, so it starts at the
                            // right edge with the first company on the right; the services list
                            // below does the same.
                            if (lang.equals("ar")) {
                                layoutManagerHighCompanies.setReverseLayout(true);
                            }
                            home.recyclerView_high_quality.setLayoutManager(layoutManagerHighCompanies);
                            home.recyclerView_high_quality.setItemAnimator(new DefaultItemAnimator());
                            home.recyclerView_high_quality.setAdapter(high_quality_companies_adapter);
                            home.high_quality_txt.setVisibility(View.VISIBLE);
                        }
                        if (res.getProduct().get(0).getSuccessful_companies() != null && res.getProduct().get(0).getSuccessful_companies().size() > 0) {
                            Companies_Adapter successful_companies_adapter = new Companies_Adapter(context, res.getProduct().get(0).getSuccessful_companies(), "1");
                            LinearLayoutManager layoutManagerSuccessfulCompanies = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                            if (lang.equals("ar")) {
                                layoutManagerSuccessfulCompanies.setReverseLayout(true);
                            }
                            home.recyclerView_successful.setLayoutManager(layoutManagerSuccessfulCompanies);
                            home.recyclerView_successful.setItemAnimator(new DefaultItemAnimator());
                            home.recyclerView_successful.setAdapter(successful_companies_adapter);
                            home.successful_txt.setVisibility(View.VISIBLE);
                        }
                        // A non-empty slider is shown and auto-cycles back and forth every 4
                        // seconds with a worm indicator, white for the current page and gray for
                        // the others. An empty slider is set to GONE so it takes no space.
                        if (res.getProduct().get(0).getSlider().size() > 0) {
                            home.slider.setVisibility(View.VISIBLE);
                            Slider_adapter sliderAdapter = new Slider_adapter(context, res.getProduct().get(0).getSlider());
                            home.slider.setSliderAdapter(sliderAdapter);
                            home.slider.setIndicatorAnimation(IndicatorAnimationType.WORM);
                            home.slider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
                            home.slider.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH);
                            home.slider.setIndicatorSelectedColor(Color.WHITE);
                            home.slider.setIndicatorUnselectedColor(Color.GRAY);
                            home.slider.setScrollTimeInSec(4);
                            home.slider.startAutoCycle();
                        } else {
                            home.slider.setVisibility(View.GONE);

                        }

                        if (res.getProduct().get(0).getServices().size() > 0) {
                            Services_Adapter_vertical services_adapter = new Services_Adapter_vertical(context, res.getProduct().get(0).getServices());
                            LinearLayoutManager layoutManagerServices = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                            if (lang.equals("ar")) {
                                layoutManagerServices.setReverseLayout(true);
                            }
                            home.recyclerView_services.setLayoutManager(layoutManagerServices);
                            home.recyclerView_services.setItemAnimator(new DefaultItemAnimator());
                            home.recyclerView_services.setAdapter(services_adapter);
                            home.services_txt.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // The home screen has no message view, so both error paths and onFailure
                        // report only through a toast.
                        Toast.makeText(context, res.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<Home_response> call, Throwable t) {
                home.progress.setVisibility(View.INVISIBLE);
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });


    }


    /**
     * Fills two grids from one gallery reply, and each grid gets its own Gallery_Adapter over the
     * same product list.
     */
    public void getGallery(Gallery gallery) {
        gallery.progress.setVisibility(View.VISIBLE);
        Api_Service apiService = Config.getClient().create(Api_Service.class);
        // Unlike the other loaders, this request sends no language.
        Call<Partener_Model> call = apiService.getGallery();
        call.enqueue(new Callback<Partener_Model>() {
            @Override
            public void onResponse(Call<Partener_Model> call, Response<Partener_Model> response) {
                gallery.progress.setVisibility(View.INVISIBLE);
                Partener_Model res = response.body();
                if (res != null) {
                    if (res.getSuccess() == 1) {
                        Gallery_Adapter galleryAdapter = new Gallery_Adapter(context, res.getProduct());
                        gallery.gridView.setAdapter(galleryAdapter);
                        Utilis.setDynamicHeight(gallery.gridView);
                        gallery.message.setVisibility(View.INVISIBLE);

                        Gallery_Adapter galleryAdapter2 = new Gallery_Adapter(context, res.getProduct());
                        gallery.gridView2.setAdapter(galleryAdapter2);
                        Utilis.setDynamicHeight(gallery.gridView2);
                        // change_view is revealed only after a successful load, once both grids
                        // hold data.
                        gallery.change_view.setVisibility(View.VISIBLE);


                    } else {
                        gallery.message.setVisibility(View.VISIBLE);
                    }

                } else {
                    gallery.message.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(Call<Partener_Model> call, Throwable t) {
                gallery.progress.setVisibility(View.INVISIBLE);
                gallery.message.setVisibility(View.VISIBLE);
            }
        });


    }


    /**
     * Fills the team grid. Only the success path changes content; an unusable or failed reply just
     * hides the spinner and leaves the grid as it was.
     */
    public void getTeam(Team team) {
        team.progress.setVisibility(View.VISIBLE);
        Api_Service apiService = Config.getClient().create(Api_Service.class);
        Call<Team_Response> call = apiService.getTeam(lang);
        call.enqueue(new Callback<Team_Response>() {
            @Override
            public void onResponse(Call<Team_Response> call, Response<Team_Response> response) {
                team.progress.setVisibility(View.INVISIBLE);
                Team_Response res = response.body();
                if (res != null) {
                    if (res.getSuccess() == 1) {
                        Team_Adapter team_adapter = new Team_Adapter(context, res.getProduct());
                        // Team members are shown in a grid whose height is then adjusted through
                        // Utilis, as with the other grids.
                        team.gridView.setAdapter(team_adapter);
                        Utilis.setDynamicHeight(team.gridView);

                    }

                }

            }

            @Override
            public void onFailure(Call<Team_Response> call, Throwable t) {
                team.progress.setVisibility(View.INVISIBLE);
            }
        });


    }

}
