/*
 * Wraps one SharedPreferences file named after the app's package and private to the app, with
 * typed reads and writes for strings and ints.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences. Absent strings read as "" and absent numbers as 0.
 */
public class PrefsStore implements PrefsSource {

    public final SharedPreferences sharedPreferences;

    public PrefsStore(Context context) {
        sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a read straight
        // after a put already sees the new value.
        sharedPreferences.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public String getString(String key) {
        return sharedPreferences.getString(key, "");
    }

    public int getInt(String key) {
        return sharedPreferences.getInt(key, 0);
    }
}
