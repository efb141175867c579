/*
 * Renders About_response.About_Model entries as about_item2 rows, each with a title and a content
 * text, and fades each row in when it is bound. The constructor chooses the typefaces once from
 * the stored "lang" preference, and onBindViewHolder applies the regular one to both texts. Unlike
 * the list adapter of the same model, the holders set no click listener, so rows do not navigate
 * anywhere. The context must be an AppCompatActivity, since the constructor and each holder cast
 * it.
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
import com.velleren.user.uniconcept.pojos.About_response;

import java.util.ArrayList;

public class About_details_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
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
    public About_details_Adapter(Context context, ArrayList<About_response.About_Model> about) {
        this.about = about;
        this.mContext = context;
        activity1 = (AppCompatActivity) mContext;


        // The preference read defaults to "", so only an exact "ar" selects the shared single
        // face. Any other value gives m_typeFace the regular cut and m_typeFace1 the bold cut.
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
                .inflate(R.layout.about_item2, parent, false);
        return new MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each bind, including the rebind of a recycled row, restarts the 500 ms fade from
        // transparent.
        setFadeAnimation(holder.itemView);
        final About_response.About_Model Model = about.get(position);

        MyViewHolder myviewholder=(MyViewHolder) holder;
        myviewholder.name.setTypeface(m_typeFace);
        myviewholder.content.setTypeface(m_typeFace);

        // Title and content are each copied only when non-null.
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
         * Runs once per inflated row and finds the content, name and image views. It also
         * reassigns activity1, connectionDetection, fragmentManager, preferences and restoredText
         * on the adapter, so those fields hold whatever the most recent holder wrote.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            content = this.view.findViewById(R.id.content);
            name = this.view.findViewById(R.id.name);
            image  = this.view.findViewById(R.id.image);







            activity1 = (AppCompatActivity) mContext;
            connectionDetection = new ConnectionDetection(mContext);

            fragmentManager = activity1.getSupportFragmentManager();
            preferences = mContext.getSharedPreferences("pref", Context.MODE_PRIVATE);

            restoredText = preferences.getString("lang", "");











        }
    }
     /**
      * Fades the view from alpha 0 to 1 over 500 ms without changing the view's alpha property.
      */
     public void setFadeAnimation(View view) {
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(500);
        view.startAnimation(anim);
    }
}
