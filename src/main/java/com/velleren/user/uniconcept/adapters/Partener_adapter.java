/*
 * Supplies partner logos to an AdapterView through the classic BaseAdapter contract. getView
 * reuses a recycled row when one is offered and otherwise inflates partener_item. It then loads
 * the partner's image with Glide, using the logo drawable as both placeholder and error image. A
 * partner with no image shows the logo directly. getItem and getItemId carry no data, so positions
 * index into the partners list.
 */
package com.velleren.user.uniconcept.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velleren.user.uniconcept.ConnectionDetection;
import com.velleren.user.uniconcept.R;
import com.velleren.user.uniconcept.pojos.Partener_Model;

import java.util.ArrayList;

public class Partener_adapter extends BaseAdapter {
    private final Context mContext;
    ArrayList<Partener_Model.Partener> partners;
    AppCompatActivity activity;
    FragmentManager fragmentManager;

    public Partener_adapter(Context mContext, ArrayList<Partener_Model.Partener> partners) {
        this.mContext = mContext;
        this.partners = partners;
        // The context must be an AppCompatActivity, or this cast throws ClassCastException.
        activity = (AppCompatActivity) mContext;
        fragmentManager = activity.getSupportFragmentManager();
    }

    @Override
    public int getCount() {
        return partners.size();
    }

    @Override
    public Object getItem(final int position) {
        // Every position returns null here and id 0 below. Callers must read partners from
        // partners directly.
        return null;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Every row reports itself as enabled, so the AdapterView treats each row as clickable and
        // selectable.
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public long getItemId(final int position) {
        return 0;
    }

    ConnectionDetection connectionDetection;


    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        activity = (AppCompatActivity) mContext;
        final Partener_Model.Partener partner = partners.get(position);
        connectionDetection = new ConnectionDetection(mContext);

        View row = convertView;

        // Inflation happens only when no recycled row is supplied. No parent is passed, so layout
        // params on the item's root element in XML are not applied.
        if (row == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            row = inflater.inflate(R.layout.partener_item, null);

        }
        // The image view is looked up on every call because rows keep no holder.
        ImageView image = row.findViewById(R.id.image);

        if (partner.getImage() != null) {

            Glide.with(row.getContext())
                    .load(partner.getImage())
                    .apply(new RequestOptions()
                            .error(R.drawable.logo)
                            .placeholder(R.drawable.logo))
                    .into(image);
        } else {
            // The logo is loaded through Glide rather than set directly, so it replaces any
            // request still pending on this recycled row's image view.
            Glide.with(row.getContext()).load(R.drawable.logo).into(image);
        }


        return row;
    }


}
