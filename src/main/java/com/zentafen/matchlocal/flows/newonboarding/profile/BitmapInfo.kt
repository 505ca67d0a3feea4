/*
 * Pairs a possibly null decoded bitmap with the source's EXIF rotation.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile

import android.graphics.Bitmap

data class BitmapInfo(val bitmap: Bitmap?, val exifRotation: Int)
