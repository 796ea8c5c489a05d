/*
 * Runs the form for entering a participant's details when signing up for a match subject. The
 * form's fields come from the server in `getInformationList`, and `contentAddView` turns them into
 * a column of text rows and image-upload rows inside `contentV`. Area pickers, date and time
 * pickers, and photo upload fill those rows through listener callbacks. When the user taps the
 * submit row, `checkInfo` validates every row into a JSON array. `identityVerification` then runs
 * a real-name check if the subject demands one. `commit` either returns the array to the caller or
 * goes on to `MatchApplyAffirmActivity`, depending on the `type` extra.
 */
package com.dallerio.xiamen.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.selbemex.library.ui.ToastUtil;
import com.selbemex.library.util.DateUtils;
import com.selbemex.library.util.crop.CropHelper;
import com.selbemex.library.util.crop.CropParams;
import com.selbemex.library.util.crop.DefaultCropHandler;
import com.selbemex.library.util.logger.LogUtils;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.bean.eventbusbean.FinishActivityEvent;
import com.dallerio.xiamen.dialog.AreaDialog;
import com.dallerio.xiamen.dialog.ExceptionsDialog;
import com.dallerio.xiamen.dialog.SelectedMatchSignInfoDialog;
import com.dallerio.xiamen.model.bean.AreaBean;
import com.dallerio.xiamen.model.bean.IdentifyBean;
import com.dallerio.xiamen.model.bean.MatchSignInfo;
import com.dallerio.xiamen.model.entity.ApplyInformationEntity;
import com.dallerio.xiamen.model.entity.DataListResponseInfo;
import com.dallerio.xiamen.model.entity.IdentifyEntify;
import com.dallerio.xiamen.model.entity.MatchOrderEntity;
import com.dallerio.xiamen.model.entity.SubjectEntity;
import com.dallerio.xiamen.model.entity.UploadImageEntity;
import com.dallerio.xiamen.net.facade.DdFacade;
import com.dallerio.xiamen.net.facade.IdentificationFacade;
import com.dallerio.xiamen.net.facade.MatchFacade;
import com.dallerio.xiamen.util.AESUtil;
import com.dallerio.xiamen.util.CommonUtils;
import com.dallerio.xiamen.util.IDCardUtil;
import com.dallerio.xiamen.util.PhotoCropUtils;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import com.dallerio.xiamen.view.CompileTextLayout;
import com.dallerio.xiamen.view.UploadImgView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lit.android.base.BaseActivity;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener for every generated row: upload taps come in through `UploadListener`, and
 * area, date and time pickers plus ID-number text changes come in through the two
 * `CompileTextLayout` interfaces.
 */
public class MatchApplyInformationActivity extends BaseActivity implements UploadImgView.UploadListener,
        CompileTextLayout.AreaClickListener, CompileTextLayout.IdCardTextWatch {

    @BindView(R.id.contentV)
    LinearLayout contentV;
    @BindView(R.id.tvDeal)
    TextView tvDeal;
    @BindView(R.id.ll_checkBox)
    LinearLayout ll_checkBox;
    @BindView(R.id.ll_payment)
    TextView ll_payment;
    @BindView(R.id.check_body)
    CheckBox check_body;
    /**
     * Subject id from the intent extra; it is required, and it is used both to fetch the form
     * fields and as `subjectId` in the submitted JSON.
     */
    private String id;

    /**
     * Subject details passed as the `info` extra; `commit` reads its name, dates, fee and type,
     * and `identityVerification` falls back to its identity-check flag when no `matchOrderEntity`
     * was passed.
     */
    private SubjectEntity info;
    private MatchOrderEntity matchOrderEntity;
    /**
     * Created on the first "一键填写" response and reused afterwards, so repeated taps do not stack
     * several dialogs.
     */
    private SelectedMatchSignInfoDialog dialog;
    /**
     * Each area list caches the last server response for its level; `showAreasDialog` decides from
     * the selected items whether a cached list still belongs to the current parent.
     */
    private List<AreaBean> mCountryList = new ArrayList<>(); //国家地区
    private List<AreaBean> mProvinceList = new ArrayList<>(); //省份地区
    private List<AreaBean> mCityList = new ArrayList<>(); //城市地区
    /**
     * Current selections at each area level; a child's `getParentCode` is compared with its
     * parent's `getCode` to detect a stale selection.
     */
    private AreaBean countryItem;
    private AreaBean provinceItem;
    private AreaBean cityItem;
    /**
     * Last ID number and name that `checkInfo` read; they are AES-encrypted and sent for real-name
     * verification.
     */
    private String IdCard = ""; //获取证件号码
    private String UserName = ""; //获取姓名
    /**
     * Cleared in `checkInfo` when the chosen document type is not "身份证", and set again whenever
     * the name or ID number changes; while it is false, `identityVerification` skips the server
     * check.
     */
    private boolean isIdentity = true; //判断是否执行完实名认证再提交报名
    /**
     * Remark of the upload row that started the current photo pick; `uploadImage` uses it to find
     * which row gets the uploaded URL.
     */
    private String mSelImgRemark;

    /**
     * Screen mode from the intent: 1 returns the data to the caller, 3 edits an existing sign-up
     * record, and any other value (including 0 when the extra is absent) starts a new sign-up.
     */
    private int type;
    /**
     * Only filled in mode 3, from the `json` extra in `stringToJson`; `commit` later writes the
     * edited values back into it.
     */
    private JSONObject jsonObject;

    private CropParams cropParams;

    /**
     * Layout binding has to happen before `initData` uses the bound views. The crop settings skip
     * cropping and compress at quality 33, and they are handed to the crop helper on every photo
     * pick.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_match_applay_information);
        ButterKnife.bind(this);
        initPhotoError();

        cropParams = new CropParams();
        cropParams.isCrop = false;
        cropParams.compress = true;
        cropParams.compressQuality = 33;

        // Paired with the `unregister` in `onDestroy`; without it, a `FinishActivityEvent` posted
        // from elsewhere would not close this screen.
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread, so `finish()` is always called from the UI thread, whichever
     * thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishActivity(FinishActivityEvent finishActivityEvent) {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Installs a VM policy built from a fresh builder, replacing the current one, so that file
     * URIs handed to the camera app are not reported.
     */
    private void initPhotoError() {
        //解决拍照时文件 Uri 暴露的问题
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    /**
     * Reads the launch extras in a fixed order. The `type` extra is optional, but if it is present
     * and not an int the screen closes. The `id` extra is required; without it the screen shows an
     * error and closes. The field request starts before `info` is read, which is fine because the
     * result arrives asynchronously.
     */
    @Override
    protected void initData() {
        if (getIntent().hasExtra("type")) {
            type = getIntent().getIntExtra("type", -1);
            if (type == -1) {
                showToast("传入参数错误");
                finish();
                return;
            }
        }
        if (getIntent().hasExtra("mMatchSignEntity")) {
            matchOrderEntity = (MatchOrderEntity) getIntent().getExtras().getSerializable("mMatchSignEntity");
        }
        if (getIntent().hasExtra("id")) {
            id = getIntent().getStringExtra("id");
            getInformationList();
            // Mode 1 hides the disclaimer checkbox row (and `checkInfo` skips the agreement check
            // for it) and relabels the submit row "完成", because the result goes back to the caller
            // rather than on to payment.
            if (type == 1) {
                ll_checkBox.setVisibility(View.GONE);
                ll_payment.setText("完成");
                info = (SubjectEntity) getIntent().getSerializableExtra("info");
            } else {
                info = (SubjectEntity) getIntent().getSerializableExtra("info");
            }
        } else {
            showToast("传入参数错误");
            finish();
            return;
        }

    }

    /**
     * Fetches the subject's form definition and builds the rows from it; the progress dialog is
     * dismissed both on success and in `finalized`, so it also closes when the request fails.
     */
    private void getInformationList() {
        showProgressDialog();
        ApiService.getService(MatchFacade.class)
                .getApplyInformation(id)
                .map(new BaseRefFunc1<>())
                .compose(RxTransformer.ioMain(this))
                .subscribe(new RetrofitSubscriber<List<ApplyInformationEntity>>() {
                    @Override
                    public void success(List<ApplyInformationEntity> informationEntities) {
                        dismissProgressDialog();
                        contentAddView(informationEntities);
                    }

                    @Override
                    protected void finalized() {
                        super.finalized();
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * 展示字符串格式的数据
     */
    private void stringToJson() {
        // In mode 3 the extra is an object whose `signRecordInfo` array holds the entries, and the
        // object is kept in the `jsonObject` field for `commit`; in other modes the extra is the
        // bare array. Every text row receives `setValue` once for each entry in turn, and each
        // upload row shows the value of an entry whose `type` is 4 and whose `comment` equals the
        // row's comment.
        String s = getIntent().getStringExtra("json");
        try {
            if (type == 3) {
                jsonObject = new JSONObject(s);
                JSONArray array = jsonObject.getJSONArray("signRecordInfo");

                for (int i = 0; i < contentV.getChildCount(); i++) {
                    if (contentV.getChildAt(i) instanceof CompileTextLayout) {
                        CompileTextLayout compileTextLayout = (CompileTextLayout) contentV.getChildAt(i);
                        for (int j = 0; j < array.length(); j++) {
                            compileTextLayout.setValue(array.get(j).toString());
                        }
                    } else {
                        // `contentAddView` adds only `CompileTextLayout` and `UploadImgView`
                        // children, so every child that is not a text row can be cast here.
                        UploadImgView uploadImgView = (UploadImgView) contentV.getChildAt(i);
                        for (int j = 0; j < array.length(); j++) {
                            JSONObject jsonObject = array.getJSONObject(j);
                            int type = jsonObject.getInt("type");
                            LogUtils.e(jsonObject);
                            if (type == 4 && jsonObject.optString("comment").equals(uploadImgView.getComment())) {
                                uploadImgView.showImg(jsonObject.getString("value"));
                            }
                        }
                    }
                }
            } else {
                JSONArray array = new JSONArray(s);
                for (int i = 0; i < contentV.getChildCount(); i++) {
                    if (contentV.getChildAt(i) instanceof CompileTextLayout) {
                        CompileTextLayout compileTextLayout = (CompileTextLayout) contentV.getChildAt(i);
                        for (int j = 0; j < array.length(); j++) {
                            compileTextLayout.setValue(array.get(j).toString());
                        }
                    } else {
                        UploadImgView uploadImgView = (UploadImgView) contentV.getChildAt(i);
                        for (int j = 0; j < array.length(); j++) {
                            JSONObject jsonObject = array.getJSONObject(j);
                            if (jsonObject.getInt("type") == 4 && jsonObject.optString("comment").equals(uploadImgView.getComment())) {
                                uploadImgView.showImg(jsonObject.getString("value"));
                            }

                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rows with state 0 are skipped. State 2 makes an image row required, and type 4 selects an
     * image row over a text row. The rows are added in server order, and that order matters later:
     * the validation and autofill loops depend on which row comes first.
     */
    private void contentAddView(List<ApplyInformationEntity> datas) {

        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getState() != 0) {
                if (datas.get(i).getType() == 4) {
                    UploadImgView uploadImgView = new UploadImgView(getRcContext());
                    uploadImgView.setUploadListener(this);
                    uploadImgView.setComment(datas.get(i).getComment());
                    uploadImgView.setRemark(datas.get(i).getComment());
                    uploadImgView.setRequired(datas.get(i).getState() == 2);
                    contentV.addView(uploadImgView);
                } else {
                    CompileTextLayout compileTextLayout = new CompileTextLayout(getRcContext(), datas.get(i)
                            , this, this);
                    // Only rows that show a right-hand button get a click handler; the button text
                    // picks the action: "一键填写" loads saved participant profiles, and "指南" opens
                    // `WebActivity`.
                    if (!"".equals(compileTextLayout.getRightText())) {
                        compileTextLayout.setRightBtnClickListener(v -> {
                            if ("一键填写".equals(compileTextLayout.getRightText())) {
                                showProgressDialog();
                                ApiService.getService(MatchFacade.class)
                                        .getSignInfo()
                                        .compose(RxTransformer.ioMain())
                                        .map(new BaseRefFunc1<>())
                                        .subscribe(new RetrofitSubscriber<List<MatchSignInfo>>() {
                                            @Override
                                            public void success(List<MatchSignInfo> matchSignInfos) {
                                                if (dialog == null)
                                                    dialog = new SelectedMatchSignInfoDialog(getRcContext());
                                                // The callback is set again on every response, so
                                                // picking a profile always fills the rows of the
                                                // form as it is at that moment.
                                                dialog.setCallBack(signInfo -> settingsSignInfo(signInfo));
                                                if (!dialog.isShowing()) {
                                                    dialog.setData(matchSignInfos).show();
                                                }
                                            }

                                            @Override
                                            protected void finalized() {
                                                super.finalized();
                                                dismissProgressDialog();
                                            }
                                        });

                            } else if ("指南".equals(compileTextLayout.getRightText())) {
                                startActivity(WebActivity.class);
                            }
                        });
                    }
                    contentV.addView(compileTextLayout);
                }
            }
        }
        // Prefilling has to wait until the rows exist, which is why it runs here, after all views
        // are added, and not in `initData`.
        if (getIntent().hasExtra("json")) {
            stringToJson();
        }
    }

    /**
     * 给每个文本框填入对应的内容
     */
    private void settingsSignInfo(MatchSignInfo mSignInfo) {
        for (int i = 0; i < contentV.getChildCount(); i++) {
            if (contentV.getChildAt(i) instanceof CompileTextLayout) {
                CompileTextLayout compileTextLayout = (CompileTextLayout) contentV.getChildAt(i);
                String remarkText = compileTextLayout.getRemarkText();
                if (remarkText.equals("姓名")) {
                    compileTextLayout.setSignValue(mSignInfo.getName());
                }
                if (remarkText.equals("性别")) {
                    compileTextLayout.setSignValue(mSignInfo.getSex() == 1 ? "男" : "女");
                    compileTextLayout.setCheckedItem(i);
                }
                if (remarkText.equals("手机号") || remarkText.equals("电话号码")) {
                    compileTextLayout.setSignValue(mSignInfo.getPhone());
                }
                if (remarkText.equals("证件号码")) {
                    compileTextLayout.setSignValue(mSignInfo.getCertificateNo());
                }
            }
        }
    }

    @Override
    public void checkCardNum() {
        String sex = "";
        String birthDate = "";
        boolean isIdNumber = false;

        for (int i = 0; i < contentV.getChildCount(); i++) {
            if (contentV.getChildAt(i) instanceof CompileTextLayout) {
                CompileTextLayout compileTextLayout = (CompileTextLayout) contentV.getChildAt(i);
                String remarkText = compileTextLayout.getRemarkText();
                if (remarkText.equals("证件号码")) {
                    String signValue = compileTextLayout.getSignValue();
                    isIdNumber = IDCardUtil.isIdNumber(signValue);
                    if (!isIdNumber) return;
                    sex = IDCardUtil.getSex(signValue);
                    birthDate = IDCardUtil.getBirthDateStr(signValue);
                }
                if (isIdNumber) {
                    if (remarkText.equals("性别") && !TextUtils.isEmpty(sex)) {
                        compileTextLayout.setSignValue(sex);
                        compileTextLayout.setCheckedItem(i);
                    }

                    if (remarkText.equals("出生日期") && !TextUtils.isEmpty(birthDate)) {
                        compileTextLayout.setSignValue(birthDate);
                    }
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {

        if (s.length() == 18 && IDCardUtil.isIdNumber(s.toString())) {
            String sex = "";
            String birthDate = "";

            for (int i = 0; i < contentV.getChildCount(); i++) {
                if (contentV.getChildAt(i) instanceof CompileTextLayout) {
                    CompileTextLayout compileTextLayout = (CompileTextLayout) contentV.getChildAt(i);
                    String remarkText = compileTextLayout.getRemarkText();
                    if (remarkText.equals("证件类型")) {
                        String signValue = compileTextLayout.getSignValue();
                        if (!TextUtils.isEmpty(signValue) && signValue.equals("身份证")) {
                            sex = IDCardUtil.getSex(s.toString());
                            birthDate = IDCardUtil.getBirthDateStr(s.toString());
                        }
                    }

                    if (remarkText.equals("性别") && !TextUtils.isEmpty(sex)) {
                        compileTextLayout.setSignValue(sex);
                        compileTextLayout.setCheckedItem(i);
                    }

                    if (remarkText.equals("出生日期") && !TextUtils.isEmpty(birthDate)) {
                        compileTextLayout.setSignValue(birthDate);
                    }
                }
            }
        }
    }

    /**
     * 在下一步时对姓名和证件号码进行实名认证
     * 如果验证失败，请确认前姓名和证件信息是否输入正确
     */
    private void identityVerification() {

        //判断是否需要实名认证
        JSONArray array = checkInfo();
        if (array == null) return;

        // The check is required only when the flag equals "1". It is read from the order's subject
        // when `matchOrderEntity` was passed, otherwise from `info`; with neither, the data is
        // committed with `identityCheck` 0.
        if (matchOrderEntity != null) {
            if (!matchOrderEntity.getMatchSubject().getIdentityCheck().equals("1")) {
                commit(array, 0);
                return;
            }
        } else {
            if (info == null) {
                commit(array, 0);
                return;
            } else {
                if (!info.getIdentityCheck().equals("1")) {
                    commit(array, 0);
                    return;
                }
            }
        }

        // A false `isIdentity` here means the last validated document type was not "身份证", so there
        // is nothing to verify against; the data is committed with `identityCheck` 1 without a
        // server call.
        if (!isIdentity) {
            commit(array, 1);
            return;
        }

        // Both values are AES-encrypted before sending. "0X40" is passed unchanged as the third
        // constructor argument.
        IdentifyBean identifyBean = new IdentifyBean(AESUtil.encrypt(IdCard), AESUtil.encrypt(UserName), "0X40");
        ApiService.getService(IdentificationFacade.class).identify(identifyBean)
                .map(new BaseRefFunc1<>())
                .compose(RxTransformer.ioMain(this))
                .subscribe(new RetrofitSubscriber<IdentifyEntify>(false) {
                    @Override
                    public void success(IdentifyEntify identifyEntify) {
                        // Only response code "0" leads to a commit. Any other code shows the
                        // server message and leaves the user on the form, so a failed check never
                        // advances.
                        if (identifyEntify.getCode().equals("0") == true) {//验证成功
                            commit(array, 1);
                        } else {
                            showToast(identifyEntify.getMessage());

                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        super.onError(e);
                        showToast(e.getMessage());
                    }
                });
    }

    /**
     * `identity` becomes the `identityCheck` value in the output. Mode 1 appends
     * `{"identityCheck": identity}` as an extra element to the row array and returns it with
     * result code 200. The other modes wrap the array in an object with subject, match, channel,
     * fee and date range, and open the confirmation screen.
     */
    private void commit(JSONArray array, int identity) {
        if (type == 1) {
            try {
                JSONObject json = new JSONObject();
                json.put("identityCheck", identity);
                array.put(json);

                Intent intent = new Intent();
                intent.putExtra("result", array.toString());
                setResult(200, intent);
                finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (type == 3) {
            try {
                // Mode 3 needs both `info` and the record loaded by `stringToJson`; if either is
                // missing, nothing is launched.
                if (info == null) return;
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("signRecordInfo", array);
                jsonObject.put("subjectId", id);
                jsonObject.put("subjectName", info.getSubject());
                jsonObject.put("matchName", info.getMatchName());
                jsonObject.put("channel", "24");
                jsonObject.put("identityCheck", identity);
                // Mode 3 takes the fee from `matchOrderEntity`, while new sign-ups take it from
                // `info`; in both cases the value is divided by 100, so 12800 becomes 128.0.
                jsonObject.put("money", matchOrderEntity.getExpenses() / 100.0);
                // Both times are formatted as yyyy-MM-dd and joined with "~", giving a string such
                // as "2020-05-01~2020-05-03".
                jsonObject.put("time", DateUtils.timeMillisToDateStr("yyyy-MM-dd", info.getGameTime()) + "~" + DateUtils.timeMillisToDateStr("yyyy-MM-dd", info.getGameEndTime()));

                if (type == 3) {
                    if (null == this.jsonObject) return;
                    JSONArray mjsonArray = this.jsonObject.getJSONArray("signRecordInfo");
                    JSONArray jsonArrays = new JSONArray();

                    // Merging happens only when the form produced as many entries as the stored
                    // record. Each stored entry takes the `value` of the form entry with the same
                    // `comment`. For example, stored [{comment:"姓名", value:"A"}] and form
                    // [{comment:"姓名", value:"B"}] give [{comment:"姓名", value:"B"}]. When the
                    // counts differ, the stored record is passed on unchanged.
                    if (array.length() == mjsonArray.length()) { //报名标题信息和选项信息相同
                        for (int i = 0; i < mjsonArray.length(); i++) {
                            JSONObject json1 = mjsonArray.getJSONObject(i);
                            String comment = json1.getString("comment");
                            for (int j = 0; j < array.length(); j++) {
                                JSONObject json2 = array.getJSONObject(j);
                                if (comment.equals(json2.getString("comment"))) {
                                    json1.put("value", json2.getString("value"));
                                    jsonArrays.put(json1);
                                }
                            }
                        }

                        this.jsonObject.put("subjectId", id);
                        this.jsonObject.put("signRecordInfo", jsonArrays);
                        this.jsonObject.put("channel", "24");
                    }

                    // The confirmation screen receives both the edited stored record and the newly
                    // built object, along with the order.
                    MatchApplyAffirmActivity.LaunchFromInformation(mContext, true, this.jsonObject.toString(), jsonObject.toString(),
                            matchOrderEntity);

                } else {
                    MatchApplyAffirmActivity.LaunchFromInformation(mContext, false, "",
                            jsonObject.toString(), matchOrderEntity);
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                if (info == null) return;
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("signRecordInfo", array);
                jsonObject.put("subjectId", id);
                jsonObject.put("subjectName", info.getSubject());
                jsonObject.put("matchName", info.getMatchName());
                jsonObject.put("channel", "24");
                jsonObject.put("identityCheck", identity);
                jsonObject.put("money", info.getExpenses() / 100.0);
                jsonObject.put("time", DateUtils.timeMillisToDateStr("yyyy-MM-dd", info.getGameTime()) + "~" + DateUtils.timeMillisToDateStr("yyyy-MM-dd", info.getGameEndTime()));

                // A new sign-up passes the built JSON plus the subject's type and match id to the
                // confirmation screen; this screen stays open underneath.
                Intent intent = new Intent(getRcContext(), MatchApplyAffirmActivity.class);
                intent.putExtra("applyInfo", jsonObject.toString());
                intent.putExtra("applyType", info.getType());
                intent.putExtra("matchId", info.getMatchId());
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds one `{comment, value, type}` object per row, in layout order, and returns null on the
     * first failure after showing its toast. Each text row's `getStrValue` is split on commas into
     * comment, value and type.
     */
    private JSONArray checkInfo() {

        JSONArray jsonArray = new JSONArray();
        boolean isIdentification = false;
        for (int i = 0; i < contentV.getChildCount(); i++) {
            JSONObject jsonObject = new JSONObject();
            if (contentV.getChildAt(i) instanceof CompileTextLayout) {
                CompileTextLayout compileTextLayout = (CompileTextLayout) contentV.getChildAt(i);
                String[] info = compileTextLayout.getStrValue().split(",");
                // Required text rows get format checks; optional rows are still emitted, even when
                // empty, and only the ID-number check applies to them.
                if (compileTextLayout.isRequired()) { //填写报名信息是必填项
                    if (compileTextLayout.isNullPoint()) {
                        showToast(compileTextLayout.getToastMsg());
                        return null;
                    } else {
                        try {
                            if ("手机号".equals(info[0]) || info[0].contains("电话")) {
                                // Accepts an optional leading 0, then 13, 14, 15, 17, 18 or 19,
                                // then nine more digits; for example "13812345678" passes and
                                // "12812345678" fails.
                                if (!CommonUtils.isMatch("^0?(13|14|15|17|18|19)[0-9]{9}$", info[1])) {
                                    showToast("手机号码格式错误");
                                    return null;
                                }
                            }
                            if ("证件类型".equals(info[0])) {
                                // `isIdentification` is local and only affects "证件号码" rows placed
                                // after the "证件类型" row, because the rows are visited in layout
                                // order.
                                isIdentification = "身份证".equals(info[1]) ? true : false;
                                isIdentity = isIdentification;
                            }
                            if ("姓名".equals(info[0])) {
                                // A changed name or ID number sets `isIdentity` back to true, even
                                // if a document-type row earlier in the loop had just cleared it.
                                if (!UserName.equals(info[1])) {
                                    UserName = info[1];
                                    isIdentity = true;
                                }
                            }
                            if (isIdentification && "证件号码".equals(info[0])) {
                                if (!IdCard.equals(info[1])) {
                                    IdCard = info[1];
                                    isIdentity = true;
                                }
                            }
                            if (isIdentification && "证件号码".equals(info[0])) {
                                if (!IDCardUtil.isIdNumber(info[1])) {
                                    showToast("证件号码格式错误");
                                    return null;
                                }
                            }
                            if ("电子邮箱".equals(info[0])) {
                                // Requires lowercase letters or digits before the @, then one to
                                // 63 dot-terminated domain labels and a final label of letters or
                                // digits.
                                if (!CommonUtils.isMatch("^[a-z0-9]+([._\\\\-]*[a-z0-9])*@([a-z0-9]+[-a-z0-9]*[a-z0-9]+.){1,63}[a-z0-9]+$", info[1])) {
                                    showToast("电子邮箱格式错误");
                                    return null;
                                }
                            }
                            jsonObject.put("comment", info[0]);
                            jsonObject.put("value", info[1]);
                            jsonObject.put("type", info[2]);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    try {
                        if (isIdentification && "证件号码".equals(info[0])) {
                            if (!IDCardUtil.isIdNumber(info[1])) {
                                showToast("证件号码格式错误");
                                return null;
                            }
                        }
                        jsonObject.put("comment", info[0]);
                        jsonObject.put("value", info[1]);
                        jsonObject.put("type", info[2]);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                jsonArray.put(jsonObject);
            } else if (contentV.getChildAt(i) instanceof UploadImgView) {
                try {
                    UploadImgView uploadImgView = (UploadImgView) contentV.getChildAt(i);
                    // An image row with no upload fails only when it is required; otherwise it is
                    // emitted with an empty value and type 4.
                    if (uploadImgView.isRequired()) {
                        if (!uploadImgView.isUpload()) {
                            showToast("请上传" + uploadImgView.getComment());
                            return null;
                        }
                    }
                    jsonObject.put("comment", uploadImgView.getComment());
                    jsonObject.put("value", uploadImgView.getImageUrl() == null ? "" :
                            uploadImgView.getImageUrl());
                    jsonObject.put("type", 4);
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // The disclaimer checkbox is checked after all rows are validated, so field errors are
        // reported before the agreement prompt; mode 1 skips it because its checkbox row is
        // hidden.
        if (type != 1) {//验证是否勾选同意选手免责条款
            if (!check_body.isChecked()) {
                showToast("请仔细阅读并同意《选手免责条款》");
                return null;
            }
        }

        return jsonArray;
    }

    /**
     * 获取照片
     */
    private void goSelectImg() {
        // RxPermissions emits true only when every listed permission is granted; errors from the
        // request are ignored.
        new RxPermissions(MatchApplyInformationActivity.this).request("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(aBoolean -> {
                            if (aBoolean) {
                                PhotoCropUtils.choosePhoto(contentV, MatchApplyInformationActivity.this, cropParams);
                            } else {
                                ToastUtil.toast("您未授予相机权限，请在设置中打开授权");
                            }
                        },
                        throwable -> {
                        });
    }

    /**
     * Passes every result to `CropHelper`. Whether the photo arrives through the cropped or the
     * compressed callback, it is uploaded the same way, and `handleIntent` lets the helper start
     * its own follow-up activities for results.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        CropHelper.handleResult(new DefaultCropHandler() {

            @Override
            public void onPhotoCropped(Uri uri) {
                if (uri != null) {
                    if (uri.getPath() != null) {
                        File file = new File(uri.getPath());
                        uploadImage(file);
                    }
                }
            }

            @Override
            public void onCompressed(Uri uri) {
                if (uri != null) {
                    if (uri.getPath() != null) {
                        File file = new File(uri.getPath());
                        uploadImage(file);
                    }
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
     * Only an existing, non-empty regular file is sent. It is sent as the multipart part "file",
     * together with two fixed text parts, through a service with a two-minute timeout.
     */
    private void uploadImage(final File file) {
        if (file.exists() && file.isFile() && file.length() > 0) { //文件存在且是否是文件，且文件长度大于0
            RequestBody imgFile = RequestBody.create(MediaType.parse("image/*"), file);
            MultipartBody.Part imgPart = MultipartBody.Part.createFormData("file", file.getName(), imgFile);

            RequestBody paySource = RequestBody.create(MediaType.parse("text/plain"), "cmVsZWFzZS0xeWQ=");
            RequestBody sourceModule = RequestBody.create(MediaType.parse("text/plain"), "uac");
            showProgressDialog("正在上传, 请稍候", true, null);

            ApiService.getTimeOutTokenService(DdFacade.class, 2L, TimeUnit.MINUTES).uploadHeadPhoto(imgPart, paySource, sourceModule)
                    .map(new BaseRefFunc1<>())
                    .compose(RxTransformer.ioMain(this))
                    .subscribe(new RetrofitSubscriber<UploadImageEntity>() {
                        @Override
                        public void success(UploadImageEntity uploadImageEntity) {

                            dismissProgressDialog();
                            String url = uploadImageEntity.getImageUrl();
                            // Only the first upload row whose remark matches `mSelImgRemark` shows
                            // the URL, and the marker is then cleared; if no row matches, the
                            // uploaded image is not shown anywhere.
                            for (int i = 0; i < contentV.getChildCount(); i++) {
                                if (contentV.getChildAt(i) instanceof UploadImgView) {
                                    UploadImgView uploadImgView = (UploadImgView) contentV.getChildAt(i);
                                    if (mSelImgRemark.equals(uploadImgView.getRemark())) {
                                        uploadImgView.showImg(url);
                                        mSelImgRemark = "";
                                        return;
                                    }
                                }
                            }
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

    @Override
    public void onUpload(View view, String remark) {
        mSelImgRemark = remark;
        goSelectImg();
    }

    @Override
    public void showAreasDialog(String type, EditText editText) {
        if (type.equals("国家或地区")) {
            if (mCountryList.isEmpty())
                getAreas(type, editText, 0);
            else {
                showAreaDialog(type, editText, mCountryList);
            }
        } else if (type.equals("省份")) {
            if (countryItem == null) {
                showToast("请先选择国家或地区");
                return;
            }
            if (provinceItem == null || countryItem.getCode() != provinceItem.getParentCode() || mProvinceList.isEmpty()) {
                getAreas(type, editText, countryItem.getCode());
            } else {
                showAreaDialog(type, editText, mProvinceList);
            }
        } else if (type.equals("城市")) {
            if (provinceItem == null) {
                showToast("请先选择省份");
                return;
            }
            if (cityItem == null || provinceItem.getCode() != cityItem.getParentCode() || mCityList.isEmpty()) {
                getAreas(type, editText, provinceItem.getCode());
            } else {
                showAreaDialog(type, editText, mCityList);
            }
        }
    }

    @Override
    public void getAreas(String areaType, EditText editText, int code) {
        ApiService.getService(DdFacade.class).getAreas(code).map(new BaseRefFunc1<>())
                .compose(RxTransformer.ioMain(this))
                .subscribe(new RetrofitSubscriber<DataListResponseInfo>() {
                    @Override
                    public void success(DataListResponseInfo data) {
                        List<AreaBean> areaBeans = data.getDataList();
                        showAreaDialog(areaType, editText, areaBeans);

                        if (areaType.equals("国家或地区"))
                            mCountryList = areaBeans;
                        else if (areaType.equals("省份"))
                            mProvinceList = areaBeans;
                        else if (areaType.equals("城市"))
                            mCityList = areaBeans;
                    }

                    @Override
                    protected void finalized() {
                        super.finalized();
                    }
                });
    }

    @Override
    public void showDateDialog(EditText editText, final String title) {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        final Calendar endDate = Calendar.getInstance();
        startDate.add(Calendar.YEAR, -100);
        endDate.add(Calendar.YEAR, 100);

        String info = editText.getText().toString();
        if (!TextUtils.isEmpty(info)) {
            selectedDate = CommonUtils.str2Calendar(info, "yyyy年MM月dd日");
        }

        TimePickerBuilder pickerView = new TimePickerBuilder(this, (date, v) -> {
            setContentByName(title, CommonUtils.getDateStr(date, "yyyy年MM月dd日"));
        });
        final boolean[] type = {true, true, true, false, false, false};
        pickerView.setType(type)
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(12)
                .setTitleSize(14)
                .setTitleText(title)
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(true)
                .isDialog(false)
                .build()
                .show();
    }

    @Override
    public void showTimeDialog(EditText editText, final String title) {
        List<String> hours = new ArrayList<>();
        List<String> minute = new ArrayList<>();
        List<String> second = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            // 过往最好成绩的小时不含 0
            if (!(title.equals("过往最好成绩") && i == 0)) {
                hours.add(i + "");
            }
            minute.add(i + "");
            second.add(i + "");
        }

        int hoursIndex = 0;
        int minuteIndex = 0;
        int secondIndex = 0;

        // Existing text must have three colon-separated parts. Each part gives a picker index,
        // and the hour is shifted by one when its column starts at 1.
        String info = editText.getText().toString();
        if (!TextUtils.isEmpty(info)) {
            String[] split = info.split(":");
            // For example, "1:05:30" in a "过往最好成绩" row gives the indexes 0, 5 and 30.
            hoursIndex = Integer.valueOf(split[0]) - (title.equals("过往最好成绩") ? 1 : 0);
            minuteIndex = Integer.valueOf(split[1]);
            secondIndex = Integer.valueOf(split[2]);

        }

        OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            // Values are joined without zero padding, so picking hour 1, minute 5 and second 30
            // writes "1:5:30".
            setContentByName(title, hours.get(options1) + ":" + minute.get(options2) + ":" + second.get(options3));
        });
        OptionsPickerView pickerView = optionsPickerBuilder
                .setSubmitText("确定")//确认按钮文字
                .setCancelText("取消")
                .setTitleText(title)
                .setSubCalSize(12)
                .setTitleSize(14)
                .setCyclic(true, true, true)
                .setSelectOptions(hoursIndex, minuteIndex, secondIndex)
                .setOutSideCancelable(false)
                .isDialog(false)
                .build();
        pickerView.setNPicker(hours, minute, second);
        pickerView.show();
    }

    /**
     * Picking an item writes its name into the field and records the selection. Choosing a country
     * makes the province and city rows focusable only when the name is not "中国", and clears them.
     * Choosing a province clears the city when that city belongs to a different province.
     */
    private void showAreaDialog(String type, EditText editText, List<AreaBean> areas) {
        String info = editText.getText().toString();
        AreaDialog areaDialog = new AreaDialog(getRcContext()).setTitleName("选择" + type).setData(areas, info);
        areaDialog.setCallBack(t -> {
            editText.setText(t.getName());
            if (type.equals("国家或地区")) {
                countryItem = t;
                changeFocusable(!countryItem.getName().equals("中国"));
            } else if (type.equals("省份")) {
                provinceItem = t;
                if (cityItem != null && provinceItem.getCode() != cityItem.getParentCode()) {
                    cityItem = null;
                    setContentByName("城市", "");
                }
            } else if (type.equals("城市")) {
                cityItem = t;
            }
        });
        areaDialog.show();
    }

    /**
     * Called right after `countryItem` is set, so it is non-null here. A province row is cleared
     * when its selection belongs to another country or when it holds any text; a city row is
     * cleared when a city is selected or when it holds any text. So any country choice empties
     * filled province and city rows.
     */
    private void changeFocusable(boolean isFocusable) {
        for (int i = 0; i < contentV.getChildCount(); i++) {
            if (contentV.getChildAt(i) instanceof CompileTextLayout) {
                CompileTextLayout compileTextLayout = (CompileTextLayout) contentV.getChildAt(i);
                String remarkText = compileTextLayout.getRemarkText();
                String signValue = compileTextLayout.getSignValue();
                if ("省份".equals(remarkText)) {
                    compileTextLayout.setFocusableByCountry(isFocusable);
                    if ((provinceItem != null && countryItem.getCode() != provinceItem.getParentCode()) || !TextUtils.isEmpty(signValue)) {
                        provinceItem = null;
                        compileTextLayout.setSignValue("");
                    }
                }
                if ("城市".equals(remarkText)) {
                    compileTextLayout.setFocusableByCountry(isFocusable);
                    if (cityItem != null || !TextUtils.isEmpty(signValue)) {
                        cityItem = null;
                        compileTextLayout.setSignValue("");
                    }
                }
            }
        }
    }

    /**
     * Writes `content` into every text row whose remark equals `title`; if no row matches, nothing
     * happens.
     */
    private void setContentByName(String title, String content) {
        for (int i = 0; i < contentV.getChildCount(); i++) {
            if (contentV.getChildAt(i) instanceof CompileTextLayout) {
                CompileTextLayout compileTextLayout = (CompileTextLayout) contentV.getChildAt(i);
                if (compileTextLayout.getRemarkText().equals(title)) {
                    compileTextLayout.setSignValue(content);
                }
            }
        }
    }


    @OnClick({R.id.back, R.id.tvDealAgreement, R.id.ll_checkBox, R.id.ll_payment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Both the agreement link and the checkbox row open the disclaimer dialog, which
            // starts from the current check state and writes the user's choice back to
            // `check_body`.
            case R.id.tvDealAgreement:
            case R.id.ll_checkBox:
                new ExceptionsDialog(getRcContext(), R.style.Dialog)
                        .initDate(info, check_body.isChecked(), (isChecked) -> check_body.setChecked(isChecked))
                        .show();
                break;
            // The submit row runs validation, an optional real-name check and commit, in that
            // order, through `identityVerification`.
            case R.id.ll_payment:
                identityVerification();
                break;
            default:
                break;
        }
    }
}
