/*
 * Hosts the ID-verification steps: inflates a container layout and puts IdVerificationFragment
 * into R.id.root_frame with the same pageNumber.
 */
package com.zentafen.matchlocal.flows.newonboarding.idverification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.zentafen.matchlocal.flows.newonboarding.profile.BaseOnboardingProfileFragment;
import com.matchlatam.ourtimeapp.R;

public class IdVerificationRootFragment extends BaseOnboardingProfileFragment {

    public static IdVerificationRootFragment newInstance(int position) {
        IdVerificationRootFragment fragment = new IdVerificationRootFragment();
        fragment.pageNumber = position;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewGroup = inflater.inflate(R.layout.idverification_fragment_root, container, false);
        // Runs on each onCreateView, so every view creation puts a fresh first step into
        // root_frame in place of whatever step was there. IdVerificationFragment later uses the
        // same fragment manager to swap in the confirm step.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.root_frame, IdVerificationFragment.newInstance(pageNumber));
        transaction.commit();
        return viewGroup;
    }
}
