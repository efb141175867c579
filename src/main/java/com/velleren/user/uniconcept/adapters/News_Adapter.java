/*
 * Binds a list of news items to news_item rows and opens a detail screen when a row is tapped. The
 * constructor reads the stored language once and picks one font that every row's title,
 * description and date then share. Each bind fills the text and loads the item's image with Glide.
 * Tapping a row replaces the activity's container with a News_Details fragment built from the item
 * under the row and the title given to the constructor, and adds that change to the back stack.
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

import com.bumptech.glide.Glide;
import com.velleren.user.uniconcept.ConnectionDetection;
import com.velleren.user.uniconcept.R;
import com.velleren.user.uniconcept.fragments.News_Details;
import com.velleren.user.uniconcept.pojos.News_Response;

import java.util.ArrayList;

public class News_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is held by reference, so later changes to it must be followed by a notify
     * call on this adapter.
     */
    private ArrayList<News_Response.News> newsList;
    private final Context mContext;
    AppCompatActivity activity;
    Typeface typeface;
    String lang;
    FragmentManager fragmentManager;
    String title_;

    /**
     * The context must be an AppCompatActivity, because the cast below throws ClassCastException
     * for any other context.
     */
    public News_Adapter(Context mContext, ArrayList<News_Response.News> newsList, String title) {
        this.newsList = newsList;
        this.mContext = mContext;
        this.title_= title;
        activity = (AppCompatActivity) mContext;
        fragmentManager = activity.getSupportFragmentManager();
        SharedPreferences preferences = activity.getSharedPreferences("pref", Context.MODE_PRIVATE);
        // A missing "lang" entry yields the empty string, which takes the else branch below.
        lang = preferences.getString("lang", "");
        // Only the exact value "ar" selects the amaranth font, while any other value, including
        // the empty default, selects roboto-condensed.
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
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // gives the row its layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item, parent, false);
        return new MyViewHolder(v);
    }

    ConnectionDetection connectionDetection;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        connectionDetection = new ConnectionDetection(mContext);
        // RecyclerView only binds positions below getItemCount, so this index is always in range
        // for the list as it was last notified.
        final News_Response.News news = newsList.get(position);
        final MyViewHolder myViewHolder = (MyViewHolder) holder;
        myViewHolder.title.setTypeface(typeface);
        myViewHolder.title.setText(news.getTitle());

        myViewHolder.desc.setTypeface(typeface);
        myViewHolder.desc.setText(news.getDesc());

        myViewHolder.date.setTypeface(typeface);
        myViewHolder.date.setText(news.getDate());

        // Glide only loads when the item has an image value; otherwise the row's image is cleared.
        if (news.getImage() != null) {
            Glide.with(mContext)
                    .load(news.getImage())
                    .into(myViewHolder.image);
        } else {
            // Clearing also cancels any load still pending from an earlier item bound to this
            // recycled row, so that item's picture cannot arrive later and appear here.
            Glide.with(mContext).clear(myViewHolder.image);
        }
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }


    /**
     * The holder is an inner class so that its click listener can reach newsList, title_ and
     * fragmentManager.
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


            // The listener is set once per holder. It reads getLayoutPosition only when tapped, so
            // it always follows the item the row shows at that moment.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    News_Details fragment = News_Details.newInstance(newsList.get(getLayoutPosition()), title_);

                    // The replace is added to the back stack, so pressing back returns to this
                    // list.
                    fragmentManager.beginTransaction()
                            .replace(R.id.container, fragment)
                            .addToBackStack("xyz")
                            .commit();
                }
            });


        }
    }


}
