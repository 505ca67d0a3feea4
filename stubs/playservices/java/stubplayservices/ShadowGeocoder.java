// Stand-in for the Play services app: its geocoding service, behind android.location.Geocoder, turns
// coordinates into the addresses of the nearest places the replacement server knows (stubs/server's Geo): postal
// code, city and region. The server knows no streets or districts, so the city also stands as the sublocality.
package stubplayservices;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import stubserver.Geo;

@Implements(Geocoder.class)
public class ShadowGeocoder {
    private Locale locale;

    @Implementation
    protected void __constructor__(Context context, Locale locale) {
        this.locale = locale;
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> addresses = new ArrayList<>();
        List<Geo.City> cities = Geo.nearest(latitude, longitude);
        for (Geo.City city : cities.subList(0, Math.min(maxResults, cities.size()))) {
            Address address = new Address(locale);
            address.setPostalCode(city.zipCodes.get(0));
            address.setLocality(city.cityName);
            address.setSubLocality(city.cityName);
            address.setAdminArea(city.stateName);
            addresses.add(address);
        }
        return addresses;
    }
}
