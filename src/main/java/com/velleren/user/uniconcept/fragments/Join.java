/*
 * Shows a join-request form and sends it to the server. onCreateView inflates the layout, runs
 * init to bind views, applies fonts and text alignment from the saved "lang" preference, resets
 * the shared toolbar, and, when online, loads the package list through get_Packages_Types. The
 * list's adapter is given this fragment and reports picks through get_Type, which sets or clears
 * type. The send button reads that field together with the seven text fields and posts them
 * through Api_Service.join only when all of them are filled. A success reply opens a popup whose
 * dismissal leaves the screen; an incomplete form opens the same popup with a prompt and keeps the
 * form.
 */
package com.velleren.user.uniconcept.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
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
import com.velleren.user.uniconcept.adapters.Packages_Types_Adapter;
import com.velleren.user.uniconcept.pojos.Packeges_Response;
import com.velleren.user.uniconcept.pojos.Response;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;

public class Join extends Fragment {
    ImageView back;
    Context context;
    ConnectionDetection connectionDetection;
    TextView title;
    Toolbar toolbar;
    View view;
    RelativeLayout bar;
    ImageView progress;
    EditText company_name, company_phone, company_email, company_number, applicant_name, needs, project;
    Button send;
    TextView consulting_type;
    CardView card5;
    /**
     * Package list, shown and hidden by card5 and hidden again by get_Type.
     */
    public   RecyclerView recyclerView;

    Typeface m_typeFace,m_typeFace1;
    /**
     * Language code from the "pref" store, also sent as the argument of get_Packages_Type.
     */
    String restoredText;
    AppCompatActivity activity1;
    FragmentManager fragmentManager;
    /**
     * The chosen package: null until a row is checked and again after a row is unchecked, and
     * sending needs it set.
     */
    Packeges_Response.Package_ type;


    /**
     * Creates the fragment with an empty argument bundle; the two strings are not placed in it.
     */
    public static Join newInstance(String param1, String param2) {
        Join fragment = new Join();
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
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_join, container, false);
        // init must run first: it needs the inflated view, and it sets activity1, context and
        // every form view used below.
        init();
        SharedPreferences prefs = activity1.getSharedPreferences("pref", Context.MODE_PRIVATE);
        restoredText = prefs.getString("lang", "");


        // The bold face is the same for both languages; only the regular face switches to the
        // Arabic one.
        m_typeFace1 = Typeface.createFromAsset(activity1.getAssets(), "fonts/roboto-condensed.bold.ttf");

        if (restoredText.equals("ar")) {
            m_typeFace = Typeface.createFromAsset(activity1.getAssets(), "fonts/amaranth.regular.ttf");
        } else {
            m_typeFace = Typeface.createFromAsset(activity1.getAssets(), "fonts/roboto-condensed.regular.ttf");

        }
        company_name.setTypeface(m_typeFace);
        company_phone.setTypeface(m_typeFace);
        company_email.setTypeface(m_typeFace);
        send.setTypeface(m_typeFace);
        company_number.setTypeface(m_typeFace);
        applicant_name.setTypeface(m_typeFace);
        needs.setTypeface(m_typeFace);
        project.setTypeface(m_typeFace);
        consulting_type.setTypeface(m_typeFace);

        // The activity's toolbar is shared, so this screen sets its own title and a back button
        // that pops the activity's back stack, and marks the "more" icon.
        toolbar = activity1.findViewById(R.id.toolbar);
        title = toolbar.getRootView().findViewById(R.id.title);
        title.setText(getResources().getString(R.string.join_request));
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
        ((MainActivity) activity1).select_icon("more");

        // Under Arabic the seven inputs and the package label are right-aligned; under any other
        // language they are left-aligned.
        if (restoredText.equals("ar")) {

            company_name.setGravity(Gravity.RIGHT);
            company_number.setGravity(Gravity.RIGHT);
            company_email.setGravity(Gravity.RIGHT);
            company_phone.setGravity(Gravity.RIGHT);
            project.setGravity(Gravity.RIGHT);
            consulting_type.setGravity(Gravity.RIGHT);
            needs.setGravity(Gravity.RIGHT);
            applicant_name.setGravity(Gravity.RIGHT);

        } else {
            company_name.setGravity(Gravity.LEFT);
            company_number.setGravity(Gravity.LEFT);
            company_email.setGravity(Gravity.LEFT);
            company_phone.setGravity(Gravity.LEFT);
            needs.setGravity(Gravity.LEFT);
            consulting_type.setGravity(Gravity.LEFT);
            project.setGravity(Gravity.LEFT);
            applicant_name.setGravity(Gravity.LEFT);
        }

        // card5 toggles the package list between shown and gone; picking a row collapses it again.
        card5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recyclerView.getVisibility()==View.VISIBLE)
                {
                    recyclerView.setVisibility(View.GONE);

                }else {
                    recyclerView.setVisibility(View.VISIBLE);

                }
            }
        });

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The keyboard is hidden before validation, so either popup opens with the
                // keyboard down.
                InputMethodManager imm = (InputMethodManager) activity1.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                // Values are read at tap time, so edits made after a refused attempt are picked up
                // on the next tap.
                String appliant = applicant_name.getText().toString();
                String name = company_name.getText().toString();
                String email = company_email.getText().toString();
                String phone = company_phone.getText().toString();
                String number = company_number.getText().toString();
                String project_t = project.getText().toString();
                String needs_t = needs.getText().toString();


                // Every field must be non-empty and a package must be chosen. For example, with
                // all seven fields filled but no package row checked, type is null, so the else
                // branch shows the please-complete popup and nothing is sent. No format is
                // checked, so any non-empty email or phone passes.
                if ((appliant != null && !appliant.equals("") && appliant.length() >= 0)
                        && (name != null && !name.equals("") && name.length() >= 0)
                        && (email != null && !email.equals("") && email.length() >= 0)
                        && (phone != null && !phone.equals("") && phone.length() >= 0)
                        && (project_t != null && !project_t.equals("") && project_t.length() >= 0)
                        && (needs_t != null && !needs_t.equals("") && needs_t.length() >= 0)
                        && (type != null )
                        && (number != null && !number.equals("") && number.length() >= 0)) {

                    Api_Service service = Config.getClient().create(Api_Service.class);

                    // The body is a flat JSON object; the package travels only as its id, taken
                    // from type as it stands at this tap.
                    JsonObject postParam = new JsonObject();
                    postParam.addProperty("company_name", name);
                    postParam.addProperty("company_number", number);
                    postParam.addProperty("company_phone", phone);
                    postParam.addProperty("company_email", email);
                    postParam.addProperty("package_id", type.getId());

                    postParam.addProperty("project", project_t);
                    postParam.addProperty("applicant_name", appliant);
                    postParam.addProperty("needs", needs_t);


                    // enqueue sends off the main thread, and Retrofit on Android calls back on the
                    // main thread, so the callbacks can touch views directly.
                    service.join(postParam).enqueue(new Callback<Response>() {
                        @Override
                        public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                            // The form may have been left before the reply came.
                            if (!isAdded()) {
                                return;
                            }

                            // The spinner is hidden for any reply that reaches an attached
                            // fragment, whether or not it reports success.
                            progress.setVisibility(View.INVISIBLE);
                            Response result = response.body();
                            // Only success 1 shows the server's message; a null body or any other
                            // code leaves the form as it was, with no notice.
                            if (result != null && result.getSuccess() == 1) {

                                LayoutInflater inflater = LayoutInflater.from(getContext());
                                View popupView = inflater.inflate(R.layout.message_popup, null);
                                // The popup fills the screen. Tapping its outer layout and
                                // pressing OK both dismiss it and pop the back stack, leaving the
                                // form after a successful send.
                                final PopupWindow popupWindow = new PopupWindow(popupView,
                                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                                RelativeLayout relativeLayout = popupView.findViewById(R.id.out);
                                relativeLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        popupWindow.dismiss();
                                        fragmentManager.popBackStack();

                                    }
                                });

                                TextView text = popupView.findViewById(R.id.text);
                                text.setTypeface(m_typeFace);

                                text.setText(result.getMessage());
                                Button ok = popupView.findViewById(R.id.ok);
                                ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        popupWindow.dismiss();
                                        fragmentManager.popBackStack();

                                    }
                                });
                                // Outside-touch and focus let the popup take input and close on a
                                // touch outside; v, the send button, supplies the window it is
                                // shown in.
                                popupWindow.setOutsideTouchable(true);
                                popupWindow.setFocusable(true);
                                popupWindow.setAnimationStyle(R.style.popup_window_animation_phone);
                                popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);

                            }
                        }
                        @Override
                        public void onFailure(Call<Response> call, Throwable t) {
                            // A transport failure only shows a short error toast, built from the
                            // context cached in init; the form stays filled for another try.
                            Toast.makeText(context, context.getString(R.string.error), Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    // Same popup layout, but the taps here only dismiss it, so the user stays on
                    // the form to finish it.
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    View popupView = inflater.inflate(R.layout.message_popup, null);
                    final PopupWindow popupWindow = new PopupWindow(popupView,
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                    RelativeLayout relativeLayout = popupView.findViewById(R.id.out);
                    relativeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();

                        }
                    });

                    TextView text = popupView.findViewById(R.id.text);
                    text.setTypeface(m_typeFace);

                    text.setText(context.getResources().getString(R.string.please_complete_data));
                    Button ok = popupView.findViewById(R.id.ok);
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();

                        }
                    });
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setFocusable(true);
                    popupWindow.setAnimationStyle(R.style.popup_window_animation_phone);
                    popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);

                }
            }
        });

        // Packages are requested only when online; offline, the list stays unset for this view.
        if (connectionDetection.isConnected()) {
            get_Packages_Types();
        }

        return view;
    }

    /**
     * Caches the context, the activity and its fragment manager, binds the form views, and starts
     * Glide playing the giphy drawable in progress, which stays until a reply hides it.
     */
    private void init() {
        context = getContext();
        connectionDetection = new ConnectionDetection(context);
        activity1 = (AppCompatActivity) getActivity();
        fragmentManager = activity1.getSupportFragmentManager();
        bar = activity1.findViewById(R.id.bar);
        company_name = view.findViewById(R.id.name);
        company_phone = view.findViewById(R.id.company_phone);
        company_email = view.findViewById(R.id.company_email);
        company_number = view.findViewById(R.id.number);
        project = view.findViewById(R.id.project);
        applicant_name = view.findViewById(R.id.applicant_name);
        recyclerView = view.findViewById(R.id.recycler);
        consulting_type = view.findViewById(R.id.consulting_type);
        needs = view.findViewById(R.id.needs);
        card5 = view.findViewById(R.id.card5);
        send = view.findViewById(R.id.send);

        progress = view.findViewById(R.id.progressBar);
        Glide.with(context).load(R.drawable.giphy)
                .into(progress);

    }


    /**
     * Asks the server for packages in the current language, so it must run after restoredText is
     * read. Only the first product's packages are listed: a reply with two products shows the
     * packages of get(0) and ignores the second. The adapter receives this fragment so it can call
     * get_Type on a pick.
     */
    public void get_Packages_Types() {
        Api_Service service = Config.getClient().create(Api_Service.class);
        service.get_Packages_Type(restoredText).enqueue(new Callback<Packeges_Response>() {
            @Override
            public void onResponse(Call<Packeges_Response> call, retrofit2.Response<Packeges_Response> response) {
                // The spinner hides for any reply, even an empty or unsuccessful one, which simply
                // leaves the list unset.
                progress.setVisibility(View.INVISIBLE);
                Packeges_Response result = response.body();
                if (result != null && result.getSuccess() == 1) {

                    if (result != null && result.getProduct() != null && result.getProduct() != null && result.getProduct().size() > 0) {
                        Log.d("ppppppp", String.valueOf((result.getProduct().size())));
                        Packages_Types_Adapter adapter = new Packages_Types_Adapter(context, result.getProduct().get(0).getPackages(), Join.this);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setAdapter(adapter);


                    }
                }
            }

            @Override
            public void onFailure(Call<Packeges_Response> call, Throwable t) {
                // A failure also hides the spinner and logs the message; the list stays unset.
                progress.setVisibility(View.INVISIBLE);
                Log.d("ppppppp", t.getMessage());

            }
        });
    }

    /**
     * Called by the package adapter. A check of 0 counts as "no package": it clears the choice and
     * restores the hint, so sending is refused until a row is checked again. Any pick also
     * collapses the list.
     */
    public void get_Type(Packeges_Response.Package_ picked, int check) {
        this.recyclerView.setVisibility(View.GONE);
        if (check == 0) {
            type = null;
            consulting_type.setText("");
            consulting_type.setHint(context.getResources().getString(R.string.consulting_type));

        } else {
            type = picked;
            // Only the name is shown; the id kept in type is what send posts as package_id.
            consulting_type.setText(picked.getName());
        }

    }


}
