/*
 * RecyclerView adapter that shows the image of each Start_up_Model.Start_up in a start_up_item2
 * row and fades the row in on every bind. The constructor picks a regular and a bold typeface from
 * the "lang" preference: Amaranth for both under "ar", otherwise Roboto Condensed regular and
 * bold. Each view holder, when created, stores the activity, its FragmentManager, the preferences
 * and the saved language in the adapter's shared fields. Binding reads only the model's image,
 * choosing between the URL and the logo.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velleren.user.uniconcept.ConnectionDetection;
import com.velleren.user.uniconcept.R;
import com.velleren.user.uniconcept.pojos.Start_up_Model;

import java.util.ArrayList;

public class StarttUp_Adapter_verical extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private ArrayList<Start_up_Model.Start_up> startup;
    Typeface m_typeFace, m_typeFace1;
    String restoredText;
    AppCompatActivity activity1;
    ConnectionDetection connectionDetection;
    SharedPreferences preferences;

    FragmentManager fragmentManager;

    /**
     * The context is cast to AppCompatActivity, so it must be one. The preferences read here go
     * into a local variable, separate from the preferences field that the view holder sets.
     */
    public StarttUp_Adapter_verical(Context context, ArrayList<Start_up_Model.Start_up> MyDataSet) {
        this.startup = MyDataSet;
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
                .inflate(R.layout.start_up_item2, parent, false);
        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The fade restarts on each bind, including rebinds of rows already visible.
        setFadeAnimation(holder.itemView);
        // position lies between 0 and getItemCount() - 1, so the lookup stays in range while the
        // list is unchanged.
        Start_up_Model.Start_up model = startup.get(position);

        MyViewHolder viewHolder = (MyViewHolder) holder;

        // A null or empty image URL shows the logo in place of the recycled view's earlier image.
        if (model.getImage() != null && !model.getImage().equals("")) {

            // Glide shows the logo while loading and again if the URL fails to load.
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
        return startup.size();
    }

    /**
     * Holds only the row's image view. Binding sets nothing else on start_up_item2.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public View view;
        private final ImageView image;

        public MyViewHolder(final View view) {
            super(view);
            this.view = view;
            image = this.view.findViewById(R.id.image);

            // Each new holder writes these adapter fields. They all come from the same mContext,
            // so repeated writes store the same activity, FragmentManager and language.
            activity1 = (AppCompatActivity) mContext;

            connectionDetection = new ConnectionDetection(mContext);
            fragmentManager = activity1.getSupportFragmentManager();
            preferences = mContext.getSharedPreferences("pref", Context.MODE_PRIVATE);
            restoredText = preferences.getString("lang", "");



        }
    }

    /**
     * Animates alpha from 0 to 1 over 500 ms. With no fill-after, the view returns to its own
     * alpha afterwards, and a fully opaque end value matches that.
     */
    public void setFadeAnimation(View view) {
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(500);
        view.startAnimation(anim);
    }


}
