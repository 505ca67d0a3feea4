/*
 * Builds the editor screen. It sets a custom action bar whose done label depends on the request
 * source. It also creates a PhotoAdapter over the activity's PhotoSelection, which reports
 * removals back through submitPhotos. getUploadData reads the selection back from the adapter.
 * Done and cancel hand that selection to the activity, which either uploads it or posts it before
 * finishing.
 */
package com.zentafen.matchlocal.flows.photoupload;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.appbase.BaseFragment;
import com.matchlatam.ourtimeapp.R;

/**
 * Shows the activity's PhotoSelection in a vertical list under a custom action bar. Every lookup
 * casts getActivity() to BatchPhotoUploadEditorActivity, so the fragment only works inside that activity.
 */
public class BatchPhotoUploadEditorFragment extends BaseFragment implements OnPhotoReplacedListener {

  private static final String TAG = "a";
  private RecyclerView recyclerView;
  private RecyclerView.Adapter adapter;
  private RecyclerView.LayoutManager layoutManager;
  private TextView titleView;
  private TextView doneView;
  private CoordinatorLayout coordinatorLayout;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    View view = inflateView(inflater, container, R.layout.fragment_batch_photo_upload_editor);

    // Inflated with no parent, because the action bar takes this view through setCustomView rather
    // than as a child of the fragment's view.
    View customActionBar = inflater.inflate(R.layout.actionbar_layout_facebook_album_photos, null);

    titleView = (TextView) customActionBar.findViewById(R.id.appbar_title);
    doneView = (TextView) customActionBar.findViewById(R.id.done);

    titleView.setText(getString(R.string.batch_upload_appbar_title));
    doneView.setText(getString(R.string.upload_photos));

    // Request source 1 changes the done label. The same value makes cancelEditing post the
    // selection.
    if (((BatchPhotoUploadEditorActivity)getActivity()).getRequestSource() == 1) {
      doneView.setText(getString(R.string.fb_done));
    }


    ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
    ((AppCompatActivity)getActivity()).getSupportActionBar().setCustomView(customActionBar);
    ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(false);
    ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);


    coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.snackbar_position);

    recyclerView = (RecyclerView) view.findViewById(R.id.photos_recycler_view);
    // Tells RecyclerView that item changes never alter the list's own size, so it can skip
    // re-measuring it.
    recyclerView.setHasFixedSize(true);

    layoutManager = new LinearLayoutManager(getContext());
    recyclerView.setLayoutManager(layoutManager);

    // Each removal the adapter reports pushes its current selection to the activity, and the
    // activity raises maxPhotos by the number of photos dropped.
    OnPhotoRemovedListener photoRemovedListener = () -> submitPhotos();
    // The adapter starts from the activity's selection and limit. From then on, getUploadData
    // reads the selection back through the adapter's getSelection.
    adapter = new PhotoAdapter(getActivityEditor(), getActivityEditor().getPhotoSelection(), photoRemovedListener, getPhotoType(), ((BatchPhotoUploadEditorActivity)getActivity()).getMaxPhotos());

    doneView.setOnClickListener(v -> onDoneClicked(v));
    recyclerView.setAdapter(adapter);
    adapter.notifyDataSetChanged();

    if (getActivityEditor().getPhotoSelection() != null &&
      getActivityEditor().getPhotoSelection().getPhotos() != null &&
      getActivityEditor().getPhotoSelection().getPhotos().size() > 0) {
      // Scrolls to the last item when there is at least one photo.
      recyclerView.scrollToPosition(getActivityEditor().getPhotoSelection().getPhotos().size() - 1);
    }

    PageViewTracker.trackPageView("_MultiPhoto_EditorScreen");


    return view;
  }

  @Override
  public void onPhotoReplaced(int index, PhotoItem photoItem) {
    
  }

  private void submitPhotos() {
    getActivityEditor().updatePhotoData(getUploadData());
  }

  private void onDoneClicked(View view) {
    // Request source 0 uploads directly; any other source hands the selection back
    if (((BatchPhotoUploadEditorActivity)getActivity()).getRequestSource() == 0) {
      getActivityEditor().startUpload(getUploadData());
    } else {
      getActivityEditor().finishUpload(getUploadData());
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    onFragmentReady();
  }

  /**
   * Called after a crop. The index must be valid in the adapter's selection, which is the same
   * list updateCroppedPhoto indexed.
   */
  public void updatePhoto(int index, PhotoItem photoItem) {
    ((PhotoAdapter)adapter).replacePhoto(index, photoItem);
  }

  private BatchPhotoUploadEditorActivity getActivityEditor() {
    return (BatchPhotoUploadEditorActivity)getActivity();
  }

  @Override
  public void onFragmentReady() {

  }

  public PhotoSelection getUploadData() {
    return ((PhotoAdapter)adapter).getSelection();
  }

  public int getPhotoType() {
    return ((BatchPhotoUploadEditorActivity)getActivity()).getPhotoType();
  }

  public void cancelEditing() {
    // For request source 1, the current selection is posted first. For any other source, the
    // activity finishes without posting anything.
    if (((BatchPhotoUploadEditorActivity)getActivity()).getRequestSource() == 1) {
     getActivityEditor().postPhotoData(getUploadData());
    }

    getActivity().finish();
  }

}
