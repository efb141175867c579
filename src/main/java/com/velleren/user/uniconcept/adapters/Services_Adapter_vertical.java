/*
 * RecyclerView adapter for Services_Model.Services rows built from service_item2. Each bind fades
 * the row in, sets the name in the chosen typeface, and loads the image through Glide. The
 * constructor picks a regular and a bold typeface from the "lang" preference: Amaranth for both
 * under "ar", otherwise Roboto Condensed regular and bold. Each view holder's constructor fills
 * the adapter's shared activity, FragmentManager and preference fields. Its click listener uses
 * that FragmentManager to open Service_Details for the clicked row.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velleren.user.uniconcept.ConnectionDetection;
import com.velleren.user.uniconcept.R;
import com.velleren.user.uniconcept.fragments.Service_Details;
import com.velleren.user.uniconcept.pojos.Services_Model;

import java.util.ArrayList;

public class Services_Adapter_vertical extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private ArrayList<Services_Model.Services> services;
    Typeface m_typeFace, m_typeFace1;
    String restoredText;
    AppCompatActivity activity1;
    ConnectionDetection connectionDetection;
    SharedPreferences preferences;

    FragmentManager fragmentManager;

    /**
     * The context is cast to AppCompatActivity, so it must be one. The preferences read here go
     * into a local variable, while the preferences field is set by each view holder.
     */
    public Services_Adapter_vertical(Context context, ArrayList<Services_Model.Services> MyDataSet) {
        this.services = MyDataSet;
        this.mContext = context;
        activity1 = (AppCompatActivity) context;


        SharedPreferences preferences = activity1.getSharedPreferences("pref", Context.MODE_PRIVATE);
        String language = preferences.getString("lang", "");
        if (language.equals("ar")) {
            m_typeFace = Typeface.createFromAsset(activity1.getAssets(), "fonts/amaranth.regular.ttf");
            m_typeFace1 = Typeface.createFromAsset(activity1.getAssets(), "fonts/amaranth.regular.ttf");
        } else {
            m_typeFace = Typeface.createFromAsset(activity1.getAssets(), "fonts/roboto-condensed.regular.ttf");
            m_typeFace1 = Typeface.createFromAsset(activity1.getAssets(), "fonts/roboto-condensed.bold.ttf");
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.service_item2, parent, false);
        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    /**
     * The fade starts on every bind, including rebinds of rows that are already on screen.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        setFadeAnimation(holder.itemView);
        Services_Model.Services model = services.get(position);

        MyViewHolder viewHolder = (MyViewHolder) holder;
        viewHolder.name.setTypeface(m_typeFace);
        if (model.getTitle() != null) {
            viewHolder.name.setText(model.getTitle());

        }


        // A null or empty image URL shows the logo in place of the earlier image.
        if (model.getImage() != null && !model.getImage().equals("")) {

            // Glide shows the logo as the placeholder while loading and as the error image if the
            // URL fails.
            Glide.with(mContext)
                    .load(model.getImage())
                    .apply(new RequestOptions()
                            .error(R.drawable.logo)
                            .placeholder(R.drawable.logo))
                    .into(viewHolder.image);


        } else {
            Glide.with(mContext).load(R.drawable.logo).into(viewHolder.image);
        }

    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    /**
     * Every holder writes the same adapter fields at creation. All of them come from the same
     * mContext, so the FragmentManager a click uses is the same whichever holder stored it last.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public View view;
        private final ImageView image;
        private final TextView name;

        public MyViewHolder(final View view) {
            super(view);
            this.view = view;
            image = this.view.findViewById(R.id.image);
            name = this.view.findViewById(R.id.name);

            activity1 = (AppCompatActivity) mContext;

            connectionDetection = new ConnectionDetection(mContext);
            // The click listener below relies on this assignment. Because it runs in the same
            // constructor, fragmentManager is set before any row can be clicked.
            fragmentManager = activity1.getSupportFragmentManager();
            preferences = mContext.getSharedPreferences("pref", Context.MODE_PRIVATE);
            restoredText = preferences.getString("lang", "");



            // getLayoutPosition is read when the click happens, so the service opened matches the
            // row's current place in the list. The fragment replaces R.id.container and is added
            // to the back stack under "xyz".
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    com.velleren.user.uniconcept.fragments.Service_Details fragment = Service_Details.newInstance(services.get(getLayoutPosition()));
                    fragmentManager
                            .beginTransaction()
                            .replace(R.id.container, fragment)
                            .addToBackStack("xyz")
                            .commit();

                }
            });


        }
    }

    /**
     * Animates the view's alpha from 0 (fully transparent) to 1 (fully opaque) over 500 ms.
     * Without fill-after, the view returns to its own alpha when the animation ends, and a fully
     * opaque end value matches that.
     */
    public void setFadeAnimation(View view) {
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(500);
        view.startAnimation(anim);
    }


}
