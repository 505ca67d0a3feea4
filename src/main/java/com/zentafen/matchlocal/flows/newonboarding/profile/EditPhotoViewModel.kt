/*
 * Keeps the state of the photo edit screen. setupPhoto picks the source URI by mode and stores the
 * mode, the photo data and the caption; it must succeed before mode or photoData is read, because
 * both are lateinit. Results go out through profileStateData as ProfileState values. Done posts
 * Idle after a crop, or Done once bitmapInfoData holds a bitmap. Caption edits post a save flag,
 * and captionLength follows captionData.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile

import android.net.Uri
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.logging.AppLogger

class EditPhotoViewModel : ViewModel() {

    val captionData = MutableLiveData<String?>()
    private var initialCaptionLength = 0
    /**
     * Starts at 0, then follows the length of each caption set on captionData; for example,
     * "Hello" gives 5.
     */
    val captionLength = MediatorLiveData<Int?>().apply {
        value = initialCaptionLength
        addSource(captionData) { it: String? ->
            value = it!!.length
        }
    }

    var sourceUri: Uri? = null
        private set
    lateinit var mode: PhotoEditMode
    var selectedPosition: Int = 0
    /** Set once the photo is shown (cropped or whole); Done then finishes the screen with it. */
    var cropOnly: Boolean = false
    var captionVisible: Boolean = false
    /**
     * Width of the caption button while it shows the caption; the open animation grows back to it.
     */
    var expandedWidth: Int = 0
        private set

    lateinit var photoData: EditPhotoData

    val bitmapInfoData: MutableLiveData<BitmapInfo?> = MutableLiveData()
    val profileStateData: MutableLiveData<ProfileState?> = MutableLiveData()

    fun setupPhoto(extraMode: PhotoEditMode, extraData: EditPhotoData): Boolean {
        val uri = when (extraMode) {
            PhotoEditMode.CropCaption -> extraData.originalUri
            PhotoEditMode.CaptionDelete -> extraData.modifiedUri
        }
        sourceUri = uri
        // Uri.EMPTY counts as missing too. The method then returns false, and the log says the
        // activity finishes.
        if (uri == null || uri == Uri.EMPTY) {
            val state = if (sourceUri == null) "null" else "empty"
            AppLogger.logError(EditPhotoActivity::class.java.simpleName, "Uri is $state. Finishing activity.")
            return false
        } else {
            mode = extraMode
            photoData = extraData
            var caption = photoData.caption
            // An empty caption is not pushed either, so captionData keeps whatever value it
            // already had.
            if (caption == null) return true
            if (caption.isNotEmpty()) {
                captionData.value = caption
            }
            return true
        }
    }

    fun onDoneClicked() {
        if (cropOnly) {
            trackCropDone()
        } else {
            finishCaption()
        }
    }


    private fun trackCropDone() {
        PageViewTracker.trackUserAction("_Android_onboarding_photoupload_Crop_Done_tapped")
        profileStateData.postValue(ProfileStateIdle)
    }

    private fun finishCaption() {
        val data: BitmapInfo? = bitmapInfoData.value
        // Without a loaded bitmap, Done does nothing and posts no state.
        if (data == null || data.bitmap == null) return
        profileStateData.postValue(ProfileStateDone)
    }

    fun updateCaption(captionText: String) {
        photoData = photoData.copy(caption = captionText)
        // A blank caption such as "  " sends false, and a caption with any visible character sends
        // true.
        val showSave = !captionText.isBlank()
        profileStateData.value = ProfileStateWithFlag(showSave)
    }

    /** Records the caption button's width as laid out with a caption. */
    fun setCollapsedWidth(width: Int) {
        expandedWidth = width
    }

    fun postCaptionVisibility() {
        profileStateData.value = CaptionVisibilityEvent(captionVisible)
    }
}
