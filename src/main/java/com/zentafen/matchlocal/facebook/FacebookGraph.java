/*
 * Wraps Graph API calls for the signed-in user's profile, albums and photos. The profile call runs
 * asynchronously and reports once. The album and photo calls block the calling thread. They fetch
 * page after page with executeAndWait and hand each raw page to the caller's callback. A
 * PagingState created for each call is shared between the loop and its completion callback, and it
 * carries the next "after" cursor and whether to continue. AlbumsTask and PhotosTask run those
 * blocking loops on an AsyncTask background thread, then give their listener the list stored in
 * the request. Every path reads AccessToken.getCurrentAccessToken(), so a logged-in token must
 * exist first.
 */
package com.zentafen.matchlocal.facebook;

import android.os.AsyncTask;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.internal.Utility;
import com.zentafen.matchlocal.album.Album;
import com.zentafen.matchlocal.album.CoverPhoto;
import com.zentafen.matchlocal.logging.AppLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class FacebookGraph {

    /**
     * Log tag for the debug lines that print each album or photo request path.
     */
    private static String TAG = "a";

    public static final String[] PROFILE_FIELDS = new String[] {
            "first_name",
            "last_name",
            "name",
            "email",
            "gender",
            "id",
            "birthday",
            "user_birthday"
    };

    /**
     * Copied into an ArrayList so the list can grow, because Arrays.asList alone is fixed-size and
     * throws on add.
     */
    public static List<String> PERMISSIONS = new ArrayList<>(Arrays.asList(
            "public_profile",
            "email",
            "user_photos"
    ));

    /**
     * Mutable state shared by one fetch loop and its completion callback. hasMore starts false, so
     * the loop makes a single request unless a response sets it. A null cursor means the first
     * page, so no "after" parameter is sent.
     */
    private static class PagingState {

        private Boolean hasMore = false;
        private String cursor = null;

        public String getCursor() {
            return cursor;
        }

        public void setCursor(String cursor) {
            this.cursor = cursor;
        }

        public Boolean getHasMore() {
            return hasMore;
        }

        public void setHasMore(Boolean hasMore) {
            this.hasMore = hasMore;
        }
    }

    /**
     * Inputs for one AlbumsTask run. The callback receives every raw page, the bundle must hold
     * the user id under "id", and the album list and listener are handed back when the task
     * finishes.
     */
    public static class AlbumsRequest {

        private Utility.GraphMeRequestWithCacheCallback callback = null;
        private Bundle bundle = null;
        private List<Album> albums = null;
        private ResultCallback<List<Album>> listener = null;

        public AlbumsRequest(Utility.GraphMeRequestWithCacheCallback callback, Bundle bundle, List<Album> albums, ResultCallback<List<Album>> listener) {
            this.callback = callback;
            this.bundle = bundle;
            this.albums = albums;
            this.listener = listener;
        }

        public Utility.GraphMeRequestWithCacheCallback getCallback() {
            return callback;
        }

        public Bundle getBundle() {
            return bundle;
        }

        public List<Album> getAlbums() {
            return albums;
        }

        public ResultCallback<List<Album>> getListener() {
            return listener;
        }
    }

    /**
     * doInBackground runs the blocking page loop off the main thread, and onPostExecute runs on
     * the main thread to notify the listener. Only the first request passed to execute is used.
     */
    public static class AlbumsTask extends AsyncTask<AlbumsRequest, Integer, AlbumsRequest> {

        @Override
        protected void onProgressUpdate(Integer... progress) {
            reportProgress(progress);
        }

        @Override
        protected AlbumsRequest doInBackground(AlbumsRequest... requests) {
            return loadAlbums(requests);
        }

        @Override
        protected void onPostExecute(AlbumsRequest result) {
            notifyAlbums(result);
        }

        protected void reportProgress(Integer... progress) {

        }

        /**
         * Takes the token from the SDK's current access token, not from the request. Returns the
         * same request object so onPostExecute can reach its listener and list.
         */
        protected AlbumsRequest loadAlbums(AlbumsRequest... data) {
            if (data.length > 0) {
                String token = AccessToken.getCurrentAccessToken().getToken();
                FacebookGraph.fetchAlbums(token, data[0].getCallback(), data[0].getBundle());
                return data[0];
            }

            return null;
        }

        /**
         * Gives the listener the list object passed to the request's constructor. Nothing in this
         * class adds albums to it.
         */
        protected void notifyAlbums(AlbumsRequest result) {
            result.getListener().onPostExecute(result.getAlbums());
        }
    }

    /**
     * Photo counterpart of AlbumsRequest, with the same field roles and the same "id" requirement
     * on the bundle.
     */
    public static class PhotosRequest {

        private Utility.GraphMeRequestWithCacheCallback callback = null;
        private Bundle bundle = null;
        private List<CoverPhoto> photos = null;
        private ResultCallback<List<CoverPhoto>> listener = null;

        public PhotosRequest(Utility.GraphMeRequestWithCacheCallback callback, Bundle bundle, List<CoverPhoto> photos, ResultCallback<List<CoverPhoto>> listener) {
            this.callback = callback;
            this.bundle = bundle;
            this.photos = photos;
            this.listener = listener;
        }

        public Utility.GraphMeRequestWithCacheCallback getCallback() {
            return callback;
        }

        public Bundle getBundle() {
            return bundle;
        }

        public List<CoverPhoto> getPhotos() {
            return photos;
        }

        public ResultCallback<List<CoverPhoto>> getListener() {
            return listener;
        }
    }

    /**
     * Same flow as AlbumsTask, but it pages through photos and delivers the request's photo list.
     */
    public static class PhotosTask extends AsyncTask<PhotosRequest, Integer, PhotosRequest> {

        @Override
        protected void onProgressUpdate(Integer... progress) {
            reportProgress(progress);
        }

        @Override
        protected PhotosRequest doInBackground(PhotosRequest... requests) {
            return loadPhotos(requests);
        }

        @Override
        protected void onPostExecute(PhotosRequest result) {
            notifyPhotos(result);
        }

        protected void reportProgress(Integer... progress) {

        }

        /**
         * Only data[0] is processed, and the token comes from the current access token.
         */
        protected PhotosRequest loadPhotos(PhotosRequest... data) {
            if (data.length > 0) {
                String token = AccessToken.getCurrentAccessToken().getToken();
                FacebookGraph.fetchPhotos(token, data[0].getCallback(), data[0].getBundle());
                return data[0];
            }

            return null;
        }

        protected void notifyPhotos(PhotosRequest result) {
            result.getListener().onPostExecute(result.getPhotos());
        }
    }

    /**
     * Called from the tasks' onPostExecute, so it runs on the main thread.
     */
    public interface ResultCallback<T> {
        void onPostExecute(T data);
    }

    private FacebookGraph() {

    }

    /**
     * Returns at once. The response arrives later through deliverProfile. A null bundle falls back
     * to the default profile fields.
     */
    public static void fetchProfile(final String token, final Utility.GraphMeRequestWithCacheCallback callback, Bundle bundle) {

        final GraphRequest.Callback onComplete = new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                deliverProfile(callback, response);
            }
        };

        GraphRequest request = newProfileRequest(token, bundle);
        request.setCallback(onComplete);
        request.executeAsync();
    }

    /**
     * An error response goes to onFailure with its exception. Otherwise onSuccess receives the raw
     * response JSON.
     */
    private static void deliverProfile(Utility.GraphMeRequestWithCacheCallback callback, GraphResponse response) {
        if (response.getError() != null) {
            callback.onFailure(response.getError().getException());
        } else {
            callback.onSuccess(response.getJSONObject());
        }
    }

    /**
     * Blocks until every page has been fetched, so it must not run on the main thread. bundle must
     * be non-null and carry "id". Example: the first request has a null cursor, and its response
     * has paging.cursors.after "X", so hasMore becomes true. The second request sends after=X; its
     * response has no "after", so the loop ends after two calls to onSuccess.
     */
    public static void fetchAlbums(final String token, final Utility.GraphMeRequestWithCacheCallback callback, Bundle bundle) {

        final PagingState paging = new PagingState();

        final GraphRequest.Callback onComplete = new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                deliverAlbums(callback, paging, response);
            }
        };

        // Each page is requested synchronously; the callback decides whether another page follows.
        do {

            // A fresh request and bundle are built for each page, so only the current cursor is
            // sent.
            GraphRequest request = newAlbumsRequest(token, bundle.getString("id"), paging.getCursor());
            request.setCallback(onComplete);
            // The completion callback runs during executeAndWait, so the while test below already
            // sees this page's paging state.
            request.executeAndWait();

        } while(paging.getHasMore().booleanValue() == true);
    }

    /**
     * Any error stops the loop after onFailure. On success the page goes out first, and the cursor
     * is read after that. A missing "paging" block or "after" cursor ends paging. So does a
     * JSONException, for example a "paging" object without "cursors", so a malformed page cannot
     * keep the loop running.
     */
    private static void deliverAlbums(Utility.GraphMeRequestWithCacheCallback callback, PagingState paging, GraphResponse response) {

        if (response.getError() != null) {

            callback.onFailure(response.getError().getException());
            paging.setHasMore(false);

        } else {

            // Called before cursor parsing, so the caller gets this page even if the parsing that
            // follows fails.
            callback.onSuccess(response.getJSONObject());

            try {

                JSONObject jsonObject = response.getJSONObject();
                if (jsonObject.isNull("paging") == false) {

                    JSONObject cursors = jsonObject.getJSONObject("paging").getJSONObject("cursors");
                    if (cursors.isNull("after") == false) {

                        paging.setCursor(cursors.getString("after"));
                        paging.setHasMore(true);

                    } else {

                        paging.setHasMore(false);
                    }

                } else {

                    paging.setHasMore(false);
                }

            } catch (JSONException ex) {

                paging.setHasMore(false);
                ex.printStackTrace();
            }
        }
    }

    /**
     * Same blocking, page-by-page loop as fetchAlbums, against the photos edge.
     */
    public static void fetchPhotos(final String token, final Utility.GraphMeRequestWithCacheCallback callback, Bundle bundle) {

        final PagingState paging = new PagingState();

        final GraphRequest.Callback onComplete = new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                deliverPhotos(callback, paging, response);
            }
        };

        do {

            GraphRequest request = newPhotosRequest(token, bundle.getString("id"), paging.getCursor());
            request.setCallback(onComplete);
            request.executeAndWait();

        } while(paging.getHasMore().booleanValue() == true);
    }

    /**
     * Mirrors deliverAlbums. The loop stops on error, on a missing "after" cursor, or on a JSON
     * parse failure.
     */
    private static void deliverPhotos(Utility.GraphMeRequestWithCacheCallback callback, PagingState paging, GraphResponse response) {

        if (response.getError() != null) {

            callback.onFailure(response.getError().getException());
            paging.setHasMore(false);

        } else {

            callback.onSuccess(response.getJSONObject());

            try {

                JSONObject jsonObject = response.getJSONObject();
                if (jsonObject.isNull("paging") == false) {

                    JSONObject cursors = jsonObject.getJSONObject("paging").getJSONObject("cursors");
                    if (cursors.isNull("after") == false) {

                        paging.setCursor(cursors.getString("after"));
                        paging.setHasMore(true);

                    } else {

                        paging.setHasMore(false);
                    }

                } else {

                    paging.setHasMore(false);
                }

            } catch (JSONException ex) {

                paging.setHasMore(false);
                ex.printStackTrace();
            }
        }
    }

    /**
     * A bundle from the caller is used as given, with no fields added, and the token is written
     * into that same bundle. The request gets a null AccessToken, so the token reaches the server
     * only through the access_token parameter.
     */
    private static GraphRequest newProfileRequest(final String accessToken, Bundle bundle) {

        if (bundle == null) {
            bundle = new Bundle();
            putProfileFields(bundle);
        }

        String path = "me";
        bundle.putString("access_token", accessToken);

        return new GraphRequest(null, path, bundle, HttpMethod.GET, null);
    }

    /**
     * The path comes from the "id" that putAlbumFields stores, e.g. userId "123" gives
     * "/123/albums". That "id" entry also stays in the bundle as a parameter.
     */
    private static GraphRequest newAlbumsRequest(final String token, final String userId, final String cursor) {

        Bundle bundle = new Bundle();
        putAlbumFields(bundle, userId, cursor);
        bundle.putString("access_token", token);

        String whichId = bundle.getString("id");
        String path = "/" + whichId + "/albums";
        AppLogger.logDebug(TAG, "path: " + path);

        return new GraphRequest(AccessToken.getCurrentAccessToken(), path, bundle, HttpMethod.GET, null);
    }

    private static GraphRequest newPhotosRequest(final String token, final String userId, final String cursor) {

        Bundle bundle = new Bundle();
        putPhotoFields(bundle, userId, cursor);
        bundle.putString("access_token", token);

        String whichId = bundle.getString("id");
        String path = "/" + whichId + "/photos";
        AppLogger.logDebug(TAG, "path: " + path);

        return new GraphRequest(AccessToken.getCurrentAccessToken(), path, bundle, HttpMethod.GET, null);
    }

    /**
     * Default field list, used only when fetchProfile gets a null bundle.
     */
    private static void putProfileFields(Bundle bundle) {

        String fields = "id,name,first_name,middle_name,last_name,link,email,gender,birthday";
        bundle.putString("fields", fields);
    }

    /**
     * Asks for each album's cover photo id and source as a nested field. The bundle here is always
     * new, so limit is always set to 100 per page.
     */
    private static void putAlbumFields(Bundle bundle, String userId, String cursor) {

        bundle.putString("fields", "id,name,created_time,count,cover_photo{id,source}");

        if (cursor != null) {
            bundle.putString("after", cursor);
        }

        bundle.putString("id", userId);

        if (bundle.containsKey("limit") == false) {
            bundle.putInt("limit", 100);
        }
    }

    /**
     * Same rules as putAlbumFields, with the photo's id, creation time and source as the fields.
     */
    private static void putPhotoFields(Bundle bundle, String userId, String cursor) {

        bundle.putString("fields", "id,created_time,source");

        if (cursor != null) {
            bundle.putString("after", cursor);
        }

        bundle.putString("id", userId);

        if (bundle.containsKey("limit") == false) {
            bundle.putInt("limit", 100);
        }
    }

    /**
     * Concatenates the arguments as given and appends the current token to the query. It makes no
     * network call.
     */
    public static String getPictureUrl(final String userId, final String size) {
        return "https://graph.facebook.com/v2.9/" + userId + "/picture?type=" + size + "&fields=cover_photo&access_token=" + AccessToken.getCurrentAccessToken().getToken();
    }
}
