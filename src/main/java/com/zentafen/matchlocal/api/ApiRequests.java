/*
 * Turns the app's request events and direct calls into HTTP calls on the shared MatchClient
 * instance and enqueues them, so each method returns before any response arrives. Event-style
 * methods wrap their call in EventCallback, which later posts the event built by the request to
 * EventBus, so subscribers see the result. Other methods take a caller's NetworkCallback or
 * retrofit2.Callback and hand the response straight to it. Several calls also read app-wide state
 * at call time: AbTests flags, the current site code, IdLookup ids, the stored location in Realm,
 * the cached search filter and the stored push token.
 */
package com.zentafen.matchlocal.api;

import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.zentafen.android.networklib.api.ConnectionListApi;
import com.zentafen.android.networklib.api.UserApi;
import com.zentafen.android.networklib.api.UserService;
import com.zentafen.android.networklib.http.MatchClient;
import com.zentafen.android.networklib.http.UserAgentHelper;
import com.zentafen.android.networklib.client.helpers.ContentDigest;
import com.zentafen.android.networklib.security.helper.DeviceInfo;
import com.zentafen.android.networklib.security.helper.IdLookup;
import com.zentafen.android.networklib.security.helper.SecondaryAuth;
import com.zentafen.android.networklib.util.FeatureTypes;
import com.zentafen.android.networklib.util.ResponseFormatter;
import com.zentafen.android.networklib.util.SiteTrackingDetail;
import com.zentafen.android.networklib.util.SiteUtils;
import com.zentafen.android.networklib.model.AdvertiserEvent;
import com.zentafen.android.networklib.model.AnalyticsEvent;
import com.zentafen.android.networklib.model.AttributeText;
import com.zentafen.android.networklib.model.ComplaintRequest;
import com.zentafen.android.networklib.model.LocationWithoutZipCode;
import com.zentafen.android.networklib.model.MatchLocation;
import com.zentafen.android.networklib.model.ProfileVisibilityPatch;
import com.zentafen.android.networklib.model.SearchCriteria;
import com.zentafen.android.networklib.model.SchoolSearchCriteria;
import com.zentafen.android.networklib.model.UserPreferences;
import com.zentafen.android.networklib.model.WeightedAttributeAnswers;
import com.zentafen.android.networklib.model.AttributeAnswers;
import com.zentafen.android.networklib.model.BenefitGrantsResponse;
import com.zentafen.android.networklib.model.ActivationCredits;
import com.zentafen.android.networklib.model.SearchImpressionRequest;
import com.zentafen.android.networklib.model.FeatureOriginRequest;
import com.zentafen.android.networklib.model.TrackedFeatureRequest;
import com.zentafen.android.networklib.model.CaptionPatch;
import com.zentafen.android.networklib.model.PrimaryPatch;
import com.zentafen.android.networklib.model.EducationInfo;
import com.zentafen.android.networklib.model.MatchPreferences;
import com.zentafen.android.networklib.model.search.UserStatusList;
import com.zentafen.android.networklib.model.requests.InterstitialEvent;
import com.zentafen.android.networklib.model.requests.PatchEntry;
import com.zentafen.android.networklib.model.requests.PatchEntryList;
import com.zentafen.android.networklib.model.requests.PatchOperation;
import com.zentafen.android.networklib.model.requests.ReorderUserPhotosPutRequest;
import com.zentafen.android.networklib.model.requests.UserPhotosV2GetRequestItem;
import com.zentafen.android.networklib.model.requests.UserPhotosV2PatchOperation;
import com.zentafen.android.networklib.model.requests.PhotoImageSource;
import com.zentafen.android.networklib.model.requests.UserPhotosV2PostRequestItem;
import com.zentafen.android.networklib.model.response.EditProfileSectionsResponse;
import com.zentafen.android.networklib.model.response.LengthRulesResponse;
import com.zentafen.android.networklib.model.response.PhoneNumberRequest;
import com.zentafen.android.networklib.model.response.UserProfileResponse;
import com.zentafen.android.networklib.model.response.PayloadListResponse;
import com.zentafen.android.networklib.model.response.PhoneToken;
import com.zentafen.android.networklib.model.response.MessageResponse;
import com.zentafen.android.networklib.model.response.UserPhotosResponse;
import com.zentafen.android.networklib.model.response.PhotoResultsResponse;
import com.zentafen.android.networklib.model.response.BaseResponse;
import com.zentafen.android.networklib.model.response.OnboardingSurveyResult;
import com.zentafen.android.networklib.model.search2.LocationSearchResponse;
import com.zentafen.android.networklib.model.search2.SchoolSearchResponse;
import com.zentafen.android.networklib.model.ProfileViewRequest;
import com.zentafen.matchlocal.appbase.MatchApplication;
import com.zentafen.matchlocal.events.AbTestRequestEvent;
import com.zentafen.matchlocal.events.AddOrEditPhotoCaptionRequestEvent;
import com.zentafen.matchlocal.events.AgeVerificationRequestEvent;
import com.zentafen.matchlocal.events.ApplicationEventTrackingRequestEvent;
import com.zentafen.matchlocal.events.ApplicationVisitTrackingRequestEvent;
import com.zentafen.matchlocal.events.ApplyRenewalUpsellRequestEvent;
import com.zentafen.matchlocal.events.BatchPhotoUploadRequestEvent;
import com.zentafen.matchlocal.events.BlockFromContactRequestEvent;
import com.zentafen.matchlocal.events.CitiesRequestEvent;
import com.zentafen.matchlocal.events.CommentOnPhotoRequestEvent;
import com.zentafen.matchlocal.events.ConnectionsMarkAsViewedRequestEvent;
import com.zentafen.matchlocal.events.CountriesRequestEvent;
import com.zentafen.matchlocal.events.DailyMatchesLikeOtherRequestEvent;
import com.zentafen.matchlocal.events.DailyMatchesLikeRequestEvent;
import com.zentafen.matchlocal.events.DailyMatchesPassOtherRequestEvent;
import com.zentafen.matchlocal.events.DailyMatchesPassRequestEvent;
import com.zentafen.matchlocal.events.DeleteInterestReceivedRequestEvent;
import com.zentafen.matchlocal.events.DeleteInterestSentRequestEvent;
import com.zentafen.matchlocal.events.DeletePhotoCaptionRequestEvent;
import com.zentafen.matchlocal.events.DeletePhotoRequestEvent;
import com.zentafen.matchlocal.events.DeleteViewedMeRequestEvent;
import com.zentafen.matchlocal.events.DeviceTrackingRequestEvent;
import com.zentafen.matchlocal.events.EditProfileSurveyRequestEvent;
import com.zentafen.matchlocal.events.EditSelfEssaysRequestEvent;
import com.zentafen.matchlocal.events.EmailCaptureRequestEvent;
import com.zentafen.matchlocal.events.EmailExistsRequestEvent;
import com.zentafen.matchlocal.events.FirstnameConstraintRequestEvent;
import com.zentafen.matchlocal.events.GetPromoRequestEvent;
import com.zentafen.matchlocal.events.GetReplyForFreeRequestEvent;
import com.zentafen.matchlocal.events.IceBreakersRequestEvent;
import com.zentafen.matchlocal.events.InteractionsCountRequestEvent;
import com.zentafen.matchlocal.events.InteractionsMarkAsViewedRequestEvent;
import com.zentafen.matchlocal.events.InteractionsMarkMatchTalkAsViewedRequestEvent;
import com.zentafen.matchlocal.events.InterstitialRequestEvent;
import com.zentafen.matchlocal.events.LikeUserRequestEvent;
import com.zentafen.matchlocal.events.LocationRequestEvent;
import com.zentafen.matchlocal.events.LoginRequestEvent;
import com.zentafen.matchlocal.events.MissedConnectionRequestEvent;
import com.zentafen.matchlocal.events.MissedConnectionSettingsRequestEvent;
import com.zentafen.matchlocal.events.MoreLikeThisRequestEvent;
import com.zentafen.matchlocal.events.NewOnboardingSeekHeightRequestEvent;
import com.zentafen.matchlocal.events.NewOnboardingSurveyRequestEvent;
import com.zentafen.matchlocal.events.NotificationMaskRequestEvent;
import com.zentafen.matchlocal.events.NotificationRequestEvent;
import com.zentafen.matchlocal.events.NotificationTypesRequestEvent;
import com.zentafen.matchlocal.events.NpsUserPostSurveyRequestEvent;
import com.zentafen.matchlocal.events.NpsUserSurveyRequestEvent;
import com.zentafen.matchlocal.events.OnboardingProfileRequestEvent;
import com.zentafen.matchlocal.events.OnboardingSurveyRequestEvent;
import com.zentafen.matchlocal.events.PageCodeEventTrackingRequestEvent;
import com.zentafen.matchlocal.events.PhotoUploadRequestEvent;
import com.zentafen.matchlocal.events.PhotosRequestEvent;
import com.zentafen.matchlocal.events.PostNotificationMaskRequestEvent;
import com.zentafen.matchlocal.events.PostSeekAttributesRequestEvent;
import com.zentafen.matchlocal.events.PostSelfAttributesRequestEvent;
import com.zentafen.matchlocal.events.ProductRatesRequestEvent;
import com.zentafen.matchlocal.events.ProfileG4RequestEvent;
import com.zentafen.matchlocal.events.ProfileProLiteRedemptionsRequestEvent;
import com.zentafen.matchlocal.events.ProfileProPurchasesStatusRequestEvent;
import com.zentafen.matchlocal.events.ProfileRequestEvent;
import com.zentafen.matchlocal.events.ProfileSubmittedRequestEvent;
import com.zentafen.matchlocal.events.ProfileVisibilityRequestEvent;
import com.zentafen.matchlocal.events.ReceiptRequestEvent;
import com.zentafen.matchlocal.events.RedeemProfileProLiteRequestEvent;
import com.zentafen.matchlocal.events.RegisterRequestEvent;
import com.zentafen.matchlocal.events.RemoveFromSearchRequestEvent;
import com.zentafen.matchlocal.events.ReplaceSelfEssaysRequestEvent;
import com.zentafen.matchlocal.events.ReportRequestEvent;
import com.zentafen.matchlocal.events.RequestEvent;
import com.zentafen.matchlocal.events.RestoreToSearchRequestEvent;
import com.zentafen.matchlocal.events.RetrieveEmailRequestEvent;
import com.zentafen.matchlocal.events.RetrievePasswordRequestEvent;
import com.zentafen.matchlocal.events.SearchRequestEvent;
import com.zentafen.matchlocal.events.SelfAttributesRequestEvent;
import com.zentafen.matchlocal.events.SessionRequestEvent;
import com.zentafen.matchlocal.events.SetGcmTokenRequestEvent;
import com.zentafen.matchlocal.events.SetPrimaryPhotoRequestEvent;
import com.zentafen.matchlocal.events.ShortcutDataRequestEvent;
import com.zentafen.matchlocal.events.SpotlightRequestEvent;
import com.zentafen.matchlocal.events.StatesRequestEvent;
import com.zentafen.matchlocal.events.SubscriptionDiscountRequestEvent;
import com.zentafen.matchlocal.events.SubscriptionStatusRequestEvent;
import com.zentafen.matchlocal.events.TextAlertsRequestEvent;
import com.zentafen.matchlocal.events.TopSpotImpressionRequestEvent;
import com.zentafen.matchlocal.events.TopSpotImpressionsRequestEvent;
import com.zentafen.matchlocal.events.TopSpotStartRequestEvent;
import com.zentafen.matchlocal.events.TopSpotStatusRequestEvent;
import com.zentafen.matchlocal.events.TopSpotSubscriptionRequestEvent;
import com.zentafen.matchlocal.events.TrackSearchImpressionsRequestEvent;
import com.zentafen.matchlocal.events.TrackUserActivityPostRequestEvent;
import com.zentafen.matchlocal.events.TrackUserActivityPutRequestEvent;
import com.zentafen.matchlocal.events.UnblockFromContactRequestEvent;
import com.zentafen.matchlocal.events.UpdateFirstnameRequestEvent;
import com.zentafen.matchlocal.events.UpdateMissedConnectionSettingsRequestEvent;
import com.zentafen.matchlocal.events.UpsellRequestEvent;
import com.zentafen.matchlocal.events.UserPhotosV2PostRequestEvent;
import com.zentafen.matchlocal.events.UserRequestEvent;
import com.zentafen.matchlocal.events.UserSettingsRequestEvent;
import com.zentafen.matchlocal.events.ValidateAgeRequestEvent;
import com.zentafen.matchlocal.events.ValidateFirstnameRequestEvent;
import com.zentafen.matchlocal.events.ViewedMeRequestEvent;
import com.zentafen.matchlocal.events.WowProfilesRequestEvent;
import com.zentafen.matchlocal.events.WowUpdateRequestEvent;
import com.zentafen.matchlocal.events.matchtalk.AcceptMatchTalkInviteRequestEvent;
import com.zentafen.matchlocal.events.matchtalk.DeleteMatchTalkConnectionRequestEvent;
import com.zentafen.matchlocal.events.matchtalk.DeleteVoicemailRequestEvent;
import com.zentafen.matchlocal.events.matchtalk.GetVoicemailsRequestEvent;
import com.zentafen.matchlocal.events.matchtalk.MarkVoicemailAsListenedRequestEvent;
import com.zentafen.matchlocal.events.matchtalk.MatchTalkContactsRequestEvent;
import com.zentafen.matchlocal.events.matchtalk.MatchTalkPendingRequestEvent;
import com.zentafen.matchlocal.events.matchtalk.PhoneVerificationRequestEvent;
import com.zentafen.matchlocal.events.matchtalk.RequestMatchTalkInviteRequestEvent;
import com.zentafen.matchlocal.events.matchtalk.UserPhoneStatusRequestEvent;
import com.zentafen.matchlocal.events.matchtalk.VerifyTokenRequestEvent;
import com.zentafen.matchlocal.events.messaging.DeleteConversationRequestEvent;
import com.zentafen.matchlocal.events.messaging.MarkAsReadRequestEvent;
import com.zentafen.matchlocal.events.messaging.MessagePostRequestEvent;
import com.zentafen.matchlocal.events.messaging.MessageThreadRequestEvent;
import com.zentafen.matchlocal.events.onepush.OnePushRequestEvent;
import com.zentafen.matchlocal.events.subscriptionbenefits.MarkSubscriptionBenefitsAsViewedRequestEvent;
import com.zentafen.matchlocal.events.subscriptionbenefits.SubscriptionCountsRequestEvent;
import com.zentafen.matchlocal.events.subscriptionbenefits.SubscriptionSummaryRequestEvent;
import com.zentafen.matchlocal.callback.EventBusCallback;
import com.zentafen.matchlocal.callback.NetworkCallback;
import com.zentafen.matchlocal.abtest.provider.AbTests;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.abtest.provider.MatchLocationStore;
import com.zentafen.matchlocal.abtest.provider.SearchFilterCache;
import com.zentafen.matchlocal.analytics.StatusCodes;
import com.zentafen.matchlocal.flows.messaging.notifications.DateFormatter;
import com.zentafen.matchlocal.flows.newonboarding.MeasurementUnits;
import com.zentafen.matchlocal.flows.newonboarding.photos.ExtendedPhotoData;
import com.zentafen.matchlocal.flows.newonboarding.photos.PhotoSource;
import com.zentafen.matchlocal.logging.AppLogger;
import com.zentafen.matchlocal.config.AppPreferences;

import io.realm.Realm;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Every member is static, so no instance is ever created. Each public method builds one request,
 * enqueues it and returns; the outcome arrives later on a callback. Photo uploads built from files
 * are the exception: postUserPhotosV2Event reads and digests every file on the calling thread
 * before enqueueing anything.
 */
public class ApiRequests {

    /**
     * Read once when the class is initialized, from the tracking detail for the default locale. A
     * locale change after that does not alter this value for the rest of the process.
     */
    private static final String mediumId = SiteTrackingDetail.forDefaultLocale().getMediumId();
    /**
     * Read the same way as mediumId and at the same moment, so both values always come from one
     * SiteTrackingDetail.forDefaultLocale() lookup result set.
     */
    private static final String campaignId = SiteTrackingDetail.forDefaultLocale().getCampaignId();
    /**
     * Passed as the first argument of every getUserLikesApi().postUserLikes call here. It is static and
     * not final, so a change affects likeUser and likeDailyMatchOther alike.
     */
    private static int likeSourceType = 2;

    public static void sendEmailCapture(EmailCaptureRequestEvent event) {
        // The literal "g3" goes as the second argument. The same literal is passed by
        // blockFromContact and removeFromSearch, so a change here most likely needs matching
        // changes there.
        MatchClient.getInstance().getUserApi().captureEmail(event.getEmail(), "g3").enqueue(new EventCallback<>(event));
    }

    public static void checkEmailExists(EmailExistsRequestEvent event) {
        // The email address is sent to checkUsername, so the server treats the email as the user
        // name being checked.
        MatchClient.getInstance().getUserApi().checkUsername(event.getEmail()).enqueue(new EventCallback<>(event));
    }

    public static void getCountries(CountriesRequestEvent event) {
        // This is the top of a three-level region lookup. getStates needs a country id and
        // getCities needs both a country id and a state id, so callers feed ids from one level's
        // response into the next.
        MatchClient.getInstance().getUserApi().getRegions().enqueue(new EventCallback<>(event));
    }

    public static void getStates(StatesRequestEvent event) {
        // Needs the country id chosen from the getCountries result.
        MatchClient.getInstance().getUserApi().getRegionsByCountry(event.getCountryId()).enqueue(new EventCallback<>(event));
    }

    public static void getCities(CitiesRequestEvent event) {
        // Both the country id and the state id are sent. A state id alone is not enough to reach
        // the city list.
        MatchClient.getInstance().getUserApi().getRegionsByState(event.getCountryId(), event.getStateId()).enqueue(new EventCallback<>(event));
    }

    public static void register(RegisterRequestEvent event) {
        // Delegates with includeUrlCode false, so a plain register never adds the "urlcode" entry,
        // even on the postal-code-free path.
        registerWithUrlCode(event, false);
    }

    /**
     * Picks one of three registration calls. A Facebook token wins over everything else. Without
     * one, a null or empty postal code on the event leads to registerUser (country, state and city
     * codes), and a non-empty one leads to registerUserWithPostal. includeUrlCode affects only the registerUser path. The trailing
     * constants 1, 0 and true are the same in all three calls.
     */
    public static void registerWithUrlCode(RegisterRequestEvent event, boolean includeUrlCode) {
        int gender = event.getGender();
        int seeking = event.getSeeking();
        String birthday = event.getBirthday();
        String postalCode = event.getPostalCode();
        int country = event.getCountry();
        int stateCode = event.getStateCode();
        int cityCode = event.getCityCode();
        // The banner id and tracking id are looked up from the application context at call time.
        // Both are sent in every registration path.
        String bannerId = IdLookup.getBannerId(MatchApplication.getInstance());
        String trackingId = IdLookup.getTrackingId(MatchApplication.getInstance());
        // The value named advertisingId here comes from IdLookup.getDefaultId(). In newSession, a
        // variable with the same name holds IdLookup.getTrackingId() instead.
        String advertisingId = IdLookup.getDefaultId();

        // The device's ANDROID_ID, read through the application's ContentResolver. It is the
        // device id sent in all three registration calls.
        String android_id = Settings.Secure.getString(MatchApplication.getInstance().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // A raw Call type lets the three registration calls, which have different method
        // signatures, share one variable and one enqueue step at the end.
        retrofit2.Call registerApiCall;

        HashMap<String, String> handleMap = new HashMap<>();
        // The map key depends on the site type: legacy sites get "firstname" and all others get
        // "handle". The value is event.getHandle() in both cases. For example, on a legacy site
        // the map starts as {"firstname": <handle>}.
        String handleKey = SiteUtils.isLegacySite() ? "firstname" : "handle";
        handleMap.put(handleKey, event.getHandle());

        // Facebook sign-up, plain sign-up (optionally with the stored url code) or sign-up with the event's postal code
        if (event.getFacebookToken() != null) {
            // This path sends the country, state and city codes together with the token from
            // getFacebookToken(). Any postal code on the event is ignored, and no "urlcode" entry
            // is ever added here.
            registerApiCall = MatchClient.getInstance().getUserApi()
                    .registerUserWithFacebook(event.getAuthToken(), handleMap, event.getPassword(), event.getEmail(), gender, seeking,
                            birthday, country, stateCode, cityCode, 1, 0, true,
                            event.getFacebookToken(), android_id, advertisingId, trackingId, bannerId);
        } else if (TextUtils.isEmpty(postalCode)) {
            // The stored code from StatusCodes.getCodeString() joins the handle entry in the same map
            // under "urlcode".
            if(includeUrlCode){
                handleMap.put("urlcode", StatusCodes.getCodeString());
            }
            registerApiCall = MatchClient.getInstance().getUserApi()
                    .registerUser(event.getAuthToken(), handleMap, event.getPassword(), event.getEmail(), gender, seeking,
                            birthday, country, stateCode, cityCode, 1, 0, true,
                            android_id, advertisingId, trackingId, bannerId);
        } else {
            // The event's postal code is sent here, and includeUrlCode is ignored. Country, state
            // and city codes and the Facebook token are not part of this call.
            registerApiCall = MatchClient.getInstance().getUserApi()
                    .registerUserWithPostal(event.getAuthToken(), handleMap, event.getPassword(), event.getEmail(), gender, seeking, birthday,
                            postalCode, 1, 0, true,
                            android_id, advertisingId, trackingId, bannerId);
        }
        // The callback posts the request's response event once the server answers. The register
        // methods return nothing themselves.
        registerApiCall.enqueue(new EventCallback<>(event));
    }

    /**
     * The identity-verification path sends the raw file body with the user id to certifyUser.
     * The other path sends a multipart form with JSON metadata to uploadPhoto. Both paths log
     * failures to Answers, and "_Id_" in the event name marks the identity-verification path.
     */
    public static void uploadPhoto(final PhotoUploadRequestEvent event) {
        // isIdVerification() alone decides the upload path. Caption and image source are used only
        // in the multipart path.
        if (event.isIdVerification()) {
            // Each override calls super first, so the request's usual event handling runs before
            // the Answers event is logged. The server and client event names end with
            // errorResponse.code().
            EventCallback<Object> callback = new EventCallback<Object>(event) {
                @Override
                protected void onNetworkFailure(Throwable t) {
                    super.onNetworkFailure(t);

                    Answers.getInstance().logCustom(new CustomEvent("_Event_Network_Id_Photoupload_Failure"));
                }

                @Override
                protected void onServerError(retrofit2.Response<Object> errorResponse) {
                    super.onServerError(errorResponse);

                    Answers.getInstance().logCustom(new CustomEvent("_Event_Server_Id_Photoupload_Failure_" + errorResponse.code()));
                }

                @Override
                protected void onClientError(retrofit2.Response<Object> errorResponse) {
                    super.onClientError(errorResponse);

                    Answers.getInstance().logCustom(new CustomEvent("_Event_Client_Id_Photoupload_Failure_" + errorResponse.code()));
                }
            };

            // Anything thrown while building or sending is only logged. .enqueue(callback) is then never
            // reached, so the request gets no response or error event.
            try {
                File photoFile = new File(event.getPath());

                // OkHttp's RequestBody.create(MediaType, File) reads the file when the body is
                // written, not here. The file at event.getPath() must therefore still exist when
                // the request actually goes out. This path labels the body "image/jpg", while both
                // multipart paths label it "image/jpeg".
                RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/jpg"), photoFile);
                // Sends the photo id and the current site code along with the raw body.
                MatchClient.getInstance().getPhotoApi().certifyUser(photoRequestBody, event.getPhotoId(), SiteUtils.getCurrentSiteCode()).enqueue(callback);
            } catch (Exception e) {
                // Only the exception message reaches AppLogger. The full stack trace goes to
                // standard error on the next line.
                AppLogger.logInfo("Api", "Failed to upload photo: " + e.getMessage());
                e.printStackTrace();
            }
        } else {
            EventCallback<MessageResponse> callback = new EventCallback<MessageResponse>(event) {
                @Override
                protected void onNetworkFailure(Throwable t) {
                    super.onNetworkFailure(t);

                    Answers.getInstance().logCustom(new CustomEvent("_Event_Network_Photoupload_Failure"));
                }

                @Override
                protected void onServerError(retrofit2.Response<MessageResponse> errorResponse) {
                    super.onServerError(errorResponse);

                    Answers.getInstance().logCustom(new CustomEvent("_Event_Server_Photoupload_Failure_" + errorResponse.code()));
                }

                @Override
                protected void onClientError(retrofit2.Response<MessageResponse> errorResponse) {
                    super.onClientError(errorResponse);

                    Answers.getInstance().logCustom(new CustomEvent("_Event_Client_Photoupload_Failure_" + errorResponse.code()));
                }
            };

            // No try/catch surrounds this path. An exception while building the body propagates to
            // the caller instead of being logged, as it is in the certify path.
            File photoFile = new File(event.getPath());

            // The event's caption goes as a JSON string (quoted and escaped; none is sent as empty),
            // and isPrimary is always false. The image source is spliced into the JSON text as is,
            // so its string form must not contain a quote or a backslash.
            RequestBody metadata = RequestBody.create(MediaType.parse("application/json"),
                    "{\"Caption\":" + JSONObject.quote(event.getCaption()) + ", \"isPrimary\":false, \"photoImageSource\":\""+event.getPhotoImageSource()+"\"}");
            // As in the certify path, the file is read when OkHttp writes the body. The file must
            // remain in place until the upload has been sent.
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("image/jpeg"), photoFile);

            // The form field is named "photo", and the file name sent is only the last path
            // segment. For example, a path of /data/cache/img_01.jpg sends "img_01.jpg".
            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("photo", photoFile.getName(), requestFile);

            // Both parts go in one multipart call: the JSON metadata first, then the image part.
            MatchClient.getInstance().getPhotoApi().uploadPhoto(metadata, body).enqueue(callback);
        }
    }

    /**
     * Works like the non-verification path of uploadPhoto, with two differences: the caption is
     * always empty, and the Answers event names contain "_Batch_". postUserPhotosV2Event logs the
     * same Answers names, so the two batch paths cannot be told apart in those counts.
     */
    public static void uploadBatchPhoto(final BatchPhotoUploadRequestEvent event) {
        EventCallback<MessageResponse> callback = new EventCallback<MessageResponse>(event) {
            @Override
            protected void onNetworkFailure(Throwable t) {
                super.onNetworkFailure(t);

                Answers.getInstance().logCustom(new CustomEvent("_Event_Network_Batch_Photoupload_Failure"));
            }

            @Override
            protected void onServerError(retrofit2.Response<MessageResponse> errorResponse) {
                super.onServerError(errorResponse);

                Answers.getInstance().logCustom(new CustomEvent("_Event_Server_Batch_Photoupload_Failure_" + errorResponse.code()));
            }

            @Override
            protected void onClientError(retrofit2.Response<MessageResponse> errorResponse) {
                super.onClientError(errorResponse);

                Answers.getInstance().logCustom(new CustomEvent("_Event_Client_Batch_Photoupload_Failure_" + errorResponse.code()));
            }
        };

        File photoFile = new File(event.getPath());

        // The caption is the fixed empty string, so nothing from the event goes through
        // JSONObject.quote here. The image source is spliced in unescaped, as in uploadPhoto.
        RequestBody metadata = RequestBody.create(MediaType.parse("application/json"),
                "{\"Caption\":\"\", \"isPrimary\":false, \"photoImageSource\":\""+event.getPhotoImageSource()+"\"}");
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/jpeg"), photoFile);

        MultipartBody.Part body =
                MultipartBody.Part.createFormData("photo", photoFile.getName(), requestFile);

        MatchClient.getInstance().getPhotoApi().uploadPhoto(metadata, body).enqueue(callback);
    }

    /**
     * Returns the whole file as one array sized from file.length(). The first read tries to fill
     * the entire buffer; any remainder is read into tmp and copied to the right offset. For
     * example, with a 1000-byte file whose first read returns 600, bytesRemaining is 400, the next
     * read lands in tmp, and it is copied to offset 1000 - 400 = 600.
     */
    private static byte[] readFileBytes(File file) throws IOException {
        byte[] bytes = new byte[(int) file.length()];

        byte[] tmp = new byte[bytes.length];
        // Try-with-resources closes the stream before the size is logged and the array returned,
        // whether the reads finish or throw.
        try(FileInputStream fis = new FileInputStream(file)) {
            int bytesRead = fis.read(bytes, 0, bytes.length);
            // Keep reading until the whole file is in the buffer
            if (bytesRead < bytes.length) {
                int bytesRemaining = bytes.length - bytesRead;
                while (bytesRemaining > 0) {
                    int bytesRead2 = fis.read(tmp, 0, bytesRemaining);
                    System.arraycopy(tmp, 0, bytes, bytes.length - bytesRemaining, bytesRead2);
                    bytesRemaining -= bytesRead2;
                }
            }
        }
        // Reports the size in both bytes and megabytes, using 1024 * 1024 bytes per megabyte. For
        // example, 2,097,152 bytes logs as 2.0 MB.
        AppLogger.logDebug("Api", "file size in bytes: "+bytes.length+", MB: "+((float)bytes.length/1024/1024));
        return bytes;
    }

    /**
     * The result goes straight to the caller's NetworkCallback; no EventBus event is posted. This
     * call goes through getPhotoApi(), while the other V2 photo calls use getPhotosApi().
     */
    public static void reorderPhotos(ReorderUserPhotosPutRequest request, NetworkCallback<Object> networkCallback) {
        AppLogger.logDebug("Api", "reorderPhotos");
        MatchClient.getInstance().getPhotoApi().reorderPhotos(request).enqueue(networkCallback);
    }

    /**
     * Photos without a modified Uri are dropped, so the POST can hold fewer items than the event,
     * or none. An IOException while reading any one file aborts the whole batch before anything is
     * sent. That exception is printed and then delivered as the request's error event.
     */
    public static void postUserPhotosV2Event(UserPhotosV2PostRequestEvent event) {
        try {
            // Items are built in list order, so the order of the POST body follows the event's
            // list minus skipped photos.
            List<ExtendedPhotoData> extendedPhotoDataList = event.getExtendedPhotoDataList();

            List<UserPhotosV2PostRequestItem> items = new ArrayList<>();
            for (ExtendedPhotoData p : extendedPhotoDataList) {
                // addPhoto reads and digests the whole file on the calling thread. Large photos
                // make this method block before the network call is even enqueued.
                UserPhotosV2PostRequestItem item = addPhoto(p);
                if (item != null) {
                    items.add(item);
                    AppLogger.logDebug("Api", "request item added to POST for photo uploads: "+item);
                } else {
                    AppLogger.logDebug("Api", "request item NOT added to POST for photo uploads");
                }
            }

            // The item list is sent even when it is empty, for example when no photo had a
            // modified Uri. Each item is built from the digest and metadata that addPhoto
            // produces.
            MatchClient.getInstance().getPhotosApi().uploadPhotos(items).enqueue(new EventCallback<PhotoResultsResponse>(event) {
                @Override
                protected void onNetworkFailure(Throwable t) {
                    // The debug line is written before super, so it appears in the log ahead of
                    // anything the event subscribers do with the error event.
                    AppLogger.logDebug("Api", "POST /api/userphotos - network error");
                    super.onNetworkFailure(t);
                    Answers.getInstance().logCustom(new CustomEvent("_Event_Network_Batch_Photoupload_Failure"));
                }

                @Override
                protected void onServerError(retrofit2.Response<PhotoResultsResponse> errorResponse) {
                    AppLogger.logDebug("Api", "POST /api/userphotos - server error");
                    super.onServerError(errorResponse);
                    Answers.getInstance().logCustom(new CustomEvent("_Event_Server_Batch_Photoupload_Failure_" + errorResponse.code()));
                }

                @Override
                protected void onClientError(retrofit2.Response<PhotoResultsResponse> errorResponse) {
                    AppLogger.logDebug("Api", "POST /api/userphotos - client error");
                    super.onClientError(errorResponse);
                    Answers.getInstance().logCustom(new CustomEvent("_Event_Client_Batch_Photoupload_Failure_" + errorResponse.code()));
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            // A fresh plain EventCallback routes the IOException through onNetworkFailure, so
            // subscribers receive the same error event type as for a lost connection. That plain
            // callback has none of the Answers overrides above, so no Answers event is logged for
            // this path.
            new EventCallback<PhotoResultsResponse>(event).onNetworkFailure(e);
        }
    }

    /**
     * Returns null when there is nothing to upload. It throws IOException when the file cannot be
     * read, so callers must handle both outcomes.
     */
    public static UserPhotosV2PostRequestItem addPhoto(ExtendedPhotoData photo) throws IOException {
        Uri uri = photo.getModifiedUri();
        if (uri == null) {
            AppLogger.logVerbose("Api", "URI is null, unable to create UserPhotosV2PostRequestItem");
            return null;
        }

        // The file is taken from the Uri's path component, read completely into memory and passed
        // to ContentDigest.digest. The result is stored as sha256Digest.
        String sha256Digest = ContentDigest.digest(readFileBytes(new File(uri.getPath())));

        // A Boolean that may be null; a missing primary flag is sent as false rather than being
        // unboxed into a NullPointerException.
        Boolean isPrimary = photo.isPrimary();
        if (isPrimary == null) {
            isPrimary = false;
        }
        // A missing caption is sent as an empty string, so the item never carries a null
        // description.
        String description = photo.getCaption();
        if (description == null) {
            description = "";
        }

        // Only PhotoSource.FACEBOOK maps to PhotoImageSource.Facebook. Every other photo type,
        // including any added later, falls back to Default.
        PhotoImageSource photoImageSource = PhotoImageSource.Default;
        if (photo.getType() == PhotoSource.FACEBOOK) {
            photoImageSource = PhotoImageSource.Facebook;
        }
        // The fourth constructor argument is always the empty string in this builder.
        return new UserPhotosV2PostRequestItem(isPrimary, description, sha256Digest, "", photoImageSource);
    }

    public static void loadUserPhotos(UserPhotosV2GetRequestItem userPhotosV2GetRequestItem, NetworkCallback<UserPhotosResponse> networkCallback) {
        AppLogger.logDebug("Api", "getUserPhotosV2");
        // The request item is unpacked into three separate parameters: user ids, the
        // include-captions flag and the include-pending flag. The caller's callback receives the
        // UserPhotosResponse directly.
        MatchClient.getInstance().getPhotosApi().fetchPhotos(
                userPhotosV2GetRequestItem.getUserIds(),
                userPhotosV2GetRequestItem.getIncludeCaptions(),
                userPhotosV2GetRequestItem.getIncludePending())
                .enqueue(networkCallback);
    }

    public static void addPhotos(List<UserPhotosV2PostRequestItem> userPhotosV2PostRequestItem, NetworkCallback<PhotoResultsResponse> networkCallback) {
        AppLogger.logDebug("Api", "postUserPhotosV2");
        // Sends an already built item list. Unlike postUserPhotosV2Event, no files are read or
        // digested here.
        MatchClient.getInstance().getPhotosApi().uploadPhotos(userPhotosV2PostRequestItem)
                .enqueue(networkCallback);
    }

    public static void deleteUserPhoto(String photoId,  NetworkCallback<Object> networkCallback) {
        AppLogger.logDebug("Api", "deleteUserPhotosV2");
        // Removes a photo by id through the V2 photos API. The older deletePhoto method further
        // down goes through getPhotoApi() instead.
        MatchClient.getInstance().getPhotosApi().deletePhoto(photoId)
                .enqueue(networkCallback);
    }

    public static void updatePhotoCaption(String photoId, List<UserPhotosV2PatchOperation> userPhotoV2PatchOperations, NetworkCallback<Object> networkCallback) {
        AppLogger.logDebug("Api", "patchbUserPhotoV2");
        // The patch operations are passed through unchanged, so the caller decides what is changed
        // on the photo.
        MatchClient.getInstance().getPhotosApi().updatePhoto(photoId, userPhotoV2PatchOperations)
                .enqueue(networkCallback);
    }

    public static void editProfileSurvey(EditProfileSurveyRequestEvent event) {
        // Looks up a survey by the event's survey id through UserApi. fetchEditProfileSurvey
        // instead uses UserService with a user id and the site code.
        MatchClient.getInstance().getUserApi().getEditProfileSurvey(event.getSurveyId()).enqueue(new EventCallback<>(event));
    }

    public static void submitNewOnboardingSurvey(NewOnboardingSurveyRequestEvent event){
        retrofit2.Call surveyApiCall;
        // The A/B flag is read at call time, so the same event can reach different endpoints on
        // different calls. Both branches send identical arguments: site code, answer id, answer
        // text and StatusCodes.getCode().
        if(AbTests.isProfileCapture()){
            surveyApiCall = MatchClient.getInstance().getUserApi().getOnboardingSurveyV2(SiteUtils.getCurrentSiteCode(), event.getAnswerId(), event.getAnswerText(), StatusCodes.getCode());
        }
        else{
            surveyApiCall = MatchClient.getInstance().getUserApi().getOnboardingSurvey(SiteUtils.getCurrentSiteCode(), event.getAnswerId(), event.getAnswerText(), StatusCodes.getCode());
        }
        surveyApiCall.enqueue(new EventCallback<>(event));
    }

    /**
     * Always uses getOnboardingSurvey, whatever AbTests.isProfileCapture() returns.
     */
    public static void getOnboardingSurvey(retrofit2.Callback<OnboardingSurveyResult> call, int age, String selfSeekGender){
        MatchClient.getInstance()
                   .getUserApi()
                   .getOnboardingSurvey(SiteUtils.getCurrentSiteCode(),
                           age,
                           selfSeekGender,
                           StatusCodes.getCode())
                   .enqueue(call);

    }

    public static void fetchEditProfileSurvey(retrofit2.Callback<EditProfileSectionsResponse> call, String userId){
        // Sends the given user id with the current site code. The result goes to the caller's
        // callback rather than to EventBus.
        MatchClient.getInstance()
                .getUserService()
                .getEditProfileSurvey(userId,
                        SiteUtils.getCurrentSiteCode())
                .enqueue(call);
    }

    public static void submitSeekHeight(NewOnboardingSeekHeightRequestEvent event){
        // Sends the current site code, the chosen height and the gender from the event to
        // getHeightRange.
        MatchClient.getInstance()
                .getUserApi()
                .getHeightRange(
                        SiteUtils.getCurrentSiteCode(), event.getHeight(), event.getGender()
                )
                .enqueue(new EventCallback<>(event));
    }

    /**
     * The viewed user id is set only when the event carries one; otherwise it stays
     * unset on the request.
     */
    public static void trackPageCode(PageCodeEventTrackingRequestEvent event) {
        ProfileViewRequest request = new ProfileViewRequest();
        // The page code becomes the request's path.
        request.setPath(event.getPageCode());
        if (!TextUtils.isEmpty(event.getUserIdViewed())) {
            request.setUserIdViewed(event.getUserIdViewed());
        }

        // The second argument is the client's active token with UserAgentHelper's suffix appended.
        // postUserActivity, putUserActivity and trackApplicationEvent build it the same way, while
        // login uses the session token instead.
        retrofit2.Call call = MatchClient.getInstance().getTrackingApi().trackPageCode(
                request,
                UserAgentHelper.appendUserAgentSuffix(MatchClient.getInstance().getActiveToken())
        );
        call.enqueue(new EventCallback<>(event));
    }

    public static void trackSearchImpressions(TrackSearchImpressionsRequestEvent event) {
        // The search type, call id and impression list are copied from the event unchanged into
        // one request object.
        SearchImpressionRequest request = new SearchImpressionRequest();
        request.setSearchTypeId(event.getSearchType());
        request.setCallId(event.getCallId());
        request.setImpressions(event.getImpressions());

        retrofit2.Call call = MatchClient.getInstance().getSearchImpressionApi().postSearchImpressions(
                request
        );
        call.enqueue(new EventCallback<>(event));
    }

    public static void postUserActivity(TrackUserActivityPostRequestEvent event) {
        // The view name, view id, view date and sequence come straight from the event, followed by
        // the token-with-suffix argument.
        retrofit2.Call call = MatchClient.getInstance().getUserActivityApi().postUserActivity(
                event.getViewName(),
                event.getViewId(),
                event.getViewDate(),
                event.getSequence(),
                UserAgentHelper.appendUserAgentSuffix(MatchClient.getInstance().getActiveToken())
        );
        call.enqueue(new EventCallback<>(event));
    }

    public static void putUserActivity(TrackUserActivityPutRequestEvent event) {
        // Unlike postUserActivity, this call is addressed by the event's event id and also carries
        // an event name and an event type.
        retrofit2.Call call = MatchClient.getInstance().getUserActivityApi().updateUserActivity(
                event.getEventId(),
                event.getViewId(),
                event.getEventName(),
                event.getEventDate(),
                event.getSequence(), event.getEventType(),
                UserAgentHelper.appendUserAgentSuffix(MatchClient.getInstance().getActiveToken())
        );
        call.enqueue(new EventCallback<>(event));
    }

    public static void trackInterstitial(InterstitialRequestEvent event) {
        // The timestamp is taken when this method runs, through DateFormatter.currentTimestamp(),
        // not when the request event was created.
        InterstitialEvent interstitialEvent = new InterstitialEvent(
                event.getAdUnit(),
                DateFormatter.currentTimestamp(),
                event.getActionCode()
        );
        retrofit2.Call call = MatchClient.getInstance().getInterstitialEventApi().postInterstitialEvent(
                interstitialEvent
        );
        call.enqueue(new EventCallback<>(event));
    }

    public static void getUserSettings(UserSettingsRequestEvent event) {
        UserService userService = MatchClient.getInstance().getUserService();
        // UserService is fetched from the client on each call rather than cached, so a replaced
        // client instance is picked up.
        userService.getUserSettings().enqueue(new EventCallback<>(event));
    }

    public static void getProfileProPurchasesStatus(ProfileProPurchasesStatusRequestEvent event) {
        UserService userService = MatchClient.getInstance().getUserService();
        // No arguments are sent; the server identifies the user from the session.
        userService.getProfilePropurchaseStatus().enqueue(new EventCallback<>(event));
    }

    public static void updateProfileVisibility(ProfileVisibilityRequestEvent event) {
        List<ProfileVisibilityPatch> patches = new ArrayList<>();
        // The patch list always holds exactly one visibility entry built from the event.
        patches.add(new ProfileVisibilityPatch(event.getVisibility()));

        UserService userService = MatchClient.getInstance().getUserService();
        userService.patchUserSettings(patches).enqueue(new EventCallback<>(event));
    }

    public static void editSelfEssays(EditSelfEssaysRequestEvent event) {
        // The first AttributeText argument here is getEssayId(). replaceSelfEssays and
        // postSelfEssay pass an essay type in that position.
        AttributeText attribute = new AttributeText(event.getEssayId(), event.getEssayText());

        UserService userService = MatchClient.getInstance().getUserService();
        userService.postSelfEssay(attribute).enqueue(new EventCallback<>(event));
    }

    public static void replaceSelfEssays(ReplaceSelfEssaysRequestEvent event) {
        int essayId = event.getEssayId();
        AttributeText attribute = new AttributeText(event.getEssayType(), event.getText());

        UserService userService = MatchClient.getInstance().getUserService();
        // The PUT is addressed by the essay id, and its body carries the essay type and the new
        // text.
        userService.putSelfEssay(essayId, attribute).enqueue(new EventCallback<>(event));
    }

    public static void postSelfAttributes(PostSelfAttributesRequestEvent event) {
        // One attribute id with its list of values forms the whole POST body.
        AttributeAnswers answers = new AttributeAnswers(event.getAttributeId(),
                event.getValues());

        UserService userService = MatchClient.getInstance().getUserService();
        userService.postSelfAttributes(answers).enqueue(new EventCallback<>(event));
    }

    public static void saveProfile(NetworkCallback<BaseResponse> networkCallback, AttributeAnswers answers){
        UserService userService = MatchClient.getInstance().getUserService();
        // Same endpoint as postSelfAttributes, but the caller builds the answers and receives the
        // BaseResponse directly.
        userService.postSelfAttributes(answers).enqueue(networkCallback);
    }

    public static void savePreferences(NetworkCallback<BaseResponse> networkCallback, WeightedAttributeAnswers answers){
        UserService userService = MatchClient.getInstance().getUserService();
        // Same endpoint as postSeekAttributes, but no weight is set here; the caller supplies
        // answers as they are.
        userService.postSeekAttributes(answers).enqueue(networkCallback);
    }

    public static void postSeekAttributes(PostSeekAttributesRequestEvent event) {
        WeightedAttributeAnswers answers = new WeightedAttributeAnswers(
                event.getAttributeId(), event.getValues()
        );
        // The event's position becomes the weight. For example, position 3 is sent as weight 3.
        answers.setWeight(event.getPosition());

        UserService userService = MatchClient.getInstance().getUserService();
        userService.postSeekAttributes(answers).enqueue(new EventCallback<>(event));
    }

    public static void postUserSchool(retrofit2.Callback<BaseResponse> call, int schoolId, int educationLevel) {
        // The school id and education level are sent together in one EducationInfo body.
        EducationInfo educationInfo = new EducationInfo(schoolId, educationLevel);
        MatchClient.getInstance().getUserService().postUserSchools(educationInfo).enqueue(call);
    }

    public static void deleteSelfEssay(retrofit2.Callback<BaseResponse> call, int attributeType){
        // Deletes by attribute type, not by a specific essay id.
        MatchClient.getInstance().getUserService().deleteSelfEssay(attributeType).enqueue(call);
    }

    public static void updateProfileField(NetworkCallback<BaseResponse> networkCallback, String userId, String path, String value){
        PatchEntryList patchEntryList = new PatchEntryList();
        // A one-entry patch list: the path names the field and the value replaces it. For example,
        // path "about" with value "hi" sends a single entry.
        patchEntryList.add(new PatchEntry(path, value));
        MatchClient.getInstance().getUserService().patchSelfProfiles(userId, patchEntryList.getEntries()).enqueue(networkCallback);
    }

    public static void updateSelfProfileFields(NetworkCallback<BaseResponse> networkCallback, String userId, List<OnboardingProfileRequestEvent.OnboardingAnswer> answers) {
        UserService userService = MatchClient.getInstance().getUserService();

        PatchEntryList entries = new PatchEntryList();
        // One PatchEntry per answer, in list order. An empty list sends an empty patch.
        for (OnboardingProfileRequestEvent.OnboardingAnswer answer : answers) {
            entries.add(new PatchEntry(answer.getQuestion(), answer.getAnswer()));
        }
        MatchClient.getInstance().getUserService().patchSelfProfiles(userId, entries.getEntries()).enqueue(networkCallback);
    }

    public static void getSelfAttributes(SelfAttributesRequestEvent event) {

        UserService userService = MatchClient.getInstance().getUserService();
        // Both the user id and the attribute id come from the event, so this can read another
        // user's attribute as well as the caller's own.
        userService.getSelfAttributes(event.getUserId(), event.getAttributeId())
                .enqueue(new EventCallback<>(event));
    }

    public static void redeemProfileProLite(RedeemProfileProLiteRequestEvent event) {
        UserService userService = MatchClient.getInstance().getUserService();
        // A POST with no body arguments.
        userService.postProfileProLiteRedemption().enqueue(new EventCallback<>(event));
    }

    public static void getProfileProLiteRedemptions(ProfileProLiteRedemptionsRequestEvent event) {
        UserService userService = MatchClient.getInstance().getUserService();
        // The event's count limits how many redemptions are returned.
        userService.getProfileProLiteRedemptions(event.getCount()).enqueue(new EventCallback<>(event));
    }

    public static void blockFromContact(BlockFromContactRequestEvent event) {
        UserService userService = MatchClient.getInstance().getUserService();
        // Sends the contact id together with the same "g3" literal used in sendEmailCapture and
        // removeFromSearch.
        userService.postContactBlock(event.getContactId(), "g3")
                .enqueue(new EventCallback<>(event));
    }

    public static void unblockFromContact(UnblockFromContactRequestEvent event) {
        UserService userService = MatchClient.getInstance().getUserService();
        // Undoes blockFromContact for the same contact id.
        userService.deleteContactBlock(event.getContactId())
                .enqueue(new EventCallback<>(event));
    }

    public static void reportUser(ReportRequestEvent event) {
        // The fourth argument is derived: true when the complaint text is null or empty, false
        // otherwise. For example, "" gives true and "spam" gives false.
        ComplaintRequest complaint = new ComplaintRequest(
            event.getUserId(),
            event.getReasonId(),
            event.getComplaintText(),
            TextUtils.isEmpty(event.getComplaintText())
        );
        MatchClient.getInstance().getMemberComplaintApi().postComplaint(complaint).enqueue(new EventCallback<>(event));
    }

    public static void getMoreLikeThis(MoreLikeThisRequestEvent event) {
        // The arguments true and 20 are fixed for every call; only the user id varies.
        MatchClient.getInstance().getSearchApi().getMoreLikeThis(event.getUserId(), true, 20).enqueue(new EventCallback<>(event));
    }

    public static void search(SearchRequestEvent event) {
        // The event supplies both the query parameters and the filter values; nothing is added
        // from cached state here.
        retrofit2.Call call = MatchClient.getInstance().getSearchApi().getOneWayResults(event.getParams(), event.getFilterValues());
        call.enqueue(new EventCallback<>(event));
    }

    public static void removeFromSearch(RemoveFromSearchRequestEvent event) {
        // Pairs with restoreToSearch. Adding and then deleting a search block for the same user id
        // returns to the starting state.
        MatchClient.getInstance().getSearchApi().addSearchBlock(event.getUserId(), "g3").enqueue(new EventCallback<>(event));
    }

    public static void restoreToSearch(RestoreToSearchRequestEvent event) {
        MatchClient.getInstance().getSearchApi().deleteSearchBlock(event.getUserId()).enqueue(new EventCallback<>(event));
    }

    /**
     * Everything runs inside a try block. Any exception, including one from a null event, is only
     * printed, and no request or event follows it.
     */
    public static void newSession(SessionRequestEvent event) {
        try {
            String android_id = Settings.Secure.getString(MatchApplication.getInstance().getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            String androidReleaseName = Build.VERSION.RELEASE;
            String appVersion = DeviceInfo.getAppVersionName(MatchApplication.getInstance());
            // The variable advertisingId holds the tracking id here, while registerWithUrlCode
            // fills a variable of the same name from getDefaultId().
            String advertisingId = IdLookup.getTrackingId(MatchApplication.getInstance());
            String bannerId = IdLookup.getBannerId(MatchApplication.getInstance());

            // These diagnostics are logged at error level, although they describe a normal
            // request.
            AppLogger.logError("Api", "NewSession::request " + event);
            if(event != null){
                AppLogger.logError("Api", "NewSession::request.getAuthToken " + (event.getAuthToken() == null ? "null" : "<redacted>"));
                AppLogger.logError("Api", "NewSession::request.getEmail " + event.getEmail());
                AppLogger.logError("Api", "NewSession::request.getPassword " + (event.getPassword() == null ? "null" : "<redacted>"));
                AppLogger.logError("Api", "NewSession::request.needsAuth " + event.needsAuth());
                AppLogger.logError("Api", "NewSession::request.isAutoLogin " + event.isAutoLogin());

                AppLogger.logError("Api", "NewSession::request.getInstance() " + MatchClient.getInstance());
                AppLogger.logError("Api", "NewSession::request.().getSessionApi() " + MatchClient.getInstance().getSessionApi());

            }

            // The device id is stored on the event before enqueueing. The same event object later
            // goes to createResponseEvent, so response handling can read the id that was sent.
            event.setDeviceId(android_id);
            retrofit2.Call apiCall = MatchClient.getInstance().getSessionApi().createSession(
                SiteUtils.getCurrentSiteCode(), event.getAuthToken(), android_id, androidReleaseName, appVersion,
                advertisingId, bannerId
            );

            apiCall.enqueue(new EventCallback<>(event));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns {latitude, longitude}. It prefers the stored MatchLocation, falls back to the stored
     * LocationWithoutZipCode, and returns {0, 0} when neither exists.
     */
    private static double[] getLastKnownLatLng() {
        double[] latLng = { 0d, 0d };
        // A default Realm instance is opened for this lookup only and closed before returning. The
        // coordinates are copied into the primitive array first, so no Realm object is used after
        // the close.
        Realm realm = Realm.getDefaultInstance();

        MatchLocation matchLocation = MatchLocationStore.getMatchLocation(realm);
        if (matchLocation != null) {
            latLng[0] = matchLocation.getLatitude();
            latLng[1] = matchLocation.getLongitude();
        } else {
            LocationWithoutZipCode locationWithoutZipCode = MatchLocationStore.getLocationWithoutZipCode(realm);
            if (locationWithoutZipCode != null) {
                latLng[0] = locationWithoutZipCode.getLatitude();
                latLng[1] = locationWithoutZipCode.getLongitude();
            }
        }

        realm.close();
        return latLng;
    }

    public static void getSpotlight(SpotlightRequestEvent event) {
        // The filter is read from SearchFilterCache at call time, so the spotlight follows the
        // most recently cached search settings.
        UserPreferences userPreferences = SearchFilterCache.getSearchFilter();

        // The lower age comes from getWeight() and the upper age from getIncome(). The orientation
        // code is derived from getHeadline() and getAboutMe() through
        // ResponseFormatter.genderMatchCode.
        int lowerAge = userPreferences.getWeight();
        int upperAge = userPreferences.getIncome();
        int sexualOrientationCode = ResponseFormatter.genderMatchCode(
                userPreferences.getHeadline(), userPreferences.getAboutMe()
        );
        // With no stored location, the spotlight request is sent with latitude 0 and longitude 0.
        double[] latLng = getLastKnownLatLng();
        double latitude = latLng[0];
        double longitude = latLng[1];

        // The argument order is type, latitude, longitude, orientation code, then the upper age
        // before the lower age.
        retrofit2.Call spotlightApiCall = MatchClient.getInstance().getSpotlightApi().getSpotlight(
                event.getSpotlightType(), latitude, longitude, sexualOrientationCode,
                upperAge, lowerAge
        );

        spotlightApiCall.enqueue(new EventCallback<>(event));
    }

    public static void updateTextAlerts(TextAlertsRequestEvent event) {
        // Both flags are converted to 1 or 0 for the request. For example, email on and SMS off
        // sends 1 and 0.
        int emailAlerts = event.isEmailAlerts() ? 1 : 0;
        int textAlerts = event.isSmsAlerts() ? 1 : 0;
        String phoneNumber = event.getPhoneNumber();

        retrofit2.Call call = MatchClient.getInstance().getAlertApi().sendAlert(
            emailAlerts, textAlerts, phoneNumber
        );
        call.enqueue(new EventCallback<>(event));
    }

    public static void getTopSpotStatus(TopSpotStatusRequestEvent event) {
        // The event-bus variant of the status call; registerCallback hits the same endpoint with a
        // plain callback.
        MatchClient.getInstance().getTopSpotApi().getTopSpotStatus().enqueue(
            new EventCallback<>(event)
        );
    }

    public static void registerCallback(retrofit2.Callback<ActivationCredits> call){
        // Despite its name, this enqueues getTopSpotStatus and delivers the ActivationCredits
        // response to the given callback.
        MatchClient.getInstance().getTopSpotApi().getTopSpotStatus().enqueue(call);
    }

    public static void startTopSpot(TopSpotStartRequestEvent event) {
        // The site code is turned into a String by concatenation with "". For example, site code 1
        // is sent as "1".
        MatchClient.getInstance().getTopSpotApi().postTopSpotStatus("" + SiteUtils.getCurrentSiteCode()).enqueue(
            new EventCallback<>(event)
        );
    }

    public static void startTopSpot(retrofit2.Callback<ActivationCredits> call){
        // Same POST as the event overload, with the result delivered to the caller's callback.
        MatchClient.getInstance().getTopSpotApi().postTopSpotStatus("" + SiteUtils.getCurrentSiteCode()).enqueue(call);
    }

    public static void loadTopSpotImpressions(TopSpotImpressionRequestEvent event) {
        retrofit2.Call call;
        // The incremental call is used only when a date is present and no forced refresh is asked
        // for. A forced refresh, or a null date, fetches the full impression list instead.
        if (!event.isForceRefresh() && event.getDate() != null) {
            call = MatchClient.getInstance().getTopSpotApi().getTopSpotImpressionsSince(event.getDate());
        } else {
            call = MatchClient.getInstance().getTopSpotApi().getTopSpotImpressions();
        }
        call.enqueue(new EventCallback<>(event));
    }

    public static void getTopSpotImpressions(TopSpotImpressionsRequestEvent event) {
        retrofit2.Call call;
        // A null key means the first page. Any other key asks for the page after it, so callers
        // pass the key returned with the previous page.
        if(event.getImpressionsKey() == null){
            call = MatchClient.getInstance().getTopSpotApi().getTopSpotImpressionsPage();
        } else{
            call = MatchClient.getInstance().getTopSpotApi().getTopSpotImpressionsNext(event.getImpressionsKey());
        }
        call.enqueue(new EventCallback<>(event));
    }

    public static void getTopSpotSubscribers(TopSpotSubscriptionRequestEvent event) {

        // The durations are read directly from the event's fields rather than through getters.
        MatchClient.getInstance().getTopSpotApi().getTopSpotSubscribers(
            event.durationDays, event.renewalDays, event.renewalDays
        ).enqueue(new EventCallback<>(event));
    }

    public static void markSubscriptionBenefitsViewed(MarkSubscriptionBenefitsAsViewedRequestEvent event) {
        // A call with no arguments that marks the benefits as seen on the server.
        MatchClient.getInstance().getSubscriptionBenefitsApi().markBenefitsViewed().enqueue(
                new EventCallback<>(event));
    }

    public static void getBenefitGrants(retrofit2.Callback<BenefitGrantsResponse> call) {
        AppLogger.logInfo("SubscriptionBenefits", "Api::getSubscriptionBenefits");
        // The result goes to the caller's callback; only the info log line marks the request.
        MatchClient.getInstance().getSubscriptionBenefitsApi().getSubscriptionBenefits().enqueue(call);
    }

    public static void getSubscriptionSummary(SubscriptionSummaryRequestEvent event) {
        MatchClient.getInstance().getSubscriptionBenefitsApi().getSubscriptionSummary().enqueue(
                new EventCallback<>(event));
    }

    public static void getSubscriptionCounts(SubscriptionCountsRequestEvent event) {
        // Always asks for the counts of FeatureTypes.PREMIUM_FEATURES, whatever the event holds.
        MatchClient.getInstance().getSubscriptionBenefitsApi().getBenefitCounts(FeatureTypes.PREMIUM_FEATURES).enqueue(
                new EventCallback<>(event));
    }

    public static void getViewedMe(ViewedMeRequestEvent event) {
        // The page size is fixed at 50 and the connection types come from
        // ConnectionListApi.connectionTypes. Only the page index varies, and the site code is sent
        // as a String.
        MatchClient.getInstance().getConnectionListApi().getConnections(
            event.getPageIndex(), 50, ConnectionListApi.connectionTypes,
            String.valueOf(SiteUtils.getCurrentSiteCode())
        ).enqueue(new EventCallback<>(event));
    }

    public static void deleteViewedMe(DeleteViewedMeRequestEvent event) {
        // Removes one profile view, addressed by the viewer's id.
        MatchClient.getInstance().getConnectionListApi().deleteProfileView(event.getViewerId()).enqueue(
            new EventCallback<>(event)
        );
    }

    public static void getWowProfiles(WowProfilesRequestEvent event) {
        // The first argument is always 0; the page size and the maximum result count come from the
        // event.
        MatchClient.getInstance().getWowMatchesApi().getWowMatches(
            0, event.getPageSize(), event.getMaxResults()
        ).enqueue(new EventCallback<>(event));
    }

    /**
     * Added ids become interested matches, and removed ids become uninterested ones.
     */
    public static void updateWow(WowUpdateRequestEvent event) {
        MatchPreferences wowPreferences = new MatchPreferences();
        wowPreferences.setInterestedMatches(event.getAddedIds());
        wowPreferences.setUninterestedMatches(event.getRemovedIds());
        MatchClient.getInstance().getWowMatchesApi().putWowMatches(wowPreferences).enqueue(
            new EventCallback<>(event)
        );
    }

    public static void postReceipt(ReceiptRequestEvent event) {
        // Nothing from the event is sent. The only argument is the current user's creation time
        // from CurrentUserHelper.
        MatchClient.getInstance().getSubscriptionApi().getSubConfirmation(CurrentUserHelper.getUserCreatedTime()).enqueue(
            new EventCallback<>(event)
        );
    }

    public static void getSubscriptionDiscount(SubscriptionDiscountRequestEvent event) {
        // Goes through SubscriptionApi. getPromo calls a getDiscountOffer with the same site code
        // on DiscountApi instead.
        MatchClient.getInstance().getSubscriptionApi().getDiscountOffer(
            SiteUtils.getCurrentSiteCode()).enqueue(new EventCallback<>(event)
        );
    }

    public static void getReplyForFree(GetReplyForFreeRequestEvent event) {
        // A GET with no arguments.
        MatchClient.getInstance().getSubscriptionApi().canPurchaseReplyForFree().enqueue(
            new EventCallback<>(event)
        );
    }

    public static void passDailyMatch(DailyMatchesPassRequestEvent event) {
        // Pass and like on daily matches send a FeatureOriginRequest of target id plus type. The
        // "Other" variants below send a TrackedFeatureRequest to the general likes endpoints.
        FeatureOriginRequest featureOriginRequest = new FeatureOriginRequest(event.getTargetId(), event.getPassType());
        MatchClient.getInstance().getUserLikesApi().postNoRatings(featureOriginRequest).enqueue(new EventCallback<>(event));
    }

    public static void likeDailyMatch(DailyMatchesLikeRequestEvent event) {
        // Mirrors passDailyMatch, with the like type sent to postYesRatings.
        FeatureOriginRequest featureOriginRequest = new FeatureOriginRequest(event.getTargetId(), event.getLikeType());
        MatchClient.getInstance().getUserLikesApi().postYesRatings(featureOriginRequest).enqueue(new EventCallback<>(event));
    }

    public static void passDailyMatchOther(DailyMatchesPassOtherRequestEvent event) {
        // The message slot is always the empty string for this path.
        TrackedFeatureRequest match = new TrackedFeatureRequest(event.getTargetId(), event.getPassType(), "");
        MatchClient.getInstance().getUserLikesApi().postUserDislikes(match).enqueue(new EventCallback<>(event));
    }

    public static void likeDailyMatchOther(DailyMatchesLikeOtherRequestEvent event) {
        // Of the four daily-match calls, only this one passes likeSourceType.
        TrackedFeatureRequest match = new TrackedFeatureRequest(event.getTargetId(), event.getLikeType(), "");
        MatchClient.getInstance().getUserLikesApi().postUserLikes(likeSourceType, match).enqueue(new EventCallback<>(event));
    }

    public static void getUpsell(UpsellRequestEvent event) {
        // Fetches the renewal upsell offer with no arguments.
        MatchClient.getInstance().getRenewalUpsellApi().getRenewalUpsell().enqueue(new EventCallback<>(event));
    }

    public static void applyRenewalUpsell(ApplyRenewalUpsellRequestEvent event) {
        // The fixed value 1 is the only argument sent.
        MatchClient.getInstance().getRenewalUpsellApi().putRenewalUpsellReport(1).enqueue(
            new EventCallback<>(event)
        );
    }

    public static void getProductRates(ProductRatesRequestEvent event) {
        // The product id and rate count come from the event.
        MatchClient.getInstance().getDiscountApi()
            .getProductRates(event.getProductId(), event.getRateCount())
            .enqueue(new EventCallback<>(event));
    }

    public static void getAgeVerification(AgeVerificationRequestEvent event) {
        // A GET with no arguments.
        MatchClient.getInstance().getAgeVerificationApi().getAgeVerification().enqueue(new EventCallback<>(event));
    }

    public static void login(LoginRequestEvent event) {
        // The session token is read once and used both to build the authorization value and for
        // the user-agent argument, so both refer to the same token.
        String token = MatchClient.getInstance().getSessionToken();
        // The credentials are sent twice: inside the request parameters from
        // DeviceInfo.buildRequestParams, and in the value from SecondaryAuth.buildAuthorization.
        retrofit2.Call apiCall = MatchClient.getInstance().getUserAuthApi().loginUser(
                SiteUtils.getCurrentSiteCode(), event.getRememberMe(),
                DeviceInfo.buildRequestParams(MatchApplication.getInstance(), event.getUsername(), event.getPassword(), event.getDeviceId()),
                SecondaryAuth.buildAuthorization(event.getUsername(), event.getPassword(), token),
                UserAgentHelper.appendUserAgentSuffix(token)
        );
        apiCall.enqueue(new EventCallback<>(event));
    }

    public static void getUser(UserRequestEvent event) {
        // Returns the signed-in user as identified by the session.
        retrofit2.Call apiCall = MatchClient.getInstance().getUserAuthApi().getUser();
        apiCall.enqueue(new EventCallback<>(event));
    }

    public static void retrieveEmail(RetrieveEmailRequestEvent event) {
        // The argument order is member id, email, first name, phone, then last name.
        MatchClient.getInstance().getUserAuthApi().resetForgottenEmail(
            event.getMemberId(), event.getEmail(),
            event.getFirstName(), event.getPhone(), event.getLastName()
        ).enqueue(
            new EventCallback<>(event)
        );
    }

    public static void retrievePassword(RetrievePasswordRequestEvent event) {
        // Only the member id and email are sent.
        MatchClient.getInstance().getUserAuthApi().requestPasswordReset(
            event.getMemberId(),
            event.getEmail()
        ).enqueue(new EventCallback<>(event));
    }

    public static void updateLocation(LocationRequestEvent event) {
        // The event must carry a location; it is dereferenced without a check.
        Location location = event.getLocation();
        // Coordinates are sent as decimal strings from String.valueOf. For example, 40.5 becomes
        // "40.5".
        String latitude = String.valueOf(location.getLatitude());
        String longitude = String.valueOf(location.getLongitude());

        MatchClient.getInstance().getLocationApi().postLocation(latitude, longitude).enqueue(new EventCallback<>(event));
    }

    public static void getAbTests(AbTestRequestEvent event) {
        // Fetches the A/B test assignments.
        MatchClient.getInstance().getAbTestApi().getAbTest().enqueue(new EventCallback<>(event));
    }

    public static void getProfile(ProfileRequestEvent event) {
        retrofit2.Call apiCall;
        // The encrypted user id wins. The numeric profile id is used only when the user id is null
        // or empty.
        if (!TextUtils.isEmpty(event.getUserId())) {
            apiCall = MatchClient.getInstance().getUserService().getProfileByEncryptedId(event.getUserId());
        } else {
            apiCall = MatchClient.getInstance().getUserService().getProfileById(event.getProfileId());
        }
        apiCall.enqueue(new EventCallback<>(event));
    }

    public static void getProfileG4(ProfileG4RequestEvent event) {
        // The unit system comes from app settings at call time.
        MeasurementUnits.UnitSystem measurementUnits = MeasurementUnits.getUnitSystem(MatchApplication.getInstance());
        // ordinal() depends on declaration order in MeasurementUnits.UnitSystem, so reordering
        // that enum changes the number sent. The value fills two argument slots in each call
        // below.
        int unitSystem = measurementUnits.ordinal();
        boolean isLoveSearch = AbTests.isLikesTest();

        retrofit2.Call apiCall;
        if (!TextUtils.isEmpty(event.getUserId())) {
            // With a user id, the tracked variant is used and the viewer profile id slot is the
            // empty string.
            apiCall = MatchClient.getInstance().getUserService().getPresentationProfileTracked(event.getUserId(), unitSystem, unitSystem,"", isLoveSearch);
        } else {
            // Without a user id, the untracked variant is addressed by the event's profile
            // context.
            apiCall = MatchClient.getInstance().getUserService().getPresentationProfile(event.getProfileContext(), unitSystem, unitSystem, isLoveSearch);
        }
        apiCall.enqueue(new EventCallback<>(event));
    }

    public static void requestProfile(retrofit2.Callback<UserProfileResponse> call, String userId, String viewerProfileId) {
        MeasurementUnits.UnitSystem measurementUnits = MeasurementUnits.getUnitSystem(MatchApplication.getInstance());
        int unitSystem = measurementUnits.ordinal();
        boolean isLoveSearch = AbTests.isLikesTest();

        // The same tracked call as getProfileG4's user-id branch, but with a caller-supplied
        // viewer profile id and a plain callback.
        MatchClient.getInstance().getUserService().getPresentationProfileTracked(userId, unitSystem, unitSystem, viewerProfileId, isLoveSearch).enqueue(call);
    }

    public static void submitProfile(ProfileSubmittedRequestEvent event) {
        // A POST with no body.
        retrofit2.Call apiCall = MatchClient.getInstance().getUserService().postProfileSubmit();
        apiCall.enqueue(new EventCallback<>(event));
    }

    public static void getShortcutData(ShortcutDataRequestEvent event) {
        UserService userService = MatchClient.getInstance().getUserService();
        // The shortcut id is sent as the encrypted profile id.
        userService.getProfileEncrypted(event.getShortcutId()).enqueue(new EventCallback<>(event));
    }

    public static void trackApplicationEvent(ApplicationEventTrackingRequestEvent event) {
        AnalyticsEvent trackingData = event.getTrackingInfo();
        // The tracking payload is taken from the event unchanged, with the token-with-suffix
        // argument added.
        retrofit2.Call apiCall = MatchClient.getInstance().getAppTrackingApi().postAppTracking(trackingData,
                UserAgentHelper.appendUserAgentSuffix(MatchClient.getInstance().getActiveToken()));
        apiCall.enqueue(new EventCallback<>(event));
    }

    public static void trackApplicationVisit(AdvertiserEvent advertisingEvent, ApplicationVisitTrackingRequestEvent event) {
        // The payload is passed separately from the event; the event only decides which response
        // event is posted.
        retrofit2.Call apiCall = MatchClient.getInstance().getAppVisitTrackingApi().postAppVisit(advertisingEvent);
        apiCall.enqueue(new EventCallback<>(event));
    }

    public static void deleteInterestSent(DeleteInterestSentRequestEvent event) {
        // Both delete methods use one endpoint. The second argument, 2 here and 1 in
        // deleteInterestReceived, is the only difference between them.
        retrofit2.Call apiCall = MatchClient.getInstance().getConnectionsApi().deleteConnection(event.getInterestId(), 2);
        apiCall.enqueue(new EventCallback<>(event));
    }

    public static void deleteInterestReceived(DeleteInterestReceivedRequestEvent event) {
        // Same call as deleteInterestSent, with 1 as the second argument.
        retrofit2.Call apiCall = MatchClient.getInstance().getConnectionsApi().deleteConnection(event.getInterestId(), 1);
        apiCall.enqueue(new EventCallback<>(event));
    }

    public static void updateNotification(NotificationRequestEvent event) {
        // 2: likes received, read as NotiLikesReceivedResult; otherwise likes sent
        if (event.getBadgeCount() == 2) {
            // Both branches send the same four arguments. Only the endpoint differs: the full
            // connection list here, and the summary in the else branch.
            MatchClient.getInstance().getPresentationConnectionsApi().getConnections(
                    event.getMask(),
                    event.getPageSize(),
                    event.getTypes(),
                    String.valueOf(SiteUtils.getCurrentSiteCode())
            ).enqueue(new EventCallback<>(event));
        } else {
            MatchClient.getInstance().getPresentationConnectionsApi().getConnectionsSummary(
                    event.getMask(),
                    event.getPageSize(),
                    event.getTypes(),
                    String.valueOf(SiteUtils.getCurrentSiteCode())
            ).enqueue(new EventCallback<>(event));
        }
    }

    public static void trackDevice(DeviceTrackingRequestEvent event) {
        // The device info payload comes from the event unchanged.
        retrofit2.Call apiCall = MatchClient.getInstance().getDeviceTrackingApi().postDeviceTracking(event.getDeviceInfo());
        apiCall.enqueue(new EventCallback<>(event));
    }

    public static void getPhotos(PhotosRequestEvent event) {
        // Fetches the gallery for the event's user id.
        retrofit2.Call apiCall = MatchClient.getInstance().getPhotoApi()
                .getPhotoGallery(event.getUserId());
        apiCall.enqueue(new EventCallback<>(event));
    }

    public static void setPrimaryPhoto(SetPrimaryPhotoRequestEvent event) {
        List<PrimaryPatch> primaryPatches = new ArrayList<>();
        // A single-entry patch that sets the primary flag to true on the addressed photo.
        primaryPatches.add(new PrimaryPatch(true));
        retrofit2.Call apiCall = MatchClient.getInstance().getPhotoApi()
                .updatePhotos(event.getPhotoId(), primaryPatches);
        apiCall.enqueue(new EventCallback<>(event));
    }

    public static void deletePhoto(DeletePhotoRequestEvent event) {
        // Uses the older photo API, unlike deleteUserPhoto, which goes through getPhotosApi().
        retrofit2.Call apiCall = MatchClient.getInstance().getPhotoApi()
                .deletePhoto(event.getPhotoId());
        apiCall.enqueue(new EventCallback<>(event));
    }

    public static void likeUser(LikeUserRequestEvent event) {
        // The like source enum is sent as its numeric value, together with the optional message.
        TrackedFeatureRequest match = new TrackedFeatureRequest(
            event.getUserId(),
            event.getLikeSource().getValue(),
            event.getMessage()
        );
        // likeSourceType is read at call time, so this picks up any change made to the static
        // field.
        MatchClient.getInstance().getUserLikesApi().postUserLikes(likeSourceType, match).enqueue(
            new EventCallback<>(event)
        );
    }

    public static void passUser(LikeUserRequestEvent event) {
        // Takes the same LikeUserRequestEvent type as likeUser and builds an identical request.
        // Only the endpoint differs, and no likeSourceType is sent.
        TrackedFeatureRequest match = new TrackedFeatureRequest(
            event.getUserId(),
            event.getLikeSource().getValue(),
            event.getMessage()
        );
        MatchClient.getInstance().getUserLikesApi().postUserDislikes(match).enqueue(
            new EventCallback<>(event)
        );
    }

    public static void commentOnPhoto(CommentOnPhotoRequestEvent event) {
        boolean isLoveSearch = AbTests.isLikesTest();
        // The fixed value 2 and the A/B likes flag follow the photo index. The comment text is
        // taken from the event's caption field.
        retrofit2.Call apiCall = MatchClient.getInstance().getPhotoApi().sendMessageWithExternalId(
            event.getCaption(), event.getUserId(), event.getPhotoId(),
            event.getPhotoIndex(), 2, isLoveSearch
        );
        apiCall.enqueue(new EventCallback<>(event));
    }

    public static void addOrEditPhotoCaption(AddOrEditPhotoCaptionRequestEvent event) {
        // Sends the site code, photo id, photo index and caption as separate arguments.
        retrofit2.Call apiCall = MatchClient.getInstance().getPhotoApi().updatePhotoCaption(
                SiteUtils.getCurrentSiteCode(), event.getPhotoId(), event.getPhotoIndex(), event.getCaption()
        );
        apiCall.enqueue(new EventCallback<>(event));
    }

    public static void deletePhotoCaption(DeletePhotoCaptionRequestEvent event) {
        List<CaptionPatch> captionPatches = new ArrayList<>();
        // The single CaptionPatch is built with its no-argument constructor and sent as a PATCH.
        captionPatches.add(new CaptionPatch());
        retrofit2.Call apiCall = MatchClient.getInstance().getPhotoApi().patchPhotoCaption(event.getPhotoId(), captionPatches);
        apiCall.enqueue(new EventCallback<>(event));
    }

    public static void getIceBreakers(IceBreakersRequestEvent event) {
        // The false argument is fixed for every call.
        retrofit2.Call apiCall = MatchClient.getInstance().getIcebreakersApi().getIcebreakers(false);
        apiCall.enqueue(new EventCallback<>(event));
    }

    public static void getNotificationMask(NotificationMaskRequestEvent event) {
        // Builds "c=<version>/t=<token>". For example, version 5.2 with token abc gives
        // "c=5.2/t=abc", and a null stored token is written as "null" by String.format.
        String appVersion = String.format("c=%s/t=%s", DeviceInfo.getVersionName(MatchApplication.getInstance()),
                AppPreferences.getGcmToken());
        AppLogger.logDebug("Api", "NotificationMaskRequestEvent: " + appVersion);
        retrofit2.Call apiCall = MatchClient.getInstance().getPushNotificationApi().getPushNotifications(appVersion);
        apiCall.enqueue(new EventCallback<>(event));
    }

    public static void postNotificationMask(PostNotificationMaskRequestEvent event) {
        String appVersion = DeviceInfo.getVersionName(MatchApplication.getInstance());
        String gcmToken = AppPreferences.getGcmToken();
        String mask = event.getMask();
        AppLogger.logDebug("Api", "PostNotificationMaskRequestEvent: " + mask);
        // The app version and the stored push token come from device state, the mask from the
        // event, and the last argument is fixed at 1.
        retrofit2.Call apiCall = MatchClient.getInstance().getPushNotificationApi().registerPushNotifications(appVersion,
                gcmToken, mask, 1);
        apiCall.enqueue(new EventCallback<>(event));
    }

    public static void getNotificationTypes(NotificationTypesRequestEvent event) {
        String appVersion = DeviceInfo.getVersionName(MatchApplication.getInstance());
        // Sends only the app version name.
        retrofit2.Call apiCall = MatchClient.getInstance().getPushNotificationApi().getPushNotificationType(appVersion);
        apiCall.enqueue(new EventCallback<>(event));
    }

    public static void setGcmToken(SetGcmTokenRequestEvent event) {
        String gcmToken = event.getGcmToken();
        // Sends the token carried by the event, not the one stored in AppPreferences.
        retrofit2.Call apiCall = MatchClient.getInstance().getPushNotificationApi().getPushNotificationsData(gcmToken);
        apiCall.enqueue(new EventCallback<>(event));
    }

    public static void getMissedConnections(MissedConnectionRequestEvent event) {
        // When the A/B check is false, nothing is enqueued and no event is ever posted, so a
        // subscriber waiting for this request gets no answer.
        if (AbTests.shouldShowPremiumPrompt()) {
            retrofit2.Call apiCall = MatchClient.getInstance().getUserSettingsApi().getFlybySearch(
                event.getPage(), event.getPageSize()
            );
            apiCall.enqueue(new EventCallback<>(event));
        }
    }

    public static void getPromo(GetPromoRequestEvent event) {
        // Goes through DiscountApi, unlike getSubscriptionDiscount, which uses SubscriptionApi.
        retrofit2.Call apiCall = MatchClient.getInstance().getDiscountApi().getDiscountOffer(SiteUtils.getCurrentSiteCode());
        apiCall.enqueue(new EventCallback<>(event));
    }

    public static void getSubscriptionStatus(SubscriptionStatusRequestEvent event) {
        // A GET with no arguments.
        retrofit2.Call apiCall = MatchClient.getInstance().getSubscriptionApi().getSubscriptionStatus();
        apiCall.enqueue(new EventCallback<>(event));
    }

    public static void getMissedConnectionSettings(MissedConnectionSettingsRequestEvent event) {
        // Reads settings through UserSettingsApi, the same API used by getMissedConnections, not
        // UserService.
        retrofit2.Call apiCall = MatchClient.getInstance().getUserSettingsApi().getUserSettings();
        apiCall.enqueue(new EventCallback<>(event));
    }

    public static void updateMissedConnectionSettings(UpdateMissedConnectionSettingsRequestEvent event) {
        // The settings object from the event is sent as the whole update.
        retrofit2.Call apiCall = MatchClient.getInstance().getUserSettingsApi().updateUserSettings(event.getSettings());
        apiCall.enqueue(new EventCallback<>(event));
    }

    public static void getInteractionsCount(InteractionsCountRequestEvent event) {
        // The fixed value 2 is the only argument.
        retrofit2.Call apiCall = MatchClient.getInstance().getInteractionsApi().getInteractionCounts(2);
        apiCall.enqueue(new EventCallback<>(event));
    }

    public static void markMatchTalkInteractionsViewed(InteractionsMarkMatchTalkAsViewedRequestEvent event) {
        // The query always holds one key, "type", with the fixed values 7 and 11, and goes to
        // markInteractionsViewed, not the legacy endpoint.
        HashMap<String, Integer[]> query = new HashMap<>(1);
        query.put("type", new Integer[]{7, 11});
        retrofit2.Call apiCall = MatchClient.getInstance().getInteractionsApi().markInteractionsViewed(query);
        apiCall.enqueue(new EventCallback<>(event));
    }

    public static void markInteractionsViewed(InteractionsMarkAsViewedRequestEvent event) {
        HashMap<String, Integer[]> query = new HashMap<>();
        // Copies the event's id list into an array under "type". For example, [3, 5] gives
        // {"type": [3, 5]}, sent to the legacy endpoint.
        query.put("type", event.getInteractionIds().toArray(new Integer[event.getInteractionIds().size()]));
        retrofit2.Call apiCall = MatchClient.getInstance().getInteractionsApi().markInteractionsViewedLegacy(query);
        apiCall.enqueue(new EventCallback<>(event));
    }

    public static void markConnectionsViewed(ConnectionsMarkAsViewedRequestEvent event) {
        HashMap<String, Integer[]> query = new HashMap<>();
        // Same query shape as markInteractionsViewed, sent to the connections API.
        query.put("type", event.getIds().toArray(new Integer[event.getIds().size()]));
        retrofit2.Call apiCall = MatchClient.getInstance().getConnectionsApi().markConnectionsViewed(query);
        apiCall.enqueue(new EventCallback<>(event));
    }

    public static void getMessageThread(MessageThreadRequestEvent event) {
        // The page size is fixed at 20.
        retrofit2.Call apiCall = MatchClient.getInstance().getMessagingApi().getMessages(
            event.getConversationId(), event.getPage(), 20
        );
        apiCall.enqueue(new EventCallback<>(event));
    }

    public static void postMessage(MessagePostRequestEvent event) {
        // The A/B likes flag is read at send time and sent with every message.
        retrofit2.Call apiCall = MatchClient.getInstance().getMessagingApi().sendMessage(
                event.getUserId(), event.getText(),
                event.getFeatureOrigin(), AbTests.isLikesTest()
        );
        apiCall.enqueue(new EventCallback<>(event));
    }

    public static void markAsRead(MarkAsReadRequestEvent event) {
        // The timestamp is sent as text. For example, 1500 is sent as "1500".
        retrofit2.Call apiCall = MatchClient.getInstance().getMessagingApi().markConversationRead(
                event.getConversationId(), String.valueOf(event.getTimestamp())
        );
        apiCall.enqueue(new EventCallback<>(event));
    }

    public static void deleteConversation(DeleteConversationRequestEvent event) {
        // Deletes the messages of one conversation.
        retrofit2.Call apiCall = MatchClient.getInstance().getMessagingApi().deleteMessages(event.getConversationId());
        apiCall.enqueue(new EventCallback<>(event));
    }

    public static void verifyPhone(PhoneVerificationRequestEvent event) {
        PhoneNumberRequest request = new PhoneNumberRequest(
            event.getPhoneNumber(), event.getCodeType()
        );
        retrofit2.Call apiCall = MatchClient.getInstance().getMatchTalkApi().postPhoneVerification(request);
        // This is the only method here that uses EventBusCallback instead of EventCallback, so its
        // outcomes follow that class's rules, not those described on EventCallback.
        apiCall.enqueue(new EventBusCallback<>(event));
    }

    public static void verifyToken(VerifyTokenRequestEvent event) {
        // Pairs the phone number with the code the user entered, sent as a PUT.
        PhoneToken request = new PhoneToken(
            event.getPhoneNumber(), event.getCode()
        );
        retrofit2.Call apiCall = MatchClient.getInstance().getMatchTalkApi().putPhoneVerification(request);
        apiCall.enqueue(new EventCallback<>(event));
    }

    public static void getUserPhoneStatus(UserPhoneStatusRequestEvent event) {
        // A GET with no arguments.
        retrofit2.Call apiCall = MatchClient.getInstance().getMatchTalkApi().getPhoneVerification();
        apiCall.enqueue(new EventCallback<>(event));
    }

    public static void getMatchTalkContacts(MatchTalkContactsRequestEvent event) {
        // Five paging values come from the event: page, page size, offset, limit and maximum
        // results.
        retrofit2.Call apiCall = MatchClient.getInstance().getMatchTalkApi().getMatchTalkConnectionsPage(
                event.getPage(), event.getPageSize(), event.getOffset(), event.getLimit(),
                event.getMaxResults()
        );
        apiCall.enqueue(new EventCallback<>(event));
    }

    public static void getMatchTalkPending(MatchTalkPendingRequestEvent event) {
        // getRequestType() fills the first two argument slots, followed by page, page size and
        // limit.
        retrofit2.Call apiCall = MatchClient.getInstance().getMatchTalkApi().getMatchTalkConnectionsPage(event.getRequestType(),
                event.getRequestType(), event.getPage(), event.getPageSize(), event.getLimit());
        apiCall.enqueue(new EventCallback<>(event));
    }

    public static void requestMatchTalkInvite(RequestMatchTalkInviteRequestEvent event) {
        // Sends only the target user's id.
        retrofit2.Call apiCall = MatchClient.getInstance().getMatchTalkApi().postMatchTalkConnection(event.getUserId());
        apiCall.enqueue(new EventCallback<>(event));
    }

    public static void acceptMatchTalkInvite(AcceptMatchTalkInviteRequestEvent event) {
        // The invite id and the source come from the event.
        retrofit2.Call apiCall = MatchClient.getInstance().getMatchTalkApi().updateMatchTalkInvite(
                event.getInviteId(),
                event.getSource()
        );
        apiCall.enqueue(new EventCallback<>(event));
    }

    public static void deleteMatchTalkConnection(DeleteMatchTalkConnectionRequestEvent event) {
        // Removes one connection by id.
        retrofit2.Call apiCall = MatchClient.getInstance().getMatchTalkApi().deleteMatchTalkConnection(event.getConnectionId());
        apiCall.enqueue(new EventCallback<>(event));
    }

    public static void getVoicemails(GetVoicemailsRequestEvent event) {
        // Fetches one page of voicemails.
        retrofit2.Call apiCall = MatchClient.getInstance().getMatchTalkApi().getVoicemails(event.getPage());
        apiCall.enqueue(new EventCallback<>(event));
    }

    public static void deleteVoicemail(DeleteVoicemailRequestEvent event) {
        // Deletes one voicemail by id.
        retrofit2.Call apiCall = MatchClient.getInstance().getMatchTalkApi().deleteVoicemail(event.getVoicemailId());
        apiCall.enqueue(new EventCallback<>(event));
    }

    public static void markVoicemailListened(MarkVoicemailAsListenedRequestEvent event) {
        // Marks one voicemail as listened by id.
        retrofit2.Call apiCall = MatchClient.getInstance().getMatchTalkApi().markVoicemailListened(event.getVoicemailId());
        apiCall.enqueue(new EventCallback<>(event));
    }

    public static void sendOnePush(OnePushRequestEvent event) {
        // The first two arguments are fixed at 0; only the push id varies. requestUserStatuses
        // makes the same call with a plain callback.
        retrofit2.Call apiCall = MatchClient.getInstance().getOnePushSearchApi().searchOnePush(0, 0, event.getPushId());
        apiCall.enqueue(new EventCallback<>(event));
    }

    public static void requestUserStatuses(retrofit2.Callback<UserStatusList> call, int pushId) {
        // Same call as sendOnePush, returning the UserStatusList to the caller.
        MatchClient.getInstance().getOnePushSearchApi().searchOnePush(0, 0, pushId)
                .enqueue(call);
    }

    /**
     * The current site code is added to the criteria alongside the size and the school type.
     */
    public static void searchSchools(retrofit2.Callback<SchoolSearchResponse> call, String schoolText, int size, int schoolType) {
        SchoolSearchCriteria schoolSearchCriteria = new SchoolSearchCriteria(schoolText, size, schoolType, SiteUtils.getCurrentSiteCode());
        MatchClient.getInstance().getSchoolSearchApi().searchSchools(schoolSearchCriteria).enqueue(call);
    }

    public static void searchLocations(retrofit2.Callback<LocationSearchResponse> call, String locationName, int size){
        // The three searchLocations overloads differ only in the SearchCriteria constructor. This
        // one sends text, size and site code.
        SearchCriteria searchCriteria = new SearchCriteria(locationName, size, SiteUtils.getCurrentSiteCode());
        MatchClient.getInstance().getRegionSearchApi().searchRegions(searchCriteria).enqueue(call);
    }

    public static void searchLocations(retrofit2.Callback<LocationSearchResponse> call, String locationName, int size, boolean includePostalCode){
        // Adds the includePostalCode flag to the criteria.
        SearchCriteria searchCriteria = new SearchCriteria(locationName, size, SiteUtils.getCurrentSiteCode(), includePostalCode);
        MatchClient.getInstance().getRegionSearchApi().searchRegions(searchCriteria).enqueue(call);
    }

    public static void searchLocations(retrofit2.Callback<LocationSearchResponse> call, String address, int size, int[] desiredLocationTypes){
        // Adds the wanted location types instead of the postal-code flag.
        SearchCriteria searchCriteria = new SearchCriteria(address, size, SiteUtils.getCurrentSiteCode(), desiredLocationTypes);
        MatchClient.getInstance().getRegionSearchApi().searchRegions(searchCriteria).enqueue(call);
    }

    public static void getNpsUserSurvey(NpsUserSurveyRequestEvent event) {
        // Fetches the survey with no arguments.
        retrofit2.Call apiCall = MatchClient.getInstance().getSurveyApi().fetchSurvey();
        apiCall.enqueue(new EventCallback<>(event));
    }

    public static void postNpsUserSurvey(NpsUserPostSurveyRequestEvent event) {
        // Sends the survey object held by the event.
        retrofit2.Call apiCall = MatchClient.getInstance().getSurveyApi().submitSurvey(event.getSurvey());
        apiCall.enqueue(new EventCallback<>(event));
    }

    public static void postOnboardingSurvey(OnboardingSurveyRequestEvent onboardingSurveyRequestEvent) {
        // The request body is taken from the event unchanged.
        retrofit2.Call apiCall = MatchClient.getInstance().getUserApi().postRegistrationSurvey(onboardingSurveyRequestEvent.getRequest());
        apiCall.enqueue(new EventCallback<>(onboardingSurveyRequestEvent));
    }

    public static void validateAge(ValidateAgeRequestEvent validateAgeRequestEvent) {
        // The current site code is sent with the event's request body.
        retrofit2.Call apiCall = MatchClient.getInstance().getUserApi().validateAge(validateAgeRequestEvent.getRequest(), SiteUtils.getCurrentSiteCode());
        apiCall.enqueue(new EventCallback<>(validateAgeRequestEvent));
    }

    public static void getFirstnameConstraint(FirstnameConstraintRequestEvent event) {
        // A GET with no arguments on UserApi.
        retrofit2.Call apiCall = MatchClient.getInstance().getUserApi().getFirstNameValidation();
        apiCall.enqueue(new EventCallback<>(event));
    }

    /**
     * This overload calls getUserService().getFirstNameRules, not the
     * getUserApi().getFirstNameValidation call that the event overload uses.
     */
    public static void fetchFirstnameConstraints(NetworkCallback<LengthRulesResponse> networkCallback) {
        UserService userService = MatchClient.getInstance().getUserService();
        userService.getFirstNameRules().enqueue(networkCallback);
    }

    public static void updateFirstname(NetworkCallback<BaseResponse> networkCallback, String firstName) {
        UserService userService = MatchClient.getInstance().getUserService();
        // Only the value of the operation is set here; any other fields keep whatever
        // PatchOperation's constructor gives them. This overload goes through
        // UserService.patchUsers, while the event overload uses UserApi.postUsers.
        PatchOperation patchOperation = new PatchOperation();
        patchOperation.setValue(firstName);
        List<PatchOperation> patchOperations = new ArrayList<>();
        patchOperations.add(patchOperation);
        userService.patchUsers(patchOperations).enqueue(networkCallback);
    }

    public static void postSelfEssay(NetworkCallback<BaseResponse> networkCallback, String essayText, int essayType){
        // Builds the body as (type, text), the same order replaceSelfEssays uses.
        AttributeText matchAttributeText = new AttributeText(essayType, essayText);
        MatchClient.getInstance().getUserService().postSelfEssay(matchAttributeText).enqueue(networkCallback);
    }

    public static void deleteUserSchools(NetworkCallback<BaseResponse> networkCallback, int educationLevel){
        // Deletes schools by education level, not by school id.
        MatchClient.getInstance().getUserService().deleteUserSchools(educationLevel).enqueue(networkCallback);
    }

    public static void fetchEncryptedProfile(NetworkCallback<PayloadListResponse> networkCallback, String encryptedUserId){
        // The same endpoint getProfile uses for a non-empty user id, but the PayloadListResponse
        // goes to the caller.
        MatchClient.getInstance().getUserService().getProfileByEncryptedId(encryptedUserId).enqueue(networkCallback);
    }

    public static void validateFirstname(ValidateFirstnameRequestEvent event) {
        // Sends only the first name.
        retrofit2.Call apiCall = MatchClient.getInstance().getUserApi()
                .validateFirstName(event.getFirstname());
        apiCall.enqueue(new EventCallback<>(event));
    }

    public static void updateFirstname(UpdateFirstnameRequestEvent event) {
        UserApi userApi = MatchClient.getInstance().getUserApi();
        // A single operation carrying only the new first name, sent with postUsers.
        PatchOperation patch = new PatchOperation();
        patch.setValue(event.getFirstName());
        List<PatchOperation> patches = new ArrayList<>();
        patches.add(patch);
        userApi.postUsers(patches).enqueue(new EventCallback<>(event));
    }

    /**
     * When the event is completed, the entries go through patchSelfProfiles; otherwise they go through
     * patchSeekProfiles. The user id and the entries are the same either way.
     */
    public static void updateOnboardingProfile(String userId, OnboardingProfileRequestEvent event) {
        UserService userService = MatchClient.getInstance().getUserService();

        PatchEntryList entries = new PatchEntryList();
        // Answers keep their order. An empty answer list still sends a patch, with no entries.
        for (OnboardingProfileRequestEvent.OnboardingAnswer answer : event.getAnswers()) {
            entries.add(new PatchEntry(answer.getQuestion(), answer.getAnswer()));
        }
        retrofit2.Call patchCall = event.getCompleted()
                ? userService.patchSelfProfiles(userId, entries.getEntries())
                : userService.patchSeekProfiles(userId, entries.getEntries());
        patchCall.enqueue(new EventCallback<>(event));
    }

    /**
     * Always uses patchSeekProfiles, whatever the onboarding state.
     */
    public static void updateSeekProfileFields(NetworkCallback<BaseResponse> networkCallback, String userId, List<OnboardingProfileRequestEvent.OnboardingAnswer> answers) {
        UserService userService = MatchClient.getInstance().getUserService();

        PatchEntryList entries = new PatchEntryList();
        // Built the same way as in updateOnboardingProfile, but the result goes to the caller's
        // NetworkCallback.
        for (OnboardingProfileRequestEvent.OnboardingAnswer answer : answers) {
            entries.add(new PatchEntry(answer.getQuestion(), answer.getAnswer()));
        }
        retrofit2.Call patchCall = userService.patchSeekProfiles(userId, entries.getEntries());
        patchCall.enqueue(networkCallback);
    }

    /**
     * Turns each call outcome into an event built by the RequestEvent it wraps, and hands that
     * event to EventBus.getDefault().post. Successes and client errors go through createResponseEvent, and
     * network failures go through createErrorEvent. Server errors produce no event at all. Any
     * exception while building or handing off an event is logged to Crashlytics and swallowed, so
     * these handlers never throw.
     */
    static class EventCallback<ResponseType> extends NetworkCallback<ResponseType> {
        /**
         * The event that both started the call and builds the result event. It is passed again as
         * the second argument to createResponseEvent and createErrorEvent.
         */
        protected final RequestEvent request;

        /**
         * Package-private, so only code in this package can create one. This class creates one per
         * enqueued call.
         */
        EventCallback(RequestEvent requestEvent) {
            request = requestEvent;
        }

        /**
         * Successes share postResponseEvent with client errors. Every request type's
         * createResponseEvent therefore has to tell success from failure by looking at the
         * response itself.
         */
        @Override
        public void onSuccess(retrofit2.Response<ResponseType> response) {
            postResponseEvent(response);
        }

        /**
         * Also called directly by postUserPhotosV2Event for a file-read IOException, so
         * subscribers cannot tell that case from a real network failure.
         */
        @Override
        protected void onNetworkFailure(Throwable t) {
            try{
                EventBus.getDefault().post(request.createErrorEvent(t, request));
            } catch(Exception e){
                // Logs request.toString() before the exception goes to Crashlytics, so the failing
                // request can be identified.
                AppLogger.logVerbose("onResponse failed", String.format("request=%s", request.toString()));
                Crashlytics.logException(e);
            }
        }

        @Override
        protected void onServerError(retrofit2.Response<ResponseType> errorResponse) {
            // Server errors are not posted to the event bus
        }

        /**
         * Client errors go through the same path as successes, so createResponseEvent receives the
         * error response object.
         */
        @Override
        protected void onClientError(retrofit2.Response<ResponseType> errorResponse) {
            postResponseEvent(errorResponse);
        }

        /**
         * Builds the request's response event and passes it on, and
         * any failure is logged with the request's toString and sent to Crashlytics.
         */
        public void postResponseEvent(retrofit2.Response<ResponseType> response) {
            try{
                EventBus.getDefault().post(request.createResponseEvent(response, request));
            } catch(Exception e){
                AppLogger.logVerbose("onResponse failed", String.format("request=%s", request.toString()));
                Crashlytics.logException(e);
            }
        }
    }
}
