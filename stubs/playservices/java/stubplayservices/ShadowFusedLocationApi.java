// Stand-in for the Play services app: LocationServices.FusedLocationApi (its implementation class
// in play-services-location 17.0.0) answers from the device's own LocationManager: the last location is
// the freshest any enabled provider knows, and updates come from every enabled provider, the first one
// being where the device already is.
package stubplayservices;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

@Implements(className = "com.google.android.gms.internal.location.zzq", isInAndroidSdk = false)
public class ShadowFusedLocationApi {
    private final Map<LocationListener, android.location.LocationListener> forwards = new HashMap<>();

    @Implementation
    protected Location getLastLocation(GoogleApiClient client) {
        LocationManager manager = locationManager(client);
        Location last = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (last == null || location.getTime() > last.getTime())) {
                last = location;
            }
        }
        return last;
    }

    @Implementation
    protected PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        LocationManager manager = locationManager(client);
        android.location.LocationListener forward = listener::onLocationChanged;
        forwards.put(listener, forward);
        for (String provider : manager.getProviders(true)) {
            // Only the request's interval is passed on; its priority, fastest interval, smallest
            // displacement and number of updates are ignored here, though the fused provider
            // honours them.
            manager.requestLocationUpdates(provider, request.getInterval(), 0, forward, client.getLooper());
        }
        Location current = getLastLocation(client);
        if (current != null) {
            new Handler(client.getLooper()).post(() -> {
                if (forwards.get(listener) == forward) {
                    listener.onLocationChanged(current);
                }
            });
        }
        return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
    }

    @Implementation
    protected PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        android.location.LocationListener forward = forwards.remove(listener);
        if (forward != null) {
            locationManager(client).removeUpdates(forward);
        }
        return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
    }

    private static LocationManager locationManager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }
}
