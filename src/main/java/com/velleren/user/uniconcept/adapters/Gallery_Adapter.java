package com.velleren.user.uniconcept.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velleren.user.uniconcept.ConnectionDetection;
import com.velleren.user.uniconcept.R;
import com.velleren.user.uniconcept.pojos.Partener_Model;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;

/**
 * Backs a ListView or GridView style widget with Partener_Model.Partener entries. Each cell is a
 * partener_item view whose image Glide loads, with R.drawable.logo as placeholder and error image.
 * getView reuses convertView when given one and attaches a click listener that opens a full-screen
 * PopupWindow. That popup shows the same image in a zoomable PhotoView, and tapping the R.id.out
 * layout dismisses it. popupWindow is a field, so it always holds the popup from the most recent
 * click.
 */
public class Gallery_Adapter extends BaseAdapter {

    private final Context mContext;
    ArrayList<Partener_Model.Partener> images;

    PopupWindow popupWindow;

    AppCompatActivity activity;
    FragmentManager fragmentManager;

    ConnectionDetection connectionDetection;

    public Gallery_Adapter(Context mContext, ArrayList<Partener_Model.Partener> images) {
        this.mContext = mContext;
        this.images = images;
        // The cast requires an AppCompatActivity; any other context type throws ClassCastException
        // here.
        this.activity = (AppCompatActivity) mContext;
        this.fragmentManager = activity.getSupportFragmentManager();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    /**
     * Always returns null, and getItemId always returns 0, so callers must read entries from
     * images directly.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Every call reassigns activity and creates a new ConnectionDetection, even when
        // convertView is being reused.
        activity = (AppCompatActivity) mContext;
        final Partener_Model.Partener photo = images.get(position);
        connectionDetection = new ConnectionDetection(mContext);

        // A view is inflated only when the widget has none to recycle. Otherwise the passed-in
        // view is refilled, which is why the image and listener are set on every call below.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(R.layout.partener_item, null);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.image);
        // A null image URL skips the load.
        if (photo.getImage() != null) {
            Glide.with(convertView.getContext()).load(photo.getImage()).apply(new RequestOptions().error(R.drawable.logo)
                    .placeholder(R.drawable.logo)).into(image);
        }

        // The listener is set again on every getView. A recycled view therefore opens the image of
        // its current position, captured in photo.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Full-screen popup showing the image zoomable
                View popUpView = inflater.inflate(R.layout.zoom_layout, null);

                // MATCH_PARENT on both axes fills the window. The last argument makes the popup
                // focusable, so it takes touch and key input and Back dismisses it.
                popupWindow = new PopupWindow(popUpView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
                PhotoView zoomImage =  popUpView.findViewById( R.id.zoom);


                RelativeLayout out =   popUpView.findViewById(R.id.out);
                out.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Dismisses whatever the popupWindow field holds, which is the popup
                        // created by the latest tap.
                        popupWindow.dismiss();
                    }
                });

                if (photo.getImage() != null) {
                    Glide.with(mContext).load(photo.getImage()).into(zoomImage);
                }
                // v is used as the anchor for its window token; Gravity.CENTER with zero offsets
                // centres the popup.
                popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);

            }
        });



        return convertView;
    }


    @Override
    public boolean areAllItemsEnabled() {
        // Every cell is reported as enabled, so all of them can be clicked.
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

}
