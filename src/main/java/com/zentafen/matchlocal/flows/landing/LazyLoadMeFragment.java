/*
 * Keeps the me tab empty until a TabSelectEvent for tab 4 is delivered, then places a
 * MyProfileDashboardFragment into its frame. The load happens once: after the frame gains a child,
 * later events for tab 4 do nothing.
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

import com.zentafen.matchlocal.appbase.BaseFragment;
import com.zentafen.matchlocal.flows.me.MyProfileDashboardFragment;
import com.matchlatam.ourtimeapp.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LazyLoadMeFragment extends BaseFragment {
    public static final String TAG = "LazyLoadMeFragment";

    @BindView(R.id.lazy_load_me)
    FrameLayout mLazyLoadFrameLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lazy_load_me, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TabSelectEvent event) {
        // 4 is the me tab
        if (event.getTab() == 4) {
            loadFragment();
        }
    }

    private void loadFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        // The frame's child count serves as the loaded flag; nothing else records that the
        // dashboard was added.
        if (mLazyLoadFrameLayout.getChildCount() == 0) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // Added with a null tag, so the child can be found later only by its container id,
            // lazy_load_me.
            ft.replace(R.id.lazy_load_me, new MyProfileDashboardFragment(), null);
            ft.commit();
        }

    }
}
