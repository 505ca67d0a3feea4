/*
 * Shows the first ID-verification step, whose upload button opens the photo picker. The picked
 * path is handed to IdVerificationConfirmFragment, which replaces this fragment in root_frame and
 * keeps the same page number. Activity results are forwarded to the picker.
 */
package com.zentafen.matchlocal.flows.newonboarding.idverification;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentafen.matchlocal.flows.newonboarding.profile.BaseOnboardingProfileFragment;
import com.zentafen.matchlocal.flows.photoupload.CropPhotoSource;
import com.matchlatam.ourtimeapp.R;

public class IdVerificationFragment extends BaseOnboardingProfileFragment {

    private static final String TAG = "IdVerificationFragment";

    /**
     * pageNumber is set directly and passed on unchanged in showConfirmStep.
     */
    public static IdVerificationFragment newInstance(int position) {
        IdVerificationFragment fragment = new IdVerificationFragment();
        fragment.pageNumber = position;
        return fragment;
    }

    private CropPhotoSource photoPicker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.default_id_verification, container, false);
        ButterKnife.bind(this, viewGroup);
        photoPicker = new CropPhotoSource(this);
        return viewGroup;
    }

    /**
     * Wired to upload_photo_button by IdVerificationFragment_ViewBinding.
     */
    @OnClick
    public void onIdCardUpload() {
        photoPicker.pickPhoto(this::showConfirmStep);
    }

    protected void showConfirmStep(String path) {
        // getFragmentManager is the manager that holds this fragment, so the replace swaps this
        // step out of root_frame for the confirm step, which receives the picked path.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.root_frame, IdVerificationConfirmFragment.newInstance(pageNumber, path));
        transaction.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        photoPicker.onActivityResult(requestCode, resultCode, data);
    }
}
