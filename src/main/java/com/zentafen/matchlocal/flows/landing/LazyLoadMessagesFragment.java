/*
 * Waits to build the messages tab: the frame stays empty until a TabSelectEvent for tab 3 arrives,
 * and the first such event commits a ConversationsWrapperFragment into it. Events for other tab
 * numbers are ignored, so several lazy wrappers can receive the same event and only the matching
 * one loads.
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
import com.zentafen.matchlocal.flows.messaging.list.ConversationsWrapperFragment;
import com.matchlatam.ourtimeapp.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LazyLoadMessagesFragment extends BaseFragment {
    public static final String TAG = "LazyLoadMessagesFragment";

    @BindView(R.id.lazy_load_messages)
    FrameLayout mLazyLoadFrameLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lazy_load_messages, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TabSelectEvent event) {
        // 3 is the messages tab
        if (event.getTab() == 3) {
            loadFragment();
        }
    }

    private void loadFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        // A filled frame means the conversations list was loaded before, so selecting the tab
        // again keeps the existing child and its state.
        if (mLazyLoadFrameLayout.getChildCount() == 0) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.replace(R.id.lazy_load_messages, new ConversationsWrapperFragment(), null);
            ft.commit();
        }

    }
}
