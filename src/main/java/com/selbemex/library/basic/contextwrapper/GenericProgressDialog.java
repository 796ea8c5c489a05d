/*
 * An AlertDialog with its own layout: an optional progress bar above an optional message, themed
 * dark or light. The message, bar visibility and indeterminate flag are kept in fields before the
 * dialog is created and applied in onCreate. After that, setMessage and setIndeterminate change
 * the views directly, using a non-null mProgress as the sign that the views exist.
 * setProgressVisible only takes effect before onCreate.
 */
package com.selbemex.library.basic.contextwrapper;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selbemex.library.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 *
 * 公用的等待框，统一管理等待框样式
 *
 */
public class GenericProgressDialog extends AlertDialog {

    /**
     * The theme picks the window style in the constructor, and in onCreate it picks the text
     * colour and, for DARK, the background.
     */
    public static final int DARK = 0;
    public static final int LIGHT = 1;

    @IntDef({DARK, LIGHT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Theme {
    }

    private ProgressBar mProgress;
    private CharSequence mMessage;
    private boolean mProgressVisiable; // 是否显示图标
    private boolean mIndeterminate;
    private int theme;

    /**
     * 进度条提示框
     *
     * @param context
     */
    public GenericProgressDialog(Context context) {
        this(context, DARK); //default theme
    }

    /**
     * 进度条提示框
     *
     * @param context
     */
    public GenericProgressDialog(Context context, @Theme int theme) {
        super(context, theme == DARK ? R.style.ThemeDialogDark : R.style.ThemeDialogLight);
        this.theme = theme;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // A window alpha of 0.9 makes the whole dialog slightly see-through.
        params.alpha = .9f;
        getWindow().setAttributes(params);

        setContentView(R.layout.view_progress_dialog);

        mProgress = (ProgressBar) findViewById(android.R.id.progress);
        TextView tv = findViewById(android.R.id.message);
        tv.setText(mMessage);
        tv.setTextColor(theme == DARK ? Color.WHITE : Color.GRAY);
        // A null or empty message hides the text view completely.
        tv.setVisibility(TextUtils.isEmpty(mMessage) ? View.GONE : View.VISIBLE);

        mProgress.setVisibility(mProgressVisiable ? View.VISIBLE : View.GONE);

        // 设置Dialog中其他效果
        if (theme == DARK) {
            // The dark theme turns off dimming behind the dialog and uses its own background
            // drawable instead.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            View view = findViewById(R.id.body);
            view.setBackgroundResource(R.drawable.alert_bg);
        }

        // 进度条是否可以显示确定的进度
        setIndeterminate(mIndeterminate);
    }

    /**
     * 设置等待提示
     *
     * @param message
     */
    @Override
    public void setMessage(CharSequence message) {
        // The text is stored for onCreate, as the content view set there replaces the AlertDialog
        // message view; once that view exists (mProgress is set with it), it shows the text at once.
        mMessage = message;
        if (null != mProgress) {
            TextView tv = findViewById(android.R.id.message);
            tv.setText(mMessage);
            tv.setVisibility(TextUtils.isEmpty(mMessage) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 设置等待的提示图标
     */
    public void setProgressVisible(boolean progressVisiable) {
        // Only stored here. onCreate reads it, so changing it after the dialog has been created
        // has no effect on the bar.
        mProgressVisiable = progressVisiable;
    }

    /**
     * 设置自动的进度显示
     */
    public void setIndeterminate(boolean indeterminate) {
        // Before onCreate the value is kept for later. Afterwards it goes straight to the bar and
        // mIndeterminate is not updated.
        if (null != mProgress) {
            mProgress.setIndeterminate(indeterminate);
        } else {
            mIndeterminate = indeterminate;
        }
    }

}
