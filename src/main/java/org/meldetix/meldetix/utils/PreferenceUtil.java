/*
 * Reads the app's language setting from a SharedPreferences file named "Language".
 */
package org.meldetix.meldetix.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class PreferenceUtil {

    static final int mode = Context.MODE_PRIVATE;
    private static final String LANGUAGE_REFS = "Language";
    static byte defaultByte = 0x45;

    PreferenceUtil(){

    }

    /**Get Preference for Language**/
    public static String getPreferenceLanguage(Context context) {
        return getPreference(context,LANGUAGE_REFS);
    }

    /**Get Preference from SharedPreference**/
    private static String getPreference(Context context, String pref){
        // Opens the file named by pref, not a key inside one, and returns the value of the last
        // entry iterated. With several entries the result depends on the map's order, and an empty
        // file gives an empty string.
        String result="";
        SharedPreferences mySharedPreferences = context.getSharedPreferences(pref, mode);
        Map<String, ?> mapPref = mySharedPreferences.getAll();
        for(Map.Entry<String, ?> entry : mapPref.entrySet()) {
            result = entry.getValue().toString();
        }
        return result;
    }
}
