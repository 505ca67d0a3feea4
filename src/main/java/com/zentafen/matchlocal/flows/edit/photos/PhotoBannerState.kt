/*
 * Fixed banner variants for the photos screen, each bundling a text string resource, a URL string
 * resource and a PhotoBanner style. As a sealed class, the set of variants is closed to these five
 * objects.
 */
package com.zentafen.matchlocal.flows.edit.photos

import com.zentafen.matchlocal.flows.profile.PhotoBanner
import com.matchlatam.ourtimeapp.R

/**
 * Both resource ids are R.string ids; only bannerStyle changes how the banner is drawn.
 */
internal sealed class PhotoBannerState constructor(val textResId: Int, val urlResId: Int, val bannerStyle: PhotoBanner.BannerState) {

    object NoPrimaryUpload : PhotoBannerState(
            R.string.photos_notification_banner_text_no_primary_upload,
            R.string.photos_notification_banner_url_no_primary_upload,
            PhotoBanner.BannerState.BLACK
    )

    /**
     * The only variant drawn in RED; all the others use BLACK.
     */
    object NoPrimaryDelete : PhotoBannerState(
            R.string.photos_notification_banner_text_no_primary_delete,
            R.string.photos_notification_banner_url_no_primary_delete,
            PhotoBanner.BannerState.RED
    )

    object SetPrimaryUpload : PhotoBannerState(
            R.string.photos_notification_banner_text_set_primary_upload,
            R.string.photos_notification_banner_url_set_primary_upload,
            PhotoBanner.BannerState.BLACK
    )

    object SetPrimaryDelete : PhotoBannerState(
            R.string.photos_notification_banner_text_set_primary_delete,
            R.string.photos_notification_banner_url_set_primary_delete,
            PhotoBanner.BannerState.BLACK
    )

    object SetPrimaryAlternate : PhotoBannerState(
            R.string.photos_notification_banner_text_set_primary_alternate,
            R.string.photos_notification_banner_url_set_primary_alternate,
            PhotoBanner.BannerState.BLACK
    )
}
