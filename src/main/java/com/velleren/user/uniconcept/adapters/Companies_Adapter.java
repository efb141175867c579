/*
 * Lists Successful_Companies as company_item rows, each showing a company name and a logo loaded
 * with Glide. The constructor stores the list and a type string and picks typefaces from the
 * "lang" preference. Binding fades the row in and fills name and logo. Tapping a row builds
 * Company_Details_tabs from that row's entry and the stored type, then swaps it into
 * R.id.container with a back-stack entry. The context must be an AppCompatActivity.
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
import com.velleren.user.uniconcept.fragments.Company_Details_tabs;
import com.velleren.user.uniconcept.pojos.Successful_Companies;

import java.util.ArrayList;

public class Companies_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<Successful_Companies> about;
        private final Context mContext;
        ConnectionDetection connectionDetection;
        AppCompatActivity activity1;
        FragmentManager fragmentManager;
        SharedPreferences preferences;
        String restoredText;

    Typeface m_typeFace;
    Typeface m_typeFace1;
    String type;
    /**
     * The type string is not used for display here. It is only handed to
     * Company_Details_tabs.newInstance when a row is clicked.
     */
    public Companies_Adapter(Context context, ArrayList<Successful_Companies> about,String type) {
        this.about = about;
        this.mContext = context;
        this.type=type;
        activity1 = (AppCompatActivity) mContext;


        // Only an exact "ar" value shares one face between both fields. A missing preference ("")
        // falls into the else branch.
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
                .inflate(R.layout.company_item, parent, false);
        return new MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        setFadeAnimation(holder.itemView);
        final Successful_Companies Model = about.get(position);

        MyViewHolder myviewholder=(MyViewHolder) holder;
        // Only the regular face m_typeFace is applied. m_typeFace1 is loaded but not set on any
        // view in this adapter.
        myviewholder.name.setTypeface(m_typeFace);


        if (Model.getCompany_name() != null) {
            myviewholder.name.setText(Model.getCompany_name());
        }

        // Glide shows R.drawable.logo while the URL loads and again if the load fails.
        // Glide.with(mContext) ties the request to the activity's lifecycle. A null URL skips the
        // load entirely.
        if (Model.getLogo_image()!= null) {
            Glide.with(mContext).load(Model.getLogo_image())
                    .apply(new RequestOptions().error(R.drawable.logo)
                            .placeholder(R.drawable.logo)).into(myviewholder.image);
        }


    }


    @Override
        public int getItemCount() {
            return about.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
        public View view;

        ImageView image;

            private final TextView name;


        /**
         * Runs once per inflated row. It also overwrites the adapter-wide fields activity1,
         * connectionDetection, fragmentManager, preferences and restoredText.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;



image  = (ImageView)this.view.findViewById(R.id.image);
            name =  this.view.findViewById(R.id.name);







            activity1 = (AppCompatActivity) mContext;
            connectionDetection = new ConnectionDetection(mContext);

            fragmentManager = activity1.getSupportFragmentManager();
            preferences = mContext.getSharedPreferences("pref", Context.MODE_PRIVATE);

            restoredText = preferences.getString("lang", "");






            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                  // getLayoutPosition is read when the tap happens, not captured at creation, so a
                  // reused holder opens its current item. Tapping the third visible entry, for
                  // example, passes about.get(2).
                  Company_Details_tabs company_details_tabs=Company_Details_tabs.newInstance(about.get(getLayoutPosition()),type);
                  fragmentManager.beginTransaction().replace(R.id.container,company_details_tabs).addToBackStack("xyz").commit();
                }
            });




        }
    }
     /**
      * Runs a 500 ms alpha animation from 0 to 1 on each bind.
      */
     public void setFadeAnimation(View view) {
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(500);
        view.startAnimation(anim);
    }
}
