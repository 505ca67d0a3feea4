/*
 * Shows the benefit grants held by the view model as a list headed by one header row. Adapter
 * positions are offset by one from the list: position 0 is the header, and position n binds list
 * item n - 1. Each call reads that item through getItem from the view model's LiveData rather than
 * from a stored copy. getItemViewType picks the row layout, onBindViewHolder sets the redeem,
 * new-tag and click state per row, and a tap on a row calls back into the fragment to show a
 * dialog or open events.
 */
package com.zentafen.matchlocal.flows.subscriptionbenefits;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentafen.android.networklib.model.BenefitGrantsResponse.BenefitGrant;
import com.zentafen.android.networklib.util.FeatureTypes;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.appbase.MatchApplication;
import com.matchlatam.ourtimeapp.R;

class SubscriptionBenefitsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private SubscriptionBenefitsFragment fragment;
    private SubscriptionBenefitsViewModel viewModel;

    SubscriptionBenefitsAdapter(SubscriptionBenefitsFragment fragment, SubscriptionBenefitsViewModel viewModel) {
        this.fragment = fragment;
        this.viewModel = viewModel;
    }

    /**
     * Type 2 is the header; list items get 0 when new and 1 when already viewed. For example,
     * position 3 maps to item 2.
     */
    @Override
    public int getItemViewType(int position) {
        if (position > 0) {
            return getItem(position - 1).isNewGrant() ? 0 : 1;
        } else {
            return 2;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 0 and 1 share ViewHolder and differ only in the layout they inflate.
        if (viewType == 2) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_benefits_header, parent, false);

            return new ViewHolderHeader(v);
        } else {
            if (viewType == 0) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_benefits_new, parent, false);

                return new ViewHolder(v);
            } else {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_benefits_viewed, parent, false);

                return new ViewHolder(v);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (position > 0) {
            BenefitGrant benefit = getItem(position - 1);

            ViewHolder benefitHolder = (ViewHolder) holder;
            // Stores the list index, not the adapter position, so onClick can fetch the same grant
            // later.
            benefitHolder.position = position - 1;

            boolean displayRedeem = false;
            // Redeem is offered when the grant is pending activation or is a discounted-events or
            // happy-hour feature, and its purchase type is eligible to purchase, complimentary or
            // purchased. For example, a happy-hour grant marked purchased gets redeem text and a
            // click listener.
            if ((BenefitGrant.ProvisionState.PENDING_ACTIVATION == benefit.getProvisionState())
                    || (FeatureTypes.Feature.DiscountedEvents == benefit.getFeatureType())
                    || (FeatureTypes.Feature.HappyHour == benefit.getFeatureType())) {
                if ((BenefitGrant.EligibilityState.ELIGIBLE_TO_PURCHASE == benefit.getPurchaseType())
                        || (BenefitGrant.EligibilityState.COMPLIMETARY_GRANT == benefit.getPurchaseType())
                        || (BenefitGrant.EligibilityState.PURCHASED == benefit.getPurchaseType())) {
                    displayRedeem = true;
                    benefitHolder.redeemText.setText(BenefitResourceMapper.getText(benefit.getFeatureType(), BenefitResourceMapper.BenefitTextType.REDEMTION_TEXT));
                    benefitHolder.bindRedeemClick();
                }
            }

            // Rows are recycled, so a row without redeem must hide the redeem views and drop any
            // click listener left by an earlier binding.
            if (!displayRedeem) {
                benefitHolder.redeemText.setVisibility(View.GONE);
                benefitHolder.redeemArrow.setVisibility(View.GONE);
                benefitHolder.itemView.setOnClickListener(null);
            }

            // When redeem is shown, new grants show both the text and the arrow, and viewed grants
            // show only the text.
            if (benefit.isNewGrant()) {
                benefitHolder.newIndicator.setVisibility(View.VISIBLE);
                if (displayRedeem) {
                    benefitHolder.redeemText.setVisibility(View.VISIBLE);
                    benefitHolder.redeemArrow.setVisibility(View.VISIBLE);
                }
            } else {
                benefitHolder.newIndicator.setVisibility(View.GONE);
                if (displayRedeem) {
                    benefitHolder.redeemText.setVisibility(View.VISIBLE);
                    benefitHolder.redeemArrow.setVisibility(View.GONE);
                }
            }

            benefitHolder.title.setText(BenefitResourceMapper.getText(benefit.getFeatureType(),
                    BenefitResourceMapper.BenefitTextType.TITLE));
            benefitHolder.subtitle.setText(BenefitResourceMapper.getText(benefit.getFeatureType(),
                    BenefitResourceMapper.BenefitTextType.SUBTITLE));

            benefitHolder.benefitImage.setImageResource(BenefitResourceMapper.getResourceId(benefit.getFeatureType(), FeatureTypes.CardPart.IMAGE));
            benefitHolder.benefitImage.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            ViewHolderHeader headerHolder = (ViewHolderHeader) holder;
            // The header sets only its title, formatted with the current user's display name; the
            // subtitle keeps its layout text.
            headerHolder.title.setText(MatchApplication.getInstance().getString(R.string.sub_benefits_list_header, "" + CurrentUserHelper.getCurrentUser().getDisplayName()));
        }
    }

    /**
     * Reads the view model's current value on every call, so the list must be non-null whenever a
     * non-header row is bound or clicked.
     */
    BenefitGrant getItem(int position) {
        return viewModel.getBenefits().getValue().get(position);
    }

    class ViewHolderHeader extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.subtitle)
        TextView subtitle;

        public ViewHolderHeader(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.subtitle)
        TextView subtitle;

        @BindView(R.id.new_tag)
        TextView newIndicator;

        @BindView(R.id.redeem_text)
        TextView redeemText;

        @BindView(R.id.redeem_arrow)
        ImageView redeemArrow;

        @BindView(R.id.benefit_image)
        ImageView benefitImage;

        /**
         * Index into the benefits list, set on each bind.
         */
        int position;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Called only for redeemable rows; every other row gets a null listener during binding.
         */
        public void bindRedeemClick() {
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // Feature types outside the four cases do nothing even when the row is clickable, for
            // example a pending-activation grant of another feature.
            BenefitGrant benefit = getItem(position);

            switch (benefit.getFeatureType()) {
                case ProfileProLite:
                    fragment.showProfileProLiteDialog();
                    break;
                case Topspot:
                    fragment.showBoostDialog();
                    break;
                case DiscountedEvents:
                    PageViewTracker.trackUserAction("_PremiumBenefits_Events_Tapped");
                    fragment.openMatchEvents();
                    break;
                case HappyHour:
                    PageViewTracker.trackUserAction("_PremiumBenefits_FreeHH_Tapped");
                    fragment.openMatchEvents();
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows, so no header is shown; three grants give four rows.
        if (null != viewModel.getBenefits().getValue()) {
            int size = viewModel.getBenefits().getValue().size();

            if (size > 0) {
                size += 1;
            }

            return size;
        }
        return 0;
    }
}
