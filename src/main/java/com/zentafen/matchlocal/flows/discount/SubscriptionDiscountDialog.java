/*
 * Shows a floating dialog that offers a percentage discount, with a button that opens
 * SubscriptionActivity and passes the promo code along. newInstance puts the percentage and promo
 * code in the arguments bundle, and onViewCreated reads them back after onCreateView has inflated
 * the layout and bound the views. A page view is tracked when the view is created, and the current
 * page-view event is cleared on destroy. Touching outside the dialog cancels it.
 */
package com.zentafen.matchlocal.flows.discount;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.flows.subscription.SubscriptionActivity;
import com.matchlatam.ourtimeapp.R;

public class SubscriptionDiscountDialog extends DialogFragment {

    public static final String TAG = SubscriptionDiscountDialog.class.getSimpleName();

    @BindView(R.id.sub_discount_text)
    TextView mSubDiscountText;

    @BindView(R.id.getDiscountNow)
    TextView mSubBtnText;

    /**
     * Copied from the arguments in onViewCreated and sent as the promoid extra when subscribing.
     */
    private String promoId;

    public static SubscriptionDiscountDialog newInstance(int discountPercent, String promoCode) {
        SubscriptionDiscountDialog f = new SubscriptionDiscountDialog();
        Bundle args = new Bundle();
        args.putInt("DISCOUNT_PERCENT", discountPercent);
        args.putString("PROMO_ID", promoCode);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on the arguments set by newInstance; the same percentage fills both the body text
        // and the button label, so 25 appears in each.
        int discountPercent = getArguments().getInt("DISCOUNT_PERCENT");
        promoId = getArguments().getString("PROMO_ID");
        mSubDiscountText.setText(getString(R.string.sub_discount_text1, discountPercent));
        mSubBtnText.setText(getString(R.string.sub_discount_button_text, discountPercent));
        PageViewTracker.trackPageView("_Subscription_Discount_Dialog_Displayed");
    }

    @OnClick(R.id.getDiscountNow)
    void onUpgradeButtonClicked() {
        // Reached through the binding's debounced click listener on the getDiscountNow view.
        PageViewTracker.trackUserAction("_Subscription_Discount_Dialog_CTA_Clicked");
        launchSubscription();
        dismiss();
    }

    private void launchSubscription() {
        Intent i = new Intent(getActivity(), SubscriptionActivity.class);
        // The source extra records which screen opened the subscription flow; promoid is null if
        // newInstance received a null code.
        i.putExtra("SUBSCRIBE_SOURCE", "From_Subscription_Discount_Dialog");
        i.putExtra("promoid", promoId);
        startActivity(i);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // DialogFragment creates the dialog before onCreateView, so getDialog() is available here;
        // the window is sized to full width and content height.
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        View v = inflater.inflate(R.layout.sub_discount_dialog, container, false);
        // Binding fills mSubDiscountText and mSubBtnText, which onViewCreated then uses.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public int getTheme() {
        return R.style.FloatingDialogFragment;
    }

    /**
     * Clears the current page view event before the superclass's onDestroy() runs.
     */
    @Override
    public void onDestroy() {
        PageViewTracker.removeCurrentPageViewEvent();
        super.onDestroy();
    }
}
