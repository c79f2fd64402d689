/*
 * A FragmentPagerAdapter over the list given to the constructor: getItem returns the fragment at
 * the page position and getCount the list size.
 */
package xt.pasate.typical.widget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * One page per fragment of the list, in list order.
 */
public class MyViewPagerAdapter extends FragmentPagerAdapter {

    public ArrayList<Fragment> fragments;

    /**
     * The caller's list itself is kept, so later changes to it show in getCount.
     */
    public MyViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
