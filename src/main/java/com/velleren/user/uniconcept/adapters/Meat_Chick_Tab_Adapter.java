/*
 * Supplies fragments and tab titles to a ViewPager through FragmentPagerAdapter, from two lists
 * filled by addFrag. Page order follows the order pages were added only when the stored "lang"
 * preference equals "en". For any other value, including a missing one (""), pages and titles are
 * served in reverse.
 */
package com.velleren.user.uniconcept.adapters;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class Meat_Chick_Tab_Adapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mFragmentTitleList = new ArrayList<>();
    Context mcontext;
    String restoredText;
    SharedPreferences preferences;


    public Meat_Chick_Tab_Adapter(FragmentManager fm,Context context) {
        super(fm);
        mcontext=context;

        preferences = mcontext.getSharedPreferences("pref", Context.MODE_PRIVATE);

        restoredText = preferences.getString("lang", "");

    }

    @Override
    public Fragment getItem(int position) {
        if(  restoredText.equals("en")){
            return  mFragmentList.get(position);
        }else {
            // Mirrors the index for every language except "en". With 3 pages, position 0 returns
            // mFragmentList.get(2) and position 2 returns get(0).
            return  mFragmentList.get(mFragmentList.size()-1- position);

        }


    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    /**
     * Appends to both lists together, keeping them the same length and aligned by index. That
     * alignment is what lets getPageTitle compute its index from mFragmentList.size().
     */
    public void addFrag(Fragment fragment, String title) {
        mFragmentList.add(fragment);
        mFragmentTitleList.add(title);


    }


    @Override
    public CharSequence getPageTitle(int position) {

        if(  restoredText.equals("en")){
            return mFragmentTitleList.get(position);
        }else {
            // Uses the same mirrored index as getItem, so each tab title stays matched to its
            // fragment.
            return mFragmentTitleList.get(mFragmentList.size()-1-position);

        }


    }
}
