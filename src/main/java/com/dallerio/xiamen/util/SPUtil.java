/*
 * Wraps one SharedPreferences file with typed get and put helpers. newInstance caches a single
 * instance and rebuilds it only when a different file name is requested, so alternating between
 * two files recreates the wrapper each time. Every put goes through one shared editor and is
 * applied at once, so disk writes are asynchronous while later gets on this file see the new
 * value.
 */
package com.dallerio.xiamen.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dallerio.xiamen.AppConstants;

import java.util.Map;
import java.util.Set;

public class SPUtil {
    /**
     * One cached instance, replaced when a different file name is requested.
     */
    private static SPUtil spUtils;
    private String fileName;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    public static SPUtil newInstance(Context context) {
        return newInstance(context, AppConstants.FILE_NAME);
    }

    public static SPUtil newInstance(Context context, String fileName) {
        // Not synchronized. A call with a different fileName creates a new instance for that
        // file.
        if (spUtils == null || !TextUtils.equals(spUtils.fileName, fileName)) {
            spUtils = new SPUtil(context, fileName);
        }
        return spUtils;
    }

    private SPUtil(Context context, String fileName) {
        this.fileName = fileName;
        sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        editor = sp.edit();
        // Applying an editor with no pending changes writes nothing. The same editor is kept and
        // reused by every put below.
        editor.apply();
    }

    public void putString(String key, String value) {
        editor.putString(key, value).apply();
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value).apply();
    }

    public int getInt(String key) {
        // Missing keys read back as -1 here and in getLong and getFloat, and as false or null in
        // getBoolean and getString. So a stored -1 cannot be told apart from an absent key without
        // calling contains.
        return getInt(key, -1);
    }

    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value).apply();
    }

    public long getLong(String key) {
        return getLong(key, -1L);
    }

    public long getLong(String key, long defaultValue) {
        return sp.getLong(key, defaultValue);
    }

    public void putFloat(String key, float value) {
        editor.putFloat(key, value).apply();
    }

    public float getFloat(String key) {
        return getFloat(key, -1);
    }

    public float getFloat(String key, float defaultValue) {
        return sp.getFloat(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public Map<String, ?> getAll() {
        return sp.getAll();
    }

    public void remove(String key) {
        editor.remove(key).apply();
    }

    public boolean contains(String key) {
        return sp.contains(key);
    }

    public void clear() {
        // Clears only this file; the cached instance stays and keeps pointing at it.
        editor.clear().apply();
    }

    public void putSetString(String key, Set<String> value) {
        editor.putStringSet(key, value).apply();
    }

    public Set<String> getSetString(String key, Set<String> defaultValue) {
        return sp.getStringSet(key, defaultValue);
    }
}
