/*
 * Holds an empty frame and adds a HomeFragment to it only when a TabSelectEvent for tab 0 arrives.
 * The frame's child count guards against adding it twice. getHomeFragment looks it up in the child
 * fragment manager by the frame's id.
 */
package com.zentafen.matchlocal.flows.landing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.matchlatam.ourtimeapp.R;
import com.zentafen.matchlocal.appbase.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LazyLoadHomeFragment extends BaseFragment {

    public static final String TAG = "LazyLoadHomeFragment";


    @BindView(R.id.lazy_load_home)
    FrameLayout mLazyLoadFrameLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_lazy_load_home, container, false);
        // Binds mLazyLoadFrameLayout, which addHomeFragment reads on every tab 0 event.
        ButterKnife.bind(this, view);
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final TabSelectEvent tabSelectEvent) {
        // Other tab indices leave the frame as it is.
        if (tabSelectEvent.getTab() == 0) {
            addHomeFragment();
        }
    }

    public BaseFragment getHomeFragment() {
        // Returns null when isAdded() is false, and also before HomeFragment has been added.
        if (!isAdded()) return null;
        // Found by container id, so this returns whatever fragment replace put into
        // lazy_load_home.
        return (BaseFragment) getChildFragmentManager().findFragmentById(R.id.lazy_load_home);
    }

    private void addHomeFragment() {

        final FragmentManager fragmentManager = getChildFragmentManager();
        // The frame gains a child only once the committed transaction runs and HomeFragment's view
        // is attached; after that, further tab 0 events add nothing.
        final boolean isHomeAttached = mLazyLoadFrameLayout.getChildCount() != 0;

        if (!isHomeAttached) {
            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            // A new HomeFragment is created each time this runs; with a null tag it can be found
            // only by container id.
            transaction.replace(R.id.lazy_load_home, new HomeFragment(), null);
            transaction.commit();
        }
    }
}
