/*
 * Supplies Services_Model.Services entries to an AdapterView through BaseAdapter, showing an image
 * and a name per row and opening a details fragment on click. getView reuses a recycled row view
 * when one is passed in, otherwise it inflates service_item. In both cases it then rebinds the
 * image through Glide and sets the name, resetting each when its value is missing. Navigation uses
 * the FragmentManager taken from the activity at construction.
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
import com.velleren.user.uniconcept.fragments.Service_Details;
import com.velleren.user.uniconcept.pojos.Services_Model;

import java.util.ArrayList;

public class Services_Adapter extends BaseAdapter {
    ArrayList<Services_Model.Services> services;
    ConnectionDetection connectionDetection;
    private final Context mContext;
    AppCompatActivity activity;
    FragmentManager fragmentManager;

    /**
     * The context is cast to AppCompatActivity, so any other Context throws ClassCastException
     * here.
     */
    public Services_Adapter(Context context, ArrayList<Services_Model.Services> MyDataSet) {
        this.mContext = context;
        this.services = MyDataSet;
        activity = (AppCompatActivity) context;

        fragmentManager = activity.getSupportFragmentManager();


    }

    /**
     * The row count follows the list's current size, so the AdapterView sees changes to the list
     * after notifyDataSetChanged.
     */
    @Override
    public int getCount() {
        return services.size();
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
        final Services_Model.Services service = services.get(position);
        connectionDetection = new ConnectionDetection(mContext);

        // Inflation happens only for a fresh row. A recycled view skips it, and the code below
        // rebinds every field on it.
        if (view == null) {

            LayoutInflater inflater = LayoutInflater.from(mContext);
            view = inflater.inflate(R.layout.service_item, null);


        }
        ImageView image = view.findViewById(R.id.image);
        TextView name = view.findViewById(R.id.name);


        // A null image shows the logo and a null title empties the name, so the recycled view
        // shows nothing of the previous row.
        if (service.getImage() != null) {

            // Glide shows the logo while the image loads and again if the load fails.
            Glide.with(view.getContext())
                    .load(service.getImage())
                    .apply(new RequestOptions()
                            .error(R.drawable.logo)
                            .placeholder(R.drawable.logo))
                    .into(image);


        } else {
            Glide.with(view.getContext()).load(R.drawable.logo).into(image);
        }
        if (service.getTitle() != null) {
            name.setText(service.getTitle());

        } else {
            name.setText("");
        }

        // A new listener is set on every call. It captures this call's position, so a recycled
        // view opens the service it now shows, not the one it showed before. The fragment replaces
        // R.id.container and goes on the back stack under "xyz", so Back returns to the list.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                com.velleren.user.uniconcept.fragments.Service_Details fragment = Service_Details.newInstance(services.get(position));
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
     * Every row reports itself enabled, so each one can be selected and clicked.
     */
    @Override
    public boolean isEnabled(int i) {
        return true;
    }
}
