/*
 * Static helpers for the phone feature: they format and clean phone strings, show dialogs that
 * dial a verification number or confirm a sent request, and route a tap on the feature's icon.
 * onMatchPhoneClicked is the main entry point. It logs and tracks the tap, sends users without the
 * feature to purchase or subscription, and otherwise picks a screen or sends an invite from the
 * two users' statuses. No state is kept between calls. The dialog helpers let DialogHelper build
 * and show each dialog, then restyle it.
 */
package com.zentafen.matchlocal.flows.matchtalk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;

import com.google.common.base.Strings;
import com.zentafen.matchlocal.analytics.DialogHelper;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.api.ApiRequests;
import com.zentafen.matchlocal.appbase.MatchApplication;
import com.zentafen.matchlocal.appbase.BaseActivity;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.events.matchtalk.RequestMatchTalkInviteRequestEvent;
import com.zentafen.matchlocal.flows.profile.addon.matchphone.MatchPhoneStatus;
import com.zentafen.matchlocal.flows.subscription.RffStatusManager;
import com.zentafen.matchlocal.logging.AppLogger;
import com.matchlatam.ourtimeapp.R;

public class MatchTalkHelper {

    private static final String TAG = "b";

    /**
     * Reduces the input to digits, shows them formatted in an OK/Cancel dialog, and dials the bare
     * digits from the dialog callback. Nothing happens for a null context or for a number with no
     * digits.
     */
    public static void showVerifyCallDialog(Context context, String formattedPhone) {
        String verificationNumber = digitsOnly(formattedPhone);

        if (context != null && verificationNumber != null && !verificationNumber.isEmpty()) {
            DialogHelper.showOkCancelDialog(context,
                    String.format(context.getString(R.string.mtalk_verify_call), formatPhoneNumber(verificationNumber)),
                    null, null, (dialog, which) -> dialNumber(verificationNumber, context, dialog, which));
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call. NEW_TASK
     * lets this start from a non-Activity context. The dialog and which arguments are unused.
     */
    private static void dialNumber(String verificationNumber, Context context, DialogInterface dialog, int which) {
        Uri number = Uri.parse("tel:" + verificationNumber);
        Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
        callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(callIntent);
    }

    /**
     * Builds the mask from digits only: "5551234567" becomes "(555) 123-4567". Shorter input gives
     * partial forms: "12345" gives "(123) 45", and "123" gives "(123" with no closing parenthesis.
     * With 11 or more digits, only digits 7 to 10 follow the dash, so "15551234567" becomes "(155)
     * 512-3456". Null gives an empty string.
     */
    public static String formatPhoneNumber(String phone) {
        if (phone == null) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        phone = digitsOnly(phone);

        if (phone.length() >= 4) {
            sb.append("(");
            sb.append(phone.substring(0, 3));
            sb.append(") ");
        } else if (phone.length() > 0) {
            sb.append("(");
            sb.append(phone);
        }

        if (phone.length() >= 6) {
            sb.append(phone.substring(3, 6));
        } else if (phone.length() >= 3) {
            sb.append(phone.substring(3));
        }

        if (phone.length() >= 7) {
            sb.append("-");
            if (phone.length() < 11) {
                sb.append(phone.substring(6));
            } else {
                sb.append(phone.substring(6, 10));
            }
        }

        return sb.toString();
    }

    /**
     * Null gives an empty string. Any other CharSequence is turned into a String by concatenation,
     * and every match of the pattern is removed.
     */
    public static String digitsOnly(CharSequence target) {
        if (target == null) {
            return "";
        } else {
            String digits = target + "";
            return digits.replaceAll("[^[0-9]]*", "");
        }
    }

    /**
     * Returns the current user's status, changed to SENTPENDING only when an invite is sent here.
     * Both status arguments must be non-null, because their labels are logged and one of them is
     * switched on.
     */
    public static MatchPhoneStatus onMatchPhoneClicked(
            Context context,
            MatchPhoneStatus currentUserMPStatus,
            MatchPhoneStatus targetUserMPStatus,
            String targetMemberId,
            boolean isFromExpandedView,
            boolean isDisplayFromMtalk
    ) {
        boolean currentUserIsVerifiedPhone = AppPreferences.hasVerifiedMatchPhoneNumber();

        AppLogger.logWarning(TAG, "mtalk: onMatchPhoneClicked(currentUserStatus=" + currentUserMPStatus.getLabel()
                + ", targetUserStatus=" + targetUserMPStatus.getLabel()
                + ", hasVerified? " + currentUserIsVerifiedPhone
                + ", navFromMtalk? " + isDisplayFromMtalk);

        /** Start Analytics Tracking */
        if (isFromExpandedView) {
            PageViewTracker.trackUserAction("_baseprofileview_MatchPhoneExpandedCard_Clicked");
        } else {
            PageViewTracker.trackUserAction("_MP_CONVOPAGE_CLICKEDMPICON");
        }

        // current user doesn't have the feature
        if (currentUserMPStatus == MatchPhoneStatus.DOESNOTHAVEFEATURE) {
            // Without the feature, a verified user gets the purchase screen and any other user the
            // subscription screen, and both paths return DOESNOTHAVEFEATURE at once. The
            // subscription branch casts context, so context must then be a BaseActivity; 313 is
            // the request code for the result.
            if (CurrentUserHelper.isUserVerified()) {
                RffStatusManager.showMatchTalkPurchase(context);
                return MatchPhoneStatus.DOESNOTHAVEFEATURE;
            } else {
                ((BaseActivity) context).openSubscriptionForResult(313);
                return MatchPhoneStatus.DOESNOTHAVEFEATURE;
            }
        }

        // use the target user's status unless the target user doesn't have the feature
        MatchPhoneStatus status = currentUserMPStatus;
        // The target's status drives navigation unless the target lacks the feature, in which case
        // the current user's own status is used.
        if (targetUserMPStatus == MatchPhoneStatus.DOESNOTHAVEFEATURE) {
            status = currentUserMPStatus;
        } else {
            status = targetUserMPStatus;
        }

        // Statuses not listed in the cases below do nothing, and the current status is returned.
        switch (status) {
            case CONNECTED:
            case RESPONSEPENDING:
            case REQUESTSENT:
            case RECEIVEDPENDING:
                Intent intent3 = new Intent(context, MatchTalkActivity.class);
                if (isDisplayFromMtalk) {
                    // When opened from within MatchTalk, CLEAR_TOP closes activities above an
                    // existing MatchTalkActivity in the task instead of stacking a new copy.
                    intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }

                context.startActivity(intent3);
                break;
            case NOTCONNECTED:
            case NOCONNECTION:
                // Verified users send the invite, and the returned status becomes SENTPENDING.
                // Other users go to SMS verification, and the status is returned unchanged.
                if (currentUserIsVerifiedPhone) {
                    // User has verified the phone, sending request
                    ApiRequests.requestMatchTalkInvite(new RequestMatchTalkInviteRequestEvent(targetMemberId));
                    currentUserMPStatus = MatchPhoneStatus.SENTPENDING;
                } else {
                    // User has not verified his/her phone number, navigate to the  phone verification screen
                    SMSVerificationActivity.start(context, false);
                }
                break;
            case SENTPENDING: //Show MTalk Pending
                Intent intent = new Intent(context, MatchTalkActivity.class);
                intent.putExtra("source", "profile");
                intent.putExtra("TAB_SELECTION", 2); // Pending
                if (isDisplayFromMtalk) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                context.startActivity(intent);
                break;
        }

        return currentUserMPStatus;
    }

    /**
     * Does nothing for a null context or a null or empty name. Otherwise it shows the name in an
     * HTML message whose single button opens the pending tab.
     */
    public static void showRequestSentDialog(Context context, String targetUserName) {
        if (context == null || Strings.isNullOrEmpty(targetUserName)) {
            return;
        }

        showHtmlDialog(context,
                String.format(context.getString(R.string.mtalk_request_sent), targetUserName),
                R.string.mtalk_request_sent_phonebook, (dialog, index) -> openMatchTalkFromDialog(dialog, index));
    }

    /**
     * Starts from the application instance rather than the dialog's context, so NEW_TASK is
     * required. The dialog and index arguments are ignored.
     */
    private static void openMatchTalkFromDialog(DialogInterface dialog, int index) {
        Intent intent = new Intent(MatchApplication.getInstance(), MatchTalkActivity.class);
        intent.putExtra("source", "profile");
        intent.putExtra("TAB_SELECTION", 2); // Sent pending tab
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MatchApplication.getInstance().startActivity(intent);
    }

    /**
     * DialogHelper first sets the message as plain text; it is then replaced with the HTML-parsed
     * version and centered. findViewById and getButton may return null, so each result is checked
     * before use.
     */
    private static void showHtmlDialog(Context context, String message, int positiveButtonLabel,
                                       DialogInterface.OnClickListener onClickListener) {
        AlertDialog dialog = DialogHelper.showSingleButtonDialog(context,
                message, null, positiveButtonLabel, onClickListener);

        TextView messageView = dialog.findViewById(android.R.id.message);
        if (messageView != null) {
            messageView.setGravity(Gravity.CENTER);
            messageView.setText(Html.fromHtml(message));
        }

        Button yesButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (yesButton != null) {
            yesButton.setTextColor(dialog.getContext().getResources().getColor(R.color.style_guide_blue));
            yesButton.setAllCaps(false);
        }
    }

    /**
     * Compares case-insensitively against the DOESNOTHAVEFEATURE label. Null counts as lacking the
     * feature, and any other string, even an unknown one, counts as having it.
     */
    public static boolean hasFeatureValue(String status) {
        return status != null &&
                !MatchPhoneStatus.DOESNOTHAVEFEATURE.getLabel().toUpperCase().equals(status.toUpperCase());
    }

    /**
     * A null status, or a status with a null label, is treated as lacking the feature.
     */
    public static boolean hasFeatureStatus(MatchPhoneStatus status) {
        if (status == null || status.getLabel() == null) {
            return false;
        }

        return hasFeatureValue(status.getLabel());
    }

    /**
     * Removes commas, #, +, semicolons, asterisks and the letter N, so "+1,555*2" becomes "15552".
     * Null gives an empty string.
     */
    public static String stripPhoneSymbols(String raw) {
        if (raw == null) {
            return "";
        }

        return raw.replaceAll("[,#+;*N]*", "");
    }
}
