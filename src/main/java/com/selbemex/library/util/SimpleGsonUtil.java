package com.selbemex.library.util;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SimpleGsonUtil {
	private static final Gson gson = new Gson();

	/***
	 * the bean is converted to json string
	 * 
	 * @param bean
	 * @return
	 */
	public static String beanToJsonStr(Object bean) {
		// A null bean yields an empty string rather than the text "null" that Gson would produce.
		if (bean == null) return "";
		return gson.toJson(bean);
	}

	/**
	 * the json string is converted to bean (object)
	 * 
	 * @param json
	 * @param classOfT
	 * @return
	 */
	public static <T> T jsonStrToBean(@NonNull String json, Class<T> classOfT) {
		return gson.fromJson(json, classOfT);
	}

	/**
	 * the json string is converted to bean list
	 * 
	 * @param json
	 * @param classOfT
	 * @return
	 */
	public static <T> List<T> jsonStrToBeanList(@NonNull String json, Class<T> classOfT) {
		List<T> list = new ArrayList<>();
		if (gson != null) {
			// The input must be a top-level JSON array, otherwise getAsJsonArray throws. Each
			// element is converted on its own, so classOfT can be a plain class.
			final JsonArray array = new JsonParser().parse(json).getAsJsonArray();
			for (final JsonElement elem : array) {
				list.add(gson.fromJson(elem, classOfT));
			}
		}
		// An empty array gives an empty list.
		return list;
	}

	/**
	 * the json string is converted to bean list
	 *
	 * @param reader
	 * @param classOfT
	 * @return
	 */
	public static <T> List<T> jsonStrToBeanList(@NonNull Reader reader, Class<T> classOfT) {
		List<T> list = new ArrayList<>();
		if (gson != null) {
			final JsonArray array = new JsonParser().parse(reader).getAsJsonArray();
			for (final JsonElement elem : array) {
				list.add(gson.fromJson(elem, classOfT));
			}
		}
		return list;
	}

	/**
	 * the json string is converted to bean list
	 * @param json
	 * @param classOfT
	 * @return
	 */
	public static <T> List<T> jsonStrToList(@NonNull String json, Class<T[]> classOfT) {
		T[] users = gson.fromJson(json, classOfT);
		// Arrays.asList gives a fixed-size list, so add or remove on the result throws.
		return Arrays.asList(users);
	}

	public static <T> List<T> test(Class<T[]> classOfT) {
		return null;
	}
}
