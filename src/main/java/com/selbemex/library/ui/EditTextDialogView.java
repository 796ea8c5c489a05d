/*
 * Shows a dialog whose body is an EditText inflated from a layout, prefilled with given text, that
 * only its buttons can close. The OK handler is attached to the button view after show, which
 * replaces the dialog's own handler. Clicking OK therefore hides the keyboard and passes the
 * dialog and text to lOk, but does not dismiss; lOk must do that. Cancel also hides the keyboard
 * and reports the text, and AlertDialog then dismisses. Overloads default to plain text input and
 * no cancel callback.
 */
package com.selbemex.library.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.selbemex.library.R;
import com.selbemex.library.util.KeyBoardUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class EditTextDialogView {


    /**
     * Receives the dialog and the EditText's current text when a button is pressed.
     */
    public interface ViewClickListener{
        void OnViewClick(DialogInterface dialogInterface, String text);
    }

    /**
     * Source-retained marker for the inputType argument; it lists no values, so any int is
     * accepted.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface INPUT_TYPE {}

    public static AlertDialog alertEditDialog(Activity mContext, @INPUT_TYPE int inputType, String title, String cancelText, String okText, String content, final ViewClickListener lCancel, final ViewClickListener lOk) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);

        final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_edit_text, null);
        final EditText etContent;
        alertDialog.setView(view);
        etContent = (EditText) view.findViewById(R.id.et_content);
        if (title != null) {
            alertDialog.setTitle(title);
        }

        // Registered with a null listener here; when lOk is given, the real handler is attached
        // after show.
        alertDialog.setPositiveButton(TextUtils.isEmpty(okText) ? "确定" : okText, null);
        alertDialog.setNegativeButton(TextUtils.isEmpty(cancelText) ? "取消" : cancelText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                KeyBoardUtils.hideKeyboard(etContent);
                if(null != lCancel)
                    lCancel.OnViewClick(dialog,etContent.getText().toString());
            }
        });
        final AlertDialog dialog = alertDialog.create();
        // Together with the next line, the dialog can only be closed through its buttons.
        dialog.setCanceledOnTouchOutside(false);//设置点击屏幕外不关闭对话框
        dialog.setCancelable(false);//设置点击返回键,无法关闭对话框
        dialog.show();
        // Checked before content is set below, so it sees the inflated layout's text; the keyboard
        // opens 200 ms later, after show has run.
        if (TextUtils.isEmpty(etContent.getText().toString())) {
            etContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    KeyBoardUtils.openKeybord(etContent, mContext);
                }
            }, 200);
        }
        etContent.setInputType(inputType);
        etContent.setText(content);
        etContent.requestFocus();
        // Without lOk the positive button keeps the default behavior and simply dismisses.
        if ( null != lOk ){
            // A view-level listener replaces the dialog's own handler, so this click does not
            // dismiss the dialog.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KeyBoardUtils.hideKeyboard(etContent);
                    lOk.OnViewClick(dialog,etContent.getText().toString());
                }
            });
        }

        // Both buttons exist only after show, which is why coloring happens here.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(0xFFFF0000);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(0xFF888888);

        return dialog;
    }

    /**
     *
     * @param mContext
     * @param title 标题
     * @param cancelText
     * @param okText
     * @param content 输入框内容
     * @param lCancelProgress
     * @param lHandleProgress
     * @return
     */
    public static Dialog alertEditDialog(Activity mContext, String title, String cancelText, String okText, String content, final ViewClickListener lCancelProgress, final ViewClickListener lHandleProgress) {
        // Plain text input, with both cancel and OK callbacks forwarded.
        return alertEditDialog(mContext, InputType.TYPE_CLASS_TEXT, title, cancelText, okText, content, lCancelProgress, lHandleProgress);
    }

    public static Dialog alertEditDialog(Activity mContext, String title, String okText, String content, final ViewClickListener lHandleProgress) {
        // No cancel callback, and the cancel button uses the default text.
        return alertEditDialog(mContext, InputType.TYPE_CLASS_TEXT, title, null, okText, content, null, lHandleProgress);
    }

    public static Dialog alertEditDialog(Activity mContext, @INPUT_TYPE int inputType, String title, String okText, String content, final ViewClickListener lHandleProgress) {
        return alertEditDialog(mContext, inputType, title, null, okText, content, null, lHandleProgress);
    }
}
