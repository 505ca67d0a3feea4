/*
 * Loads profile photos into ImageViews with Picasso. Each loader shows a placeholder drawable for
 * a null URL or a silhouette path. Otherwise it prefixes relative paths with the image host, drops
 * any existing query string and appends crop and height parameters. The avatar loaders use a fixed
 * height of 200 and a circle crop. The public sized and card loaders all go through loadInternal,
 * which picks the height and an optional corner radius.
 */
package com.zentafen.matchlocal.analytics

import android.content.Context
import android.widget.ImageView
import com.matchlatam.ourtimeapp.R
import com.squareup.picasso.Picasso
import jp.wasabeef.picasso.transformations.BlurTransformation
import jp.wasabeef.picasso.transformations.CropCircleTransformation
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation

object PhotoLoader {
    private val TAG = PhotoLoader::class.java.simpleName

    fun loadAvatarTransformed(context: Context, photoUrl: String?, imageView: ImageView?) {
        if (imageView == null) {
            return
        }
        // Any URL containing the silhouette path counts as having no photo.
        if (photoUrl == null || photoUrl.contains("silhouettes/silhouette")) {
            imageView.setImageResource(R.drawable.ic_avatar_round_shadow)
        } else {
            // For "a/b.jpg?x=1" the host is prefixed, "?x=1" is removed and "?cr=2&h=200" is
            // appended; URLs starting with http keep their own host.
            var url = if (photoUrl.startsWith("http")) photoUrl else "https://images.example/photos/" + photoUrl
            if (url.contains("?")) {
                url = url.substring(0, url.indexOf("?"))
            }
            url = "$url?cr=2&h=200"

            // Applies the blur and then the circle crop, in that order, and falls back to the avatar drawable on
            // error.
            Picasso
                .get()
                .load(url)
                .transform(BlurTransformation(context))
                .transform(CropCircleTransformation())
                .error(R.drawable.ic_avatar_round_shadow)
                .into(imageView)
        }
    }

    fun loadSized(photoUrl: String?, imageView: ImageView) {
        // Resolves to the private three-argument overload, which requests height 1000 with no
        // rounded corners.
        loadSized(photoUrl, imageView, 1000)
    }

    fun loadSmall(photoUrl: String?, imageView: ImageView) {
        loadSized(photoUrl, imageView, 500)
    }

    fun loadCard(photoUrl: String?, imageView: ImageView) {
        // Height 500 with a corner radius of 16, which also turns on fit, centerCrop and the error
        // drawable.
        loadInternal(photoUrl, imageView, 500, 16)
    }

    fun loadWithHeight(photoUrl: String?, imageView: ImageView, height: Int) {
        // The height argument becomes the corner radius, not the image height; the image height
        // stays 500.
        loadInternal(photoUrl, imageView, 500, height)
    }

    fun loadAvatar(photoUrl: String?, imageView: ImageView?) {
        if (imageView == null) {
            return
        }
        if (photoUrl == null || photoUrl.contains("silhouettes/silhouette")) {
            imageView.setImageResource(R.drawable.ic_avatar_round_shadow)
        } else {
            var url = if (photoUrl.startsWith("http")) photoUrl else "https://images.example/photos/" + photoUrl
            if (url.contains("?")) {
                url = url.substring(0, url.indexOf("?"))
            }
            url = "$url?cr=2&h=200"

            // Builds the same URL as loadAvatarTransformed but applies only the circle crop.
            Picasso
                    .get()
                    .load(url)
                    .transform(CropCircleTransformation())
                    .error(R.drawable.ic_avatar_round_shadow)
                    .into(imageView)
        }
    }

    /**
     * The value named quality becomes the h parameter of the URL.
     */
    private fun loadSized(photoUrl: String?, imageView: ImageView, quality: Int) {
        loadInternal(photoUrl, imageView, quality, 0)
    }

    private fun loadInternal(photoUrl: String?, imageView: ImageView?, sizePixels: Int, heightInset: Int) {
        if (imageView == null) {
            return
        }
        // cancel any pending load into a reused view
        Picasso.get().cancelRequest(imageView)
        // Cards fall back to the no-photo drawable rather than the avatar one.
        if (photoUrl == null || photoUrl.contains("silhouettes/silhouette")) {
            imageView.setImageResource(R.drawable.ic_nophoto_for_cards)
        } else {
            var url = if (photoUrl.startsWith("http")) photoUrl else "https://images.example/photos/" + photoUrl
            if (url.contains("?")) {
                url = url.substring(0, url.indexOf("?"))
            }
            // A sizePixels of -1 leaves the URL with no crop or height parameters.
            if (sizePixels != -1) {
                url = "$url?cr=2&h=$sizePixels"
            }

            // Only a positive inset applies the rounded corners, fit, centerCrop and the error drawable. Otherwise
            // the load is plain.
            if (heightInset > 0) {
                // Example: loadCard leads here with RoundedCornersTransformation(16, 0), meaning
                // radius 16 and margin 0.
                Picasso
                        .get()
                        .load(url)
                        .transform(RoundedCornersTransformation(heightInset, 0))
                        .fit()
                        .centerCrop()
                        .error(R.drawable.ic_nophoto_for_cards)
                        .into(imageView)
            } else {
                Picasso
                        .get()
                        .load(url)
                        .into(imageView)
            }
        }
    }
}
