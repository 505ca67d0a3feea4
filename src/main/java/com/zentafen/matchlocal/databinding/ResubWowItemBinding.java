/*
 * Abstract base for the card binding: it keeps the image view cast by a subclass and the current
 * ResubItemViewModel, which a subclass's setItem assigns and getItem returns unchanged.
 */
package com.zentafen.matchlocal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zentafen.matchlocal.flows.resubwow.ResubItemViewModel;
import com.zentafen.matchlocal.widget.TopCropImageView;

public abstract class ResubWowItemBinding extends ViewDataBinding {
    @Bindable
    protected ResubItemViewModel item;
    @NonNull
    public final TopCropImageView image;
    protected ResubWowItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TopCropImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }
    /**
     * Implementations also register the item for change callbacks and request a rebind, since
     * setting the field alone writes nothing to the views.
     */
    public abstract void setItem(@Nullable ResubItemViewModel item);

    public ResubItemViewModel getItem() {
        return item;
    }
}
