/*
 * Loading-popup variant of HttpRunnable3_ whose constructors fill the failure texts and then,
 * through initDialog and initListener, call the onShow hook. The show, dismiss, onShow and
 * onDismiss hooks are empty here, so a subclass supplies the popup itself.
 */
package lit.android.net;

import android.content.Context;

public class HttpRunnable_PopLoadingDialog extends HttpRunnable3_ {

	/**
	 * One message fills all three failure texts of the parent.
	 */
	public HttpRunnable_PopLoadingDialog(Context context, String msg,
			String onFail2) {
		super(context, msg, msg, msg);
		initDialog(context, onFail2);
	}

	public HttpRunnable_PopLoadingDialog(Context context, boolean cancelable,
			String onFail2) {
		super(context);
		initDialog(context, cancelable, onFail2);
	}

	public HttpRunnable_PopLoadingDialog(Context context, String onFail2) {
		super(context);
		initDialog(context, onFail2);
	}

	public HttpRunnable_PopLoadingDialog(Context context, String onFail0,
			String onFail1, String onFail2, boolean cancelable, String onFail3) {
		super(context, onFail0, onFail1, onFail2);
		initDialog(context, cancelable, onFail3);
	}

	public HttpRunnable_PopLoadingDialog(Context context, String onFail0,
			String onFail1, String onFail2, String onFail3) {
		super(context, onFail0, onFail1, onFail2);
		initDialog(context, onFail3);
	}

	public HttpRunnable_PopLoadingDialog(Context context, String msg,
			boolean cancelable, String onFail2) {
		super(context, msg, msg, msg);
		initDialog(context, cancelable, onFail2);
	}

	/**
	 * With showLoading false, initDialog is skipped and construction never calls onShow.
	 */
	public HttpRunnable_PopLoadingDialog(Context context, String onFail2,
			boolean showLoading) {
		super(context);
		if (showLoading) {
			initDialog(context, onFail2);
		}
	}

	/**
	 * Every constructor path that shows loading ends here.
	 */
	public void initDialog(Context context, boolean cancelable, String onFail2) {
		initListener();
	}

	public void initListener() {
		onShow();
	}

	/**
	 * Defaults cancelable to true.
	 */
	public void initDialog(Context context, String onFail2) {
		initDialog(context, true, onFail2);
	}

	@Override
	public void onFinally() {
		super.onFinally();
	}

	public void dismiss() {
	}

	public void onDismiss() {
	}

	public void onShow() {

	}

	public void show() {

	}
}
