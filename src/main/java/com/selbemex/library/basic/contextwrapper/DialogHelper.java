/*
 * Wraps an Activity to show alert dialogs, one reused custom toast, and GenericProgressDialog
 * waits. UI work goes through runOnUiThread, so callers may be on any thread. The single field
 * mAlertDialog holds the alert or progress dialog shown last. Showing either kind first calls
 * dismissProgressDialog, which dismisses and clears whatever that field holds. Most methods return
 * without effect when the activity is null or finishing.
 */
package com.selbemex.library.basic.contextwrapper;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntDef;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selbemex.library.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 推荐不要让Activity做dialog的事情，通过统一的Wrapper,来实现
 *
 * 提供Dialog相关的统一控制和封装
 *
 */
public class DialogHelper {

    /**
     * These values equal Toast.LENGTH_SHORT and Toast.LENGTH_LONG and are passed straight to
     * Toast.setDuration.
     */
    public static final int LENGTH_SHORT = 0;
    public static final int LENGTH_LONG = 1;

    private Activity mActivity;
    /**
     * Shared by alert and progress dialogs. updateDialogMsg, dismissProgressDialog and
     * isShowDialog act on whichever one it holds.
     */
    private AlertDialog mAlertDialog;
    private Toast mToast;
    /**
     * A drawable resource id. The icon view is made visible only when this is positive.
     */
    @DrawableRes
    private int mToastIcon;

    /**
     * Toast显示时长
     */
    @IntDef({LENGTH_SHORT, LENGTH_LONG})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Duration {
    }

    public DialogHelper(Activity context, @DrawableRes int toastIcon) {
        mActivity = context;
        mToastIcon = toastIcon;
    }

    /**
     * Alert提示框
     *
     * @param title
     * @param message
     * @param positiveText
     * @param positiveListener
     * @param negativeText
     * @param negativeListener
     */
    public void showAlertDialog(String title, String message,
                                String positiveText, android.content.DialogInterface.OnClickListener positiveListener,
                                String negativeText, android.content.DialogInterface.OnClickListener negativeListener) {
        // Defaults to a dialog that neither the back key nor a touch outside can cancel.
        this.showAlertDialog(title, message, positiveText, positiveListener, negativeText, negativeListener, false);
    }

    /**
     * Alert提示框
     *
     * @param title
     * @param message
     * @param positiveText
     * @param positiveListener
     * @param negativeText
     * @param negativeListener
     * @param cancelable
     */
    public void showAlertDialog(String title, String message,
                                String positiveText, android.content.DialogInterface.OnClickListener positiveListener,
                                String negativeText, android.content.DialogInterface.OnClickListener negativeListener, Boolean cancelable) {

        // 关闭progressdialog
        this.dismissProgressDialog();

        // 可能从后台线程调用，所以加上runOnUiThread处理
        mActivity.runOnUiThread(new Runnable() {

            public void run() {
                // The check is repeated inside the runnable because the activity may finish
                // between posting and running.
                if (null != mActivity && !mActivity.isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                    if (null != title) {
                        builder.setTitle(title);
                    }
                    if (null != message) {
                        builder.setMessage(message);
                    }
                    if (null != positiveText) {
                        builder.setPositiveButton(positiveText, positiveListener);
                    }
                    if (null != negativeText) {
                        builder.setNegativeButton(negativeText, negativeListener);
                    }
                    mAlertDialog = builder.show();
                    // getButton is called after show(), because the dialog's buttons exist only
                    // once it has been created.
                    mAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.GRAY);

                    // 框架封装dialog的canceledontouchoutside，统一管理
                    mAlertDialog.setCanceledOnTouchOutside(cancelable);
                    // cancelable is unboxed here, so a null value throws NullPointerException on
                    // the UI thread.
                    mAlertDialog.setCancelable(cancelable);
                }
            }
        });
    }

    /**
     * Toast提示框
     *
     * @param info
     */
    public void showToast(final String info, @Duration int duration) {

        // 可能从后台线程调用，所以加上runOnUiThread处理
        mActivity.runOnUiThread(new Runnable() {

            public void run() {
                // 使用单例Toast，无需每次new
                if (null != mToast) {
                    // After the first call only the text changes. The duration and icon from the
                    // first call stay, so a later LENGTH_LONG request still shows for the first
                    // call's duration.
                    mToast.setText(info);
                } else {
                    mToast = new Toast(mActivity);
                    View view = LayoutInflater.from(mActivity).inflate(R.layout.view_transient_notification, null);
                    TextView textView = view.findViewById(android.R.id.message);
                    ImageView imageView = view.findViewById(android.R.id.icon);

                    if(mToastIcon > 0) {
                        imageView.setVisibility(View.VISIBLE);
                        imageView.setImageResource(mToastIcon);
                    }

                    textView.setText(info);
                    mToast.setView(view);
                    mToast.setDuration(duration);
                }

                mToast.show();
            }
        });
    }

    /**
     * 进度条
     *
     * @param showProgressBar
     */
    public void showProgressDialog(boolean showProgressBar, String message) {
        // Delegates with back-key cancel enabled and no cancel listener.
        this.showProgressDialog(message, true, null, showProgressBar);
    }

    /**
     * 进度条
     *
     * @param info
     */
    public void showProgressDialog(String info) {
        this.showProgressDialog(info, true, null, true);
    }

    /**
     * 进度条
     *
     * @param info
     * @param cancelable
     */
    public void showProgressDialog(final String info, final boolean cancelable) {

        // In this overload the dialog can always be cancelled with the back key and any cancel
        // listener is cleared. The cancelable flag controls only cancelling by a touch outside.
        if (null == mActivity || mActivity.isFinishing()) {
            return;
        }

        // 关闭以前的
        dismissProgressDialog();
        // 显示新的

        // 可能从后台线程调用，所以加上runOnUiThread处理
        mActivity.runOnUiThread(new Runnable() {

            public void run() {
                mAlertDialog = new GenericProgressDialog(mActivity);
                mAlertDialog.setMessage(info);

                ((GenericProgressDialog) mAlertDialog).setProgressVisible(true);
                // This is fixed at true whatever the cancelable argument is.
                mAlertDialog.setCancelable(true);
                mAlertDialog.setOnCancelListener(null);
                mAlertDialog.show();
                mAlertDialog.setCanceledOnTouchOutside(cancelable);
            }
        });
    }

    /**
     * 进度条
     *
     * @param message
     * @param cancelable
     * @param cancelListener
     */
    public void showProgressDialog(final String message, final boolean cancelable,
                                   final DialogInterface.OnCancelListener cancelListener,
                                   final boolean showProgressBar) {

        // Here cancelable controls the back key, and a touch outside never cancels.
        if (null == mActivity || mActivity.isFinishing()) {
            return;
        }

        // 关闭以前的
        dismissProgressDialog();
        // 显示新的

        // 可能从后台线程调用，所以加上runOnUiThread处理
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                // The dismiss runnable was posted earlier from the same thread, so it runs first.
                // It therefore cannot clear or dismiss the dialog assigned here.
                mAlertDialog = new GenericProgressDialog(mActivity);
                // Setting the message before show() only stores it. GenericProgressDialog applies
                // it in onCreate.
                mAlertDialog.setMessage(message);
                ((GenericProgressDialog) mAlertDialog).setProgressVisible(showProgressBar);
                mAlertDialog.setCancelable(cancelable);
                mAlertDialog.setOnCancelListener(cancelListener);
                mAlertDialog.show();

                // 不设置点击外面取消功能
                mAlertDialog.setCanceledOnTouchOutside(false);
            }
        });
    }

    /**
     * 进度条更新提示信息
     *
     * @param msg
     */
    public void updateDialogMsg(final String msg) {

        // Unlike the other methods, this one changes the dialog on the calling thread without
        // posting. It should be called on the UI thread.
        if (null == mActivity || mActivity.isFinishing()) {
            return;
        }

        if (null != mAlertDialog && mAlertDialog.isShowing() && !mActivity.isFinishing()) {
            mAlertDialog.setMessage(msg);
        }

    }

    /**
     * 关闭显示的progressDialog
     */
    public void dismissProgressDialog() {

        if (null == mActivity || mActivity.isFinishing()) {
            return;
        }

        // 可能从后台线程调用，所以加上runOnUiThread处理
        mActivity.runOnUiThread(new Runnable() {

            public void run() {
                // Only a dialog that is showing gets dismissed and cleared. A dialog created but
                // not yet shown stays in mAlertDialog.
                if (null != mAlertDialog && mAlertDialog.isShowing() && !mActivity.isFinishing()) {
                    mAlertDialog.dismiss();
                    mAlertDialog = null;
                }
            }
        });
    }

    /**
     * True only while the dialog stored in mAlertDialog is on screen.
     */
    public boolean isShowDialog() {
        return mAlertDialog != null && mAlertDialog.isShowing();
    }
}
