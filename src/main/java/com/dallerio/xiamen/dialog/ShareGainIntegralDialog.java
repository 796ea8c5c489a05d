/*
 * Dialog showing one image of a three-step sharing guide. setStep loads the chosen step's image
 * with Glide and returns the dialog for chaining.
 */
package com.dallerio.xiamen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dallerio.xiamen.R;

public class ShareGainIntegralDialog extends Dialog {
    @BindView(R.id.imgShareStep)
    ImageView imgShareStep;

    /**
     * The indexes are 0, 1 and 2. Any other step passed to setStep is outside this array and
     * throws.
     */
    private int[] stepImg = {R.drawable.img_share_gian_step_1,
            R.drawable.img_share_gian_step_2,
            R.drawable.img_share_gian_step_3};

    public ShareGainIntegralDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_share_gain_integral);
        ButterKnife.bind(this);
    }

    /**
     * step is zero-based: setStep(2) loads the third image.
     */
    public ShareGainIntegralDialog setStep(int step) {
        Glide.with(getContext())
                .load(stepImg[step])
                .into(imgShareStep);
        return this;
    }
}
