/*
 * Dispatches an outcome: run calls onFail when the inherited e is set, otherwise onSuccess with
 * data, routes thrown exceptions to onException, and always finishes with onFinally.
 */
package lit.java.net;

public class HttpRunnable2 extends HttpRunnable {

	public void onSuccess(Object data) throws Exception {
	}

	public void onFail(Exception e) throws Exception {
		onException(e);
	}

	public void onException(Exception e) {
		e.printStackTrace();
	}

	public void onFinally() {
	}

	@Override
	public final void run() {
		try {
			if (null != e) {
				onFail(e);
			} else {
				onSuccess(data);
			}
		} catch (Exception e) {
			onException(e);
		} finally {
			this.onFinally();
		}
	}
}
