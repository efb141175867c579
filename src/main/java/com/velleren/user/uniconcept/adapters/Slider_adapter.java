/*
 * Feeds SliderModel.Slider images to the image slider library through its SliderViewAdapter. Each
 * page inflates fragment_dish_photo, and Glide loads the slide's image into the dish_photo view,
 * showing the logo if the load fails.
 */
package com.velleren.user.uniconcept.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velleren.user.uniconcept.R;
import com.velleren.user.uniconcept.pojos.SliderModel;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;

public class Slider_adapter extends SliderViewAdapter<Slider_adapter.SliderAdapterVH> {

    /**
     * Holds the page's dish_photo image view, so binding does not look it up again.
     */
    class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

        ImageView imageViewBackground;
        View itemView;

        public SliderAdapterVH(View itemView) {
            super(itemView);
            imageViewBackground = itemView.findViewById(R.id.dish_photo);
            this.itemView = itemView;
        }
    }

    private ArrayList<SliderModel.Slider> mSliderItems = new ArrayList<>();
    private Context context;


    /**
     * The given list replaces the empty default by reference, and notifyDataSetChanged tells the
     * slider to re-read getCount.
     */
    public Slider_adapter(Context context, ArrayList<SliderModel.Slider> sliderItems) {
        this.context = context;
        mSliderItems = sliderItems;
        notifyDataSetChanged();

    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_dish_photo, null);
        return new SliderAdapterVH(inflate);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, final int position) {

        // position lies between 0 and getCount() - 1, so this lookup stays in range while the list
        // is unchanged.
        final SliderModel.Slider sliderItem = mSliderItems.get(position);


        // The image is reloaded on every bind, so a recycled page shows the current slide. The
        // logo drawable appears if the load fails.
        Glide.with(context)
                .load(sliderItem.getImage())
                .apply(new RequestOptions().error(context.getResources().getDrawable(R.drawable.logo)))
                .into(viewHolder.imageViewBackground);


        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getCount() {
        return mSliderItems.size();
    }
}
