/*
 * Two-tab pager. Each position gets a new InteractionChildFragment whose interactionType argument
 * picks received likes for the first tab and sent likes for the second. Tab titles come from the
 * matching string resources.
 */
package com.zentafen.matchlocal.flows.likes;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.matchlatam.ourtimeapp.R;

public class InteractionPagerAdapter extends FragmentPagerAdapter {

    /**
     * The title order must match the position mapping in getItem, and the array length sets the
     * tab count.
     */
    private static final int[] TITLES = new int[]{R.string.likes_you, R.string.you_like};
    private static final int TITLE_COUNT = TITLES.length;
    private final Context context;

    public InteractionPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public int getCount() {
        return TITLE_COUNT;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new InteractionChildFragment();

        Bundle args = new Bundle();
        // The first tab shows received likes (2), the second sent likes (1)
        args.putInt("interactionType", (position == 0) ? 2 : 1);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only positions 0 and 1 are valid; any other index throws ArrayIndexOutOfBoundsException.
        return context.getString(TITLES[position]);
    }

}
