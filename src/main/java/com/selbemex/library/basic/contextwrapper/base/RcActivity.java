/*
 * Base activity that logs each lifecycle callback when a shared static flag is on, and sends every
 * toast, alert and progress-dialog call to a DialogHelper built in onCreate. On creation it pushes
 * itself onto the RcApplication activity stack. On finish it dismisses any progress dialog and
 * removes itself from that stack. The application must therefore be an RcApplication whose
 * onCreate has run. The dialog methods also need this class's onCreate to have run first, because
 * the helper field is null until then.
 */
package com.selbemex.library.basic.contextwrapper.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.selbemex.library.R;
import com.selbemex.library.basic.contextwrapper.DialogHelper;
import com.selbemex.library.basic.contextwrapper.IDialogHelper;

import java.lang.ref.WeakReference;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * Activity基类, 实现了通用回调
 * 
 */
public abstract class RcActivity extends SwipeBackActivity implements IDialogHelper {

	/**
	 * Static, so one switch covers every subclass; it starts off and is only read in this class.
	 */
	private static boolean isLogLifeCycle = false;
	private static final String LIFE_CYCLE = "LifeCycle";

	/**
	 * Resolved per instance from the runtime class, so log lines carry the subclass name.
	 */
	private String TAG = getClass().getSimpleName();

	private DialogHelper mDialogHelper;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		if(isLogLifeCycle) {
			Log.v(TAG, LIFE_CYCLE + " **** onCreate...");
		}
		super.onCreate(savedInstanceState);

		// The weak reference is read back at once, so the helper receives this activity itself.
		WeakReference<RcActivity> mWeakReference = new WeakReference<RcActivity>(RcActivity.this);
		RcActivity mActivity = mWeakReference.get();
		mDialogHelper = new DialogHelper(mActivity, getToastIcon());
		// getRcApplication returns the instance stored by RcApplication.onCreate. If the
		// application class is not an RcApplication, that value is null and this call throws.
		RcApplication.getRcApplication().pushActivity(this);
	}

	/**
	 * Read only once, during onCreate, and handed to the helper. A subclass returns its drawable
	 * here; 0 is the default.
	 */
	@DrawableRes
	public int getToastIcon() {
		return 0;
	}

	@Override
	protected void onStart() {
		if (isLogLifeCycle) {
			Log.v(TAG, LIFE_CYCLE + " **** onStart...");
		}
		super.onStart();
	}

	@Override
	protected void onResume() {
        if (isLogLifeCycle) {
			Log.v(TAG, LIFE_CYCLE + " **** onResume...");
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
        if (isLogLifeCycle) {
			Log.v(TAG, LIFE_CYCLE + " **** onPause...");
		}
		super.onPause();
	}

	@Override
	protected void onStop() {
        if (isLogLifeCycle) {
			Log.v(TAG, LIFE_CYCLE + " **** onStop...");
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		if (isLogLifeCycle) {
			Log.v(TAG, LIFE_CYCLE + " **** onDestroy...");
		}
		// Dismissing before super.onDestroy closes the dialog while its window still exists.
		dismissProgressDialog();
		super.onDestroy();
	}

	@Override
	public void finish() {
		mDialogHelper.dismissProgressDialog();
		// Only finish removes the stack entry, so an activity destroyed without finish leaves a
		// cleared weak reference behind.
		RcApplication.getRcApplication().removeActivity(this);
		super.finish();
	}

	@Override
	public void showAlertDialog(String title, String mDialogMessage, String confirm, android.content.DialogInterface.OnClickListener
			confirmListener, String cancelTxt, android.content.DialogInterface.OnClickListener cancelListener) {
		mDialogHelper.showAlertDialog(title, mDialogMessage, confirm, confirmListener, cancelTxt, cancelListener);
	}
	
	@Override
	public void showAlertDialog(String title, String mDialogMessage, String confirm, DialogInterface.OnClickListener confirmListener, 
			String cancelTxt, DialogInterface.OnClickListener cancelListener, Boolean isCancelable) {
		mDialogHelper.showAlertDialog(title, mDialogMessage, confirm, confirmListener, cancelTxt, cancelListener, isCancelable);
	}

	public void showAlertDialog(String title, String mDialogMessage, String confirmName) {
		// A null or empty title or button text falls back to a string resource. No cancel text or
		// listeners are passed, and the dialog is marked cancelable.
		if (TextUtils.isEmpty(title)) {
			title = getString(R.string.msg_title);
		}
		if (TextUtils.isEmpty(confirmName)) {
			confirmName = getString(R.string.msg_sure);
		}
		mDialogHelper.showAlertDialog(title, mDialogMessage, confirmName, null, null, null, true);
	}

	public void showToast(String msg) {
		mDialogHelper.showToast(msg, Toast.LENGTH_SHORT);
	}

	@Override
	public void showToast(String msg, int during) {
		mDialogHelper.showToast(msg, during);
	}


	@Override
	public void showProgressDialog(String msg) {
		// A null or empty message falls back to the wait string, the same text the no-argument
		// overload below always uses.
		if (TextUtils.isEmpty(msg)) {
			msg = getString(R.string.msg_wait);
		}
		mDialogHelper.showProgressDialog(msg);
	}

	public void showProgressDialog() {
		mDialogHelper.showProgressDialog(getString(R.string.msg_wait));
	}

	@Override
	public void showProgressDialog(String message, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		mDialogHelper.showProgressDialog(message, cancelable, cancelListener, true);
	}

	public void updateDialogMsg(String message) {
		mDialogHelper.updateDialogMsg(message);
	}

	@Override
	public void dismissProgressDialog() {
		mDialogHelper.dismissProgressDialog();
	}

	public boolean isShowDialog() {
		return mDialogHelper.isShowDialog();
	}

	public void startActivity(Class<?> clz){
		this.startActivity(new Intent(this, clz));
	}

	private BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only an intent with the logout action finishes the activity, which also takes it off
			// the stack through finish.
			if (intent.getAction().equals("BROADCAST_LOGOUT"))
				finish();
		}
	};

	private void registerReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("BROADCAST_LOGOUT");
		registerReceiver(logoutReceiver, filter);
	}


}
