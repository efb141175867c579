/*
 * Shows package types as a single-choice list in type_item rows, each displaying the item's name
 * and a selected or unselected icon. The selection lives in each model's check flag, so the state
 * is shared with whoever holds the list. Tapping an unchecked row clears every checked item, marks
 * the tapped one and reports it to the Join fragment through get_Type with 1. Tapping a checked
 * row unchecks it and reports it with 0. Each change calls notifyItemChanged so the affected rows
 * rebind and redraw their icons.
 */
package com.velleren.user.uniconcept.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleren.user.uniconcept.ConnectionDetection;
import com.velleren.user.uniconcept.R;
import com.velleren.user.uniconcept.fragments.Join;
import com.velleren.user.uniconcept.pojos.Packeges_Response;

import java.util.ArrayList;

public class Packages_Types_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<Packeges_Response.Package_> packages;
    private final Context mContext;
    AppCompatActivity activity;
    Typeface typeface;
    String lang;
    FragmentManager fragmentManager;
    /**
     * The Join fragment receives a get_Type call on every tap, carrying the tapped item and its
     * new flag.
     */
    Join fragment;

    public Packages_Types_Adapter(Context mContext, ArrayList<Packeges_Response.Package_> packages, Join fragment) {
        this.packages = packages;
        this.mContext = mContext;
        this.fragment= fragment;
        // The context must be an AppCompatActivity, or this cast throws ClassCastException.
        activity = (AppCompatActivity) mContext;
        fragmentManager = activity.getSupportFragmentManager();
        SharedPreferences preferences = activity.getSharedPreferences("pref", Context.MODE_PRIVATE);
        lang = preferences.getString("lang", "");
        if (lang.equals("ar")) {

            typeface = Typeface.createFromAsset(activity.getAssets(),
                    "fonts/amaranth.regular.ttf");
        } else {
            typeface = Typeface.createFromAsset(activity.getAssets(),
                    "fonts/roboto-condensed.regular.ttf");

        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.type_item, parent, false);
        return new MyViewHolder(v);
    }

    ConnectionDetection connectionDetection;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        connectionDetection = new ConnectionDetection(mContext);
        final Packeges_Response.Package_ packege = packages.get(position);
        final MyViewHolder myViewHolder = (MyViewHolder) holder;
        myViewHolder.name.setTypeface(typeface);
        myViewHolder.name.setText(packege.getName());

        // A flag of 0 shows the unselected icon; any other value shows the selected one.
        if(packege.getCheck()==0){
            myViewHolder.check.setImageDrawable(mContext.getResources().getDrawable(R.drawable.unselected));

        }
        else{
            myViewHolder.check.setImageDrawable(mContext.getResources().getDrawable(R.drawable.selected));
        }

    }

    @Override
    public int getItemCount() {
        return packages.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        public View view;
        TextView name;
        ImageView check;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;
            name = view.findViewById(R.id.name);
            check= view.findViewById(R.id.check);


                    // The tap is resolved with getLayoutPosition at click time, so the listener
                    // that is set once per holder acts on whichever item the row currently shows.
                    itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Example: with flags [0,1,0], tapping row 2 clears row 1, sets row 2 to 1 and
                    // calls get_Type(item2, 1), which leaves [0,0,1]. Tapping row 2 again leaves
                    // [0,0,0] and calls get_Type(item2, 0).
                    if(packages.get(getLayoutPosition()).getCheck()==0){
                        // uncheck the previously selected item
                        for(int i=0 ;i<packages.size();i++){
                            if(packages.get(i).getCheck()==1){
                                packages.get(i).setCheck(0);
                                // Only rows whose flag changed are rebound, so the previous row
                                // switches back to the unselected icon without redrawing the whole
                                // list.
                                notifyItemChanged(i);
                            }
                        }

                        // This row is set only after the loop, so the loop never clears the new
                        // selection.
                        packages.get(getLayoutPosition()).setCheck(1);
                        fragment.get_Type(packages.get(getLayoutPosition()), 1);

                        notifyItemChanged(getLayoutPosition());
                    }
                    else{
                        packages.get(getLayoutPosition()).setCheck(0);
                        fragment.get_Type(packages.get(getLayoutPosition()), 0);

                        notifyItemChanged(getLayoutPosition());

                    }
                }
            });


        }
    }


}
