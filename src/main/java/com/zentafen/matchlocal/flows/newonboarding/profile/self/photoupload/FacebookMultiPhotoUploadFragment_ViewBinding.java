/*
 * Binds FacebookMultiPhotoUploadFragment's Facebook button, share description and upload button on
 * top of the bindings its parent binding class sets up. Each click is debounced and forwarded to
 * the fragment.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile.self.photoupload;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public class FacebookMultiPhotoUploadFragment_ViewBinding extends MultiPhotoUploadFragment_ViewBinding {
    private FacebookMultiPhotoUploadFragment target;
    private View facebookButtonView;
    private View uploadPhotoView;

    public FacebookMultiPhotoUploadFragment_ViewBinding(final FacebookMultiPhotoUploadFragment target, View source) {
        // The parent binds its own fields first, so the base fragment's views are set before these
        // are added.
        super(target, source);
        this.target = target;
        // This one view serves as both the mImportPhotoFromFB field and the onImportPhoto click
        // target.
        View view = Utils.findRequiredView(source, R.id.facebook_button, "field 'mImportPhotoFromFB' and method 'onImportPhoto'");
        target.mImportPhotoFromFB = view;
        this.facebookButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onImportPhoto();
            }
        });
        // Bound only as a field, with no click handler.
        target.mShareDescription = Utils.findRequiredView(source, R.id.description, "field 'mShareDescription'");
        view = Utils.findRequiredView(source, R.id.upload_photo, "method 'onPhotoUpload'");
        this.uploadPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPhotoUpload();
            }
        });
    }

    @Override
    public void unbind() {
        FacebookMultiPhotoUploadFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind throw before it clears anything.
        this.target = null;
        target.mImportPhotoFromFB = null;
        target.mShareDescription = null;
        facebookButtonView.setOnClickListener(null);
        facebookButtonView = null;
        uploadPhotoView.setOnClickListener(null);
        uploadPhotoView = null;
        // Runs after this class clears its own views, so the parent's bindings are released last.
        super.unbind();
    }
}
