/*
 * Assigns the seven views of an UpsellDialog from a root view by id as plain View fields, and
 * clears all of them on unbind. Each lookup fails when its id is missing, so the layout must
 * contain every one. The dialog's own code casts upsellHeader to TextView, so that id has to name
 * a TextView in the layout.
 */
package com.zentafen.matchlocal.flows.upsell;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public class UpsellDialog_ViewBinding implements Unbinder {
    private UpsellDialog target;

    public UpsellDialog_ViewBinding(UpsellDialog target, View source) {
        this.target = target;
        target.upsellView = Utils.findRequiredView(source, R.id.upsell_dialog, "field 'upsellView'");
        target.upsellContainer = Utils.findRequiredView(source, R.id.apply_upsell_container, "field 'upsellContainer'");
        target.upsellHeader = Utils.findRequiredView(source, R.id.upsell_header, "field 'upsellHeader'");
        target.closeButton = Utils.findRequiredView(source, R.id.close_button, "field 'closeButton'");
        target.upsellConfirmation = Utils.findRequiredView(source, R.id.upsell_confirmation, "field 'upsellConfirmation'");
        target.upsellSuccess = Utils.findRequiredView(source, R.id.upsell_success, "field 'upsellSuccess'");
        target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");

    }

    @Override
    public void unbind() {
        UpsellDialog target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.upsellView = null;
        target.upsellContainer = null;
        target.upsellHeader = null;
        target.closeButton = null;
        target.upsellConfirmation = null;
        target.upsellSuccess = null;
        target.progressBar = null;
    }
}
