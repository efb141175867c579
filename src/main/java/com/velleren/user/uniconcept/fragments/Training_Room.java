/*
 * Shows a form for reserving a training room and sends it to a server through Retrofit.
 * onCreateView inflates the layout and calls init() to look up views. The stored "lang" preference
 * then picks the font and text alignment, and the click listeners are wired. The date row and the
 * two time rows open full-screen popups. Their pickers write into shared fields (day, month, year,
 * hour, minute, am_pm), which saveDate() and saveTime() turn into the text of the date, from and
 * to views. Send checks that every field except the note is non-empty, builds a Data_Post and
 * enqueues the call. The reply is shown in a message popup or a toast.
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
 * Fragment holding the form; its view fields are set in init() and can only be used after
 * onCreateView has inflated the layout.
 */
public class Training_Room extends Fragment {

    /**
     * Typed inputs; name, email, phone and company_name must be non-empty before sending, while
     * note may be left empty.
     */
    EditText name, email, phone, company_name, note;
    /**
     * These are not typed into; only saveDate() and saveTime() fill them, and their text is sent
     * to the server exactly as shown.
     */
    TextView date, from, to;
    Button send;
    /**
     * Refers to whichever picker popup was opened last, date or time; the no and outside listeners
     * and saveDate() and saveTime() all dismiss through this field, so opening a new popup
     * replaces the earlier reference.
     */
    PopupWindow popupWindow_date;
    /**
     * Pickers are looked up again each time a popup is built, so these refer to the views of the
     * most recently opened popup.
     */
    NumberPicker day_picker, month_picker, year_picker, hour_picker, minute_picker, am_picker;
    /**
     * Picker results shared between the popup listeners and the save methods; restoredText holds
     * the stored language code, or "" when none was saved.
     */
    String day, year, month, restoredText, hour, minute, am_pm;
    /**
     * Month labels shown by month_picker; index 0 is January, so a picker value is also a
     * zero-based month number.
     */
    String[] arrayString;
    RelativeLayout bar, rel5, rel6, rel7;
    /**
     * m_typeFace is chosen by language in onCreateView and reused for the popups' text and
     * buttons.
     */
    Typeface m_typeFace, m_typeFace1;
    ConnectionDetection connectionDetection;
    Context context;
    FragmentManager fragmentManager;
    AppCompatActivity activity1;
    /**
     * Today's day, month and year as strings cut from the formatted date in selectDate(), used
     * only to preset the pickers.
     */
    String day_cut, month_cut, year_cut;
    /**
     * Root of the inflated layout; init() finds the form views in it, and every popup is anchored
     * to it when shown.
     */
    View view;
    TextView title;
    Toolbar toolbar;
    /**
     * back lives in the host activity's toolbar, while progress is an image inside this fragment's
     * layout.
     */
    ImageView back, progress;

    /**
     * Creates the fragment with an empty argument Bundle attached.
     */
    public static Training_Room newInstance(String param1, String param2) {
        Training_Room fragment = new Training_Room();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_training__room, container, false);
        // init() must run here, after view is assigned, because it looks up the form views inside
        // the inflated layout.
        init();
        // Reads the language saved under "lang" in the "pref" file; a missing key gives "", which
        // falls into the non-Arabic branches below.
        SharedPreferences prfs = activity1.getSharedPreferences("pref", Context.MODE_PRIVATE);
        restoredText = prfs.getString("lang", "");
        m_typeFace1 = Typeface.createFromAsset(activity1.getAssets(), "fonts/roboto-condensed.bold.ttf");
        // Only "ar" selects the amaranth font; any other code, including "", uses the regular
        // Roboto condensed font.
        if (restoredText.equals("ar"))
            m_typeFace = Typeface.createFromAsset(activity1.getAssets(), "fonts/amaranth.regular.ttf");
        else
            m_typeFace = Typeface.createFromAsset(activity1.getAssets(), "fonts/roboto-condensed.regular.ttf");
        name.setTypeface(m_typeFace);
        phone.setTypeface(m_typeFace);
        email.setTypeface(m_typeFace);
        send.setTypeface(m_typeFace);
        company_name.setTypeface(m_typeFace);
        // The title and back arrow belong to the host activity's toolbar, so they are found
        // through the activity rather than this fragment's view.
        toolbar = activity1.findViewById(R.id.toolbar);
        title = toolbar.getRootView().findViewById(R.id.title);
        title.setText(getResources().getString(R.string.reserv_train));
        title.setTypeface(m_typeFace);
        back = toolbar.getRootView().findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        // The back arrow pops this fragment off the activity's support back stack.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity1.getSupportFragmentManager().popBackStack();
            }
        });
        // Shows the activity's bar view again, then casts the host to MainActivity to highlight
        // the "more" icon, so this fragment must be hosted by MainActivity.
        bar.setVisibility(View.VISIBLE);
        ((MainActivity) activity1).select_icon("more");
        // The date row opens the date popup; the two time rows open the time popup with a tag that
        // decides which view receives the result.
        rel5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectDate();
            }
        });
        rel6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "from" and "to" tags pass through saveTime(), which writes the matching view.
                selectTime("from");
            }
        });
        rel7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTime("to");
            }
        });
        // Arabic right-aligns all eight fields; every other language left-aligns them.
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
            public void onClick(View view) {
                // Hides the soft keyboard through the send button's window token before the fields
                // are read.
                InputMethodManager inputManager = (InputMethodManager)
                        activity1.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // Reads all eight values at click time, so the latest typed or picked text is what
                // gets validated and sent.
                String name1 = name.getText().toString();
                String company_name1 = company_name.getText().toString();
                String mail1 = email.getText().toString();
                String mob1 = phone.getText().toString();
                String date1 = date.getText().toString();
                String m_time_from1 = from.getText().toString();
                String m_time_to1 = to.getText().toString();
                String note1 = note.getText().toString();

                // Every field except note must be non-empty; for example, an unset "to" time
                // leaves its view at "", so nothing is sent and the complte_data toast is shown
                // instead.
                if (name1 != null && !name1.equals("") && name1.length() >= 0 &&
                        company_name1 != null && !company_name1.equals("") && company_name1.length() >= 0 &&
                        mail1 != null && !mail1.equals("") && mail1.length() >= 0 &&
                        mob1 != null && !mob1.equals("") && mob1.length() >= 0 &&
                        date1 != null && !date1.equals("") && date1.length() >= 0 &&
                        m_time_from1 != null && !m_time_from1.equals("") && m_time_from1.length() >= 0
                        && m_time_to1 != null && !m_time_to1.equals("") && m_time_to1.length() >= 0) {
                    // Data_Post carries all eight values, with note passed even when it is "".
                    Data_Post data_post = new Data_Post();
                    data_post.setUser_name(name1);
                    data_post.setUser_mail(mail1);
                    data_post.setUser_company_name(company_name1);
                    data_post.setUser_phone(mob1);
                    data_post.setUser_content(note1);
                    data_post.setUser_date1(date1);
                    data_post.setUser_time1(m_time_from1);
                    data_post.setUser_time2(m_time_to1);
                    // enqueue returns at once; onResponse or onFailure runs later with the server
                    // reply or the error.
                    Config.getClient().create(Api_Service.class).reserv_Training(data_post).enqueue(new Callback<Start_up_Model>() {
                        @Override
                        public void onResponse(Call<Start_up_Model> call, Response<Start_up_Model> response) {
                            // The form may have been left before the reply came.
                            if (!isAdded()) {
                                return;
                            }
                            progress.setVisibility(View.INVISIBLE);
                            // Retrofit gives a null body when the HTTP status is not successful or
                            // no body came back, which leads to the generic error popup below.
                            Start_up_Model model = response.body();
                            if (model != null) {
                                // A success value of 1 clears every field, so the form starts
                                // blank again, then confirms with the send_success text.
                                if (model.getSuccess() == 1) {
                                    name.setText("");
                                    email.setText("");
                                    date.setText("");
                                    phone.setText("");
                                    company_name.setText("");
                                    from.setText("");
                                    to.setText("");
                                    note.setText("");
                                    // Each reply popup is built fresh and held only in a local
                                    // variable, so its listeners dismiss that instance and not
                                    // popupWindow_date.
                                    LayoutInflater layoutInflater = LayoutInflater.from(getContext());
                                    View popupView_date = layoutInflater.inflate(R.layout.message_popup, null);
                                    final PopupWindow popupWindow_date = new PopupWindow(popupView_date, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                    RelativeLayout out = popupView_date.findViewById(R.id.out);
                                    // Tapping the full-screen background area dismisses the
                                    // message.
                                    out.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            popupWindow_date.dismiss();
                                        }
                                    });
                                    TextView txt = popupView_date.findViewById(R.id.txt);
                                    txt.setTypeface(m_typeFace);
                                    txt.setText(getResources().getString(R.string.send_success));
                                    Button ok = popupView_date.findViewById(R.id.ok);
                                    ok.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            popupWindow_date.dismiss();
                                        }
                                    });
                                    // Focusable lets the popup take touches and the back key; it
                                    // is centred over the fragment's root view.
                                    popupWindow_date.setOutsideTouchable(true);
                                    popupWindow_date.setFocusable(true);
                                    popupWindow_date.setAnimationStyle(R.style.popup_window_animation_phone);
                                    popupWindow_date.showAtLocation(view, Gravity.CENTER, 0, 0);
                                } else {
                                    LayoutInflater layoutInflater = LayoutInflater.from(getContext());
                                    View popupView_date = layoutInflater.inflate(R.layout.message_popup, null);
                                    final PopupWindow popupWindow_date = new PopupWindow(popupView_date, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                    RelativeLayout out = popupView_date.findViewById(R.id.out);
                                    out.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            popupWindow_date.dismiss();
                                        }
                                    });
                                    TextView txt = popupView_date.findViewById(R.id.txt);
                                    txt.setTypeface(m_typeFace);
                                    txt.setText(model.getMessage());
                                    Button ok = popupView_date.findViewById(R.id.ok);
                                    ok.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            popupWindow_date.dismiss();
                                        }
                                    });
                                    popupWindow_date.setOutsideTouchable(true);
                                    popupWindow_date.setFocusable(true);
                                    popupWindow_date.setAnimationStyle(R.style.popup_window_animation_phone);
                                    popupWindow_date.showAtLocation(view, Gravity.CENTER, 0, 0);
                                }

                            } else {
                                LayoutInflater layoutInflater = LayoutInflater.from(getContext());
                                View popupView_date = layoutInflater.inflate(R.layout.message_popup, null);
                                final PopupWindow popupWindow_date = new PopupWindow(popupView_date, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                RelativeLayout out = popupView_date.findViewById(R.id.out);
                                out.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        popupWindow_date.dismiss();
                                    }
                                });
                                TextView txt = popupView_date.findViewById(R.id.txt);
                                txt.setTypeface(m_typeFace);
                                // No response body to read a message from
                                txt.setText(getResources().getString(R.string.error));
                                Button ok = popupView_date.findViewById(R.id.ok);
                                ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        popupWindow_date.dismiss();
                                    }
                                });
                                popupWindow_date.setOutsideTouchable(true);
                                popupWindow_date.setFocusable(true);
                                popupWindow_date.setAnimationStyle(R.style.popup_window_animation_phone);
                                popupWindow_date.showAtLocation(view, Gravity.CENTER, 0, 0);
                            }
                        }

                        @Override
                        public void onFailure(Call<Start_up_Model> call, Throwable t) {
                            if (!isAdded()) {
                                return;
                            }
                            // Network or conversion errors show the generic error string as a
                            // short toast.
                            Toast.makeText(context, getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    // Shown when any required field is still empty.
                    Toast.makeText(context, getResources().getString(R.string.complte_data), Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }

    /**
     * Caches the context, host activity and fragment manager, then finds every form view in view;
     * it needs view to be inflated first.
     */
    private void init() {
        context = getContext();
        connectionDetection = new ConnectionDetection(context);
        // The cast requires the host activity to be an AppCompatActivity.
        activity1 = (AppCompatActivity) getActivity();
        fragmentManager = activity1.getSupportFragmentManager();
        // bar is found in the activity's layout, not in this fragment's view.
        bar = activity1.findViewById(R.id.bar);
        name = view.findViewById(R.id.name);
        email = view.findViewById(R.id.email);
        company_name = view.findViewById(R.id.company_name);
        phone = view.findViewById(R.id.phone);
        rel5 = view.findViewById(R.id.rel5);
        rel6 = view.findViewById(R.id.rel6);
        rel7 = view.findViewById(R.id.rel7);
        from = view.findViewById(R.id.from);
        to = view.findViewById(R.id.to);
        date = view.findViewById(R.id.date);
        note = view.findViewById(R.id.note);
        send = view.findViewById(R.id.send);
        progress = view.findViewById(R.id.progressBar);
        // Glide loads the giphy drawable into the progress image.
        Glide.with(context).load(R.drawable.giphy).into(progress);

    }

    /**
     * Builds the date popup with day, month and year pickers preset to today; confirming calls
     * saveDate().
     */
    private void selectDate() {
        InputMethodManager inputManager = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View popupView_date = layoutInflater.inflate(R.layout.pick_date, null);
        popupWindow_date = new PopupWindow(popupView_date, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Calendar calendar = Calendar.getInstance();
        // Formats today as dd/MM/yyyy and splits it on "/"; for 5 March 2000 this gives day_cut
        // "05", month_cut "03" and year_cut "2000".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        String date_str = simpleDateFormat.format(calendar.getTime());
        Log.d("jjj", date_str);
        String[] date_parts = date_str.split("/");
        day_cut = date_parts[0];
        month_cut = date_parts[1];
        year_cut = date_parts[2];
        day_picker = popupView_date.findViewById(R.id.day);
        // The day range is fixed at 1 to 31 for every month; saveDate() later limits the value to
        // the real length of the chosen month.
        day_picker.setMaxValue(31);
        day_picker.setMinValue(1);
        day_picker.setWrapSelectorWheel(true);
        // parseInt drops the leading zero, so "05" presets the picker to 5.
        day_picker.setValue(Integer.parseInt(day_cut));
        day_picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                // Updates day only when the wheel moves; saveDate() overwrites it by reading the
                // picker directly.
                day = String.valueOf(numberPicker.getValue());
            }
        });
        month_picker = popupView_date.findViewById(R.id.month);
        // Only "en" gets the English month names; "ar", "" or any other code gets the Arabic list.
        if (restoredText != null) {
            if (restoredText.equals("en")) {
                arrayString = new String[]{"January", "February", "March", "April", "May", "June", "July", "August",
                        "September", "October", "November", "December"};
            } else {
                arrayString = new String[]{"يناير", "فبراير", "مارس", "ابريل ", "مايو", "يونيو", "يوليو", "اغسطس",
                        "سبتمبر", "اكتوبر", "نوفمبر", "ديسمبر"};
            }
        } else {
            arrayString = new String[]{"يناير", "فبراير", "مارس", "ابريل ", "مايو", "يونيو", "يوليو", "اغسطس",
                    "سبتمبر", "اكتوبر", "نوفمبر", "ديسمبر"};
        }
        // Values 0 to 11 index arrayString, so month_cut "03" becomes value 2, which displays as
        // the third label.
        month_picker.setMinValue(0);
        month_picker.setMaxValue(arrayString.length - 1);
        month_picker.setWrapSelectorWheel(true);
        month_picker.setDisplayedValues(arrayString);
        month_picker.setValue(Integer.parseInt(month_cut) - 1);
        month_picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                // Like day, month is overwritten in saveDate() from the picker value.
                month = arrayString[month_picker.getValue()];
            }
        });
        year_picker = popupView_date.findViewById(R.id.year);
        // The current year bounds the range; for example, 2000 sets the maximum to 2001.
        int value = Integer.parseInt(year_cut);
        int min = 0;
        // The maximum must be set before the loop, because the loop counts value down.
        year_picker.setMaxValue(value + 1);
        // The loop leaves min at value - 59. For a current year Y the picker spans Y-59 to Y+1, so
        // a booking made in December can be for January. For example, 2000 gives 1941 to 2001.
        for (int i = 0; i < 60; i++, value--) {
            min = value;
        }
        year_picker.setMinValue(min);
        year_picker.setWrapSelectorWheel(true);
        // The year is preset from year_cut and not from value, which the loop has already lowered.
        year_picker.setValue(Integer.parseInt(year_cut));
        year_picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                year = String.valueOf(numberPicker.getValue());
            }
        });

        // no cancels without changing the date view, and yes writes the picked date through
        // saveDate().
        Button no = popupView_date.findViewById(R.id.no);
        Button yes = popupView_date.findViewById(R.id.yes);
        no.setTypeface(m_typeFace);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow_date.dismiss();
            }
        });
        yes.setTypeface(m_typeFace);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveDate();
            }
        });
        // out is the popup's full-screen background; tapping it also cancels.
        RelativeLayout out = popupView_date.findViewById(R.id.out);
        out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow_date.dismiss();
            }
        });
        // The popup is focusable, so it receives touches and the back key, and it is centred over
        // the fragment's root view.
        popupWindow_date.setOutsideTouchable(true);
        popupWindow_date.setFocusable(true);
        popupWindow_date.setAnimationStyle(R.style.popup_window_animation_phone);
        popupWindow_date.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Builds the time popup with hour, minute and AM/PM pickers; type is "from" or "to" and is
     * kept for saveTime() when yes is pressed.
     */
    private void selectTime(final String type) {
        InputMethodManager inputManager = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View popupView_date = layoutInflater.inflate(R.layout.pick_time_popup, null);
        popupWindow_date = new PopupWindow(popupView_date, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        hour_picker = popupView_date.findViewById(R.id.hour);
        // Hours run 1 to 12 as plain numbers without a leading zero, so 9 o'clock shows as "9".
        hour_picker.setMaxValue(12);
        hour_picker.setMinValue(1);
        hour_picker.setWrapSelectorWheel(true);
        hour_picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                // hour changes only when the wheel is scrolled; its initial value is set below
                // before the popup shows.
                hour = String.valueOf(numberPicker.getValue());
            }
        });
        minute_picker = popupView_date.findViewById(R.id.minute);
        final String[] minute_arrayString = {"00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11",
                "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27",
                "28", "29", "30", "31", "32", "33", "34", "35", "36", "37", "38", "39", "40", "41", "42", "43",
                "44", "45", "46", "47", "48", "49", "50", "51", "52", "53", "54", "55", "56", "57", "58", "59"};
        // Values 0..59 are indices into minute_arrayString, so index newVal displays as its two-digit
        // string.
        minute_picker.setMinValue(0);
        minute_picker.setMaxValue(59);
        minute_picker.setWrapSelectorWheel(true);
        minute_picker.setDisplayedValues(minute_arrayString);
        minute_picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                // newVal is the new value. Since the range starts at 0, it indexes the array directly.
                minute = minute_arrayString[newVal];
            }
        });
        am_picker = popupView_date.findViewById(R.id.am_pm);
        // Value 0 displays AM and value 1 displays PM, and the listener maps the value back
        // through the same array.
        final String[] am_pm1 = new String[]{"AM", "PM"};
        am_picker.setMinValue(0);
        am_picker.setMaxValue(1);
        am_picker.setWrapSelectorWheel(true);
        am_picker.setDisplayedValues(am_pm1);
        am_picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                am_pm = am_pm1[newVal];
            }
        });
        Button no = popupView_date.findViewById(R.id.no);
        Button yes = popupView_date.findViewById(R.id.yes);
        no.setTypeface(m_typeFace);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow_date.dismiss();
            }
        });
        yes.setTypeface(m_typeFace);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the row's tag on so the result lands in the from or to view.
                saveTime(type);
            }
        });
        // Tapping the background cancels, leaving the from and to views unchanged.
        RelativeLayout out = popupView_date.findViewById(R.id.out);
        out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow_date.dismiss();
            }
        });

        // These defaults are set before the popup shows, so pressing "yes" without scrolling still
        // builds a time string. Minute defaults to the array's label, "00".
        hour = String.valueOf(hour_picker.getValue());
        minute = minute_arrayString[minute_picker.getValue()];
        am_pm = am_pm1[0];
        // Shown centred over the fragment's root view, like the date popup.
        popupWindow_date.setOutsideTouchable(true);
        popupWindow_date.setFocusable(true);
        popupWindow_date.setAnimationStyle(R.style.popup_window_animation_phone);
        popupWindow_date.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Dismisses the time popup and writes "hour:minute AM/PM", for example "9:05 PM". A "to" type
     * writes into the R.id.to view; any other type writes into the R.id.from view.
     */
    public void saveTime(String type) {
        // Dismisses the popup that popupWindow_date currently refers to, which is the time popup
        // that called this method.
        popupWindow_date.dismiss();
        if (type.equals("to"))
            to.setText(hour + ":" + minute + " " + am_pm);
        else
            from.setText(hour + ":" + minute + " " + am_pm);
    }


    /**
     * Reads all three pickers at confirm time, so untouched pickers still count with their initial
     * values. The output is day-month-year with an unpadded day. For example, day 5 of March 2000
     * gives "5-03-2000". A day past the month's end, such as 31 in April, becomes its last day.
     */
    private void saveDate() {
        // Dismisses the date popup held in popupWindow_date before writing the result.
        popupWindow_date.dismiss();
        Calendar picked = Calendar.getInstance();
        // Calendar months are zero-based like month_picker values, and the day is set to 1 so
        // getActualMaximum returns that month's length; for February 2000 that is 29, so a picked
        // 31 becomes 29.
        picked.set(year_picker.getValue(), month_picker.getValue(), 1);
        day = String.valueOf(Math.min(day_picker.getValue(), picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
        // month holds the displayed label, which return_month() maps back to a two-digit number.
        month = arrayString[month_picker.getValue()];
        year = String.valueOf(year_picker.getValue());
        date.setText(day + "-" + return_month(month) + "-" + year);
    }

    /**
     * Maps an English or Arabic month label to "01" through "12"; a label that matches none
     * returns null, which string concatenation in saveDate() would show as the text null.
     */
    public String return_month(String month_name) {
        String month_no = null;
        // Each check runs even after a match, but no label appears in two checks, so at most one
        // sets month_no.
        if (month_name.equals("January") || month_name.equals("يناير")) {
            month_no = "01";
        }
        if (month_name.equals("February") || month_name.equals("فبراير")) {
            month_no = "02";
        }
        if (month_name.equals("March") || month_name.equals("مارس")) {
            month_no = "03";
        }
        // The Arabic picker entry carries a trailing space
        if (month_name.equals("April") || month_name.trim().equals("ابريل")) {
            month_no = "04";
        }
        if (month_name.equals("May") || month_name.equals("مايو")) {
            month_no = "05";
        }
        if (month_name.equals("June") || month_name.equals("يونيو")) {
            month_no = "06";
        }
        if (month_name.equals("July") || month_name.equals("يوليو")) {
            month_no = "07";
        }
        if (month_name.equals("August") || month_name.equals("اغسطس")) {
            month_no = "08";
        }
        if (month_name.equals("September") || month_name.equals("سبتمبر")) {
            month_no = "09";
        }
        if (month_name.equals("October") || month_name.equals("اكتوبر")) {
            month_no = "10";
        }
        if (month_name.equals("November") || month_name.equals("نوفمبر")) {
            month_no = "11";
        }
        if (month_name.equals("December") || month_name.equals("ديسمبر")) {
            month_no = "12";
        }
        return month_no;
    }
}
