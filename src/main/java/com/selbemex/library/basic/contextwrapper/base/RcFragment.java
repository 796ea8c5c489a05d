/*
 * Base fragment that logs its lifecycle callbacks when a shared static flag is set, and forwards
 * toast, alert and progress-dialog calls to a DialogHelper built in onCreate from the host
 * activity. Every startActivity and startActivityForResult override here starts the target first.
 * Then, if the host is a SwipeBackActivity, it applies a slide-in transition. The dialog methods
 * need onCreate to have run, and onDestroy dismisses any progress dialog still showing.
 */
package com.selbemex.library.basic.contextwrapper.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.selbemex.library.R;
import com.selbemex.library.basic.contextwrapper.DialogHelper;
import com.selbemex.library.basic.contextwrapper.IDialogHelper;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * Fragment基类, 实现通用回调
 *
 */
public abstract class RcFragment extends Fragment implements IDialogHelper {

	private DialogHelper mDialogHelper;

	/**
	 * Protected and static, so a subclass can turn logging on, and the setting then holds for
	 * every RcFragment.
	 */
	protected static boolean isLogLifeCycle = false;

	private static final String LIFE_CYCLE = "LifeCycle";
	private String TAG = getClass().getSimpleName();

	@Override
	public void onAttach(Activity activity) {
		if(isLogLifeCycle) {
			Log.v(TAG, LIFE_CYCLE + " **** onAttach...");
		}
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if(isLogLifeCycle) {
			Log.v(TAG, LIFE_CYCLE + " **** onCreate...");
		}
		super.onCreate(savedInstanceState);
		// onCreate runs after onAttach, so getActivity returns the host here. The helper is built
		// once, from that activity and the toast icon.
		mDialogHelper = new DialogHelper(this.getActivity(), getToastIcon());
	}
	
	@DrawableRes
	public int getToastIcon() {
		return 0;
	};

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
			savedInstanceState) {
		if(isLogLifeCycle) {
			Log.v(TAG, LIFE_CYCLE + " **** onCreateView...");
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		if(isLogLifeCycle) {
			Log.v(TAG, LIFE_CYCLE + " **** onViewCreated...");
		}
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		if(isLogLifeCycle) {
			Log.v(TAG, LIFE_CYCLE + " **** onActivityCreated...");
		}
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onStart() {
		if(isLogLifeCycle) {
			Log.v(TAG, LIFE_CYCLE + " **** onStart...");
		}
		super.onStart();
	}

	@Override
	public void onResume() {
		if(isLogLifeCycle) {
			Log.v(TAG, LIFE_CYCLE + " **** onResume...");
		}
		super.onResume();
	}

	@Override
	public void onPause() {
		if(isLogLifeCycle) {
			Log.v(TAG, LIFE_CYCLE + " **** onPause...");
		}
		super.onPause();
	}

	@Override
	public void onStop() {
		if(isLogLifeCycle) {
			Log.v(TAG, LIFE_CYCLE + " **** onStop...");
		}
		super.onStop();
	}
	
	@Override
	public void onDestroyView() {
		if(isLogLifeCycle) {
			Log.v(TAG, LIFE_CYCLE + " **** onDestroyView...");
		}
		super.onDestroyView();
	}
	
	@Override
	public void onDestroy() {
		if(isLogLifeCycle) {
			Log.v(TAG, LIFE_CYCLE + " **** onDestroy...");
		}
		// Closes a progress dialog opened through this fragment before the fragment is torn down.
		dismissProgressDialog();
		super.onDestroy();
	}
	
	@Override
	public void onDetach() {
		if (isLogLifeCycle) {
			Log.v(TAG, LIFE_CYCLE + " **** onDetach...");
		}
		super.onDetach();
	}

	/**
	 * 弹出一个Toast提示
	 * 
	 * @param msg
	 *            需要显示的提示信息
	 */
	public void showToast(String msg) {
		mDialogHelper.showToast(msg, Toast.LENGTH_SHORT);
	}

	@Override
	public void showToast(String msg, int during) {
		mDialogHelper.showToast(msg, during);
	}


	/**
	 * 弹出一个显示确认和取消的alert
	 * 
	 * @param title
	 *            彈出框的标题
	 * @param mDialogMessage
	 *            彈出框的内容
	 * @param confirm
	 *            确认按钮的文字信息
	 * @param confirmListener
	 *            确认后的监听
	 * @param cancelTxt
	 *            取消按钮的文字信息
	 * @param cancelListener
	 *            取消按钮后的监听
	 * */
	@Override
	public void showAlertDialog(String title, String mDialogMessage, String confirm, DialogInterface.OnClickListener
			confirmListener, String cancelTxt, DialogInterface.OnClickListener cancelListener) {
		// This overload passes false, so the dialog is not cancelable. The three-argument overload
		// below passes true instead, along with no cancel text or listeners.
		showAlertDialog(title, mDialogMessage, confirm, confirmListener, cancelTxt, cancelListener, false);
	}

	@Override
	public void showAlertDialog(String title, String mDialogMessage, String confirm,
								android.content.DialogInterface.OnClickListener confirmListener,
								String cancelTxt, android.content.DialogInterface.OnClickListener cancelListener,
								Boolean isCancelable) {
		mDialogHelper.showAlertDialog(title, mDialogMessage, confirm, confirmListener, cancelTxt, cancelListener, isCancelable);
	}

	/**
	 * 弹出一个显示确认的alert
	 * 
	 * @param title
	 *            弹出框的标题
	 * @param mDialogMessage
	 *            弹出框的内容
	 * @param confirm
	 *            确认按钮的文字信息
	 * */
	public void showAlertDialog(String title, String mDialogMessage, String confirm) {
		mDialogHelper.showAlertDialog(title, mDialogMessage, confirm, null, null, null, true);
	}

	/**
	 * 弹出一个等待框
	 * 
	 * @param msg
	 *            等待框的信息
	 */
	@Override
	public void showProgressDialog(String msg) {
		// Unlike RcActivity, a null or empty message is passed through without a default.
		mDialogHelper.showProgressDialog(msg);
	}

	/**
	 * 弹出一个等待框, 是否可以取消取决于cancelable参数
	 *
	 * @param msg
	 *            等待框的信息
	 */
	public void showProgressDialog(String msg, boolean cancelable) {
		mDialogHelper.showProgressDialog(msg, cancelable);
	}

	/**
	 * 弹出一个等待框
	 * 
	 * @param message
	 *            等待框的信息
	 * @param cancelable
	 *            是否可以点击取消
	 * @param cancelListener
	 *            取消的监听器
	 */
	@Override
	public void showProgressDialog(String message, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		mDialogHelper.showProgressDialog(message, cancelable, cancelListener, true);
	}

	/**
	 * 关闭正在等待的进度条
	 */
	@Override
	public void dismissProgressDialog() {
		mDialogHelper.dismissProgressDialog();
	}

	/** 控制启动Activity时的动画 */
	protected void slideIn() {
		// Called right after each start so the pending transition applies to the activity just
		// launched. A host that is not a SwipeBackActivity, including a null one, gets no custom
		// animation.
		FragmentActivity activity = getActivity();
		if (activity instanceof SwipeBackActivity) {
			activity.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
		}
	}

	public void startActivity(Class<?> clz){
		// Builds the intent from the host activity, so the fragment must be attached. The call
		// goes through the overridden startActivity(Intent) below and so also slides in.
		this.startActivity(new Intent(getActivity(), clz));
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		// Each start override in this class ends the same way, so every launch made through this
		// fragment gets the slide-in.
		slideIn();
	}

	@Override
	public void startActivity(Intent intent, @Nullable Bundle options) {
		super.startActivity(intent, options);
		slideIn();
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
		slideIn();
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode,
									   @Nullable Bundle options) {
		super.startActivityForResult(intent, requestCode, options);
		slideIn();
	}
}
