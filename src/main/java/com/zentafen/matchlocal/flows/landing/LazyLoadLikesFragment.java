/*
 * Holds an empty frame for the likes tab and waits to create its real content until a
 * TabSelectEvent for tab 2 arrives. On the first such event it commits a ChooseOrLoseFragment if
 * the likes test is on and the current user is verified, and a LikesFragment otherwise. It then
 * selects that child's first tab.
 */
package com.zentafen.matchlocal.flows.landing;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentafen.matchlocal.abtest.provider.AbTests;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.appbase.BaseFragment;
import com.zentafen.matchlocal.flows.chooseorlose.ChooseOrLoseFragment;
import com.matchlatam.ourtimeapp.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LazyLoadLikesFragment extends BaseFragment {
    public static final String TAG = "LazyLoadLikesFragment";

    @BindView(R.id.lazy_load_likes)
    FrameLayout mLazyLoadFrameLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lazy_load_likes, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TabSelectEvent event) {
        // 2 is the likes tab
        if (event.getTab() == 2) {
            loadFragment();
        }
    }

    private void loadFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        // A non-empty frame means content was already added. Repeated tab selections then neither
        // rebuild it nor re-check which child to show.
        if (mLazyLoadFrameLayout.getChildCount() == 0) {
            if (AbTests.isLikesTest() && CurrentUserHelper.isUserVerified()) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ChooseOrLoseFragment fragment = new ChooseOrLoseFragment();
                ft.replace(R.id.lazy_load_likes, fragment, null);
                ft.commit();

                // commit only schedules the transaction, so selecting tab 0 is posted to run after
                // it. The no-argument Handler uses the main looper because this subscriber runs on
                // the main thread.
                new Handler().post(() -> selectFirstTabOfChooser(fragment));
            } else {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                LikesFragment fragment = new LikesFragment();
                ft.replace(R.id.lazy_load_likes, fragment, null);
                ft.commit();

                new Handler().post(() -> selectFirstTabOfLikes(fragment));
            }
        }
    }

    private static void selectFirstTabOfChooser(ChooseOrLoseFragment fragment) {
        fragment.selectTab(0);
    }

    private static void selectFirstTabOfLikes(LikesFragment fragment) {
        fragment.selectTab(0);
    }
}
