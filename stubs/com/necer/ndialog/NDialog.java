// Stands in for NDialog (com.necer.ndialog): a plain AlertDialog with a title, a scrolling message and confirm/cancel.
package com.necer.ndialog;

import android.app.AlertDialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ScrollView;
import android.widget.TextView;

public class NDialog {
    private final Context context;
    private String title;
    private boolean titleCenter;
    private String message;
    private int messageSize;
    private Integer messageColor;
    private OnConfirmListener onConfirmListener;

    public NDialog(Context context) {
        this.context = context;
    }

    public NDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public NDialog setTitleCenter(boolean titleCenter) {
        this.titleCenter = titleCenter;
        return this;
    }

    public NDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public NDialog setMessageSize(int messageSize) {
        this.messageSize = messageSize;
        return this;
    }

    public NDialog setMessageColor(int messageColor) {
        this.messageColor = messageColor;
        return this;
    }

    public NDialog setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
        return this;
    }

    /** Only the confirm type is built: 确定 reports 1, 取消 reports 0. */
    public AlertDialog create(int type) {
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (titleCenter) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setGravity(Gravity.CENTER);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            titleView.setPadding(padding, padding, padding, 0);
            builder.setCustomTitle(titleView);
        } else {
            builder.setTitle(title);
        }
        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setPadding(padding, padding, padding, padding);
        if (messageSize > 0) {
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, messageSize);
        }
        if (messageColor != null) {
            messageView.setTextColor(messageColor);
        }
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(messageView);
        return builder.setView(scrollView)
                .setPositiveButton("确定", (dialog, which) -> confirm(1))
                .setNegativeButton("取消", (dialog, which) -> confirm(0))
                .create();
    }

    private void confirm(int which) {
        if (onConfirmListener != null) {
            onConfirmListener.onClick(which);
        }
    }

    public interface OnConfirmListener {
        void onClick(int which);
    }
}
