/*
 * Checks text views for blank input, trimming whitespace first, and marks a blank field with an
 * error, a shake animation and a toast.
 */
package com.selbemex.library.util.android;

import android.text.TextUtils;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.selbemex.library.R;
import com.selbemex.library.ui.ToastUtil;

public class EditTextUtil {

	/**
	 * 获得EditText控件内容
	 * @param ev
	 * @return
	 */
	public static String getText(TextView ev) {
		return ev.getText().toString().trim();
	}
	
	/**
	 * 验证输入框内容是否为空
	 * @param et
	 * @param msg
	 * @return
	 */
	public static boolean isEmpty(TextView et,String msg) {
		// This calls the single-view overload, so the error is shown only for this view.
		if (isEmpty(et)) {
			showError(et, msg);
			return true;
		}
		return false;
	}
	
	/**
	 * 显示错误信息
	 * @param tv
	 * @param msg
	 */
	public static void showError(TextView tv,String msg) {
		tv.setError(msg);
		tv.startAnimation(AnimationUtils.loadAnimation(tv.getContext(), R.anim.shake));
		ToastUtil.toast(msg);
	}
	
	/**
	 * Stops at the first blank view and returns true; with no views passed, it returns false.
	 */
	public static boolean isEmpty(TextView... tvs) {
		boolean emptyFlag = false;
		for (TextView item : tvs) {
			emptyFlag = isEmpty(item);
			if (emptyFlag) {
				break;
			}
		}
		return emptyFlag;
	}

	public static boolean isEmpty(TextView et) {
		// Text made only of whitespace counts as empty, because getText trims it first.
		return TextUtils.isEmpty(getText(et));
	}
}
