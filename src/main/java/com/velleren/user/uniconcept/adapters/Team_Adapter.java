/*
 * Fills a list row for each team member with a photo, a name and a position, and opens a
 * full-screen zoomable view of the photo when it is tapped. Each getView reads the "lang"
 * preference again and loads a font pair from assets, so a language change shows up on the next
 * bind. Glide loads the photo into the row, falling back to the logo drawable, and loads it again
 * into a PhotoView inside a PopupWindow. The context passed in must be an AppCompatActivity,
 * because the constructor and getView both cast it.
 */
package com.velleren.user.uniconcept.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velleren.user.uniconcept.ConnectionDetection;
import com.velleren.user.uniconcept.R;
import com.velleren.user.uniconcept.pojos.Team_Response;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;

public class Team_Adapter extends BaseAdapter {
    private final Context mContext;
    AppCompatActivity activity;
    ArrayList<Team_Response.Team_Model> members;
    FragmentManager fragmentManager;
    AppCompatActivity currentActivity;
    Typeface m_typeFace;
    Typeface m_typeFace1;
    SharedPreferences preferences;
    String restoredText;
    ConnectionDetection connectionDetection;
    PopupWindow popupWindow;

    public Team_Adapter(Context context, ArrayList<Team_Response.Team_Model> data) {
        mContext = context;
        members = data;
        // The cast throws ClassCastException if the adapter is built with a non-activity context,
        // such as the application context.
        activity = (AppCompatActivity) context;
        fragmentManager = activity.getSupportFragmentManager();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    public int getCount() {
        return members.size();
    }

    public Object getItem(int position) {

        // No item object or stable id is exposed: every position returns null here and 0 from
        // getItemId.
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        currentActivity = (AppCompatActivity) mContext;
        final Team_Response.Team_Model member = members.get(position);
        connectionDetection = new ConnectionDetection(mContext);
        // "ar" uses the amaranth font for both faces; any other value, including a missing key,
        // uses the regular and bold condensed faces.
        if (currentActivity.getSharedPreferences("pref", currentActivity.MODE_PRIVATE).getString("lang", "").equals("ar")) {
            m_typeFace = Typeface.createFromAsset(currentActivity.getAssets(), "fonts/amaranth.regular.ttf");
            m_typeFace1 = Typeface.createFromAsset(currentActivity.getAssets(), "fonts/amaranth.regular.ttf");
        } else {
            m_typeFace = Typeface.createFromAsset(currentActivity.getAssets(), "fonts/roboto-condensed.regular.ttf");
            m_typeFace1 = Typeface.createFromAsset(currentActivity.getAssets(), "fonts/roboto-condensed.bold.ttf");
        }
// A recycled row is reused as it is, so every field below must be set on each call or it would
// keep the previous member's values.
if (convertView==null) {
    convertView = LayoutInflater.from(mContext).inflate(
            R.layout.team_item, null);
}

        ImageView team = (ImageView) convertView.findViewById(R.id.member);


        TextView name = (TextView) convertView.findViewById(R.id.name);
        TextView positon=(TextView)convertView.findViewById(R.id.position);

if (member.getImage()!=null){
    // The logo is shown while the image loads and again if loading fails.
    Glide.with(convertView.getContext()).load(member.getImage()).apply(new RequestOptions().error(R.drawable.logo).placeholder(R.drawable.logo)).into(team);
} else {
    Glide.with(convertView.getContext()).load(R.drawable.logo).into(team);
}
if (member.getName()!=null){
    name.setText(member.getName());
} else {
    // The text is cleared explicitly so that a recycled row does not show another member's name.
    name.setText("");
}
if (member.getPosition()!=null){
    positon.setText(member.getPosition());
} else {
    positon.setText("");
}


        name.setTypeface(m_typeFace);
        positon.setTypeface(m_typeFace);
        // A new listener is attached on each bind, so it captures this position's final member and
        // not the member the recycled row showed before.
        team.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater inflater = (LayoutInflater) activity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.zoom_layout, null);
                // create the popup window
                int width = ViewGroup.LayoutParams.MATCH_PARENT;
                int height = ViewGroup.LayoutParams.MATCH_PARENT;
                boolean focusable = true;
                // The field is replaced on every tap; the dismiss handler below reads the field,
                // so it closes the most recently opened popup.
                popupWindow = new PopupWindow(view, width, height, focusable);
                final PhotoView profile = (PhotoView) view.findViewById(R.id.zoom);
                // Tapping the "out" layout around the photo closes the popup.
                RelativeLayout out = (RelativeLayout) view.findViewById(R.id.out);
                out.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                // With no image URL, the PhotoView is left empty; it does not fall back to the
                // logo as the row does.
                if (member.getImage() != null) {
                    Glide.with(mContext).load(member.getImage())
                            .into(profile);
                }

                // show the popup window
                // which view you pass in doesn't matter, it is only used for the window token
                popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
            }
        });

        return convertView;
    }

}
