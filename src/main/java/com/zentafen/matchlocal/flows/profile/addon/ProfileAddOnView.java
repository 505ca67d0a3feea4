/*
 * Shows a horizontal strip of add-on cards for a UserProfile. setProfile stores the profile and
 * posts a rebuild, which inflates the layout, builds the card list from locale and subscriber
 * checks, and adds one card view per item. The rebuild hides the whole view when no card applies.
 * Each card keeps its CardViewHolder in its view tag, and tapping a card selects it while clearing
 * the others. setPhoneStatus and setPhoneNavFromMtalk forward to the phone card once it exists.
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

import com.zentafen.android.networklib.model.UserProfile;
import com.zentafen.matchlocal.abtest.provider.AbTests;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.analytics.DimensionUtils;
import com.zentafen.matchlocal.flows.profile.addon.matchphone.MatchPhoneMiniCard;
import com.zentafen.matchlocal.flows.profile.addon.matchphone.MatchPhoneStatus;
import com.zentafen.matchlocal.flows.profile.addon.privatemode.PrivateModeMiniCard;
import com.zentafen.matchlocal.flows.profile.addon.privatemode.PrivateModeStatus;
import com.matchlatam.ourtimeapp.R;

import java.util.ArrayList;
import java.util.List;

public class ProfileAddOnView extends LinearLayout {
    /**
     * Null until the first posted rebuild runs. The child at index i of mLinearLayout shows
     * addOns.get(i), and resetAll relies on that pairing.
     */
    private List<AddOnItem> addOns;

    @BindView(R.id.addOnContainer)
    HorizontalScrollView mHorizontalScrollView;

    @BindView(R.id.addOnLayout)
    LinearLayout mLinearLayout;

    /**
     * Read when the posted rebuild runs, not when setProfile is called. If setProfile is called
     * twice before then, both queued rebuilds use the newer profile.
     */
    private UserProfile profile;

    public ProfileAddOnView(Context context) {
        super(context);
    }

    public ProfileAddOnView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ProfileAddOnView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    private void loadLayout(Context context) {
        inflateLayout(context);
    }

    /**
     * post defers the rebuild to a later pass of the UI thread, so setProfile returns before any
     * inflation happens.
     */
    private void setupLayout(final Context context) {
        post(() -> loadLayout(context));
    }

    public void setProfile(UserProfile userProfile) {
        this.profile = userProfile;
        setupLayout(getContext());
    }

    /**
     * removeAllViews runs first so that a repeated setProfile replaces the old layout instead of
     * adding a second copy.
     */
    private void inflateLayout(Context context) {
        removeAllViews();
        ButterKnife.bind(inflate(context, R.layout.profile_addon, this));
        buildAddOns();
        populateContainer();
        boolean z = true;
        // Repeats the two checks from buildAddOns, so the view shows when either card applies. For
        // example, a verified subscriber outside the US sees only the private-mode card, while a
        // user who matches neither check gets GONE.
        boolean z2 = "US".equals(getResources().getConfiguration().locale.getCountry()) && AbTests.isUsLocaleSubscriber();
        boolean z3 = AbTests.isSubscriber() && CurrentUserHelper.isUserVerified();
        if (!z2 && !z3) {
            z = false;
        }
        setVisibility(z ? VISIBLE : GONE);
    }

    private void buildAddOns() {
        this.addOns = new ArrayList<>();
        // The phone card is added before the private-mode card, which fixes their left-to-right
        // order.
        if ("US".equals(getResources().getConfiguration().locale.getCountry()) && AbTests.isUsLocaleSubscriber()) {
            this.addOns.add(createPhoneAddOn());
        }
        if (AbTests.isSubscriber() && CurrentUserHelper.isUserVerified()) {
            this.addOns.add(createPrivateModeAddOn());
        }
    }

    private AddOnItem createPhoneAddOn() {
        // The raw status label from the profile is mapped through fromLabel before the card is
        // built.
        return new MatchPhoneMiniCard(MatchPhoneStatus.fromLabel(this.profile.getMatchPhoneStatus()), R.drawable.ic_matchphone, getContext(), this.profile);
    }

    private AddOnItem createPrivateModeAddOn() {
        return new PrivateModeMiniCard(PrivateModeStatus.fromLabel(this.profile.getPrivateModeStatus()), R.drawable.ic_privatemode, getContext(), this.profile);
    }

    /**
     * Reaches only cards that are already built. Before the first rebuild, addOns is null and
     * nothing changes, and a later rebuild makes new cards from the profile.
     */
    public void setPhoneStatus(MatchPhoneStatus matchPhoneStatus) {
        if (addOns != null) {
            for (AddOnItem addOnItem : addOns) {
                if (addOnItem != null && (addOnItem instanceof MatchPhoneMiniCard)) {
                    ((MatchPhoneMiniCard) addOnItem).setStatus(matchPhoneStatus);
                }
            }
        }
    }

    /**
     * Posting queues this behind any rebuild already posted by setProfile, so the flag lands on
     * the freshly built phone card.
     */
    public void setPhoneNavFromMtalk(final boolean fromMtalk) {
        post(() -> applyPhoneNav(fromMtalk));
    }

    private void applyPhoneNav(boolean fromMtalk) {
        if (addOns != null) {
            for (AddOnItem addOnItem : addOns) {
                if (addOnItem != null && (addOnItem instanceof MatchPhoneMiniCard)) {
                    ((MatchPhoneMiniCard) addOnItem).setExpandedFlag(fromMtalk);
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
        // The width is the display width divided by the card count. On a 1080-pixel-wide screen,
        // two cards each get a minimum of 540 pixels and a single card gets 1080.
        if (size > 0) {
            width = Resources.getSystem().getDisplayMetrics().widthPixels / size;
        }
        for (AddOnItem addOnItem : addOns) {
            View view = from.inflate(R.layout.profile_addon_item, null);
            view.setMinimumWidth(width);
            // The holder lives in the tag so that resetAll can reach every card's views later.
            view.setTag(new CardViewHolder(view, addOnItem));
            mLinearLayout.addView(view);
        }
    }

    /**
     * Ties one card view to its AddOnItem; the frame's selected flag is the only record of whether
     * this card is selected.
     */
    protected class CardViewHolder extends RecyclerView.ViewHolder {
        private AddOnItem addOn;
        View itemView;

        @BindView(R.id.thumbFrame)
        LinearLayout mFrame;

        @BindView(R.id.icon)
        ImageView mIconView;

        @BindView(R.id.status)
        TextView mViewTitle;

        public CardViewHolder(View view, AddOnItem addOnItem) {
            super(view);
            ButterKnife.bind(this, view);
            this.addOn = addOnItem;
            this.itemView = view;
            mViewTitle.setText(this.addOn.getTitle());
            mIconView.setImageResource(this.addOn.getIconRes());
        }

        /**
         * Toggles the card: a selected card is deselected, and any other card becomes the one
         * selected card.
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
            // Clearing every card first, this one included, keeps at most one card selected.
            // resetAll only restores titles, icons, frames and tints; the previously selected item
            // gets no onDeselected call.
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
                // Index i here matches index i of the children because populateContainer adds the
                // views in list order.
                AddOnItem addOnItem = addOns.get(i);
                cardViewHolder.mViewTitle.setText(addOnItem.getTitle());
                cardViewHolder.mIconView.setImageResource(addOnItem.getIconRes());
                cardViewHolder.mFrame.setSelected(false);
                cardViewHolder.mIconView.clearColorFilter();
            }
        }
    }
}
