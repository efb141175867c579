/*
 * Shows a list of About_response.About_Model entries in a RecyclerView, one about_item row each
 * with a title and a content text. The constructor picks the typefaces once from the "lang"
 * preference. onCreateViewHolder inflates a row and wraps it in a MyViewHolder, and
 * onBindViewHolder fades the row in and copies the model's texts into it. Each holder also sets a
 * click listener that replaces the R.id.container fragment with a new About fragment. The context
 * passed in must be an AppCompatActivity, because the constructor and every holder cast it.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleren.user.uniconcept.ConnectionDetection;
import com.velleren.user.uniconcept.R;
import com.velleren.user.uniconcept.fragments.About;
import com.velleren.user.uniconcept.pojos.About_response;

import java.util.ArrayList;

public class About_adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<About_response.About_Model> about;
        private final Context mContext;
        ConnectionDetection connectionDetection;
        AppCompatActivity activity1;
        FragmentManager fragmentManager;
        SharedPreferences preferences;
        String restoredText;

    Typeface m_typeFace;
    Typeface m_typeFace1;
    String price,name;
    public About_adapter(Context context, ArrayList<About_response.About_Model> about) {
        this.about = about;
        this.mContext = context;
        // The cast throws ClassCastException for any context that is not an AppCompatActivity,
        // such as an application context.
        activity1 = (AppCompatActivity) mContext;


        // A missing "lang" preference reads as "" and takes the else branch. Under "ar" both
        // typefaces load the same asset; otherwise m_typeFace gets the regular cut and m_typeFace1
        // the bold one. Only m_typeFace is applied in this adapter.
        if (activity1.getSharedPreferences("pref", Context.MODE_PRIVATE).getString("lang", "").equals("ar")) {

            m_typeFace = Typeface.createFromAsset(activity1.getAssets(), "fonts/amaranth.regular.ttf");
            m_typeFace1 = Typeface.createFromAsset(activity1.getAssets(), "fonts/amaranth.regular.ttf");
        } else {


            m_typeFace = Typeface.createFromAsset(activity1.getAssets(), "fonts/roboto-condensed.regular.ttf");
            m_typeFace1 = Typeface.createFromAsset(activity1.getAssets(), "fonts/roboto-condensed.bold.ttf");
        }

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.about_item, parent, false);
        return new MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The fade runs on every bind, including rebinds of recycled rows while scrolling, and
        // each time it restarts from fully transparent.
        setFadeAnimation(holder.itemView);
        final About_response.About_Model Model = about.get(position);

        MyViewHolder myviewholder=(MyViewHolder) holder;
        myviewholder.name.setTypeface(m_typeFace);
        myviewholder.content.setTypeface(m_typeFace);

        // Title and content are each set only when non-null.
        if (Model.getTitle() != null) {
            myviewholder.name.setText(Model.getTitle());
        }

        if (Model.getContent() != null) {
            myviewholder.content.setText(Model.getContent());
        }
    }
        @Override
        public int getItemCount() {
            return about.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
        public View view;
        private final TextView content;
        private final TextView name;
        ImageView image;





        /**
         * Runs once per inflated row. Besides finding the two text views, it overwrites the
         * adapter-level fields activity1, connectionDetection, fragmentManager, preferences and
         * restoredText, which all holders share.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            content = this.view.findViewById(R.id.content);
            name = this.view.findViewById(R.id.name);







            activity1 = (AppCompatActivity) mContext;
            connectionDetection = new ConnectionDetection(mContext);

            fragmentManager = activity1.getSupportFragmentManager();
            preferences = mContext.getSharedPreferences("pref", Context.MODE_PRIVATE);

            restoredText = preferences.getString("lang", "");











            // The listener does not read the row's position, so every row opens the same fresh
            // About fragment. addToBackStack("xyz") lets Back return to this list.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   About about=new About();
                   fragmentManager.beginTransaction().replace(R.id.container,about).addToBackStack("xyz").commit();
                }
            });





        }
    }
     /**
      * Alpha goes from 0 to 1 over 500 ms. The animation only changes how the view is drawn and
      * leaves its own alpha property alone.
      */
     public void setFadeAnimation(View view) {
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(500);
        view.startAnimation(anim);
    }
}
