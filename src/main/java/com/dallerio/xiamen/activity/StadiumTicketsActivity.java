/*
 * Shows one venue item's details and its bookable tickets, and places a ticket order for the
 * selected ticket. initView keeps the StadiumInfoVO from the intent, or closes the page when it or
 * its item id is missing, and initData needs that VO. initData fetches the item details, fills the
 * header through initTicksView and only then calls initTickt, so tickets load only after the
 * details succeed. The checked position in TicketAdapter drives createOrder. The shared
 * mStadiumItemInfo field backs the favourite, route and call handlers in onClick, and each of
 * these tolerates it still being null before the first response.
 */
package com.dallerio.xiamen.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selbemex.library.rx.pagination.Pagination;
import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.selbemex.library.ui.AlertDialogUtils;
import com.selbemex.library.util.glide.GlideUtils;
import com.selbemex.library.util.logger.LogUtils;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.adapter.TicketAdapter;
import com.dallerio.xiamen.bean.CollectBean;
import com.dallerio.xiamen.fragment.venue.TicketOrderSubscriber;
import com.dallerio.xiamen.model.bean.OrderInfo;
import com.dallerio.xiamen.model.bean.StadiumItemInfo;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.dallerio.xiamen.model.entity.StadiumItemEntity;
import com.dallerio.xiamen.model.entity.StadiumTicketEntity;
import com.dallerio.xiamen.model.vo.CreateTicketOrder;
import com.dallerio.xiamen.model.vo.StadiumInfoVO;
import com.dallerio.xiamen.model.vo.enums.EnterStadiumInfoWay;
import com.dallerio.xiamen.net.facade.OrderFacade;
import com.dallerio.xiamen.net.facade.TenFacade;
import com.dallerio.xiamen.server.AppInfoInvoker;
import com.dallerio.xiamen.util.AppHelp;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import com.dallerio.xiamen.view.FluidLayout;

import java.util.ArrayList;
import java.util.List;

import lit.android.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Func1;

/**
 * 预订打包页面
 */
public class StadiumTicketsActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ll_tickets)
    RecyclerView llTickets;
    @BindView(R.id.ll_payment)
    TextView llPayment;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.topimage)
    ImageView topimage;
    @BindView(R.id.self_shop)
    TextView selfShop;
    @BindView(R.id.venue_name_top)
    TextView venueNameTop;
    @BindView(R.id.adr)
    TextView adr;
    @BindView(R.id.mystarBar)
    RatingBar mystarBar;
    @BindView(R.id.venue_grade_top)
    TextView venueGradeTop;
    @BindView(R.id.phoneNum)
    TextView phoneNum;
    @BindView(R.id.service)
    TextView service;
    @BindView(R.id.tv_notify)
    TextView tvNotify;
    @BindView(R.id.fileratStar)
    RatingBar fileratStar;
    @BindView(R.id.fileChin)
    TextView fileChin;
    @BindView(R.id.serviceratStar)
    RatingBar serviceratStar;
    @BindView(R.id.serviceChin)
    TextView serviceChin;
    @BindView(R.id.imgsave)
    ImageView imgsave;
    @BindView(R.id.rv_service)
    FluidLayout flService;

    /**
     * Created only when a non-empty ticket list arrives and stays null until then, which
     * createOrder reports as nothing bookable.
     */
    public TicketAdapter mAdapter;
    /**
     * Ticket list from the last successful tickets response; createOrder indexes it with the
     * adapter's checked position, so it must be the same list the adapter was built from.
     */
    List<StadiumTicketEntity> dataList;


    /**
     * Reused for every order: createOrder clears it and adds the one selected ticket, so each
     * order sent from here carries exactly one entry.
     */
    ArrayList<CreateTicketOrder.OrderTicketBean> orderTicketBeen = new ArrayList<>();
    String stadiumTicketId;
    int count;
    private CreateTicketOrder ticketOrder;

    /**
     * Number the call dialog offers; replaced by the venue's booking phone once a details response
     * carries one, and kept afterwards for later clicks.
     */
    private String tel = "0592-1234567";


    /**
     * Venue and item identifiers from the intent; for the COLLECT entry way its stadium id is
     * overwritten in initView.
     */
    private StadiumInfoVO stadiumInfoVO;
    /**
     * Null until the details request succeeds; it also holds the favourite flag that onClick reads
     * to choose between save and cancel.
     */
    StadiumItemInfo mStadiumItemInfo;
    String stadiumId;

    @Override
    protected void initView(Bundle savedState) {

        setContentView(R.layout.activitv_ticket_v3s);


        ButterKnife.bind(this);
        // Read into a local that shadows the field; the field is assigned only after the item id
        // is known to be present.
        StadiumInfoVO stadiumInfoVO = getIntent().getParcelableExtra("stadium_item_info_vo");
        stadiumId = getIntent().getStringExtra("stadiumId");
        LogUtils.e(stadiumId);

        // Both requests are keyed by the item id, so without it the page closes instead of
        // loading.
        if (stadiumInfoVO == null || TextUtils.isEmpty(stadiumInfoVO.getStadiumItemId())) {
            finish();
            return;
        } else {
            this.stadiumInfoVO = stadiumInfoVO;
            title.setText(stadiumInfoVO.getStadiumItemName());
            // A missing extra counts as COLLECT, so with no entry way given the stadiumId extra is
            // still copied into the VO below.
            int enterInfoWay = getIntent().getIntExtra("enter_stadium_info_way", EnterStadiumInfoWay.COLLECT.getValue());
            AppHelp.onTCAgentType("进入场馆详情方式",
                    EnterStadiumInfoWay.getText(enterInfoWay),
                    this);
            // Only for COLLECT is the separate stadiumId extra written into the VO; other entry
            // ways keep the stadium id the VO arrived with, which initTickt sends as the first
            // getTickets argument.
            if (enterInfoWay == EnterStadiumInfoWay.COLLECT.getValue()) {
                this.stadiumInfoVO.setStadiumId(stadiumId);
            }
        }
    }

    @Override
    protected void initListen() {

    }

    /**
     * Logged-in users query with queryGymInfo and guests with queryGym, both by item id;
     * BaseRefFunc1 unwraps the response, and the coordinate copy below sits after the ioMain
     * transformer.
     */
    @Override
    protected void initData() {
        (AppDataManager.getInst().isLogin()
                ? ApiService.getService(TenFacade.class).queryGymInfo(stadiumInfoVO.getStadiumItemId())
                : ApiService.getService(TenFacade.class).queryGym(stadiumInfoVO.getStadiumItemId()))
                .map(new BaseRefFunc1<>())
                .compose(RxTransformer.<StadiumItemInfo>ioMain(this))
                .map(new Func1<StadiumItemInfo, StadiumItemInfo>() {
                    @Override
                    public StadiumItemInfo call(StadiumItemInfo item) {
                        // Copies the stadium's latitude and longitude onto the item entity; any
                        // exception, such as a missing stadium or item, is swallowed and the item
                        // passes on unchanged.
                        try {
                            StadiumItemEntity entity = item.getStadiumItem();
                            entity.setLatitude(item.getStadium().getLatitude());
                            entity.setLongitude(item.getStadium().getLongitude());
                            item.setStadiumItem(entity);
                        } catch (Exception e) {

                        }
                        return item;
                    }
                })
                .subscribe(new RetrofitSubscriber<StadiumItemInfo>() {

                    @Override
                    protected void finalized() {

                    }

                    @Override
                    public void success(StadiumItemInfo info) {
                        // initTicksView reads this field, so it is stored first; the ticket
                        // request starts only from here, and a failed details call leaves the
                        // ticket list empty.
                        mStadiumItemInfo = info;
                        if (mStadiumItemInfo.isCollect()) {
                            imgsave.setSelected(true);
                        } else {
                            imgsave.setSelected(false);
                        }
                        initTicksView();
                        initTickt();
                    }
                });
    }

    //票信息
    public void initTickt() {
        // finalized also dismisses the dialog, so it closes when the request fails as well as on
        // success.
        showProgressDialog();
        // The stadium id here is the one initView may have replaced from the stadiumId extra.
        ApiService.getService(TenFacade.class).getTickets(stadiumInfoVO.getStadiumId(), stadiumInfoVO.getStadiumItemId())
                .map(new BaseRefFunc1<>())
                .compose(RxTransformer.<Pagination<StadiumTicketEntity>>ioMain(this))
                .subscribe(new RetrofitSubscriber<Pagination<StadiumTicketEntity>>() {
                    @Override
                    public void success(Pagination<StadiumTicketEntity> bean) {

                        // setTicketsView ignores a null or empty list, so in that case the earlier
                        // adapter, if any, stays on screen.
                        dataList = bean.getDataList();
                        setTicketsView();
                        dismissProgressDialog();
                    }

                    @Override
                    protected void finalized() {
                        dismissProgressDialog();
                    }
                });
    }

    private void initTicksView() {
        String notice = mStadiumItemInfo.getStadiumItem().getNotice();
        // The notice view is hidden for a null or empty notice.
        if (TextUtils.isEmpty(notice)) {
            tvNotify.setVisibility(View.GONE);
        } else {
            tvNotify.setVisibility(View.VISIBLE);
            tvNotify.setText(notice);
        }
        // Falls back to the default drawable when there is no first image or its URL is empty;
        // otherwise a fixed w/400/h/300 query is appended to the first image URL, with the same
        // drawable as placeholder and on error.
        if (mStadiumItemInfo == null || mStadiumItemInfo.getImages() == null || mStadiumItemInfo.getImages().isEmpty()
                || TextUtils.isEmpty(mStadiumItemInfo.getImages().get(0).getImageUrl())) {
            GlideUtils.loadResImage(StadiumTicketsActivity.this, R.drawable.defaultpic, topimage);
        } else {
            Glide.with(StadiumTicketsActivity.this).load(mStadiumItemInfo.getImages().get(0).getImageUrl() + "?imageView2/0/w/400/h/300")
                    .error(R.drawable.defaultpic)
                    .placeholder(R.drawable.defaultpic)
                    .into(topimage);
        }
        venueNameTop.setText(mStadiumItemInfo.getStadiumItem().getStadiumItemName());
        adr.setText(mStadiumItemInfo.getStadium().getAddress());
        // Shows the booking phone, or the same default number as tel when the venue has none.
        phoneNum.setText(TextUtils.isEmpty(mStadiumItemInfo.getStadium().getBookphone()) ? "电话：0592-1234567" : "电话：" + mStadiumItemInfo.getStadium().getBookphone());
        if (mStadiumItemInfo.getStadiumItem().getTagLabelList() != null) {
            for (int i = 0; i < mStadiumItemInfo.getStadiumItem().getTagLabelList().size(); i++) {
                String data = mStadiumItemInfo.getStadiumItem().getTagLabelList().get(i);

            }
        }
        // A null or empty tag list hides the tag layout, but setData is still called with that
        // list below.
        if (mStadiumItemInfo.getStadiumItem().getTagLabelList() == null || mStadiumItemInfo.getStadiumItem().getTagLabelList().size() == 0) {
            flService.setVisibility(View.GONE);
        }

        flService.setData(mStadiumItemInfo.getStadiumItem().getTagLabelList());
        // The grade string is parsed with Float.parseFloat; the text "0" shows the not-rated label
        // in venueGradeTop, any other grade is shown with a points suffix, e.g. "4.5" becomes
        // "4.5分".
        fileratStar.setRating(Float.parseFloat(mStadiumItemInfo.getStadiumItem().getGrade()));
        mystarBar.setRating(Float.parseFloat(mStadiumItemInfo.getStadiumItem().getGrade()));
        venueGradeTop.setText("0".equals(mStadiumItemInfo.getStadiumItem().getGrade()) ? "未评价" : mStadiumItemInfo.getStadiumItem().getGrade() + "分");
        serviceratStar.setRating(Float.parseFloat(mStadiumItemInfo.getStadiumItem().getServiceGrade()));
        float players = Float.parseFloat(mStadiumItemInfo.getStadiumItem().getGrade());
        float provider = Float.parseFloat(mStadiumItemInfo.getStadiumItem().getServiceGrade());
        // Bands the grade: exactly 5, then [4,5), [3,4), [2,3); anything else, including values
        // below 2 or above 5, gets the no-rating label. For example 3.5 gives 一般 and 1.5 gives
        // 暂无评价.
        if (players == 5) {
            fileChin.setText("非常满意");
        } else if (4 <= players && players < 5) {
            fileChin.setText("满意");
        } else if (3 <= players && players < 4) {
            fileChin.setText("一般");
        } else if (2 <= players && players < 3) {
            fileChin.setText("较差");
        } else {
            fileChin.setText("暂无评价");
        }

        // Same banding applied to the service grade.
        if (provider == 5) {
            serviceChin.setText("非常满意");
        } else if (4 <= provider && provider < 5) {
            serviceChin.setText("满意");
        } else if (3 <= provider && provider < 4) {
            serviceChin.setText("一般");
        } else if (2 <= provider && provider < 3) {
            serviceChin.setText("较差");
        } else {
            serviceChin.setText("暂无评价");
        }
        imgsave.setSelected(mStadiumItemInfo.isCollect());
    }


    private void setTicketsView() {
        // On a null or empty list nothing is built, so mAdapter keeps its previous value.
        if (dataList == null || dataList.isEmpty()) return;
        // Each call builds a fresh adapter and a vertical LinearLayoutManager.
        mAdapter = new TicketAdapter(dataList);
        llTickets.setAdapter(mAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(getRcContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        llTickets.setLayoutManager(manager);
        mAdapter.notifyDataSetChanged();
    }

    /***
     * 根据选中的票构建订单数据
     */
    private void createOrder() {
        // A check position of -1 means no ticket is selected.
        if (mAdapter == null || mAdapter.getCheckPosition() == -1) {
            showToast("暂无可预订项目");
            return;
        }

        stadiumTicketId = dataList.get(mAdapter.getCheckPosition()).id;

        // The quantity sent is the selected entity's ticketNum, taken as it stands.
        count = dataList.get(mAdapter.getCheckPosition()).ticketNum;

        if (AppInfoInvoker.serverAPI.isLogined()) {
            CreateTicketOrder.OrderTicketBean orderTicketBean = new CreateTicketOrder.OrderTicketBean(stadiumTicketId, count);
            orderTicketBeen.clear();
            orderTicketBeen.add(orderTicketBean);
            // The order is built before the phone check; when checkPhone returns false no request
            // is sent and no dialog is shown.
            ticketOrder = new CreateTicketOrder(AppDataManager.getInst().getCurrentUserInfo().getUser().getId()
                    , orderTicketBeen);
            if (!AppInfoInvoker.serverAPI.checkPhone(StadiumTicketsActivity.this)) {
                return;
            }
            showProgressDialog();
            ApiService.getService(OrderFacade.class)
                    .createTicketOrder(ticketOrder)
                    .map(new BaseRefFunc1<OrderInfo>())
                    .compose(RxTransformer.ioMain(this))
                    .subscribe(new TicketOrderSubscriber(this, this, this::startActivity));
        } else {
            // Guests are sent to LoginActivity and no order is built.
            startActivity(LoginActivity.class);
        }
    }


    /**
     * One-argument overload that only closes the page.
     */
    public void finish(View view) {
        finish();
    }


    /**
     * One handler for six views; the binding class routes each click here, and the method switches
     * on the view id.
     */
    @OnClick({R.id.ll_payment, R.id.back, R.id.imgsave, R.id.toWay, R.id.phone, R.id.details})
    void onClick(View view) {
        switch (view.getId()) {
            //打包功能
            case R.id.ll_payment:
                createOrder();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.imgsave:

                if (AppDataManager.getInst().isLogin()) {
                    // The same body goes to both save and cancel: the item id with collectType 1.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("objectId", stadiumInfoVO.getStadiumItemId());
                        jsonObject.put("collectType", 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Until the details arrive the favourite state is unknown, so the click does
                    // nothing.
                    if (mStadiumItemInfo == null) {
                        break;
                    }
                    // Saves when the item is not yet a favourite and cancels otherwise. The local
                    // flag changes only in success, and on error the icon is set back to its state
                    // before the click.
                    if (!mStadiumItemInfo.isCollect()) {
                        ApiService.getService(TenFacade.class).insertSave(jsonObject)
                                .map(new BaseRefFunc1<>())
                                .compose(RxTransformer.<CollectBean>ioMain(this))
                                .subscribe(new RetrofitSubscriber<CollectBean>() {
                                    @Override
                                    public void success(CollectBean bean) {
                                        // The flag and icon become true only when the response
                                        // confirms the item is collected; otherwise nothing
                                        // visible changes.
                                        if (bean.isIsCollect()) {
                                            imgsave.setSelected(true);
                                            mStadiumItemInfo.setCollect(true);
                                            showToast("收藏成功");
                                        }
                                    }
                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        imgsave.setSelected(false);
                                    }
                                });
                    } else {
                        if (mStadiumItemInfo.isCollect()) {
                            ApiService.getService(TenFacade.class).cancelSave(jsonObject)
                                    .map(new BaseRefFunc1<>())
                                    .compose(RxTransformer.<CollectBean>ioMain(this))
                                    .subscribe(new RetrofitSubscriber<CollectBean>() {
                                        @Override
                                        public void success(CollectBean bean) {
                                            // Only the icon follows the response; the flag is
                                            // cleared and the toast shown even if the response
                                            // still reports the item as collected.
                                            if (!bean.isIsCollect()) {
                                                imgsave.setSelected(false);
                                            }
                                            mStadiumItemInfo.setCollect(false);
                                            showToast("取消收藏");
                                        }
                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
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
                    final String address = mStadiumItemInfo.getStadium().getAddress();
                    if (!TextUtils.isEmpty(address)) {
                        // After confirmation, opens a geo: URI built from the stadium's
                        // coordinates with the address as the query, e.g.
                        // geo:24.4,118.1?q=<address>. Any exception, such as startActivity finding
                        // no app for it, shows the no-map toast.
                        AlertDialogUtils.alert(StadiumTicketsActivity.this, "提示", "将为您选择第三方地图进行路线查询,是否确定?", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    Uri mUri = Uri.parse("geo:" + mStadiumItemInfo.getStadium().getLatitude() + "," + mStadiumItemInfo.getStadium().getLongitude() + "?q=" + address);
                                    Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
                                    startActivity(mIntent);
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
            case R.id.phone:
                // Once a booking phone has been seen it replaces tel, and it stays there for later
                // clicks.
                if (mStadiumItemInfo != null && !TextUtils.isEmpty(mStadiumItemInfo.getStadium().getBookphone())) {
                    tel = mStadiumItemInfo.getStadium().getBookphone();
                }
                // The listener passed in only records a call event through AppHelp; the number
                // shown comes from tel.
                AlertDialogUtils.showCallDialog(this, "提示", tel, (dialog, which) -> AppHelp.onTCAgentType("拨打场馆电话", "拨打次数", StadiumTicketsActivity.this));
                break;
            case R.id.details:
                // Opens evaluateActivity with the item id as its objectId extra.
                Intent intent = new Intent(this, evaluateActivity.class);
                intent.putExtra("objectId", stadiumInfoVO.getStadiumItemId());
                startActivity(intent);
                break;
        }
    }
}
