/*
 * Maps twelve data-bound layouts to their generated binding classes for the androidx data binding
 * library. LAYOUT_IDS first turns a layout resource id into a local number from 1 to 12. The
 * switch in getDataBinder then compares the root view's tag with the one string expected for that
 * layout and builds the binding. getLayoutId does the reverse lookup, from tag string to layout
 * id, through LAYOUT_TAGS. The two tables and the switch must list the same layouts with matching
 * numbers and tags; otherwise a layout returns null or fails its tag check.
 */
package com.zentafen.matchlocal;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zentafen.matchlocal.databinding.ActivityEditPhotoCaptionDeleteBindingImpl;
import com.zentafen.matchlocal.databinding.ActivityEditPhotoCropCaptionBindingImpl;
import com.zentafen.matchlocal.databinding.BoostConfirmationDialogBindingImpl;
import com.zentafen.matchlocal.databinding.FragmentRetrieveEmailBindingImpl;
import com.zentafen.matchlocal.databinding.FragmentRetrievePasswordBindingImpl;
import com.zentafen.matchlocal.databinding.FragmentSignupBirthdayBindingImpl;
import com.zentafen.matchlocal.databinding.FragmentSignupEmailBindingImpl;
import com.zentafen.matchlocal.databinding.FragmentSignupGenderBindingImpl;
import com.zentafen.matchlocal.databinding.FragmentSignupRegionBindingImpl;
import com.zentafen.matchlocal.databinding.FragmentSignupUsernameBindingImpl;
import com.zentafen.matchlocal.databinding.ProfileProLiteOfferDialogBindingImpl;
import com.zentafen.matchlocal.databinding.ResubWowItemBindingImpl;
import com.matchlatam.ourtimeapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LayoutDataBinderMapper extends DataBinderMapper {

    /**
     * Maps a layout resource id to a local case number from 1 to 12. SparseIntArray.get returns 0
     * for an id that is not in the table, so 0 means "not mapped here" and no entry may use it.
     */
    private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(12);

    static {
        // Each number here must match the case with the same number in the single-view
        // getDataBinder. Adding a layout needs an entry here, a new case and an entry in
        // LAYOUT_TAGS.
        LAYOUT_IDS.put(R.layout.activity_edit_photo_caption_delete, 1);
        LAYOUT_IDS.put(R.layout.activity_edit_photo_crop_caption, 2);
        LAYOUT_IDS.put(R.layout.boost_confirmation_dialog, 3);
        LAYOUT_IDS.put(R.layout.fragment_retrieve_email, 4);
        LAYOUT_IDS.put(R.layout.fragment_retrieve_password, 5);
        LAYOUT_IDS.put(R.layout.fragment_signup_birthday, 6);
        LAYOUT_IDS.put(R.layout.fragment_signup_email, 7);
        LAYOUT_IDS.put(R.layout.fragment_signup_gender, 8);
        LAYOUT_IDS.put(R.layout.fragment_signup_region, 9);
        LAYOUT_IDS.put(R.layout.fragment_signup_username, 10);
        LAYOUT_IDS.put(R.layout.profile_pro_lite_offer_dialog, 11);
        LAYOUT_IDS.put(R.layout.resub_wow_item, 12);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.fragment_signup_gender yields 8 and reaches case 8, while a layout id
        // not in the table yields 0 and skips to return null.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if (localizedLayoutId > 0) {
            // A null tag throws a RuntimeException before any case is tried, so every mapped
            // layout needs a tagged root view.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1: {
                    // The literal is on the left, so a tag of any type gives false instead of
                    // failing. Any tag other than exactly this string, whether from another layout
                    // or not a String at all, reaches the throw below.
                    if ("layout/activity_edit_photo_caption_delete_0".equals(tag)) {
                        return new ActivityEditPhotoCaptionDeleteBindingImpl(component, view);
                    }
                    // Throws rather than returning null, so a view tagged for a different layout
                    // than the requested id is reported together with the tag it had.
                    throw new IllegalArgumentException("The tag for activity_edit_photo_caption_delete is invalid. Received: " + tag);
                }
                // Cases 2 to 12 repeat the same check, each with its own tag string and binding
                // class.
                case 2: {
                    if ("layout/activity_edit_photo_crop_caption_0".equals(tag)) {
                        return new ActivityEditPhotoCropCaptionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_edit_photo_crop_caption is invalid. Received: " + tag);
                }
                case 3: {
                    if ("layout/boost_confirmation_dialog_0".equals(tag)) {
                        return new BoostConfirmationDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for boost_confirmation_dialog is invalid. Received: " + tag);
                }
                case 4: {
                    if ("layout/fragment_retrieve_email_0".equals(tag)) {
                        return new FragmentRetrieveEmailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_retrieve_email is invalid. Received: " + tag);
                }
                case 5: {
                    if ("layout/fragment_retrieve_password_0".equals(tag)) {
                        return new FragmentRetrievePasswordBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_retrieve_password is invalid. Received: " + tag);
                }
                case 6: {
                    if ("layout/fragment_signup_birthday_0".equals(tag)) {
                        return new FragmentSignupBirthdayBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_signup_birthday is invalid. Received: " + tag);
                }
                case 7: {
                    if ("layout/fragment_signup_email_0".equals(tag)) {
                        return new FragmentSignupEmailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_signup_email is invalid. Received: " + tag);
                }
                case 8: {
                    if ("layout/fragment_signup_gender_0".equals(tag)) {
                        return new FragmentSignupGenderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_signup_gender is invalid. Received: " + tag);
                }
                case 9: {
                    if ("layout/fragment_signup_region_0".equals(tag)) {
                        return new FragmentSignupRegionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_signup_region is invalid. Received: " + tag);
                }
                case 10: {
                    if ("layout/fragment_signup_username_0".equals(tag)) {
                        return new FragmentSignupUsernameBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_signup_username is invalid. Received: " + tag);
                }
                case 11: {
                    if ("layout/profile_pro_lite_offer_dialog_0".equals(tag)) {
                        return new ProfileProLiteOfferDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for profile_pro_lite_offer_dialog is invalid. Received: " + tag);
                }
                case 12: {
                    if ("layout/resub_wow_item_0".equals(tag)) {
                        return new ResubWowItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for resub_wow_item is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the layout id is not in LAYOUT_IDS, since every case in the switch
        // either returns or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] below exists.
        if (views == null || views.length == 0) {
            return null;
        }
        // Uses the same table as the single-view overload, and only the first view's tag is
        // checked; a null tag throws.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Every path that does not throw ends here, so this overload returns null for all twelve
        // layouts.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // LayoutTagHolder is a nested class, so its map is built the first time this line runs
        // rather than when LayoutDataBinderMapper loads.
        Integer tmpVal = LayoutTagHolder.LAYOUT_TAGS.get(tag);
        // An unknown tag maps to 0, the same "not found" value that LAYOUT_IDS uses, and unboxing
        // happens only after the null check. Example: "layout/resub_wow_item_0" gives
        // R.layout.resub_wow_item.
        return tmpVal == null ? 0 : tmpVal;
    }

    /** The bindings here look up no variable by BR id, so no id has a name. */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {

        // Builds a new one-element list on each call, holding a fresh mapper from
        // androidx.databinding.library.baseAdapters.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Maps a tag string to a layout resource id, the reverse of LAYOUT_IDS. Each key is the string
     * that getDataBinder compares against for the same layout, so changing a key here means
     * changing the matching case too.
     */
    private static class LayoutTagHolder {
        static final HashMap<String, Integer> LAYOUT_TAGS = new HashMap<String, Integer>(12);

        static {
            LAYOUT_TAGS.put("layout/activity_edit_photo_caption_delete_0", R.layout.activity_edit_photo_caption_delete);
            LAYOUT_TAGS.put("layout/activity_edit_photo_crop_caption_0", R.layout.activity_edit_photo_crop_caption);
            LAYOUT_TAGS.put("layout/boost_confirmation_dialog_0", R.layout.boost_confirmation_dialog);
            LAYOUT_TAGS.put("layout/fragment_retrieve_email_0", R.layout.fragment_retrieve_email);
            LAYOUT_TAGS.put("layout/fragment_retrieve_password_0", R.layout.fragment_retrieve_password);
            LAYOUT_TAGS.put("layout/fragment_signup_birthday_0", R.layout.fragment_signup_birthday);
            LAYOUT_TAGS.put("layout/fragment_signup_email_0", R.layout.fragment_signup_email);
            LAYOUT_TAGS.put("layout/fragment_signup_gender_0", R.layout.fragment_signup_gender);
            LAYOUT_TAGS.put("layout/fragment_signup_region_0", R.layout.fragment_signup_region);
            LAYOUT_TAGS.put("layout/fragment_signup_username_0", R.layout.fragment_signup_username);
            LAYOUT_TAGS.put("layout/profile_pro_lite_offer_dialog_0", R.layout.profile_pro_lite_offer_dialog);
            LAYOUT_TAGS.put("layout/resub_wow_item_0", R.layout.resub_wow_item);
        }
    }
}
