/*
 * Runs a photo editing screen in one of two modes read from the launch intent: crop a photo and
 * then caption it, or edit the caption of a photo and optionally delete it. onCreate reads the
 * intent into the view model, inflates the layout for the mode, wires the views and starts loading
 * the bitmap in a coroutine. The loaded bitmap is rotated upright and posted to the view model's
 * bitmap LiveData, and an observer shows it. A second observer reacts to the view model's profile
 * state: it crops, switches to caption mode, animates the caption field open or closed, or
 * finishes. Every exit returns a result code and, except when cancelled, the photo data under
 * "KEY_DATA".
 */
package com.zentafen.matchlocal.flows.newonboarding.profile

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.gun0912.tedpicker.view.CustomSquareFrameLayout
import com.zentafen.matchlocal.R.id as ViewIds
import org.jetbrains.anko.backgroundColor
import com.zentafen.matchlocal.analytics.DimensionUtils
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.analytics.PhotoDeleteDialogs
import com.zentafen.matchlocal.appbase.BaseActivity
import com.zentafen.matchlocal.databinding.ActivityEditPhotoCaptionDeleteBinding
import com.zentafen.matchlocal.databinding.ActivityEditPhotoCropCaptionBinding
import com.zentafen.matchlocal.di.MapViewModelFactory
import com.zentafen.matchlocal.flows.newonboarding.OnboardingProfileFiles
import com.zentafen.matchlocal.logging.AppLogger
import com.zentafen.matchlocal.widget.ZoomLayout
import com.matchlatam.ourtimeapp.R
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Taken from the class's simple name, used as the tag for every log call here and exposed through
 * the companion.
 */
private val TAG = EditPhotoActivity::class.java.simpleName

class EditPhotoActivity : BaseActivity(), CoroutineScope {
    companion object {
        val tag = TAG

        /**
         * Both extras must be present: initViewModelFromIntent finishes the activity when either
         * is missing, and the "KEY_DATA" key is the same one used for the results sent back.
         */
        fun createIntent(context: Context, data: EditPhotoData, mode: PhotoEditMode): Intent {
            return Intent(context, EditPhotoActivity::class.java).apply {
                putExtra("KEY_DATA", data)
                putExtra("KEY_MODE", mode)
            }
        }

    }

    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    lateinit var viewModel: EditPhotoViewModel
    /**
     * Must be assigned in onCreate before anything launches, because coroutineContext reads it.
     * Being lateinit, reading coroutineContext earlier throws.
     */
    private lateinit var bitmapDownloadJob: Job

    /**
     * Coroutines started here run on the main thread as part of this job, so cancelling the job in
     * onDestroy cancels them.
     */
    override val coroutineContext: CoroutineContext
        get() = bitmapDownloadJob + Dispatchers.Main

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so viewModelFactory is set before it is used below.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        PageViewTracker.trackPageView("_EditPhoto_Viewed")
        bitmapDownloadJob = Job()
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(EditPhotoViewModel::class.java)
        // On failure the activity is already finishing, and returning here skips layout inflation,
        // so none of the later findViewById calls run against an unset content view.
        if(!initViewModelFromIntent()) return
        // The layout has to be set first, because the toolbar, button and editor setup all look up
        // views in it.
        bindCaptionLayout()
        setupToolbar()
        setupButtons()
        setupCaptionEditor()
        observeViewModel()
        startBitmapDownload()
        PageViewTracker.trackPageView("_Android_onboarding_photoupload_Crop_viewed")
    }

    override fun onDestroy() {
        super.onDestroy()
        bitmapDownloadJob.cancel()
    }

    /**
     * Returns true only when both extras exist and setupPhoto accepts them. A missing mode extra
     * casts to null and takes the else branch. Whenever false is returned, finish() has already
     * been called.
     */
    private fun initViewModelFromIntent(): Boolean {
        val data = intent?.extras?.getParcelable<EditPhotoData>("KEY_DATA")
        val mode = intent?.extras?.getSerializable("KEY_MODE") as PhotoEditMode?
        if (data != null && mode != null) {
            if (!viewModel.setupPhoto(mode,data)){
                AppLogger.logVerbose(TAG, "ViewModel setup unsuccessful.")
                finish()
                return false
            }
        } else {
            AppLogger.logVerbose(TAG, "Photo data NOT passed along with the intent. Closing Edit Photo activity.")
            finish()
            return false
        }
        return true
    }

    private fun setupButtons() {
        // The safe call skips wiring when the inflated layout has no view with this id.
        findViewById<AppCompatButton>(ViewIds.ctaButton)?.let {
            it.setOnClickListener(View.OnClickListener {
                viewModel.onDoneClicked()
            })
        }
        findViewById<TextView>(ViewIds.toolbarDeleteTextView)?.let {
            it.setOnClickListener(View.OnClickListener {
                PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_EditPhoto_Delete")
                // Deletion happens only after the dialog is confirmed. It returns the current
                // photo data with result code 4, which differs from codes 2 and 3 used for the
                // other exits. Cancelling leaves the screen open.
                PhotoDeleteDialogs.buildDeleteDialog(this, object : PhotoDeleteDialogs.PhotoDeleteCallback {
                    override fun onDelete() {
                        val result = Intent().apply {
                            putExtra("KEY_DATA", viewModel.photoData)
                        }
                        setResult(4, result)
                        finish()
                    }

                    override fun onCancel() {
                    }
                }).show()
            })
        }
        findViewById<AppCompatButton>(ViewIds.modifyCaptionButton)?.let {
            it.setOnClickListener(View.OnClickListener {
                PageViewTracker.trackPageView("_MyProfile_ProfileEdit_EditPhoto_AddCaption")
                // Only asks the view model to post a caption visibility event; the UI change
                // happens in the profile state observer.
                viewModel.postCaptionVisibility()
            })
        }
    }

    private fun setupCaptionEditor() {
        findViewById<TextInputEditText>(ViewIds.captionEditText).run {
            // A single-line text input with IME_ACTION_DONE makes the keyboard show a Done key
            // instead of a newline.
            imeOptions = EditorInfo.IME_ACTION_DONE
            setRawInputType(InputType.TYPE_CLASS_TEXT)
        }
        findViewById<TextInputEditText>(ViewIds.captionEditText).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the Done action pushes the typed text to the view model; any other action
                // returns true, so it is consumed.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    PageViewTracker.trackPageView("_MyProfile_ProfileEdit_EditPhoto_EditCaption")
                    viewModel.updateCaption(findViewById<TextInputEditText>(ViewIds.captionEditText).text.toString())
                    return false
                }
                return true
            }
        })
        // Waits until the caption button has been laid out with a width above zero. If the photo
        // already has a non-empty caption, it records that width as the collapsed width and posts
        // ProfileStateWithFlag(true), so the observer collapses the caption UI. The listener
        // removes itself only in that branch, so with an empty caption it keeps firing on every
        // layout pass.
        findViewById<AppCompatButton>(ViewIds.modifyCaptionButton).viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (viewModel.photoData.caption?.isNotEmpty() == true && findViewById<AppCompatButton>(ViewIds.modifyCaptionButton).width > 0) {
                    viewModel.setCollapsedWidth(findViewById<AppCompatButton>(ViewIds.modifyCaptionButton).width)
                    viewModel.profileStateData.postValue(ProfileStateWithFlag(true))
                    findViewById<AppCompatButton>(ViewIds.modifyCaptionButton).viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    /**
     * In dp, converted to pixels with DimensionUtils.dpToPx when the caption button is collapsed.
     */
    private val collapsedCaptionWidth = 32

    /**
     * Inflates the layout for the mode and binds the view model to variable 14. lifecycleOwner is
     * set so that LiveData used in binding expressions updates the views. If mode is null, neither
     * branch runs and no layout is set.
     */
    private fun bindCaptionLayout() {
        when (viewModel.mode){
            PhotoEditMode.CropCaption ->{
                val binding = DataBindingUtil.setContentView<ActivityEditPhotoCropCaptionBinding>(this,R.layout.activity_edit_photo_crop_caption)
                binding.setVariable(14, viewModel)
                binding.executePendingBindings()
                binding.lifecycleOwner = this
            }
            PhotoEditMode.CaptionDelete -> {
                val binding = DataBindingUtil.setContentView<ActivityEditPhotoCaptionDeleteBinding>(this,R.layout.activity_edit_photo_caption_delete)
                binding.setVariable(14, viewModel)
                binding.executePendingBindings()
                binding.lifecycleOwner = this
            }
        }
    }

    override fun setupToolbar() {
        setSupportActionBar(findViewById(ViewIds.photoCropToolbar))
        with(supportActionBar!!){
            setTitle("")
            setDisplayHomeAsUpEnabled(true)
        }
        // A click on the toolbar's first child goes through onSupportNavigateUp, and so through
        // exitWithResult, the same way as Back.
        findViewById<Toolbar>(ViewIds.photoCropToolbar).getChildAt(0).setOnClickListener(View.OnClickListener {
            onSupportNavigateUp()
        })
    }


    private fun startBitmapDownload(){
        // The launched job replaces the one created in onCreate, so onDestroy cancels this
        // download coroutine. processBitmap runs inside the coroutine, on the main dispatcher.
        bitmapDownloadJob = launch {
            processBitmap(BitmapDownloader().getInBackground(this@EditPhotoActivity,viewModel.sourceUri))
        }
    }

    /**
     * A null bitmap closes the screen. Otherwise the bitmap is turned by its EXIF rotation with
     * filtering; for example a 4000x3000 image with rotation 90 becomes 3000x4000. The copy keeps
     * the other fields of info. postValue delivers it to the observer later, on the main thread.
     */
    private fun processBitmap(info: BitmapInfo){
        val rotation = info.exifRotation
        val bitmap = info.bitmap
        if(bitmap == null) {
            AppLogger.logVerbose(TAG, "Unable to download and/or load bitmap. Bitmap is null.")
            finish()
            return
        }
        val matrix = Matrix().apply {
            preRotate(rotation.toFloat())
        }
        logBitmapSize("original",bitmap)
        val rotatedBitmap = Bitmap.createBitmap(bitmap,0,0,bitmap.width,bitmap.height,matrix,true)
        logBitmapSize("rotatedBitmap",rotatedBitmap)
        viewModel.bitmapInfoData.postValue(info.copy(bitmap = rotatedBitmap))
    }

    private fun logBitmapSize(name: String, bitmap: Bitmap){
        AppLogger.logDebug(TAG, "$name bitmap - width: ${bitmap.width}, height: ${bitmap.height}")
    }

    private fun observeViewModel() {
        viewModel.profileStateData.observe(this, Observer { f ->
            when (f) {
                // Returns the current photo data with result code 2 and closes.
                ProfileStateIdle -> {
                    val result = Intent().apply {
                        putExtra("KEY_DATA",viewModel.photoData)
                    }
                    setResult(2,result)
                    finish()
                }
                ProfileStateDone -> {
                    // The crop is taken while the zoom view still holds the image;
                    // applyCaptionModeUi then hides that view.
                    clipBitmap()
                    applyCaptionModeUi()
                }
                is CaptionVisibilityEvent -> {
                    // Shows the caption field and counter, focuses the field and asks for the soft
                    // keyboard. The width and checkmark animations run only when the event's
                    // visible flag is set.
                    findViewById<TextInputLayout>(ViewIds.captionEditTextOutline).visibility = View.VISIBLE
                    findViewById<TextView>(ViewIds.captionTextCounter).visibility = View.VISIBLE
                    findViewById<TextInputEditText>(ViewIds.captionEditText).requestFocus()
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.toggleSoftInputFromWindow(findViewById<TextInputLayout>(ViewIds.captionEditTextOutline).windowToken,InputMethodManager.SHOW_IMPLICIT,0)
                    if (f.visible) {
                        animateOpenCaption()
                        shrinkCheckmark()
                    }
                }
                is ProfileStateWithFlag -> {
                    // Hides the caption input and records the button's current width as the
                    // collapsed width. The collapse and checkmark animations run only when the
                    // flag is set.
                    findViewById<TextInputLayout>(ViewIds.captionEditTextOutline).visibility = View.GONE
                    findViewById<TextView>(ViewIds.captionTextCounter).visibility = View.GONE
                    viewModel.setCollapsedWidth(findViewById<AppCompatButton>(ViewIds.modifyCaptionButton).width)
                    if (f.enabled) {
                        animateCloseCaption()
                        growCheckmark()
                    }
                }
                // A cleared state carries nothing to show.
                null -> {}
            }
        })
        viewModel.bitmapInfoData.observe(this, Observer { info ->
            if(info==null) return@Observer
            val bitmap = info.bitmap
            if (bitmap == null) return@Observer
            when (viewModel.mode) {
                PhotoEditMode.CropCaption ->{
                    // clipBitmap passes getCropRect straight to Bitmap.createBitmap on this same
                    // bitmap, so the dimensions given here set the space that rectangle is
                    // measured in.
                    with(findViewById<ZoomLayout>(ViewIds.photoCropImageView)) {
                        bitmap.let {
                            setBitmapDimensions(it.width, it.height)
                        }
                    }
                    with(findViewById<ImageView>(ViewIds.zoomableImageView)) {
                        setImageBitmap(bitmap)
                    }
                    // The CTA is enabled only once an image is shown, so cropping has a bitmap to
                    // work on.
                    findViewById<AppCompatButton>(ViewIds.ctaButton)?.isEnabled = true
                }
                PhotoEditMode.CaptionDelete -> {
                    with(findViewById<CustomSquareFrameLayout>(ViewIds.cropRectangle)){
                        // In this mode the whole bitmap is shown as is, with no cropping step.
                        background = BitmapDrawable(this@EditPhotoActivity.resources,bitmap)
                    }
                    viewModel.cropOnly = true
                }
                null ->{}
            }
        })
    }

    /**
     * Turns the crop screen into the caption screen: the CTA text becomes Done, the zoom view is
     * hidden, the title changes, the backgrounds turn white and the caption button is shown.
     */
    private fun applyCaptionModeUi() {
        val white = ContextCompat.getColor(this,R.color.style_guide_white)
        findViewById<AppCompatButton>(ViewIds.ctaButton)?.let {
            it.text = resources.getString(R.string.DONE)
        }
        findViewById<ImageView>(ViewIds.zoomableImageView).visibility = View.GONE
        findViewById<TextView>(ViewIds.toolbarTitle).text = resources.getString(R.string.add_caption_button_label)
        findViewById<ConstraintLayout>(ViewIds.cropRoot).setBackgroundColor(white)
        findViewById<View>(ViewIds.imageTintBackgroundTop).backgroundColor = white
        findViewById<View>(ViewIds.imageTintBackgroundBottom).backgroundColor = white
        findViewById<AppCompatButton?>(ViewIds.modifyCaptionButton).visibility = View.VISIBLE
    }

    /**
     * Null info only logs and returns, while a null bitmap also closes the screen. createBitmap
     * throws IllegalArgumentException if the rectangle reaches past the bitmap's bounds. For
     * example, a rectangle of left 100, top 50, right 1100, bottom 1050 yields a 1000x1000 crop.
     * The crop is shown in the frame, saved to the cache, and its file Uri stored as modifiedUri.
     */
    private fun clipBitmap() {
        val info = viewModel.bitmapInfoData.value
        if(info == null){
            AppLogger.logVerbose(TAG, "Trying to clip a null bitmap.")
            return
        }
        val bitmap = info.bitmap
        if(bitmap == null){
            AppLogger.logVerbose(TAG, "Unable to download and/or load bitmap. Bitmap is null.")
            finish()
            return
        }
        val rect = findViewById<ZoomLayout>(ViewIds.photoCropImageView).getCropRect()
        val croppedBitmap = Bitmap.createBitmap(bitmap, rect.left, rect.top,
            rect.width(), rect.height())
        with(findViewById<CustomSquareFrameLayout>(ViewIds.cropRectangle)) {
            background = BitmapDrawable(this@EditPhotoActivity.resources,croppedBitmap)
        }
        viewModel.photoData = viewModel.photoData.copy(modifiedUri = bitmapToUri(this,croppedBitmap))
        viewModel.cropOnly = true
    }

    /**
     * The file name uses whole seconds since the epoch, so two saves within the same second get
     * the same name.
     */
    private fun bitmapToUri(context: Context, bitmap: Bitmap): Uri {
        val file = OnboardingProfileFiles.saveBitmapToCache(
            context,
            bitmap,
            "${System.currentTimeMillis()/1000}_.jpg"
        )
        return Uri.fromFile(file)
    }

    private fun animateOpenCaption() {
        AppLogger.logDebug(TAG, "Animating open caption from ${findViewById<AppCompatButton>(ViewIds.modifyCaptionButton).width.toFloat()} to ${viewModel.expandedWidth.toFloat()}")
        // Each animation frame writes the interpolated value into the button's layout width and
        // reassigns layoutParams so the layout updates. No duration is set, so ValueAnimator's
        // default applies.
        ValueAnimator.ofFloat(findViewById<AppCompatButton>(ViewIds.modifyCaptionButton).width.toFloat(), viewModel.expandedWidth.toFloat()).apply {
            addUpdateListener { valueAnimator ->
                val value = valueAnimator.animatedValue as Float
                val layoutParams = findViewById<AppCompatButton>(ViewIds.modifyCaptionButton).layoutParams
                layoutParams.width = value.toInt()
                findViewById<AppCompatButton>(ViewIds.modifyCaptionButton).layoutParams = layoutParams
            }
            start()
        }
        viewModel.captionVisible = false
    }

    private fun shrinkCheckmark(){
        AppLogger.logDebug(TAG, "Animating expand checkmark from 1f to 0f")
        // The pivot is the view's bottom-left corner, so the checkmark shrinks toward that corner.
        val anim: ScaleAnimation = ScaleAnimation(
            1.0f, 0.0f, // Start and end values for the X axis scaling
            1.0f, 0.0f, // Start and end values for the Y axis scaling
            Animation.RELATIVE_TO_SELF, 0.0f, // Pivot point of X scaling
            Animation.RELATIVE_TO_SELF, 1.0f // Pivot point of Y scaling
        )
        val s = AnimationSet(true)
        s.setDuration((500)) // animation duration
        // Needed to keep the result after the animation is finished
        s.setFillAfter(true)
        s.addAnimation(anim)


        findViewById<AppCompatImageView>(ViewIds.captionCheckMark).startAnimation(s)

        viewModel.captionVisible = false
    }

    private fun animateCloseCaption() {
        AppLogger.logDebug(TAG, "Animating close caption from ${findViewById<AppCompatButton>(ViewIds.modifyCaptionButton).measuredWidth.toFloat()} to ${DimensionUtils.dpToPx(collapsedCaptionWidth).toFloat()}")
        // Starts from measuredWidth and ends at collapsedCaptionWidth converted to pixels.
        ValueAnimator.ofFloat(findViewById<AppCompatButton>(ViewIds.modifyCaptionButton).measuredWidth.toFloat(), DimensionUtils.dpToPx(collapsedCaptionWidth).toFloat()).apply {
            addUpdateListener { valueAnimator ->
                val value = valueAnimator.animatedValue as Float
                val layoutParams = findViewById<AppCompatButton>(ViewIds.modifyCaptionButton).layoutParams
                layoutParams.width = value.toInt()
                findViewById<AppCompatButton>(ViewIds.modifyCaptionButton).layoutParams = layoutParams
            }
            start()
        }
        viewModel.captionVisible = true
    }

    private fun growCheckmark() {
        AppLogger.logDebug(TAG, "Animating expand checkmark from 0f to 1f")
        val anim: ScaleAnimation = ScaleAnimation(
            0.0f, 1.0f, // Start and end values for the X axis scaling
            0.0f, 1.0f, // Start and end values for the Y axis scaling
            Animation.RELATIVE_TO_SELF, 0.0f, // Pivot point of X scaling
            Animation.RELATIVE_TO_SELF, 1.0f // Pivot point of Y scaling
        )
        val s = AnimationSet(true)
        s.setDuration((500)) // animation duration
        findViewById<AppCompatImageView>(ViewIds.captionCheckMark).run {
            // Made visible before the animation starts, so the growth from scale 0 can be seen.
            visibility = View.VISIBLE
        }
        // Needed to keep the result after the animation is finished
        s.setFillAfter(true)
        s.addAnimation(anim)


        findViewById<AppCompatImageView>(ViewIds.captionCheckMark).startAnimation(s)

        viewModel.captionVisible = true
    }

    /**
     * Back and Up both leave through exitWithResult, so the result is always set before finishing.
     */
    override fun onBackPressed() {
        exitWithResult()
    }

    override fun onSupportNavigateUp(): Boolean {
        exitWithResult()
        // Returning false after exitWithResult reports that no navigation was done; the activity
        // is already finishing.
        return false
    }

    /**
     * In crop mode, leaving returns RESULT_CANCELED with no data. In caption-delete mode it
     * returns the current photo data with code 3, so caption changes reach the caller. A null mode
     * sets no result, and the screen still closes.
     */
    private fun exitWithResult() {
        when (viewModel.mode){
            PhotoEditMode.CropCaption ->{
                setResult(Activity.RESULT_CANCELED)
            }
            PhotoEditMode.CaptionDelete -> {
                val result = Intent().apply {
                    putExtra("KEY_DATA",viewModel.photoData)
                }
                setResult(3,result)
            }
            null ->{}
        }
        PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_EditPhoto_BackBtnTapped")
        finish()
    }

}
