/*
 * Shows the logged-in user's profile: avatar, nickname, gender, masked phone number and
 * ID-verification status. Users can edit the avatar, nickname and gender here. updateUserInfo
 * reads the current user from AppDataManager into mUser and the views. A sticky EventBus User
 * event can replace mUser and refresh the verification label. Each edit builds a partial User
 * holding only the id and the changed field, and updateUser sends it, stores the server's reply
 * and redraws. An avatar change runs through a permission request, photo picking, the crop handler
 * in onActivityResult, then uploadImage, and finally updateUser with the returned image URL.
 */
package com.dallerio.xiamen.activity.about_user;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.selbemex.library.ui.EditTextDialogView;
import com.selbemex.library.ui.ToastUtil;
import com.selbemex.library.util.KeyBoardUtils;
import com.selbemex.library.util.crop.CropHelper;
import com.selbemex.library.util.crop.CropParams;
import com.selbemex.library.util.crop.DefaultCropHandler;
import com.selbemex.library.util.glide.GlideCircleTransform;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.ForgetPassWordActivity;
import com.dallerio.xiamen.activity.LoginActivity;
import com.dallerio.xiamen.activity.identification.IdentificationActivity;
import com.dallerio.xiamen.model.bean.User;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.dallerio.xiamen.model.entity.UploadImageEntity;
import com.dallerio.xiamen.net.facade.DdFacade;
import com.dallerio.xiamen.net.facade.UacFacade;
import com.dallerio.xiamen.util.PhotoCropUtils;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import lit.android.base.BaseActivity;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoActivity extends BaseActivity {
    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.head_rl)
    RelativeLayout headRl;
    @BindView(R.id.nikeName)
    TextView nikeName;
    @BindView(R.id.nike_rl)
    RelativeLayout nikeRl;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.sex_rl)
    RelativeLayout sexRl;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.phone_rl)
    RelativeLayout phoneRl;
    @BindView(R.id.password_rl)
    RelativeLayout passwordRl;

    /**
     * Last known user; its id is copied into every update request and its verification flag is
     * carried along.
     */
    private User mUser;
    /**
     * Gender labels in fixed order, index 0 male and 1 female; the gender dialog maps the chosen
     * index back to "M" or "F".
     */
    private String[] sexs;
    /**
     * One settings object, passed to PhotoCropUtils.choosePhoto and returned by the crop handler's
     * getCropParams, so picking and result handling use the same settings.
     */
    private CropParams cropParams;
    @BindView(R.id.tv_identification_status)
    TextView tvIdentificationStatus;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_userinfo);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; because returnUser is sticky, a User posted
        // before this screen opened is delivered right away.
        EventBus.getDefault().register(this);
        initPhotoError();
        cropParams = new CropParams();
        // No cropping step; the picked image is compressed at quality 33 and rotated to its
        // correct direction.
        cropParams.isCrop = false;
        cropParams.compress = true;
        cropParams.compressQuality = 33;
        cropParams.rotateToCorrectDirection = true;
    }

    @Override
    protected void initData() {
        // Order matters: the gender dialog's checked index and the "M"/"F" mapping both rely on
        // male being first.
        sexs = new String[]{"男", "女"};
        updateUserInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so a user who logged out elsewhere is sent to LoginActivity and
        // this screen closes instead of showing stale data.
        if (!AppDataManager.getInst().isLogin()) {
            this.finish();
            startActivity(LoginActivity.class);
        }
    }

    /**
     * Delivered on the main thread because it sets view text; only mUser and the verification
     * label change, not the other fields.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void returnUser(User user) {
        mUser = user;
        boolean idAuthenticationSuc = mUser.isIdCertification();
        tvIdentificationStatus.setText(idAuthenticationSuc ? "已认证" : "未认证");
    }

    private void initPhotoError() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    public void updateUserInfo() {
        // When logged out this does nothing, and onResume handles the redirect.
        if (AppDataManager.getInst().isLogin()) {
            mUser = AppDataManager.getInst().getCurrentUserInfo().getUser();
            String strPhone = mUser.getMobile();
            // A null or empty number shows blank; a number longer than 7 characters has characters
            // 3 to 6 replaced, e.g. "13812345678" becomes "138****5678", while 7 or fewer are
            // shown unmasked.
            if (TextUtils.isEmpty(strPhone)) {
                strPhone = "";
            } else if (strPhone.length() > 7) {
                // mask the digits at positions 3..6
                strPhone = strPhone.substring(0, 3) + "****" + strPhone.substring(7);
            }
            phone.setText(strPhone);
            nikeName.setText(TextUtils.isEmpty(mUser.getName()) ? "" : mUser.getName());
            // Asks for a 100 by 100 version of the avatar through the URL query, draws it as a
            // circle and uses the launcher icon while loading or on error.
            Glide.with(this)
                    .load(mUser.getAvatar() + "?imageView2/0/w/100/h/100")
                    .transform(new GlideCircleTransform(this))
                    .error(R.drawable.ic_lancher)
                    .placeholder(R.drawable.ic_lancher)
                    .into(head);
            final String sex = mUser.getGender();
            // "F" shows the female label and "M" the male label; anything else, including null,
            // shows the "please choose" prompt, which the gender dialog treats as index 0.
            this.sex.setText(TextUtils.equals(sex, "F") ? "女" : (TextUtils.equals(sex, "M") ? "男" : "请选择"));

            boolean idAuthenticationSuc = mUser.isIdCertification();
            tvIdentificationStatus.setText(idAuthenticationSuc ? "已认证" : "未认证");
        }
    }

    @OnClick({R.id.back, R.id.head_rl, R.id.nike_rl, R.id.sex_rl, R.id.phone_rl, R.id.password_rl, R.id.rl_identification})
    void onClick(final View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // All three permissions must be granted for the single combined result to be true; a
            // permission error is ignored.
            case R.id.head_rl:
                new RxPermissions(this)
                        .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                PhotoCropUtils.choosePhoto(view, UserInfoActivity.this, cropParams);
                            } else {
                                ToastUtil.toast("您未授予相机权限，请在设置中打开授权");
                            }
                        }, t -> {
                        });
                break;
            case R.id.nike_rl:
                // Closes any nickname dialog still open so that `dialog` only ever tracks one.
                dismissDialog();
                dialog = EditTextDialogView.alertEditDialog(this, "昵称", null, nikeName.getText().toString(), (dialog, nickName) -> {
                    // Accepts 3 to 12 characters; otherwise the dialog stays open with a toast.
                    // The new name is shown at once, and a successful update later redraws it from
                    // the stored user.
                    if (!TextUtils.isEmpty(nickName) && nickName.length() >= 3 && nickName.length() <= 12) {
                        dialog.dismiss();
                        nikeName.setText(nickName);
                        showProgressDialog();
                        User user = new User();
                        user.setId(mUser.getId());
                        user.setName(nickName);
                        updateUser(user);
                    } else {
                        showToast("昵称必须为2-12个字符");
                    }
                });
                break;
            case R.id.sex_rl:
                dismissDialog();
                // The current label's index, clamped to 0..1; the prompt label is not in sexs, so
                // -1 becomes 0 and male is preselected.
                int checkedItem = Arrays.asList(sexs).indexOf(sex.getText().toString().trim());
                checkedItem = Math.max(checkedItem, 0);
                checkedItem = Math.min(checkedItem, sexs.length - 1);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("选择性别");
                builder.setSingleChoiceItems(sexs, checkedItem, (dialog, which) -> {
                    dialog.dismiss();
                    User user = new User();
                    user.setId(mUser.getId());
                    user.setGender(which == 0 ? "M" : "F");
                    showProgressDialog();
                    updateUser(user);
                });
                builder.show();
                break;
            case R.id.password_rl:
                startActivity(ForgetPassWordActivity.class);
                break;
            case R.id.rl_identification:
                startActivity(IdentificationActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CropHelper routes the result to this handler; handleIntent lets the library start its
        // follow-up steps from this activity, and both the cropped and the compressed callbacks
        // upload the file.
        CropHelper.handleResult(new DefaultCropHandler(){

            @Override
            public void onPhotoCropped(Uri uri) {
                if (uri != null && uri.getPath() != null) {
                    File file = new File(uri.getPath());
                    uploadImage(file);
                }
            }

            @Override
            public void onCompressed(Uri uri) {
                if (uri != null && uri.getPath() != null) {
                    File file = new File(uri.getPath());
                    uploadImage(file);
                }
            }

            @Override
            public void onFailed(String message) {
                showToast("图片选择失败!");
            }

            @Override
            public void handleIntent(Intent intent, int requestCode) {
                startActivityForResult(intent, requestCode);
            }

            @Override
            public CropParams getCropParams() {
                return cropParams;
            }
        }, requestCode, resultCode, data);
    }

    /**
     * 修改用户信息
     */
    public void updateUser(final User user) {
        // Carries the current verification flag into the partial user so the request sends it
        // alongside the changed field.
        user.setIdCertification(mUser.isIdCertification());
        ApiService.getService(UacFacade.class).modifyUser(user)
                .map(new BaseRefFunc1<>())
                .compose(RxTransformer.ioMain(this))
                .subscribe(new RetrofitSubscriber<User>() {
                    @Override
                    public void success(User data) {
                        // The server's reply replaces mUser and the stored current user, then
                        // updateUserInfo redraws every field from the store.
                        mUser = data;
                        AppDataManager.getInst().setCurrentUser(data);
                        KeyBoardUtils.hideSystemKeyBoard(UserInfoActivity.this);
                        showToast("修改成功");
                        updateUserInfo();
                    }

                    @Override
                    protected void finalized() {
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * 上传头像图片
     */
    private void uploadImage(File file) {
        // Rejects a missing file, a directory or an empty file before any request is made.
        if (!(file.exists() && file.isFile() && file.length() > 0)) {
            showToast("图片文件错误!");
            return;
        }

        RequestBody uploadFile = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), uploadFile);
        // Sent as plain-text multipart fields next to the image part.
        RequestBody releaseBody = RequestBody.create(MediaType.parse("text/plain"), "cmVsZWFzZS0xeWQ=");
        RequestBody hubBody = RequestBody.create(MediaType.parse("text/plain"), "uac");
        showProgressDialog("正在上传, 请稍候", true, null);
        // Uses a two-minute timeout, since image uploads can take longer than ordinary requests.
        ApiService.getTimeOutTokenService(DdFacade.class, 2L, TimeUnit.MINUTES)
                .uploadHeadPhoto(body, releaseBody, hubBody)
                .map(new BaseRefFunc1<>())
                .compose(RxTransformer.ioMain(this))
                .subscribe(new RetrofitSubscriber<UploadImageEntity>() {
                    @Override
                    public void success(UploadImageEntity data) {
                        // Saves the returned URL on the profile through updateUser, and draws the
                        // local file into the avatar right away instead of waiting for the remote
                        // image.
                        String url = data.getImageUrl();
                        User user = new User();
                        user.setId(mUser.getId());
                        user.setAvatar(url);
                        updateUser(user);
                        Glide.with(UserInfoActivity.this)
                                .load(file)
                                .transform(new GlideCircleTransform(UserInfoActivity.this))
                                .into(head);
                    }

                    @Override
                    protected void finalized() {
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * The open nickname dialog, or null when none is open.
     */
    Dialog dialog = null;

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the crop cache and unregisters from EventBus, matching the registration in
        // initView.
        CropHelper.clearCacheDir();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        dismissDialog();
    }

}
