/*
 * Static helpers that build and show AppCompat AlertDialogs: a dial confirmation, a single-choice
 * list and a general alert whose title, message and buttons are each optional. The shorter alert
 * overloads fill in defaults and delegate to the nine-argument alert. Every builder is shown
 * before its button colors are changed, because AlertDialog only returns its buttons once the
 * dialog has been created. setDialogButtonColor recolors an already shown dialog.
 */
package com.selbemex.library.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Button;

import com.selbemex.library.R;

public class AlertDialogUtils {

    /**
     * 呼叫对话框
     * @param phoneNo
     * @param callListener
     */
    public static AlertDialog showCallDialog(final Context context, String mobile, final String phoneNo, final DialogInterface.OnClickListener callListener) {
        // Title shows mobile and the message shows phoneNo; the positive button opens the dialer
        // with a tel: URI prefilled rather than placing the call, then notifies callListener.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(mobile)
                .setMessage("将为您拨打: " + phoneNo)
                .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissed before the dialer activity starts; callListener receives the
                        // already dismissed dialog.
                        dialog.dismiss();

                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNo));
                        context.startActivity(intent);

                        if (callListener != null) {
                            callListener.onClick(dialog, which);
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();

        // Done after show: the positive button turns red and the negative one black.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(0xFFFF0000);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(0xFF000000);

        return dialog;
    }

    /**
     * 单选提示框
     *
     * @param context
     * @param title
     * @param mItems
     * @param mIndex
     * @param mItemsClickListener
     * @param okText
     * @param okListener
     * @param cancelText
     * @param cancelListener
     * @param touchOutSideEnable
     * @param cancelable
     * @return
     */
    public static AlertDialog alertSingleChoiceDialog(Context context, String title, String[] mItems, int mIndex, DialogInterface.OnClickListener mItemsClickListener, String okText, DialogInterface.OnClickListener okListener, String cancelText, DialogInterface.OnClickListener cancelListener, Boolean touchOutSideEnable, boolean cancelable) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) {
            builder.setTitle(title);
        }


        // The list is added only when non-empty; mIndex is passed unchanged as the initially
        // checked row.
        if (mItems != null && mItems.length > 0) {
            builder.setSingleChoiceItems(mItems, mIndex, mItemsClickListener);
        }


        // A button appears only when its text is non-null; a null listener still lets the click
        // dismiss the dialog.
        if (okText != null) {
            builder.setPositiveButton(okText, okListener);
        }
        if (cancelText != null) {
            builder.setNegativeButton(cancelText, cancelListener);
        }

        AlertDialog dialog = builder.show();

        // This dialog colors its positive button gray, unlike the red used by the other builders.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(0xFF888888);
        // touchOutSideEnable is unboxed here, so it must not be null.
        dialog.setCanceledOnTouchOutside(touchOutSideEnable);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    /**
     * alert 提示框
     *
     * @param context
     * @param message
     * @param okText
     * @param okListener
     * @param cancelText
     * @param cancelListener
     * @return
     */
    public static AlertDialog alert(Context context, String title, String message, String okText, DialogInterface.OnClickListener okListener, String cancelText, DialogInterface.OnClickListener cancelListener, Boolean touchOutSideEnable, boolean cancelable) {

        // Core builder that the shorter alert overloads reach; null title, message or button text
        // leaves that part out.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) {
            builder.setTitle(title);
        }

        if (message != null) {
            builder.setMessage(message);
        }
        if (okText != null) {
            builder.setPositiveButton(okText, okListener);
        }
        if (cancelText != null) {
            builder.setNegativeButton(cancelText, cancelListener);
        }

        AlertDialog dialog = builder.show();

        // Positive button turns red once shown; touchOutSideEnable must be non-null because it is
        // unboxed.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(0xFFFF0000);
        dialog.setCanceledOnTouchOutside(touchOutSideEnable);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    /**
     * alert 提示框
     *
     * @param context
     * @param title
     * @param message
     * @param okText
     * @param okListener
     * @param cancelText
     * @param cancelListener
     * @return
     */
    public static AlertDialog alert(Context context, String title, String message, String okText, DialogInterface.OnClickListener okListener, String cancelText, DialogInterface.OnClickListener cancelListener) {
        // Both outside-touch and back-key cancelling are enabled.
        return alert(context, title, message, okText, okListener, cancelText, cancelListener, true, true);
    }

    /**
     * alert 提示框
     *
     * @param context
     * @param title
     * @param message
     * @param okText
     * @param okListener
     * @return
     */
    public static AlertDialog alert(Context context, String title, String message, String okText, DialogInterface.OnClickListener okListener) {
        // An empty OK text or title is replaced by library strings; the message stays as given and
        // no negative button is added.
        if (TextUtils.isEmpty(okText)) {
            okText = context.getString(R.string.msg_sure);
        }

        if (TextUtils.isEmpty(title)) {
            title = context.getString(R.string.msg_title);
        }

        return alert(context, title, message, okText, okListener, null, null, true, true);
    }

    /**
     * 一个按钮的alert提示
     *
     * @param context
     * @param title
     * @param message
     */
    public static AlertDialog alert(Context context, String title, final String message) {
        // Gives one OK button with the default text and no listener, so a click only dismisses.
        return alert(context, title, message, null, null);
    }

    /**
     * Applies the same color list to every button that getButton returns non-null; call it after
     * the dialog is shown.
     */
    public static final void setDialogButtonColor(AlertDialog dialog, ColorStateList color) {
        Button neutralButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);

        if (negativeButton != null) {
            negativeButton.setTextColor(color);
        }

        if (neutralButton != null) {
            neutralButton.setTextColor(color);
        }

        if (positiveButton != null) {
            positiveButton.setTextColor(color);
        }
    }
}
