/*
 * Shows and submits the user's real-name identification. initData reads the current User from
 * AppDataManager. setState then switches the screen between a masked, read-only summary for a
 * certified user and an input form otherwise. A face photo arrives as a sticky EventBus Bitmap
 * event, is displayed, and is stored as Base64 in the shared identifyBean. Submit validates the
 * name and ID, fills identifyBean and sends it through IdentificationFacade; a "0" code updates
 * mUser and redraws. doBack hands the certification flag back to the caller and posts mUser as a
 * sticky event before finishing.
 */
package com.dallerio.xiamen.activity.identification;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.bean.IdentifyBean;
import com.dallerio.xiamen.model.bean.User;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.dallerio.xiamen.model.entity.IdentifyEntify;
import com.dallerio.xiamen.net.facade.IdentificationFacade;
import com.dallerio.xiamen.util.AESUtil;
import com.dallerio.xiamen.util.BitmapUtils;
import com.dallerio.xiamen.util.IDCardUtil;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;

import lit.android.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @描述： 实名认证
 */

public class IdentificationActivity extends BaseActivity {
    public static final int REQUEST_CODE = 200;

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id)
    EditText etId;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_face)
    ImageView ivFace;
    @BindView(R.id.ll_film)
    LinearLayout llFilm;
    @BindView(R.id.ll_unverified)
    LinearLayout llUnverified;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.ll_verified)
    LinearLayout llVerified;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;

    /**
     * Current user, read once in initData and updated in place after a successful submission;
     * doBack posts this same object.
     */
    private User mUser;
    /**
     * Last face photo received, kept so onDestroy can remove it as a sticky event and recycle it.
     */
    private Bitmap mFaceBitmap;
    /**
     * True once the user is certified; it picks the layout setState shows and turns the submit
     * button into a back button.
     */
    private boolean mState;
    /**
     * Request body built across calls: getFaceBitmap sets pic64, and the submit branch sets user
     * name, mode and ID card just before sending.
     */
    private IdentifyBean identifyBean;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_identification);
        ButterKnife.bind(this);
        // TAG doubles as the title text.
        TAG = "实名认证";
        tvTitleName.setText(TAG);
    }

    @Override
    protected void initData() {
        super.initData();
        // No null check: getCurrentUserInfo() and getUser() are expected to return a user here.
        mUser = AppDataManager.getInst().getCurrentUserInfo().getUser();
        mState = mUser.isIdCertification();
        // setState writes to bound views, so ButterKnife.bind in initView must already have run.
        setState();
        // Created before registering with EventBus, because a sticky Bitmap can be delivered
        // during register and getFaceBitmap writes into this bean.
        identifyBean = new IdentifyBean();
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * 设置状态
     */
    private void setState() {
        if (mState) {
            ivState.setImageResource(R.drawable.ic_verified);
            tvState.setText("您已实名认证");

            // 获取实名信息
            String name = mUser.getRealName();
            if (!TextUtils.isEmpty(name)) {
                // 加密显示名字（将除最后一个字之外的均设为*）
                String replace = "";
                // One star per character except the last, so a three-character name becomes "**"
                // followed by its last character.
                for (int i = 0; i < name.length() - 1; i++) {
                    replace += "*";
                }
                replace += name.substring(name.length() - 1, name.length());
                tvName.setText(replace);
            }
            String id = mUser.getIdCard();
            if (!TextUtils.isEmpty(id)) {
                // 加密显示ID（将除前3后3位数之外的均设为*）
                StringBuilder replace = new StringBuilder();
                // Always three leading and three trailing characters with exactly nine stars
                // between, whatever the real length; an 18-character ID displays as 15 characters.
                replace.append(id.substring(0, 3));
                replace.append("*********");
                replace.append(id.substring(id.length() - 3, id.length()));
                tvId.setText(replace.toString());
            }

            tvSubmit.setText("返 回");
            llUnverified.setVisibility(View.GONE);
            llVerified.setVisibility(View.VISIBLE);
        } else {
            ivState.setImageResource(R.drawable.ic_unverified);
            tvState.setText("您尚未实名认证");
            tvSubmit.setText("提交认证");
            llVerified.setVisibility(View.GONE);
            llUnverified.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sticky, so a photo posted by the camera screen before this activity registered is still
     * delivered; runs on the main thread because it updates views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getFaceBitmap(Bitmap faceBitmap) {
        if (faceBitmap == null) {
            return;
        }
        mFaceBitmap = faceBitmap;
        ivFace.setImageBitmap(mFaceBitmap);
        // Replaces the "take photo" placeholder with the captured face.
        llFilm.setVisibility(View.GONE);
        ivFace.setVisibility(View.VISIBLE);

        // The Base64 string is what gets submitted, and its presence is how submit checks that a
        // photo was taken.
        String base64 = BitmapUtils.bitmapToBase64(mFaceBitmap);
        identifyBean.setPic64(base64);
    }

    @OnClick({R.id.iv_back, R.id.iv_more, R.id.iv_face, R.id.ll_film, R.id.tv_submit})
    public void onViewClicked(View view) {
        // While a request is in flight the loading overlay is visible, so every click, back
        // included, is ignored.
        if (llLoading.getVisibility() == View.VISIBLE) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                doBack();
                break;
            case R.id.iv_more:
            case R.id.iv_face:
            case R.id.ll_film:
                // 拍照
                startActivity(CameraActivity.class);
                break;
            case R.id.tv_submit:
                // 退出
                if (mState) {
                    doBack();
                    return;
                }
                // 提交认证
                // 获取输入姓名
                String name = etName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    // 输入为空提示
                    showToast("请输入您的真实姓名");
                    return;
                }
                // Only the AESUtil.encrypt form goes into the request; the plain name is kept in
                // this local for mUser on success.
                String nameAES = AESUtil.encrypt(name);
                identifyBean.setUserName(nameAES);
                identifyBean.setAuthenMode("0X42");
                // 获取输入的身份证号
                final String idCard = etId.getText().toString().trim();
                if (TextUtils.isEmpty(idCard)) {
                    showToast("请输入您的身份证号");
                    return;
                }
                // validateEffective returns the input itself when the ID passes, otherwise a
                // message; any result that differs from the input is shown as the error toast.
                String idCardEffective = IDCardUtil.validateEffective(idCard);
                if (!idCardEffective.equals(idCard)) {
                    showToast(IDCardUtil.validateEffective(idCard));
                    return;
                }
                String idCardAES = AESUtil.encrypt(idCard);
                identifyBean.setIdCard(idCardAES);
                // 若未进行拍照
                if (TextUtils.isEmpty(identifyBean.getPic64())) {
                    showToast("请拍摄人脸照片");
                    return;
                }

                // Overlay stays up until finalized hides it, blocking repeat submissions.
                llLoading.setVisibility(View.VISIBLE);
                ApiService.getService(IdentificationFacade.class)
                        .identify(identifyBean)
                        .map(new BaseRefFunc1<>())
                        .compose(RxTransformer.ioMain(this))
                        .subscribe(new RetrofitSubscriber<IdentifyEntify>(false) {
                            @Override
                            public void success(IdentifyEntify data) {
                                // Only code "0" counts as success; any other code shows the server
                                // message and leaves mState and mUser unchanged.
                                if(data.getCode().equals("0")) {
                                    mState = true;
                                    mUser.setIdCertification(mState);
                                    // Stores the plain name and ID the user typed, not the
                                    // encrypted request values, so setState can mask them for
                                    // display.
                                    mUser.setRealName(name);
                                    mUser.setIdCard(idCard);

                                    setState();
                                    // Saves the updated user back as the current user so later
                                    // reads through AppDataManager see the certification.
                                    AppDataManager.getInst().setCurrentUser(mUser);
                                }else{
                                    showToast(data.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                showToast(e.getMessage());
                            }

                            @Override
                            protected void finalized() {
                                super.finalized();
                                // Hides the overlay so clicks are accepted again.
                                llLoading.setVisibility(View.GONE);
                            }
                        });
                break;
        }
    }

    private void doBack() {
        Intent intent = new Intent();
        // The caller reads "identify" to learn whether certification is now done; RESULT_OK is set
        // in both cases.
        intent.putExtra("identify", mState);
        setResult(RESULT_OK, intent);
        // Sticky, so a screen that registers later still receives the possibly updated user.
        EventBus.getDefault().postSticky(mUser);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering first stops further sticky Bitmaps reaching a destroyed activity; the kept
        // photo is then dropped from the sticky store and recycled to free its pixels.
        EventBus.getDefault().unregister(this);
        if (mFaceBitmap != null) {
            EventBus.getDefault().removeStickyEvent(mFaceBitmap);
            mFaceBitmap.recycle();
            mFaceBitmap = null;
        }
    }
}
