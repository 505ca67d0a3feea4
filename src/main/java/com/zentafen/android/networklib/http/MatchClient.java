/*
 * Builds and holds the app's single set of Retrofit service proxies and the OkHttp setup behind
 * them. init creates the one instance, which picks the API scheme from the variant name. It then
 * makes one OkHttpClient.Builder carrying timeouts, a header interceptor and, on some older
 * Android versions, TLS 1.2 settings, and builds three Retrofit instances from it. Each Retrofit
 * fills its own group of API fields, which the getters return. The interceptor reads the tokens,
 * site code and user-event id at send time, so setters take effect on the next request without a
 * rebuild. rebuildClients repeats the construction to follow a changed environment.
 */
package com.zentafen.android.networklib.http;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zentafen.android.networklib.ServerConfig;
import com.zentafen.android.networklib.api.AbTestApi;
import com.zentafen.android.networklib.api.AgeVerificationApi;
import com.zentafen.android.networklib.api.AlertApi;
import com.zentafen.android.networklib.api.AppTrackingApi;
import com.zentafen.android.networklib.api.AppVisitTrackingApi;
import com.zentafen.android.networklib.api.ConnectionListApi;
import com.zentafen.android.networklib.api.ConnectionsApi;
import com.zentafen.android.networklib.api.DeviceTrackingApi;
import com.zentafen.android.networklib.api.DiscountApi;
import com.zentafen.android.networklib.api.DiscoverSearchApi;
import com.zentafen.android.networklib.api.EmailApi;
import com.zentafen.android.networklib.api.EmptyApi;
import com.zentafen.android.networklib.api.IcebreakersApi;
import com.zentafen.android.networklib.api.InteractionsApi;
import com.zentafen.android.networklib.api.InterstitialEventApi;
import com.zentafen.android.networklib.api.LikesApi;
import com.zentafen.android.networklib.api.LocationApi;
import com.zentafen.android.networklib.api.MatchCoachApi;
import com.zentafen.android.networklib.api.MatchTalkApi;
import com.zentafen.android.networklib.api.MemberComplaintApi;
import com.zentafen.android.networklib.api.MessagingApi;
import com.zentafen.android.networklib.api.OnePushSearchApi;
import com.zentafen.android.networklib.api.PhotoApi;
import com.zentafen.android.networklib.api.PhotosApi;
import com.zentafen.android.networklib.api.PresentationConnectionsApi;
import com.zentafen.android.networklib.api.ProvisionLatamUserApi;
import com.zentafen.android.networklib.api.PushNotificationApi;
import com.zentafen.android.networklib.api.RegionSearchApi;
import com.zentafen.android.networklib.api.RenewalUpsellApi;
import com.zentafen.android.networklib.api.ReservedApi;
import com.zentafen.android.networklib.api.SchoolSearchApi;
import com.zentafen.android.networklib.api.SearchApi;
import com.zentafen.android.networklib.api.SearchImpressionApi;
import com.zentafen.android.networklib.api.SessionApi;
import com.zentafen.android.networklib.api.SpotlightApi;
import com.zentafen.android.networklib.api.SubscriptionApi;
import com.zentafen.android.networklib.api.SubscriptionBenefitsApi;
import com.zentafen.android.networklib.api.SurveyApi;
import com.zentafen.android.networklib.api.TopSpotApi;
import com.zentafen.android.networklib.api.TrackingApi;
import com.zentafen.android.networklib.api.UserActivityApi;
import com.zentafen.android.networklib.api.UserApi;
import com.zentafen.android.networklib.api.UserAuthApi;
import com.zentafen.android.networklib.api.UserDataApi;
import com.zentafen.android.networklib.api.UserLikesApi;
import com.zentafen.android.networklib.api.UserService;
import com.zentafen.android.networklib.api.UserSettingsApi;
import com.zentafen.android.networklib.api.WowMatchesApi;
import com.zentafen.android.networklib.model.adapter.EnumTypeAdapter;
import com.zentafen.android.networklib.util.EnvironmentPrefs;
import com.zentafen.android.networklib.util.SiteTrackingDetail;
import com.zentafen.android.networklib.util.SiteUtils;

import java.io.IOException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionSpec;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.TlsVersion;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class MatchClient {

    public static final String TAG = "MatchClient";

    /**
     * Static, so one value serves every request of every client; when it is null or empty the
     * interceptor adds no UserEventActivityId header.
     */
    private static String userEventActivityId;
    private static String secureScheme = "https://";
    /**
     * Overwritten by the constructor from the variant name. Because it is static, it holds the
     * choice made for the one constructed instance.
     */
    private static String apiScheme = "https://";
    private static String plainScheme = "https://";
    private static String httpScheme = "http://";


    /**
     * Set once by init; getInstance returns null until then.
     */
    private static MatchClient instance;

    /**
     * Kept so that each request can build the User-Agent and each base URL can read the
     * environment preference.
     */
    private final Context context;
    /**
     * Fixed for the life of the instance and sent on every request as the UMID header.
     */
    private final String umid;
    /**
     * Both tokens start as empty strings and the setters ignore empty input, so only clearTokens
     * returns them to empty.
     */
    private String authToken = "";
    private String sessionToken = "";
    String clientId;
    /**
     * Holds only the client behind the main retrofit; cancelAllRequests works through its
     * dispatcher.
     */
    private okhttp3.OkHttpClient httpClient;

    private Retrofit retrofit;
    private Retrofit.Builder retrofitBuilder;
    /**
     * One background thread delivers the main retrofit's enqueued callbacks in order, so those
     * callbacks do not run on the Android main thread.
     */
    private final ExecutorService callbackExecutor = Executors.newSingleThreadExecutor();
    /**
     * Points at the secure host; bindPlainServices fills plainUserApi and plainUserService from
     * it.
     */
    private Retrofit secureRetrofit; // https api
    /**
     * Points at the suggest host; bindSearchServices fills schoolSearchApi and regionSearchApi
     * from it.
     */
    private Retrofit plainRetrofit; // suggest api

    /**
     * Proxy fields filled by the bind methods. A field stays null if its Retrofit was never built,
     * for example when the constructor caught an exception.
     */
    private UserAuthApi userAuthApi;
    private LocationApi locationApi;
    private UserApi userApi;
    private UserApi plainUserApi;
    private UserService userService;
    private UserService plainUserService;
    private DiscountApi discountApi;
    private PhotoApi photoApi;
    private PhotosApi photosApi;
    private EmailApi emailApi;
    private SessionApi sessionApi;
    private TrackingApi trackingApi;
    private SearchImpressionApi searchImpressionApi;
    private UserActivityApi userActivityApi;
    private SubscriptionApi subscriptionApi;
    private AbTestApi abTestApi;
    private UserLikesApi userLikesApi;
    private SpotlightApi spotlightApi;
    private TopSpotApi topSpotApi;
    private WowMatchesApi wowMatchesApi;
    private IcebreakersApi icebreakersApi;
    private AgeVerificationApi ageVerificationApi;
    private RenewalUpsellApi renewalUpsellApi;
    private SearchApi searchApi;
    private UserSettingsApi userSettingsApi;
    private InteractionsApi interactionsApi;
    private MessagingApi messagingApi;
    private MatchCoachApi matchCoachApi;
    private ReservedApi reservedApi;
    private EmptyApi emptyApi;
    private MatchTalkApi matchTalkApi;
    private SurveyApi surveyApi;
    private OnePushSearchApi onePushSearchApi;
    private SchoolSearchApi schoolSearchApi;
    private RegionSearchApi regionSearchApi;
    private UserDataApi userDataApi;
    private ProvisionLatamUserApi provisionLatamUserApi;
    private InterstitialEventApi interstitialEventApi;
    private MemberComplaintApi memberComplaintApi;
    private SubscriptionBenefitsApi subscriptionBenefitsApi;

    private AppTrackingApi appTrackingApi;
    private AppVisitTrackingApi appVisitTrackingApi;
    private DeviceTrackingApi deviceTrackingApi;
    private AlertApi alertApi;
    private PushNotificationApi pushNotificationApi;
    private ConnectionsApi connectionsApi;
    private PresentationConnectionsApi presentationConnectionsApi;
    private DiscoverSearchApi discoverSearchApi;
    private LikesApi likesApi;

    private MatchClient(Context context, String variantName, UUID deviceUUID, String clientId) {
        this.context = context;
        this.umid = deviceUUID.toString();
        this.clientId = clientId;
        if (variantName.contains("debug")) {
            apiScheme = "http://";
        } else {
            apiScheme = "https://";
        }

        // One builder feeds all three Retrofit instances, so every client shares the timeouts and
        // the header interceptor added in newClientBuilder.
        try {
            OkHttpClient.Builder clientBuilder = newClientBuilder();
            initRetrofit(clientBuilder);
            initPlainRetrofit(clientBuilder);
            initSecureRetrofit(clientBuilder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null before init has run, and static helpers such as getForgotEmailUrl depend on it.
     */
    public static MatchClient getInstance() {
        return instance;
    }

    /**
     * Only the first call constructs the instance. Later calls return that instance and ignore
     * their arguments, so umid, clientId and the API scheme stay as first set.
     */
    public static MatchClient init(Context context, String variantName, UUID deviceUUID, String clientId) {
        if (instance == null) {
            instance = new MatchClient(context, variantName, deviceUUID, clientId);
        }
        return instance;
    }

    public UserAuthApi getUserAuthApi() {
        return userAuthApi;
    }

    public LocationApi getLocationApi() {
        return locationApi;
    }

    public UserApi getUserApi() {
        return userApi;
    }

    public ProvisionLatamUserApi getProvisionLatamUserApi() {
        return provisionLatamUserApi;
    }

    public UserApi getPlainUserApi() {
        return plainUserApi;
    }

    public DiscountApi getDiscountApi() {
        return discountApi;
    }

    public MemberComplaintApi getMemberComplaintApi() {
        return memberComplaintApi;
    }

    public UserService getUserService() {
        return userService;
    }

    public UserService getPlainUserService() {
        return plainUserService;
    }

    public PhotoApi getPhotoApi() {
        return photoApi;
    }

    public PhotosApi getPhotosApi() {
        return photosApi;
    }

    public EmailApi getEmailApi() {
        return emailApi;
    }

    public PresentationConnectionsApi getPresentationConnectionsApi() {
        return presentationConnectionsApi;
    }

    public SessionApi getSessionApi() {
        return sessionApi;
    }

    public TrackingApi getTrackingApi() {
        return trackingApi;
    }

    public SearchImpressionApi getSearchImpressionApi() {
        return searchImpressionApi;
    }

    public UserActivityApi getUserActivityApi() {
        return userActivityApi;
    }

    public SubscriptionApi getSubscriptionApi() {
        return subscriptionApi;
    }

    public AbTestApi getAbTestApi() {
        return abTestApi;
    }

    public UserLikesApi getUserLikesApi() {
        return userLikesApi;
    }

    public SpotlightApi getSpotlightApi() {
        return spotlightApi;
    }

    public TopSpotApi getTopSpotApi() {
        return topSpotApi;
    }

    public WowMatchesApi getWowMatchesApi() {
        return wowMatchesApi;
    }

    public IcebreakersApi getIcebreakersApi() {
        return icebreakersApi;
    }

    public AgeVerificationApi getAgeVerificationApi() {
        return ageVerificationApi;
    }

    public RenewalUpsellApi getRenewalUpsellApi() {
        return renewalUpsellApi;
    }

    public MatchTalkApi getMatchTalkApi() {
        return matchTalkApi;
    }

    public InterstitialEventApi getInterstitialEventApi() {
        return interstitialEventApi;
    }

    public LikesApi getLikesApi() {
        return likesApi;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(final String authToken) {
        Log.d(TAG, "setAuthToken");
        // Empty input leaves the stored token unchanged, and a null argument throws on isEmpty.
        if (authToken.isEmpty())
            return;
        this.authToken = authToken;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    /**
     * Prefers authToken and falls back to sessionToken only when authToken is null or empty. The
     * request interceptor uses authToken alone.
     */
    public String getActiveToken() {
        return TextUtils.isEmpty(authToken) ? sessionToken : authToken;
    }

    public void setSessionToken(final String sessionToken) {
        Log.d(TAG, "setSessionToken");
        if (sessionToken.isEmpty())
            return;
        this.sessionToken = sessionToken;
    }

    public void clearTokens() {
        this.authToken = "";
        this.sessionToken = "";
    }

    /**
     * Binds most of the APIs to the main retrofit. When the Retrofit is null, every field keeps
     * its earlier value.
     */
    private void bindCoreServices(Retrofit retrofit) {
        if (retrofit != null) {
            userAuthApi = retrofit.create(UserAuthApi.class);
            locationApi = retrofit.create(LocationApi.class);
            userApi = retrofit.create(UserApi.class);
            userService = retrofit.create(UserService.class);
            photoApi = retrofit.create(PhotoApi.class);
            photosApi = retrofit.create(PhotosApi.class);
            appTrackingApi = retrofit.create(AppTrackingApi.class);
            sessionApi = retrofit.create(SessionApi.class);
            presentationConnectionsApi = retrofit.create(PresentationConnectionsApi.class);
            trackingApi = retrofit.create(TrackingApi.class);
            searchImpressionApi = retrofit.create(SearchImpressionApi.class);
            userActivityApi = retrofit.create(UserActivityApi.class);
            subscriptionApi = retrofit.create(SubscriptionApi.class);
            pushNotificationApi = retrofit.create(PushNotificationApi.class);
            memberComplaintApi = retrofit.create(MemberComplaintApi.class);
            provisionLatamUserApi = retrofit.create(ProvisionLatamUserApi.class);
            appVisitTrackingApi = retrofit.create(AppVisitTrackingApi.class);
            deviceTrackingApi = retrofit.create(DeviceTrackingApi.class);
            alertApi = retrofit.create(AlertApi.class);

            abTestApi = retrofit.create(AbTestApi.class);
            userLikesApi = retrofit.create(UserLikesApi.class);
            spotlightApi = retrofit.create(SpotlightApi.class);
            topSpotApi = retrofit.create(TopSpotApi.class);
            wowMatchesApi = retrofit.create(WowMatchesApi.class);
            icebreakersApi = retrofit.create(IcebreakersApi.class);
            discountApi = retrofit.create(DiscountApi.class);
            ageVerificationApi = retrofit.create(AgeVerificationApi.class);

            searchApi = retrofit.create(SearchApi.class);
            userSettingsApi = retrofit.create(UserSettingsApi.class);
            interactionsApi = retrofit.create(InteractionsApi.class);
            messagingApi = retrofit.create(MessagingApi.class);
            matchCoachApi = retrofit.create(MatchCoachApi.class);
            reservedApi = retrofit.create(ReservedApi.class);
            emptyApi = retrofit.create(EmptyApi.class);
            matchTalkApi = retrofit.create(MatchTalkApi.class);
            surveyApi = retrofit.create(SurveyApi.class);
            onePushSearchApi = retrofit.create(OnePushSearchApi.class);
            userDataApi = retrofit.create(UserDataApi.class);
            connectionsApi = retrofit.create(ConnectionsApi.class);
            interstitialEventApi = retrofit.create(InterstitialEventApi.class);
            discoverSearchApi = retrofit.create(DiscoverSearchApi.class);
            likesApi = retrofit.create(LikesApi.class);
            subscriptionBenefitsApi = retrofit.create(SubscriptionBenefitsApi.class);
            emailApi = retrofit.create(EmailApi.class);
            renewalUpsellApi = retrofit.create(RenewalUpsellApi.class);
        }


    }

    /**
     * Fills only the school and region search proxies.
     */
    private void bindSearchServices(Retrofit retrofit) {
        if (retrofit != null) {
            schoolSearchApi = retrofit.create(SchoolSearchApi.class);
            regionSearchApi = retrofit.create(RegionSearchApi.class);
        }
    }

    /**
     * Creates second copies of UserApi and UserService that send requests to whichever host this
     * Retrofit was built for.
     */
    private void bindPlainServices(Retrofit retrofit) {
        if (retrofit != null) {
            plainUserApi = retrofit.create(UserApi.class);
            plainUserService = retrofit.create(UserService.class);
        }

    }

    /**
     * The read timeout is 10 seconds, while write and connect allow 90. The interceptor is added
     * before enableTls, so each client built from this builder carries both.
     */
    private OkHttpClient.Builder newClientBuilder() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient()
                .newBuilder()
                .writeTimeout(90, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(90, TimeUnit.SECONDS);
        addHeaderInterceptor(clientBuilder);
        return enableTls(clientBuilder);
    }

    /**
     * Only this Retrofit registers EnumTypeAdapter.FACTORY and the single-thread callback
     * executor. The secure and plain ones use default Gson and Retrofit's default callback
     * delivery.
     */
    private void initRetrofit(OkHttpClient.Builder clientBuilder) {
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(EnumTypeAdapter.FACTORY)
                .create();

        // Kept in httpClient so cancelAllRequests can reach its dispatcher.
        httpClient = clientBuilder
                .build();

        retrofitBuilder = new Retrofit.Builder()
                .baseUrl(getApiBaseUrl())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .callbackExecutor(callbackExecutor)
                .client(httpClient);
        retrofit = retrofitBuilder.build();
        bindCoreServices(retrofit);
    }

    private void initSecureRetrofit(OkHttpClient.Builder clientBuilder) {

        // enableTls runs again on the shared builder. On the affected Android versions it installs
        // a fresh socket factory of the same kind before this client is built.
        secureRetrofit = new Retrofit.Builder()
                .baseUrl(getSecureBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .client(enableTls(clientBuilder)
                        .build())
                .build();
        bindPlainServices(secureRetrofit);
    }

    private void initPlainRetrofit(OkHttpClient.Builder clientBuilder) {

        plainRetrofit = new Retrofit.Builder()
                .baseUrl(getPlainBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .client(enableTls(clientBuilder)
                        .build())
                .build();
        bindSearchServices(plainRetrofit);
    }

    private void addHeaderInterceptor(OkHttpClient.Builder clientBuilder) {

        // Runs for every request of every client built from this builder and reads its values at
        // send time, so token, site or id changes apply to the next request.
        clientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();

                // The site code is read from SiteUtils on each request, so switching sites needs
                // no rebuild.
                request = RequestUtils.addHeader(request, "sitecode", String.valueOf(SiteUtils.getCurrentSiteCode()));

                request = RequestUtils.addHeader(request, "User-Agent", UserAgentHelper.getUserAgent(context));
                request = RequestUtils.addHeader(request, "UMID", umid);

                // Skipped when the static id is null or empty.
                if (!TextUtils.isEmpty(getUserEventActivityId())) {
                    request = RequestUtils.addHeader(request, "UserEventActivityId", getUserEventActivityId());
                }

                // Runs after the fixed headers; an Authorization header already on the request is
                // left as it is.
                request = addAuthorization(request);
                String acceptLanguage = resolveAcceptLanguage(request);
                if (acceptLanguage != null) {
                    request = RequestUtils.addHeader(request, "Accept-Language", acceptLanguage);
                }
                // LanguageFromUrlCode only serves as a marker for resolveAcceptLanguage and is
                // removed before the request leaves the app.
                request = RequestUtils.removeHeader(request, "LanguageFromUrlCode");

                return chain.proceed(request);
            }
        });
    }

    /**
     * Sends authToken, never sessionToken. With no token set, the value is only the fixed suffix
     * from appendUserAgentSuffix, starting with a comma.
     */
    private Request addAuthorization(Request request) {
        if (request.header("Authorization") == null) {
            request = RequestUtils.addHeader(request, "Authorization", UserAgentHelper.appendUserAgentSuffix(getAuthToken()));
        }
        return request;
    }

    /**
     * The language comes from the site's default locale, lowercased, when the request carries
     * LanguageFromUrlCode set to "true" in any case. Otherwise it comes from the device locale; a
     * missing header parses as false.
     */
    private static String resolveAcceptLanguage(Request request) {
        String acceptLanguage;
        if (Boolean.parseBoolean(request.header("LanguageFromUrlCode"))) {
            acceptLanguage = SiteTrackingDetail.forDefaultLocale().getLocale().getLanguage();
            acceptLanguage = acceptLanguage.toLowerCase();
        } else {
            acceptLanguage = Locale.getDefault().getLanguage();
        }
        // On a Latin America site "pt" gives "pt-BR" and "es" gives "es-US", and any other
        // language falls through to "en-US". On a site code other than 1, the country always comes
        // from the device, so a flagged request with site language "de" on an fr_CA device gives
        // "de-CA". Site code 1 always gives "en-US".
        if (SiteUtils.isLatinAmerica()) {
            if (acceptLanguage.equals("pt")) {
                return "pt-BR";
            } else if (acceptLanguage.equals("es")) {
                return "es-US";
            }
        } else if (SiteUtils.getCurrentSiteCode() != 1) {
            return String.format(Locale.US, "%s-%s", acceptLanguage, Locale.getDefault().getCountry());
        }
        return "en-US";
    }

    /**
     * Re-reads the environment, so base URLs follow a changed EnvironmentPrefs value, and has no
     * try/catch, so a failure here reaches the caller. Every proxy field is replaced. Proxies a
     * caller kept from earlier still use the old clients, which cancelAllRequests no longer
     * reaches. The secure and plain inits bind disjoint fields, so their order here does not
     * matter.
     */
    public void rebuildClients() {
        retrofitBuilder = null;
        retrofit = null;

        secureRetrofit = null;
        plainRetrofit = null;

        OkHttpClient.Builder clientBuilder = newClientBuilder();
        initRetrofit(clientBuilder);
        initSecureRetrofit(clientBuilder);
        initPlainRetrofit(clientBuilder);
    }

    public DiscoverSearchApi getDiscoverSearchApi() {
        return discoverSearchApi;
    }

    public UserSettingsApi getUserSettingsApi() {
        return userSettingsApi;
    }

    public InteractionsApi getInteractionsApi() {
        return interactionsApi;
    }

    public SearchApi getSearchApi() {
        return searchApi;
    }

    public AppTrackingApi getAppTrackingApi() {
        return appTrackingApi;
    }

    public AppVisitTrackingApi getAppVisitTrackingApi() {
        return appVisitTrackingApi;
    }

    public DeviceTrackingApi getDeviceTrackingApi() {
        return deviceTrackingApi;
    }

    public AlertApi getAlertApi() {
        return alertApi;
    }

    public PushNotificationApi getPushNotificationApi() {
        return pushNotificationApi;
    }

    /**
     * Not cached: each call creates a new proxy from the current retrofit, so the result follows a
     * rebuild.
     */
    public ConnectionListApi getConnectionListApi() {
        return retrofit.create(ConnectionListApi.class);
    }

    public MessagingApi getMessagingApi() {
        return messagingApi;
    }

    public MatchCoachApi getMatchCoachApi() {
        return matchCoachApi;
    }

    public SurveyApi getSurveyApi() {
        return surveyApi;
    }

    public UserDataApi getUserDataApi() {
        return userDataApi;
    }

    public ConnectionsApi getConnectionsApi() {
        return connectionsApi;
    }

    public SubscriptionBenefitsApi getSubscriptionBenefitsApi() {
        return subscriptionBenefitsApi;
    }

    /**
     * The names the app's callers use for existing interfaces: each returns the same instance as
     * the accessor named after the interface.
     */
    public MatchCoachApi getCoachingApi() {
        return matchCoachApi;
    }

    public EmailApi getCommunicationApi() {
        return emailApi;
    }

    public UserDataApi getKeyValueApi() {
        return userDataApi;
    }

    public UserService getProfileApi() {
        return userService;
    }

    private String getApiBaseUrl() {
        return apiScheme + ServerConfig.getInstance().getHost(getEnvironment()) + "/";
    }

    private String getSecureBaseUrl() {
        return secureScheme + ServerConfig.getInstance().getNbeHost(getEnvironment()) + "/";
    }

    private String getPlainBaseUrl() {
        return plainScheme + ServerConfig.getInstance().getSuggestHost(getEnvironment()) + "/";
    }

    /**
     * Read from preferences on each call rather than stored, so URLs built later follow the latest
     * setting.
     */
    public int getEnvironment() {
        return EnvironmentPrefs.getEnvironment(context);
    }

    public OnePushSearchApi getOnePushSearchApi() {
        return onePushSearchApi;
    }

    public SchoolSearchApi getSchoolSearchApi() {
        return schoolSearchApi;
    }

    public RegionSearchApi getRegionSearchApi() {
        return regionSearchApi;
    }

    public static String getUserEventActivityId() {
        return userEventActivityId;
    }

    public static void setUserEventActivityId(final String userEventActivityId) {
        MatchClient.userEventActivityId = userEventActivityId;
    }

    /**
     * Needs init to have run, since it calls getEnvironment on the instance.
     */
    public static String getForgotEmailUrl() {
        return ServerConfig.getInstance().getLoginUrl(getInstance().getEnvironment());
    }

    private OkHttpClient.Builder enableTls(OkHttpClient.Builder client) {
        // Applies only on API levels 19 to 21, from KITKAT up to but not including LOLLIPOP_MR1;
        // on any other level the builder is returned untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {
                Log.d(TAG, "Migrating TLSv1.0 to TLSv1.2");
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
                        TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init((KeyStore) null);
                TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
                X509TrustManager trustManager = null;
                if (trustManagers.length > 0 || trustManagers[0] instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) trustManagers[0];
                }
                // Builds a TLSv1.2 context with the platform's default trust manager. It hands
                // OkHttp that context's socket factory, wrapped in TlsSocketFactory, together with
                // the same trust manager.
                SSLContext sc = SSLContext.getInstance("TLSv1.2");
                sc.init(null, new TrustManager[]{trustManager}, null);
                client.sslSocketFactory(new TlsSocketFactory(sc.getSocketFactory()), trustManager);

                ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                        .tlsVersions(TlsVersion.TLS_1_2)
                        .build();

                List<ConnectionSpec> specs = new ArrayList<>();
                specs.add(cs);
                specs.add(ConnectionSpec.COMPATIBLE_TLS);
                specs.add(ConnectionSpec.CLEARTEXT);

                client.connectionSpecs(specs);

                Log.d(TAG, "Migrated TLSv1.0 to TLSv1.2");

            } catch (Exception exc) {
                Log.e(TAG, "Error while setting TLS 1.2", exc);
            }
        }
        return client;
    }

    /**
     * Cancels queued and running calls on the main client's dispatcher; nothing happens before
     * that client exists.
     */
    public void cancelAllRequests() {
        if (httpClient != null) {
            Dispatcher dispatcher = httpClient.dispatcher();
            if (dispatcher != null) {
                dispatcher.cancelAll();
            }
        }

    }
}
