/*
 * Supplies a ViewPager with a list of fragments and optional tab titles, one page per list entry
 * in list order. Pages are never torn down because destroyItem does nothing. setFragment appends a
 * page and tells the pager to refresh.
 */
package com.raldavik.app.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Page source by position. The list constructor keeps the caller's list itself, so setFragment
     * adds to that same list.
     */
    private List<Fragment> mFragments;
    /**
     * May be null or shorter than the page list; getPageTitle handles both.
     */
    private List<String> mTitles;

    public SimpleFragmentPagerAdapter(FragmentManager fm, List<Fragment> fms){
        super(fm);
        this.mFragments = fms;
    }
    public SimpleFragmentPagerAdapter(FragmentManager fm, Fragment[] fms){
        super(fm);
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size, and the add
        // in setFragment would throw on it.
        this.mFragments = new ArrayList<>(Arrays.asList(fms));
    }

    public SimpleFragmentPagerAdapter(FragmentManager fm, Fragment[] fms, String[] titles){
        this(fm, fms);
        // This title list is fixed-size, which is enough because titles are only read.
        this.mTitles = Arrays.asList(titles);
    }

    public SimpleFragmentPagerAdapter(FragmentManager fm, List<Fragment> fms, List<String> titles){
        this(fm, fms);
        this.mTitles = titles;
    }

    @Override
    public int getCount() {
        return this.mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return this.mFragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are indexed by page position; pages beyond the end of the title list fall back
        // to the default title.
        if(mTitles !=null && position < mTitles.size()){
            return this.mTitles.get(position);
        }
        return super.getPageTitle(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Pages are intentionally not destroyed
    }

    public void setFragment(Fragment fragment) {
        // Appends at the end, so the new page's position equals the old count. It gets no title
        // unless the title list already reaches that index.
        mFragments.add(fragment);
        notifyDataSetChanged();
    }
}
