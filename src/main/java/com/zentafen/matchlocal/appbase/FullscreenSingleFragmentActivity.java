package com.zentafen.matchlocal.appbase;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.matchlatam.ourtimeapp.R;

/**
 * Base Single-fragment Activity. Sub-class must implement createFragment() so
 * that the method returns the Fragment to be used in this Activity.
 *
 */
public abstract class FullscreenSingleFragmentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_fullscreen);
        if (savedInstanceState == null) {
            setupFragment();
        }
    }

    private void setupFragment() {
        final FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        final BaseFragment fragment = createFragment();
        fragmentManager.add(R.id.fragment_container, fragment);
        fragmentManager.commit();
    }

    /**
     * Template method subclass must implement to correctly create a Fragment to
     * be used in this Activity.
     *
     * @return the fragment
     */
    protected abstract BaseFragment createFragment();
}
