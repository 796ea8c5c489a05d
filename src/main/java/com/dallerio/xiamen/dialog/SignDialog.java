/*
 * Check-in dialog. It shows a day count split into three digit boxes, up to two remark lines, a
 * per-day status row and a button labelled by today's check-in state. update fills all of these
 * from a SignStatusInfo, attaches the caller's click handler and shows the dialog. setSignIntegral
 * replaces the headline after a successful check-in, and setClickAble enables or disables the
 * button. show always centres the window.
 */
package com.dallerio.xiamen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbemex.library.util.logger.LogUtils;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.bean.SignStatusInfo;

import java.util.List;

public class SignDialog extends Dialog {

    @BindView(R.id.topText)
    TextView topText;
    @BindView(R.id.tvHundreds)
    TextView tvHundreds;
    @BindView(R.id.tvDecade)
    TextView tvDecade;
    @BindView(R.id.tvUnits)
    TextView tvUnits;
    @BindView(R.id.llSignStatus)
    LinearLayout llSignStatus;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.tvSign)
    TextView tvSign;

    public SignDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_user_sigin);
        ButterKnife.bind(this);
    }

    public void update(SignStatusInfo info, View.OnClickListener onClickListener) {
        // The default headline is set only when the dialog is hidden, so a success message from
        // setSignIntegral survives a refresh while it is visible.
        if (!isShowing()) {
            topText.setText("签到领积分");
        }
        updateDays(info.getDays());
        // The text list must hold at least one entry. A second entry is added on a new line, and
        // any further entries are ignored.
        String remark = info.getText().get(0) + (info.getText().size() > 1 ? "\n" + info.getText().get(1) : "");
        tvRemark.setText(remark);
        tvSign.setOnClickListener(onClickListener);
        updateSignStatus(info.getWeeks());
        updateBtnStatus(info.isCheckIn());
        show();
    }

    /**
     * 根据签到状态刷新签到按钮
     **/
    private void updateBtnStatus(boolean isCheckIn) {
        tvSign.setText(isCheckIn ? "已签到" : "立即签到");
    }

    public void setSignIntegral(int integral) {
        String signSuccess = "签到成功  +" + integral;
        topText.setText(signSuccess);
    }

    public void setClickAble(boolean clickAble) {
        tvSign.setClickable(clickAble);
    }

    private void updateSignStatus(List<SignStatusInfo.DaySignStatus> signStatuses) {

        // The layout must have one child per status entry. Each child is a RelativeLayout whose
        // second child gets the selected state. On a count mismatch, the error is logged and
        // nothing is changed.
        if (signStatuses.size() == llSignStatus.getChildCount()) {
            for (int i = 0; i < signStatuses.size(); i++) {
                ((RelativeLayout) llSignStatus.getChildAt(i)).getChildAt(1)
                        .setSelected(signStatuses.get(i).isStatus());
            }
        } else {
            LogUtils.e("数据错误 , 传入签到星期天数  = " + signStatuses.size());
        }

    }

    private void updateDays(int days) {
        String daysStr = String.valueOf(days);
        String hundreds = "0";
        String decade = "0";
        String units = "0";
        // 345 gives "3","4","5"; 42 gives "0","4","2"; 7 gives "0","0","7".
        if (days > 99 && days < 1000) {
            hundreds = daysStr.substring(0, 1);
            decade = daysStr.substring(1, 2);
            units = daysStr.substring(2, 3);
        } else if (days > 9 && days <= 99) {
            decade = daysStr.substring(0, 1);
            units = daysStr.substring(1, 2);
        } else if (days > 9) {
            LogUtils.e("数据错误 , days = " + days);
        } else {
            units = daysStr;
        }

        tvHundreds.setText(hundreds);
        tvDecade.setText(decade);
        tvUnits.setText(units);
    }

    @Override
    public void show() {
        // Gravity is reapplied on every show, so the dialog is centred whatever its theme sets.
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.CENTER);
        }
        super.show();
    }
}
