/*
 * Stand-in for the MTX framework's SettingsManager, written from this project's calls: values kept
 * in libGDX Preferences.
 */
package com.moribitotech.mtx.managers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class SettingsManager {

    private static Preferences prefs() {
        return Gdx.app.getPreferences("settings");
    }

    public static boolean getBooleanPrefValue(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static String getStringPrefValue(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static void setBooleanPrefValue(String key, boolean value) {
        prefs().putBoolean(key, value).flush();
    }

    public static void setStringPrefValue(String key, String value) {
        prefs().putString(key, value).flush();
    }
}
