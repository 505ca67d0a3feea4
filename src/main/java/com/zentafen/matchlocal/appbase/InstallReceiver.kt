/*
 * Handles the install-referrer broadcast once per process. It parses referrer parameters into
 * stored tracking values, sends an install analytics event to the server, logs an Answers event
 * and schedules all alarms. onReceive drives the flow, and extractParam slices a value between a
 * start token and the next end token. trackInstall sets up MatchClient before posting the event
 * through ApiRequests. The companion flag receivedOnce is the only state shared between
 * broadcasts.
 */
package com.zentafen.matchlocal.appbase

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import com.zentafen.android.networklib.ServerConfig
import com.zentafen.android.networklib.http.MatchClient
import com.zentafen.android.networklib.http.UserAgentHelper
import com.zentafen.android.networklib.model.AnalyticsEvent
import com.zentafen.android.networklib.util.DataHelper
import com.zentafen.android.networklib.util.SiteUtils
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper
import com.zentafen.matchlocal.api.ApiRequests
import com.zentafen.matchlocal.config.AppPreferences
import com.zentafen.matchlocal.events.ApplicationEventTrackingRequestEvent
import com.zentafen.matchlocal.features.FeatureToggle
import com.zentafen.matchlocal.logging.AppLogger
import com.zentafen.matchlocal.pushnotifications.AlarmScheduler
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

class InstallReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        // receivedOnce lives in the companion, so every receiver instance shares it; after the
        // first broadcast, later ones in the same process return here until the process restarts.
        if (receivedOnce) {
            return
        }
        receivedOnce = true

        // The referrer extra may be absent; then neither parsing branch runs, but the install
        // event, Answers event and alarms below are still sent.
        val referrer = intent.getStringExtra("referrer")

        // extract tracking id, banner id and referrer
        if (referrer != null && !SiteUtils.isLatinAmerica()) {
            // other sources
            sendTrackingParam(context, "referrer", referrer)
            // utmPrefix is the end token, so each value stops before whichever utm_ key follows;
            // utm_medium=banner1&utm_campaign=c9 stores banner1 as banner_id and c9 as
            // tracking_id.
            sendTrackingParam(context, "banner_id", extractParam(referrer, utmMediumKey, utmPrefix))
            sendTrackingParam(context, "tracking_id", extractParam(referrer, utmCampaignKey, utmPrefix))

        } else if (referrer != null && SiteUtils.isLatinAmerica()) {

            // Tests the raw, undecoded referrer for af_sub4 without its '=', so an encoded
            // af_sub4%3D also picks this branch; extractParam decodes before it searches.
            if (referrer.contains(afSub4Key.substring(0, afSub4Key.length - 1))) {
                // Latin America af_sub parameters
                sendTrackingParam(context, "tracking_id", extractParam(referrer, afSub4Key, afSub5Key))
                // tracking_id runs from af_sub4= to just before af_sub5=, and banner_id from
                // af_sub5= to just before af_siteid; af_sub4=t1&af_sub5=b2&af_siteid=s gives t1
                // and b2.
                sendTrackingParam(context, "banner_id", extractParam(referrer, afSub5Key, afSiteIdKey))
            } else {
                // Latin America UTM source
                sendTrackingParam(context, "banner_id", extractParam(referrer, utmMediumKey, utmPrefix))
                sendTrackingParam(context, "tracking_id", extractParam(referrer, utmCampaignKey, utmPrefix))
            }
        }

        // send install tracking event
        trackInstall(context)

        // send tracking data to crashlytics
        val event = CustomEvent("_MatchAppInstall")
        Answers.getInstance().logCustom(event)

        // start alarm scheduler
        AlarmScheduler.scheduleAll(context)
    }

    /**
     * A null context or value is skipped, but the empty string that extractParam returns for a
     * missing parameter is still stored; storage exceptions are only printed.
     */
    private fun sendTrackingParam(context: Context?, key: String, value: String?) {
        if (context != null && value != null) {
            try {
                DataHelper.getInstance(context).putString(key, value)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }
    }

    /**
     * The custom host goes into ServerConfig before MatchClient.init, and the auth token is set on
     * the client before ApiRequests issues the event.
     */
    private fun trackInstall(context: Context) {
        // Initialize client for entry points outside an activity
        ServerConfig.setCustomHost(AppPreferences.getCustomIpOrHost())

        MatchClient.init(
                context,
                "release",
                AppPreferences.getAppInstallInstanceId(),
                FeatureToggle.create(context)
                        .spamCheckFeatures.enabledFlagNames())

        val authToken = CurrentUserHelper.getAuthToken()

        MatchClient.getInstance().authToken = authToken

        val analyticsEvent = AnalyticsEvent(getAndroidId(context), getAppVersion(context))
        analyticsEvent.setUserAgent(getUserAgent(context))
        analyticsEvent.setUserId(CurrentUserHelper.getUserId())
        // eventNameFor and withSourcePrefix build the same string, so the event type and the
        // request name match; for site code 1 both are SC1_MatchAppInstall.
        analyticsEvent.setEventType(eventNameFor("_MatchAppInstall"))
        analyticsEvent.setEventArguments(null)

        val appAnalyticsEvent = ApplicationEventTrackingRequestEvent(withSourcePrefix("_MatchAppInstall"))
        appAnalyticsEvent.setTrackingInfo(analyticsEvent)
        ApiRequests.trackApplicationEvent(appAnalyticsEvent)
    }

    private fun getAppVersion(context: Context): String {
        try {
            val manager = context.packageManager
            val info = manager.getPackageInfo(context.packageName, 0)

            return info.versionName
        } catch (e: Exception) {
            AppLogger.logVerbose(TAG, "getVersion exception: " + e)
        }

        // The analytics event gets an empty version when the package lookup throws.
        return ""
    }

    private fun getUserAgent(context: Context): String {
        return UserAgentHelper.getUserAgent(context)
    }

    private fun getAndroidId(context: Context): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    // event tracking prefix
    private val sourcePrefix: String
        get() {
            return "SC" + SiteUtils.getCurrentSiteCode()
        }

    fun eventNameFor(eventName: String): String {
        return sourcePrefix + eventName
    }

    private fun withSourcePrefix(postfix: String): String {
        return sourcePrefix + postfix
    }

    companion object {
        private val TAG = InstallReceiver::class.java.simpleName
        private var receivedOnce:Boolean = false

        private var afSub4Key = "af_sub4="
        private var afSub5Key = "af_sub5="
        private var utmMediumKey = "utm_medium="
        private const val utmContentKey= "utm_content="
        private var utmCampaignKey  =  "utm_campaign="
        private var utmPrefix = "utm_"
        private var afSiteIdKey= "af_siteid"

        /**
         * Decodes the referrer as UTF-8, finds the first occurrence of token and returns the text
         * after it, ending one character before the next endToken so the separator is dropped. It
         * returns an empty string when the token is missing or decoding throws. For
         * utm_source=x&utm_medium=m1&utm_campaign=c with token utm_medium= and end utm_: start is
         * 13+11=24, rest is m1&utm_campaign=c, utm_ sits at 3, endIndex is 2, and the value is m1.
         */
        fun extractParam(ref: String, token: String, endToken: String): String {
            var value = ""
            try {
                val referrer = URLDecoder.decode(ref, "UTF-8")

                if (referrer.contains(token)) {

                    var startIndex = referrer.indexOf(token)

                    // strip off the token
                    startIndex += token.length

                    val rest = referrer.substring(startIndex, referrer.length)

                    // the value ends before the separator preceding endToken; without one, take the rest
                    val endIndex = rest.indexOf(endToken) - 1

                    // endIndex is relative to rest, so startIndex is added back; indexOf's -1
                    // becomes -2, which selects rest.length and takes everything to the end.
                    value = referrer.substring(startIndex, (if (endIndex < 0) rest.length else endIndex) + startIndex)
                }
            } catch (ex: UnsupportedEncodingException) {
                ex.printStackTrace()
            } catch (ex: IllegalArgumentException) {
                ex.printStackTrace()
            }

            return value
        }
    }
}
