// Stand-in for the Play services app (a host program of the device, missing on the JVM): the
// builder keeps the connection callbacks it is given and hands them to a client built with
// LocationServices.API, which then connects as the Play services app would let it
// (ShadowGoogleApiClient). Other clients (sign-in, credentials) are built as the library builds them.
package stubplayservices;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.ArrayList;
import java.util.List;

@Implements(value = GoogleApiClient.Builder.class, isInAndroidSdk = false)
public class ShadowGoogleApiClientBuilder {
    @RealObject
    private GoogleApiClient.Builder realBuilder;
    private final List<GoogleApiClient.ConnectionCallbacks> callbacks = new ArrayList<>();

    @Implementation
    protected GoogleApiClient.Builder addConnectionCallbacks(GoogleApiClient.ConnectionCallbacks listener) {
        callbacks.add(listener);
        return reflector(BuilderReflector.class, realBuilder).addConnectionCallbacks(listener);
    }

    @Implementation
    protected GoogleApiClient build() {
        GoogleApiClient client = reflector(BuilderReflector.class, realBuilder).build();
        if (client.hasApi(LocationServices.API)) {
            ((ShadowGoogleApiClient) Shadow.extract(client)).callbacks = callbacks;
        }
        return client;
    }

    @ForType(GoogleApiClient.Builder.class)
    interface BuilderReflector {
        @Direct
        GoogleApiClient.Builder addConnectionCallbacks(GoogleApiClient.ConnectionCallbacks listener);

        @Direct
        GoogleApiClient build();
    }
}
