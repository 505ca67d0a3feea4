/*
 * Turns a coordinate pair into a short place name shown in a TextView, and caches the result per
 * key. loadAddress checks the cache first. On a miss it starts a GeocodeTask and stores it as the
 * view's tag, so the view records which lookup it is waiting for. A new key for the same view
 * cancels the older task, while the same key already in flight starts nothing. When a task
 * finishes on the main thread, it caches a non-null result and writes text only if it is still the
 * view's tag. This keeps a reused view from showing another row's place.
 */
package com.zentafen.matchlocal.flows.missedconnection.feed;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.widget.TextView;

import com.zentafen.android.networklib.util.LocaleUtils;
import com.zentafen.matchlocal.logging.AppLogger;
import com.matchlatam.ourtimeapp.R;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class AddressLoader {

    private static final String TAG = "a";
    /**
     * Insertion-ordered map guarded by synchronizing on itself. Nothing here removes entries, so
     * it grows by one entry per distinct key that resolves.
     */
    private final HashMap<String, String> addressCache = new LinkedHashMap<>();
    /**
     * Overwritten on every loadAddress call. Running tasks read it both in the background and on
     * completion, so they use the context of the most recent call.
     */
    private Context context;

    public void loadAddress(String key, double[] coordinates, TextView targetView) {
        this.context = targetView.getContext();
        String address = getCachedAddress(key);
        if (address == null) {
            fetchAddress(key, coordinates, targetView);
        } else {
            // Even on a cache hit, a pending task for a different key is cancelled so its later
            // result cannot overwrite the cached text.
            prepareForNewRequest(key, targetView);
            targetView.setText(context.getString(R.string.mc_near_address, address));
        }
    }

    private void fetchAddress(String key, double[] coordinates, TextView targetView) {
        // A null key only blanks the text. The tag is left alone, so a pending task for this view
        // is not cancelled here.
        if (key == null) {
            targetView.setText("");
        } else if (prepareForNewRequest(key, targetView)) {
            GeocodeTask task = new GeocodeTask(key, coordinates, targetView);
            // The tag must be set before execute, because onPostExecute compares itself with the
            // tag to decide whether it may still write.
            targetView.setTag(task);
            task.execute();
        }
    }

    // Cancels a pending lookup for another key; returns false if the same key is already being looked up.
    private boolean prepareForNewRequest(String key, TextView targetView) {
        GeocodeTask task = getPendingTask(targetView);
        if (task != null) {
            if (task.key != null && task.key.equals(key)) {
                return false;
            }
            // Once cancelled, AsyncTask calls onCancelled instead of onPostExecute, so this task's
            // result never reaches the view or the cache.
            task.cancel(true);
        }
        return true;
    }

    private GeocodeTask getPendingTask(TextView targetView) {
        GeocodeTask task = null;
        if (targetView != null && targetView.getTag() != null) {
            // The cast is unchecked, so anything else that puts a non-GeocodeTask tag on this view
            // would throw ClassCastException here.
            task = (GeocodeTask) targetView.getTag();
        }
        return task;
    }

    private void cacheAddress(String key, String address) {
        if (address != null) {
            synchronized (addressCache) {
                addressCache.put(key, address);
            }
        }
    }

    private String getCachedAddress(String key) {
        synchronized (addressCache) {
            return addressCache.get(key);
        }
    }

    private class GeocodeTask extends AsyncTask<Void, Void, String> {
        double[] coordinates;
        private final WeakReference<TextView> viewRef;
        private String key;

        public GeocodeTask(String key, double[] coordinates, TextView targetView) {
            this.coordinates = coordinates;
            this.viewRef = new WeakReference<>(targetView);
            this.key = key;
        }

        @Override
        protected String doInBackground(Void... params) {

            try {
                List<Address> addressLocal;
                Geocoder geocoder = new Geocoder(context, LocaleUtils.getEnglishLocale());
                // Index 0 is passed as latitude and index 1 as longitude, asking the Geocoder for
                // at most one match.
                addressLocal = geocoder.getFromLocation(coordinates[0], coordinates[1], 1);

                StringBuilder addresStringBuilder = new StringBuilder();
                // Thoroughfare is preferred, then sublocality. If neither exists, the result is an
                // empty string, as it is with no result. An IOException gives null, which is not cached.
                if (Geocoder.isPresent() && addressLocal.size() > 0) {
                    Address address = addressLocal.get(0);

                    if (address.getThoroughfare() != null) {
                        addresStringBuilder.append(address.getThoroughfare());
                        AppLogger.logDebug(TAG, "address.getThoroughfare()" + address.getThoroughfare());
                    } else if (address.getSubLocality() != null) {
                        addresStringBuilder.append(address.getSubLocality());
                        AppLogger.logDebug(TAG, "address.getThoroughfare() was null so displaying SubLocality" + address.getSubLocality());

                    }
                } else {
                    return "";
                }
                return addresStringBuilder.toString();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String address) {
            super.onPostExecute(address);
            if (isCancelled()) {
                address = null;
            }
            // A null result is not stored, but an empty string is. A spot with no usable name is
            // therefore not looked up again for the same key.
            cacheAddress(key, address);
            TextView targetView;
            if (viewRef != null && (targetView = viewRef.get()) != null) {
                GeocodeTask task = getPendingTask(targetView);
                // Only the task that is still the view's tag writes, since the view may have been
                // rebound to another key meanwhile.
                if (this == task) {
                    targetView.setText(context.getString(R.string.mc_near_address, address != null ? address : ""));
                    if (address == null) {
                        // After a failure the tag is cleared. The next loadAddress for this key
                        // then misses the cache, sees no matching task, and starts a fresh lookup
                        // instead of returning false.
                        targetView.setTag(null);
                    }
                }
            }
        }

    }
}
