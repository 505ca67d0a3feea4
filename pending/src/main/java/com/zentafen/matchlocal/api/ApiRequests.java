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
import com.zentafen.android.networklib.model.response.ItemListResponse2;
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

public class ApiRequests {

    private static final String request = SiteTrackingDetail.forDefaultLocale().getMediumId();
    private static final String baseUrl = SiteTrackingDetail.forDefaultLocale().getCampaignId();
    /**
     * Passed as the first argument of every dailyMatchApi().likeUser call here. It is static and
     * not final, so a change affects likeUser and likeDailyMatchOther alike.
     */
    private static int likeSourceType = 2;

    /**
     * The literal "g3" is also sent by blockFromContact and removeFromSearch.
     */
    public static void sendEmailCapture(EmailCaptureRequestEvent event) {
        MatchClient.getInstance().userApi().captureEmail(event.getEmail(), "g3").a(new EventCallback<>(event));
    }

    public static void checkEmailExists(EmailExistsRequestEvent event) {
        MatchClient.getInstance().userApi().checkUsername(event.getEmail()).a(new EventCallback<>(event));
    }

    public static void getCountries(CountriesRequestEvent event) {
        MatchClient.getInstance().userApi().getRegions().a(new EventCallback<>(event));
    }

    public static void getStates(StatesRequestEvent event) {
        MatchClient.getInstance().userApi().getRegionsByCountry(event.getStateId()).a(new EventCallback<>(event));
    }

    public static void getCities(CitiesRequestEvent event) {
        MatchClient.getInstance().userApi().getRegionsByState(event.getCountryId(), event.getStateId()).a(new EventCallback<>(event));
    }

    /**
     * Never adds the stored url code; callers that want it use registerWithUrlCode(event, true).
     */
    public static void register(RegisterRequestEvent event) {
        registerWithUrlCode(event, false);
    }

    /**
     * Picks one of three registration calls. A Facebook token wins over everything else. Without
     * one, a null or empty url code on the event leads to registerUser, and a non-empty one leads
     * to registerUserWithPostal. includeUrlCode affects only the registerUser path. The trailing
     * constants 1, 0 and true are the same in all three calls.
     */
    public static void registerWithUrlCode(RegisterRequestEvent event, boolean includeUrlCode) {
        int month = event.getBirthMonth();
        int day = event.getBirthDay();
        String gender = event.getGender();
        String urlCode = event.getUrlCode();
        int heightCode = event.getHeightCode();
        int educationCode = event.getEducationCode();
        int incomeCode = event.getIncomeCode();
        String bannerId = IdLookup.getBannerId(MatchApplication.getInstance());
        String trackingId = IdLookup.getTrackingId(MatchApplication.getInstance());
        String advertisingId = IdLookup.getDefaultId();

        // This Settings.Secure ANDROID_ID is sent with every registration variant, and newSession
        // sends it as well.
        String android_id = Settings.Secure.getString(MatchApplication.getInstance().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        f.b_2 registerUserWithFacebookApiCall;

        HashMap<String, String> handleMap = new HashMap<>();
        // Legacy sites take the handle under the key "firstname" and all other sites under
        // "handle". The same map goes to all three registration calls.
        String handleKey = SiteUtils.isLegacySite() ? "firstname" : "handle";
        handleMap.put(handleKey, event.getHandle());

        // Facebook sign-up, plain sign-up (optionally with the stored url code) or sign-up with the event's url code
        if (event.getFacebookToken() != null) {
            registerUserWithFacebookApiCall = MatchClient.getInstance().userApi()
                    .registerUserWithFacebook(event.getEmail(), handleMap, event.getPostalCode(), event.getPassword(), month, day,
                            gender, heightCode, educationCode, incomeCode, 1, 0, true,
                            event.getFacebookToken(), android_id, advertisingId, trackingId, bannerId);
        } else if (TextUtils.isEmpty(urlCode)) {
            // The stored code from StatusCodes.getUrlCode() joins the handle entry in the same map
            // under "urlcode".
            if(includeUrlCode){
                handleMap.put("urlcode", StatusCodes.getUrlCode());
            }
            registerUserWithFacebookApiCall = MatchClient.getInstance().userApi()
                    .registerUser(event.getEmail(), handleMap, event.getPostalCode(), event.getPassword(), month, day,
                            gender, heightCode, educationCode, incomeCode, 1, 0, true,
                            android_id, advertisingId, trackingId, bannerId);
        } else {
            // The event's own url code is sent here, and includeUrlCode is ignored. Height,
            // education and income codes and the Facebook token are not part of this call.
            registerUserWithFacebookApiCall = MatchClient.getInstance().userApi()
                    .registerUserWithPostal(event.getEmail(), handleMap, event.getPostalCode(), event.getPassword(), month, day, gender,
                            urlCode, 1, 0, true,
                            android_id, advertisingId, trackingId, bannerId);
        }
        registerUserWithFacebookApiCall.a(new EventCallback<>(event));
    }

    /**
     * The new-onboarding path sends the raw file body with the photo number to uploadPhotoById.
     * The other path sends a multipart form with JSON metadata to uploadPhoto. Both paths log
     * failures to Answers, and "_Id_" in the event name marks the new-onboarding path.
     */
    public static void uploadPhoto(final PhotoUploadRequestEvent event) {
        if (event.usesNewOnboarding()) {
            // Each override calls super first, so the request's usual event handling runs before
            // the Answers event is logged. The server and client event names end with
            // errorResponse.b().
            EventCallback<Object> callback = new EventCallback<Object>(event) {
                @Override
                protected void onNetworkFailure(Throwable t) {
                    super.onNetworkFailure(t);

                    Answers.getInstance().logCustom(new CustomEvent("_Event_Network_Id_Photoupload_Failure"));
                }

                @Override
                protected void onServerError(f.r<Object> errorResponse) {
                    super.onServerError(errorResponse);

                    Answers.getInstance().logCustom(new CustomEvent("_Event_Server_Id_Photoupload_Failure_" + errorResponse.b()));
                }

                @Override
                protected void onClientError(f.r<Object> errorResponse) {
                    super.onClientError(errorResponse);

                    Answers.getInstance().logCustom(new CustomEvent("_Event_Client_Id_Photoupload_Failure_" + errorResponse.b()));
                }
            };

            // Anything thrown while building or sending is only logged. .a(callback) is then never
            // reached, so the request gets no response or error event.
            try {
                File photoFile = new File(event.getPath());

                RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/jpg"), photoFile);
                MatchClient.getInstance().photosApi().uploadPhotoById(photoRequestBody, event.getPhotoNum()).a(callback);
            } catch (Exception e) {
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
                protected void onServerError(f.r<MessageResponse> errorResponse) {
                    super.onServerError(errorResponse);

                    Answers.getInstance().logCustom(new CustomEvent("_Event_Server_Photoupload_Failure_" + errorResponse.b()));
                }

                @Override
                protected void onClientError(f.r<MessageResponse> errorResponse) {
                    super.onClientError(errorResponse);

                    Answers.getInstance().logCustom(new CustomEvent("_Event_Client_Photoupload_Failure_" + errorResponse.b()));
                }
            };

            File photoFile = new File(event.getPath());

            // On this path the caption is always empty and isPrimary is always false. The image
            // source is spliced into the JSON text as is, so its string form must not contain a
            // quote or a backslash.
            RequestBody metadata = RequestBody.create(MediaType.parse("application/json"),
                    "{\"Caption\":\"\", \"isPrimary\":false, \"photoImageSource\":\""+event.getPhotoImageSource()+"\"}");
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("image/jpeg"), photoFile);

            // The form part is named "photo" and carries the file's own name.
            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("photo", photoFile.getName(), requestFile);

            MatchClient.getInstance().photosApi().uploadPhoto(metadata, body).a(callback);
        }
    }

    /**
     * Builds the same multipart request as the older uploadPhoto path. Only the Answers event
     * names differ, and they contain "_Batch_".
     */
    public static void uploadBatchPhoto(final BatchPhotoUploadRequestEvent event) {
        EventCallback<MessageResponse> callback = new EventCallback<MessageResponse>(event) {
            @Override
            protected void onNetworkFailure(Throwable t) {
                super.onNetworkFailure(t);

                Answers.getInstance().logCustom(new CustomEvent("_Event_Network_Batch_Photoupload_Failure"));
            }

            @Override
            protected void onServerError(f.r<MessageResponse> errorResponse) {
                super.onServerError(errorResponse);

                Answers.getInstance().logCustom(new CustomEvent("_Event_Server_Batch_Photoupload_Failure_" + errorResponse.b()));
            }

            @Override
            protected void onClientError(f.r<MessageResponse> errorResponse) {
                super.onClientError(errorResponse);

                Answers.getInstance().logCustom(new CustomEvent("_Event_Client_Batch_Photoupload_Failure_" + errorResponse.b()));
            }
        };

        File photoFile = new File(event.getPath());

        RequestBody metadata = RequestBody.create(MediaType.parse("application/json"),
                "{\"Caption\":\"\", \"isPrimary\":false, \"photoImageSource\":\""+event.getPhotoImageSource()+"\"}");
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/jpeg"), photoFile);

        MultipartBody.Part body =
                MultipartBody.Part.createFormData("photo", photoFile.getName(), requestFile);

        MatchClient.getInstance().photosApi().uploadPhoto(metadata, body).a(callback);
    }

    /**
     * Reads the entire file into one array sized from file.length() cast to int. The length must
     * fit in an int, and the whole file is held in memory at once. An empty file gives an empty
     * array, because a zero-length read returns 0 and the loop is skipped.
     */
    private static byte[] readFileBytes(File file) throws IOException {
        byte[] bytes = new byte[(int) file.length()];

        byte[] tmp = new byte[bytes.length];
        try(FileInputStream fis = new FileInputStream(file)) {
            int bytesRead = fis.read(bytes, 0, bytes.length);
            // Keep reading until the whole file is in the buffer
            if (bytesRead < bytes.length) {
                int bytesRemaining = bytes.length - bytesRead;
                while (bytesRemaining > 0) {
                    // tmp is as large as the whole file, so it can always hold what is still
                    // missing. For a 10-byte file whose first read returned 6, this asks for 4
                    // bytes.
                    int bytesRead2 = fis.read(tmp, 0, bytesRemaining);
                    // The destination offset is the count already filled: 10 - 4 = 6, so those 4
                    // bytes land at bytes[6..9]. A shorter read just leaves bytesRemaining above
                    // zero for the next pass.
                    System.arraycopy(tmp, 0, bytes, bytes.length - bytesRemaining, bytesRead2);
                    bytesRemaining -= bytesRead2;
                }
            }
        }
        // The size in MB is bytes / 1024 / 1024 as a float, so 3,145,728 bytes logs as 3.0.
        AppLogger.logDebug("Api", "file size in bytes: "+bytes.length+", MB: "+((float)bytes.length/1024/1024));
        return bytes;
    }

    public static void reorderPhotos(ReorderUserPhotosPutRequest request, NetworkCallback<Object> networkCallback) {
        AppLogger.logDebug("Api", "reorderPhotos");
        MatchClient.getInstance().photosApi().reorderPhotos(request).a(networkCallback);
    }

    /**
     * Photos without a modified Uri are dropped, so the POST can hold fewer items than the event,
     * or none. An IOException while reading any one file aborts the whole batch before anything is
     * sent. That exception is only printed, and the request gets no event.
     */
    public static void postUserPhotosV2Event(UserPhotosV2PostRequestEvent event) {
        try {
            List<ExtendedPhotoData> extendedPhotoDataList = event.getExtendedPhotoDataList();

            List<UserPhotosV2PostRequestItem> items = new ArrayList<>();
            for (ExtendedPhotoData p : extendedPhotoDataList) {
                UserPhotosV2PostRequestItem item = buildPhotoRequestItem(p);
                if (item != null) {
                    items.add(item);
                    AppLogger.logDebug("Api", "request item added to POST for photo uploads: "+item);
                } else {
                    AppLogger.logDebug("Api", "request item NOT added to POST for photo uploads");
                }
            }

            MatchClient.getInstance().photosV2Api().postUserPhotos(items).a(new EventCallback<PhotoResultsResponse>(event) {
                // These handlers log first, then defer to EventCallback, then count the failure in
                // Answers. They use the same event names as uploadBatchPhoto, so failures from
                // both calls are counted together.
                @Override
                protected void onNetworkFailure(Throwable t) {
                    AppLogger.logDebug("Api", "POST /api/userphotos - network error");
                    super.onNetworkFailure(t);
                    Answers.getInstance().logCustom(new CustomEvent("_Event_Network_Batch_Photoupload_Failure"));
                }

                @Override
                protected void onServerError(f.r<PhotoResultsResponse> errorResponse) {
                    AppLogger.logDebug("Api", "POST /api/userphotos - server error");
                    super.onServerError(errorResponse);
                    Answers.getInstance().logCustom(new CustomEvent("_Event_Server_Batch_Photoupload_Failure_" + errorResponse.b()));
                }

                @Override
                protected void onClientError(f.r<PhotoResultsResponse> errorResponse) {
                    AppLogger.logDebug("Api", "POST /api/userphotos - client error");
                    super.onClientError(errorResponse);
                    Answers.getInstance().logCustom(new CustomEvent("_Event_Client_Batch_Photoupload_Failure_" + errorResponse.b()));
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null rather than throwing when the photo has no modified Uri, and callers must skip
     * such photos. The Uri's path is opened as a local file and read in full to compute the
     * digest.
     */
    public static UserPhotosV2PostRequestItem buildPhotoRequestItem(ExtendedPhotoData photo) throws IOException {
        Uri uri = photo.getModifiedUri();
        if (uri == null) {
            AppLogger.logVerbose("Api", "URI is null, unable to create UserPhotosV2PostRequestItem");
            return null;
        }

        String sha256Digest = ContentDigest.digest(readFileBytes(new File(uri.getPath())));

        // A missing primary flag and a missing caption default to false and "", so the item never
        // carries null for either.
        Boolean isPrimary = photo.getIsPrimary();
        if (isPrimary == null) {
            isPrimary = false;
        }
        String description = photo.getCaption();
        if (description == null) {
            description = "";
        }

        // Only PhotoSource.FACEBOOK maps to PhotoImageSource.Facebook. Every other source,
        // including a null type, is sent as Default.
        PhotoImageSource photoImageSource = PhotoImageSource.Default;
        if (photo.getType() == PhotoSource.FACEBOOK) {
            photoImageSource = PhotoImageSource.Facebook;
        }
        return new UserPhotosV2PostRequestItem(isPrimary, description, sha256Digest, "", photoImageSource);
    }

    public static void getUserPhotosV2(UserPhotosV2GetRequestItem userPhotosV2GetRequestItem, NetworkCallback<ItemListResponse2> networkCallback) {
        AppLogger.logDebug("Api", "getUserPhotosV2");
        MatchClient.getInstance().photosV2Api().getUserPhotos(
                userPhotosV2GetRequestItem.getUserIds(),
                userPhotosV2GetRequestItem.isIncludeCaptions(),
                userPhotosV2GetRequestItem.isIncludePending())
                .a(networkCallback);
    }

    public static void postUserPhotosV2(List<UserPhotosV2PostRequestItem> userPhotosV2PostRequestItem, NetworkCallback<PhotoResultsResponse> networkCallback) {
        AppLogger.logDebug("Api", "postUserPhotosV2");
        MatchClient.getInstance().photosV2Api().postUserPhotos(userPhotosV2PostRequestItem)
                .a(networkCallback);
    }

    public static void deleteUserPhotosV2(String photoId,  NetworkCallback<Object> networkCallback) {
        AppLogger.logDebug("Api", "deleteUserPhotosV2");
        MatchClient.getInstance().photosV2Api().deleteUserPhoto(photoId)
                .a(networkCallback);
    }

    public static void patchUserPhotoV2(String photoId, List<UserPhotosV2PatchOperation> userPhotoV2PatchOperations, NetworkCallback<Object> networkCallback) {
        AppLogger.logDebug("Api", "patchbUserPhotoV2");
        MatchClient.getInstance().photosV2Api().patchUserPhoto(photoId, userPhotoV2PatchOperations)
                .a(networkCallback);
    }

    public static void editProfileSurvey(EditProfileSurveyRequestEvent event) {
        MatchClient.getInstance().userApi().getEditProfileSurvey(event.getSurveyId()).a(new EventCallback<>(event));
    }

    /**
     * AbTests.isProfileCapture() selects the V2 endpoint. Both endpoints take the same site code,
     * answer and status code.
     */
    public static void submitNewOnboardingSurvey(NewOnboardingSurveyRequestEvent event){
        f.b_2 surveyApiCall;
        if(AbTests.isProfileCapture()){
            surveyApiCall = MatchClient.getInstance().surveyApi().postOnboardingSurveyV2(SiteUtils.getCurrentSiteCode(), event.getAnswerId(), event.getAnswerText(), StatusCodes.getCode());
        }
        else{
            surveyApiCall = MatchClient.getInstance().surveyApi().postOnboardingSurvey(SiteUtils.getCurrentSiteCode(), event.getAnswerId(), event.getAnswerText(), StatusCodes.getCode());
        }
        surveyApiCall.a(new EventCallback<>(event));
    }

    /**
     * Always uses postOnboardingSurvey, whatever AbTests.isProfileCapture() returns. It posts,
     * even though its name says get.
     */
    public static void getOnboardingSurvey(f.d_2<OnboardingSurveyResult> call, int questionId, String answerText){
        MatchClient.getInstance()
                   .surveyApi()
                   .postOnboardingSurvey(SiteUtils.getCurrentSiteCode(),
                           questionId,
                           answerText,
                           StatusCodes.getCode())
                   .a(call);

    }

    public static void getEditProfileSurvey(f.d_2<EditProfileSectionsResponse> call, String surveyId){
        MatchClient.getInstance()
                .editProfileApi()
                .getEditProfileSections(surveyId,
                        SiteUtils.getCurrentSiteCode())
                .a(call);
    }

    public static void submitSeekHeight(NewOnboardingSeekHeightRequestEvent event){
        MatchClient.getInstance()
                .surveyApi()
                .postSeekHeight(
                        SiteUtils.getCurrentSiteCode(), event.getHeight(), event.getWeight()
                )
                .a(new EventCallback<>(event));
    }

    /**
     * The viewed user id is set only when the tracking event is non-empty; otherwise it stays
     * unset on the request.
     */
    public static void trackPageCode(PageCodeEventTrackingRequestEvent event) {
        ProfileViewRequest request = new ProfileViewRequest();
        request.setPath(event.getPageCode());
        if (!TextUtils.isEmpty(event.getTrackingEvent())) {
            request.setUserIdViewed(event.getTrackingEvent());
        }

        f.b_2 call = MatchClient.getInstance().pageCodeApi().postPageCode(
                request,
                UserAgentHelper.getUserAgent(MatchClient.getInstance().getActiveToken())
        );
        call.a(new EventCallback<>(event));
    }

    public static void trackSearchImpressions(TrackSearchImpressionsRequestEvent event) {
        SearchImpressionRequest request = new SearchImpressionRequest();
        request.setSearchTypeId(event.getSessionId());
        request.setCallId(event.getSearchPage());
        request.setImpressions(event.getImpressions());

        f.b_2 call = MatchClient.getInstance().searchImpressionApi().trackImpressions(
                request
        );
        call.a(new EventCallback<>(event));
    }

    public static void postUserActivity(TrackUserActivityPostRequestEvent event) {
        f.b_2 call = MatchClient.getInstance().activityApi().postUserActivity(
                event.getSearchPage(),
                event.getSessionId(),
                event.getImpressions(),
                event.getUserId(),
                UserAgentHelper.getUserAgent(MatchClient.getInstance().getActiveToken())
        );
        call.a(new EventCallback<>(event));
    }

    public static void putUserActivity(TrackUserActivityPutRequestEvent event) {
        f.b_2 call = MatchClient.getInstance().activityApi().putUserActivity(
                event.getSearchPage(),
                event.getSessionId(),
                event.getImpressions(),
                event.getUserId(),
                event.getMaxResults(), event.getLimit(),
                UserAgentHelper.getUserAgent(MatchClient.getInstance().getActiveToken())
        );
        call.a(new EventCallback<>(event));
    }

    /**
     * The timestamp is taken when this method runs, not when the event was created.
     */
    public static void getInterstitial(InterstitialRequestEvent event) {
        InterstitialEvent interstitialEvent = new InterstitialEvent(
                event.getAdUnit(),
                DateFormatter.currentTimestamp(),
                event.getActionCode()
        );
        f.b_2 call = MatchClient.getInstance().interstitialApi().postInterstitial(
                interstitialEvent
        );
        call.a(new EventCallback<>(event));
    }

    public static void getUserSettings(UserSettingsRequestEvent event) {
        UserService userService = MatchClient.getInstance().userService();
        userService.getUserSettings().a(new EventCallback<>(event));
    }

    public static void getProfileProPurchasesStatus(ProfileProPurchasesStatusRequestEvent event) {
        UserService userService = MatchClient.getInstance().userService();
        userService.getProfilePropurchaseStatus().a(new EventCallback<>(event));
    }

    public static void updateProfileVisibility(ProfileVisibilityRequestEvent event) {
        List<ProfileVisibilityPatch> patches = new ArrayList<>();
        patches.add(new ProfileVisibilityPatch(event.getVisibility()));

        UserService userService = MatchClient.getInstance().userService();
        userService.patchProfileVisibility(patches).a(new EventCallback<>(event));
    }

    public static void editSelfEssays(EditSelfEssaysRequestEvent event) {
        AttributeText attribute = new AttributeText(event.getEssayId(), event.getEssayText());

        UserService userService = MatchClient.getInstance().userService();
        userService.postAttributeText(attribute).a(new EventCallback<>(event));
    }

    public static void replaceSelfEssays(ReplaceSelfEssaysRequestEvent event) {
        int offset = event.getOffset();
        AttributeText attribute = new AttributeText(event.getLength(), event.getText());

        UserService userService = MatchClient.getInstance().userService();
        userService.replaceSelfEssay(offset, attribute).a(new EventCallback<>(event));
    }

    public static void postSelfAttributes(PostSelfAttributesRequestEvent event) {
        AttributeAnswers answers = new AttributeAnswers(event.getAttributeId(),
                event.getValues());

        UserService userService = MatchClient.getInstance().userService();
        userService.postSelfAttributes(answers).a(new EventCallback<>(event));
    }

    public static void postSelfAttributes(NetworkCallback<BaseResponse> networkCallback, AttributeAnswers answers){
        UserService userService = MatchClient.getInstance().userService();
        userService.postSelfAttributes(answers).a(networkCallback);
    }

    public static void postSeekAttributes(NetworkCallback<BaseResponse> networkCallback, WeightedAttributeAnswers answers){
        UserService userService = MatchClient.getInstance().userService();
        userService.postSeekAttributes(answers).a(networkCallback);
    }

    /**
     * The event's position is sent as the weight of the answers.
     */
    public static void postSeekAttributes(PostSeekAttributesRequestEvent event) {
        WeightedAttributeAnswers answers = new WeightedAttributeAnswers(
                event.getAttributeId(), event.getValues()
        );
        answers.setWeight(event.getPosition());

        UserService userService = MatchClient.getInstance().userService();
        userService.postSeekAttributes(answers).a(new EventCallback<>(event));
    }

    public static void postEducation(f.d_2<BaseResponse> call, int values, int attributeId) {
        EducationInfo educationInfo = new EducationInfo(values, attributeId);
        MatchClient.getInstance().userService().postEducation(educationInfo).a(call);
    }

    public static void deleteAttribute(f.d_2<BaseResponse> call, int attributeId){
        MatchClient.getInstance().userService().deleteAttribute(attributeId).a(call);
    }

    public static void patchProfileEntry(NetworkCallback<BaseResponse> networkCallback, String op, String path, String value){
        PatchEntryList patchEntryList = new PatchEntryList();
        patchEntryList.add(new PatchEntry(path, value));
        MatchClient.getInstance().userService().patchProfile(op, patchEntryList.getEntries()).a(networkCallback);
    }

    /**
     * An empty answer list still sends the patch, with no entries.
     */
    public static void patchOnboardingAnswers(NetworkCallback<BaseResponse> networkCallback, String op, List<OnboardingProfileRequestEvent.OnboardingAnswer> answers) {
        UserService userService = MatchClient.getInstance().userService();

        PatchEntryList entries = new PatchEntryList();
        for (OnboardingProfileRequestEvent.OnboardingAnswer answer : answers) {
            entries.add(new PatchEntry(answer.getQuestion(), answer.getAnswer()));
        }
        MatchClient.getInstance().userService().patchProfile(op, entries.getEntries()).a(networkCallback);
    }

    public static void getSelfAttributes(SelfAttributesRequestEvent event) {

        UserService userService = MatchClient.getInstance().userService();
        userService.getSelfAttributes(event.getAttributeId(), event.getValues())
                .a(new EventCallback<>(event));
    }

    public static void redeemProfileProLite(RedeemProfileProLiteRequestEvent event) {
        UserService userService = MatchClient.getInstance().userService();
        userService.redeemProfileProLite().a(new EventCallback<>(event));
    }

    public static void getProfileProLiteRedemptions(ProfileProLiteRedemptionsRequestEvent event) {
        UserService userService = MatchClient.getInstance().userService();
        userService.getProfileProLiteRedemptions(event.getCount()).a(new EventCallback<>(event));
    }

    public static void blockFromContact(BlockFromContactRequestEvent event) {
        UserService userService = MatchClient.getInstance().userService();
        userService.blockFromContact(event.getContactId(), "g3")
                .a(new EventCallback<>(event));
    }

    public static void unblockFromContact(UnblockFromContactRequestEvent event) {
        UserService userService = MatchClient.getInstance().userService();
        userService.unblockFromContact(event.getContactId())
                .a(new EventCallback<>(event));
    }

    /**
     * The last flag is true when the complaint text is null or empty, since TextUtils.isEmpty
     * treats both the same way.
     */
    public static void reportUser(ReportRequestEvent event) {
        ComplaintRequest complaint = new ComplaintRequest(
            event.getUserId(),
            event.getReasonId(),
            event.getComplaintText(),
            TextUtils.isEmpty(event.getComplaintText())
        );
        MatchClient.getInstance().complaintApi().reportUser(complaint).a(new EventCallback<>(event));
    }

    public static void getMoreLikeThis(MoreLikeThisRequestEvent event) {
        MatchClient.getInstance().searchApi().getMoreLikeThis(event.getUserId(), true, 20).a(new EventCallback<>(event));
    }

    public static void search(SearchRequestEvent event) {
        f.b_2 call = MatchClient.getInstance().searchApi().search(event.getPageIndex(), event.getParams());
        call.a(new EventCallback<>(event));
    }

    public static void removeFromSearch(RemoveFromSearchRequestEvent event) {
        MatchClient.getInstance().searchApi().removeFromSearch(event.getUserId(), "g3").a(new EventCallback<>(event));
    }

    public static void restoreToSearch(RestoreToSearchRequestEvent event) {
        MatchClient.getInstance().searchApi().restoreToSearch(event.getUserId()).a(new EventCallback<>(event));
    }

    /**
     * Everything, including building the call, sits inside one catch-all. Any exception is only
     * printed, and the request then gets no event.
     */
    public static void newSession(SessionRequestEvent event) {
        try {
            String android_id = Settings.Secure.getString(MatchApplication.getInstance().getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            String androidReleaseName = Build.VERSION.RELEASE;
            String appVersion = DeviceInfo.getAppVersionName(MatchApplication.getInstance());
            // IdLookup.getTrackingId is what goes out as the advertising id here. Registration
            // sends IdLookup.getDefaultId under that name.
            String advertisingId = IdLookup.getTrackingId(MatchApplication.getInstance());
            String bannerId = IdLookup.getBannerId(MatchApplication.getInstance());

            AppLogger.logError("Api", "NewSession::request " + event);
            // This check guards only the logging. A null event still reaches getAuthToken below,
            // and the resulting NullPointerException ends up in the catch block.
            if(event != null){
                // The auth token and the password are logged only as "null" or "<redacted>"; their
                // values never reach the log.
                AppLogger.logError("Api", "NewSession::request.getAuthToken " + (event.getAuthToken() == null ? "null" : "<redacted>"));
                AppLogger.logError("Api", "NewSession::request.getEmail " + event.getEmail());
                AppLogger.logError("Api", "NewSession::request.getPassword " + (event.getPassword() == null ? "null" : "<redacted>"));
                AppLogger.logError("Api", "NewSession::request.needsAuth " + event.needsAuth());
                AppLogger.logError("Api", "NewSession::request.isAutoLogin " + event.isAutoLogin());

                AppLogger.logError("Api", "NewSession::request.getInstance() " + MatchClient.getInstance());
                AppLogger.logError("Api", "NewSession::request.().getSessionApi() " + MatchClient.getInstance().sessionApi());

            }

            f.b_2 apiCall = MatchClient.getInstance().sessionApi().newSession(
                event.getAuthToken(), android_id, androidReleaseName, appVersion,
                advertisingId, bannerId
            );

            apiCall.a(new EventCallback<>(event));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns {latitude, longitude}. A stored MatchLocation wins, and LocationWithoutZipCode is
     * the fallback. With neither, {0, 0} is returned, which cannot be told apart from a real
     * position at 0, 0. The coordinates are copied into the array before realm.close(), so nothing
     * read from the Realm is used after it is closed. The default Realm is opened on the calling
     * thread.
     */
    private static double[] getLastKnownLatLng() {
        double[] latLng = { 0d, 0d };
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

    /**
     * SearchFilterCache.getSearchFilter() must return a filter, because there is no null check.
     * Without any stored location the spotlight call gets latitude and longitude 0.
     */
    public static void getSpotlight(SpotlightRequestEvent event) {
        UserPreferences userPreferences = SearchFilterCache.getSearchFilter();

        int maxDistance = userPreferences.getWeight();
        int maxIncome = userPreferences.getIncome();
        int sexualOrientationCode = ResponseFormatter.genderMatchCode(
                userPreferences.getHeadline(), userPreferences.getAboutMe()
        );
        double[] latLng = getLastKnownLatLng();
        double latitude = latLng[0];
        double longitude = latLng[1];

        f.b_2 spotlightApiCall = MatchClient.getInstance().spotlightApi().getSpotlight(
                event.getSpotlightType(), latitude, longitude, sexualOrientationCode,
                maxIncome, maxDistance
        );

        spotlightApiCall.a(new EventCallback<>(event));
    }

    public static void updateTextAlerts(TextAlertsRequestEvent event) {
        // Each alert flag goes out as 1 for on and 0 for off.
        int emailAlerts = event.isEmailAlerts() ? 1 : 0;
        int textAlerts = event.isSmsAlerts() ? 1 : 0;
        String phoneNumber = event.getPhoneNumber();

        f.b_2 call = MatchClient.getInstance().textAlertsApi().updateTextAlerts(
            emailAlerts, textAlerts, phoneNumber
        );
        call.a(new EventCallback<>(event));
    }

    public static void getTopSpotStatus(TopSpotStatusRequestEvent event) {
        MatchClient.getInstance().topSpotApi().getTopSpotStatus().a(
            new EventCallback<>(event)
        );
    }

    public static void getTopSpotStatus(f.d_2<ActivationCredits> call){
        MatchClient.getInstance().topSpotApi().getTopSpotStatus().a(call);
    }

    /**
     * The site code goes out as its decimal string, and the callback overload below builds it the
     * same way.
     */
    public static void startTopSpot(TopSpotStartRequestEvent event) {
        MatchClient.getInstance().topSpotApi().startTopSpot("" + SiteUtils.getCurrentSiteCode()).a(
            new EventCallback<>(event)
        );
    }

    public static void startTopSpot(f.d_2<ActivationCredits> call){
        MatchClient.getInstance().topSpotApi().startTopSpot("" + SiteUtils.getCurrentSiteCode()).a(call);
    }

    /**
     * A date-specific lookup happens only when the event has a date and does not force a refresh.
     * A forced refresh ignores any date.
     */
    public static void trackTopSpotImpression(TopSpotImpressionRequestEvent event) {
        f.b_2 call;
        if (!event.isForceRefresh() && event.getDate() != null) {
            call = MatchClient.getInstance().topSpotApi().getTopSpotImpressions(event.getDate());
        } else {
            call = MatchClient.getInstance().topSpotApi().getTopSpotImpressions();
        }
        call.a(new EventCallback<>(event));
    }

    /**
     * A null impressions key requests the list without a key.
     */
    public static void getTopSpotImpressions(TopSpotImpressionsRequestEvent event) {
        f.b_2 call;
        if(event.getImpressionsKey() == null){
            call = MatchClient.getInstance().topSpotApi().getTopSpotImpressionsList();
        } else{
            call = MatchClient.getInstance().topSpotApi().getTopSpotImpressionsList(event.getImpressionsKey());
        }
        call.a(new EventCallback<>(event));
    }

    public static void updateTopSpotSubscription(TopSpotSubscriptionRequestEvent event) {

        MatchClient.getInstance().topSpotApi().updateTopSpotSubscription(
            event.durationDays, event.renewalDays, event.renewalDays
        ).a(new EventCallback<>(event));
    }

    public static void markSubscriptionBenefitsViewed(MarkSubscriptionBenefitsAsViewedRequestEvent event) {
        MatchClient.getInstance().subscriptionBenefitsApi().markViewed().a(
                new EventCallback<>(event));
    }

    public static void getSubscriptionBenefits(f.d_2<BenefitGrantsResponse> call) {
        AppLogger.logInfo("SubscriptionBenefits", "Api::getSubscriptionBenefits");
        MatchClient.getInstance().subscriptionBenefitsApi().getBenefits().a(call);
    }

    public static void getSubscriptionSummary(SubscriptionSummaryRequestEvent event) {
        MatchClient.getInstance().subscriptionBenefitsApi().getSummary().a(
                new EventCallback<>(event));
    }

    public static void getSubscriptionCounts(SubscriptionCountsRequestEvent event) {
        MatchClient.getInstance().subscriptionBenefitsApi().getCounts(FeatureTypes.PREMIUM_FEATURES).a(
                new EventCallback<>(event));
    }

    public static void getViewedMe(ViewedMeRequestEvent event) {
        MatchClient.getInstance().viewedMeApi().getViewedMe(
            event.getCount(), 50, ConnectionListApi.connectionTypes,
            String.valueOf(SiteUtils.getCurrentSiteCode())
        ).a(new EventCallback<>(event));
    }

    public static void deleteViewedMe(DeleteViewedMeRequestEvent event) {
        MatchClient.getInstance().viewedMeApi().deleteViewedMe(event.getViewerId()).a(
            new EventCallback<>(event)
        );
    }

    public static void getWowProfiles(WowProfilesRequestEvent event) {
        MatchClient.getInstance().wowApi().getWowProfiles(
            0, event.getAddedNames(), event.getRemovedNames()
        ).a(new EventCallback<>(event));
    }

    /**
     * Added names become interested matches, and removed names become uninterested ones.
     */
    public static void updateWow(WowUpdateRequestEvent event) {
        MatchPreferences wowPreferences = new MatchPreferences();
        wowPreferences.setInterestedMatches(event.getAddedNames());
        wowPreferences.setUninterestedMatches(event.getRemovedNames());
        MatchClient.getInstance().wowApi().updateWow(wowPreferences).a(
            new EventCallback<>(event)
        );
    }

    public static void postReceipt(ReceiptRequestEvent event) {
        MatchClient.getInstance().receiptApi().postReceipt(CurrentUserHelper.getUserCreatedTime()).a(
            new EventCallback<>(event)
        );
    }

    public static void getSubscriptionDiscount(SubscriptionDiscountRequestEvent event) {
        MatchClient.getInstance().receiptApi().getSubscriptionDiscount(
            SiteUtils.getCurrentSiteCode()).a(new EventCallback<>(event)
        );
    }

    public static void getReplyForFree(GetReplyForFreeRequestEvent event) {
        MatchClient.getInstance().receiptApi().getReplyForFree().a(
            new EventCallback<>(event)
        );
    }

    public static void passDailyMatch(DailyMatchesPassRequestEvent event) {
        FeatureOriginRequest featureOriginRequest = new FeatureOriginRequest(event.getTargetId(), event.getPassType());
        MatchClient.getInstance().dailyMatchApi().passDailyMatch(featureOriginRequest).a(new EventCallback<>(event));
    }

    public static void likeDailyMatch(DailyMatchesLikeRequestEvent event) {
        FeatureOriginRequest featureOriginRequest = new FeatureOriginRequest(event.getTargetId(), event.getLikeType());
        MatchClient.getInstance().dailyMatchApi().likeDailyMatch(featureOriginRequest).a(new EventCallback<>(event));
    }

    /**
     * Sends a TrackedFeatureRequest with an empty message, whereas passDailyMatch sends a
     * FeatureOriginRequest.
     */
    public static void passDailyMatchOther(DailyMatchesPassOtherRequestEvent event) {
        TrackedFeatureRequest match = new TrackedFeatureRequest(event.getTargetId(), event.getPassType(), "");
        MatchClient.getInstance().dailyMatchApi().passDailyMatchOther(match).a(new EventCallback<>(event));
    }

    /**
     * Goes through the same likeUser call as likeUser(LikeUserRequestEvent), with an empty
     * message.
     */
    public static void likeDailyMatchOther(DailyMatchesLikeOtherRequestEvent event) {
        TrackedFeatureRequest match = new TrackedFeatureRequest(event.getTargetId(), event.getLikeType(), "");
        MatchClient.getInstance().dailyMatchApi().likeUser(likeSourceType, match).a(new EventCallback<>(event));
    }

    public static void getUpsell(UpsellRequestEvent event) {
        MatchClient.getInstance().upsellApi().getUpsell().a(new EventCallback<>(event));
    }

    public static void applyRenewalUpsell(ApplyRenewalUpsellRequestEvent event) {
        MatchClient.getInstance().upsellApi().applyRenewalUpsell(1).a(
            new EventCallback<>(event)
        );
    }

    public static void getProductRates(ProductRatesRequestEvent event) {
        MatchClient.getInstance().productRatesApi()
            .getProductRates(event.getProductId(), event.getRateCount())
            .a(new EventCallback<>(event));
    }

    public static void getAgeVerification(AgeVerificationRequestEvent event) {
        MatchClient.getInstance().ageVerificationApi().getAgeVerification().a(new EventCallback<>(event));
    }

    /**
     * The session token is read once, so the authorization header and the user agent are built
     * from the same value. The username and password go into both the request parameters and
     * SecondaryAuth.
     */
    public static void login(LoginRequestEvent event) {
        String token = MatchClient.getInstance().getSessionToken();
        f.b_2 apiCall = MatchClient.getInstance().accountApi().login(
                event.isRememberMe(),
                DeviceInfo.buildRequestParams(MatchApplication.getInstance(), event.getPassword(), event.getUsername(), event.getDeviceId()),
                SecondaryAuth.buildAuthorization(event.getPassword(), event.getUsername(), token),
                UserAgentHelper.getUserAgent(token)
        );
        apiCall.a(new EventCallback<>(event));
    }

    public static void getUser(UserRequestEvent event) {
        f.b_2 apiCall = MatchClient.getInstance().accountApi().getUser();
        apiCall.a(new EventCallback<>(event));
    }

    public static void retrieveEmail(RetrieveEmailRequestEvent event) {
        MatchClient.getInstance().accountApi().retrieveEmail(
            event.getMemberId(), event.getEmail(),
            event.getFirstName(), event.getPhone(), event.getLastName()
        ).a(
            new EventCallback<>(event)
        );
    }

    public static void retrievePassword(RetrievePasswordRequestEvent event) {
        MatchClient.getInstance().accountApi().retrievePassword(
            event.getMemberId(),
            event.getEmail()
        ).a(new EventCallback<>(event));
    }

    /**
     * The location must be non-null. Coordinates go out as Double.toString text: 40.7128 becomes
     * "40.7128", but a value under 0.001 in magnitude, such as 0.0005, becomes "5.0E-4".
     */
    public static void updateLocation(LocationRequestEvent event) {
        Location location = event.getLocation();
        String latitude = String.valueOf(location.getLatitude());
        String longitude = String.valueOf(location.getLongitude());

        MatchClient.getInstance().locationApi().updateLocation(latitude, longitude).a(new EventCallback<>(event));
    }

    public static void getAbTests(AbTestRequestEvent event) {
        MatchClient.getInstance().abTestApi().getAbTests().a(new EventCallback<>(event));
    }

    /**
     * A null or empty user id falls back to the profile id.
     */
    public static void getProfile(ProfileRequestEvent event) {
        f.b_2 apiCall;
        if (!TextUtils.isEmpty(event.getUserId())) {
            apiCall = MatchClient.getInstance().userService().getProfile(event.getUserId());
        } else {
            apiCall = MatchClient.getInstance().userService().getProfile(event.getProfileId());
        }
        apiCall.a(new EventCallback<>(event));
    }

    /**
     * The unit system sent is the MeasurementUnits enum ordinal, so reordering its constants
     * changes the number. It fills both unit parameters. With a user id, the viewer profile id is
     * sent as "". Otherwise the call goes by profile type.
     */
    public static void getProfileG4(ProfileG4RequestEvent event) {
        MeasurementUnits measurementUnits = MeasurementUnits.getUnitSystem(MatchApplication.getInstance());
        int unitSystem = measurementUnits.ordinal();
        boolean isLoveSearch = AbTests.isLikesTest();

        f.b_2 apiCall;
        if (!TextUtils.isEmpty(event.getUserId())) {
            apiCall = MatchClient.getInstance().userService().getProfileG4(event.getUserId(), unitSystem, unitSystem,"", isLoveSearch);
        } else {
            apiCall = MatchClient.getInstance().userService().getProfileG4(event.getProfileType(), unitSystem, unitSystem, isLoveSearch);
        }
        apiCall.a(new EventCallback<>(event));
    }

    /**
     * Same request as getProfileG4 by user id, but with the caller's viewerProfileId in place of
     * "".
     */
    public static void getProfileWithCallback(f.d_2<UserProfileResponse> call, String userId, String viewerProfileId) {
        MeasurementUnits measurementUnits = MeasurementUnits.getUnitSystem(MatchApplication.getInstance());
        int unitSystem = measurementUnits.ordinal();
        boolean isLoveSearch = AbTests.isLikesTest();

        MatchClient.getInstance().userService().getProfileG4(userId, unitSystem, unitSystem, viewerProfileId, isLoveSearch).a(call);
    }

    public static void getProfileSubmitted(ProfileSubmittedRequestEvent event) {
        f.b_2 apiCall = MatchClient.getInstance().userService().postProfileSubmit();
        apiCall.a(new EventCallback<>(event));
    }

    public static void getShortcutData(ShortcutDataRequestEvent event) {
        UserService userService = MatchClient.getInstance().userService();
        userService.getShortcutData(event.getShortcutType()).a(new EventCallback<>(event));
    }

    public static void trackApplicationEvent(ApplicationEventTrackingRequestEvent event) {
        AnalyticsEvent trackingData = event.getTrackingData();
        f.b_2 apiCall = MatchClient.getInstance().trackingApi().trackEvent(trackingData,
                UserAgentHelper.getUserAgent(MatchClient.getInstance().getActiveToken()));
        apiCall.a(new EventCallback<>(event));
    }

    public static void trackApplicationVisit(AdvertiserEvent advertisingEvent, ApplicationVisitTrackingRequestEvent event) {
        f.b_2 apiCall = MatchClient.getInstance().advertiserApi().trackVisit(advertisingEvent);
        apiCall.a(new EventCallback<>(event));
    }

    /**
     * Sent and received interests use the same endpoint. They differ only in the second argument,
     * which is 2 here and 1 in deleteInterestReceived.
     */
    public static void deleteInterestSent(DeleteInterestSentRequestEvent event) {
        f.b_2 apiCall = MatchClient.getInstance().connectionsApi().deleteInterest(event.getInterestId(), 2);
        apiCall.a(new EventCallback<>(event));
    }

    public static void deleteInterestReceived(DeleteInterestReceivedRequestEvent event) {
        f.b_2 apiCall = MatchClient.getInstance().connectionsApi().deleteInterest(event.getInterestId(), 1);
        apiCall.a(new EventCallback<>(event));
    }

    /**
     * Only a badge count of exactly 2 takes updateNotification. Any other value, 0 included, takes
     * replaceNotification with the same arguments.
     */
    public static void updateNotification(NotificationRequestEvent event) {
        if (event.getBadgeCount() == 2) {
            MatchClient.getInstance().notificationsApi().updateNotification(
                    event.getMask(),
                    event.getPageSize(),
                    event.getTypes(),
                    String.valueOf(SiteUtils.getCurrentSiteCode())
            ).a(new EventCallback<>(event));
        } else {
            MatchClient.getInstance().notificationsApi().replaceNotification(
                    event.getMask(),
                    event.getPageSize(),
                    event.getTypes(),
                    String.valueOf(SiteUtils.getCurrentSiteCode())
            ).a(new EventCallback<>(event));
        }
    }

    public static void trackDevice(DeviceTrackingRequestEvent event) {
        f.b_2 apiCall = MatchClient.getInstance().deviceApi().trackDevice(event.getDeviceInfo());
        apiCall.a(new EventCallback<>(event));
    }

    public static void getPhotos(PhotosRequestEvent event) {
        f.b_2 apiCall = MatchClient.getInstance().photosApi()
                .getPhotos(event.getUserId());
        apiCall.a(new EventCallback<>(event));
    }

    /**
     * Sends a single patch setting primary to true, and the photo is picked by its id.
     */
    public static void setPrimaryPhoto(SetPrimaryPhotoRequestEvent event) {
        List<PrimaryPatch> primaryPatches = new ArrayList<>();
        primaryPatches.add(new PrimaryPatch(true));
        f.b_2 apiCall = MatchClient.getInstance().photosApi()
                .setPrimaryPhoto(event.getPhotoId(), primaryPatches);
        apiCall.a(new EventCallback<>(event));
    }

    public static void deletePhoto(DeletePhotoRequestEvent event) {
        f.b_2 apiCall = MatchClient.getInstance().photosApi()
                .deletePhoto(event.getPhotoId());
        apiCall.a(new EventCallback<>(event));
    }

    public static void likeUser(LikeUserRequestEvent event) {
        TrackedFeatureRequest match = new TrackedFeatureRequest(
            event.getUserId(),
            event.getLikeSource().getCode(),
            event.getMessage()
        );
        MatchClient.getInstance().dailyMatchApi().likeUser(likeSourceType, match).a(
            new EventCallback<>(event)
        );
    }

    public static void passUser(LikeUserRequestEvent event) {
        TrackedFeatureRequest match = new TrackedFeatureRequest(
            event.getUserId(),
            event.getLikeSource().getCode(),
            event.getMessage()
        );
        MatchClient.getInstance().dailyMatchApi().passUser(match).a(
            new EventCallback<>(event)
        );
    }

    public static void commentOnPhoto(CommentOnPhotoRequestEvent event) {
        boolean isLoveSearch = AbTests.isLikesTest();
        f.b_2 apiCall = MatchClient.getInstance().photosApi().commentOnPhoto(
            event.getPhotoId(), event.getUserId(), event.getCaption(),
            event.getPhotoIndex(), 2, isLoveSearch
        );
        apiCall.a(new EventCallback<>(event));
    }

    public static void addOrEditPhotoCaption(AddOrEditPhotoCaptionRequestEvent event) {
        f.b_2 apiCall = MatchClient.getInstance().photosApi().addOrEditCaption(
                event.getPhotoId(), event.getPhotoIndex(), event.getCaption()
        );
        apiCall.a(new EventCallback<>(event));
    }

    public static void deletePhotoCaption(DeletePhotoCaptionRequestEvent event) {
        List<CaptionPatch> captionPatches = new ArrayList<>();
        captionPatches.add(new CaptionPatch());
        f.b_2 apiCall = MatchClient.getInstance().photosApi().deletePhotoCaption(event.getPhotoId(), captionPatches);
        apiCall.a(new EventCallback<>(event));
    }

    public static void getIceBreakers(IceBreakersRequestEvent event) {
        f.b_2 apiCall = MatchClient.getInstance().iceBreakersApi().getIceBreakers(false);
        apiCall.a(new EventCallback<>(event));
    }

    /**
     * The query string has the form c=<version>/t=<token>, so version "5.1" and token "abc" give
     * "c=5.1/t=abc". A null token is written by String.format as "t=null".
     */
    public static void getNotificationMask(NotificationMaskRequestEvent event) {
        String appVersion = String.format("c=%s/t=%s", DeviceInfo.getVersionName(MatchApplication.getInstance()),
                AppPreferences.getGcmToken());
        AppLogger.logDebug("Api", "NotificationMaskRequestEvent: " + appVersion);
        f.b_2 apiCall = MatchClient.getInstance().notificationMaskApi().getNotificationMask(appVersion);
        apiCall.a(new EventCallback<>(event));
    }

    public static void postNotificationMask(PostNotificationMaskRequestEvent event) {
        String appVersion = DeviceInfo.getVersionName(MatchApplication.getInstance());
        String gcmToken = AppPreferences.getGcmToken();
        String mask = event.getMask();
        AppLogger.logDebug("Api", "PostNotificationMaskRequestEvent: " + mask);
        f.b_2 apiCall = MatchClient.getInstance().notificationMaskApi().postNotificationMask(appVersion,
                gcmToken, mask, 1);
        apiCall.a(new EventCallback<>(event));
    }

    public static void getNotificationTypes(NotificationTypesRequestEvent event) {
        String appVersion = DeviceInfo.getVersionName(MatchApplication.getInstance());
        f.b_2 apiCall = MatchClient.getInstance().notificationMaskApi().getNotificationTypes(appVersion);
        apiCall.a(new EventCallback<>(event));
    }

    public static void setGcmToken(SetGcmTokenRequestEvent event) {
        String gcmToken = event.getGcmToken();
        f.b_2 apiCall = MatchClient.getInstance().notificationMaskApi().setGcmToken(gcmToken);
        apiCall.a(new EventCallback<>(event));
    }

    /**
     * When AbTests.shouldShowPremiumPrompt() is false, nothing is sent and the request gets no
     * event.
     */
    public static void getMissedConnections(MissedConnectionRequestEvent event) {
        if (AbTests.shouldShowPremiumPrompt()) {
            f.b_2 apiCall = MatchClient.getInstance().missedConnectionApi().getMissedConnections(
                event.getCallId(), event.getSettings()
            );
            apiCall.a(new EventCallback<>(event));
        }
    }

    public static void getPromo(GetPromoRequestEvent event) {
        f.b_2 apiCall = MatchClient.getInstance().productRatesApi().getPromo(SiteUtils.getCurrentSiteCode());
        apiCall.a(new EventCallback<>(event));
    }

    public static void getSubscriptionStatus(SubscriptionStatusRequestEvent event) {
        f.b_2 apiCall = MatchClient.getInstance().receiptApi().getSubscriptionStatus();
        apiCall.a(new EventCallback<>(event));
    }

    public static void getMissedConnectionSettings(MissedConnectionSettingsRequestEvent event) {
        f.b_2 apiCall = MatchClient.getInstance().missedConnectionApi().getSettings();
        apiCall.a(new EventCallback<>(event));
    }

    public static void updateMissedConnectionSettings(UpdateMissedConnectionSettingsRequestEvent event) {
        f.b_2 apiCall = MatchClient.getInstance().missedConnectionApi().updateSettings(event.getSettings());
        apiCall.a(new EventCallback<>(event));
    }

    public static void getInteractionsCount(InteractionsCountRequestEvent event) {
        f.b_2 apiCall = MatchClient.getInstance().interactionsApi().getInteractionsCount(2);
        apiCall.a(new EventCallback<>(event));
    }

    /**
     * Both interaction types go under the single key "type", the same shape markInteractionsViewed
     * builds from the event's ids.
     */
    public static void markMatchTalkInteractionsViewed(InteractionsMarkMatchTalkAsViewedRequestEvent event) {
        HashMap<String, Integer[]> query = new HashMap<>(1);
        query.put("type", new Integer[]{7, 11});
        f.b_2 apiCall = MatchClient.getInstance().interactionsApi().markViewed(query);
        apiCall.a(new EventCallback<>(event));
    }

    /**
     * The id list becomes an Integer[]. An empty list still sends the call, with an empty array.
     */
    public static void markInteractionsViewed(InteractionsMarkAsViewedRequestEvent event) {
        HashMap<String, Integer[]> query = new HashMap<>();
        query.put("type", event.getInteractionIds().toArray(new Integer[event.getInteractionIds().size()]));
        f.b_2 apiCall = MatchClient.getInstance().interactionsApi().markViewedByType(query);
        apiCall.a(new EventCallback<>(event));
    }

    public static void markConnectionsViewed(ConnectionsMarkAsViewedRequestEvent event) {
        HashMap<String, Integer[]> query = new HashMap<>();
        query.put("type", event.getIds().toArray(new Integer[event.getIds().size()]));
        f.b_2 apiCall = MatchClient.getInstance().connectionsApi().markViewed(query);
        apiCall.a(new EventCallback<>(event));
    }

    public static void getMessageThread(MessageThreadRequestEvent event) {
        f.b_2 apiCall = MatchClient.getInstance().messagingApi().getMessageThread(
            event.getConversationId(), event.getPage(), 20
        );
        apiCall.a(new EventCallback<>(event));
    }

    public static void postMessage(MessagePostRequestEvent event) {
        f.b_2 apiCall = MatchClient.getInstance().messagingApi().postMessage(
                event.getConversationId(), event.getText(),
                event.getRecipientId(), AbTests.isLikesTest()
        );
        apiCall.a(new EventCallback<>(event));
    }

    public static void markAsRead(MarkAsReadRequestEvent event) {
        f.b_2 apiCall = MatchClient.getInstance().messagingApi().markAsRead(
                event.getConversationId(), String.valueOf(event.getTimestamp())
        );
        apiCall.a(new EventCallback<>(event));
    }

    public static void deleteConversation(DeleteConversationRequestEvent event) {
        f.b_2 apiCall = MatchClient.getInstance().messagingApi().deleteConversation(event.getConversationId());
        apiCall.a(new EventCallback<>(event));
    }

    /**
     * This is the only call here wrapped in EventBusCallback rather than EventCallback, so its
     * outcomes follow that class's handling.
     */
    public static void verifyPhone(PhoneVerificationRequestEvent event) {
        PhoneNumberRequest request = new PhoneNumberRequest(
            event.getPhoneNumber(), event.getCodeType()
        );
        f.b_2 apiCall = MatchClient.getInstance().matchTalkApi().verifyPhone(request);
        apiCall.a(new EventBusCallback<>(event));
    }

    public static void verifyToken(VerifyTokenRequestEvent event) {
        PhoneToken request = new PhoneToken(
            event.getPhoneNumber(), event.getCodeType()
        );
        f.b_2 apiCall = MatchClient.getInstance().matchTalkApi().verifyToken(request);
        apiCall.a(new EventCallback<>(event));
    }

    public static void getUserPhoneStatus(UserPhoneStatusRequestEvent event) {
        f.b_2 apiCall = MatchClient.getInstance().matchTalkApi().getUserPhoneStatus();
        apiCall.a(new EventCallback<>(event));
    }

    public static void getMatchTalkContacts(MatchTalkContactsRequestEvent event) {
        f.b_2 apiCall = MatchClient.getInstance().matchTalkApi().getContacts(
                event.getPage(), event.getPageSize(), event.getOffset(), event.getLimit(),
                event.getMaxResults()
        );
        apiCall.a(new EventCallback<>(event));
    }

    public static void getMatchTalkPending(MatchTalkPendingRequestEvent event) {
        f.b_2 apiCall = MatchClient.getInstance().matchTalkApi().getPending(event.getPage(),
                event.getPageSize(), event.getOffset(), event.getLimit());
        apiCall.a(new EventCallback<>(event));
    }

    public static void requestMatchTalkInvite(RequestMatchTalkInviteRequestEvent event) {
        f.b_2 apiCall = MatchClient.getInstance().matchTalkApi().requestInvite(event.getUserId());
        apiCall.a(new EventCallback<>(event));
    }

    public static void acceptMatchTalkInvite(AcceptMatchTalkInviteRequestEvent event) {
        f.b_2 apiCall = MatchClient.getInstance().matchTalkApi().acceptInvite(
                event.getInviteId(),
                event.getContactId()
        );
        apiCall.a(new EventCallback<>(event));
    }

    public static void deleteMatchTalkConnection(DeleteMatchTalkConnectionRequestEvent event) {
        f.b_2 apiCall = MatchClient.getInstance().matchTalkApi().deleteConnection(event.getConnectionId());
        apiCall.a(new EventCallback<>(event));
    }

    public static void getVoicemails(GetVoicemailsRequestEvent event) {
        f.b_2 apiCall = MatchClient.getInstance().matchTalkApi().getVoicemails(event.getPage());
        apiCall.a(new EventCallback<>(event));
    }

    public static void deleteVoicemail(DeleteVoicemailRequestEvent event) {
        f.b_2 apiCall = MatchClient.getInstance().matchTalkApi().deleteVoicemail(event.getVoicemailId());
        apiCall.a(new EventCallback<>(event));
    }

    public static void markVoicemailListened(MarkVoicemailAsListenedRequestEvent event) {
        f.b_2 apiCall = MatchClient.getInstance().matchTalkApi().markVoicemailListened(event.getVoicemailId());
        apiCall.a(new EventCallback<>(event));
    }

    public static void sendOnePush(OnePushRequestEvent event) {
        f.b_2 apiCall = MatchClient.getInstance().onePushApi().sendOnePush(0, 0, event.getPushId());
        apiCall.a(new EventCallback<>(event));
    }

    /**
     * Sends the same request as sendOnePush; only the receiver of the result differs.
     */
    public static void getOnePush(f.d_2<UserStatusList> call, int pushId) {
        MatchClient.getInstance().onePushApi().sendOnePush(0, 0, pushId)
                .a(call);
    }

    /**
     * The current site code is added to the criteria alongside the user's country and state codes.
     */
    public static void searchSchools(f.d_2<SchoolSearchResponse> call, String schoolText, int userCountryCode, int userStateCode) {
        SchoolSearchCriteria schoolSearchCriteria = new SchoolSearchCriteria(schoolText, userCountryCode, userStateCode, SiteUtils.getCurrentSiteCode());
        MatchClient.getInstance().schoolSearchApi().searchSchools(schoolSearchCriteria).a(call);
    }

    public static void searchLocations(f.d_2<LocationSearchResponse> call, String locationName, int size){
        SearchCriteria searchCriteria = new SearchCriteria(locationName, size, SiteUtils.getCurrentSiteCode());
        MatchClient.getInstance().locationSearchApi().searchLocations(searchCriteria).a(call);
    }

    /**
     * The searchLocations overloads differ only in their extra criterion, and all of them add the
     * current site code.
     */
    public static void searchLocations(f.d_2<LocationSearchResponse> call, String locationName, int size, boolean includePostalCode){
        SearchCriteria searchCriteria = new SearchCriteria(locationName, size, SiteUtils.getCurrentSiteCode(), includePostalCode);
        MatchClient.getInstance().locationSearchApi().searchLocations(searchCriteria).a(call);
    }

    public static void searchLocations(f.d_2<LocationSearchResponse> call, String address, int size, int[] desiredLocationTypes){
        SearchCriteria searchCriteria = new SearchCriteria(address, size, SiteUtils.getCurrentSiteCode(), desiredLocationTypes);
        MatchClient.getInstance().locationSearchApi().searchLocations(searchCriteria).a(call);
    }

    public static void getNpsUserSurvey(NpsUserSurveyRequestEvent event) {
        f.b_2 apiCall = MatchClient.getInstance().npsApi().getNpsUserSurvey();
        apiCall.a(new EventCallback<>(event));
    }

    public static void postNpsUserSurvey(NpsUserPostSurveyRequestEvent event) {
        f.b_2 apiCall = MatchClient.getInstance().npsApi().postNpsUserSurvey(event.getSurvey());
        apiCall.a(new EventCallback<>(event));
    }

    public static void postOnboardingSurvey(OnboardingSurveyRequestEvent onboardingSurveyRequestEvent) {
        f.b_2 apiCall = MatchClient.getInstance().userApi().postOnboardingSurvey(onboardingSurveyRequestEvent.getRequest());
        apiCall.a(new EventCallback<>(onboardingSurveyRequestEvent));
    }

    public static void validateAge(ValidateAgeRequestEvent validateAgeRequestEvent) {
        f.b_2 apiCall = MatchClient.getInstance().userApi().validateAge(validateAgeRequestEvent.getRequest(), SiteUtils.getCurrentSiteCode());
        apiCall.a(new EventCallback<>(validateAgeRequestEvent));
    }

    public static void getFirstnameConstraint(FirstnameConstraintRequestEvent event) {
        f.b_2 apiCall = MatchClient.getInstance().userApi().getFirstNameValidation();
        apiCall.a(new EventCallback<>(event));
    }

    /**
     * This overload calls userService().validateFirstName, not the
     * userApi().getFirstNameValidation call that the event overload uses.
     */
    public static void getFirstnameConstraint(NetworkCallback<LengthRulesResponse> networkCallback) {
        UserService userService = MatchClient.getInstance().userService();
        userService.validateFirstName().a(networkCallback);
    }

    public static void patchProfileField(NetworkCallback<BaseResponse> networkCallback, String description) {
        UserService userService = MatchClient.getInstance().userService();
        PatchOperation patchOperation = new PatchOperation();
        patchOperation.setValue(description);
        List<PatchOperation> patchOperations = new ArrayList<>();
        patchOperations.add(patchOperation);
        userService.patchProfile(patchOperations).a(networkCallback);
    }

    public static void postAttributeText(NetworkCallback<BaseResponse> networkCallback, String essayText, int essayType){
        AttributeText matchAttributeText = new AttributeText(essayType, essayText);
        MatchClient.getInstance().userService().postAttributeText(matchAttributeText).a(networkCallback);
    }

    public static void updateAttribute(NetworkCallback<BaseResponse> networkCallback, int attributeTypeId){
        MatchClient.getInstance().userService().updateAttribute(attributeTypeId).a(networkCallback);
    }

    public static void getAttributeList(NetworkCallback<PayloadListResponse> networkCallback, String type){
        MatchClient.getInstance().userService().getProfile(type).a(networkCallback);
    }

    public static void validateFirstname(ValidateFirstnameRequestEvent event) {
        f.b_2 apiCall = MatchClient.getInstance().userApi()
                .validateFirstName(event.getFirstname());
        apiCall.a(new EventCallback<>(event));
    }

    public static void updateFirstname(UpdateFirstnameRequestEvent event) {
        UserApi userApi = MatchClient.getInstance().userApi();
        PatchOperation patch = new PatchOperation();
        patch.setValue(event.getFirstName());
        List<PatchOperation> patches = new ArrayList<>();
        patches.add(patch);
        userApi.patchFirstName(patches).a(new EventCallback<>(event));
    }

    /**
     * When the event is completed, the entries go through patchProfile; otherwise they go through
     * patchProfileOnboarding. The field and the entries are the same either way.
     */
    public static void updateOnboardingProfile(String field, OnboardingProfileRequestEvent event) {
        UserService userService = MatchClient.getInstance().userService();

        PatchEntryList entries = new PatchEntryList();
        for (OnboardingProfileRequestEvent.OnboardingAnswer answer : event.getAnswers()) {
            entries.add(new PatchEntry(answer.getQuestion(), answer.getAnswer()));
        }
        f.b_2 patchCall = event.getCompleted()
                ? userService.patchProfile(field, entries.getEntries())
                : userService.patchProfileOnboarding(field, entries.getEntries());
        patchCall.a(new EventCallback<>(event));
    }

    /**
     * Always uses patchProfileOnboarding, whatever the onboarding state.
     */
    public static void postOnboardingAttributes(NetworkCallback<BaseResponse> networkCallback, String field, List<OnboardingProfileRequestEvent.OnboardingAnswer> answers) {
        UserService userService = MatchClient.getInstance().userService();

        PatchEntryList entries = new PatchEntryList();
        for (OnboardingProfileRequestEvent.OnboardingAnswer answer : answers) {
            entries.add(new PatchEntry(answer.getQuestion(), answer.getAnswer()));
        }
        f.b_2 patchCall = userService.patchProfileOnboarding(field, entries.getEntries());
        patchCall.a(networkCallback);
    }

    /**
     * Turns each call outcome into an event built by the RequestEvent it wraps, and hands that
     * event to EventBus.a().d. Successes and client errors go through createResponseEvent, and
     * network failures go through createErrorEvent. Server errors produce no event at all. Any
     * exception while building or handing off an event is logged to Crashlytics and swallowed, so
     * these handlers never throw.
     */
    static class EventCallback<ResponseType> extends NetworkCallback<ResponseType> {
        /**
         * Each handler builds its event from this originating request. It is protected so the
         * anonymous subclasses in the upload methods can reach it.
         */
        protected final RequestEvent request;

        EventCallback(RequestEvent requestEvent) {
            request = requestEvent;
        }

        /**
         * Successes share extractResultCode with client errors. Every request type's
         * createResponseEvent therefore has to tell success from failure by looking at the
         * response itself.
         */
        @Override
        public void onSuccess(f.r<ResponseType> response) {
            extractResultCode(response);
        }

        @Override
        protected void onNetworkFailure(Throwable t) {
            try{
                // Listeners learn of a network failure only through createErrorEvent. If that
                // throws, the failure is logged and the request gets no event.
                EventBus.a().d(request.createErrorEvent(t, request));
            } catch(Exception e){
                AppLogger.logVerbose("onResponse failed", String.format("request=%s", request.toString()));
                Crashlytics.logException(e);
            }
        }

        /**
         * The upload methods' subclasses call super here and then log to Answers. With this base
         * class alone, a server error leaves the request with neither a response event nor an
         * error event.
         */
        @Override
        protected void onServerError(f.r<ResponseType> errorResponse) {
            // Server errors are not posted to the event bus
        }

        @Override
        protected void onClientError(f.r<ResponseType> errorResponse) {
            extractResultCode(errorResponse);
        }

        /**
         * Nothing is extracted here. It builds the request's response event and passes it on, and
         * any failure is logged with the request's toString and sent to Crashlytics.
         */
        public void extractResultCode(f.r<ResponseType> response) {
            try{
                EventBus.a().d(request.createResponseEvent(response, request));
            } catch(Exception e){
                AppLogger.logVerbose("onResponse failed", String.format("request=%s", request.toString()));
                Crashlytics.logException(e);
            }
        }
    }
}
