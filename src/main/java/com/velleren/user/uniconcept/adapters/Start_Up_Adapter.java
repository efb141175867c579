/*
 * Lists Start_up_Model.Start_up entries in an AdapterView through BaseAdapter and opens
 * Start_Up_Details on click. Each row shows an image, a company name, an email and a phone.
 * getView reuses the recycled view when it gets one, otherwise it inflates start_up_item. It then
 * looks up the four views and rebinds each of them, so no field carries over from an earlier row.
 * Navigation goes through the activity's support FragmentManager, taken in the constructor.
 */
package com.velleren.user.uniconcept.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velleren.user.uniconcept.ConnectionDetection;
import com.velleren.user.uniconcept.R;
import com.velleren.user.uniconcept.fragments.Start_Up_Details;
import com.velleren.user.uniconcept.pojos.Start_up_Model;

import java.util.ArrayList;

public class Start_Up_Adapter extends BaseAdapter {
    ArrayList<Start_up_Model.Start_up> startups;
    ConnectionDetection connectionDetection;
    private final Context mContext;
    AppCompatActivity activity;
    FragmentManager fragmentManager;

    /**
     * The context is cast to AppCompatActivity, so any other Context throws ClassCastException
     * here.
     */
    public Start_Up_Adapter(Context context, ArrayList<Start_up_Model.Start_up> MyDataSet) {
        this.mContext = context;
        this.startups = MyDataSet;
        activity = (AppCompatActivity) context;

        fragmentManager = activity.getSupportFragmentManager();


    }

    /**
     * The row count follows the list's current size. The AdapterView picks up changes to the list
     * after notifyDataSetChanged.
     */
    @Override
    public int getCount() {
        return startups.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        activity = (AppCompatActivity) mContext;
        final Start_up_Model.Start_up startup = startups.get(position);
        connectionDetection = new ConnectionDetection(mContext);

        // A new row is inflated only when no recycled view is passed in. The lookups and binding
        // that follow run in both cases.
        if (view == null) {

            LayoutInflater inflater = LayoutInflater.from(mContext);
            view = inflater.inflate(R.layout.start_up_item, null);


        }
        ImageView image = view.findViewById(R.id.image);
        TextView name = view.findViewById(R.id.name);
        TextView email = view.findViewById(R.id.email);
        TextView phone = view.findViewById(R.id.phone);


        // A non-null image URL loads with the logo as placeholder and as error image. A null one
        // loads the logo directly, so the old image is replaced either way.
        if (startup.getImage() != null) {

            Glide.with(view.getContext())
                    .load(startup.getImage())
                    .apply(new RequestOptions()
                            .error(R.drawable.logo)
                            .placeholder(R.drawable.logo))
                    .into(image);


        } else {
            Glide.with(view.getContext()).load(R.drawable.logo).into(image);
        }
        // A null name, email or phone empties that field, so a recycled row shows none of its old
        // text.
        if (startup.getCompany_name() != null) {
            name.setText(startup.getCompany_name());

        } else {
            name.setText("");
        }
        if (startup.getEmail() != null) {
            email.setText(startup.getEmail());

        } else {
            email.setText("");
        }
        if (startup.getPhone() != null) {
            phone.setText(startup.getPhone());

        } else {
            phone.setText("");
        }
        // A new listener is attached on every call and captures this call's position, so a
        // recycled view opens the startup it now shows. The fragment replaces R.id.container and
        // goes on the back stack under "xyz", so Back returns here.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Start_Up_Details fragment = Start_Up_Details.newInstance(startups.get(position));
                fragmentManager
                        .beginTransaction()
                        .replace(R.id.container, fragment)
                        .addToBackStack("xyz")
                        .commit();
            }
        });


        return view;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    /**
     * Every row reports itself enabled, so each can be selected and clicked.
     */
    @Override
    public boolean isEnabled(int i) {
        return true;
    }
}
