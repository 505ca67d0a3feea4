/*
 * Holds typed references to an offer dialog's root layout, inner dialog view, title, description
 * and action button, so subclasses can bind them. The constructor only stores the views it
 * receives and passes the observable slot count to ViewDataBinding.
 */
package com.zentafen.matchlocal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileProLiteOfferDialogBinding extends ViewDataBinding {
    @NonNull
    public final Button actionButton;
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final TextView description;
    @NonNull
    public final LinearLayout dialogView;
    @NonNull
    public final TextView title;
    /**
     * The view arguments arrive already cast by a subclass; _localFieldCount fixes how many
     * observable slots the binding reserves.
     */
    protected ProfileProLiteOfferDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, Button actionButton, RelativeLayout root, TextView description, LinearLayout dialogView, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.root = root;
        this.description = description;
        this.dialogView = dialogView;
        this.title = title;
    }
}
