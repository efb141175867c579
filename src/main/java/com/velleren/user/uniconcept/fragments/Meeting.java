/*
 * Shows a form for booking a meeting room and sends it to the server through Retrofit.
 * onCreateView inflates the layout and has init bind the views. It then reads the saved language
 * to pick a font and text alignment, and wires the toolbar back button, the three picker rows and
 * the send button. The date and time rows open full-screen NumberPicker popups whose yes buttons
 * call saveDate or saveTime, which write formatted text into the date, from and to views. The send
 * handler reads those views along with the typed fields, so each popup must be confirmed before a
 * booking passes the empty-field check, and the server reply appears in a message popup or a
 * toast.
 */
package com.velleren.user.uniconcept.fragments;

import android.app.Activity;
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
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.velleren.user.uniconcept.Api_Service;
import com.velleren.user.uniconcept.Config;
import com.velleren.user.uniconcept.ConnectionDetection;
import com.velleren.user.uniconcept.MainActivity;
import com.velleren.user.uniconcept.R;
import com.velleren.user.uniconcept.pojos.Data_Post;
import com.velleren.user.uniconcept.pojos.Start_up_Model;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps every view and picker as a field so the popup handlers, the send callback, saveDate and
 * saveTime can reach them after onCreateView returns.
 */
public class Meeting extends Fragment {
    /**
     * Root of the inflated form; init searches it for the form views, and the pickers use its
     * window token and position.
     */
    View view;
    Context context;
    ConnectionDetection connectionDetection;
    FragmentManager fragmentManager;

    EditText name, email, company_name, phone,note;
    TextView title,from,to,date;
    Button send;
    /**
     * Holds the date or time popup opened last. Its no, yes and outside handlers dismiss through
     * this field, so only that popup is closed. The reply popups in the send callback use their
     * own local variable of the same name and leave this field alone.
     */
    PopupWindow popupWindow_date;


    /**
     * bar is looked up in the activity's layout, not in this fragment's view. rel5, rel6 and rel7
     * are the tappable rows that open the date, from-time and to-time popups.
     */
    RelativeLayout bar, rel5,rel6,rel7;
    Toolbar toolbar;
    ImageView back;
    AppCompatActivity activity1;
    /**
     * Font for the form, buttons and popups: amaranth when the saved language is "ar",
     * roboto-condensed regular otherwise.
     */
    Typeface m_typeFace;
    Typeface m_typeFace1;
    /**
     * The "lang" value from the "pref" preferences, or an empty string when none was saved; it
     * decides font, alignment and month names.
     */
    String restoredText;

    /**
     * Created anew each time a popup opens; saveDate reads the day, month and year wheels directly
     * after yes is pressed.
     */
    NumberPicker day_picker, month_picker, year_picker,hour_picker,minute_picker,am_picker;

    /**
     * hour, minute and am_pm are reset when a time popup opens and updated by its wheel listeners,
     * and saveTime joins them. saveDate overwrites day, month and year from the wheels.
     */
    String day, month, year,hour,minute,am_pm;
    /**
     * Today's day, month and year as text, split from a dd/MM/yyyy string to preset the date
     * wheels.
     */
    String day_cut, month_cut, year_cut;

    /**
     * Twelve month names for the month wheel, in the language chosen by selectDate. Index 0 is
     * January, matching java.util.Calendar month numbers, which saveDate relies on.
     */
    String[] arrayString;

    /**
     * Animated image loaded by init and hidden by the reply handler.
     */
    ImageView progress;


    /**
     * Returns a new fragment with an empty argument Bundle.
     */
    public static Meeting newInstance(String param1, String param2) {
        Meeting fragment = new Meeting();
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


        // The layout is inflated before init because init finds every form view inside view.
        view = inflater.inflate(R.layout.fragment_meeting, container, false);
        // init also sets activity1, which the preference, font and toolbar code below needs, so
        // this call must stay first.
        init();
        // The default "" means an unsaved language falls into the non-Arabic branches below.
        SharedPreferences prefs = activity1.getSharedPreferences("pref", Context.MODE_PRIVATE);
        restoredText = prefs.getString("lang", "");

        m_typeFace1 = Typeface.createFromAsset(activity1.getAssets(),
                "fonts/roboto-condensed.bold.ttf");

        // Only the exact value "ar" selects the Arabic font; any other value, empty included, gets
        // roboto-condensed.
        if (restoredText.equals("ar")) {
            m_typeFace = Typeface.createFromAsset(activity1.getAssets(),
                    "fonts/amaranth.regular.ttf");
        } else {
            m_typeFace = Typeface.createFromAsset(activity1.getAssets(),
                    "fonts/roboto-condensed.regular.ttf");
        }
        name.setTypeface(m_typeFace);
        phone.setTypeface(m_typeFace);
        email.setTypeface(m_typeFace);
        send.setTypeface(m_typeFace);
        company_name.setTypeface(m_typeFace);

        // The toolbar belongs to the host activity, so its title and back views are shared with
        // other screens and are set again each time this form is created.
        toolbar = activity1.findViewById(R.id.toolbar);
        title = toolbar.getRootView().findViewById(R.id.title);
        title.setText(getResources().getString(R.string.reserv_meeting_room));
        title.setTypeface(m_typeFace);


        back = toolbar.getRootView().findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Leaves the form by popping the activity's fragment back stack.
                activity1.getSupportFragmentManager().popBackStack();

            }
        });

        // The cast requires the host activity to be MainActivity; select_icon receives "more".
        bar.setVisibility(View.VISIBLE);
        ((MainActivity) activity1).select_icon("more");

        // Each row opens its own popup. rel6 and rel7 share selectTime and differ only in the type
        // passed, which decides whether the from or the to view is filled.
        rel5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDate();

            }
        });

        rel6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTime("from");

            }
        });

        rel7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTime("to");

            }
        });


        // Right alignment for "ar" and left for everything else, matching the font choice above.
        if (restoredText.equals("ar")) {
            name.setGravity(Gravity.RIGHT);
            email.setGravity(Gravity.RIGHT);
            phone.setGravity(Gravity.RIGHT);
            company_name.setGravity(Gravity.RIGHT);
            note.setGravity(Gravity.RIGHT);
            date.setGravity(Gravity.RIGHT);
            from.setGravity(Gravity.RIGHT);
            to.setGravity(Gravity.RIGHT);

        } else {
            name.setGravity(Gravity.LEFT);
            email.setGravity(Gravity.LEFT);
            phone.setGravity(Gravity.LEFT);
            company_name.setGravity(Gravity.LEFT);
            note.setGravity(Gravity.LEFT);
            date.setGravity(Gravity.LEFT);
            from.setGravity(Gravity.LEFT);
            to.setGravity(Gravity.LEFT);

        }


        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Hides the keyboard using the pressed button's window token before the form is
                // read.
                InputMethodManager imm = (InputMethodManager) activity1.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);


                // Date, from and to are TextViews filled only by the popups, so they stay empty
                // until the user confirms each picker.
                String name_s = name.getText().toString();
                String company_s = company_name.getText().toString();
                String mail_s = email.getText().toString();
                String phone_s = phone.getText().toString();
                String date_s = date.getText().toString();
                String from_s = from.getText().toString();
                String to_s = to.getText().toString();
                String note_s = note.getText().toString();


                // Every field except note must differ from the empty string. A field holding only
                // spaces still passes, and note may be sent empty.
                if (name_s != null && !name_s.equals("") && name_s.length() >= 0 &&
                        company_s != null && !company_s.equals("") && company_s.length() >= 0 &&

                        mail_s != null && !mail_s.equals("") && mail_s.length() >= 0 &&
                        phone_s != null && !phone_s.equals("") && phone_s.length() >= 0
                        &&
                        date_s != null && !date_s.equals("") && date_s.length() >= 0
                        &&
                        from_s != null && !from_s.equals("") && from_s.length() >= 0
                        &&
                        to_s != null && !to_s.equals("") && to_s.length() >= 0

                ) {


                    // Copies the form into the request object: date_s goes to user_date1, the two
                    // times to user_time1 and user_time2, and note_s to user_content.
                    Data_Post post = new Data_Post();
                    post.setUser_name(name_s);
                    post.setUser_mail(mail_s);
                    post.setUser_company_name(company_s);
                    post.setUser_phone(phone_s);
                    post.setUser_content(note_s);
                    post.setUser_date1(date_s);
                    post.setUser_time1(from_s);
                    post.setUser_time2(to_s);


                    // Config.getClient supplies the Retrofit instance. enqueue runs the request
                    // off the main thread and calls back on it, which lets the callbacks change
                    // views.
                    Api_Service service = Config.getClient().create(Api_Service.class);
                    Call<Start_up_Model> pojoCall = service.reserv_meeting(post);
                    pojoCall.enqueue(new Callback<Start_up_Model>() {
                        @Override
                        public void onResponse(Call<Start_up_Model> call, Response<Start_up_Model> response) {
                            // The form may have been left before the reply came.
                            if (!isAdded()) {
                                return;
                            }
                            // Hidden before the body is checked, so it goes away on every reply,
                            // accepted or not.
                            progress.setVisibility(View.INVISIBLE);
                            // Retrofit gives a null body for non-2xx HTTP replies, which lands in
                            // the generic error popup below.
                            Start_up_Model data = response.body();
                            if (data != null) {

                                // A success value of 1 means the booking was accepted; any other
                                // value shows the server's message instead.
                                if (data.getSuccess()==1) {

                                    // Fields are cleared only on success, so a rejected booking
                                    // keeps the user's input for correction.
                                    name.setText("");
                                    email.setText("");
                                    date.setText("");
                                    phone.setText("");
                                    company_name.setText("");
                                    from.setText("");
                                    to.setText("");
                                    note.setText("");


                                    // The result popup is built from message_popup and held in a
                                    // local final, so its own handlers dismiss it and the picker
                                    // field popupWindow_date is untouched.
                                    LayoutInflater inflater_delete = LayoutInflater.from(getContext());
                                    final View layout_delete = inflater_delete.inflate(R.layout.message_popup, null);
                                    final PopupWindow popupWindow_date = new PopupWindow(layout_delete, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                                    RelativeLayout out = layout_delete.findViewById(R.id.out);
                                    out.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            popupWindow_date.dismiss();
                                        }
                                    });


                                    TextView txt = layout_delete.findViewById(R.id.txt);
                                    txt.setTypeface(m_typeFace);
                                    txt.setText(getResources().getString(R.string.send_success));


                                    Button ok = layout_delete.findViewById(R.id.ok);
                                    ok.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            popupWindow_date.dismiss();
                                        }
                                    });


                                    // Focusable lets the popup take taps and the back key. It is
                                    // anchored on the send button v, whose window hosts it.
                                    popupWindow_date.setOutsideTouchable(true);
                                    popupWindow_date.setFocusable(true);
                                    popupWindow_date.setAnimationStyle(R.style.popup_window_animation_phone);
                                    popupWindow_date.showAtLocation(v, Gravity.CENTER, 0, 0);


                                } else {



                                    LayoutInflater inflater_delete = LayoutInflater.from(getContext());
                                    final View layout_delete = inflater_delete.inflate(R.layout.message_popup, null);
                                    final PopupWindow popupWindow_date = new PopupWindow(layout_delete, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                                    RelativeLayout out = layout_delete.findViewById(R.id.out);
                                    out.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            popupWindow_date.dismiss();
                                        }
                                    });


                                    TextView txt = layout_delete.findViewById(R.id.txt);
                                    txt.setTypeface(m_typeFace);
                                    // Shows the server's message text as received.
                                    txt.setText(data.getMessage());



                                    Button ok = layout_delete.findViewById(R.id.ok);
                                    ok.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            popupWindow_date.dismiss();
                                        }
                                    });


                                    popupWindow_date.setOutsideTouchable(true);
                                    popupWindow_date.setFocusable(true);
                                    popupWindow_date.setAnimationStyle(R.style.popup_window_animation_phone);
                                    popupWindow_date.showAtLocation(v, Gravity.CENTER, 0, 0);


                                }
                            } else {



                                LayoutInflater inflater_delete = LayoutInflater.from(getContext());
                                final View layout_delete = inflater_delete.inflate(R.layout.message_popup, null);
                                final PopupWindow popupWindow_date = new PopupWindow(layout_delete, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                                RelativeLayout out = layout_delete.findViewById(R.id.out);
                                out.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        popupWindow_date.dismiss();
                                    }
                                });


                                TextView txt = layout_delete.findViewById(R.id.txt);
                                txt.setTypeface(m_typeFace);
                                // no body in the response, so there is no server message to show
                                txt.setText(getResources().getString(R.string.error));



                                Button ok = layout_delete.findViewById(R.id.ok);
                                ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        popupWindow_date.dismiss();
                                    }
                                });


                                popupWindow_date.setOutsideTouchable(true);
                                popupWindow_date.setFocusable(true);
                                popupWindow_date.setAnimationStyle(R.style.popup_window_animation_phone);
                                popupWindow_date.showAtLocation(v, Gravity.CENTER, 0, 0);

                            }

                        }

                        @Override
                        public void onFailure(Call<Start_up_Model> call, Throwable t) {
                            // getResources needs an attached fragment, so a failure that arrives
                            // after the form is left is dropped, as in onResponse.
                            if (!isAdded()) {
                                return;
                            }
                            // Network or conversion failures only get a short toast, and the form
                            // keeps its input.
                            Toast.makeText(context, getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
                        }

                    });

                } else {
                    // Shown when any required field is empty; nothing is sent.
                    Toast.makeText(context, getResources().getString(R.string.complte_data), Toast.LENGTH_SHORT).show();

                }


            }
        });


        return view;
    }

    /**
     * Binds the fragment's context, activity and views. It needs view already inflated and the
     * fragment attached to an AppCompatActivity.
     */
    private void init() {
        context = getContext();
        connectionDetection = new ConnectionDetection(context);
        activity1 = (AppCompatActivity) getActivity();
        fragmentManager = activity1.getSupportFragmentManager();

        // bar is searched in the activity layout, unlike the form views below, which come from
        // this fragment's view.
        bar = activity1.findViewById(R.id.bar);
        name = view.findViewById(R.id.name);
        email = view.findViewById(R.id.email);
        company_name = view.findViewById(R.id.company_name);
        phone = view.findViewById(R.id.phone);

        rel5= view.findViewById(R.id.rel5);
        rel6= view.findViewById(R.id.rel6);
        rel7= view.findViewById(R.id.rel7);

        from = view.findViewById(R.id.from);
        to= view.findViewById(R.id.to);
        date= view.findViewById(R.id.date);
        note= view.findViewById(R.id.note);

        send = view.findViewById(R.id.send);

        progress = view.findViewById(R.id.progressBar);
        // Glide loads the giphy drawable into the progress ImageView so it plays as an animation.
        Glide.with(context).load(R.drawable.giphy).into(progress);

    }


    /**
     * Opens a full-screen popup with day, month and year wheels preset to today. yes calls
     * saveDate, while no or a tap on the out area dismisses it without changes.
     */
    private void selectDate() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);



        final LayoutInflater inflater_delete = LayoutInflater.from(getContext());
        final View layout_delete = inflater_delete.inflate(R.layout.pick_date, null);
        popupWindow_date = new PopupWindow(layout_delete, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);




        //date time picker
        Calendar c = Calendar.getInstance();
        // Today is formatted as dd/MM/yyyy and split on "/", so a ninth day gives "09", which
        // parseInt turns into 9 for the day wheel.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        String date_str = sdf.format(c.getTime());
        Log.d("jjj",date_str);
        String[] date_parts = date_str.split("/");
        day_cut = date_parts[0];
        month_cut = date_parts[1];
        year_cut = date_parts[2];


        day_picker = (NumberPicker) layout_delete.findViewById(R.id.day);
        // The day wheel always allows 1 to 31 whatever the month; saveDate later limits the day to
        // the chosen month's length.
        day_picker.setMaxValue(31);
        day_picker.setMinValue(1);
        day_picker.setWrapSelectorWheel(true);
        day_picker.setValue(Integer.parseInt(day_cut));

        // The listener keeps day current, but saveDate recomputes day from the wheel, so the
        // written date does not depend on it.
        day_picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

                day = String.valueOf(newVal);
            }
        });

        //month numberpicker
        month_picker = (NumberPicker) layout_delete.findViewById(R.id.month);
        // Only "en" gives English names. "ar", the empty default and any other value get Arabic
        // ones, so for an unsaved language this check and the one in onCreateView disagree.
        if (restoredText != null) {
            if (restoredText.equals("en")) {

                arrayString = new String[]{"January", "February", "March",
                        "April", "May", "June", "July", "August", "September", "October", "November",
                        "December"};


            } else {

                arrayString = new String[]{"يناير", "فبراير", "مارس",
                        "ابريل", "مايو", "يونيو", "يوليو", "اغسطس", "سبتمبر", "اكتوبر", "نوفمبر",
                        "ديسمبر"};


            }

        } else {

            arrayString = new String[]{"يناير", "فبراير", "مارس",
                    "ابريل", "مايو", "يونيو", "يوليو", "اغسطس", "سبتمبر", "اكتوبر", "نوفمبر",
                    "ديسمبر"};

        }

        // Wheel values are indexes 0 to 11 into arrayString, and setDisplayedValues shows the
        // names in place of the numbers.
        month_picker.setMinValue(0);
        month_picker.setMaxValue(arrayString.length - 1);

        month_picker.setWrapSelectorWheel(true);
        month_picker.setDisplayedValues(arrayString);

        // The formatted month is 1-based and the wheel 0-based, so "04" becomes index 3, shown as
        // April.
        month_picker.setValue(Integer.parseInt(month_cut) - 1);


        month_picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Looks up the name by the wheel's current value, which equals newVal here.
                month = arrayString[month_picker.getValue()];
            }
        });


        //   years numberpicker
        year_picker = (NumberPicker) layout_delete.findViewById(R.id.year);
        int value = Integer.parseInt(year_cut);
        // Set before the loop changes value, so the top of the wheel is the current year plus one.
        year_picker.setMaxValue(value + 1);
        int min = 0;
        // After the loop, min is the current year minus 59. The wheel therefore ends at next year,
        // so a meeting late in December can be booked for January.
        for (int i = 0; i < 60; i++) {
            min = value;
            --value;
        }

        year_picker.setMinValue(min);
        year_picker.setWrapSelectorWheel(true);
        // Starts at the current year, inside the range just set.
        year_picker.setValue(Integer.parseInt(year_cut));
        year_picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                year = String.valueOf(newVal);
            }
        });

        Button no = (Button) layout_delete.findViewById(R.id.no);
        Button yes = (Button) layout_delete.findViewById(R.id.yes);

        no.setTypeface(m_typeFace);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow_date.dismiss();

            }
        });
        yes.setTypeface(m_typeFace);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDate();

            }
        });

        RelativeLayout out = layout_delete.findViewById(R.id.out);
        out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow_date.dismiss();

            }
        });


        // Focusable so the popup receives the back key. The animation style is shared with every
        // popup in this fragment.
        popupWindow_date.setOutsideTouchable(true);
        popupWindow_date.setFocusable(true);
        popupWindow_date.setAnimationStyle(R.style.popup_window_animation_phone);
        // Anchored on the fragment's root view, whose window hosts the popup.
        popupWindow_date.showAtLocation(view, Gravity.CENTER, 0, 0);
    }



    /**
     * Opens a time popup of hour, minute and AM/PM wheels. type is captured for the yes button,
     * which passes it to saveTime to fill the to view for "to" and the from view otherwise.
     */
    private void selectTime(final String type){

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);



        final LayoutInflater inflater_delete = LayoutInflater.from(getContext());
        final View layout_delete = inflater_delete.inflate(R.layout.pick_time_popup, null);
        popupWindow_date = new PopupWindow(layout_delete, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);




         hour_picker = (NumberPicker) layout_delete.findViewById(R.id.hour);
        // Hours run 1 to 12 because a separate AM/PM wheel completes the time. The wheel is not
        // preset to the current time.
        hour_picker.setMaxValue(12);
        hour_picker.setMinValue(1);
        hour_picker.setWrapSelectorWheel(true);

        hour_picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                hour = String.valueOf(newVal);
            }
        });

        //minute numberpicker
        minute_picker = (NumberPicker) layout_delete.findViewById(R.id.minute);
        // Index i holds minute i as two digits, so the wheel value doubles as the minute number.
        final String[] minutes = {"00", "01", "02", "03", "04", "05", "06", "07", "08", "09","10","11","12",
        "13","14","15","16","17","18","19","20","21","22","23","24","25","26","27","28","29","30","31",
        "32","33","34","35","36","37","38","39","40","41","42","43","44","45","46","47","48","49","50","51",
        "52","53","54","55","56","57","58","59"};


        minute_picker.setMinValue(0);
        minute_picker.setMaxValue(minutes.length - 1);

        minute_picker.setWrapSelectorWheel(true);
        minute_picker.setDisplayedValues(minutes);


        minute_picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                minute = minutes[newVal];
            }
        });


        // am/pm numberpicker
        am_picker = (NumberPicker) layout_delete.findViewById(R.id.am_pm);
        // Index 0 is AM and 1 is PM; the listener maps the wheel value straight into this array.
        final String[] am_pm_values = {"AM", "PM"};


        am_picker.setMinValue(0);
        am_picker.setMaxValue(1);

        am_picker.setWrapSelectorWheel(true);
        am_picker.setDisplayedValues(am_pm_values);


        am_picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                am_pm = am_pm_values[newVal];
            }
        });

        Button no = (Button) layout_delete.findViewById(R.id.no);
        Button yes = (Button) layout_delete.findViewById(R.id.yes);

        no.setTypeface(m_typeFace);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow_date.dismiss();

            }
        });
        yes.setTypeface(m_typeFace);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveTime(type);

            }
        });

        RelativeLayout out = layout_delete.findViewById(R.id.out);
        out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow_date.dismiss();

            }
        });



        // These defaults apply when yes is pressed without moving a wheel, so an untouched popup
        // gives "1:00 AM". The minute is the wheel's padded label, for example "1:05 AM".
        hour = String.valueOf(hour_picker.getValue());
        minute= minutes[minute_picker.getValue()];
        am_pm = am_pm_values[0];


        popupWindow_date.setOutsideTouchable(true);
        popupWindow_date.setFocusable(true);
        popupWindow_date.setAnimationStyle(R.style.popup_window_animation_phone);
        popupWindow_date.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Writes "h:mm AM/PM" into one of the two time views. A type of "to" goes to the view with id
     * to. Any other value goes to the view with id from.
     */
    public void saveTime(String type){
        // Closes the time popup through the shared field, then writes text built from the fields
        // set by the wheels or by selectTime's defaults, for example "11:30 PM".
        popupWindow_date.dismiss();

        if (type.equals("to")){
            to.setText(hour+":"+minute+" "+am_pm);
        }else {
            from.setText(hour+":"+minute+" "+am_pm);

        }

    }
    /**
     * Closes the date popup and writes the picked date as day-MM-year into the date view, reading
     * all three wheels directly.
     */
    private void saveDate(){

        popupWindow_date.dismiss();

        // A day past the month's end, such as 31 in April, becomes the month's last day.
        Calendar picked = Calendar.getInstance();
        // The Calendar month is 0-based like the month wheel, so the wheel value goes in
        // unchanged. Day 1 is set so the date stays inside the chosen month before its maximum is
        // read.
        picked.set(year_picker.getValue(), month_picker.getValue(), 1);
        // With the wheels at 31 and February in a year whose February has 28 days, the result is
        // 28.
        day = String.valueOf(Math.min(day_picker.getValue(), picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
        month = arrayString[month_picker.getValue()];
        year = String.valueOf(year_picker.getValue());


        // return_month turns the name back into a two-digit number, while the day keeps no
        // padding: day 5, March and year Y give "5-03-Y".
        date.setText( day + "-" + return_month(month) + "-" + year);
    }

    /**
     * Maps a month name in either English or Arabic to "01" through "12". Each test is separate
     * and the names are distinct, so at most one matches, and a name in neither list returns null.
     */
    public String return_month(String month_value) {

        String month_name = null;
        if (month_value.equals("January") || month_value.equals("يناير")) {
            month_name = "01";
        }
        if ((month_value.equals("February")) || (month_value.equals("فبراير"))) {
            month_name = "02";
        }
        if ((month_value.equals("March")) || (month_value.equals("مارس"))) {
            month_name = "03";
        }
        if ((month_value.equals("April")) || (month_value.equals("ابريل"))) {
            month_name = "04";
        }
        if ((month_value.equals("May")) || (month_value.equals("مايو"))) {
            month_name = "05";
        }
        if ((month_value.equals("June")) || (month_value.equals("يونيو"))) {
            month_name = "06";
        }
        if ((month_value.equals("July")) || (month_value.equals("يوليو"))) {
            month_name = "07";
        }
        if (month_value.equals("August")|| (month_value.equals("اغسطس"))) {
            month_name = "08";
        }
        if ((month_value.equals("September")) || (month_value.equals("سبتمبر"))) {
            month_name = "09";
        }
        if ((month_value.equals("October")) ||(month_value.equals("اكتوبر"))) {
            month_name = "10";
        }
        if ((month_value.equals("November")) || (month_value.equals("نوفمبر"))) {
            month_name = "11";
        }
        if ((month_value.equals("December")) || (month_value.equals("ديسمبر"))) {
            month_name = "12";
        }
        return month_name;
    }
}
