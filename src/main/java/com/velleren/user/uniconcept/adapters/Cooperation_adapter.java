/*
 * Lists Cooperation_Response.Cooperation_Model entries as cooperation_item rows. Each row pairs
 * two companies with their names and logos, plus a label for the cooperation type. The constructor
 * picks typefaces from the "lang" preference. onBindViewHolder fades the row in and then writes
 * every text and image field, clearing or defaulting those whose value is null. Holders find five
 * views and set no click listener, so rows are display-only. The context must be an
 * AppCompatActivity, because the constructor and each holder cast it.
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
import com.velleren.user.uniconcept.pojos.Cooperation_Response;

import java.util.ArrayList;

public class Cooperation_adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<Cooperation_Response.Cooperation_Model> about;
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
     * The type argument is stored on the adapter. The bound rows read their type label from each
     * model's getType, not from this field.
     */
    public Cooperation_adapter(Context context, ArrayList<Cooperation_Response.Cooperation_Model> about, String type) {
        this.about = about;
        this.mContext = context;
        this.type=type;
        activity1 = (AppCompatActivity) mContext;


        // Under an exact "ar" both fields share one face. Otherwise m_typeFace is regular and
        // m_typeFace1 is bold; a missing preference reads as "" and takes this second branch.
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
                .inflate(R.layout.cooperation_item, parent, false);
        return new MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        setFadeAnimation(holder.itemView);
        final Cooperation_Response.Cooperation_Model Model = about.get(position);

        MyViewHolder myviewholder=(MyViewHolder) holder;
        myviewholder.name.setTypeface(m_typeFace);
        myviewholder.name2.setTypeface(m_typeFace);
        // The type label uses m_typeFace1, so outside "ar" it renders bold while the two names
        // stay regular. Under "ar" all three share the same face.
        myviewholder.type.setTypeface(m_typeFace1);



        // A null text empties its field, so a recycled holder shows nothing of its previous item.
        if (Model.getType() != null) {
            myviewholder.type.setText(Model.getType());
        } else {
            myviewholder.type.setText("");
        }


        if (Model.getFirst_company_name() != null) {
            myviewholder.name.setText(Model.getFirst_company_name());
        } else {
            myviewholder.name.setText("");
        }

        if (Model.getSecond_company_name() != null) {
            myviewholder.name2.setText(Model.getSecond_company_name());
        } else {
            myviewholder.name2.setText("");
        }

        // The two logos load independently, each with R.drawable.logo as placeholder and error
        // image. A null URL shows the logo on that side.
        if (Model.getFirst_company_logo()!= null) {
            Glide.with(mContext).load(Model.getFirst_company_logo())
                    .apply(new RequestOptions().error(R.drawable.logo)
                            .placeholder(R.drawable.logo)).into(myviewholder.image);
        } else {
            // Loading the drawable through Glide, rather than setting it directly, also replaces
            // any Glide request still pending on this ImageView from the holder's previous item.
            // Without it, a late response could paint the old logo.
            Glide.with(mContext).load(R.drawable.logo).into(myviewholder.image);
        }


        if (Model.getSecond_company_logo()!= null) {
            Glide.with(mContext).load(Model.getSecond_company_logo())
                    .apply(new RequestOptions().error(R.drawable.logo)
                            .placeholder(R.drawable.logo)).into(myviewholder.image2);
        } else {
            Glide.with(mContext).load(R.drawable.logo).into(myviewholder.image2);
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

        ImageView image2;

        private final TextView name2;
        private final TextView type;


        /**
         * Runs once per inflated row and binds image, name, image2, name2 and type from the
         * layout. These ids must exist in cooperation_item, or findViewById returns null and the
         * first bind throws.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;



image  = (ImageView)this.view.findViewById(R.id.image);
            name =  this.view.findViewById(R.id.name);
            image2  = (ImageView)this.view.findViewById(R.id.image2);
            name2 =  this.view.findViewById(R.id.name2);
            type=this.view.findViewById(R.id.type);







            // These assignments overwrite adapter-wide fields on every holder creation, so all
            // holders share the values written last.
            activity1 = (AppCompatActivity) mContext;
            connectionDetection = new ConnectionDetection(mContext);

            fragmentManager = activity1.getSupportFragmentManager();
            preferences = mContext.getSharedPreferences("pref", Context.MODE_PRIVATE);

            restoredText = preferences.getString("lang", "");




        }
    }
     /**
      * Fades the row from alpha 0 to 1 over 500 ms.
      */
     public void setFadeAnimation(View view) {
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(500);
        view.startAnimation(anim);
    }
}
