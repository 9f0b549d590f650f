/*
 * Copies four location strings between a Location object and a private preferences file.
 */
package com.cydatra.android.community.dao;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.cydatra.android.community.model.Location;

public class LocationPreferences {

    private static SharedPreferences getPrefs(Context ctx) {
        return ctx.getSharedPreferences("LocationConfig_Preferences",
                Context.MODE_PRIVATE);
    }

    public static void loadLocation(Context context, Location location) {
        SharedPreferences sp = getPrefs(context);
        // Each stored value falls back to the field's current value, so a key that was never saved
        // leaves its field unchanged.
        location.setLocationCity(sp.getString("TAG_LOCATION_CITY", location.getLocationCity()));
        location.setAddress(sp.getString("TAG_ADDRESS", location.getAddress()));
        location.setLatitude(sp.getString("TAG_LATITUDE", location.getLatitude()));
        location.setLongitude(sp.getString("TAG_LONGITUDE", location.getLongitude()));
    }

    public static void saveLocation(Context context, Location location) {
        SharedPreferences sp = getPrefs(context);
        Editor editor = sp.edit();
        editor.putString("TAG_LOCATION_CITY", location.getLocationCity());
        editor.putString("TAG_ADDRESS", location.getAddress());
        editor.putString("TAG_LATITUDE", location.getLatitude());
        editor.putString("TAG_LONGITUDE", location.getLongitude());
        // All four keys go into a single commit, so they are written together.
        editor.commit();
    }
}
