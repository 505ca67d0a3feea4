package com.zentafen.android.networklib.util;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Class containing Locale : siteCode : trackCode mapping of supported sites
 * <p/>
 * Usage:
 * <p/>
 * e.g. site tracking call:
 * SiteTrackingDetail detail = SiteTrackingDetail.current;
 */
public class SiteTrackingDetail {

    /**
     * Site constants are built in the static block below; the locale-keyed lookup picks among the
     * Asia Pacific and LATAM ones.
     */
    public static final SiteTrackingDetail EN_AU;
    public static final SiteTrackingDetail EN_IN;
    public static final SiteTrackingDetail EN_ID;
    public static final SiteTrackingDetail EN_CN;
    public static final SiteTrackingDetail EN_MY;
    public static final SiteTrackingDetail EN_NZ;
    public static final SiteTrackingDetail EN_PH;
    public static final SiteTrackingDetail EN_SG;
    public static final SiteTrackingDetail EN_ZA;
    public static final SiteTrackingDetail EN_TH;
    public static final SiteTrackingDetail EN_VN;
    public static final SiteTrackingDetail JA_JP;
    public static final SiteTrackingDetail KO_KR;
    public static final SiteTrackingDetail ZH_HK;
    public static final SiteTrackingDetail ZH_TW;

    public static final SiteTrackingDetail[] ASIA_PACIFIC_SITES;

    public static final SiteTrackingDetail ES_AR;
    public static final SiteTrackingDetail ES_MX;
    public static final SiteTrackingDetail ES_CL;
    public static final SiteTrackingDetail ES_CO;
    public static final SiteTrackingDetail ES_PE;
    public static final SiteTrackingDetail ES_VE;
    public static final SiteTrackingDetail ES_CR;
    public static final SiteTrackingDetail ES_EC;
    public static final SiteTrackingDetail ES_GT;
    public static final SiteTrackingDetail PT_BR;
    public static final SiteTrackingDetail ES_US;
    public static final SiteTrackingDetail ES_ES;

    public static final SiteTrackingDetail[] LATAM_SITES;

    public static final SiteTrackingDetail ES_AR_SECONDARY;
    public static final SiteTrackingDetail ES_MX_SECONDARY;

    public static final SiteTrackingDetail[] LATAM_SECONDARY_SITES;

    /**
     * Null until selectLatam or selectSecondaryLatam runs; forLocale never sets it.
     */
    public static SiteTrackingDetail current;

    // Logging tag
    private static final String TAG = SiteTrackingDetail.class.getSimpleName();

    /**
     * Filled only by forLocale, one entry per locale requested.
     */
    private static final Map<Locale, SiteTrackingDetail> CACHE;
    /**
     * Returned by findByTrackingCode when no tracking code matches.
     */
    public static final SiteTrackingDetail DEFAULT_SITE;

    private final Locale mLocale;
    private final int mSiteCode;
    private final String mTrackingCode;
    private final String mPrimaryId;
    private final String mMediumId;
    private final String mCampaignId;
    private final String mUTMParams;

    /**
     * Creates a site tracking detail.
     *
     * @param locale   - Locale
     * @param siteCode - site code corresponding to the Locale
     */
    public SiteTrackingDetail(Locale locale, int siteCode, String trackingCode,
                              String primaryId, String mediumId, String campaignId) {
        // All fields are final; the UTM string is built once here from the ids.
        this.mLocale = locale;
        this.mSiteCode = siteCode;
        this.mTrackingCode = trackingCode; // e.g. 54
        this.mPrimaryId = primaryId; // e.g. 1027348
        this.mMediumId = mediumId; // e.g. 528920
        this.mCampaignId = campaignId; // e.g. 2878766

        // UTM query parameters
        this.mUTMParams = buildUtmParams(campaignId, mediumId);
    }

    /**
     * @return the cached SiteTrackingDetail based on the default locale
     */
    public static SiteTrackingDetail forDefaultLocale() {
        // Read on every call, so the result follows the current default locale.
        final Locale defaultLocale = Locale.getDefault();
        return forLocale(defaultLocale);
    }

    /**
     * Locates a SiteTrackingDetail based on the provided locale from a cache. If not
     * present, the default SiteTrackingDetail is used instead.
     *
     * @param locale the locale to lookup
     * @return the corresponding SiteTrackingDetail
     */
    public static SiteTrackingDetail forLocale(Locale locale) {
        // Lookup in cache if available, assume this is most common case after initial use:
        SiteTrackingDetail details = CACHE.get(locale);
        if (details != null) {
            return details;
        }

        // The unlocked get above is the fast path. The lock makes concurrent misses on one locale
        // store and return a single instance.
        synchronized (CACHE) {
            // check again under the lock:
            details = CACHE.get(locale);
            if (details != null) {
                return details;
            }

            // a locale not yet cached gets its site's detail, or a new default detail when no
            // site has that locale
            for (SiteTrackingDetail site : ASIA_PACIFIC_SITES) {
                if (details == null && site.matchesLocale(locale)) {
                    details = site;
                }
            }
            for (SiteTrackingDetail site : LATAM_SITES) {
                if (details == null && site.matchesLocale(locale)) {
                    details = site;
                }
            }
            if (details == null) {
                details = createDefault();
            }
            CACHE.put(locale, details);

            return details;
        }
    }

    /**
     * Creates the default (Brazilian LATAM) SiteTrackingDetail instance.
     *
     * @return default {@link SiteTrackingDetail}.
     */
    private static SiteTrackingDetail createDefault() {
        // Each call makes a new instance. It equals PT_BR (same locale, site 8) but carries
        // tracking code 174 instead of 127.
        return new SiteTrackingDetail(new Locale("pt", "BR"), 8,
                "174", "1100272", "600272", "9263487");
    }

    /**
     * Method to retrieve sites for a specific Tracking Code
     *
     * @return SiteTrackingDetail correspondent to the trackingCode, or the default site.
     */
    private static SiteTrackingDetail findByTrackingCode(Integer trackingCode, SiteTrackingDetail[] sites) {
        // Compares string forms, e.g. selectLatam(129) picks ES_MX. A null trackingCode throws
        // NullPointerException.
        for (SiteTrackingDetail site : sites) {
            if (site.getTrackingCode().equals(trackingCode.toString())) {
                return site;
            }
        }
        return DEFAULT_SITE;
    }

    private static String buildUtmParams(String campaignId, String mediumId) {
        return String.format(Locale.US, "utm_source=%s&utm_medium=%s&utm_campaign=%s",
                "Example%20Direct%20Domain", mediumId, campaignId);
    }

    public Locale getLocale() {
        return mLocale;
    }

    public int getSiteCode() {
        return mSiteCode;
    }

    public String getTrackingCode() {
        return mTrackingCode;
    }

    public String getPrimaryId() {
        return mPrimaryId;
    }

    public String getMediumId() {
        return mMediumId;
    }

    public String getCampaignId() {
        return mCampaignId;
    }

    public boolean matchesLocale(Locale locale) {
        // Null-safe: two null locales match.
        return mLocale == locale || mLocale != null && mLocale.equals(locale);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final SiteTrackingDetail that = (SiteTrackingDetail) obj;

        // Tracking codes are ignored, so ES_AR equals ES_AR_SECONDARY and PT_BR equals
        // DEFAULT_SITE.
        return this.mSiteCode == that.mSiteCode && this.matchesLocale(that.mLocale);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal details hash alike.
        final int result = mLocale != null ? mLocale.hashCode() : 0;
        return (result * 31) + mSiteCode;
    }

    @Override
    public String toString() {
        return "SiteTrackingDetail{" +
                "mLocale=" + mLocale +
                ", mSiteCode=" + mSiteCode +
                '}';
    }

    public static void selectSecondaryLatam(Integer trackingCode) {
        SiteTrackingDetail.current = SiteTrackingDetail.findByTrackingCode(trackingCode, LATAM_SECONDARY_SITES);
    }

    public static void selectLatam(Integer trackingCode) {
        SiteTrackingDetail.current = SiteTrackingDetail.findByTrackingCode(trackingCode, LATAM_SITES);
    }

    static {

        // tracking code, primary id, medium id, campaign id
        EN_AU = new SiteTrackingDetail(new Locale("en", "AU"), 2, "54",  "1027348", "528920", "2878766"); /*Australia*/
        EN_IN = new SiteTrackingDetail(new Locale("en", "IN"), 2, "41",  "1027349", "528921", "2878767"); /*India*/
        EN_ID = new SiteTrackingDetail(new Locale("en", "ID"), 2, "40",  "1027350", "528922", "2878768"); /*Indonesia*/
        EN_CN = new SiteTrackingDetail(new Locale("en", "CN"), 2, "120", "1027351", "528923", "2878770"); /*China*/
        EN_MY = new SiteTrackingDetail(new Locale("en", "MY"), 2, "55",  "1027352", "528924", "2878771"); /*Malaysia*/
        EN_NZ = new SiteTrackingDetail(new Locale("en", "NZ"), 2, "56",  "1027353", "528925", "2878772"); /*New Zealand*/
        EN_PH = new SiteTrackingDetail(new Locale("en", "PH"), 2, "42",  "1027354", "528926", "2878773"); /*Philippines*/
        EN_SG = new SiteTrackingDetail(new Locale("en", "SG"), 2, "57",  "1027355", "528927", "2878774"); /*Singapore*/
        EN_ZA = new SiteTrackingDetail(new Locale("en", "ZA"), 2, "45",  "1027356", "528928", "2878775"); /*South Africa*/
        EN_TH = new SiteTrackingDetail(new Locale("en", "TH"), 2, "43",  "1027357", "528929", "2878776"); /*Thailand*/
        EN_VN = new SiteTrackingDetail(new Locale("en", "VN"), 2, "44",  "1027358", "528930", "2878777"); /*Vietnam*/
        JA_JP = new SiteTrackingDetail(new Locale("ja", "JP"), 3, "94",  "1027240", "528809", "2871384"); /*Japan*/
        KO_KR = new SiteTrackingDetail(new Locale("ko", "KR"), 5, "114", "1028159", "529752", "3156018"); /*Korea*/
        ZH_HK = new SiteTrackingDetail(new Locale("zh", "HK"), 6, "118", "1028157", "529750", "3156016"); /*Hong Kong (Chinese)*/
        ZH_TW = new SiteTrackingDetail(new Locale("zh", "TW"), 6, "115", "1028158", "529751", "3156017"); /*Taiwan*/

        ASIA_PACIFIC_SITES = new SiteTrackingDetail[]{EN_AU, EN_IN, EN_ID, EN_CN, EN_MY, EN_NZ, EN_PH, EN_SG,
                EN_ZA, EN_TH, EN_VN, JA_JP, KO_KR, ZH_HK, ZH_TW};

        ES_AR = new SiteTrackingDetail(new Locale("es", "AR"), 8, "128", "1100275", "600275", "9263490"); /*Argentina*/
        ES_MX = new SiteTrackingDetail(new Locale("es", "MX"), 8, "129", "1100281", "600281", "9263496"); /*Mexico*/
        ES_CL = new SiteTrackingDetail(new Locale("es", "CL"), 8, "130", "1100277", "600277", "9263492"); /*Chile*/
        ES_CO = new SiteTrackingDetail(new Locale("es", "CO"), 8, "131", "1100276", "600276", "9263491"); /*Colombia*/
        ES_PE = new SiteTrackingDetail(new Locale("es", "PE"), 8, "132", "1100282", "600282", "9263497"); /*Peru*/
        ES_VE = new SiteTrackingDetail(new Locale("es", "VE"), 8, "133", "1100283", "600283", "9263498"); /*Venezuela*/
        ES_CR = new SiteTrackingDetail(new Locale("es", "CR"), 8, "134", "1100278", "600278", "9263493"); /*Costa Rica*/
        ES_EC = new SiteTrackingDetail(new Locale("es", "EC"), 8, "137", "1100279", "600279", "9263494"); /*Ecuador*/
        ES_GT = new SiteTrackingDetail(new Locale("es", "GT"), 8, "138", "1100280", "600280", "9263495"); /*Guatemala*/
        PT_BR = new SiteTrackingDetail(new Locale("pt", "BR"), 8, "127", "1100274", "600274", "9263489"); /*Brazil*/
        ES_US = new SiteTrackingDetail(new Locale("es", "US"), 8, "136", "1100284", "600284", "9263513"); /*USA Latin Market*/
        ES_ES = new SiteTrackingDetail(new Locale("es", "ES"), 8, "135", "0", "0", "0"); /*Spain*/

        // Tracking codes are unique within this array, so findByTrackingCode can match at most one
        // site.
        LATAM_SITES = new SiteTrackingDetail[]{ES_AR, ES_MX, ES_CL, ES_CO, ES_PE, ES_VE, ES_CR, ES_EC, ES_GT, PT_BR, ES_US, ES_ES};

        ES_AR_SECONDARY = new SiteTrackingDetail(new Locale("es", "AR"), 8, "180", "1101802", "601974", "9514862");  /*Argentina*/
        ES_MX_SECONDARY = new SiteTrackingDetail(new Locale("es", "MX"), 8, "179", "1101803", "601975", "9514864");  /*Mexico*/

        // The secondary sites share locale and site code with ES_AR and ES_MX; only tracking codes
        // and ids differ.
        LATAM_SECONDARY_SITES = new SiteTrackingDetail[] {ES_AR_SECONDARY, ES_MX_SECONDARY};

        // Capacity 10, load factor 0.9, concurrency level 1. Assigned last in the static block;
        // the constructors above never touch it, but a forLocale call before this line would find
        // it null.
        CACHE = new ConcurrentHashMap<>(10, 0.9f, 1);
        // A separate instance from PT_BR, built with the same values as every cached default.
        DEFAULT_SITE = createDefault();
    }
}
