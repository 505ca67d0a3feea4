/*
 * Shows a strip of add-on cards for a UserDetails profile. setProfile stores the profile and posts
 * a rebuild, which binds the layout, builds the card list from locale and subscriber checks, fills
 * the row with one view per item, and hides the view if no card applies. Phone and private-mode
 * statuses come from numeric codes mapped through fromCode. Card views keep their holders in their
 * tags, and selecting one card clears all the others. setPhoneStatus and setPhoneNavFromMtalk
 * reach the phone card only after it is built.
 */
package com.zentafen.matchlocal.flows.profile.addon;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentafen.android.networklib.model.UserDetails;
import com.zentafen.matchlocal.abtest.provider.AbTests;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.analytics.DimensionUtils;
import com.zentafen.matchlocal.flows.profile.addon.matchphone.MatchPhoneLegacyMiniCard;
import com.zentafen.matchlocal.flows.profile.addon.matchphone.MatchPhoneStatus;
import com.zentafen.matchlocal.flows.profile.addon.privatemode.PrivateModeLegacyMiniCard;
import com.zentafen.matchlocal.flows.profile.addon.privatemode.PrivateModeStatus;
import com.matchlatam.ourtimeapp.R;

import java.util.ArrayList;
import java.util.List;

public class ProfileG4AddOnView extends LinearLayout {
    /**
     * Null until the first posted rebuild runs. Its order matches the order of the children in
     * mLinearLayout, which resetAll depends on.
     */
    private List<G4AddOnItem> addOns;

    @BindView(R.id.addOnContainer)
    HorizontalScrollView mHorizontalScrollView;

    @BindView(R.id.addOnLayout)
    LinearLayout mLinearLayout;

    /**
     * Read when the queued rebuild runs, so two quick setProfile calls produce two rebuilds that
     * both use the later profile.
     */
    private UserDetails profile;

    public ProfileG4AddOnView(Context context) {
        super(context);
    }

    public ProfileG4AddOnView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ProfileG4AddOnView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    private void loadLayout(Context context) {
        inflateLayout(context);
    }

    private void setupLayout(Context context) {
        // Deferred with post so the inflation runs after setProfile returns. Every setProfile call
        // queues another rebuild of the cards in this view.
        post(() -> loadLayout(context));
    }

    public void setProfile(UserDetails userDetails) {
        this.profile = userDetails;
        setupLayout(getContext());
    }

    private void inflateLayout(Context context) {
        // The layout is inflated and bound only on the first rebuild. Later rebuilds reuse the
        // same container, and populateContainer clears and refills its row.
        if (mHorizontalScrollView == null) {
            ButterKnife.bind(inflate(context, R.layout.profile_addon, this));
        }
        buildAddOns();
        populateContainer();
        boolean z = true;
        // Repeats the two checks from buildAddOns, so the view is VISIBLE when at least one of
        // them holds and GONE when neither does.
        boolean z2 = "US".equals(getResources().getConfiguration().locale.getCountry()) && AbTests.isUsLocaleSubscriber();
        boolean z3 = AbTests.isSubscriber() && CurrentUserHelper.isUserVerified();
        if (!z2 && !z3) {
            z = false;
        }
        setVisibility(z ? VISIBLE : GONE);
    }

    private void buildAddOns() {
        this.addOns = new ArrayList<>();
        // The phone card comes before the private-mode card, which sets their left-to-right order.
        if ("US".equals(getResources().getConfiguration().locale.getCountry()) && AbTests.isUsLocaleSubscriber()) {
            this.addOns.add(createPhoneAddOn());
        }
        if (AbTests.isSubscriber() && CurrentUserHelper.isUserVerified()) {
            this.addOns.add(createPrivateModeAddOn());
        }
    }

    private G4AddOnItem createPhoneAddOn() {
        // The status here is a numeric code from UserDetails, so it goes through fromCode rather
        // than the label mapping.
        return new MatchPhoneLegacyMiniCard(MatchPhoneStatus.fromCode(this.profile.getMatchTalkStatus()), R.drawable.ic_matchphone, getContext(), this.profile);
    }

    private G4AddOnItem createPrivateModeAddOn() {
        return new PrivateModeLegacyMiniCard(PrivateModeStatus.fromCode(this.profile.getPrivateModeStatus()), R.drawable.ic_privatemode, getContext(), this.profile);
    }

    /**
     * Affects only cards that already exist. Before the first rebuild, addOns is null and the call
     * does nothing, and any later rebuild creates new cards from the profile.
     */
    public void setPhoneStatus(MatchPhoneStatus matchPhoneStatus) {
        if (addOns != null) {
            for (G4AddOnItem addOnItem : addOns) {
                if (addOnItem != null && (addOnItem instanceof MatchPhoneLegacyMiniCard)) {
                    ((MatchPhoneLegacyMiniCard) addOnItem).setStatus(matchPhoneStatus);
                }
            }
        }
    }

    /**
     * Posted so that it runs after a rebuild already queued by setProfile, letting the flag reach
     * the newly built phone card.
     */
    public void setPhoneNavFromMtalk(boolean fromMtalk) {
        post(() -> applyPhoneNav(fromMtalk));
    }

    private void applyPhoneNav(boolean fromMtalk) {
        if (addOns != null) {
            for (G4AddOnItem addOnItem : addOns) {
                if (addOnItem != null && (addOnItem instanceof MatchPhoneLegacyMiniCard)) {
                    ((MatchPhoneLegacyMiniCard) addOnItem).setExpandedFlag(fromMtalk);
                }
            }
        }
    }

    private void populateContainer() {
        LayoutInflater from = LayoutInflater.from(getContext());
        mLinearLayout.removeAllViews();
        int size = addOns.size();
        // Cards share the screen width evenly
        int width = DimensionUtils.dpToPx(120);
        // Each card's minimum width is the display width divided by the number of cards, using
        // integer division. For example, 1080 pixels split between two cards gives 540 each.
        if (size > 0) {
            width = Resources.getSystem().getDisplayMetrics().widthPixels / size;
        }
        for (G4AddOnItem addOnItem : addOns) {
            View view = from.inflate(R.layout.profile_addon_item, null);
            view.setMinimumWidth(width);
            // Storing the holder in the tag lets resetAll recover every card's views by index.
            view.setTag(new CardViewHolder(view, addOnItem));
            mLinearLayout.addView(view);
        }
    }

    /**
     * Binds one card view to its G4AddOnItem; whether the card is selected is held only in the
     * frame's selected flag.
     */
    protected class CardViewHolder extends RecyclerView.ViewHolder {
        private G4AddOnItem addOn;
        View itemView;

        @BindView(R.id.thumbFrame)
        LinearLayout mFrame;

        @BindView(R.id.icon)
        ImageView mIconView;

        @BindView(R.id.status)
        TextView mViewTitle;

        public CardViewHolder(View view, G4AddOnItem g4AddOnItem) {
            super(view);
            ButterKnife.bind(this, view);
            this.addOn = g4AddOnItem;
            this.itemView = view;
            mViewTitle.setText(this.addOn.getTitle());
            mIconView.setImageResource(this.addOn.getIconRes());
        }

        /**
         * A selected card becomes deselected, and an unselected card becomes the single selected
         * one.
         */
        @OnClick
        void onFrameClicked() {
            if (mFrame.isSelected()) {
                showDeselected();
            } else {
                showSelected();
            }
        }

        private void showSelected() {
            // Resetting every card before selecting this one keeps at most one card selected. The
            // reset restores only visuals, so the item selected before gets no onDeselected call.
            resetAll();
            addOn.onSelected();
            mViewTitle.setText(addOn.getDescription());
            mFrame.setSelected(true);
            if (addOn.shouldTintIcon()) {
                mIconView.setColorFilter(ContextCompat.getColor(getContext(), R.color.style_guide_almost_black_70_percent));
            }
        }

        /**
         * Notifies the item and restores the card's title, frame state and tint.
         */
        private void showDeselected() {
            addOn.onDeselected();
            mViewTitle.setText(addOn.getTitle());
            mFrame.setSelected(false);
            mIconView.clearColorFilter();
        }

        private void resetAll() {
            for (int i = 0; i < mLinearLayout.getChildCount(); i++) {
                View childAt = mLinearLayout.getChildAt(i);
                CardViewHolder cardViewHolder = (CardViewHolder) childAt.getTag();
                // Child i and addOns.get(i) belong together because populateContainer adds the
                // views in list order.
                G4AddOnItem g4AddOnItem = addOns.get(i);
                cardViewHolder.mViewTitle.setText(g4AddOnItem.getTitle());
                cardViewHolder.mIconView.setImageResource(g4AddOnItem.getIconRes());
                cardViewHolder.mFrame.setSelected(false);
                cardViewHolder.mIconView.clearColorFilter();
            }
        }
    }
}
