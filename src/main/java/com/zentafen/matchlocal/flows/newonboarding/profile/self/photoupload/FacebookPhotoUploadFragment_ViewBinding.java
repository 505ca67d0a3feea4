/*
 * Adds the Facebook button binding to PrimaryPhotoUploadFragment's bindings. A debounced click
 * calls onImportPhoto, and unbind clears the field and listener before handing off to the parent.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile.self.photoupload;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public class FacebookPhotoUploadFragment_ViewBinding extends PrimaryPhotoUploadFragment_ViewBinding {
    private FacebookPhotoUploadFragment target;
    private View facebookButtonView;

    public FacebookPhotoUploadFragment_ViewBinding(final FacebookPhotoUploadFragment target, View source) {
        // The parent binds the base fragment's views before this subclass adds its own.
        super(target, source);
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.facebook_button, "field 'mImportPhotoFromFB' and method 'onImportPhoto'");
        // The same view is stored as the fragment field and used as the click target.
        target.mImportPhotoFromFB = view;
        this.facebookButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onImportPhoto();
            }
        });
    }

    @Override
    public void unbind() {
        FacebookPhotoUploadFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mImportPhotoFromFB = null;
        facebookButtonView.setOnClickListener(null);
        facebookButtonView = null;
        // Called last, after this class's own view and listener are released.
        super.unbind();
    }
}
