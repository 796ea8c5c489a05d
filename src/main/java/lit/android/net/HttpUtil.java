/*
 * Adds Android-side delivery to a shared HTTP helper: each async method wraps a fetch in an
 * IGetData and hands it to requestDataFromServer, whose task stores the result in run.data or the
 * exception in run.e and then posts run to the activity's UI thread. The fetches open a connection
 * through the superclass, read the body as a string and may turn it into JSON or Gson beans via
 * formatData. The boolean result is whatever executeRunnable returns. getData instead does the
 * whole request on the calling thread and throws.
 */
package lit.android.net;

import android.app.Activity;

import com.selbemex.library.util.SimpleGsonUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

import lit.java.net.HttpRunnable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtil extends lit.java.net.HttpUtil {

	protected static final String contentType_JSON = "application/json";

	/**
	 * JSON payloads are sent as application/json using the text's bytes in the platform default
	 * charset; any other payload, including null, goes to the superclass.
	 */
	@Override
	public void writeHeadAndContentType(HttpURLConnection conn,
			Object headParams_) throws IOException {
		if (headParams_ != null && (headParams_ instanceof JSONObject
				|| headParams_ instanceof JSONArray)) {
			writeHeadAndContentType(conn, contentType_JSON,
					headParams_.toString().getBytes());
		} else {
			super.writeHeadAndContentType(conn, headParams_);
		}

	}

	/**
	 * The same run is posted on success and on failure; data is left untouched when getData
	 * throws, and e is set instead. request reaches dataInvoker unchanged.
	 */
	public boolean requestDataFromServer(final HttpRunnable run,
			final IGetData dataInvoker, final Object request,
			final Activity activity) {
		return executeRunnable(new Runnable() {
			@Override
			public void run() {
				try {
					run.data = dataInvoker.getData(request);

					activity.runOnUiThread(run);
				} catch (Exception e) {
					try {
						run.e = e;
						activity.runOnUiThread(run);
					} catch (Exception e1) {
					}
				}
			}
		});

	}

	public boolean requestDataFromServer(final String url,
			final Map<String, String> urlParams,
			final String requestMethod,
			final Object headParams_, final HttpRunnable run,final Activity activity) {
		// These fetchers ignore their argument, since the request passed is null and everything
		// comes from the captured parameters.
		return requestDataFromServer(run, new IGetData() {
			@Override
			public Object getData(Object headParams) throws Exception {
				HttpURLConnection conn = getConn(url, urlParams, requestMethod,
						headParams_);
				return getStringFromConn(conn);
			}
		}, null,activity);
	}

	public boolean getDataFromServer(final String url,
			final Map<String, String> params, final HttpRunnable run,final Activity activity) {
		return requestDataFromServer(run, new IGetData() {
			@Override
			public Object getData(Object headParams) throws Exception {
				HttpURLConnection conn = getConn_Get(url, params);
				return getStringFromConn(conn);
			}
		}, null,activity);
	}

	public boolean postDataToServer(final String url, final Object headParams,
			final HttpRunnable run,final Activity activity) {
		return requestDataFromServer(run, new IGetData() {
			@Override
			public Object getData(Object data) throws Exception {
				HttpURLConnection conn = getConn_Post(url, headParams
						);
				return getStringFromConn(conn);
			}
		}, null,activity);
	}

	public boolean simulate_loadData(Object data, Activity activity,
			HttpRunnable run) {
		return simulate_loadData(data, 1000, activity, run);
	}

	public boolean simulate_loadData(Object data, final long time,
			Activity activity, HttpRunnable run) {
		// The callback's data parameter is the data passed in below, so simulate_loadData(x, 500,
		// activity, run) sleeps 500 ms and then delivers x as run.data; the shorter overload uses
		// 1000 ms.
		return requestDataFromServer(run, new IGetData() {
			@Override
			public Object getData(Object data) throws Exception {
				Thread.sleep(time);
				return data;

			}
		}, data, activity);
	}

	public boolean downloadFile(Activity activity, HttpRunnable run,
			final String url, final String filePath) {
		return requestDataFromServer(run, new IGetData() {
			@Override
			public Object getData(Object data) throws Exception {
				HttpURLConnection conn = getConn_Get(url, null
						);
				// The delivered data is Boolean true once the file is written; a failed download
				// arrives as run.e instead.
				downloadFileFromConn(conn, filePath);
				return true;

			}
		}, null, activity);
	}

	public static enum EDataType {
		String, JSONObject, JSONArray, Bean, ListBean,
	}

	/**
	 * Passes a null class, which only the String, JSONObject and JSONArray cases ignore.
	 */
	public static Object formatData(String json, EDataType type)
			throws JSONException {
		return formatData(json, type, null);
	}

	public static Object formatData(String json, EDataType type, Class cls)
			throws JSONException {
		// For example, type JSONArray with "[1,2]" gives a two-element JSONArray, while Bean and
		// ListBean use cls to build beans with Gson. String, and any other value, returns json
		// unchanged. Malformed JSON for the org.json types throws JSONException, which the async
		// callers hand over as run.e.
		switch (type) {
		case JSONObject:
			return new JSONObject(json);
		case JSONArray:
			return new JSONArray(json);
		case Bean:
			return SimpleGsonUtil.jsonStrToBean(json, cls);
		case ListBean:
			return SimpleGsonUtil.jsonStrToBeanList(json, cls);
		case String:
		default:
			return json;
		}
	}

	public boolean getDataFromServer(final String url,
			final Map<String, String> params, final HttpRunnable run,
			final Activity activity, final EDataType type) {
		return getDataFromServer(url, params, run, activity, type, null);
	}

	/**
	 * Like the plain GET above, but the body goes through formatData, so run.data holds the chosen
	 * type.
	 */
	public boolean getDataFromServer(final String url,
			final Map<String, String> params, final HttpRunnable run,
			final Activity activity, final EDataType type, final Class cls) {
		return requestDataFromServer(run, new IGetData() {
			@Override
			public Object getData(Object data) throws Exception {
				HttpURLConnection conn = getConn_Get(url, params
						);
				String json = getStringFromConn(conn);
				return formatData(json, type, cls);

			}
		}, null, activity);
	}

	public boolean postDataToServer(final String url, final Object headParams,
			final HttpRunnable run, final Activity activity, final EDataType type) {
		return postDataToServer(url, headParams, run, activity, type, null);
	}

	public boolean postDataToServer(final String url, final Object headParams,
			final HttpRunnable run, final Activity activity,
			final EDataType type, final Class cls) {
		return requestDataFromServer(run, new IGetData() {
			@Override
			public Object getData(Object data) throws Exception {
				HttpURLConnection conn = getConn_Post(url, headParams
						);

				String json = getStringFromConn(conn);
				return formatData(json, type, cls);

			}
		}, null, activity);
	}

	public boolean requestDataFromServer(final String url,
			final Map<String, String> urlParams,
			final String requestMethod,
			final Object headParams_, final HttpRunnable run,
			final Activity activity,
			final EDataType type) {
		return requestDataFromServer(url, urlParams, requestMethod, headParams_,
				run, activity, type, null);
	}

	public boolean requestDataFromServer(final String url,
			final Map<String, String> urlParams,
			final String requestMethod,
			final Object headParams_, final HttpRunnable run,
			final Activity activity,
			final EDataType type, final Class cls) {
		return requestDataFromServer(run, new IGetData() {
			@Override
			public Object getData(Object data) throws Exception {
				HttpURLConnection conn = getConn(url, urlParams, requestMethod,
						headParams_
						);
				return formatData(getStringFromConn(conn), type, cls);
			}
		}, null, activity);
	}

	public Object getData(String url, Map<String, String> urlParams,
			String requestMethod,
			Object headParams_, EDataType type) throws Exception {
		return getData(url, urlParams, requestMethod, headParams_, type, null);
	}

	/**
	 * Runs on the calling thread, so Android forbids calling it on the UI thread, and failures
	 * reach the caller as exceptions. The method is set before headers and content are written,
	 * since HttpURLConnection rejects setRequestMethod once connected.
	 */
	public Object getData(String url, Map<String, String> urlParams,
			String requestMethod,
			Object headParams_, EDataType type, Class cls) throws Exception {
		HttpURLConnection conn = getConn(url, urlParams);
		conn.setRequestMethod(requestMethod);
		writeHeadAndContentType(conn, headParams_
				);
		return formatData(getStringFromConn(conn), type, cls);
	}
}
