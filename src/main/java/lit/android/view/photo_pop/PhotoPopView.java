/*
 * Builds a bottom sheet in code on each call to showPopupWindow: a white vertical list of three
 * centered text rows inside a focusable PopupWindow. The first two rows dismiss the window and
 * then call onPhoto or onPicture; the third only dismisses it. Nothing is kept between calls.
 */
package lit.android.view.photo_pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 底部弹出的选择框: 拍照 / 从相册选择 / 取消
 */
public class PhotoPopView {

    public interface OnPhotoPopListener {
        void onPhoto();

        void onPicture();
    }

    public void showPopupWindow(View parent, Activity activity, final OnPhotoPopListener listener) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        // The last argument makes the window focusable, so it takes touches and the back key.
        final PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        addItem(activity, layout, "拍照", v -> {
            // Dismissal comes before the callback, so the sheet is already closing when the
            // listener acts.
            popupWindow.dismiss();
            listener.onPhoto();
        });
        addItem(activity, layout, "从相册选择", v -> {
            popupWindow.dismiss();
            listener.onPicture();
        });
        addItem(activity, layout, "取消", v -> popupWindow.dismiss());
        // A background drawable together with outside touchability lets a tap outside the sheet
        // dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    private void addItem(Activity activity, LinearLayout layout, String text, View.OnClickListener l) {
        TextView item = new TextView(activity);
        // 14 dp of padding converted to pixels; at density 3.0 that is 42 px.
        int padding = (int) (14 * activity.getResources().getDisplayMetrics().density);
        item.setPadding(padding, padding, padding, padding);
        item.setGravity(Gravity.CENTER);
        // Interpreted as 16 sp, the default unit of setTextSize.
        item.setTextSize(16);
        item.setTextColor(Color.DKGRAY);
        item.setText(text);
        item.setOnClickListener(l);
        layout.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
