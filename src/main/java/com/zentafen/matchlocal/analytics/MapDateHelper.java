/*
 * Helpers for the missed-connection card: they load a rounded image, build a Static Maps URL, test
 * whether a UTC timestamp is under a day old, and record the day of the year the card was shown.
 * storeCurrentDay writes the AppPreferences value that isSameDayAsStored later compares against.
 */
package com.zentafen.matchlocal.analytics;

import android.widget.ImageView;

import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.logging.AppLogger;
import com.matchlatam.ourtimeapp.R;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class MapDateHelper
{
    public static void loadCroppedImage( ImageView missedConnectionsImage, String url, int cornerRadius)
    {
        // A null url leaves the view unchanged. Load failures show map_1, and a corner margin of 0
        // rounds all four corners at the image edge.
        if(url != null)
        {
            Picasso.get()
                    .load(url)
                    .fit().centerCrop()
                    .error(R.drawable.map_1)
                    .transform(new RoundedCornersTransformation(cornerRadius, 0, RoundedCornersTransformation.CornerType.ALL))
                    .into(missedConnectionsImage);
        }
    }
    public static String buildMapUrl(Double latitude, Double longitude, String size)
    {
        // If either coordinate is null, both fall back to 0.0, so buildMapUrl(null, 2.0,
        // "600x300") centres the map on 0.0,0.0.
        if(latitude != null && longitude != null){
            return buildStaticMapUrl(latitude, longitude, size);
        }
        else{
            return  buildStaticMapUrl(0.00, 0.00, size);
        }
    }
    /**
     * Returns true only when the text parses and is less than 86400000 ms (24 hours) old. A null
     * or unparsable value gives false. 'Z' is matched as a literal and the time is read as
     * UTC.
     */
    public static boolean isRecentDate(String date_then)
    {
        boolean isRecentDate = false;

        if( date_then != null)
        {
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            format1.setTimeZone(TimeZone.getTimeZone("UTC"));

            try
            {
                Date thenDate = format1.parse(date_then);
                Calendar now = Calendar.getInstance();

                long then = thenDate.getTime();
                long oneDay = 86400000L;
                long dayAgo = now.getTimeInMillis() - oneDay;
                // The comparison is strict, so a time exactly 24 hours before now does not count
                // as recent.
                if(then > dayAgo)
                {
                    isRecentDate =  true;
                }
            }
            catch (ParseException e)
            {

            }
        }
        return isRecentDate;
    }
    private static String buildStaticMapUrl(double lat, double lon, String size)
    {
        // Doubles are appended in Double.toString form, so 0.0 gives "center=0.0,0.0". size is
        // inserted exactly as given, for example "600x300".
        String mapUrl = "https://maps.googleapis.com/maps/api/staticmap?center="
                + lat + ","
                + lon +
                "&zoom=15&size="
                + size +
                "&sensor=false";
        // the API key is appended after logging so it never reaches the log
        AppLogger.logDebug("GeoCoder", "GOOGLE MAPS URL"+mapUrl);
        return mapUrl + "&key=YOUR_GOOGLE_MAPS_API_KEY";
    }
    public static boolean isSameDayAsStored()
    {
        long unixTime = System.currentTimeMillis();
        Date date = new Date(unixTime);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Day of year, from 1 to 366, in the device's default time zone. The year is not stored,
        // so only this number is matched.
        int currentDay = cal.get(Calendar.DAY_OF_YEAR);
        int lastDay =  AppPreferences.getMissedConnectionDisplayedToday();
        return currentDay == lastDay;
    }
    public static void storeCurrentDay()
    {
        long unixTime = System.currentTimeMillis();
        Date date = new Date(unixTime);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int currentDay = cal.get(Calendar.DAY_OF_YEAR);
        // Saves today's day of year so that isSameDayAsStored returns true for the rest of that
        // day.
        AppPreferences.setMissedConnectionDisplayedToday(currentDay);
    }
}
