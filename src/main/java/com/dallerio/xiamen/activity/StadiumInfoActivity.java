/*
 * Shows the details of one stadium item and lets the user book, call, find a route, save the item
 * as a favourite, or read reviews. initData reads a StadiumInfoVO extra and finishes at once if it
 * has no item id. Otherwise it fetches the item through the logged-in or the anonymous endpoint.
 * On success it stores the result in mStadiumItemInfo and builds the header and the list of
 * bookable days from it. onClick and each day row lead to jumpReserve, which posts the chosen day
 * as a sticky ChooseDay event and starts StadiumFieldResourceActivity with the same VO, now
 * carrying the stadium's fields.
 */
package com.dallerio.xiamen.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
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
import com.selbemex.library.ui.AlertDialogUtils;
import com.selbemex.library.util.DateUtils;
import com.selbemex.library.util.DensityUtil;
import com.selbemex.library.util.glide.GlideUtils;
import com.tendcloud.tenddata.TCAgent;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.bean.CollectBean;
import com.dallerio.xiamen.model.bean.ChooseDay;
import com.dallerio.xiamen.model.bean.StadiumItemInfo;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.dallerio.xiamen.model.entity.StadiumItemEntity;
import com.dallerio.xiamen.model.vo.StadiumInfoVO;
import com.dallerio.xiamen.model.vo.enums.EnterStadiumInfoWay;
import com.dallerio.xiamen.net.facade.TenFacade;
import com.dallerio.xiamen.util.AppHelp;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import com.dallerio.xiamen.view.FluidLayout;
import com.dallerio.xiamen.view.MarqueeText;

import java.util.ArrayList;
import java.util.List;

import lit.android.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Func1;

public class StadiumInfoActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.imgsave)
    ImageView imgsave;
    @BindView(R.id.topimage)
    ImageView topimage;
    @BindView(R.id.map)
    ImageView map;
    @BindView(R.id.venue_name_top)
    TextView venue_name_top;
    @BindView(R.id.fileratStar)
    RatingBar fileratStar;
    @BindView(R.id.mystarBar)
    RatingBar mystarBar;
    @BindView(R.id.serviceratStar)
    RatingBar serviceratStar;
    @BindView(R.id.adr)
    TextView adr;
    @BindView(R.id.tv_title)
    MarqueeText tvTitle;
    @BindView(R.id.tv_notify)
    TextView tvNotify;
    @BindView(R.id.venue_grade_top)
    TextView venueGradeTop;
    @BindView(R.id.phoneNum)
    TextView phoneNum;
    @BindView(R.id.service)
    TextView service;
    @BindView(R.id.details)
    TextView details;
    @BindView(R.id.serviceChin)
    TextView serviceChin;
    @BindView(R.id.fileChin)
    TextView fileChin;
    @BindView(R.id.toWay)
    TextView toWay;
    @BindView(R.id.reserve)
    TextView reserve;
    @BindView(R.id.rv_service)
    FluidLayout flService;
    @BindView(R.id.venue_item)
    LinearLayout venueItem;
    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.self_shop)
    TextView selfShop;
    /**
     * Day rows after the fourth, which start hidden and are only shown when the "all" view is
     * tapped.
     */
    List<View> resourceView = new ArrayList<>();
    /**
     * Index of the first day whose remaining count is not zero, or -1 if there is none. The
     * reserve button passes it to jumpReserve, which shows a toast for -1.
     */
    int bookItem = -1;
    /**
     * Fallback number for the call dialog. onClick replaces it with the item's booking phone when
     * that is not empty.
     */
    private String tel = "0000-1234567";
    StadiumItemInfo mStadiumItemInfo;
    StadiumInfoVO stadiumInfoVO;
    /**
     * Padding in raw pixels, not dp, used by getView.
     */
    int padding = 10;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_venueinfo);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The dialog is dismissed both in success and in the subscriber's finalized hook.
        showProgressDialog();
        final StadiumInfoVO stadiumInfoVO = getIntent().getParcelableExtra("stadium_item_info_vo");
        // An item id is required for the query below; without one the activity finishes and
        // returns before any request is made.
        if (stadiumInfoVO != null && !TextUtils.isEmpty(stadiumInfoVO.getStadiumItemId())) {
            this.stadiumInfoVO = stadiumInfoVO;
        } else {

            finish();
            return;
        }
        // The entry way defaults to DEFAULT when the extra is absent, and its text is sent as an
        // analytics event.
        int way = getIntent().getIntExtra("enter_stadium_info_way", EnterStadiumInfoWay.DEFAULT.getValue());
        AppHelp.onTCAgentType("进入场馆详情方式", EnterStadiumInfoWay.getText(way), this);
        if (way == EnterStadiumInfoWay.MAP.getValue()) {
            map.setVisibility(View.GONE);
        } else {
            map.setVisibility(View.GONE);
        }
        //加载场馆有关内容
        (AppDataManager.getInst().isLogin()
                ? ApiService.getService(TenFacade.class).queryGymInfo(stadiumInfoVO.getStadiumItemId())
                : ApiService.getService(TenFacade.class).queryGym(stadiumInfoVO.getStadiumItemId()))
                .map(new BaseRefFunc1<StadiumItemInfo>())
                .compose(RxTransformer.<StadiumItemInfo>ioMain(this))
                .map(new Func1<StadiumItemInfo, StadiumItemInfo>() {
                    @Override
                    public StadiumItemInfo call(StadiumItemInfo stadiumItemInfoCommonResultList) {
                        // Copies the stadium's latitude and longitude onto the stadium item. Any
                        // exception, such as a missing stadium or item, is swallowed, so the
                        // unpatched result still reaches the subscriber.
                        try {
                            StadiumItemEntity item = stadiumItemInfoCommonResultList.getStadiumItem();
                            item.setLatitude(stadiumItemInfoCommonResultList.getStadium().getLatitude());
                            item.setLongitude(stadiumItemInfoCommonResultList.getStadium().getLongitude());
                            stadiumItemInfoCommonResultList.setStadiumItem(item);
                        } catch (Exception e) {
                        }
                        return stadiumItemInfoCommonResultList;
                    }
                })
                .subscribe(new RetrofitSubscriber<StadiumItemInfo>() {
                    @Override
                    public void success(StadiumItemInfo stadiumItemInfo) {
                        // Stored before the two init calls, because both read mStadiumItemInfo
                        // rather than taking a parameter.
                        mStadiumItemInfo = stadiumItemInfo;
                        if (stadiumItemInfo.isCollect()) {
                            imgsave.setSelected(true);
                        } else {
                            imgsave.setSelected(false);
                        }
                        initStadiumView();
                        initStadiumResourcesView();
                        dismissProgressDialog();
                    }

                    @Override
                    protected void finalized() {
                        dismissProgressDialog();
                    }
                });
    }

    private void initStadiumView() {
        String content = mStadiumItemInfo.getStadiumItem().getNotice();
        // The notice row is shown only when the notice is not empty.
        if (TextUtils.isEmpty(content)) {

            tvNotify.setVisibility(View.GONE);
        } else {
            tvNotify.setVisibility(View.VISIBLE);
            tvNotify.setText("" + content);
        }

        /**
         * 加载场馆图片
         */
        if (mStadiumItemInfo != null && mStadiumItemInfo.getImages() != null && (!mStadiumItemInfo.getImages().isEmpty())
                && !TextUtils.isEmpty(mStadiumItemInfo.getImages().get(0).getImageUrl())) {
            Glide.with(this).load(mStadiumItemInfo.getImages().get(0).getImageUrl() + "?imageView2/0/w/400/h/300")
                    .error(R.drawable.defaultpic)
                    .placeholder(R.drawable.defaultpic)
                    .into(topimage);
        } else {
            GlideUtils.loadResImage(this, R.drawable.defaultpic,
                    topimage);
        }

        /**
         * 加载基本信息
         */
        venue_name_top.setText(mStadiumItemInfo.getStadiumItem().getStadiumItemName());
        adr.setText(mStadiumItemInfo.getStadium().getAddress());
        // Falls back to the default number when the item has no booking phone.
        phoneNum.setText(TextUtils.isEmpty(mStadiumItemInfo.getStadiumItem().getBookPhone()) ? "电话：0000-1234567" : "电话：" + mStadiumItemInfo.getStadiumItem().getBookPhone());
        // Joins the tags, each followed by a space; for example ["A","B"] becomes "A B ". With a
        // null or empty list, s stays empty and the service text shows "暂无".
        String s = "";
        if (mStadiumItemInfo.getStadiumItem().getTagLabelList() != null) {
            for (int i = 0; i < mStadiumItemInfo.getStadiumItem().getTagLabelList().size(); i++) {
                s = s + mStadiumItemInfo.getStadiumItem().getTagLabelList().get(i) + " ";
            }
        }
        // Hides the tag layout when there are no tags. setData still receives the list, even when
        // it is null.
        if (mStadiumItemInfo.getStadiumItem().getTagLabelList() == null || mStadiumItemInfo.getStadiumItem().getTagLabelList().size() == 0) {
            flService.setVisibility(View.GONE);
        }
        flService.setData(mStadiumItemInfo.getStadiumItem().getTagLabelList());
        service.setText(s.isEmpty() ? "暂无" : s);
        // Grades are strings that must parse as floats. A null or non-numeric grade throws here,
        // and the views below are then never filled.
        fileratStar.setRating(Float.parseFloat(mStadiumItemInfo.getStadiumItem().getGrade()));
        mystarBar.setRating(Float.parseFloat(mStadiumItemInfo.getStadiumItem().getGrade()));
        // Only the exact string "0" shows as unrated. "0.0" would show as "0.0分".
        venueGradeTop.setText("0".equals(mStadiumItemInfo.getStadiumItem().getGrade()) ? "未评价" : (mStadiumItemInfo.getStadiumItem().getGrade()) + "分");
        serviceratStar.setRating(Float.parseFloat(mStadiumItemInfo.getStadiumItem().getServiceGrade()));

        float grade = Float.parseFloat(mStadiumItemInfo.getStadiumItem().getGrade());
        float serviceGrade = Float.parseFloat(mStadiumItemInfo.getStadiumItem().getServiceGrade());
        // Maps a grade to a label. Exactly 5 is very satisfied, [4,5) satisfied, [3,4) average,
        // [2,3) poor, and anything else falls to the last label. For example, 4.5 gives 满意, while
        // both 1.5 and 5.5 give 吐槽. The service grade below uses the same bands.
        if (grade == 5) {
            fileChin.setText("非常满意");
        } else if (4.0 <= grade && grade < 5.0) {
            fileChin.setText("满意");
        } else if (3.0 <= grade && grade < 4.0) {
            fileChin.setText("一般");
        } else if (2.0 <= grade && grade < 3.0) {
            fileChin.setText("较差");
        } else {
            fileChin.setText("吐槽");
        }
        if (serviceGrade == 5) {
            serviceChin.setText("非常满意");
        } else if (4.0 <= serviceGrade && serviceGrade < 5.0) {
            serviceChin.setText("满意");
        } else if (3.0 <= serviceGrade && serviceGrade < 4.0) {
            serviceChin.setText("一般");
        } else if (2.0 <= serviceGrade && serviceGrade < 3.0) {
            serviceChin.setText("较差");
        } else {
            serviceChin.setText("吐槽");
        }
        imgsave.setSelected(mStadiumItemInfo.isCollect());
    }

    /**
     * 加载场馆的场次时间
     */

    private void   initStadiumResourcesView() {
        // With no bookable days the method returns before clearing venueItem, so the "all" view
        // and bookItem are left as they were.
        final List<StadiumItemInfo.AllowBookingNoBean> allowBookingNos = mStadiumItemInfo.getAllowBookingNo();
        if (allowBookingNos == null || allowBookingNos.isEmpty()) {
            return;
        }
        // Clears earlier rows so a rebuild does not add the same days twice.
        venueItem.removeAllViews();
        // At most four rows are visible at first; for example, 6 days show rows 0 to 3 and hide
        // rows 4 and 5.
        int num = allowBookingNos.size();
        if (num > 4) {
            num = 4;
        }
        int sum = allowBookingNos.size();
        if (sum <= 4) {
            all.setVisibility(View.GONE);
        } else {
            all.setVisibility(View.VISIBLE);
        }
        // Every day gets a row. Rows with an index of num or more are hidden and kept in
        // resourceView.
        for (int i = 0; i < sum; i++) {
            LinearLayout view = (LinearLayout) View.inflate(this, R.layout.activity_venueinfo_head_item, null);
            final StadiumItemInfo.AllowBookingNoBean chooseDay = allowBookingNos.get(i);
            TextView time = view.findViewById(R.id.time);
            TextView num1 = (TextView) view.findViewById(R.id.num);
            // Takes characters 5 to 9 of the date string, so each date must be at least 10
            // characters long or substring throws.
            time.setText(DateUtils.getWeekday(chooseDay.getDate()) + "\n" + chooseDay.getDate().substring(5, 10));
            num1.setText("剩余场数:" + chooseDay.getCount());
            // Because of the -1 check, only the first day with places left is recorded.
            if (chooseDay.getCount() != 0 && bookItem == -1) {
                bookItem = i;
            }
            venueItem.addView(view);
            if (i >= num) {
                resourceView.add(view);
                view.setVisibility(View.GONE);
            }
            // A final copy of i, so each row's lambda opens its own day.
            final int position = i;
            view.setOnClickListener(v -> {
                //跳转预定界面
                jumpReserve(position);

            });
        }

    }

    /**
     * 动态添加文本描述
     */
    public View getView(String url, String label) {
        // Builds a horizontal row with an icon of 16dp, loaded by Glide, followed by the label
        // text.
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setPadding(padding, padding, padding, 0);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        ImageView imageView = new ImageView(this);
        int l = DensityUtil.dip2px(this, 16);
        Glide.with(this)
                .load(url)
                .override(l, l)
                .into(imageView);
        TextView textView = new TextView(this);
        textView.setText(label);
        textView.setPadding(padding, 0, 0, 0);
        linearLayout.addView(imageView);
        linearLayout.addView(textView);
        return linearLayout;
    }

    public void jumpReserve(int position) {
        // Also handles the case where the item has not loaded yet. A negative position, such as
        // bookItem still -1, or missing days leads to the "no bookable places" toast instead.
        final List<StadiumItemInfo.AllowBookingNoBean> allowBookingNos = mStadiumItemInfo == null ? null : mStadiumItemInfo.getAllowBookingNo();
        if (position < 0 || allowBookingNos == null || allowBookingNos.isEmpty()) {
            showToast("选择日期无可预订场数");
        } else {
            // Posted sticky so the started activity can still receive the event after it
            // subscribes. EventBus keeps the last sticky event of this type until it is removed.
            EventBus.getDefault().postSticky(new ChooseDay(position, allowBookingNos));
            Intent intent = new Intent(this, StadiumFieldResourceActivity.class);
            // The setters return the VO and change this.stadiumInfoVO itself. The extra reuses the
            // same key that initData reads.
            intent.putExtra("stadium_item_info_vo", stadiumInfoVO.setStadiumName(mStadiumItemInfo.getStadium().getStadiumName())
                    .setStadiumId(mStadiumItemInfo.getStadium().getId())
                    .setStadiumAddress(mStadiumItemInfo.getStadium().getAddress())
                    .setSportType(mStadiumItemInfo.getStadiumItem().getSportType())
                    .setSportTypeCode(mStadiumItemInfo.getStadiumItem().getSportTypeCode()));
            startActivity(intent);
        }
    }

    @OnClick({R.id.back, R.id.phone, R.id.toWay, R.id.imgsave, R.id.self_shop, R.id.reserve, R.id.details, R.id.all})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.phone:
                // Replaces the fallback number with the booking phone only after the item has
                // loaded. The call assumes getStadiumItem is not null.
                if (mStadiumItemInfo != null && !TextUtils.isEmpty(mStadiumItemInfo.getStadiumItem().getBookPhone())) {
                    tel = mStadiumItemInfo.getStadiumItem().getBookPhone();
                }
                // The dialog's listener only records an analytics event for the call.
                AlertDialogUtils.showCallDialog(this, "提示", tel, (dialog, which) -> {
                    AppHelp.onTCAgentType("拨打场馆电话", "拨打次数", this);
                });
                break;
            case R.id.imgsave:
                // Saving as a favourite needs a login; otherwise LoginActivity is opened.
                if (AppDataManager.getInst().isLogin()) {
                    // The request body has objectId set to the item id and collectType set to 1,
                    // and is used for both saving and removing.
                    final JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("objectId", stadiumInfoVO.getStadiumItemId());
                        jsonObject.put("collectType", 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Leaves the switch with no request if the item is not loaded, because the
                    // local collect flag decides which call to make.
                    if (mStadiumItemInfo == null) {
                        break;
                    }
                    // Chooses between saving and removing based on the current local flag.
                    if (!mStadiumItemInfo.isCollect()) {
                        ApiService.getService(TenFacade.class).insertSave(jsonObject)
                                .map(new BaseRefFunc1<CollectBean>())
                                .compose(RxTransformer.<CollectBean>ioMain(StadiumInfoActivity.this))
                                .subscribe(new RetrofitSubscriber<CollectBean>() {
                                    @Override
                                    public void success(CollectBean string) {
                                        // The icon and flag change only when the server confirms
                                        // the item is saved.
                                        if (string.isIsCollect()) {
                                            imgsave.setSelected(true);
                                            mStadiumItemInfo.setCollect(true);
                                            showToast("收藏成功");
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        // On error the icon goes back to unselected, its state
                                        // before saving.
                                        imgsave.setSelected(false);
                                    }
                                });
                    } else {

                        if (mStadiumItemInfo.isCollect()) {
                            ApiService.getService(TenFacade.class).cancelSave(jsonObject)
                                    .map(new BaseRefFunc1<CollectBean>())
                                    .compose(RxTransformer.<CollectBean>ioMain(StadiumInfoActivity.this))
                                    .subscribe(new RetrofitSubscriber<CollectBean>() {
                                        @Override
                                        public void success(CollectBean string) {
                                            // The icon is cleared only when the server reports the
                                            // item is no longer saved. The local flag and the
                                            // toast change whenever success runs.
                                            if (!string.isIsCollect()) {
                                                imgsave.setSelected(false);
                                            }
                                            mStadiumItemInfo.setCollect(false);
                                            showToast("取消收藏");
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            // On error the icon goes back to selected, its state
                                            // before removing.
                                            imgsave.setSelected(true);
                                        }
                                    });

                        }
                    }
                } else {
                    startActivity(LoginActivity.class);
                }


                break;
            case R.id.toWay:
                if (mStadiumItemInfo != null) {
                    // Needs both a loaded item and a non-empty address; otherwise the "no route"
                    // toast is shown.
                    final String toAdr = mStadiumItemInfo.getStadium().getAddress();
                    if (!TextUtils.isEmpty(toAdr)) {
                        AlertDialogUtils.alert(this, "提示", "将为您选择第三方地图进行路线查询,是否确定?", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                try {
                                    // Builds a geo URI of the form "geo:lat,lng?q=address" for any
                                    // installed map app. When no app can handle it, startActivity
                                    // throws, and the catch shows the "no map app" toast.
                                    String link = "geo:" + mStadiumItemInfo.getStadium().getLatitude() + "," + mStadiumItemInfo.getStadium().getLongitude() + "?q=" + toAdr;
                                    Uri geoLocation = Uri.parse(link);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, geoLocation);
                                    startActivity(intent);
                                } catch (Exception e) {
                                    showToast("您未安装任何地图软件！");
                                }
                            }
                        }, "取消", null);
                    } else {
                        showToast("暂无路线！");
                    }
                } else {
                    showToast("暂无路线！");
                }

                break;
            case R.id.reserve:
                // Books the first day with places left, or shows the toast in jumpReserve when
                // bookItem is -1.
                jumpReserve(bookItem);

                break;

            case R.id.all:
                // The hidden rows are shown only while the label reads "全部场次", after which the
                // button is hidden for good.
                if (all.getText().toString().equals("全部场次")) {
                    if (resourceView.size() > 0) {
                        for (View view1 : resourceView) {
                            view1.setVisibility(View.VISIBLE);
                        }
                    }
                    all.setVisibility(View.GONE);
                }


                break;
            case R.id.details:
                // Opens the review screen for this stadium item by its id.
                Intent intent = new Intent(this, evaluateActivity.class);
                intent.putExtra("objectId", stadiumInfoVO.getStadiumItemId());
                startActivity(intent);
                break;

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Finishes this instance and starts a new one with the new intent, so initData runs again
        // with the new extras instead of showing the old item.
        super.onNewIntent(intent);
        finish();
        startActivity(intent);
    }

    @Override
    protected void initListen() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // The analytics session is paused and resumed together with the activity's own lifecycle.
        TCAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onResume(this);
    }
}
