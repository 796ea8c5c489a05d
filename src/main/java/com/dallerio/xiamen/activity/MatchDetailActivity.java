/*
 * Shows one match's detail screen. It reads a match id from the launching intent, loads the match
 * from the server, and fills in the titles, four date steps, a subject list and an HTML outline in
 * a WebView. The outline request runs only from the handler message that a successful detail load
 * posts, so it always follows the detail call. The fields info, isSave, isFirstOpen and isSharing
 * carry state between the network callbacks, onResume and the click handler. Taps save or unsave
 * the match, start sign-up with a real-name check, open grade lookup, share the match, or open
 * related screens.
 */
package com.dallerio.xiamen.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selbemex.library.rx.pagination.Pagination;
import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.selbemex.library.util.DateUtils;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.identification.IdentificationActivity;
import com.dallerio.xiamen.adapter.MatchSubjectAdapter;
import com.dallerio.xiamen.bean.CollectBean;
import com.dallerio.xiamen.dialog.CheckedMatchDialog;
import com.dallerio.xiamen.dialog.IdentifyDialog;
import com.dallerio.xiamen.dialog.SelectedMatchDialog;
import com.dallerio.xiamen.dialog.ShareGainIntegralDialog;
import com.dallerio.xiamen.model.bean.User;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.dallerio.xiamen.model.entity.CollectListEntity;
import com.dallerio.xiamen.model.entity.MatchEntity;
import com.dallerio.xiamen.model.entity.MatchRemakeEntity;
import com.dallerio.xiamen.model.entity.ShareGianIntegralEntity;
import com.dallerio.xiamen.model.entity.SubjectEntity;
import com.dallerio.xiamen.net.facade.MatchFacade;
import com.dallerio.xiamen.net.facade.TenFacade;
import com.dallerio.xiamen.util.ShareUtils;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import com.dallerio.xiamen.view.CheckableTextView;
import com.dallerio.xiamen.view.ScrollWebView;

import java.util.ArrayList;
import java.util.List;

import lit.android.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 赛事详情
 */
@SuppressLint("HandlerLeak")
public class MatchDetailActivity extends BaseActivity {
    /**
     * Key of the boolean extra that onActivityResult reads to learn whether real-name verification
     * passed.
     */
    public static final String INTENT_STATE = "identify";
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_below_name)
    TextView titleBelowName;
    @BindView(R.id.match_time_status)
    LinearLayout matchTimeStatus;
    /**
     * Four step views taken from matchTimeStatus in initData. update and setStep use them without
     * null checks, so they must be set before any detail result arrives.
     */
    private CheckableTextView startTime, endTime, upStartTime, upEndTime;
    @BindView(R.id.match_status)
    LinearLayout matchStatus;
    /**
     * Labels paired with the four step views, taken from matchStatus. setStep recolours the label
     * that matches the current state.
     */
    private TextView tvStart, tvEnd, tvUpStart, tvUpEnd;
    @BindView(R.id.match_state)
    ScrollWebView matchState;
    @BindView(R.id.match_subject_list)
    RecyclerView matchSubjectList;
    @BindView(R.id.ll_payment)
    TextView ll_payment;
    @BindView(R.id.imgsave)
    ImageView imgsave;
    @BindView(R.id.load_more)
    TextView loadMore;
    @BindView(R.id.bv)
    LinearLayout bv;
    /**
     * Match id from the launching intent. It is used for the detail and outline requests and is
     * compared with each saved item's objectId.
     */
    private String id;
    /**
     * Last loaded match. It is null until the first detail load succeeds, and null again after
     * onDestroy.
     */
    private MatchEntity info;
    private MatchSubjectAdapter subjectAdapter;
    private static final int LOAD_SUCCEED = 999;
    /**
     * Whether the current user has saved this match. A tap on imgsave uses it to choose cancelSave
     * or insertSave.
     */
    private boolean isSave = false;
    private static final int LOAD_DATE = 1998;
    /**
     * Stays true until a detail load succeeds, so onResume does not repeat the request that
     * initData already made.
     */
    private boolean isFirstOpen = true;
    /**
     * Set when a share is launched. The next onResume clears it and asks the server for share
     * points once.
     */
    private boolean isSharing = false;
    /**
     * User cached when sign-up is tapped. onActivityResult updates and stores it after
     * verification.
     */
    private User mUser;
    private IdentifyDialog identifyDialog;
    /**
     * Holds the first three subjects when there are more than three, so load_more can collapse the
     * list back to them.
     */
    private List<SubjectEntity> subjectEntities;
    /**
     * Ignores the message's what value. Any message triggers both the saved-list request and the
     * outline request on the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            getMatchCollect();
            getMatchRemake();
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife binds, because binding looks up the annotated
        // views in it.
        setContentView(R.layout.activity_match_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Step views are read from child positions 0, 2, 4 and 6, so the layout must place them
        // there. With no children, the fields stay null.
        if (matchTimeStatus.getChildCount() != 0) {
            startTime = (CheckableTextView) matchTimeStatus.getChildAt(0);
            endTime = (CheckableTextView) matchTimeStatus.getChildAt(2);
            upStartTime = (CheckableTextView) matchTimeStatus.getChildAt(4);
            upEndTime = (CheckableTextView) matchTimeStatus.getChildAt(6);
        }
        if (matchStatus.getChildCount() != 0) {
            tvStart = (TextView) matchStatus.getChildAt(0);
            tvEnd = (TextView) matchStatus.getChildAt(2);
            tvUpStart = (TextView) matchStatus.getChildAt(4);
            tvUpEnd = (TextView) matchStatus.getChildAt(6);
        }
        // Placeholder page shown until getMatchRemake loads an outline. It stays if the outline is
        // missing.
        matchState.loadData("暂无", "text/html", "UTF-8");
        matchSubjectList.setLayoutManager(new LinearLayoutManager(getRcContext()));
        // Without an id nothing can be loaded, so the screen shows an error toast and closes.
        if (getIntent().hasExtra("id")) {
            id = getIntent().getStringExtra("id");
            // The detail callbacks dismiss this dialog on both success and error. The saved-list
            // and outline callbacks may dismiss it again.
            showProgressDialog("正在加载中...");
            getMatchDetail();
            initWebView();
        } else {
            showToast("传入参数错误");
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume, initData has already started the request. Later resumes reload the
        // detail so that state changes made elsewhere appear.
        if (!isFirstOpen) {
            getMatchDetail();
        }
        // Runs on every resume so the save icon follows the server's saved list. It does nothing
        // when the user is logged out.
        getMatchCollect();
        if (isSharing) {
            isSharing = false;
            gianIntegral();
        }
    }

    /**
     * Asks the server whether sharing earned points and shows the reward dialog when it did.
     */
    private void gianIntegral() {
        showProgressDialog();
        ApiService.getService(TenFacade.class)
                .shareGianIntegral()
                .map(new BaseRefFunc1<>())
                .compose(RxTransformer.ioMain())
                .subscribe(new RetrofitSubscriber<ShareGianIntegralEntity>() {
                               @Override
                               public void success(ShareGianIntegralEntity shareGianIntegralEntity) {
                                   // The dialog appears only when isIsSend is true and times is
                                   // positive. The step is times minus one, so times 1 gives step
                                   // 0 and times 3 gives step 2.
                                   if (shareGianIntegralEntity.isIsSend() && shareGianIntegralEntity.getTimes() > 0) {
                                       new ShareGainIntegralDialog(getRcContext(), R.style.Dialog)
                                               .setStep(shareGianIntegralEntity.getTimes() - 1)
                                               .show();
                                   }
                               }

                               @Override
                               protected void finalized() {
                                   // Dismissing here rather than in success also closes the
                                   // progress dialog when no reward dialog is shown.
                                   super.finalized();
                                   dismissProgressDialog();
                               }
                           }

                );
    }

    /**
     * Loads the match by id and stores it in info. On success it starts the follow-up requests and
     * draws the screen.
     */
    private void getMatchDetail() {
        ApiService.getService(MatchFacade.class)
                .getMatchDetail(id)
                .map(new BaseRefFunc1<>())
                .compose(RxTransformer.ioMain(this))
                .subscribe(new RetrofitSubscriber<MatchEntity>() {
                              @Override
                              public void success(MatchEntity matchEntity) {
                                  isFirstOpen = false;
                                  info = matchEntity;
                                  // Copies the match's start time, end time and disclaimer HTML
                                  // into every subject, overwriting whatever values those subjects
                                  // carried.
                                  for (int i = 0; i < matchEntity.getSubjectList().size(); i++) {
                                      matchEntity.getSubjectList().get(i).setStartTime(matchEntity.getMatchInfo().getStartTime());
                                      matchEntity.getSubjectList().get(i).setEndTime(matchEntity.getMatchInfo().getEndTime());
                                      matchEntity.getSubjectList().get(i).setDisclaimerHtml(matchEntity.getMatchInfo().getDisclaimerHtml());
                                  }
                                  // Posted rather than called directly, so the saved-list and
                                  // outline requests run after this callback returns.
                                  handler.sendEmptyMessage(LOAD_DATE);
                                  dismissProgressDialog();
                                  // update reads info, so it must run after the assignment above.
                                  update();
                              }

                              @Override
                              public void onError(Throwable e) {
                                  super.onError(e);
                                  // On error, info keeps its previous value and isFirstOpen is
                                  // left as it was.
                                  dismissProgressDialog();
                              }
                          }

                );
    }

    private void getMatchCollect() {
        // Logged-out users get no request, so the icon keeps its current state.
        if (AppDataManager.getInst().isLogin()) {
            ApiService.getService(TenFacade.class)
                    .querySaveList(1, 9999, "2")
                    .map(new BaseRefFunc1<>())
                    .compose(RxTransformer.ioMain(this))
                    .subscribe(new RetrofitSubscriber<Pagination<CollectListEntity>>() {
                                  @Override
                                  public void success(Pagination<CollectListEntity> collectListEntityPagination) {
                                      dismissProgressDialog();
                                      // Sets isSave and the icon from what the server list shows.
                                      isCollect(collectListEntityPagination.getDataList());
                                  }
                              }

                    );
        }
    }

    private void getMatchRemake() {
        ApiService.getService(MatchFacade.class)
                .getMatchRemake(id)
                .map(new BaseRefFunc1<>())
                .compose(RxTransformer.ioMain(MatchDetailActivity.this))
                .subscribe(new RetrofitSubscriber<MatchRemakeEntity>() {
                              @Override
                              public void success(MatchRemakeEntity matchRemakeEntity) {
                                  // A null entity or null outline leaves the placeholder page in
                                  // place and the progress dialog untouched.
                                  if (matchRemakeEntity != null && matchRemakeEntity.getOutlineHtml() != null) {
                                      // A null base URL loads the rewritten HTML with no base for
                                      // relative links. getNewContent makes the image changes.
                                      matchState.loadDataWithBaseURL(null, getNewContent(matchRemakeEntity.getOutlineHtml()), "text/html", "UTF-8", null);
                                      dismissProgressDialog();
                                  }
                              }
                          }

                );
    }

    /**
     * Scans for the first item whose objectId equals id. On a match it sets isSave and the icon,
     * then returns at once.
     */
    private void isCollect(List<CollectListEntity> data) {
        // A list without this id, empty or not, clears both the icon and isSave.
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                if (id.equals(data.get(i).getObjectId())) {
                    isSave = true;
                    imgsave.setSelected(true);
                    return;
                }
            }
        }
        isSave = false;
        imgsave.setSelected(false);
    }

    /**
     * Draws info into the views. It returns early when no match is loaded or after onDestroy has
     * cleared info.
     */
    private void update() {
        if (info == null) return;
        titleName.setText(info.getMatchInfo().getMatchName());
        titleBelowName.setText(info.getMatchInfo().getSportTypeName());
        // Each time is in milliseconds and is formatted as a yyyy-MM-dd date.
        String start = DateUtils.timeMillisToDateStr("yyyy-MM-dd", info.getMatchInfo().getStartTime());
        String end = DateUtils.timeMillisToDateStr("yyyy-MM-dd", info.getMatchInfo().getEndTime());
        String upStart = DateUtils.timeMillisToDateStr("yyyy-MM-dd", info.getMatchInfo().getUpStartTime());
        String upEnd = DateUtils.timeMillisToDateStr("yyyy-MM-dd", info.getMatchInfo().getUpEndTime());

        // The first two step views get the up start and up end dates, and the last two get the
        // start and end dates.
        startTime.setText(upStart);
        endTime.setText(upEnd);
        upStartTime.setText(start);
        upEndTime.setText(end);
        // With more than three subjects, only the first three are shown and load_more appears. For
        // example, five subjects show three until load_more is tapped.
        if (info.getSubjectList().size() > 3) {
            loadMore.setVisibility(View.VISIBLE);
            subjectEntities = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                subjectEntities.add(info.getSubjectList().get(i));
                subjectAdapter = new MatchSubjectAdapter(subjectEntities);
            }
        } else {
            loadMore.setVisibility(View.GONE);
            // Three or fewer subjects are shown in full, and load_more stays hidden.
            subjectAdapter = new MatchSubjectAdapter(info.getSubjectList());
        }
        matchSubjectList.setAdapter(subjectAdapter);
        // 根据赛事状态高亮对应阶段
        setStep(info.getMatchInfo().getState());
    }

    /**
     * For states 1 to 4, highlights one step: it checks the step, turns its text white and gives
     * its label the theme colour.
     */
    private void setStep(int state) {
        switch (state) {
            // Only state 1 leaves bv visible and the payment background unchanged. The sign-up
            // click handler also requires state 1.
            case 1:
                startTime.setChecked(true);
                startTime.setTextColor(ContextCompat.getColor(getRcContext(), R.color.white));
                tvStart.setTextColor(ContextCompat.getColor(getRcContext(), R.color.btn_theme_color));
                break;
            case 2:
                endTime.setChecked(true);
                endTime.setTextColor(ContextCompat.getColor(getRcContext(), R.color.white));
                tvEnd.setTextColor(ContextCompat.getColor(getRcContext(), R.color.btn_theme_color));
                // States 2, 3 and 4 hide bv and swap the payment background to the no-click
                // drawable.
                bv.setVisibility(View.GONE);
                ll_payment.setBackground(ContextCompat.getDrawable(getRcContext(), R.drawable.selector_btn_noclick));
                break;
            case 3:
                upStartTime.setChecked(true);
                upStartTime.setTextColor(ContextCompat.getColor(getRcContext(), R.color.white));
                tvUpStart.setTextColor(ContextCompat.getColor(getRcContext(), R.color.btn_theme_color));
                bv.setVisibility(View.GONE);
                ll_payment.setBackground(ContextCompat.getDrawable(getRcContext(), R.drawable.selector_btn_noclick));
                break;
            case 4:
                upEndTime.setChecked(true);
                upEndTime.setTextColor(ContextCompat.getColor(getRcContext(), R.color.white));
                tvUpEnd.setTextColor(ContextCompat.getColor(getRcContext(), R.color.btn_theme_color));
                bv.setVisibility(View.GONE);
                ll_payment.setBackground(ContextCompat.getDrawable(getRcContext(), R.drawable.selector_btn_noclick));
                break;
            // Any other state highlights no step but still hides bv and swaps the payment
            // background.
            default:
                bv.setVisibility(View.GONE);
                ll_payment.setBackground(ContextCompat.getDrawable(getRcContext(), R.drawable.selector_btn_noclick));
                break;
        }
    }

    /**
     * Opens the subject picker for sign-up with every subject of the match.
     */
    private void showDialog() {
        SelectedMatchDialog dialog = new SelectedMatchDialog(getRcContext(), R.style.Dialog);
        dialog.setListData(info.getSubjectList());
        dialog.show();
    }

    /**
     * Lists the subjects. A tap opens grade lookup for that subject only when the match state is
     * 4.
     */
    private void showCheckedDialog() {
        CheckedMatchDialog dialog = new CheckedMatchDialog(getRcContext(), R.style.Dialog);
        dialog.setListData(info);
        dialog.setItemClickLIstener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (info.getMatchInfo().getState() == 4) {
                    // The tapped item is cast to SubjectEntity, and its id is passed as the "id"
                    // extra.
                    SubjectEntity subject = (SubjectEntity) adapter.getData().get(position);
                    Intent intent = new Intent();
                    intent.putExtra("id", subject.getId());
                    intent.setClass(MatchDetailActivity.this, MatchCheckGradeActivity.class);
                    startActivity(intent);
                } else {
                    showToast("该赛事尚未开放成绩查询");
                }
                // Runs after either branch, so a tap always closes the dialog.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // Turns JavaScript on and uses a wide viewport with overview mode, so wide pages are
        // scaled to the view's width. Zoom and zoom controls are off.
        WebSettings webSettings = matchState.getSettings();
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setTextZoom(255);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(false);
        webSettings.setLoadWithOverviewMode(true);
    }

    /**
     * Rewrites the HTML so that images fit the WebView width.
     */
    private String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");

        for (Element element : elements) {

            // Each img gets width 100% and height auto. For example, <img src="a"> becomes <img
            // src="a" width="100%" height="auto">.
            element.attr("width", "100%").attr("height", "auto");
        }
        // Returns the whole parsed document, which Jsoup wraps in html, head and body tags even
        // when the input had none.
        return doc.toString();
    }

    /**
     * A single handler for all the bound click ids. It switches on the clicked view's id.
     */
    @OnClick({R.id.back, R.id.grade_check, R.id.ll_payment, R.id.imgsave, R.id.sign_check, R.id.load_more, R.id.match_mien, R.id.tvShareGetIntegral, R.id.ll_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.grade_check:
                // A null or empty subject list shows a "暂无" toast instead of the dialog.
                if (info.getSubjectList() == null || info.getSubjectList().size() == 0) {
                    showToast("暂无");
                    return;
                }
                showCheckedDialog();
                break;
            case R.id.imgsave:
                if (AppDataManager.getInst().isLogin()) {
                    // Body sent for both save and unsave: the match name, the match id as
                    // objectId, and collectType 2. A JSONException is only printed.
                    JSONObject object = new JSONObject();
                    try {
                        object.put("collectName", info.getMatchInfo().getMatchName());
                        object.put("objectId", info.getMatchInfo().getId());
                        object.put("collectType", 2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    showProgressDialog();
                    // isSave chooses the request. Every callback closes the progress dialog shown
                    // above.
                    if (isSave) {
                        ApiService.getService(TenFacade.class)
                                .cancelSave(object)
                                .map(new BaseRefFunc1<>())
                                .compose(RxTransformer.ioMain(MatchDetailActivity.this))
                                .subscribe(new RetrofitSubscriber<CollectBean>() {
                                               @Override
                                               public void success(CollectBean collectBean) {
                                                   dismissProgressDialog();
                                                   // The icon clears only if the server reports the
                                                   // match is no longer saved, yet isSave flips on any
                                                   // success.
                                                   if (!collectBean.isIsCollect()) {
                                                       imgsave.setSelected(false);
                                                   }
                                                   isSave = !isSave;
                                                   showToast("取消收藏");
                                               }

                                               @Override
                                               public void onError(Throwable e) {
                                                   super.onError(e);
                                                   dismissProgressDialog();
                                                   // On failure, the icon is set back to saved.
                                                   imgsave.setSelected(true);
                                               }
                                           }

                                );

                    } else {
                        ApiService.getService(TenFacade.class)
                                .insertSave(object)
                                .map(new BaseRefFunc1<>())
                                .compose(RxTransformer.ioMain(MatchDetailActivity.this))
                                .subscribe(new RetrofitSubscriber<CollectBean>() {
                                               @Override
                                               public void success(CollectBean collectBean) {
                                                   dismissProgressDialog();
                                                   // isSave flips, and the icon follows it, only when
                                                   // the server confirms the save.
                                                   if (collectBean.isIsCollect()) {
                                                       isSave = !isSave;
                                                       imgsave.setSelected(isSave);
                                                       showToast("收藏成功");
                                                   }
                                               }

                                               @Override
                                               public void onError(Throwable e) {
                                                   super.onError(e);
                                                   dismissProgressDialog();
                                                   // On failure, the icon shows the match as not saved.
                                                   imgsave.setSelected(false);
                                               }
                                           }

                                );

                    }
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.ll_payment:
                // Sign-up needs a loaded match in state 1 with at least one subject. Otherwise the
                // tap does nothing.
                if (info == null) return;
                if (info.getMatchInfo().getState() != 1) return;
                if (info.getSubjectList() == null || info.getSubjectList().size() == 0) {
                    return;
                }
                if (AppDataManager.getInst().isLogin()) {
                    // Cached for onActivityResult, which updates this user after verification.
                    mUser = AppDataManager.getInst().getCurrentUserInfo().getUser();
                    // The real-name check applies only when needRealName is 1. Any other value
                    // goes straight to the subject picker.
                    if (info.getMatchInfo().getNeedRealName() == 1) {
                        if (!mUser.isIdCertification()) {
                            // 没做实名认证
                            showIdentifyDialog();
                        } else {
                            showDialog();
                        }
                    } else {
                        showDialog();
                    }
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.load_more:
                // The collapsed list holds three items, so more than three means the list is
                // expanded and a tap collapses it to subjectEntities. With five subjects, the
                // first tap shows five with label 收起, and the next shows three with label 查看更多.
                if (subjectAdapter.getData().size() > 3) {
                    subjectAdapter.setNewData(subjectEntities);
                    loadMore.setText("查看更多");
                } else {
                    subjectAdapter.setNewData(info.getSubjectList());
                    loadMore.setText("收起");
                }
                break;
            case R.id.sign_check:
                if (AppDataManager.getInst().isLogin()) {
                    Intent intent = new Intent(MatchDetailActivity.this, MatchSignCheckActivity.class);
                    // Passes the match id under the key "matchId", unlike the "id" key used by the
                    // other screens here.
                    intent.putExtra("matchId", info.getMatchInfo().getId());
                    startActivity(intent);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.match_mien:
                Intent intent = new Intent(this, MatchMienActivity.class);
                intent.putExtra("id", info.getMatchInfo().getId()); // 赛事id
                intent.putExtra("matchName", info.getMatchInfo().getMatchName()); // 赛事名字
                startActivity(intent);
                break;
            case R.id.tvShareGetIntegral:
                if (AppDataManager.getInst().isLogin() && info != null) {
                    // Set before sharing so that the next onResume requests share points.
                    isSharing = true;
                    // The page path carries the match id as its matchId query parameter.
                    ShareUtils.share2WxOpenRoutine(getRcContext(),
                            "pages/match/matchDetail?matchId=" + info.getMatchInfo().getId(),
                            "厦门市体育资源“一网打尽”");
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.ll_video:
                // Opens the video list with the match id under "id".
                Intent intent1 = new Intent(this, MatchVideoListActivity.class);
                intent1.putExtra("id", info.getMatchInfo().getId());
                startActivity(intent1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 is the one showIdentifyDialog uses. Other results are ignored.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            // A missing extra counts as not verified.
            boolean isIdentify = data.getBooleanExtra(INTENT_STATE, false);
            mUser.setIdCertification(isIdentify);// 是否通过了实名认证
            // Stored so that later reads through getCurrentUserInfo see the new status.
            AppDataManager.getInst().setCurrentUser(mUser);//保存这个状态
        }
    }

    /**
     * 弹窗提示去实名认证
     */
    private void showIdentifyDialog() {
        // One dialog is created on the first call and reused on later taps.
        if (identifyDialog == null) {
            identifyDialog = new IdentifyDialog(getRcContext(), R.style.Dialog);
        }
        identifyDialog.setTips("赛事报名需进行实名认证")
                .setOKListener(view -> {
                    // Any click other than tv_identify only closes the dialog.
                    if (view.getId() == R.id.tv_identify) {
                        //去认证
                        Intent intent = new Intent(this, IdentificationActivity.class);
                        // The result returns to onActivityResult with request code 200.
                        startActivityForResult(intent, 200);
                    }
                    identifyDialog.dismiss();
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        // Clears pending LOAD_SUCCEED messages and drops info, so update returns early if it is
        // called afterwards.
        handler.removeMessages(LOAD_SUCCEED);
        info = null;
        super.onDestroy();
    }

}
