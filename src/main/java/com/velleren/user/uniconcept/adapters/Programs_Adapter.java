/*
 * Shows programs in program_item rows, each with a title and an image and each fading in whenever
 * it is bound. Tapping a row replaces the container with a Program_Details fragment for that row's
 * program and adds the change to the back stack. The constructor picks the typefaces from the
 * stored language. The holder constructor sets the shared fragmentManager, preferences and
 * restoredText fields. RecyclerView creates a holder before it can bind or show one, so
 * fragmentManager is set before any tap.
 */
package com.velleren.user.uniconcept.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velleren.user.uniconcept.ConnectionDetection;
import com.velleren.user.uniconcept.R;
import com.velleren.user.uniconcept.fragments.Program_Details;
import com.velleren.user.uniconcept.pojos.Programs_Model;

import java.util.ArrayList;

public class Programs_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    /**
     * The caller's list is held by reference; any change to it needs a matching notify call.
     */
    private ArrayList<Programs_Model.Program> programs = null;
    AppCompatActivity activity1;
    ConnectionDetection connectionDetection;
    Typeface m_typeFace, m_typeFace1;
    SharedPreferences preferences;
    String restoredText;
    FragmentManager fragmentManager;

    public Programs_Adapter(Context mContext, ArrayList<Programs_Model.Program> programs) {
        this.programs = programs;
        this.mContext = mContext;
        // The context must be an AppCompatActivity, or this cast throws ClassCastException.
        activity1 = (AppCompatActivity) mContext;
        SharedPreferences preferences = activity1.getSharedPreferences("pref", Context.MODE_PRIVATE);
        String lang = preferences.getString("lang", "");
        // "ar" uses amaranth for both typefaces; any other value, including the empty default,
        // uses regular and bold roboto-condensed.
        if (lang.equals("ar")) {
            m_typeFace = Typeface.createFromAsset(activity1.getAssets(),
                    "fonts/amaranth.regular.ttf");
            m_typeFace1 = Typeface.createFromAsset(activity1.getAssets(),
                    "fonts/amaranth.regular.ttf");

        } else {
            m_typeFace = Typeface.createFromAsset(activity1.getAssets(),
                    "fonts/roboto-condensed.regular.ttf");
            m_typeFace1 = Typeface.createFromAsset(activity1.getAssets(),
                    "fonts/roboto-condensed.bold.ttf");
        }

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public View view;
        private final ImageView image;
        private final TextView name;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;
            image = view.findViewById(R.id.image);
            name = view.findViewById(R.id.name);
            // Every holder sets these adapter-level fields again, each time to the same values.
            activity1 = (AppCompatActivity) mContext;
            connectionDetection = new ConnectionDetection(mContext);
            fragmentManager = activity1.getSupportFragmentManager();


            preferences = mContext.getSharedPreferences("pref", Context.MODE_PRIVATE);
            restoredText = preferences.getString("lang", "");


            // The listener is attached once per holder and reads getLayoutPosition when tapped, so
            // it opens the program the row currently shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Program_Details fragment = Program_Details.newInstance(programs.get(getLayoutPosition()));

                    fragmentManager.beginTransaction()
                            .replace(R.id.container, fragment)
                            .addToBackStack("xyz")
                            .commit();
                }
            });


        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.program_item, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // Each bind fades the row in from alpha 0 to 1 over 500 ms.
        setFadeAnimation(holder.itemView);

        final Programs_Model.Program model = programs.get(position);

        MyViewHolder myHolder = (MyViewHolder) holder;


        myHolder.name.setTypeface(m_typeFace);

        // A null title is written as the empty string, so a recycled row never keeps the previous
        // program's title.
        if (model.getTitle() != null) {
            myHolder.name.setText(model.getTitle());
        } else {
            myHolder.name.setText("");
        }

        // A null or empty image string, or a failed load, shows the logo.
        if (model.getImage() != null && !model.getImage().equals("")) {

            // The error drawable appears only when the load fails. No placeholder is set for the
            // time the load takes.
            Glide.with(mContext)
                    .load(model.getImage())
                    .apply(new RequestOptions()
                            .error(mContext.getResources().getDrawable(R.drawable.logo)))
                    .into(myHolder.image);
        } else {
            // The logo goes through Glide so that it replaces any request still pending on this
            // recycled image view.
            Glide.with(mContext).load(R.drawable.logo).into(myHolder.image);
        }
    }

    @Override
    public int getItemCount() {
        // The count tracks the caller's list.
        return programs.size();
    }


    /**
     * The animation only changes drawing, so the row's alpha property is unchanged after the fade.
     */
    public void setFadeAnimation(View view) {
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(500);
        view.startAnimation(anim);

    }


}
