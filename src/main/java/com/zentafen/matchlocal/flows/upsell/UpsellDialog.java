/*
 * A modal dialog offering a renewal discount that moves through three visible states: the offer, a
 * progress state while the request runs, and a success message. Confirming posts
 * ApplyRenewalUpsellRequestEvent on the default EventBus. The outcome comes back through the
 * UpsellListener callbacks: onUpsellOpened animates to success and onUpsellClosed dismisses. While
 * the progress bar is visible, the dialog can be neither cancelled nor closed with its button.
 * showSuccess switches to the success view without animation.
 */
package com.zentafen.matchlocal.flows.upsell;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentafen.android.networklib.model.UpsellData;
import com.zentafen.matchlocal.events.ApplyRenewalUpsellRequestEvent;
import com.zentafen.matchlocal.flows.search.SearchProfilesAdapter;
import com.matchlatam.ourtimeapp.R;

import org.greenrobot.eventbus.EventBus;

public class UpsellDialog extends Dialog implements SearchProfilesAdapter.UpsellListener {
    @BindView(R.id.upsell_dialog) View upsellView;
    @BindView(R.id.apply_upsell_container) View upsellContainer;
    @BindView(R.id.upsell_header) View upsellHeader;
    @BindView(R.id.close_button) View closeButton;
    @BindView(R.id.upsell_confirmation) View upsellConfirmation;
    @BindView(R.id.upsell_success) View upsellSuccess;
    @BindView(R.id.progress_bar) View progressBar;


    public UpsellDialog(Context context, int theme, UpsellData upsellData) {
        super(context, theme);

        setContentView(R.layout.search_upsell_modal);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Binding must follow setContentView, because the bound fields are looked up in the
        // content set just before.
        ButterKnife.bind(this);

        // The discount is rounded to a whole number and given a percent sign, so 24.6 becomes
        // "25%".
        String discountText = Math.round(upsellData.getUpsellPercentageDiscount()) + "%";
        String stringToFormat = context.getString(R.string.upsell_text_renewal,
                discountText,
                upsellData.getUpsellMonths());
        // Render the upsellHeader with customized highlight colors and typeface
        SpannableString spannableRenewalUpsellText = new SpannableString(stringToFormat.toUpperCase());

        // The first span covers the inserted discount wherever it appears in the uppercased text.
        // The second span keeps its original 120–128 position (end exclusive), shifted by the
        // discount's length, and is applied only when it fits inside the text.
        int discountStart = spannableRenewalUpsellText.toString().indexOf(discountText);
        // shift measures how far the discount ends from position 107. If "25%" starts at 104, it
        // ends at 107, shift is 0 and the second span covers 120 to 128. If it starts at 100, it
        // ends at 103, shift is -4 and the span covers 116 to 124.
        int shift = 0;
        // Uppercasing leaves digits and the percent sign unchanged, so the discount text is found
        // whenever the string resource inserted it. Only its first occurrence is highlighted.
        // Without a match, shift stays 0.
        if (discountStart >= 0) {
            int discountEnd = discountStart + discountText.length();
            shift = discountEnd - 107;
            spannableRenewalUpsellText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.upsell_modal_highlight_color)), discountStart, discountEnd,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableRenewalUpsellText.setSpan(new StyleSpan(Typeface.BOLD), discountStart, discountEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // This bounds check keeps setSpan from throwing on a shorter text. For example, a
        // 125-character text with shift 0 gets no second span.
        if (120 + shift >= 0 && 128 + shift <= spannableRenewalUpsellText.length()) {
            spannableRenewalUpsellText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.upsell_modal_highlight_color)), 120 + shift, 128 + shift
                    , Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            spannableRenewalUpsellText.setSpan(new StyleSpan(Typeface.BOLD), 120 + shift, 128 + shift, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        ((TextView) upsellHeader).setText(spannableRenewalUpsellText, TextView.BufferType.SPANNABLE);

        // The success view starts fully transparent so that animateToSuccess can fade it in.
        upsellSuccess.setAlpha(0f);
        upsellContainer.setVisibility(View.VISIBLE);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the confirmation and close buttons are given this listener.
                switch (view.getId()) {
                    // Showing the progress bar and turning off cancelling blocks back presses,
                    // outside taps and the close button until a listener callback restores
                    // cancelling.
                    case R.id.upsell_confirmation:
                        UpsellDialog.this.progressBar.setVisibility(View.VISIBLE);
                        UpsellDialog.this.setCancelable(false);
                        EventBus.getDefault().post(new ApplyRenewalUpsellRequestEvent());
                        break;
                    case R.id.close_button:
                        // Close is ignored while a request is in progress, that is, while the
                        // progress bar is visible.
                        if(UpsellDialog.this.progressBar.getVisibility() != View.VISIBLE) {
                            UpsellDialog.this.dismiss();
                        }
                        break;
                    default:
                        if(UpsellDialog.this.progressBar.getVisibility() != View.VISIBLE) {
                            UpsellDialog.this.dismiss();
                        }
                }
            }
        };
        upsellConfirmation.setOnClickListener(listener);
        closeButton.setOnClickListener(listener);
    }

    //UpsellListener methods
    @Override
    public void onUpsellClosed() {
        // Cancelling is restored first, because the confirmation click turned it off.
        setCancelable(true);
        dismiss();
    }
    @Override
    public void onUpsellOpened() {
        // Cancelling is restored here too; the progress bar is hidden later, inside
        // animateToSuccess.
        setCancelable(true);
        animateToSuccess();
    }

    /**
     * Hides the upsell and shows the success message.
     */
    public void showSuccess() {
        // Unlike animateToSuccess, this neither hides the progress bar nor resizes the dialog.
        upsellContainer.setVisibility(View.GONE);
        upsellSuccess.setAlpha(1f);
        upsellSuccess.setVisibility(View.VISIBLE);
    }

    //Handles animation upon transition from the upsell to its confirmation message
    private void animateToSuccess() {
        // Returns at once if the success view is already visible, so a repeated call does not
        // replay the animation.
        if(upsellSuccess.getVisibility() == View.VISIBLE) {
            return;
        }
        // The work is posted to the main looper so the view changes run on the UI thread,
        // whichever thread called onUpsellOpened.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                UpsellDialog.this.progressBar.setVisibility(View.GONE);
                Animation dialogResizeAnimation = new Animation() {
                    // Both heights are read once, when the animation is built, so layout changes
                    // during the run do not move its end point. The target is 70% rounded, so 400
                    // px becomes 280.
                    final int startHeight = UpsellDialog.this.upsellView.getHeight();
                    final long targetHeight = Math.round(UpsellDialog.this.upsellView.getHeight() * 0.7);
                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
                        super.applyTransformation(interpolatedTime, transformation);
                        final ViewGroup.LayoutParams layoutParams = UpsellDialog.this.upsellView.getLayoutParams();
                        // Height moves linearly with interpolated time between the two values.
                        // With 400 and 280, the halfway point gives 400 + (int)(-120 × 0.5) = 340.
                        layoutParams.height = startHeight + (int) ((targetHeight - startHeight) * interpolatedTime);
                        UpsellDialog.this.upsellView.requestLayout();
                    }

                    @Override
                    public boolean willChangeBounds() {
                        return true;
                    }
                };
                dialogResizeAnimation.setDuration(200);
                // fillAfter keeps the final transformation after the 200 ms run ends.
                dialogResizeAnimation.setFillAfter(true);
                UpsellDialog.this.upsellView.startAnimation(dialogResizeAnimation);
                // The container fades out over 600 ms, outlasting the 200 ms resize. Only when
                // that fade ends does the success view become visible and fade in over 400 ms.
                UpsellDialog.this.upsellContainer.animate().alpha(0).setDuration(600).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {}

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        UpsellDialog.this.upsellSuccess.setVisibility(View.VISIBLE);
                        UpsellDialog.this.upsellSuccess.animate().alpha(1f).setDuration(400);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {}

                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                });
            }
        });
    }
}
