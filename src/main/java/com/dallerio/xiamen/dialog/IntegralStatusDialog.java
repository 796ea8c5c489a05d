/*
 * Shows a step count, a points message and up to two follow-up lines from a DateStepInfo. A tap on
 * tvSign closes it.
 */
package com.dallerio.xiamen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.bean.DateStepInfo;

public class IntegralStatusDialog extends Dialog {
    @BindView(R.id.tvStep)
    TextView tvStep;
    @BindView(R.id.tvGianIntegral)
    TextView tvGianIntegral;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.tvSign)
    TextView tvSign;

    public IntegralStatusDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_integral_status);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // tvSign only dismisses and reports nothing back.
        tvSign.setOnClickListener(view->dismiss());
    }


    /**
     * A null argument shows nothing. Only the first two next messages are used: ["a","b","c"]
     * gives "a\nb", and an empty list gives an empty remark. The dialog is shown after all texts
     * are set.
     */
    public void updateAndShow(DateStepInfo dateStepInfo){
        if (dateStepInfo !=null){

            tvStep.setText(String.valueOf(dateStepInfo.getStepCount()));
            tvGianIntegral.setText(dateStepInfo.getMsg());
            String remark ="";

            if (dateStepInfo.getNextMsgs().size()!=0)
               remark =  dateStepInfo.getNextMsgs().get(0);

            if (dateStepInfo.getNextMsgs().size() >1)
                remark += "\n" +dateStepInfo.getNextMsgs().get(1);

            tvRemark.setText(remark);
            show();


        }

    }

}
