/*
 * Shows notifications in the shared news_item layout. Each row's title view gets the
 * notification's content and the date view gets its date. The image and description views are
 * hidden on every bind. The font comes from the stored language and is chosen once in the
 * constructor. Rows have no click handling.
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
import com.velleren.user.uniconcept.pojos.Notification_Response;

import java.util.ArrayList;

public class Notifications_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<Notification_Response.Notification_model> notifications;
    private final Context mContext;
    AppCompatActivity activity;
    Typeface typeface;
    String lang;
    FragmentManager fragmentManager;

    public Notifications_Adapter(Context mContext, ArrayList<Notification_Response.Notification_model> notifications) {
        this.notifications = notifications;
        this.mContext = mContext;
        // The context must be an AppCompatActivity, or this cast throws ClassCastException.
        activity = (AppCompatActivity) mContext;
        fragmentManager = activity.getSupportFragmentManager();
        SharedPreferences preferences = activity.getSharedPreferences("pref", Context.MODE_PRIVATE);
        lang = preferences.getString("lang", "");
        // Only "ar" selects amaranth; any other stored value, and the empty default, selects
        // roboto-condensed.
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
        // This reuses the news row layout, so the holder looks up the same view ids that the news
        // adapter uses.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item, parent, false);
        return new MyViewHolder(v);
    }

    ConnectionDetection connectionDetection;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        connectionDetection = new ConnectionDetection(mContext);
        final Notification_Response.Notification_model notification = notifications.get(position);
        final MyViewHolder myViewHolder = (MyViewHolder) holder;

        myViewHolder.title.setTypeface(typeface);
        // The notification's content goes into the title view, because this layout has no separate
        // field for it.
        myViewHolder.title.setText(notification.getContent());

        myViewHolder.date.setTypeface(typeface);
        myViewHolder.date.setText(notification.getDate());

        // Both views are set to GONE on every bind, which removes them from the layout so the row
        // collapses around the title and date.
        myViewHolder.image.setVisibility(View.GONE);
        myViewHolder.desc.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        // The count tracks the list passed in; the caller must notify this adapter after changing
        // that list.
        return notifications.size();
    }


    /**
     * The desc and image views are looked up only so that each bind can hide them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public View view;
        TextView desc;
        TextView title;
        TextView date;
        ImageView image;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;
            desc = view.findViewById(R.id.content);
            title = view.findViewById(R.id.title);
            date = view.findViewById(R.id.date);
            image = view.findViewById(R.id.image);


        }
    }


}
