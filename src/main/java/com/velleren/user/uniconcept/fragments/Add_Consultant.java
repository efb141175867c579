/*
 * Shows a consulting request form that collects company and applicant details and a consulting
 * type, then posts them to the server. onCreateView calls init to bind views and the host
 * activity, reads the saved language to pick a typeface and text alignment, and takes over the
 * shared toolbar. When a connection is detected it calls get_Consulting, which fills the
 * RecyclerView with types through a Types_Adapter that is handed this fragment. The public
 * get_Type sets or clears the chosen type, and the send handler reads that choice. The send
 * handler checks every field, then either posts a JsonObject through Api_Service or shows a popup
 * asking for the missing data.
 */
package com.velleren.user.uniconcept.fragments;

import android.annotation.SuppressLint;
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

import androidx.appcompat.app.ActionBar;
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
import com.velleren.user.uniconcept.adapters.Types_Adapter;
import com.velleren.user.uniconcept.pojos.Consulting_Response;
import com.velleren.user.uniconcept.pojos.Response;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;

import static android.content.Context.MODE_PRIVATE;

public class Add_Consultant extends Fragment {

    /**
     * Host activity, set in init; onCreateView also casts it to MainActivity, so the fragment only
     * works inside that activity.
     */
    AppCompatActivity activity1;
    Context context;
    ConnectionDetection connectionDetection;
    FragmentManager fragmentManager;
    /**
     * Language code read from the "pref" preferences. "ar" switches font and alignment, and the
     * code is also passed to get_consulting so the type list comes back in that language.
     */
    String restoredText;

    EditText company_name, company_number, company_email, company_phone, consulting
            , signature, applicant_name, applicant_position;
    TextView consulting_type;
    Button send;
    /**
     * Holds the consulting type list. card5 toggles it and get_Type hides it after a choice.
     */
    public RecyclerView recyclerView;
    /**
     * Shows the animated drawable loaded by Glide in init; it is set INVISIBLE when either request
     * returns.
     */
    ImageView progress;
    /**
     * The selected consulting type. null means nothing is chosen, and the send check rejects the
     * form while it is null.
     */
    Consulting_Response.Consualt_type type;


    Toolbar toolbar;
    TextView title;
    ImageView back;
    RelativeLayout bar;
    CardView card5;

    /**
     * m_typeFace is the language-dependent regular font applied to the inputs, the title and the
     * popups.
     */
    Typeface m_typeFace, m_typeFace1;


    View view;

    public Add_Consultant() {
        // Required empty public constructor
    }

    /**
     * Builds the fragment with an empty Bundle set as its arguments.
     */
    public static Add_Consultant newInstance(String param1, String param2) {
        Add_Consultant fragment = new Add_Consultant();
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
        view = inflater.inflate(R.layout.fragment_add_consultant, container, false);
        // init must run first, because activity1, bar and every input field used below are
        // assigned there, and it reads the view inflated on the line above.
        init();
        // A missing "lang" entry yields "", which takes the non-Arabic branch for both font and
        // gravity.
        SharedPreferences prefs = activity1.getSharedPreferences("pref", MODE_PRIVATE);
        restoredText = prefs.getString("lang", "");
        m_typeFace1 = Typeface.createFromAsset(activity1.getAssets(), "fonts/roboto-condensed.bold.ttf");
        // Arabic uses the amaranth font; every other value, including "", uses roboto-condensed
        // regular.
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
        applicant_position.setTypeface(m_typeFace);
        consulting.setTypeface(m_typeFace);
        consulting_type.setTypeface(m_typeFace);
        signature.setTypeface(m_typeFace);
        // The toolbar, title and back button belong to the activity layout, not this fragment's
        // view, so they are found through the activity. The title is replaced each time this view
        // is created.
        toolbar = (Toolbar) activity1.findViewById(R.id.toolbar);
        title = (TextView) toolbar.getRootView().findViewById(R.id.title);
        title.setText(getResources().getString(R.string.consulting));
        title.setTypeface(m_typeFace);
        back = (ImageView) toolbar.getRootView().findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        // Back pops the activity's fragment back stack, leaving the form without sending.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity1.getSupportFragmentManager().popBackStack();
            }
        });
        // The activity's bar is made visible. The cast on the next line throws if the host is not
        // a MainActivity.
        bar.setVisibility(View.VISIBLE);
        ((MainActivity) activity1).select_icon("more");
        // Arabic right-aligns every input and the type label; any other language left-aligns them.
        if (restoredText.equals("ar")) {
            company_name.setGravity(Gravity.RIGHT);
            company_number.setGravity(Gravity.RIGHT);
            company_email.setGravity(Gravity.RIGHT);
            company_phone.setGravity(Gravity.RIGHT);
            consulting.setGravity(Gravity.RIGHT);
            consulting_type.setGravity(Gravity.RIGHT);
            signature.setGravity(Gravity.RIGHT);
            applicant_name.setGravity(Gravity.RIGHT);
            applicant_position.setGravity(Gravity.RIGHT);

        } else {
            company_name.setGravity(Gravity.LEFT);
            company_number.setGravity(Gravity.LEFT);
            company_email.setGravity(Gravity.LEFT);
            company_phone.setGravity(Gravity.LEFT);
            consulting.setGravity(Gravity.LEFT);
            consulting_type.setGravity(Gravity.LEFT);
            signature.setGravity(Gravity.LEFT);
            applicant_name.setGravity(Gravity.LEFT);
            applicant_position.setGravity(Gravity.LEFT);
        }
        // Tapping card5 flips the type list between VISIBLE and GONE. GONE also frees its layout
        // space.
        card5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (recyclerView.getVisibility() == View.VISIBLE) {
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
        // Reads all nine fields at tap time, so edits made up to the moment of sending are
        // included.
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputManager = (InputMethodManager)
                        activity1.getSystemService(Context.INPUT_METHOD_SERVICE);

                // Closes the soft keyboard attached to the send button's window before the fields
                // are read.
                inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                String app_Name = applicant_name.getText().toString();
                String co_Name = company_name.getText().toString();
                String co_email = company_email.getText().toString();
                String co_phone = company_phone.getText().toString();
                String co_num = company_number.getText().toString();
                String posi = applicant_position.getText().toString();
                String sign = signature.getText().toString();
                String consult = consulting.getText().toString();
                // The request is sent only when every text field is non-empty and a type is
                // selected. type stays null until a row is checked.
                // Whitespace-only input passes this check, since " " is not equal to "".
                if (app_Name != null && !app_Name.equals("") && app_Name.length() >= 0
                        && co_Name != null && !co_Name.equals("") && co_Name.length() >= 0
                        && co_email != null && !co_email.equals("") && co_email.length() >= 0
                        && co_phone != null && !co_phone.equals("") && co_phone.length() >= 0
                        && posi != null && !posi.equals("") && posi.length() >= 0
                        && sign != null && !sign.equals("") && sign.length() >= 0
                        && type != null
                        && co_num != null && !co_num.equals("") && co_num.length() >= 0
                        && consult != null && !consult.equals("") && consult.length() >= 0) {
                    // A service is created from Config's client on each valid tap.
                    Api_Service service = Config.getClient().create(Api_Service.class);
                    // Keys are sent exactly as written. consulting_type_id comes from the type
                    // chosen through get_Type.
                    final JsonObject data = new JsonObject();
                    data.addProperty("company_name", co_Name);
                    data.addProperty("company_number", co_num);
                    data.addProperty("company_phone", co_phone);
                    data.addProperty("company_email", co_email);
                    data.addProperty("consulting_type_id", type.getId());
                    data.addProperty("consulation", consult);
                    data.addProperty("applicant_name", app_Name);
                    data.addProperty("applicant_position", posi);
                    data.addProperty("signature", sign);
                    // enqueue runs the request in the background, and Retrofit delivers the
                    // callback on the main thread, so views can be touched there.
                    service.add_Consultant(data).enqueue(new Callback<Response>() {
                        @Override
                        public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                            // The form may have been left before the reply came.
                            if (!isAdded()) {
                                return;
                            }
                            // The progress image is hidden whatever the body holds.
                            progress.setVisibility(View.INVISIBLE);
                            Response r = response.body();
                            // Only success == 1 shows a message. A null body or any other success
                            // value leaves the form as it is, with no feedback.
                            if (r != null) {
                                if (r.getSuccess() == 1) {
                                    // The success popup fills the screen. Tapping its outer area
                                    // or ok dismisses it and pops the back stack, closing the
                                    // form.
                                    LayoutInflater inflater = LayoutInflater.from(getContext());
                                    @SuppressLint("InflateParams") View popupView = inflater.inflate(R.layout.message_popup, null);
                                    final PopupWindow popupWindow = new PopupWindow(
                                            popupView,
                                            ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
                                    RelativeLayout out = popupView.findViewById(R.id.out);
                                    out.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            popupWindow.dismiss();
                                            fragmentManager.popBackStack();
                                        }
                                    });
                                    TextView text = popupView.findViewById(R.id.text);
                                    text.setTypeface(m_typeFace);
                                    // Shows the server's own message text.
                                    text.setText(r.getMessage());
                                    Button ok = popupView.findViewById(R.id.ok);
                                    ok.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            popupWindow.dismiss();
                                            fragmentManager.popBackStack();
                                        }
                                    });
                                    popupWindow.setOutsideTouchable(true);
                                    popupWindow.setFocusable(true);
                                    popupWindow.setAnimationStyle(R.style.popup_window_animation_phone);
                                    // The popup is anchored to the send button's window and
                                    // centred, with no offset.
                                    popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                                }
                            }

                        }

                        @Override
                        public void onFailure(Call<Response> call, Throwable t) {
                            // Uses the context saved in init, so the toast still shows after the
                            // form has gone.
                            Toast.makeText(context, context.getString(R.string.error), Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    // The incomplete-data popup only dismisses itself, so the entered values stay
                    // in the form for correction.
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    @SuppressLint("InflateParams") View popupView = inflater.inflate(R.layout.message_popup, null);
                    final PopupWindow popupWindow = new PopupWindow(
                            popupView,
                            ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
                    RelativeLayout out = popupView.findViewById(R.id.out);
                    out.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                        }
                    });
                    TextView text = popupView.findViewById(R.id.text);
                    text.setTypeface(m_typeFace);
                    // Shows the local please_complete_data string, not a server message.
                    text.setText(context.getResources().getString(R.string.please_complete_data));
                    Button ok = popupView.findViewById(R.id.ok);
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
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
        // Without a connection no type list is requested, so the list has no rows and type stays
        // null.
        if (connectionDetection.isConnected()) get_Consulting();
        return view;
    }

    /**
     * Order matters: context comes first because ConnectionDetection and Glide need it, and
     * activity1 is needed before the fragment manager and the bar lookup.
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
        applicant_position = view.findViewById(R.id.position);
        applicant_name = view.findViewById(R.id.applicant_name);
        recyclerView = view.findViewById(R.id.recycler);
        consulting_type = view.findViewById(R.id.consulting_type);
        consulting = view.findViewById(R.id.consulting);
        signature = view.findViewById(R.id.signature);
        card5 = view.findViewById(R.id.card5);
        send = view.findViewById(R.id.send);
        progress = view.findViewById(R.id.progressBar);
        // Glide plays the giphy drawable in the progress ImageView until a request hides it.
        Glide.with(context)
                .load(R.drawable.giphy)
                .into(progress);
    }

    /**
     * Requests the consulting types in the language restoredText. Only the first product's
     * consulting list is shown.
     */
    public void get_Consulting() {
        Api_Service service = Config.getClient().create(Api_Service.class);
        Call<Consulting_Response> call = service.get_consulting(restoredText);
        call.enqueue(new Callback<Consulting_Response>() {
            @Override
            public void onResponse(Call<Consulting_Response> call, retrofit2.Response<Consulting_Response> response) {
                // Hidden first, so it disappears even when the body is rejected below.
                progress.setVisibility(View.INVISIBLE);
                Consulting_Response r = response.body();
                // The adapter is set only when success is 1 and at least one product exists. For
                // example, a reply with 3 products shows only element 0's list.
                if (r != null
                        && r.getSuccess() == 1
                        && r != null
                        && r.getProduct() != null
                        && r.getProduct() != null && r.getProduct().size() > 0
                ) {
                    Log.d("ppppppp", String.valueOf(r.getProduct().size()));
                    // The adapter receives this fragment, so a row choice can reach get_Type.
                    Types_Adapter types_adapter = new Types_Adapter(context, r.getProduct().get(0).getConsulting(), Add_Consultant.this);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(types_adapter);
                }
            }

            @Override
            public void onFailure(Call<Consulting_Response> call, Throwable t) {
                // On failure the progress image is hidden and the error message is logged; the
                // list stays empty.
                progress.setVisibility(View.INVISIBLE);
                Log.d("ppppppp", t.getMessage());
            }
        });
    }

    /**
     * A check of 0 counts as "no type": it clears the selection and restores the hint, so the send
     * check fails until a real type is picked. A check of 1 stores t and shows its title.
     */
    public void get_Type(Consulting_Response.Consualt_type t, int check) {
        // Every call hides the list, whether a type was picked or cleared.
        recyclerView.setVisibility(View.GONE);
        if (check == 0) {
            this.type = null;
            // Clearing the text lets the consulting_type hint show again.
            consulting_type.setText("");
            consulting_type.setHint(context.getResources().getString(R.string.consulting_type));
        } else {
            this.type = t;
            consulting_type.setText(t.getTitle());
        }
    }


}
