package com.selbemex.library.basic.contextwrapper;

import android.content.DialogInterface;

/**
 * 不要让Activity做dialog的事情，通过统一的Wrapper,来实现
 *
 */

public interface IDialogHelper {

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
    void showAlertDialog(String title, String message,
                                String positiveText, DialogInterface.OnClickListener positiveListener,
                                String negativeText, DialogInterface.OnClickListener negativeListener);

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
    void showAlertDialog(String title, String message,
                                String positiveText, DialogInterface.OnClickListener positiveListener,
                                String negativeText, DialogInterface.OnClickListener negativeListener, Boolean cancelable);

    /**
     * Toast提示框
     *
     * @param info
     */
    public void showToast(final String info, @DialogHelper.Duration int duration);

    /**
     * 进度条
     *
     * @param info
     */
    public void showProgressDialog(String info);

    /**
     * 进度条
     *
     * @param info
     * @param cancelable
     */
    public void showProgressDialog(final String info, final boolean cancelable, final DialogInterface.OnCancelListener cancelListener);

    /**
     * 关闭显示的progressDialog
     */
    public void dismissProgressDialog();

}
