/*
 * Fetches the user's feature set through the event bus and offers static helpers for the renewal
 * screen, a customer care call dialog and region checks. The constructor registers the instance on
 * the default EventBus. requestFeatures posts a MyFeaturesRequestEvent, which this instance's
 * background subscriber turns into a getFeatures call wrapped in an EventBusCallback. A successful
 * MyFeaturesResponseEvent is saved to AppPreferences and may lead to a promo or subscription
 * status request.
 */
package com.zentafen.matchlocal.repository;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.zentafen.android.networklib.http.MatchClient;
import com.zentafen.android.networklib.model.response.MyFeaturesResult;
import com.zentafen.android.networklib.util.SiteUtils;
import com.zentafen.matchlocal.analytics.StatusCodes;
import com.zentafen.matchlocal.api.EventBusCallback;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.events.GetPromoRequestEvent;
import com.zentafen.matchlocal.events.MyFeaturesRequestEvent;
import com.zentafen.matchlocal.events.MyFeaturesResponseEvent;
import com.zentafen.matchlocal.events.SubscriptionStatusRequestEvent;
import com.zentafen.matchlocal.flows.upsell.RenewalTACActivity;
import com.matchlatam.ourtimeapp.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Class that handles requesting for My Features.
 */
public class MyFeaturesController implements FeaturesRequester {

	public MyFeaturesController() {
		// Each instance registers itself, so every live instance receives each request event and
		// enqueues its own call.
		EventBus.getDefault().register(MyFeaturesController.this);
	}

	@Override
    public void requestFeatures() {
        EventBus.getDefault().post(new MyFeaturesRequestEvent());
    }

	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void onMessageEvent(MyFeaturesRequestEvent event) {
		// Runs on an event bus background thread, so requestFeatures returns without waiting for
		// the network.
		MatchClient.getInstance().getSubscriptionApi().getFeatures()
				.enqueue(new EventBusCallback<>(event));
	}

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(MyFeaturesResponseEvent event) {

        // Unsuccessful responses are ignored: nothing is saved and no follow-up event is posted.
        if (event.isSuccess()){
            MyFeaturesResult result = (MyFeaturesResult) event.getResponseModel();
            saveFeatures(result);

            // At most one follow-up is posted. Non-subscribers get a promo request. Otherwise a
            // subscription status request is posted only when hasAnyMatchAccess is true, and if
            // both checks are false nothing is posted.
            if (result.isNotSubscriber()) {
				EventBus.getDefault().post(new GetPromoRequestEvent());

            } else if (result.hasAnyMatchAccess()) {
				EventBus.getDefault().post(new SubscriptionStatusRequestEvent());
			}
        }

	}

    private void saveFeatures(MyFeaturesResult result){
        AppPreferences.saveProfileFeatures(result);
    }

    public static void startRenewalTac(Context context) {
    	context.startActivity(new Intent(context, RenewalTACActivity.class));
	}

	public static void showCustomerCareDialog(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogCustomerCareCalling);
		builder.setTitle(context.getString(R.string.txt_ask_call_center))
				.setItems(R.array.yesno_call_center, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Only the first item of yesno_call_center starts a call; choosing any
						// other item only closes the dialog.
						if (which == 0 ){
							String phoneNumberUri = "tel:"+ context.getString(R.string.ourtime_call_center_phone);
							Uri contactUri = Uri.parse(phoneNumberUri);
							Intent callIntent;

							// ACTION_CALL places the call directly and needs CALL_PHONE. Without
							// that permission, ACTION_DIAL opens the dialer with the number filled
							// in, which needs no permission.
							if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED){
								callIntent = new Intent(Intent.ACTION_CALL, contactUri);
								context.startActivity(callIntent);
							} else {
								//app doesn't have permission to make phone call
								callIntent = new Intent(Intent.ACTION_DIAL, contactUri);
								context.startActivity(callIntent);
							}
						}
					}
				});
		AlertDialog dialog = builder.create();
		dialog.setOnDismissListener(null);
		dialog.show();
	}

	/**
	 * isCallCenterAvailable and isCallAvailable both chain back here, so all three return the
	 * result of SiteUtils.isLatinAmerica().
	 */
	public static boolean isConnectionAvailable() {
		return SiteUtils.isLatinAmerica();
	}

	public static boolean isCallCenterAvailable() {
		return isConnectionAvailable();
	}

	public static boolean isPromoEnabled() {
		return (StatusCodes.isCode180());
	}

	public static boolean isCallAvailable() {
		return isCallCenterAvailable();
	}

	public static boolean isNewFlowEnabled() {
		return false;
	}
}
