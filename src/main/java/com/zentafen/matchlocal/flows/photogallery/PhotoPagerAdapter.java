/*
 * Feeds a ViewPager with one PhotoFragment page per ProfilePhoto. FragmentStatePagerAdapter builds
 * each page on demand, and every page gets the same GalleryProfile, selectable flag and
 * PhotoActionListener. The adapter keeps the caller's list reference, so pages change only when
 * that list is altered and notifyDataSetChanged is called.
 */
package com.zentafen.matchlocal.flows.photogallery;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zentafen.android.networklib.model.ProfilePhoto;

import java.util.List;

public class PhotoPagerAdapter extends FragmentStatePagerAdapter {
    public static final String TAG = "a";
    private PhotoFragment.PhotoActionListener listener;
    private List<ProfilePhoto> photos;
    private GalleryProfile callback;
    private boolean selectable;

    public PhotoPagerAdapter(FragmentManager fm, List<ProfilePhoto> photos, GalleryProfile callback, PhotoFragment.PhotoActionListener listener, boolean selectable) {
        super(fm);
        this.photos = photos;
        this.callback = callback;
        this.listener = listener;
        this.selectable = selectable;
    }

    @Override
    public Fragment getItem(int position) {
        // The position indexes straight into photos, so it must be below getCount.
        PhotoFragment fragment = PhotoFragment.newInstance(photos.get(position), callback, selectable);
        fragment.setCallback(listener);
        return fragment;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of throwing.
        return photos == null ? 0 : photos.size();
    }

    /**
     * -2 is PagerAdapter.POSITION_NONE, which marks every existing page as gone so it is rebuilt
     * from the current list.
     */
    @Override
    public int getItemPosition(Object object) {
        // Causes adapter to reload all Fragments when
        // notifyDataSetChanged is called
        return -2;
    }
}
