// Stand-in: renamed SharedPreferences helpers: E = the app's preferences, m0 = put a boolean, n0 = put a string.
package com.bumptech.glide;

import android.content.SharedPreferences;

public final class e_2 {
    private e_2() {
    }

    public static SharedPreferences E() {
        return a8.a_2.k().getSharedPreferences("snap_edit", 0);
    }

    public static void m0(String key, boolean value, SharedPreferences preferences) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static void n0(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
