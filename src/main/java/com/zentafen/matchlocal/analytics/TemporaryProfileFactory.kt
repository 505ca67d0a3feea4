/*
 * Builds a minimal UserDetails from a handle, age, location, online status and one thumbnail URI.
 * Every other field is filled with zeros, empty strings, default objects and empty lists. A
 * missing handle, an age of 0 or a null status makes it log all inputs and return null instead.
 * The online status is turned into a rank and a display text through toRank and getOnlineText, and
 * both go into the UserSummary.
 */
package com.zentafen.matchlocal.analytics

import android.text.TextUtils
import com.zentafen.android.networklib.model.Location
import com.zentafen.android.networklib.model.ProfilePhoto
import com.zentafen.android.networklib.model.UserDetails
import com.zentafen.android.networklib.model.adapter.College
import com.zentafen.android.networklib.model.adapter.Seek
import com.zentafen.android.networklib.model.adapter.Self
import com.zentafen.android.networklib.model.adapter.UserSummary
import com.zentafen.matchlocal.flows.onlinestatus.OnlineStatus
import com.zentafen.matchlocal.flows.onlinestatus.getOnlineText
import com.zentafen.matchlocal.flows.onlinestatus.toRank
import com.zentafen.matchlocal.logging.AppLogger

class TemporaryProfileFactory {
    companion object {
        private val TAG = javaClass.simpleName

        fun createTemporaryProfile(handle: String?, age: Int, location: String?, onlineStatus: OnlineStatus?,
                           onlineStatusString: String?, lastOnlineActiveDate: String?,
                           imageThumbnail: String?): UserDetails? {
            // Only age 0 is rejected, so a negative age passes; an empty handle counts as missing,
            // just like null.
            if (TextUtils.isEmpty(handle) || age == 0 || onlineStatus == null) {
                AppLogger.logInfo(TAG, "createTemporaryProfile - null returned since we didn't get all we needed")
                AppLogger.logInfo(TAG, "handle: $handle")
                AppLogger.logInfo(TAG, "age: $age")
                AppLogger.logInfo(TAG, "location: $location")
                AppLogger.logInfo(TAG, "onlineStatus: $onlineStatus")
                AppLogger.logInfo(TAG, "onlineStatusString: $onlineStatusString")
                AppLogger.logInfo(TAG, "lastOnlineActiveDate: $lastOnlineActiveDate")
                AppLogger.logInfo(TAG, "imageThumbnail: $imageThumbnail")
                return null
            }

            AppLogger.logInfo(TAG, "createTemporaryProfile")
            AppLogger.logInfo(TAG, "handle: $handle")
            AppLogger.logInfo(TAG, "age: $age")
            AppLogger.logInfo(TAG, "location: $location")
            AppLogger.logInfo(TAG, "onlineStatus: $onlineStatus")
            AppLogger.logInfo(TAG, "onlineStatusString: $onlineStatusString")
            AppLogger.logInfo(TAG, "lastOnlineActiveDate: $lastOnlineActiveDate")
            AppLogger.logInfo(TAG, "imageThumbnail: $imageThumbnail")

            val details = UserDetails()

            // Declared as List but created as ArrayList, so the casts below succeed and let one
            // approved photo be added; its uri may be null.
            val photos: List<ProfilePhoto> = ArrayList()
            val photo = ProfilePhoto()
            photo.uri = imageThumbnail
            photo.approvalStatus = ProfilePhoto.STATE_APPROVED
            (photos as ArrayList<ProfilePhoto>).add(photo)

            val colleges: List<College> = ArrayList()
            details.photos = photos

            details.colleges = (colleges as ArrayList<College>)

            // Only age is a real value; the other Self and Seek arguments are zeros and empty
            // Locations.
            val selfAdapter = Self(age, 0, 0, Location())
            val seekAdapter = Seek(0, 0, 0, Location(), 0)

            details.selfLocation = location
            // The status text comes from the status, its string and the last active date; a null
            // result is replaced by an empty string in the summary.
            val onlineStatusStringStatus = getOnlineText(onlineStatus, onlineStatusString, lastOnlineActiveDate)
            // Arguments are positional, so their order must follow the UserSummary constructor.
            // The handle is second, the last online date fourteenth, and the rank and online text
            // last; null inputs become empty strings.
            val summary = UserSummary("",
                                       handle ?: "",
                                      "",
                                      false,
                                      "",
                                      0,
                                      "",
                                      selfAdapter,
                                      seekAdapter,
                                      false,
                                      "",
                                      "",
                                      "",
                                      lastOnlineActiveDate ?: "",
                                      false,
                                      false,
                                      true,
                                      true, false, "",
                                      0,
                                      toRank(onlineStatus), onlineStatusStringStatus ?: "")

            details.userSummary = summary

            // Every nested profile and list is set to an empty, non-null instance, so code reading
            // the full profile finds empty collections.
            val fullProfile = UserDetails.FullProfile()
            val selfProfile = UserDetails.SelfProfile()
            fullProfile.seekProfile = UserDetails.SeekProfile()
            fullProfile.selfProfile = selfProfile
            fullProfile.selfAttributes = ArrayList()
            fullProfile.seekAttributes = ArrayList()
            fullProfile.selfPendingEssays = ArrayList()
            fullProfile.selfEssays = ArrayList()

            details.fullProfile = fullProfile
            return details
        }
    }
}
