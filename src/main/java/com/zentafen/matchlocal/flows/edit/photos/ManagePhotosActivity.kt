/*
 * Shows the member's photos in a three-column grid fed by ManagePhotosViewModel and turns taps
 * into editor launches. Adding goes through PhotoSelectionController, whose picked photo is opened
 * in EditPhotoActivity for crop and caption; tapping a photo goes to the view model, whose
 * captionEvents open the same editor for an existing photo. Both editor results come back to
 * onActivityResult, which hands the returned EditPhotoData to the view model, while any other
 * request code is left to the controller. The view model is scoped to this activity and also
 * receives drag reordering through the item touch helper.
 */
package com.zentafen.matchlocal.flows.edit.photos

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.matchlatam.ourtimeapp.R
import com.zentafen.matchlocal.appbase.BaseActivity
import com.zentafen.matchlocal.flows.edit.photos.selection.PhotoSelectionController
import com.zentafen.matchlocal.flows.edit.photos.selection.PhotoSelectionData
import com.zentafen.matchlocal.flows.newonboarding.profile.EditPhotoActivity
import com.zentafen.matchlocal.flows.newonboarding.profile.EditPhotoData
import com.zentafen.matchlocal.flows.newonboarding.profile.PhotoEditMode
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * The member's own photo grid: add (camera, gallery, Facebook), reorder by dragging, and open a
 * photo to change its caption or delete it. Leaving saves the new primary photo.
 */
class ManagePhotosActivity : BaseActivity(), OnItemClickedListener, PhotoSelectionController.PhotoSelectionCallback {
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: ManagePhotosViewModel
    private lateinit var adapter: ManagePhotosGridAdapter
    /**
     * Built with this activity, which answers its callbacks: hostActivity, hostFragment,
     * launchActivityForResult and onPhotoSelected.
     */
    private val photoSelectionController = PhotoSelectionController(this)

    /**
     * Reported to the controller as its host: this activity, with no fragment.
     */
    override val hostActivity: BaseActivity?
        get() = this

    override val hostFragment: Fragment?
        get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // viewModelFactory must be set before the ViewModelProviders lookup below, which would
        // otherwise throw UninitializedPropertyAccessException.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manage_photos)
        setSupportActionBar(findViewById<Toolbar>(R.id.match_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ManagePhotosViewModel::class.java)
        adapter = ManagePhotosGridAdapter(this)
        val recyclerView = findViewById<RecyclerView>(R.id.managePhotosRecyclerView)
        recyclerView.layoutManager = GridLayoutManager(this, 3)
        recyclerView.adapter = adapter
        // Drag gestures on the grid are handed to the view model through this callback.
        ItemTouchHelper(ManagePhotosItemTouchHelperCallback(viewModel)).attachToRecyclerView(recyclerView)

        viewModel.photoList.observe(this, Observer { photos -> photos?.let { adapter.updateItems(it) } })
        viewModel.permissionEvents.observe(this, Observer { event -> event?.let { photoSelectionController.onPermissionsEvent(it) } })
        // Each event is a pair: the first item is the photo data for the editor, the second its
        // edit mode; the editor's answer returns under EDIT_PHOTO_REQUEST.
        viewModel.captionEvents.observe(this, Observer { event ->
            event?.let { startActivityForResult(EditPhotoActivity.createIntent(this, it.first, it.second), EDIT_PHOTO_REQUEST) }
        })
        viewModel.reloadPhotos()
    }

    override fun onAddPhotoClicked() {
        photoSelectionController.showUploadDialog(this)
    }

    override fun onPhotoClicked(position: Int) {
        viewModel.requestCaptionDelete(position)
    }

    override fun launchActivityForResult(intent: Intent, requestCode: Int) {
        startActivityForResult(intent, requestCode)
    }

    override fun onPhotoSelected(data: PhotoSelectionData) {
        val editPhotoData = EditPhotoData(id = data.id, originalUri = data.uri)
        startActivityForResult(EditPhotoActivity.createIntent(this, editPhotoData, PhotoEditMode.CropCaption), ADD_PHOTO_REQUEST)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Read once for both editor requests; a result without data or without the KEY_DATA extra
        // gives null, and then nothing reaches the view model.
        val photoData = data?.extras?.getParcelable<EditPhotoData>("KEY_DATA")
        // Example: a cropped new photo returns with request 201 and result 2 and is added; request
        // 202 with result 4 deletes the photo it carries.
        when (requestCode) {
            // The editor answers 2 with the cropped and captioned photo.
            ADD_PHOTO_REQUEST -> if (resultCode == 2 && photoData != null) viewModel.addPhoto(photoData)
            // 4 asks to delete the photo; 2 and 3 carry its caption.
            EDIT_PHOTO_REQUEST -> if (photoData != null) when (resultCode) {
                4 -> viewModel.deletePhoto(photoData)
                2, 3 -> viewModel.updateCaption(photoData)
            }
            else -> photoSelectionController.handleActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Every finish, including the one from up navigation, saves the primary photo setting and
     * reports RESULT_OK, whether or not anything changed.
     */
    override fun finish() {
        viewModel.updatePrimaryPhotoSettings()
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        private const val ADD_PHOTO_REQUEST = 201
        private const val EDIT_PHOTO_REQUEST = 202
        private const val KEY_ENCRYPTED_USER_ID = "ENCRYPTED_PROFILE_ID"

        @JvmStatic
        fun createIntent(context: Context?, encryptedUserId: String?): Intent =
                Intent(context, ManagePhotosActivity::class.java).putExtra(KEY_ENCRYPTED_USER_ID, encryptedUserId)

        @JvmStatic
        fun launch(context: Context?, encryptedUserId: String?) {
            context?.startActivity(createIntent(context, encryptedUserId))
        }
    }
}
