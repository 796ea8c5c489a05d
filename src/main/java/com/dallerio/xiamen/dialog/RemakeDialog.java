/*
 * A centered dialog built from dialog_remake that shows text in a scroll view, with an optional
 * agreement row holding a checkbox and a tappable agreement label. setData fills the text,
 * setAgreement reveals the agreement row, and isReadAgreement reports whether the user may go on.
 * show sizes the window to 90% of screen width and 60% of height, then fits the scroll view
 * inside, leaving it less room when the agreement row is visible. The img view closes the dialog,
 * and the cancel view runs the listener passed to setListener.
 */
package com.dallerio.xiamen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallerio.xiamen.R;
import com.dallerio.xiamen.util.UIUtils;

public class RemakeDialog extends Dialog {
    @BindView(R.id.cbReadAgreement)
    CheckBox cbReadAgreement;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.llCheckBox)
    LinearLayout llCheckBox;
    @BindView(R.id.tvAgreement)
    TextView tvAgreement;
    @BindView(R.id.scrollView)
    ScrollView scrollView;


    public RemakeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_remake);
        ButterKnife.bind(this);
        // A tap on img dismisses the dialog, and onViewClicked's img case does the same.
        img.setOnClickListener(v -> dismiss());
    }

    @Override
    public void show() {
        if (getWindow() != null) {
            Window window = getWindow();
            window.setGravity(Gravity.CENTER);
            WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                DisplayMetrics outMetrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(outMetrics);
                int dialogHeight = (int) (outMetrics.heightPixels * 0.6);
                int dialogWidth = (int) (outMetrics.widthPixels * 0.9);

                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = dialogWidth;
                layoutParams.height = dialogHeight;


                // Subtracts a fixed allowance from the dialog height, larger when the agreement
                // row is visible. With a 1152-pixel dialog, if dip2px(130) returns 390 the scroll
                // view gets 762, and if dip2px(100) returns 300 it gets 852. setAgreement must run
                // before show for the smaller height to apply.
                int srollHeight =0;
                if (llCheckBox.getVisibility() == View.VISIBLE){
                    srollHeight =dialogHeight - UIUtils.dip2px(130,getContext());
                }else {
                    srollHeight =dialogHeight- UIUtils.dip2px(100,getContext());
                }

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dialogWidth, srollHeight);
                scrollView.setLayoutParams(lp);

            }
        }

        super.show();
    }

    public void setListener(View.OnClickListener listener) {
        cancel.setOnClickListener(listener);
    }

    public void setData(String data) {
        // Null or empty text shows 暂无 instead.
        if (data != null && !"".equals(data)) {
            content.setText(data);
        } else {
            content.setText("暂无");
        }
    }


    public void setAgreement(String agreement,View.OnClickListener listener){
        llCheckBox.setVisibility(View.VISIBLE);
        tvAgreement.setText(agreement);
        tvAgreement.setOnClickListener(listener);

    }

    /**
     * A hidden agreement row means there is nothing to accept, so the result is true.
     */
    public boolean isReadAgreement(){
        if (llCheckBox.getVisibility() == View.VISIBLE){
            return cbReadAgreement.isChecked();
        }else
            return true;
    }

    public void setReadAgreement(boolean isCheck){
        cbReadAgreement.setChecked(isCheck);
    }

    @OnClick({R.id.cbReadAgreement, R.id.img, R.id.tvAgreement, R.id.tcReadAgreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cbReadAgreement:
                // The checkbox has already toggled itself on tap.
                break;
            // A tap on the tcReadAgreement label flips the checkbox, so the label works as part of
            // it.
            case R.id.tcReadAgreement:
                cbReadAgreement.setChecked(!cbReadAgreement.isChecked());
                break;
            case R.id.img:
                dismiss();
                break;
            case R.id.tvAgreement:
                break;
        }
    }

}
