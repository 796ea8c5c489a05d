package lit.android.net;

import android.content.Context;

import com.selbemex.library.util.SimpleGsonUtil;

import java.io.FileNotFoundException;

import lit.java.net.HttpExceptionBean;
import lit.java.net.HttpRunnable2;

public class HttpRunnable3_ extends HttpRunnable2 {
	protected Context context;
	/** String[0]:fail返回的标题, String[1]:fail返回的内容,String[2]:Exception返回的标题 **/
	protected String[] onFail = new String[3];

	public HttpRunnable3_(Context context) {
		this.context = context;
		onFail[0] = "没获取到数据";
		onFail[1] = "没获取到数据";
		onFail[2] = "提示";
	}

	/**
	 *
	 * @param context
	 * @param onFail0
	 *            fail返回的标题
	 * @param onFail1
	 *            fail返回的内容
	 * @param onFail2
	 *            Exception返回的标题
	 */
	public HttpRunnable3_(Context context, String onFail0, String onFail1,
			String onFail2) {
		this.context = context;
		onFail[0] = onFail0;
		onFail[1] = onFail1;
		onFail[2] = onFail2;
	}

	@Override
	public void onFail(Exception e) throws Exception {
		Class cls = e.getClass();
		// This is an exact class match, so subclasses of FileNotFoundException go to onException
		// instead.
		if (cls == FileNotFoundException.class) {
			showMsg(onFail[0], onFail[1]);
		} else {
			onException(e);

		}
	}

	@Override
	public void onException(Exception e) {
		try {
			e.printStackTrace();
			String msg = e.toString();
			// Falls back to e.toString() when the string does not parse to a bean with an errmsg.
			// Any failure here is swallowed, so this never throws.
			HttpExceptionBean bean = null;
			try {
				bean = SimpleGsonUtil.jsonStrToBean(e.toString(),
						HttpExceptionBean.class);
			} catch (Exception e3) {
			}
			showMsg(onFail[2], bean == null || bean.errmsg == null ? msg : bean.errmsg);
		} catch (Exception e2) {
		}

	}

	/**
	 * Shows nothing by default; subclasses supply the UI.
	 */
	protected void showMsg(String title, String msg) {
	}

}
