/*
 * Lists a package's content entries in package_item rows, each of which fades in whenever it is
 * bound. Every row shows its entry's content as the name and the single price string passed to the
 * constructor. Tapping a row's join area replaces the container with a Send_Message fragment and
 * adds it to the back stack. The holder constructor, not the adapter constructor, sets
 * fragmentManager, preferences and restoredText. RecyclerView always creates a holder before it
 * binds one, so fragmentManager is set before any join listener can fire.
 */
package com.velleren.user.uniconcept.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleren.user.uniconcept.ConnectionDetection;
import com.velleren.user.uniconcept.R;
import com.velleren.user.uniconcept.fragments.Send_Message;
import com.velleren.user.uniconcept.pojos.Packages_model;

import java.util.ArrayList;

public class Packages_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private ArrayList<Packages_model.Package_content_model> packages = null;
    AppCompatActivity activity1;
    ConnectionDetection connectionDetection;
    /**
     * In the non-"ar" case the second typeface is the bold face; only m_typeFace is applied to the
     * row views.
     */
    Typeface m_typeFace, m_typeFace1;
    SharedPreferences preferences;
    String restoredText;
    FragmentManager fragmentManager;
    /**
     * Inside MyViewHolder, name and price are shadowed by the holder's TextViews. Only adapter
     * methods such as onBindViewHolder see these strings.
     */
    String name, price;

    public Packages_Adapter(Context mContext, ArrayList<Packages_model.Package_content_model> packages, String name, String price) {
        this.packages = packages;
        this.mContext = mContext;
        activity1 = (AppCompatActivity) mContext;
        // This local shadows the preferences field, which stays null until the first holder is
        // created.
        SharedPreferences preferences = activity1.getSharedPreferences("pref", Context.MODE_PRIVATE);
        String lang = preferences.getString("lang", "");
        if (lang.equals("ar")) {
            // With "ar" both typefaces use the same regular font file.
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

        this.name = name;
        this.price = price;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public View view;
        private final RelativeLayout join;
        private final TextView name;
        private final TextView price;
        private final TextView join_now;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;
            price = view.findViewById(R.id.price);
            name = view.findViewById(R.id.name);
            join_now = view.findViewById(R.id.join_now);
            join = view.findViewById(R.id.join);
            // Each new holder sets these shared adapter fields again, each time to the same
            // values.
            activity1 = (AppCompatActivity) mContext;
            connectionDetection = new ConnectionDetection(mContext);
            fragmentManager = activity1.getSupportFragmentManager();


            preferences = mContext.getSharedPreferences("pref", Context.MODE_PRIVATE);
            restoredText = preferences.getString("lang", "");


        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.package_item, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // The fade runs from alpha 0 to 1 over 500 ms on every bind, including rebinds while
        // scrolling.
        setFadeAnimation(holder.itemView);

        final Packages_model.Package_content_model model = packages.get(position);

        MyViewHolder myHolder = (MyViewHolder) holder;


        myHolder.name.setTypeface(m_typeFace);
        myHolder.price.setTypeface(m_typeFace);
        myHolder.join_now.setTypeface(m_typeFace);

        // Name text is the model's content, or empty when it has none.
        if (model.getContent() != null) {
            myHolder.name.setText(model.getContent());
        } else {
            myHolder.name.setText("");
        }

        // The price is one value for every row. When it is null, no row's text is set and each row
        // keeps the text from its layout.
        if (price != null) {
            myHolder.price.setText(price);
        }


        // A new listener replaces the previous one on every bind. It does not depend on position,
        // because every row opens the same screen.
        myHolder.join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Send_Message fragment2 = new Send_Message();
                fragmentManager.beginTransaction()
                        .replace(R.id.container, fragment2)
                        .addToBackStack("xyz")
                        .commit();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count tracks the caller's list, which is held by reference.
        return packages.size();
    }


    /**
     * The fade is applied to the whole row view; the animation only changes drawing and does not
     * change the view's alpha property.
     */
    public void setFadeAnimation(View view) {
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(500);
        view.startAnimation(anim);

    }


}
