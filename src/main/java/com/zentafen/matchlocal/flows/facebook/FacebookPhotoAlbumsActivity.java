/*
 * Lets the user pick Facebook photos in two steps on one screen: an album list, then a photo grid
 * for the chosen album. Both loads go through FacebookGraph tasks whose result callback refills
 * the albums or photos list, and showAlbums and showPhotos switch between the two panes. In single
 * pick mode a tap ends the activity with one photo; in multi mode the grid's own check state holds
 * the choice until Done collects it. Back from the grid returns to the album list instead of
 * closing.
 */
package com.zentafen.matchlocal.flows.facebook;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.FacebookException;
import com.facebook.internal.Utility;
import com.matchlatam.ourtimeapp.R;
import com.squareup.picasso.Picasso;
import com.zentafen.matchlocal.album.Album;
import com.zentafen.matchlocal.album.CoverPhoto;
import com.zentafen.matchlocal.facebook.FacebookGraph;
import com.zentafen.matchlocal.logging.AppLogger;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the Facebook albums of the user in the "userId" extra, then the photos of the album picked.
 * With one free slot ("max_photos_key" at most 1) or "override_multi", a tap returns that photo's
 * address as "photoUrl"; otherwise photos are checked and Done returns them as "fb_photo_list" with
 * "fb_photo_multi" set to 1, at most "max_photos_key" of them.
 */
public class FacebookPhotoAlbumsActivity extends AppCompatActivity {
    private static final String TAG = FacebookPhotoAlbumsActivity.class.getSimpleName();

    /**
     * Albums in the same order as the list rows, so a row position indexes this list directly.
     */
    private final List<Album> albums = new ArrayList<>();
    /**
     * Photos of the current album, read by position in both the grid adapter and the click
     * handlers.
     */
    private final List<CoverPhoto> photos = new ArrayList<>();
    private ListView albumList;
    private GridView photoGrid;
    private Button doneButton;
    private ArrayAdapter<String> albumAdapter;
    private PhotoGridAdapter photoAdapter;
    private boolean singlePick;
    private int maxPhotos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook_photo_albums);
        maxPhotos = getIntent().getIntExtra("max_photos_key", 0);
        // A missing max gives 0, so single pick; a max of 3 without override_multi allows checking
        // up to three photos.
        singlePick = getIntent().getBooleanExtra("override_multi", false) || maxPhotos <= 1;

        albumList = findViewById(R.id.facebook_album_list);
        photoGrid = findViewById(R.id.facebook_photo_grid);
        doneButton = findViewById(R.id.facebook_photos_done);
        albumAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        albumList.setAdapter(albumAdapter);
        albumList.setOnItemClickListener((parent, view, position, id) -> loadPhotos(albums.get(position)));
        photoAdapter = new PhotoGridAdapter();
        photoGrid.setAdapter(photoAdapter);
        // In multiple mode the grid itself toggles each tapped item's checked state before
        // onPhotoClicked runs.
        photoGrid.setChoiceMode(singlePick ? AbsListView.CHOICE_MODE_NONE : AbsListView.CHOICE_MODE_MULTIPLE);
        photoGrid.setOnItemClickListener((parent, view, position, id) -> onPhotoClicked(position));
        doneButton.setOnClickListener(v -> returnCheckedPhotos());
        showAlbums();
        loadAlbums(getIntent().getStringExtra("userId"));
    }

    private void loadAlbums(String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("id", userId);
        // onSuccess parses each page it receives into loaded, which the request also holds; a
        // failure is only logged.
        final List<Album> loaded = new ArrayList<>();
        new FacebookGraph.AlbumsTask().execute(new FacebookGraph.AlbumsRequest(new Utility.GraphMeRequestWithCacheCallback() {
            @Override
            public void onSuccess(JSONObject page) {
                Album.parseAlbums(page, loaded);
            }

            @Override
            public void onFailure(FacebookException error) {
                AppLogger.logInfoWithThrowable(TAG, "albums could not be loaded", error);
            }
        }, bundle, loaded, result -> {
            // The album list and its row names are rebuilt together in the same order, keeping
            // positions aligned.
            albums.clear();
            albums.addAll(result);
            albumAdapter.clear();
            for (Album album : albums) {
                albumAdapter.add(album.getName());
            }
        }));
    }

    private void loadPhotos(Album album) {
        Bundle bundle = new Bundle();
        bundle.putString("id", album.getId());
        final List<CoverPhoto> loaded = new ArrayList<>();
        new FacebookGraph.PhotosTask().execute(new FacebookGraph.PhotosRequest(new Utility.GraphMeRequestWithCacheCallback() {
            @Override
            public void onSuccess(JSONObject page) {
                CoverPhoto.parseCoverPhotos(page, loaded);
            }

            @Override
            public void onFailure(FacebookException error) {
                AppLogger.logInfoWithThrowable(TAG, "photos could not be loaded", error);
            }
        }, bundle, loaded, result -> {
            photos.clear();
            photos.addAll(result);
            // Checks are kept by position, so those from the previous album are cleared before the
            // new photos show.
            photoGrid.clearChoices();
            photoAdapter.notifyDataSetChanged();
            showPhotos();
        }));
    }

    private void onPhotoClicked(int position) {
        if (singlePick) {
            setResult(RESULT_OK, new Intent().putExtra("photoUrl", photos.get(position).getSource()));
            finish();
        } else {
            // The tap is already counted, so one over the limit is undone: with a max of 3 and
            // three checked, a fourth tap makes the count 4 and unchecks it again.
            if (photoGrid.getCheckedItemCount() > maxPhotos) {
                photoGrid.setItemChecked(position, false);
            }
            // Redraws the grid so the half-transparent checked look follows the new check state.
            photoAdapter.notifyDataSetChanged();
        }
    }

    private void returnCheckedPhotos() {
        ArrayList<CoverPhoto> chosen = new ArrayList<>();
        // Chosen photos keep grid order; with none checked the result is RESULT_CANCELED, though
        // the extras are still set.
        for (int i = 0; i < photos.size(); i++) {
            if (photoGrid.isItemChecked(i)) {
                chosen.add(photos.get(i));
            }
        }
        Intent result = new Intent();
        result.putExtra("fb_photo_multi", 1);
        result.putExtra("fb_photo_list", chosen);
        setResult(chosen.isEmpty() ? RESULT_CANCELED : RESULT_OK, result);
        finish();
    }

    private void showAlbums() {
        albumList.setVisibility(View.VISIBLE);
        photoGrid.setVisibility(View.GONE);
        doneButton.setVisibility(View.GONE);
    }

    private void showPhotos() {
        albumList.setVisibility(View.GONE);
        photoGrid.setVisibility(View.VISIBLE);
        doneButton.setVisibility(singlePick ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // showAlbums leaves the checks in place; the next loadPhotos clears them.
        if (photoGrid.getVisibility() == View.VISIBLE) {
            showAlbums();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Reads the outer photos list directly, so each change to it needs notifyDataSetChanged to
     * show.
     */
    private class PhotoGridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled ImageView is reused; anything else is replaced by a new one.
            ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
            // Each cell is 240 pixels high and fills its column width.
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 240));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setAlpha(photoGrid.isItemChecked(position) ? 0.5f : 1f);
            // Picasso loads asynchronously and cancels an earlier request on the same view, so a
            // recycled view shows the current photo.
            Picasso.get().load(photos.get(position).getSource()).into(imageView);
            return imageView;
        }
    }
}
