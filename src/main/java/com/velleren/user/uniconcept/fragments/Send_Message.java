/*
 * Presents a contact form of five text fields and posts it to the server. onCreateView inflates
 * the form, picks fonts and text alignment from the saved language, and sets up the shared
 * toolbar. Pressing send hides the keyboard, checks that every field is filled, builds a Data_Post
 * and sends it through Retrofit with Api_Service.add_message. The reply is handled asynchronously:
 * a success value of 1 clears the form, and anything else shows an error toast. Both callbacks
 * return early once the fragment is detached, because its views and getResources are only usable
 * while it is added.
 */
package com.velleren.user.uniconcept.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Send_Message extends Fragment {

    /**
     * Neither parameter is read; the fragment always gets an empty argument bundle.
     */
    public static Send_Message newInstance(String param1, String param2) {
        Send_Message fragment = new Send_Message();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    View view;
    Context context;
    FragmentManager fragmentManager;
    ImageView back;
    TextView title;
    Toolbar toolbar;

    Typeface m_typeFace;
    Typeface m_typeFace1;
    String restoredText;
    AppCompatActivity activity1;
    ConnectionDetection connectionDetection;
    RelativeLayout bar;
    EditText name, email, phone, title_, content;
    Button send;
    ImageView progress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_send__message, container, false);
        init();
        restoredText = activity1.getSharedPreferences("pref", Context.MODE_PRIVATE).getString("lang", "");

        // In Arabic both faces load the same Amaranth file, so there is no bold variant; any other
        // value, including the unset default "", gives regular and bold Roboto.
        if (restoredText.equals("ar")) {
            m_typeFace = Typeface.createFromAsset(activity1.getAssets(), "fonts/amaranth.regular.ttf");
            m_typeFace1 = Typeface.createFromAsset(activity1.getAssets(), "fonts/amaranth.regular.ttf");

        } else {
            m_typeFace = Typeface.createFromAsset(activity1.getAssets(), "fonts/roboto-condensed.regular.ttf");
            m_typeFace1 = Typeface.createFromAsset(activity1.getAssets(),
                    "fonts/roboto-condensed.bold.ttf");
        }
        // All five inputs and the send button use the regular face.
        name.setTypeface(m_typeFace);
        phone.setTypeface(m_typeFace);
        email.setTypeface(m_typeFace);
        title_.setTypeface(m_typeFace);
        content.setTypeface(m_typeFace);
        send.setTypeface(m_typeFace);
        toolbar =  activity1.findViewById(R.id.toolbar);
        title =  toolbar.getRootView().findViewById(R.id.title);
        title.setText(getResources().getString(R.string.send_message));
        title.setTypeface(m_typeFace);

        back =  toolbar.getRootView().findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity1.getSupportFragmentManager().popBackStack();
            }
        });
        // bar is looked up from the window root here rather than in init, so this step must follow
        // the toolbar lookup above.
        bar = toolbar.getRootView().findViewById(R.id.bar);
        bar.setVisibility(View.VISIBLE);
        ((MainActivity) activity1).select_icon("more");

        // Arabic reads right to left, so inputs align right for "ar"; any other value aligns them
        // left.
        if (restoredText.equals("ar")) {

            name.setGravity(Gravity.RIGHT);
            email.setGravity(Gravity.RIGHT);
            phone.setGravity(Gravity.RIGHT);
            title_.setGravity(Gravity.RIGHT);
            content.setGravity(Gravity.RIGHT);
        } else {
            name.setGravity(Gravity.LEFT);
            email.setGravity(Gravity.LEFT);
            phone.setGravity(Gravity.LEFT);
            title_.setGravity(Gravity.LEFT);
            content.setGravity(Gravity.LEFT);
        }
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) activity1.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Closes the soft keyboard for the window holding the pressed button before the
                // form is checked.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                String nameStr = name.getText().toString();
                String emailStr = email.getText().toString();
                String phoneStr = phone.getText().toString();
                String titleStr = title_.getText().toString();
                String contentStr = content.getText().toString();
                // Every field must be non-empty; for example a blank phone fails the check, shows
                // the complte_data message and sends nothing.
                if ((nameStr != null) && !nameStr.equals("") && nameStr.length() >= 0
                        && (titleStr != null) && !titleStr.equals("") && titleStr.length() >= 0
                        && (emailStr != null) && !emailStr.equals("") && emailStr.length() >= 0
                        && (phoneStr != null) && !phoneStr.equals("") && phoneStr.length() >= 0
                        && (contentStr != null) && !contentStr.equals("") && contentStr.length() >= 0) {


                    Data_Post post = new Data_Post();
                    post.setName(nameStr);
                    post.setEmail(emailStr);
                    post.setPhone(phoneStr);
                    post.setTitle(titleStr);
                    post.setUser_content(titleStr);
                    post.setContent(contentStr);

                    // create is Retrofit's way to build an Api_Service implementation from the
                    // client that Config.getClient returns.
                    Api_Service service = Config.getClient().create(Api_Service.class);
                    Call<Start_up_Model> call = service.add_message(post);
                    // enqueue runs the request off the main thread and, on Android, delivers the
                    // callbacks on the main thread, so they can touch views directly.
                    call.enqueue(new Callback<Start_up_Model>() {
                        @Override
                        public void onResponse(Call<Start_up_Model> call, Response<Start_up_Model> response) {
                            // The form may have been left before the reply came.
                            if (!isAdded()) {
                                return;
                            }
                            progress.setVisibility(View.INVISIBLE);

                            // body() is null when the server answers with a non-success HTTP
                            // status, which falls through to the error toast below.
                            Start_up_Model result = response.body();

                            if (result != null) {
                                // Only a success value of exactly 1 counts; for example 0 keeps
                                // the typed data so the user can retry.
                                if (result.getSuccess() == 1) {
                                    name.setText("");
                                    email.setText("");
                                    title_.setText("");
                                    phone.setText("");
                                    content.setText("");
                                    Toast.makeText(context, getResources().getString(R.string.send_success), Toast.LENGTH_SHORT).show();
                                } else
                                    Toast.makeText(context, getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
                            } else
                                Toast.makeText(context, getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();

                        }

                        @Override
                        public void onFailure(Call<Start_up_Model> call, Throwable t) {
                            if (!isAdded()) {
                                return;
                            }
                            // Network errors and replies that could not be converted both end
                            // here, with the same error toast as a rejected reply.
                            Toast.makeText(context, getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
                        }
                    });
                } else
                    Toast.makeText(context, getResources().getString(R.string.complte_data), Toast.LENGTH_SHORT).show();

            }
        });


        return view;
    }


    /**
     * Stores the context, activity and form views; it must run after inflation because it reads
     * view.
     */
    private void init() {
        context = getContext();
        connectionDetection = new ConnectionDetection(context);
        activity1 = (AppCompatActivity) getActivity();
        fragmentManager = activity1.getSupportFragmentManager();

        name = view.findViewById(R.id.name);
        email = view.findViewById(R.id.email);
        phone = view.findViewById(R.id.phone);
        title_ = view.findViewById(R.id.title);
        content= view.findViewById(R.id.content);

        send = view.findViewById(R.id.send);

        progress = view.findViewById(R.id.progressBar);
        // Glide plays the animated giphy drawable in the progress image from a local resource.
        Glide.with(context).load(R.drawable.giphy).into(progress);


    }
}
