/*
 * Fills a selectable card with one ResubItemViewModel: the age and profile-id label, a text line,
 * a check icon shown only when selected, and an image loaded through ResubItemViewModel.loadImage.
 * setItem and the item's change callbacks set bit 0x1, and invalidateAll sets 0x2. Either bit
 * makes executeBindings re-read every item property and rewrite all four views together.
 */
package com.zentafen.matchlocal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zentafen.matchlocal.flows.resubwow.ResubItemViewModel;

public class ResubWowItemBindingImpl extends ResubWowItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No views are looked up by id; mapBindings locates all five views by their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.zentafen.matchlocal.flows.ftue.CheckableCardView cardView;
    @NonNull
    private final android.widget.TextView ageLocationText;
    @NonNull
    private final android.widget.TextView nameText;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView checkIcon;

    // runtime flags
    private long mDirtyFlags = -1L;

    public ResubWowItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the card root, 1 the image, 2 the name text, 3 the age-location text and 4 the
        // check icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ResubWowItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the item registered in setItem.
        super(bindingComponent, root, 1
            , (com.zentafen.matchlocal.widget.TopCropImageView) bindings[1]
            );
        this.cardView = (com.zentafen.matchlocal.flows.ftue.CheckableCardView) bindings[0];
        this.cardView.setTag(null);
        this.ageLocationText = (android.widget.TextView) bindings[3];
        this.ageLocationText.setTag(null);
        this.nameText = (android.widget.TextView) bindings[2];
        this.nameText.setTag(null);
        this.checkIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.checkIcon.setTag(null);
        this.image.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces a full pass; with 0x1 it forms the 0x3 mask tested in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7: item
        if (7 == variableId) {
            setItem((ResubItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ResubItemViewModel Item) {
        // Registers the item in slot 0, so its change callbacks reach onChangeItem.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((ResubItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(ResubItemViewModel Item, int fieldId) {
        // Field id 0 sets the same bit as replacing the item. Other field ids return false and
        // trigger no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copied and cleared under the lock, so changes during the pass set new bits for a
            // later pass.
            mDirtyFlags = 0;
        }
        int displaycheckIconandroidVisibleViewGone = 0;
        int itemAge = 0;
        java.lang.String javaLangStringFormatAndroidResLabelageLocationItemAgeItemProfileId = null;
        android.content.res.Resources labelageLocationResources = null;
        java.lang.String javaLangStringItemPhotoUrl = null;
        ResubItemViewModel item = this.item;
        boolean itemSelected = false;
        java.lang.String itemPhotoUrl = null;
        java.lang.String itemName = null;
        java.lang.String itemProfileId = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With no item, defaults stay in place: age 0, not selected, and null strings.
            if (item != null) {
                // read item.profileId
                itemProfileId = item.getProfileId();
                // read item.selected
                itemSelected = item.isSelected();
                // read item.name
                itemName = item.getName();
                // read item.photoUrl
                itemPhotoUrl = item.getPhotoUrl();
                // read item.age
                itemAge = item.getAge();
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemSelected) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read item.selected ? View.VISIBLE : View.GONE
                displaycheckIconandroidVisibleViewGone = ((itemSelected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


            // read String.valueOf(item.photoUrl)
            javaLangStringItemPhotoUrl = java.lang.String.valueOf(itemPhotoUrl);
            // read ageLocationText.getResources()
            labelageLocationResources = ageLocationText.getResources();
            // read String.format(label_age_location, item.age, item.profileId)
            javaLangStringFormatAndroidResLabelageLocationItemAgeItemProfileId = java.lang.String.format(labelageLocationResources.getString(com.matchlatam.ourtimeapp.R.string.label_age_location), itemAge, itemProfileId);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Every view is rewritten whenever bit 0x1 or 0x2 was set, since all values share the
            // single 0x3 mask.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ageLocationText, javaLangStringFormatAndroidResLabelageLocationItemAgeItemProfileId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, javaLangStringItemPhotoUrl);
            this.checkIcon.setVisibility(displaycheckIconandroidVisibleViewGone);
            ResubItemViewModel.loadImage(this.image, itemName);
        }
    }
}
