/*
 * Shows one training course's detail page, keyed by the "id" intent extra, and lets a logged-in
 * user collect, book and share it. initView binds the views and registers with EventBus, and
 * initData then starts the detail and collection queries and sets up the description WebView. The
 * detail response fills the text and image views and stores the name, notice and coach id that the
 * click handler later passes to other screens. Collection state lives in mSaveInfoEntity and
 * collectionId and is re-queried after each add or remove. isSharing links a share tap to the
 * points request made when the activity next resumes.
 */
package com.dallerio.xiamen.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.selbemex.library.ui.AlertDialogUtils;
import com.selbemex.library.util.glide.GlideRoundTransform;
import com.selbemex.library.util.logger.LogUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.dialog.ShareGainIntegralDialog;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.dallerio.xiamen.model.entity.SaveEntity;
import com.dallerio.xiamen.model.entity.SaveInfoEntity;
import com.dallerio.xiamen.model.entity.ShareGianIntegralEntity;
import com.dallerio.xiamen.model.vo.CourseInfo;
import com.dallerio.xiamen.net.facade.TenFacade;
import com.dallerio.xiamen.net.facade.TrainFacade;
import com.dallerio.xiamen.util.AppHelp;
import com.dallerio.xiamen.util.ShareUtils;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import com.dallerio.xiamen.view.ScrollWebView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;

import lit.android.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class TrainListInfoActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.topimage)
    ImageView topimage;
    @BindView(R.id.train_name_top)
    TextView trainNameTop;
    @BindView(R.id.train_type)
    TextView trainType;
    @BindView(R.id.limint)
    TextView limint;
    @BindView(R.id.limit_number)
    TextView limitNumber;
    @BindView(R.id.train_price)
    TextView trainPrice;
    @BindView(R.id.courseCycle)
    TextView courseCycle;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.coachimage)
    CircleImageView coachimage;
    @BindView(R.id.coach_name)
    TextView coachName;
    @BindView(R.id.coach_title)
    TextView coachTitle;
    @BindView(R.id.more_coach)
    RelativeLayout moreCoach;
    @BindView(R.id.class_content)
    ScrollWebView classContent;
    @BindView(R.id.imgsave)
    ImageView imgsave;
    @BindView(R.id.reserve)
    TextView reserve;
    @BindView(R.id.timeTableList)
    RecyclerView timeTableList;
    @BindView(R.id.load_more)
    TextView loadMore;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.ll_below)
    LinearLayout llBelow;
    /**
     * Course id from the "id" extra read in initView; every request and the share path use it, so
     * it must be set before initData runs.
     */
    private String trainListId;
    /**
     * Filled only when the detail request succeeds; a coach tap before that sends a null coachId
     * extra.
     */
    private String coachId;
    /**
     * Name and notice stay null until the detail arrives and are forwarded as they are to the
     * booking screen.
     */
    private String trainListName;
    private String explainNotice;
    /**
     * Non-null means the course is already collected; the save button uses this to choose between
     * adding and deleting.
     */
    private SaveInfoEntity mSaveInfoEntity;
    /**
     * Id of the existing collection record, passed to deleteSave; a null collection result leaves
     * the old value in place, but it is read only while mSaveInfoEntity is non-null.
     */
    private String collectionId;
    /**
     * Set when a share starts so that the next onResume, which follows the return from the share
     * screen, requests share points once.
     */
    private boolean isSharing = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_traininfo);
        ButterKnife.bind(this);
        trainListId = getIntent().getStringExtra("id");
        // Paired with the unregister in onDestroy; without it onHandleEvent never receives share
        // results.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        timeTableList.setLayoutManager(new LinearLayoutManager(getRcContext()));
        // The two requests run asynchronously and update views only from their success callbacks,
        // so the views show layout defaults until then.
        getTrainInfo();
        getSave();
        initWebView();
    }

    /**
     * 获取课程详情
     */
    private void getTrainInfo() {
        ApiService.getService(TrainFacade.class)
                .queryCoachInfo(trainListId)
                .map(new BaseRefFunc1<>())
                .compose(RxTransformer.ioMain(TrainListInfoActivity.this))
                .subscribe(new RetrofitSubscriber<CourseInfo>() {
                    @Override
                    public void success(final CourseInfo corurseInfo) {
                        trainListName = corurseInfo.getTrainCourseName();
                        explainNotice = corurseInfo.getExplainNotice();
                        // Loads the cover with rounded corners (radius argument 5) and shows the
                        // default picture while loading and on failure.
                        Glide.with(TrainListInfoActivity.this).load(corurseInfo.getBackgroundHref() + "?imageView2/0/w/400/h/300")//
                                .transform(new GlideRoundTransform(getRcContext(), 5))//
                                .error(R.drawable.defaultpic)//
                                .placeholder(R.drawable.defaultpic)//
                                .into(topimage);
                        trainNameTop.setText(corurseInfo.getTrainCourseName());
                        trainType.setText(corurseInfo.getTrainStage());
                        limint.setText(corurseInfo.getTrainObject());
                        String limit = corurseInfo.getLimitCount() + "人";
                        limitNumber.setText(limit);
                        // The amount is divided by 100 and formatted to two decimals with a
                        // leading zero kept, so 1250 gives "12.50元/" and 5 gives "0.05元/", each
                        // followed by the unit string.
                        String price = new DecimalFormat("#0.00").format(corurseInfo.getAmount() / 100.0) + "元/" + corurseInfo.getAmountUnitStr();
                        trainPrice.setText(price);
                        // City, district and venue are joined with no separator between them.
                        String add = corurseInfo.getCityName() +
                                //区
                                corurseInfo.getDistrictName() +
                                // 场馆
                                corurseInfo.getTrainPlace();
                        address.setText(add);
                        phone.setText(corurseInfo.getMobile());
                        // Kept for the coach button, which opens the coach screen with this id.
                        coachId = corurseInfo.getTrainCoach().getId();
                        Glide.with(TrainListInfoActivity.this)
                                .load(corurseInfo.getTrainCoach().getAvatar() + "?imageView2/0/w/100/h/100")
                                .centerCrop()
                                .dontAnimate()
                                .error(R.drawable.tx)
                                .placeholder(R.drawable.tx)
                                .into(coachimage);
                        coachName.setText(corurseInfo.getTrainCoach().getName());
                        coachTitle.setText(corurseInfo.getTrainCoach().getTag());
                        // Each "-" in both times becomes ".", so the "-" added between them is the
                        // only dash in the shown range.
                        String startTime = corurseInfo.getStartTimeStr().replace("-", ".");
                        String endTime = corurseInfo.getEndTimeStr().replace("-", ".");
                        String cycle = startTime + "-" + endTime;
                        courseCycle.setText(cycle);

                        // State 1 always shows the bottom bar; otherwise it stays visible only
                        // while now is before the sign-up end, read as epoch milliseconds, so a
                        // signEndTime 1000 ms ahead keeps it and one already past hides it.
                        if (corurseInfo.getState() == 1) {
                            llBelow.setVisibility(View.VISIBLE);
                        } else if (System.currentTimeMillis() < Long.parseLong(corurseInfo.getSignEndTime())) {//未结束
                            llBelow.setVisibility(View.VISIBLE);
                        } else {
                            llBelow.setVisibility(View.GONE);
                        }

                        // A present description is rewritten by getNewContent and loaded with no
                        // base URL; a null one shows a fixed placeholder message instead.
                        if (corurseInfo.getDescription() != null) {
                            classContent.loadDataWithBaseURL(null, getNewContent(corurseInfo.getDescription()), "text/html", "UTF-8", null);
                        } else {
                            classContent.loadData("培训发布者没有留下任何信息", "text/html", "UTF-8");
                        }

                        // Set inside the callback so the listener captures the loaded course; an
                        // empty mobile reaches the call dialog as null, and the dialog's callback
                        // only records a statistics event.
                        phone.setOnClickListener(v -> {
                            String mobile = null;
                            if (TextUtils.isEmpty(corurseInfo.getMobile())) {
                            } else {
                                mobile = corurseInfo.getMobile();
                            }
                            AlertDialogUtils.showCallDialog(TrainListInfoActivity.this, "提示", mobile, (dialog, which) -> {
                                AppHelp.onTCAgentType("拨打电话", "拨打次数", TrainListInfoActivity.this);
                            });
                        });
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });

    }

    /**
     * 查询收藏信息
     */
    private void getSave() {
        // Logged-out users skip the request and always see the button unselected.
        if (AppDataManager.getInst().isLogin()) {
            ApiService.getService(TrainFacade.class)
                    .getSave(trainListId)
                    .map(new BaseRefFunc1<>())
                    .compose(RxTransformer.ioMain(TrainListInfoActivity.this))
                    .subscribe(new RetrofitSubscriber<SaveInfoEntity>() {
                        @Override
                        public void success(final SaveInfoEntity entity) {
                            // A null result means not collected; otherwise the record id is kept
                            // for a later delete.
                            mSaveInfoEntity = entity;
                            if (null == mSaveInfoEntity) {
                                imgsave.setSelected(false);
                            } else {
                                collectionId = entity.getId();
                                imgsave.setSelected(true);
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                        }
                    });
        } else {
            imgsave.setSelected(false);
        }
    }

    /**
     * Turns on JavaScript, uses a wide viewport with overview mode so the page fits the view
     * width, disables zoom and its controls, and sets text zoom to 255 percent.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings webSettings = classContent.getSettings();
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setTextZoom(255);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(false);
        webSettings.setLoadWithOverviewMode(true);
        // Returning true for every URL keeps the view on the loaded description, so tapping a link
        // opens nothing.
        classContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 拦截所有链接，不在页面内跳转
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag first makes the points request run once per share rather than on every
        // later resume.
        if (isSharing) {
            isSharing = false;
            gianIntegral();
        }
    }

    /**
     * 分享获取积分
     */
    private void gianIntegral() {
        // The progress dialog covers the request and is dismissed in finalized.
        showProgressDialog();
        ApiService.getService(TenFacade.class)
                .shareGianIntegral()
                .map(new BaseRefFunc1<>())
                .compose(RxTransformer.ioMain())
                .subscribe(new RetrofitSubscriber<ShareGianIntegralEntity>() {
                    @Override
                    public void success(ShareGianIntegralEntity entity) {
                        // The dialog appears only when the server reports the points as sent and a
                        // positive times count; its step is times minus one, so times 3 gives step
                        // 2.
                        if (entity.isIsSend() && entity.getTimes() > 0) {
                            ShareGainIntegralDialog gainIntegralDialog = new ShareGainIntegralDialog(getRcContext(), R.style.Dialog);
                            gainIntegralDialog.setStep(entity.getTimes() - 1).show();
                        }
                    }

                    @Override
                    protected void finalized() {
                        super.finalized();
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * 替换html中的img标签
     *
     * @param content html原文本
     * @return 返回替换后的新的html文本
     */
    private String getNewContent(String content) {
        // Jsoup wraps the fragment in a full html, head and body document, and toString returns
        // that whole document rather than just the fragment.
        Document doc = Jsoup.parse(content);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {  //使用element方法设置图片宽度
            // Stretches each image to the view width with proportional height; content without img
            // tags comes back changed only by that wrapping.
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }

    /**
     * One handler for all bound clicks, chosen by view id; collecting, booking and sharing need
     * login and otherwise open LoginActivity, while back and the coach button do not.
     */
    @OnClick({R.id.back, R.id.more_coach, R.id.imgsave, R.id.reserve, R.id.load_more, R.id.tvShareGetIntegral})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.imgsave:
                if (AppDataManager.getInst().isLogin()) {
                    if (null == mSaveInfoEntity) {
                        // The request body names this course as objectId with type 1.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("objectId", trainListId);
                            jsonObject.put("type", 1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        ApiService.getService(TrainFacade.class)
                                .postSave(jsonObject)
                                .map(new BaseRefFunc1<>())
                                .compose(RxTransformer.ioMain(TrainListInfoActivity.this))
                                .subscribe(new RetrofitSubscriber<SaveEntity>() {
                                    @Override
                                    public void success(final SaveEntity entity) {
                                        imgsave.setSelected(true);
                                        showToast("收藏成功");
                                        // Re-querying after adding fills mSaveInfoEntity and
                                        // collectionId, which the next tap needs in order to
                                        // delete this record.
                                        getSave();
                                    }

                                    @Override
                                    public void onError(Throwable t) {
                                        super.onError(t);
                                    }
                                });
                    } else {
                        ApiService.getService(TrainFacade.class)
                                .deleteSave(collectionId)
                                .map(new BaseRefFunc1<>())
                                .compose(RxTransformer.ioMain(TrainListInfoActivity.this))
                                .subscribe(new RetrofitSubscriber<Integer>() {
                                    @Override
                                    public void success(final Integer entity) {
                                        // Only a result of 1 counts as removed; any other value
                                        // leaves the button and stored state untouched.
                                        if (entity == 1) {
                                            imgsave.setSelected(false);
                                            showToast("取消收藏");
                                            // The re-query then sets mSaveInfoEntity from the
                                            // server's answer, which decides whether the next tap
                                            // adds or deletes.
                                            getSave();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable t) {

                                        super.onError(t);
                                    }
                                });
                    }
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.more_coach:
                Intent coachIntent = new Intent(getRcContext(), CoachInfoActivity.class);
                coachIntent.putExtra("coachId", coachId);
                startActivity(coachIntent);
                break;
            case R.id.reserve:
                if (AppDataManager.getInst().isLogin()) {
                    // Name and notice come from the detail response and are null if it has not
                    // arrived yet.
                    Intent mintent=new Intent(this,TrainApplyActivity.class);
                    mintent.putExtra("trainListId",trainListId);
                    mintent.putExtra("trainListName",trainListName);
                    mintent.putExtra("explainNotice",explainNotice);
                    startActivity(mintent);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.tvShareGetIntegral:
                if (AppDataManager.getInst().isLogin()) {
                    // Must be set before sharing because onResume checks it when the user comes
                    // back.
                    isSharing = true;
                    // The shared path carries this course's id as srcTrainId.
                    String path = "pages/train/trainDetail?srcTrainId=" + trainListId;
                    ShareUtils.share2WxOpenRoutine(getRcContext(), path, "厦门市体育资源“一网打尽”");
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread because it shows toasts; OK, cancel and denied each get their own
     * message and any other code gets the generic one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandleEvent(BaseResp resp) {
        LogUtils.e(resp.getType());
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                //分享成功
                showToast("分享成功");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //分享取消
                showToast("分享取消");
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                //分享被拒绝
                showToast("分享被拒绝");
                break;
            default:
                //分享返回
                showToast("分享返回");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops EventBus from keeping a reference to the
        // finished activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
