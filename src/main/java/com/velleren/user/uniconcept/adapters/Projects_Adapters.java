/*
 * Binds a list of Project_Model items into RecyclerView rows that show a title and a description,
 * both drawn in one typeface chosen once at construction. The constructor reads the "lang" entry
 * of the "pref" shared preferences. "ar" selects the Amaranth font asset, and any other value,
 * including the empty default, selects Roboto Condensed. onCreateViewHolder inflates project_item
 * into a MyViewHolder, which looks up its two text views once, and onBindViewHolder fills them
 * from the model at the bound position.
 */
package com.velleren.user.uniconcept.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleren.user.uniconcept.ConnectionDetection;
import com.velleren.user.uniconcept.R;
import com.velleren.user.uniconcept.pojos.Project_Model;

import java.util.ArrayList;

public class Projects_Adapters extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private ArrayList<Project_Model> projects;
    AppCompatActivity activity;
    ConnectionDetection connectionDetection;
    Typeface typeface;
    FragmentManager fragmentManager;
    String lang;

    /**
     * The context is cast to AppCompatActivity, so it must be one or this throws
     * ClassCastException. The list is kept by reference, so the caller's later changes to it
     * appear only after the adapter is notified.
     */
    public Projects_Adapters(Context context, ArrayList<Project_Model> MyDataSet) {
        this.projects = MyDataSet;
        this.mContext = context;
        activity = (AppCompatActivity) context;
        fragmentManager = activity.getSupportFragmentManager();
        SharedPreferences preferences = activity.getSharedPreferences("pref", Context.MODE_PRIVATE);
        lang = preferences.getString("lang", "");
        if (lang.equals("ar")) {
            typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/amaranth.regular.ttf");
        } else {
            typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/roboto-condensed.regular.ttf");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.project_item, parent, false);
        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        connectionDetection = new ConnectionDetection(mContext);
        // position comes from RecyclerView and lies between 0 and getItemCount() - 1, so the get
        // cannot go out of range while the list is unchanged.
        Project_Model model = projects.get(position);
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        myViewHolder.title.setTypeface(typeface);
        myViewHolder.title.setText(model.getTitle());
        myViewHolder.desc.setTypeface(typeface);
        myViewHolder.desc.setText(model.getDesc());

    }


    @Override
    public int getItemCount() {
        return projects.size();
    }

    /**
     * Caches the title view (id name) and the description view (id desc), so binding does not
     * search the row layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public View view;
        TextView title, desc;


        public MyViewHolder(final View view) {
            super(view);
            this.view = view;
            desc = view.findViewById(R.id.desc);
            title = this.view.findViewById(R.id.name);


        }
    }


}
