/*
 * Stores and reads single preference values whose type is chosen at run time from the value's
 * class. setParam and getParam dispatch on the simple class name for String, Integer, Boolean,
 * Float and Long, and remove and clear act on the same file. Every write uses commit, which
 * finishes on the calling thread before returning.
 */
package com.dallerio.xiamen.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.selbemex.library.basic.contextwrapper.base.App;

public class SharedPreferencesUtils {
	/**
	 * 文件名
	 */
	private String FILE_NAME = "share_date";
 
	private Context context;
 
	public SharedPreferencesUtils(Context context) {
		this.context = context;
	}
	
	/** Opens the named file through the application's context. */
	public SharedPreferencesUtils(String preferenceName) {
		// Replaces the default "share_date" file name, so instances from the two constructors can
		// address different files.
		FILE_NAME = preferenceName;
		context = App.INSTANCE;
	}
 
	/**
	 * 保存数据
	 * @param key  key
	 * @param object 数据
	 */
	public void setParam(String key, Object object) {
		// object must not be null. A value of any other type writes nothing, yet commit still
		// runs.
		String type = object.getClass().getSimpleName();
		// Writes open the file in multi-process mode, while reads, remove and clear open it in
		// private mode.
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_MULTI_PROCESS);
		Editor editor = sp.edit();
		if ("String".equals(type)) {
			editor.putString(key, object.toString());
		} else if ("Integer".equals(type)) {
			editor.putInt(key, (Integer) object);
		} else if ("Boolean".equals(type)) {
			editor.putBoolean(key, (Boolean) object);
		} else if ("Float".equals(type)) {
			editor.putFloat(key, (Float) object);
		} else if ("Long".equals(type)) {
			editor.putLong(key, (Long) object);
		}
		editor.commit();
	}
 
	/**
	 * 获取保存的数据
	 * @param key key
	 * @param defaultObject key对应的数据的默认值,所以SharedPreferencesUtils要传一个key对应的默认值过来
	 * @return
	 */
	public Object getParam(String key, Object defaultObject) {
		// The default's type decides which getter runs. For example, an Integer default on a key
		// stored as a String makes SharedPreferences throw ClassCastException, and an unsupported
		// default type returns null.
		String type = defaultObject.getClass().getSimpleName();
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
 
		if ("String".equals(type)) {
			return sp.getString(key, (String) defaultObject);
		} else if ("Integer".equals(type)) {
			return sp.getInt(key, (Integer) defaultObject);
		} else if ("Boolean".equals(type)) {
			return sp.getBoolean(key, (Boolean) defaultObject);
		} else if ("Float".equals(type)) {
			return sp.getFloat(key, (Float) defaultObject);
		} else if ("Long".equals(type)) {
			return sp.getLong(key, (Long) defaultObject);
		}
		return null;
	}
 
	/**
	 * remove key对应的SharedPreference
	 * @param key key
	 */
	public void remove(String key) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME,Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.remove(key);
		editor.commit();
	}
 
	/**
	 * 清空SharedPreference数据
	 */
	public void clear() {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME,Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.clear();
		editor.commit();
	}
}
