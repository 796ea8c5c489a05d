/*
 * Screen for rating a finished booking and attaching up to three photos. On start it reads orderId
 * from the intent, fetches the order, shows the stadium image and name, and switches to read-only
 * mode with the stored ratings if the order was already rated. Photos go through a permission
 * check, a picker or crop flow, then a multipart upload, and the returned URL is stored in
 * commentImgPathList. clickItemPosition decides whether that URL is appended or replaces an
 * existing one. Submitting posts two records (type 1 from fileratStar, type 2 from caochRank) that
 * share the text and photos, then closes the screen with result 200.
 */
package com.dallerio.xiamen.activity.about_order;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.selbemex.library.ui.ToastUtil;
import com.selbemex.library.util.crop.CropHelper;
import com.selbemex.library.util.crop.CropParams;
import com.selbemex.library.util.crop.DefaultCropHandler;
import com.selbemex.library.util.glide.GlideUtils;
import com.selbemex.library.util.logger.LogUtils;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.bean.EvaluateBean;
import com.dallerio.xiamen.model.bean.OrderInfo;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.dallerio.xiamen.model.entity.UploadImageEntity;
import com.dallerio.xiamen.net.facade.DdFacade;
import com.dallerio.xiamen.net.facade.OrderFacade;
import com.dallerio.xiamen.net.facade.TenFacade;
import com.dallerio.xiamen.util.PhotoCropUtils;
import com.dallerio.xiamen.util.UIUtils;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import lit.android.base.BaseActivity;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderCommentActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.tvFileratState)
    TextView tvFileratState;
    @BindView(R.id.tvServiceState)
    TextView tvServiceState;
    @BindView(R.id.caoch_rank)
    RatingBar caochRank;
    @BindView(R.id.fileratStar)
    RatingBar fileratStar;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.message)
    TextView messages;
    @BindView(R.id.comment_name)
    TextView commentName;

    @BindView(R.id.llImageGroup)
    LinearLayout llImageGroup;

    /**
     * objectId, orderId and objectImage are filled from the order response and copied into both
     * submitted records; orderId starts as the intent extra and is overwritten by the server's
     * value.
     */
    private String objectId;
    private String orderId;
    private String objectImage;

    private CropParams cropParams;
    /**
     * URLs returned by the upload endpoint, not local file paths; the list's size drives how many
     * slots updateCommentImage draws.
     */
    private List<String> commentImgPathList = new ArrayList<>();
    /**
     * -1 means the next uploaded image is appended; any other value is the slot index whose image
     * gets replaced.
     */
    private int clickItemPosition = -1;
    /**
     * Indexed by star count minus one and clamped at 0, so both 0 and 1 star map to the first
     * label and 5 stars maps to index 4.
     */
    private String[] evaluateLevel;

    {
        evaluateLevel = new String[] {"较差", "较差", "一般", "满意", "非常满意"};
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView, because the @BindView fields are looked up
        // in the inflated layout.
        setContentView(R.layout.activity_comment_to);
        ButterKnife.bind(this);
        orderId = getIntent().getStringExtra("orderId");
        initPhotoError();
    }

    private void initPhotoError() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    @Override
    protected void initData() {
        // The picker is configured to compress only, without cropping, at quality 33; the same
        // object is returned to CropHelper through getCropParams.
        cropParams = new CropParams();
        cropParams.isCrop = false;
        cropParams.compress = true;
        cropParams.compressQuality = 33;
        initViewDisplay();
        // The image slots are drawn before the order request returns, so the add slot is usable
        // immediately.
        getOrderInfo();
    }

    private void initViewDisplay() {
        // The label is recomputed on each change; for example, a rating of 3.5 truncates to 3,
        // giving index 2.
        fileratStar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            fileratStar.setRating(rating);
            tvFileratState.setText(evaluateLevel[Math.max(((int)rating) - 1, 0)]);
        });
        caochRank.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            caochRank.setRating(rating);
            tvServiceState.setText(evaluateLevel[Math.max(((int)rating) - 1, 0)]);
        });
        updateCommentImage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // CropHelper inspects the request and result codes and calls back here; both the cropped
        // and compressed callbacks upload the resulting file, and a null URI or path is ignored
        // without a message.
        CropHelper.handleResult(new DefaultCropHandler() {
                                    @Override
                                    public void onPhotoCropped(Uri uri) {
                                        if(null == uri || null == uri.getPath()){
                                            return;
                                        }
                                        File file = new File(uri.getPath());
                                        uploadImage(file);
                                    }

                                    @Override
                                    public void onCompressed(Uri uri) {
                                        if(null == uri || null == uri.getPath()){
                                            return;
                                        }
                                        File file = new File(uri.getPath());
                                        uploadImage(file);
                                    }

                                    @Override
                                    public void onFailed(String message) {
                                        showToast("图片选择失败!");
                                    }

                                    @Override
                                    public void handleIntent(Intent intent, int requestCode) {
                                        // The helper may need to launch another activity, such as
                                        // a crop step; its result returns to this same
                                        // onActivityResult.
                                        startActivityForResult(intent, requestCode);
                                    }

                                    @Override
                                    public CropParams getCropParams() {
                                        return cropParams;
                                    }
                                },
                requestCode,
                resultCode,
                data);

    }

    private void updateCommentImage() {
        // Rebuilds the whole strip from commentImgPathList each time, so any add, replace or
        // delete only needs to call this afterwards.
        llImageGroup.removeAllViews();
        LogUtils.e(commentImgPathList.size());
        int length = UIUtils.dip2px(65, getRcContext());
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(length, length);

        // one extra "add" slot until three images are chosen
        int count = commentImgPathList.size() < 3 ? commentImgPathList.size() + 1 : commentImgPathList.size();
        // For example, with 0 images there is 1 slot (the add button), with 2 images there are 3
        // slots, and with 3 images there are 3 image slots and no add button.
        for (int i = 0; i < count; i++) {
            View view = View.inflate(getRcContext(), R.layout.item_no_comment_img, null);
            ImageView ivAdd = view.findViewById(R.id.ivAdd);
            ImageView ivDelete = view.findViewById(R.id.ivDelete);

            if (i == 0) {
                lp.leftMargin = UIUtils.dip2px(15, getRcContext());
            } else {
                lp.leftMargin = UIUtils.dip2px(10, getRcContext());
            }
            view.setLayoutParams(lp);
            // The slot whose index equals the list size exists only when fewer than three images
            // are present, and it is the add button.
            if (i == commentImgPathList.size()) {
                ivDelete.setVisibility(View.GONE);
                ivAdd.setOnClickListener((v) -> {
                    clickItemPosition = -1;
                    goSelectImg(v);
                });
            } else {
                ivDelete.setVisibility(View.VISIBLE);
                Glide.with(getRcContext()).load(commentImgPathList.get(i)).into(ivAdd);
                // Copied into a local variable so each lambda captures its own slot index rather
                // than the loop variable.
                int index = i;
                // Tapping an existing image picks a replacement for that slot instead of adding a
                // new one.
                ivAdd.setOnClickListener((v) -> {
                    clickItemPosition = index;
                    goSelectImg(v);
                });
                ivDelete.setOnClickListener((v) -> {
                    // Removing shifts later images left; the redraw gives every slot a fresh
                    // listener with its new index.
                    commentImgPathList.remove(index);
                    updateCommentImage();
                });
            }
            llImageGroup.addView(view);
        }

    }

    private void goSelectImg(View v){
        // Camera and both storage permissions are requested together; the picker opens only if all
        // are granted, and a request error is dropped silently.
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        PhotoCropUtils.choosePhoto(v, this, cropParams);
                    } else {
                        ToastUtil.toast("您未授予相机权限，请在设置中打开授权");
                    }
                }, e -> {});

    }

    private void uploadImage(File file) {
        // Stops before any network call if the picker produced a missing, non-regular or empty
        // file.
        if (!file.exists() || !file.isFile() || file.length() <= 0L) {
            showToast("图片文件错误!");
            return;
        }


        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        // The image is sent as the multipart part named "file", together with two fixed text parts
        // that the upload endpoint reads alongside it.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        RequestBody prefix = RequestBody.create(MediaType.parse("text/plain"), "cmVsZWFzZS0xeWQ=");
        RequestBody bucketType = RequestBody.create(MediaType.parse("text/plain"), "uac");

        showProgressDialog("正在上传, 请稍候", true, null);
        // Uses a token-carrying service with a two-minute timeout; BaseRefFunc1 turns the response
        // envelope into UploadImageEntity before it reaches success.
        ApiService.getTimeOutTokenService(DdFacade.class, 2L, TimeUnit.MINUTES)
                .uploadHeadPhoto(body, prefix, bucketType)
                .map(new BaseRefFunc1<>())
                .compose(RxTransformer.ioMain(this))
                .subscribe(new RetrofitSubscriber<UploadImageEntity>() {
                    @Override
                    public void success(UploadImageEntity result) {
                        dismissProgressDialog();
                        String imgUrl = result.getImageUrl();
                        // clickItemPosition is read when the upload finishes, not when the picker
                        // opens, so it must not change while an upload is in progress.
                        if (clickItemPosition == -1){
                            commentImgPathList.add(imgUrl);
                        } else {
                            commentImgPathList.set(clickItemPosition, imgUrl);
                        }

                        updateCommentImage();
                    }

                    @Override
                    protected void finalized() {
                        // Runs on completion whether or not the request failed, so the dialog
                        // closes even on errors.
                        dismissProgressDialog();
                    }
                });
    }

    private void getOrderInfo() {
        ApiService.getService(OrderFacade.class)
                .getOrderInfo(orderId)
                .map(new BaseRefFunc1<>())
                .compose(RxTransformer.ioMain(this))
                .subscribe(new RetrofitSubscriber<OrderInfo>() {
                    @Override
                    public void success(OrderInfo result) {
                        // An already-rated order hides the text box and submit button, shows the
                        // stored message instead, and loads the existing ratings.
                        if (result.commented == 1) {
                            submit.setVisibility(View.GONE);
                            content.setVisibility(View.GONE);
                            messages.setVisibility(View.VISIBLE);
                            queryComment();
                        }
                        orderId = result.orderId;
                        objectId = result.stadiumItemId;
                        objectImage = result.stadiumImage;

                        // A missing or empty stadium image shows R.drawable.pjcg; otherwise the
                        // URL is loaded with a fixed width and height query suffix appended,
                        // centre-cropped, using the same drawable as placeholder and error image.
                        if (null == result.stadiumImage || result.stadiumImage.isEmpty()) {
                            GlideUtils.loadResImage(OrderCommentActivity.this, R.drawable.pjcg, head);
                        } else {
                            Glide.with(OrderCommentActivity.this)
                                    .load(result.stadiumImage + "?imageView2/0/w/100/h/100")
                                    .centerCrop()
                                    .dontAnimate()
                                    .error(R.drawable.pjcg)
                                    .placeholder(R.drawable.pjcg)
                                    .into(head);
                        }

                        commentName.setText(result.stadiumItemName);
                    }

                });
    }

    public void submitComment() {
        // The text is read here because inside the try block the name content refers to the local
        // map and no longer to the EditText.
        String contents = content.getText().toString();
        try{
        List<Map<String,Object>> value = new ArrayList<>();

        JSONArray imgUrlArray = new JSONArray();
            // Each URL becomes an object with key imgUrl; two images give
            // [{"imgUrl":"a"},{"imgUrl":"b"}], which is sent as a string, not a nested array.
            for(int i = 0; i < commentImgPathList.size(); i++){
                JSONObject imgInfo = new JSONObject();
                imgInfo.put("imgUrl", commentImgPathList.get(i));
                imgUrlArray.put(imgInfo);
            }
        Map<String,Object> content = new HashMap<>();
        content.put("objectId", objectId);
        content.put("orderId", orderId);
        content.put("objectImage", objectImage);
        // Type 1 carries the fileratStar rating; the type 2 record below carries caochRank. Both
        // share the message, images and avatar, and empty text is replaced by a fixed default
        // message.
        content.put("commentType", 1);
        content.put("message", contents.isEmpty() ? "场地好，服务好" : contents);
        content.put("grade", fileratStar.getRating());
        content.put("userImage", AppDataManager.getInst().getCurrentUserInfo().getUser().getAvatar());

        content.put("imgUrl", imgUrlArray.toString());


        Map<String,Object> contents2 = new HashMap<>();
        contents2.put("objectId", objectId);
        contents2.put("orderId", orderId);
        contents2.put("objectImage", objectImage);
        contents2.put("commentType", 2);
        contents2.put("message", contents.isEmpty() ? "场地好，服务好" : contents);
        contents2.put("grade", caochRank.getRating());
        contents2.put("userImage", AppDataManager.getInst().getCurrentUserInfo().getUser().getAvatar());

        contents2.put("imgUrl", imgUrlArray.toString());



        value.add(content);
        value.add(contents2);

        ApiService.getService(TenFacade.class)
                .postEvaluate(value)
                .map(new BaseRefFunc1<>())
                .compose(RxTransformer.ioMain(this))
                .subscribe(new RetrofitSubscriber<List<EvaluateBean>>() {
                    @Override
                    public void success(List<EvaluateBean> result1) {
                        ToastUtil.show("评价成功", 3000);
                        // Result code 200 tells the calling screen that a rating was posted.
                        setResult(200);
                        finish();
                    }
                });

        } catch (JSONException err) {
            err.printStackTrace();
        }
    }

    /**
     * Assumes the server returns the type 1 rating first and the type 2 rating second, matching
     * the order in submitComment.
     */
    public void queryComment() {
        ApiService.getService(TenFacade.class)
                .queryEvaluateItem(orderId)
                .map(new BaseRefFunc1<>())
                .compose(RxTransformer.ioMain(this))
                .subscribe(new RetrofitSubscriber<List<EvaluateBean>>() {
                    @Override
                    public void success(List<EvaluateBean> result) {
                        fileratStar.setRating(Float.parseFloat(result.get(0).getGrade()));
                        caochRank.setRating(Float.parseFloat(result.get(1).getGrade()));
                        // The stored grade is a string; "4.0" parses to 4.0, truncates to 4 and
                        // gives label index 3, the same mapping the rating listeners use.
                        tvFileratState.setText(evaluateLevel[Math.max(((int)Float.parseFloat(result.get(0).getGrade())) - 1, 0)]);
                        tvServiceState.setText(evaluateLevel[Math.max(((int)Float.parseFloat(result.get(1).getGrade())) - 1, 0)]);
                        messages.setText(result.get(0).getMessage());
                    }
                });
    }

    /**
     * Only back and submit are handled; back closes without saving anything.
     */
    @OnClick({R.id.submit, R.id.back})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.submit:
                submitComment();
                break;
        }
    }
}
