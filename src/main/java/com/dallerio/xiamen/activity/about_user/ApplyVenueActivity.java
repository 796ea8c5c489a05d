/*
 * Collects a venue membership-card application and submits it. The user picks a venue, then a card
 * type, then a card name from one shared pull-down dialog, types a name, phone and ID number, and
 * may upload a photo. Each pick starts a server load that clears and refills the list for the next
 * menu, so choices must go in order: venue, type, name. The field menuType tells the single
 * item-click listener which list is showing and so which fields to set. A successful submission
 * posts a sticky RefreshCardEvent, opens VenueRechargeActivity with the returned card and closes
 * this screen.
 */
package com.dallerio.xiamen.activity.about_user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.selbemex.library.ui.ToastUtil;
import com.selbemex.library.util.crop.CropHelper;
import com.selbemex.library.util.crop.CropParams;
import com.selbemex.library.util.crop.DefaultCropHandler;
import com.selbemex.library.util.logger.LogUtils;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.AgreementActivity;
import com.dallerio.xiamen.activity.VenueRechargeActivity;
import com.dallerio.xiamen.bean.eventbusbean.RefreshCardEvent;
import com.dallerio.xiamen.dialog.PullDownMenuDialog;
import com.dallerio.xiamen.model.bean.PullDownInfo;
import com.dallerio.xiamen.model.entity.ApplyCardNameEntity;
import com.dallerio.xiamen.model.entity.ApplyCardTypeEntity;
import com.dallerio.xiamen.model.entity.ApplyVenueStadiumEntity;
import com.dallerio.xiamen.model.entity.TenantCardEntity;
import com.dallerio.xiamen.model.entity.UploadImageEntity;
import com.dallerio.xiamen.net.facade.DdFacade;
import com.dallerio.xiamen.net.facade.TenFacade;
import com.dallerio.xiamen.util.PhotoCropUtils;
import com.dallerio.xiamen.v3.model.bean.BaseResult;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lit.android.base.BaseActivity;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplyVenueActivity extends BaseActivity {

    /**
     * Intent extra keys that Launch writes and initData reads back.
     */
    private static final String VENUE_ID = "venueId";
    private static final String VENUE_NAME = "venueName";
    /**
     * Values for menuType. It starts at -1, meaning no menu has been opened yet.
     */
    private static final int VENUE = 1;
    private static final int STADIUMS = 2;
    private static final int CARD_NAME = 3;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.edName)
    EditText edName;
    @BindView(R.id.tvPapersNum)
    EditText tvPapersNum;
    @BindView(R.id.edPhone)
    EditText edPhone;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tvPapers)
    TextView tvPapers;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tvVenue)
    TextView tvVenue;
    @BindView(R.id.tvCardType)
    TextView tvCardType;
    @BindView(R.id.tvCardName)
    TextView tvCardName;
    @BindView(R.id.baseView)
    LinearLayout baseView;
    @BindView(R.id.cbReadAgreement)
    CheckBox cbReadAgreement;
    @BindView(R.id.llCheckBox)
    LinearLayout llCheckBox;
    @BindView(R.id.llVenue)
    LinearLayout llVenue;
    @BindView(R.id.llPapers)
    LinearLayout llPapers;
    @BindView(R.id.llCardType)
    LinearLayout llCardType;
    @BindView(R.id.llCardName)
    LinearLayout llCardName;
    /**
     * Created on the first showPullMenu call and then reused for all three lists.
     */
    private PullDownMenuDialog menuDialog;
    /**
     * Id of the selected venue. It is sent as "stadiumId" and used to fetch card types and card
     * categories.
     */
    private String stadiumId;
    /**
     * Card type code taken from the chosen venueType entry and passed to getMemberCardCategories.
     */
    private int type;
    private String cardCategoryId;
    /**
     * Image URL returned by uploadImage. checkParams sends it only when it is non-null and
     * non-empty.
     */
    private String cardHeadURL;
    private int menuType = -1;
    private List<PullDownInfo> venueType = new ArrayList<>();
    private List<PullDownInfo> stadiumsList = new ArrayList<>();
    private List<PullDownInfo> cardNameList = new ArrayList<>();
    /**
     * Notice text of the chosen card name. When it is empty, submitting does not need the
     * agreement checkbox. It is reset to empty each time a card list reloads.
     */
    private String notice = "";
    private String venueId = "";
    private String venueName = "";

    /**
     * An empty venueId leaves the venue row enabled, so the user must pick a venue from the menu.
     */
    public static void Launch(Activity activity, String venueId, String venueName) {
        Intent intent = new Intent(activity, ApplyVenueActivity.class);
        intent.putExtra(VENUE_ID, venueId);
        intent.putExtra(VENUE_NAME, venueName);
        activity.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_apply_venue);
        ButterKnife.bind(this);
        initPhotoError();
    }

    @Override
    protected void initData() {
        venueId = getIntent().getStringExtra(VENUE_ID);
        venueName = getIntent().getStringExtra(VENUE_NAME);
        // With a preset venue, the card types are fetched at once and the venue row is disabled so
        // the menu can't replace it.
        if (!TextUtils.isEmpty(venueId)) {
            stadiumId = venueId;
            tvVenue.setText(venueName);
            getVenueType(stadiumId);
            llVenue.setEnabled(false);
        } else {
            llVenue.setEnabled(true);
        }

        // Photos are compressed at quality 33 and not cropped. cropParams must exist before the
        // image is tapped, because both PhotoCropUtils.choosePhoto and onActivityResult read it.
        cropParams = new CropParams();
        cropParams.isCrop = false;
        cropParams.compress = true;
        cropParams.compressQuality = 33;
        // The venue list is loaded in every case, even when a venue was preset.
        getApplyVenueStadiumsList();
    }

    /**
     * 设置一个空的 VM 策略，拍照时可使用文件 Uri
     */
    private void initPhotoError() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    private CropParams cropParams;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 处理选图/拍照返回的结果
        CropHelper.handleResult(new DefaultCropHandler() {

            @Override
            public void onPhotoCropped(Uri uri) {
                // Cropped and compressed results take the same path: the file at the URI's path is
                // uploaded. A null URI or path is ignored without a message.
                if (uri == null || uri.getPath() == null) {
                    return;
                }
                File temp = new File(uri.getPath());
                uploadImage(temp);
            }


            @Override
            public void onCompressed(Uri uri) {
                if (uri == null || uri.getPath() == null) {
                    return;
                }
                File temp = new File(uri.getPath());
                uploadImage(temp);
            }


            @Override
            public void onFailed(String message) {
                showToast("图片选择失败!");
            }

            // Lets CropHelper start any follow-up activity, such as a further picker step, with
            // its own request code, so its result comes back through onActivityResult.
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
     * Turns each venue into a PullDownInfo (id and stadium name) and appends it to stadiumsList.
     * The list is never cleared first, so this runs only once, from initData.
     */
    private void getApplyVenueStadiumsList() {

        showProgressDialog();
        ApiService.getService(TenFacade.class)
                .getApplyVenueStadiumsList()
                .compose(RxTransformer.ioMain())
                .subscribe(new RetrofitSubscriber<BaseResult<List<ApplyVenueStadiumEntity>>>() {

                    @Override
                    public void success(BaseResult<List<ApplyVenueStadiumEntity>> result) {
                        dismissProgressDialog();
                        LogUtils.e(result.data.toString());
                        for (int i = 0; i < result.data.size(); i++) {
                            PullDownInfo info = new PullDownInfo();
                            info.setId(result.data.get(i).getId());
                            info.setMsg(result.data.get(i).getStadiumName());
                            stadiumsList.add(info);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * On success it clears the card type text, the card name text, cardNameList and notice before
     * refilling venueType. An empty card name then makes checkParams reject submission until a new
     * name is picked for this venue.
     */
    private void getVenueType(String stadiumId) {
        showProgressDialog();
        ApiService.getService(TenFacade.class)
                .getApplyCardType(stadiumId)
                .compose(RxTransformer.ioMain())
                .subscribe(new RetrofitSubscriber<BaseResult<List<ApplyCardTypeEntity>>>() {

                    @Override
                    public void success(BaseResult<List<ApplyCardTypeEntity>> result) {

                        tvCardType.setText("");
                        tvCardName.setText("");
                        cardNameList.clear();
                        venueType.clear();
                        notice = "";

                        dismissProgressDialog();
                        for (int i = 0; i < result.data.size(); i++) {
                            PullDownInfo info = new PullDownInfo();
                            // Card type entries carry only a type code and a label. They have no
                            // id, unlike venues and card names.
                            info.setType(result.data.get(i).getType());
                            info.setMsg(result.data.get(i).getTypeMsg());
                            venueType.add(info);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Uses the current stadiumId and type fields. Only categories whose isApplication() is true
     * are added, so a non-empty server list can still leave cardNameList empty; tapping the
     * card-name row then reports that.
     */
    private void getMemberCardCategories() {
        showProgressDialog();
        ApiService.getService(TenFacade.class)
                .getMemberCardCategories(stadiumId, type)
                .compose(RxTransformer.ioMain())
                .subscribe(new RetrofitSubscriber<BaseResult<List<ApplyCardNameEntity>>>() {

                    @Override
                    public void success(BaseResult<List<ApplyCardNameEntity>> result) {
                        dismissProgressDialog();
                        tvCardName.setText("");
                        cardNameList.clear();
                        notice = "";
                        for (int i = 0; i < result.data.size(); i++) {
                            PullDownInfo info = new PullDownInfo();
                            info.setId(result.data.get(i).getId());
                            info.setType(result.data.get(i).getType());
                            info.setMsg(result.data.get(i).getCategoryName());
                            // The notice travels with each entry so that picking the card name can
                            // show the agreement checkbox.
                            info.setNotice(result.data.get(i).getNotice());
                            if (result.data.get(i).isApplication()) {
                                cardNameList.add(info);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProgressDialog();
                    }
                });
    }


    /**
     * 上传办卡照片
     *
     * @param file 上传的文件
     */
    private void uploadImage(File file) {
        // Uploads only a file that exists, is a regular file and is non-empty. Anything else shows
        // an error toast and sends no request.
        if (file.exists() && file.isFile() && file.length() > 0) {

            //创建 RequestBody，用于封装 文件数据
            RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/*"), file);
            //创建 MultipartBody.Part，后台暴露的匹配数据
            MultipartBody.Part photoPart = MultipartBody.Part.createFormData("file", file.getName(), photoRequestBody);
            // Two fixed text/plain form parts go along with the "file" part in the multipart
            // request.
            RequestBody typeIdRequestBody = RequestBody.create(MediaType.parse("text/plain"), "cmVsZWFzZS0xeWQ=");
            RequestBody typeRequestBody = RequestBody.create(MediaType.parse("text/plain"), "uac");

            // The upload uses a service with a two-minute timeout. BaseRefFunc1 unwraps the
            // response into an UploadImageEntity before success runs.
            showProgressDialog("正在上传, 请稍候", true, null);

            // 上传信息到服务器

            ApiService.getTimeOutTokenService(DdFacade.class, 2L, TimeUnit.MINUTES)
                    .uploadHeadPhoto(photoPart, typeIdRequestBody, typeRequestBody)
                    .map(new BaseRefFunc1<>())
                    .compose(RxTransformer.ioMain(this))
                    .subscribe(new RetrofitSubscriber<UploadImageEntity>() {

                        @Override
                        public void success(UploadImageEntity entity) {
                            dismissProgressDialog();
                            String url = entity.getImageUrl();
                            // Keeps the URL for checkParams and loads the uploaded image into the
                            // tapped ImageView with Glide.
                            cardHeadURL = url;
                            Glide.with(ApplyVenueActivity.this).load(url).into(img);
                        }

                        @Override
                        protected void finalized() {
                            dismissProgressDialog();
                        }
                    });
        } else {
            showToast("图片文件错误!");
        }
    }

    private void modifyCard(JSONObject jsonObject) {
        showProgressDialog();
        ApiService.getService(TenFacade.class)
                .modifyCard(jsonObject)
                .compose(RxTransformer.ioMain())
                .subscribe(new RetrofitSubscriber<BaseResult<TenantCardEntity>>() {
                    @Override
                    public void success(BaseResult<TenantCardEntity> result) {
                        dismissProgressDialog();
                        // Only a success flag of "T" counts. The entity's id and type are copied
                        // into cardId and cardType before it is passed as the "info" extra.
                        if ("T".equals(result.success)) {
                            result.data.setCardId(result.data.getId());
                            result.data.setCardType(result.data.getType());
                            Intent intent = new Intent();
                            intent.setClass(getRcContext(), VenueRechargeActivity.class);
                            intent.putExtra("info", result.data);
                            // A sticky post lets a subscriber that registers later still receive
                            // the refresh.
                            EventBus.getDefault().postSticky(new RefreshCardEvent());
                            startActivity(intent);
                            finish();
                        } else {
                            showToast("提交失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Checks run in this order: card name set, name non-empty, phone exactly 11 characters, ID
     * number exactly 18 characters. The first failure shows a toast, focuses the field where there
     * is one, and returns null. For example, a 10-character phone stops at the phone check even if
     * the ID number is also wrong. A JSONException also gives null.
     */
    private JSONObject checkParams() {
        try {
            JSONObject jsonObject = new JSONObject();

            if (tvCardName.getText().toString().isEmpty()) {
                showToast("请设置卡名称");
                return null;
            } else {
                jsonObject.put("stadiumId", stadiumId);
            }

            // cardCategoryId is set whenever a card name is picked, and the earlier check requires
            // the card name text to be filled.
            jsonObject.put("cardCategoryId", cardCategoryId);

            if (edName.getText().toString().isEmpty()) {
                edName.requestFocus();
                showToast("请输入姓名");
                return null;
            } else {
                jsonObject.put("userName", edName.getText().toString());
            }

            if (edPhone.getText().toString().length() == 11) {
                jsonObject.put("phone", edPhone.getText().toString());
            } else {
                edPhone.requestFocus();
                showToast("请输入正确的联系电话");
                return null;
            }

            if (tvPapersNum.getText().toString().length() == 18) {
                jsonObject.put("IdCard", tvPapersNum.getText().toString());
            } else {
                tvPapersNum.requestFocus();
                showToast("请输入正确的证件号码");
                return null;
            }

            // The photo is optional. With no upload, the "cardHeadURL" key is left out.
            if (cardHeadURL != null && !"".equals(cardHeadURL)) {
                jsonObject.put("cardHeadURL", cardHeadURL);
            }

            return jsonObject;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * One listener serves all three menus. It branches on menuType, which onViewClicked sets just
     * before showing the dialog. Every pick hides the agreement row. Only picking a card name
     * whose notice differs from "" shows it again.
     */
    private OnItemClickListener stadiumsListener = new OnItemClickListener() {
        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            menuDialog.dismiss();
            PullDownInfo info = (PullDownInfo) adapter.getData().get(position);
            llCheckBox.setVisibility(View.GONE);
            LogUtils.e(info.toString());
            // Picking a venue reloads its card types, and getVenueType clears any type and name
            // chosen earlier.
            if (menuType == VENUE) {
                stadiumId = info.getId();
                String stadiumsName = info.getMsg();
                tvVenue.setText(stadiumsName);
                getVenueType(stadiumId);
            } else if (menuType == STADIUMS) {
                String typeMsg = info.getMsg();
                // Picking a type stores its code and then loads the card names that match the
                // venue and type.
                type = info.getType();
                tvCardType.setText(typeMsg);
                getMemberCardCategories();
            } else if (menuType == CARD_NAME) {
                String cardName = info.getMsg();
                cardCategoryId = info.getId();
                tvCardName.setText(cardName);
                notice = info.getNotice();
                if (!"".equals(notice)) {
                    llCheckBox.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * The dialog is reused: setData swaps in the new list with the shared listener each time.
     */
    private void showPullMenu(List<PullDownInfo> data) {
        if (menuDialog == null) {
            menuDialog = new PullDownMenuDialog(getRcContext(), R.style.Dialog);
        }
        menuDialog.setData(data, stadiumsListener);
        menuDialog.show();
    }

    @OnClick({2131296314, 2131296688, 2131296649, 2131296648, 2131296672, 2131296557, 2131297214, 2131297052,
            2131297119, 2131296350})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.llVenue:
                menuType = VENUE;
                showPullMenu(stadiumsList);
                break;
            case R.id.llCardType:
                // An empty venueType means no venue has loaded card types yet: none was picked, or
                // the last load returned nothing.
                if (venueType.size() == 0) {
                    showToast("请选择场馆");
                    return;
                }
                menuType = STADIUMS;
                showPullMenu(venueType);
                break;
            case R.id.llCardName:
                // Card names open only right after a type pick or another name pick. Picking a
                // venue sets menuType to VENUE, so the card type must be picked again before the
                // card name menu opens.
                if (menuType != STADIUMS && menuType != CARD_NAME) {
                    showToast("请选择卡类型");
                    return;
                }
                if (cardNameList.size() == 0) {
                    showToast("当前暂无可办卡类型");
                    return;
                }
                menuType = CARD_NAME;
                showPullMenu(cardNameList);
                break;
            case R.id.tv_commit:
                JSONObject jsonObject = checkParams();
                if (jsonObject == null)
                    return;

                // The agreement checkbox is required only when the chosen card has a notice.
                if ("".equals(notice)) {
                    modifyCard(jsonObject);
                } else {
                    if (cbReadAgreement.isChecked()) {
                        modifyCard(jsonObject);
                    } else {
                        showToast("请先阅读《办卡须知》");
                    }
                }
                break;
            case R.id.tvAgreement:
                Intent intent = new Intent();
                intent.setClass(getRcContext(), AgreementActivity.class);
                // Shows the chosen card's notice text as the agreement.
                intent.putExtra("agreement", notice);
                startActivity(intent);
                break;
            case R.id.tcReadAgreement:
                // Tapping the label toggles the checkbox, just like tapping the box.
                cbReadAgreement.setChecked(!cbReadAgreement.isChecked());
                break;
            case R.id.img:
                // The photo chooser opens only when the permission request reports true for
                // camera, read and write storage. Otherwise a toast asks the user to allow access
                // in settings.
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission
                        .READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe
                        (aBoolean -> {
                            if (aBoolean) {
                                PhotoCropUtils.choosePhoto(view, ApplyVenueActivity.this, cropParams);
                            } else {
                                ToastUtil.toast("您未授予相机权限，请在设置中打开授权");
                            }
                        }, throwable -> {

                        });
                break;
        }
    }
}
