/*
 * Shows consultation types in a RecyclerView and keeps at most one selected by click, storing the
 * state in each model's check flag, 0 or 1. Every click changes the flags in the shared list,
 * refreshes the rows it touched, and reports the clicked type with its new state to the owning
 * Add_Consultant through get_Type. The font is chosen once from the stored "lang" preference when
 * the adapter is built. The context must be an AppCompatActivity because the constructor casts it.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleren.user.uniconcept.ConnectionDetection;
import com.velleren.user.uniconcept.R;
import com.velleren.user.uniconcept.fragments.Add_Consultant;
import com.velleren.user.uniconcept.pojos.Consulting_Response;

import java.util.ArrayList;

public class Types_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    Add_Consultant fragment;
    AppCompatActivity activity;
    FragmentManager fragmentManager;
    ConnectionDetection connectionDetection;

    private ArrayList<Consulting_Response.Consualt_type> types;
    Typeface typeface;
    String lang;

    public Types_Adapter(Context mContext, ArrayList<Consulting_Response.Consualt_type> types, Add_Consultant fragment) {

        this.types = types;
        this.mContext = mContext;
        this.fragment = fragment;

        activity = (AppCompatActivity) mContext;
        fragmentManager = activity.getSupportFragmentManager();
        SharedPreferences preferences = activity.getSharedPreferences("pref", activity.MODE_PRIVATE);
        lang = preferences.getString("lang", "");
        // Chosen once, so the typeface stays fixed for the life of this adapter even if the
        // preference changes.
        if (lang.equals("ar")) {
            typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/amaranth.regular.ttf");
        } else {
            typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/roboto-condensed.regular.ttf");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.type_item, viewGroup, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        connectionDetection = new ConnectionDetection(mContext);

        Consulting_Response.Consualt_type datum = types.get(position);
        MyViewHolder viewHolder = (MyViewHolder) holder;

        viewHolder.name.setTypeface(typeface);
        viewHolder.name.setText(datum.getTitle());

        // Only 0 shows as unselected; any other value shows the selected drawable.
        if (datum.getCheck() == 0) {
            viewHolder.check.setImageDrawable(mContext.getResources().getDrawable(R.drawable.unselected));

        } else {
            viewHolder.check.setImageDrawable(mContext.getResources().getDrawable(R.drawable.selected));

        }
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public View view;
        TextView name;
        ImageView check;


        public MyViewHolder(View view) {
            super(view);
            this.view = view;
            name = view.findViewById(R.id.name);
            check = view.findViewById(R.id.check);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition resolves the row clicked now, so the click stays correct
                    // after rows are moved or reused.
                    if (types.get(getLayoutPosition()).getCheck() == 0) {
                        // single selection: clear any previously checked type
                        for (int i = 0; i < types.size(); i++) {
                            // Rows that get cleared only get a notifyItemChanged, and the fragment
                            // is not told about them; only the newly selected type is reported.
                            // Example: A has check 1 and B has 0. Clicking B sets A to 0 and
                            // refreshes row 0, then sets B to 1, calls get_Type(B, 1) and
                            // refreshes row 1.
                            if (types.get(i).getCheck() == 1) {
                                types.get(i).setCheck(0);
                                notifyItemChanged(i);
                            }
                        }
                        types.get(getLayoutPosition()).setCheck(1);
                        fragment.get_Type(types.get(getLayoutPosition()), 1);
                        notifyItemChanged(getLayoutPosition());
                    } else {
                        // Clicking the type that is already selected clears it, leaving no type
                        // selected, and reports it with 0.
                        types.get(getLayoutPosition()).setCheck(0);
                        fragment.get_Type(types.get(getLayoutPosition()), 0);

                        notifyItemChanged(getLayoutPosition());
                    }
                }
            });
        }
    }
}
