/*
 * Concrete binding for the call-to-action variant of the photo edit layout. It maps the inflated
 * views into 17 slots and keeps the caption field and character counter in step with two LiveData
 * values of EditPhotoViewModel. setViewModel, invalidateAll and onFieldChange mark work by setting
 * bits in mDirtyFlags under the instance lock. executeBindings then takes and clears those bits
 * and touches only the views they select. Bit 0x1 means the char count changed, 0x2 the caption
 * changed, 0x4 a new view model and 0x8 a full invalidation. Typed caption edits return to the
 * caption LiveData through captionWatcher.
 */
package com.zentafen.matchlocal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zentafen.matchlocal.flows.newonboarding.profile.EditPhotoViewModel;
import com.matchlatam.ourtimeapp.R;

public class ActivityEditPhotoCropCaptionBindingImpl extends ActivityEditPhotoCropCaptionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // writes the edited caption text back into the view model
    private InverseBindingListener captionWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String captionEditTextBoxJava = TextViewBindingAdapter.getTextString(captionEditText);
            EditPhotoViewModel viewModel = mViewModel;
            if ((viewModel != null)) {
                MutableLiveData<String> caption = viewModel.getCaptionData();
                if ((caption != null)) {
                    // setValue must run on the main thread, where text change callbacks run. It
                    // triggers onCaptionChanged and a rebind. TextViewBindingAdapter.setText then
                    // skips text equal to the field's current text, which ends the round trip.
                    caption.setValue(captionEditTextBoxJava);
                }
            }
        }
    };
    /**
     * -1L sets every bit so the binding counts as pending until the constructor's invalidateAll
     * replaces the value with 0x8.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Views without a bound expression, keyed to their array slot. Slots 0 to 2 are the root,
        // captionEditText and charCountText. Unlike ActivityEditPhotoCaptionDeleteBindingImpl, back
        // navigation takes slot 4, the title slot 5, and ctaButton slot 16.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.photoCropToolbar, 3);
        sViewsWithIds.put(R.id.toolbarBackNavigation, 4);
        sViewsWithIds.put(R.id.toolbarTitle, 5);
        sViewsWithIds.put(R.id.photoCropContainer, 6);
        sViewsWithIds.put(R.id.photoCropImageView, 7);
        sViewsWithIds.put(R.id.zoomableImageView, 8);
        sViewsWithIds.put(R.id.cropRectangle, 9);
        sViewsWithIds.put(R.id.captionGradientView, 10);
        sViewsWithIds.put(R.id.modifyCaptionButton, 11);
        sViewsWithIds.put(R.id.captionCheckMark, 12);
        sViewsWithIds.put(R.id.imageTintBackgroundTop, 13);
        sViewsWithIds.put(R.id.imageTintBackgroundBottom, 14);
        sViewsWithIds.put(R.id.captionEditTextOutline, 15);
        sViewsWithIds.put(R.id.ctaButton, 16);
    }

    public ActivityEditPhotoCropCaptionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 17 slots, indices 0 to 16, because ctaButton takes slot 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ActivityEditPhotoCropCaptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
        , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
        , (com.google.android.material.textfield.TextInputEditText) bindings[1]
        , (com.google.android.material.textfield.TextInputLayout) bindings[15]
        , (com.gun0912.tedpicker.view.CustomSquareFrameLayout) bindings[10]
        , (android.widget.TextView) bindings[2]
        , (com.gun0912.tedpicker.view.CustomSquareFrameLayout) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatButton) bindings[16]
        , (android.view.View) bindings[14]
        , (android.view.View) bindings[13]
        , (androidx.appcompat.widget.AppCompatButton) bindings[11]
        , (android.widget.RelativeLayout) bindings[6]
        , (com.zentafen.matchlocal.widget.ZoomLayout) bindings[7]
        , (androidx.appcompat.widget.Toolbar) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[8]
        );
        // mapBindings found these three views by their binding tags; the tags are cleared once the
        // views are held in fields.
        this.captionEditText.setTag(null);
        this.charCountText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings, which attaches captionWatcher and reads both
        // values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, so any pending bits are replaced. 0x8 alone still reaches
            // every branch of executeBindings, because it lies in 0xd, in 0xe and in the watcher
            // check.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit still waits for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 14, the view model variable, is accepted. Any other id changes nothing and
        // returns false.
        if (14 == variableId) {
            setViewModel((com.zentafen.matchlocal.flows.newonboarding.profile.EditPhotoViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.zentafen.matchlocal.flows.newonboarding.profile.EditPhotoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is part of both 0xd and 0xe, so replacing the view model rereads both values and
            // moves both observer registrations to the new LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers are the slots used in updateLiveDataRegistration: 0 is the caption
        // length and 1 is the caption. A true result makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onCharCountChanged((LiveData<Integer>) object, fieldId);
            case 1 :
                return onCaptionChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onCharCountChanged(LiveData<Integer> mViewModelCharCount, int fieldId) {
        // A LiveData observer reports every change as fieldId 0. Any other id returns false and
        // sets no bit.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onCaptionChanged(MutableLiveData<String> mViewModelCaption, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing happen under one lock, so a change that arrives mid-binding
            // sets new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCaptionGet = null;
        java.lang.String charCountTextResourcesGetStringCharCountCharCount = null;
        java.lang.Integer charCountGet = null;
        LiveData<Integer> viewModelCharCount = null;
        com.zentafen.matchlocal.flows.newonboarding.profile.EditPhotoViewModel viewModel = mViewModel;
        MutableLiveData<String> viewModelCaption = null;

        // Example: setViewModel sets 0x4. 0x4 & 0xd and 0x4 & 0xe are both nonzero, so the counter
        // and the caption are both refreshed. 0x4 & 0x8 is 0, so the watcher is not attached
        // again.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                    // read viewModel.charCount
                    if (viewModel != null) {
                        viewModelCharCount = viewModel.getCaptionLength();
                    }
                    // Slot 0 now observes the returned LiveData and stops observing any previous
                    // one. With a null view model or LiveData nothing is observed.
                    updateLiveDataRegistration(0, viewModelCharCount);

                    if (viewModelCharCount != null) {
                        charCountGet = viewModelCharCount.getValue();
                    }
                    // If the view model, its LiveData or its value is missing, null is the format
                    // argument. A value of 7 passes 7.
                    charCountTextResourcesGetStringCharCountCharCount = charCountText.getResources().getString(R.string.char_count, charCountGet);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                    // read viewModel.caption
                    if (viewModel != null) {
                        viewModelCaption = viewModel.getCaptionData();
                    }
                    // Slot 1 must match case 1 in onFieldChange so that caption emissions set bit
                    // 0x2.
                    updateLiveDataRegistration(1, viewModelCaption);

                    if (viewModelCaption != null) {
                        viewModelCaptionGet = viewModelCaption.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.captionEditText, viewModelCaptionGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Installed only when 0x8 is set, which means once per invalidateAll. The three plain
            // callbacks are null, so only captionWatcher is notified.
            TextViewBindingAdapter.setTextWatcher(this.captionEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, captionWatcher);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.charCountText, charCountTextResourcesGetStringCharCountCharCount);
        }
    }
}
