/*
 * Shows SliderModel.Slider entries as focusable tiles with an image and a title, and turns a click
 * on the first three tiles into fragment navigation. The font is picked at construction from the
 * "lang" preference: Amaranth for "ar" and Roboto Condensed otherwise. onBindViewHolder loads the
 * image through Glide, sets the title, and installs a focus listener that scales the tile up on
 * focus and back down when focus leaves. MyViewHolder's click listener reads the holder's layout
 * position and swaps a new fragment into R.id.container through the activity's support
 * FragmentManager. The screen each tile opens therefore depends on the order of the list passed
 * in.
 */
package com.velleren.user.uniconcept.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velleren.user.uniconcept.ConnectionDetection;
import com.velleren.user.uniconcept.R;
import com.velleren.user.uniconcept.fragments.Add_Consultant;
import com.velleren.user.uniconcept.fragments.Meeting;
import com.velleren.user.uniconcept.fragments.Training_Room;
import com.velleren.user.uniconcept.pojos.SliderModel;

import java.util.ArrayList;

public class Sections_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private ArrayList<SliderModel.Slider> sections;
    private final Context mContext;
    FragmentManager fragmentManager;
    Typeface typeface;
    String lang;
    ConnectionDetection connectionDetection;
    AppCompatActivity activity;

    /**
     * The context is cast to AppCompatActivity, so it must be one. The FragmentManager taken here
     * is the one every tile click uses to navigate.
     */
    public Sections_Adapter(Context context, ArrayList<SliderModel.Slider> MyDataSet) {
        this.sections = MyDataSet;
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
                .inflate(R.layout.section_item, parent, false);
        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // A new listener is set on each bind and replaces the one left from the view's previous
        // position. It refers to this holder's own itemView, so the animation runs on the tile
        // whose focus changed.
        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {

                    Animation anim = AnimationUtils.loadAnimation(Sections_Adapter.this.mContext, R.anim.scale_in_tv);
                    holder.itemView.startAnimation(anim);
                    // Fill-after keeps the tile at the animation's end scale once it finishes, so
                    // a focused tile stays enlarged until scale_out_tv runs on focus loss.
                    anim.setFillAfter(true);
                } else {

                    Animation anim = AnimationUtils.loadAnimation(Sections_Adapter.this.mContext, R.anim.scale_out_tv);
                    holder.itemView.startAnimation(anim);
                    anim.setFillAfter(true);
                }
            }
        });

        connectionDetection = new ConnectionDetection(mContext);
        // position lies between 0 and getItemCount() - 1, so the list lookup stays in range while
        // the list is unchanged.
        SliderModel.Slider model = sections.get(position);

        // When the drawable is null, the logo is shown in place of whatever the view last showed.
        if (model.getDrawable() != null) {

            // centerCrop fills the image view, and the logo drawable appears if the load fails.
            Glide.with(this.mContext)
                    .load(model.getDrawable())
                    .apply(new RequestOptions().centerCrop().error(mContext.getResources().getDrawable(R.drawable.logo)))
                    .into(((MyViewHolder) holder).image);


        } else {
            Glide.with(this.mContext).load(R.drawable.logo).into(((MyViewHolder) holder).image);
        }

        MyViewHolder viewHolder = (MyViewHolder) holder;
        // The typeface is reapplied on every bind, so each recycled tile shows the font chosen in
        // the constructor.
        viewHolder.title.setTypeface(typeface);
        viewHolder.title.setText(model.getTitle());

    }


    @Override
    public int getItemCount() {
        return sections.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public View view;
        TextView title;
        ImageView image;


        public MyViewHolder(final View view) {
            super(view);

            // The tile can take focus even in touch mode, so the focus listener set in
            // onBindViewHolder can fire on touch as well as during focus navigation.
            view.setFocusableInTouchMode(true);
            this.view = view;


            image = this.view.findViewById(R.id.image);
            title = this.view.findViewById(R.id.title);


            // getLayoutPosition is read when the click happens, not captured at bind time, so the
            // target follows the tile's current place. Position 0 opens Meeting, 1 opens
            // Training_Room, 2 opens Add_Consultant, and any later position does nothing. Each
            // transaction replaces R.id.container and is added to the back stack under "xyz", so
            // Back returns to this list.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (getLayoutPosition() == 0) {
                        Meeting fragment = new Meeting();
                        fragmentManager
                                .beginTransaction()
                                .replace(R.id.container, fragment)
                                .addToBackStack("xyz")
                                .commit();
                    }
                    if (getLayoutPosition() == 1) {
                        Training_Room fragment = new Training_Room();
                        fragmentManager
                                .beginTransaction()
                                .replace(R.id.container, fragment)
                                .addToBackStack("xyz")
                                .commit();
                    }
                    if (getLayoutPosition() == 2) {
                        Add_Consultant fragment = new Add_Consultant();
                        fragmentManager
                                .beginTransaction()
                                .replace(R.id.container, fragment)
                                .addToBackStack("xyz")
                                .commit();
                    }

                }
            });


        }
    }


}
