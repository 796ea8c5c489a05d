/*
 * Captures a face photo through the shared CameraManager and checks it with
 * IdentificationFacade.checkFacePic. An accepted photo is handed on as a sticky EventBus event.
 * tv_shoot asks CameraManager for a picture, with this activity as the callback.
 * onTakePictureComplete stops the preview, scales the bitmap into mPictureBitmap, Base64-encodes
 * it and sends it. While the check runs, llFail is shown with a spinner, and onViewClicked ignores
 * clicks for as long as llFail is visible. Only a response code of "0" enables tv_confirm;
 * tv_rephotograph brings the live preview back.
 */
package com.dallerio.xiamen.activity.identification;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.bean.FacePicBean;
import com.dallerio.xiamen.model.entity.IdentifyEntify;
import com.dallerio.xiamen.net.facade.IdentificationFacade;
import com.dallerio.xiamen.util.BitmapUtils;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import com.dallerio.xiamen.view.CameraManager;
import com.dallerio.xiamen.view.CameraTextureView;

import lit.android.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class CameraActivity extends BaseActivity implements CameraManager.OnCameraActionCallback {
    public static final String INTENT_NAME = "face";

    @BindView(R.id.view_texture)
    CameraTextureView textureView;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_shoot)
    TextView tvShoot;
    @BindView(R.id.tv_rephotograph)
    TextView tvRephotograph;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.ll_fail)
    LinearLayout llFail;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.iv_fail)
    ImageView ivFail;
    /**
     * Holds the latest scaled capture. It is recycled before a new capture replaces it and on
     * rephotograph, and it is posted on confirm.
     */
    private Bitmap mPictureBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        ButterKnife.bind(this);
        // TAG is inherited from BaseActivity and here also supplies the title text.
        TAG = "人脸拍摄";
        tvTitleName.setText(TAG);
    }

    @Override
    public void onTakePictureComplete(Bitmap bitmap) {
        // A null bitmap is ignored and the preview keeps running.
        if (null != bitmap) {
            CameraManager.getInstance().stopPreview();
            // The previous capture is recycled to free its pixels before the reference is
            // overwritten.
            if (null != mPictureBitmap) {
                mPictureBitmap.recycle();
            }
            ivCover.setVisibility(View.GONE);
            // The capture goes through BitmapUtils.compressScale with 480 and 480 before encoding.
            // Only the result is kept in mPictureBitmap.
            mPictureBitmap = BitmapUtils.compressScale(bitmap, 480, 480);
            Log.d("onTakePictureComplete", "mPictureBitmap: " + BitmapUtils.getBitmapSize(mPictureBitmap));

            String picData = BitmapUtils.bitmapToBase64(mPictureBitmap);
            // If encoding yields null or an empty string, no request is sent. The preview then
            // stays stopped with tv_shoot still shown.
            if (!TextUtils.isEmpty(picData)) {
                progress.setVisibility(View.VISIBLE);
                ivFail.setVisibility(View.GONE);
                tvReason.setText("图片验证中");
                // Showing llFail here also makes onViewClicked ignore every click until the check
                // ends.
                llFail.setVisibility(View.VISIBLE);
                FacePicBean invoiceBean = new FacePicBean(picData);
                ApiService.getService(IdentificationFacade.class)
                        .checkFacePic(invoiceBean)
                        .map(new BaseRefFunc1<>())
                        .compose(RxTransformer.ioMain(this))
                        .subscribe(new RetrofitSubscriber<IdentifyEntify>(false) {
                            @Override
                            public void success(IdentifyEntify entify) {
                                tvShoot.setVisibility(View.GONE);
                                llBottom.setVisibility(View.VISIBLE);
                                // Any code other than "0" is a rejection: its message stays in
                                // llFail for 2000 ms before the overlay hides. On "0" the overlay
                                // hides at once.
                                if (!entify.getCode().equals("0")) {
                                    tvReason.setText(entify.getMessage());
                                    new Handler().postDelayed(() -> llFail.setVisibility(View.GONE), 2000);
                                } else {
                                    llFail.setVisibility(View.GONE);
                                }
                                // Confirm is styled and enabled only for code "0". After a
                                // rejection the still image stays and rephotograph is the only way
                                // forward.
                                tvConfirm.setBackgroundResource(entify.getCode().equals("0") ? R.drawable.selector_btn_confirm : R.drawable.bg_rephotograph_press);
                                tvConfirm.setEnabled(entify.getCode().equals("0"));
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                tvReason.setText(e.getMessage());
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        llFail.setVisibility(View.GONE);
                                        CameraManager.getInstance().reStartPreview();
                                        ivCover.setVisibility(View.VISIBLE);
                                    }
                                }, 2000);
                            }

                            @Override
                            protected void finalized() {
                                super.finalized();
                                progress.setVisibility(View.GONE);
                                ivFail.setVisibility(View.VISIBLE);
                            }
                        });
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_shoot, R.id.tv_rephotograph, R.id.tv_confirm})
    public void onViewClicked(View view) {
        // While llFail is visible, for example during the check or the 2000 ms message, every
        // click is ignored, including back.
        if (llFail.getVisibility() == View.VISIBLE) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_shoot:
                CameraManager.getInstance().takePicture(CameraActivity.this);
                break;
            case R.id.tv_rephotograph:
                // The capture is recycled but the reference is kept; the layout then goes back to
                // the live-preview state.
                if (null != mPictureBitmap) {
                    mPictureBitmap.recycle();
                }
                CameraManager.getInstance().reStartPreview();
                ivCover.setVisibility(View.VISIBLE);
                tvShoot.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.GONE);
                break;
            case R.id.tv_confirm:
                // Because the event is sticky, a subscriber that registers after this activity
                // finishes still receives the bitmap. This branch is reachable only after a code
                // "0" response has enabled tv_confirm.
                EventBus.getDefault().postSticky(mPictureBitmap);
                finish();
                break;
        }
    }
}
