/*
 * Shows the material pickup screen for one sign-up record: match and subject names, the match
 * number, sign-up fields, products, tips and a QR code image. setView creates both list adapters
 * over empty lists. initData then reads the record id, subject id and match number passed in by
 * getStartIntent, and starts two independent requests. The info request fills the text views and
 * replaces both adapters' data. The QR request downloads raw bytes, decodes them into a Bitmap and
 * passes it through mHandler to the image view. The refresh button reruns only the QR request.
 */
package com.dallerio.xiamen.activity.about_order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.adapter.MaterialInfoAdapter;
import com.dallerio.xiamen.adapter.MaterialProductAdapter;
import com.dallerio.xiamen.model.bean.MatchProductsBean;
import com.dallerio.xiamen.model.bean.MaterialBean;
import com.dallerio.xiamen.model.entity.SignRecordEntity;
import com.dallerio.xiamen.net.facade.MatchFacade;
import com.dallerio.xiamen.v3.model.domain.AndroidScheduler;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import com.dallerio.xiamen.view.MaxHeightRecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import lit.android.base.BaseActivity;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class GetMaterialActivity extends BaseActivity {
    @BindView(R.id.tv_match)
    TextView tvMatch;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.tv_match_num)
    TextView tvMatchNum;
    @BindView(R.id.rv_info)
    RecyclerView rvInfo;
    @BindView(R.id.pb_qr_code)
    ProgressBar pbQrCode;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.rv_product)
    MaxHeightRecyclerView rvProduct;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    private MaterialInfoAdapter mInfoAdapter;
    private List<SignRecordEntity> mInfoList = new ArrayList<>();
    private MaterialProductAdapter mProductAdapter;
    private List<MatchProductsBean> mProductList = new ArrayList<>();

    private String mRecordId;
    private String mSubjectId;
    static final String INTENT_NAME_RECORD_ID = "recordId";
    static final String INTENT_NAME_SUBJECT_ID = "subjectId";
    static final String INTENT_NAME_MATCH_NO = "matchNo";
    private final String qrCodeUrl = "https://api-test.example/match/match/products/wxCode";
    private String matchNo;

    /**
     * Stores each argument under the key that initData reads back.
     */
    public static Intent getStartIntent(Context context, String recordId, String subjectId, String matchNo) {
        Intent intent = new Intent(context, GetMaterialActivity.class);
        intent.putExtra(INTENT_NAME_RECORD_ID, recordId);
        intent.putExtra(INTENT_NAME_SUBJECT_ID, subjectId);
        intent.putExtra(INTENT_NAME_MATCH_NO, matchNo);
        return intent;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_get_material);
        ButterKnife.bind(this);
        // Creates the adapters that loadData's success callback later feeds with setNewData.
        setView();
    }

    @Override
    protected void initData() {
        super.initData();
        mRecordId = getIntent().getStringExtra(INTENT_NAME_RECORD_ID);
        mSubjectId = getIntent().getStringExtra(INTENT_NAME_SUBJECT_ID);
        matchNo = getIntent().getStringExtra(INTENT_NAME_MATCH_NO);
        tvMatchNum.setText(matchNo);

        // The two requests run side by side, so either can finish first and each updates its own
        // views.
        loadData();
        getQrCode();
    }

    private void getQrCode() {

        // Shows the spinner and clears the old image, so a refresh never shows a stale code while
        // loading.
        pbQrCode.setVisibility(View.VISIBLE);
        ivQrCode.setVisibility(View.GONE);
        ivQrCode.setImageBitmap(null);
        ApiService.getService(MatchFacade.class)
                .getMaterialQrCode(mRecordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        // Reveals the image view once the stream completes, even when decoding
                        // produced nothing.
                        pbQrCode.setVisibility(View.GONE);
                        ivQrCode.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "onError: " + e.toString());

                        // Also restores the image view on failure, leaving it empty so the user
                        // can tap refresh.
                        pbQrCode.setVisibility(View.GONE);
                        ivQrCode.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // bytes() reads the whole body into memory and may throw the
                            // IOException caught below.
                            byte[] bytes = responseBody.bytes();
                            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                            // A null result means the bytes could not be decoded; nothing is
                            // posted and the image stays cleared.
                            if (bitmap != null) {
                                Message msg = mHandler.obtainMessage();
                                msg.what = 0;
                                msg.obj = bitmap;//将Bitmap通过消息发送出去
                                mHandler.sendMessage(msg);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the activity, so
     * handleMessage updates the view on that thread.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 0, which carries a Bitmap, is handled; any other message is ignored.
            switch (msg.what) {
                case 0:
                    Bitmap mBitmap = (Bitmap) msg.obj;
                    ivQrCode.setImageBitmap(mBitmap);
                    break;
            }
        }
    };

    private void loadData() {
        // Both success and onError close this dialog.
        showProgressDialog("加载中...");
        ApiService.getService(MatchFacade.class)
                .getMaterialInfo(mRecordId, mSubjectId)
                .map(new BaseRefFunc1<MaterialBean>())
                .compose(RxTransformer.<MaterialBean>ioMain(this))
                .subscribe(new RetrofitSubscriber<MaterialBean>() {
                    @Override
                    public void success(MaterialBean materialBean) {
                        dismissProgressDialog();
                        tvMatch.setText(materialBean.getMatchName());
                        tvSubject.setText(materialBean.getSubjectName());
                        // The server's lists replace the initial empty lists, and the adapters are
                        // handed the new lists directly.
                        mInfoList = materialBean.getSignRecordFieldTables();
                        mInfoAdapter.setNewData(mInfoList);
                        mProductList = materialBean.getMatchProducts();
                        mProductAdapter.setNewData(mProductList);
                        tvTips.setText(materialBean.getTips());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProgressDialog();
                    }
                });
    }

    private void setView() {
        rvInfo.setLayoutManager(new LinearLayoutManager(this));
        // The info list does not nest-scroll and moves with its parent, while the product list
        // keeps nested scrolling on.
        rvInfo.setNestedScrollingEnabled(false);
        mInfoAdapter = new MaterialInfoAdapter(mInfoList);
        rvInfo.setAdapter(mInfoAdapter);

        rvProduct.setLayoutManager(new LinearLayoutManager(this));
        rvProduct.setNestedScrollingEnabled(true);
        mProductAdapter = new MaterialProductAdapter(mProductList);
        rvProduct.setAdapter(mProductAdapter);
    }


    @OnClick({R.id.back, R.id.tv_qr_code_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_qr_code_refresh:
                // Resets the spinner and image, then requests a fresh code; the info data is not
                // reloaded.
                getQrCode();
                break;
        }
    }

}
