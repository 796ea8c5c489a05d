/*
 * Builds and runs blocking HttpURLConnection requests, reading responses as text or saving them to
 * a file. Query strings and form bodies come from getParam, which URL-encodes map entries as
 * UTF-8. getConn applies the instance timeouts, the request method is set next, and
 * writeHeadAndContentType sends the body before getStringFromConn connects and reads. Status 400
 * or above becomes an HttpException carrying the error body. requestDataFromServer runs a fetch on
 * a shared cached thread pool and passes the result or exception to an HttpRunnable.
 */
package lit.java.net;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtil {
	protected static final String RequestMethod_GET = "GET";
	protected static final String RequestMethod_POST = "POST";

	protected static final String contentType_form_urlencoded = "application/x-www-form-urlencoded";

	/**
	 * Default charset used to decode responses whose Content-Type names no charset.
	 */
	protected static String defaultContentEncoding = Charset.defaultCharset().name();

	/**
	 * Timeouts in milliseconds, copied onto each new connection; 0 means no timeout for
	 * HttpURLConnection.
	 */
	protected int CONNECT_TIME_OUT = 0;
	protected int READ_TIME_OUT = 0;

	public static String getParam(String head, Map<String, String> _params) throws UnsupportedEncodingException {
		if (_params != null && !_params.isEmpty()) {
			StringBuffer params = new StringBuffer();
			params.append(head);
			for (String key : _params.keySet()) {
				params.append(encode(key)).append("=").append(encode(_params.get(key))).append("&");
			}

			// Drops the trailing '&'; e.g. head "?" with {a=1, b="x y"} gives "?a=1&b=x+y", in the
			// map's key iteration order.
			return params.substring(0, params.length() - 1);
		}

		// A null or empty map yields only the head, so urlEncode can spot "no parameters" by
		// length.
		return head;
	}

	public static String encode(String s) {
		// A null key or value becomes empty text, so a null value produces "key=".
		if (null == s) {
			return "";
		}
		try {
			return URLEncoder.encode(s, "utf-8");
		} catch (Exception e) {
			return s;
		}
	}

	public HttpURLConnection getConn(String url) throws MalformedURLException, IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setReadTimeout(READ_TIME_OUT);
		conn.setConnectTimeout(CONNECT_TIME_OUT);
		return conn;
	}

	public String urlEncode(String url, Map<String, String> _params) throws UnsupportedEncodingException {
		String params = getParam("?", _params);
		// getParam returns just "?" when there are no parameters, so a length of 1 leaves the URL
		// unchanged.
		return 1 < params.length() ? url + params : url;
	}

	public HttpURLConnection getConn(String url, Map<String, String> _params)
			throws MalformedURLException, IOException {
		return getConn(urlEncode(url, _params));
	}

	public void writeHeadAndContentType(HttpURLConnection conn, String contentType, byte[] data) throws IOException {
		// The header must be set before getOutputStream is called, which is why it comes first.
		if (null != contentType) {
			conn.setRequestProperty("Content-Type", contentType);
		}

		// Nothing is written for a null or empty body; the stream is closed even when the write
		// throws.
		if (null != data && 0 < data.length) {
			OutputStream out = conn.getOutputStream();
			try {
				out.write(data);
				out.flush();
			} finally {
				out.close();
			}
		}
	}

	@SuppressWarnings("unchecked")
	public void writeHeadAndContentType(HttpURLConnection conn, Object data) throws IOException {
		if (null != data) {
			if (data instanceof Map) {
				Map<String, String> params = (Map<String, String>) data;
				// An empty map sends no body, but the form Content-Type header is still set.
				byte[] _data = params.size() == 0 ? null : getParam("&", params).getBytes();
				writeHeadAndContentType(conn, contentType_form_urlencoded, _data);
			} else if (data instanceof String) {
				writeHeadAndContentType(conn, contentType_form_urlencoded, ((String) data).getBytes());
			} else {
				// Any other object is sent as its toString text under the same form Content-Type;
				// getBytes uses the platform default charset.
				writeHeadAndContentType(conn, contentType_form_urlencoded, data.toString().getBytes());
			}
		}
	}

	protected static String getStringFromInputStream(HttpURLConnection urlConnection, InputStream inputStream)
			throws IOException {
		// getErrorStream can return null when there is no error body, in which case the result is
		// null.
		if (null == inputStream) {
			return null;
		}

		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, getContentEncoding(urlConnection)));
			try {
				StringBuffer stringBuffer = new StringBuffer();

				String temp;
				while (null != (temp = reader.readLine())) {
					stringBuffer.append(temp);
					// Every line gets CRLF appended, so line endings are normalised and the text
					// always ends with CRLF when non-empty.
					stringBuffer.append("\r\n");
				}

				// The text was decoded with the charset named in the response's Content-Type.
				return stringBuffer.toString();
			} finally {
				reader.close();
			}
		} finally {
			// Also closes the raw stream in case the reader could not be built, e.g. an unknown
			// charset name throwing.
			inputStream.close();
		}
	}

	/**
	 * The charset named in the response's Content-Type, or defaultContentEncoding when it names none.
	 */
	protected static String getContentEncoding(HttpURLConnection urlConnection) {
		String type = urlConnection.getContentType();
		if (type != null) {
			for (String param : type.split(";")) {
				param = param.trim();
				if (param.regionMatches(true, 0, "charset=", 0, 8)) {
					// e.g. text/html; charset="UTF-8" yields UTF-8 after trimming and stripping
					// quotes; an empty value keeps scanning later parameters.
					String cs = param.substring(8).trim().replace("\"", "");
					if (cs.length() > 0) {
						return cs;
					}
				}
			}
		}
		return defaultContentEncoding;
	}

	public String getStringFromConn(HttpURLConnection conn) throws Exception {
		conn.connect();
		try {
			int code = conn.getResponseCode();
			// getInputStream throws for error codes, so status 400 and above reads the error
			// stream instead.
			if (HttpURLConnection.HTTP_BAD_REQUEST <= code) {
				throw new HttpException(code, getStringFromInputStream(conn, conn.getErrorStream()));
			}

			return getStringFromInputStream(conn, conn.getInputStream());
		} finally {
			// Disconnects whether reading succeeded or threw.
			conn.disconnect();
		}
	}

	public HttpURLConnection getConn_Post(String url) throws IOException {
		HttpURLConnection conn = getConn(url);
		conn.setRequestMethod(RequestMethod_POST);
		return conn;
	}

	public HttpURLConnection getConn_Post(String url, Object data) throws IOException {
		HttpURLConnection conn = getConn_Post(url);
		writeHeadAndContentType(conn, data);
		return conn;
	}

	public String httpPostString(String url, Object data) throws Exception {
		return getStringFromConn(getConn_Post(url, data));
	}

	public HttpURLConnection getConn_Get(String url, Map<String, String> _params)
			throws MalformedURLException, IOException {
		HttpURLConnection conn = getConn(url, _params);
		conn.setRequestMethod(RequestMethod_GET);
		return conn;
	}

	public String httpGetString(String url, Map<String, String> _params) throws Exception {
		return getStringFromConn(getConn_Get(url, _params));
	}

	public String httpGetString(String url) throws Exception {
		return getStringFromConn(getConn_Get(url, null));
	}

	public HttpURLConnection getConn(String url, Map<String, String> _params, String requestMethod, Object data)
			throws MalformedURLException, IOException {
		HttpURLConnection conn = getConn(url, _params);
		conn.setRequestMethod(requestMethod);
		// Same steps as getData but returns the connection unsent, so the caller can adjust it
		// before reading.
		writeHeadAndContentType(conn, data);
		return conn;
	}

	/**
	 * The URL carries _params as a query string while data goes in the body, so one request can
	 * have both.
	 */
	public String getData(String url, Map<String, String> _params, String requestMethod, Object data) throws Exception {
		HttpURLConnection conn = getConn(url, _params);
		conn.setRequestMethod(requestMethod);
		writeHeadAndContentType(conn, data);
		return getStringFromConn(conn);
	}

	public File downloadFileFromConn(HttpURLConnection conn, String targetFile) throws Exception {
		conn.connect();
		try {
			InputStream is = conn.getInputStream();
			try {
				File file = new File(targetFile);
				// Any existing file is removed before writing the new content.
				if (file.exists()) {
					file.delete();
				}

				FileOutputStream output = new FileOutputStream(file);
				try {
					byte[] b = new byte[1024 * 1];
					int j;
					// Copies in 1 KB chunks until read returns -1 at end of stream.
					while (-1 != (j = is.read(b))) {
						output.write(b, 0, j);
					}
				} finally {
					output.flush();
					output.close();
				}
				return file;
			} finally {
				is.close();
			}
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * One pool per instance; threads are created as needed and reused by later tasks.
	 */
	private ExecutorService cachedThreadPool = Executors.newCachedThreadPool();

	public boolean executeRunnable(Runnable run) {
		try {
			cachedThreadPool.execute(run);
			return true;
		} catch (Exception e) {
			// False when execute throws, such as when the pool rejects the task.
			return false;
		}
	}

	/**
	 * Supplies the blocking fetch that requestDataFromServer runs off the caller's thread, given
	 * the caller's _data.
	 */
	public static interface IGetData {
		public Object getData(Object _data) throws Exception;
	}

	// 请求数据
	public boolean requestDataFromServer(final HttpRunnable run, final IGetData dataInvoker, final Object _data) {
		// Returns at once; true only means the task was queued, not that the request succeeded.
		return executeRunnable(new Runnable() {
			public void run() {
				try {
					// The result is stored on run before run.run is invoked, so the callback reads
					// it from data.
					run.data = dataInvoker.getData(_data);
					run.run();
				} catch (Exception e) {
					try {
						// If getData or the first run.run throws, the exception is stored in e and
						// run.run is called again; anything that second call throws is discarded.
						run.e = e;
						run.run();
					} catch (Exception e1) {
					}
				}
			}
		});
	}
}
