// Stand-in for the Play services app: the library's GoogleApiClient (its internal class in
// play-services-base 17.2.1), built with LocationServices.API, connects at once: its callbacks hear
// onConnected on the client's looper, as from a connected Play services app. Other clients connect as
// the library connects them.
package stubplayservices;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.os.Handler;

import com.google.android.gms.common.api.GoogleApiClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.List;

@Implements(className = ShadowGoogleApiClient.CLIENT, isInAndroidSdk = false)
public class ShadowGoogleApiClient {
    static final String CLIENT = "com.google.android.gms.common.api.internal.zaau";

    @RealObject
    private GoogleApiClient realClient;
    /** The builder's callbacks, for a location client only. */
    List<GoogleApiClient.ConnectionCallbacks> callbacks;

    @Implementation
    protected void connect() {
        if (callbacks == null) {
            reflector(ClientReflector.class, realClient).connect();
            return;
        }
        new Handler(realClient.getLooper()).post(() -> {
            for (GoogleApiClient.ConnectionCallbacks callback : callbacks) {
                callback.onConnected(null);
            }
        });
    }

    @ForType(className = CLIENT)
    interface ClientReflector {
        @Direct
        void connect();
    }
}
