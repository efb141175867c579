/*
 * Supplies a tab pager with pages and titles kept in two parallel lists filled by addFrag, in the
 * order they are added. The stored "lang" preference is read once when the adapter is built;
 * unless it is exactly "en", every position is mirrored so the last added page and title come
 * first.
 */
package com.velleren.user.uniconcept.adapters;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class Tablayout_Adapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mFragmentTitleList = new ArrayList<>();
Context mcontext;
    SharedPreferences preferences ;
    String restoredText;
    public Tablayout_Adapter(FragmentManager manager,Context context) {
        super(manager);
        mcontext=context;
        preferences = context.getSharedPreferences("pref", context.MODE_PRIVATE);
        // Read only here, so a later language change does not reorder an adapter that already
        // exists; a missing key gives "" and takes the mirrored branch.
        restoredText = preferences.getString("lang", "");
    }

    @Override
    public Fragment getItem(int position) {
       if (restoredText.equals("en")){
           return mFragmentList.get(position);
       }else {
           // Mirrored lookup: with 3 pages, position 0 returns index 2, 1 returns 1 and 2 returns
           // 0.
           return mFragmentList.get(mFragmentList.size()-1-position);
       }
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    public void addFrag(Fragment fragment, String title) {
        mFragmentList.add(fragment);
        mFragmentTitleList.add(title);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (restoredText.equals("en")){
            return mFragmentTitleList.get(position);
        }else {
            // Same mirroring as getItem, so each title stays paired with its page; it relies on
            // both lists having the same size.
            return mFragmentTitleList.get(mFragmentList.size()-1-position);

        }
    }
}
