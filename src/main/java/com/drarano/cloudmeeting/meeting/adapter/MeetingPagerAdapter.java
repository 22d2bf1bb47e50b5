/*
 * Gives a FragmentPagerAdapter pages from a fixed list of fragments by index, with the page count
 * equal to the list size. The list is kept by reference and indexed directly, so each position the
 * pager asks for must exist in it.
 */
package com.drarano.cloudmeeting.meeting.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MeetingPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments ;

    public MeetingPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;

    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {

        return fragments.size();
    }
}
