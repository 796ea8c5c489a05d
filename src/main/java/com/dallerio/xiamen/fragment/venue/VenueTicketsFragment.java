/*
 * Shows one venue item's notice, tag labels, two grades as stars plus a text label, a paged list
 * of comments, and a list of tickets the user can pick and order. The StadiumItemEntity handed in,
 * and kept in the arguments, drives every request: initView restores it and binds the views, then
 * initData fills the header, starts comment paging and fetches the tickets. The ticket fetch fills
 * dataList and builds mAdapter, and commitDate later indexes dataList with mAdapter's checked
 * position, so both must come from the same response. The host must be a VenueDetailActivity,
 * since its refresh layout drives comment paging and pull-to-refresh is forwarded to its
 * refreshDate.
 */
package com.dallerio.xiamen.fragment.venue;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selbemex.library.rx.pagination.BasePaginationQuickAdapter;
import com.selbemex.library.rx.pagination.Pagination;
import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.selbemex.library.util.glide.GlideUtils;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.LoginActivity;
import com.dallerio.xiamen.activity.VenueDetailActivity;
import com.dallerio.xiamen.activity.VenueFacilityImgActivity;
import com.dallerio.xiamen.activity.evaluateActivity;
import com.dallerio.xiamen.adapter.CommentListImgAdapter;
import com.dallerio.xiamen.adapter.TicketAdapter;
import com.dallerio.xiamen.model.bean.OrderInfo;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.dallerio.xiamen.model.entity.EvaluateEntity;
import com.dallerio.xiamen.model.entity.StadiumItemEntity;
import com.dallerio.xiamen.model.entity.StadiumTicketEntity;
import com.dallerio.xiamen.model.vo.CreateTicketOrder;
import com.dallerio.xiamen.net.facade.OrderFacade;
import com.dallerio.xiamen.net.facade.TenFacade;
import com.dallerio.xiamen.server.AppInfoInvoker;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import com.dallerio.xiamen.view.FluidLayout;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Observable;

/**
 * Lint flags fragments that have a constructor with arguments, since the system recreates them
 * through the no-argument one; the annotation silences that check, and the arguments bundle
 * carries the entity across recreation.
 */
@SuppressLint("ValidFragment")
public class VenueTicketsFragment extends BaseVenueFragment {
    /**
     * 视图
     */
    private View baseView;
    /**
     * 票券列表
     */
    private List<StadiumTicketEntity> dataList;
    /**
     * 购票
     */
    @BindView(R.id.ll_tickets)
    RecyclerView llTickets;
    /**
     * 电话号码
     */
    @BindView(R.id.phoneNum)
    TextView phoneNum;
    @BindView(R.id.phone)
    ImageView phone;
    /**
     * 流式填充
     */
    @BindView(R.id.rv_service)
    FluidLayout flService;
    /**
     * 声明
     */
    @BindView(R.id.tv_notify)
    TextView tvNotify;
    /**
     * 全部评论
     */
    @BindView(R.id.details)
    TextView details;
    /**
     * 设施设备评分星星
     */
    @BindView(R.id.fileratStar)
    RatingBar fileratStar;
    /**
     * 设施设备评价
     */
    @BindView(R.id.fileChin)
    TextView fileChin;
    /**
     * 服务态度评分星星
     */
    @BindView(R.id.serviceratStar)
    RatingBar serviceratStar;
    /**
     * 服务态度评分
     */
    @BindView(R.id.serviceChin)
    TextView serviceChin;
    /**
     * 服务态度
     */
    @BindView(R.id.service)
    TextView service;
    /**
     * 列表
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    /**
     * 已下单票列表
     */
    private ArrayList<CreateTicketOrder.OrderTicketBean> orderTicketBeen = new ArrayList<>();
    /**
     * 评论列表适配器
     */
    private BasePaginationQuickAdapter<FragmentEvent, EvaluateEntity, String, BaseViewHolder> stadiumListAdapter;
    /**
     * 场地设施对象
     */
    private StadiumItemEntity entity;
    /**
     * 票券适配器
     */
    private TicketAdapter mAdapter;

    /** For the system, which restores the fragment with the arguments that the other constructor set. */
    public VenueTicketsFragment() {
    }

    /**
     * The entity must be non-null; the header, the ticket query, the comment query and the comment
     * screen all read it. It goes into the arguments too, so that a fragment the system restores
     * has it.
     */
    public VenueTicketsFragment(StadiumItemEntity stadiumEntity) {
        this.entity = stadiumEntity;
        Bundle arguments = new Bundle();
        arguments.putSerializable("entity", stadiumEntity);
        setArguments(arguments);
    }

    @Override
    protected View initView(LayoutInflater inflater, Bundle savedInstanceState) {
        // Read from the arguments on every call rather than trusting the field, so a fragment
        // rebuilt through the no-argument constructor still gets its entity before initData uses
        // it.
        entity = (StadiumItemEntity) getArguments().getSerializable("entity");
        // The inflated view is cached, so a second initView call returns the same tree and binds
        // it only once.
        if (baseView == null) {
            baseView = View.inflate(getRcContext(), R.layout.fragment_venue_tickets, null);
            ButterKnife.bind(this, baseView);
        }
        return baseView;
    }

    @Override
    protected void initData() {
        // Must run after initView, because both steps below write into the views bound there; the
        // header is filled and comment paging started before the ticket request goes out.
        super.initData();
        initTicksView();
        //读取票券列表
        initTicket();
    }

    /**
     * 更新评分和评论
     */
    private void initTicksView() {
        String notice = entity.getNotice();
        if (TextUtils.isEmpty(notice)) {
            tvNotify.setVisibility(View.GONE);
        } else {
            tvNotify.setVisibility(View.VISIBLE);
            tvNotify.setText(notice);
        }
        // Hides the label strip when there are no tags; setData still receives the list either
        // way.
        if (entity.getTagLabelList() == null || entity.getTagLabelList().size() == 0) {
            flService.setVisibility(View.GONE);
        }
        flService.setData(entity.getTagLabelList());

        // Both grades are strings that must parse as floats. The rating bar takes the raw value,
        // and the text label is picked by band: exactly 5.0 gives the first label, [4,5) the
        // second, [3,4) the third, [2,3) the fourth, and anything else, including values under 2,
        // gives the same label as a missing grade. For example, "4.5" sets 4.5 stars and the
        // second label.
        Float fileRate;
        String strfileRate;
        double value;
        if (entity.getServiceGrade() != null) {
            fileRate = Float.parseFloat(entity.getServiceGrade());
            serviceratStar.setRating(fileRate);
            //赋值文字
            value = Float.parseFloat(entity.getServiceGrade());
            if (value == 5.0) {
                strfileRate = "\u975e\u5e38\u6ee1\u610f";
                serviceChin.setText(strfileRate);
            } else if (4.0 <= value && value < 5.0) {
                strfileRate = "\u6ee1\u610f";
                serviceChin.setText(strfileRate);
            } else if (3.0 <= value && value < 4.0) {
                strfileRate = "\u4e00\u822c";
                serviceChin.setText(strfileRate);
            } else if (2.0 <= value && value < 3.0) {
                strfileRate = "\u8f83\u5dee";
                serviceChin.setText(strfileRate);
            } else {
                strfileRate = "\u6682\u65e0\u8bc4\u4ef7";
                serviceChin.setText(strfileRate);
            }

        } else {
            // With no grade, the stars are reset to zero so that a stale rating is not left
            // showing.
            serviceratStar.setRating(0f);
            strfileRate = "\u6682\u65e0\u8bc4\u4ef7";
            serviceChin.setText(strfileRate);
        }

        // Same banding as the service grade above, applied to the facility grade and its own stars
        // and label.
        if (entity.getGrade() != null) {
            fileRate = Float.parseFloat(entity.getGrade());
            fileratStar.setRating(fileRate);
            //赋值文字
            value = Float.parseFloat(entity.getGrade());
            if (value == 5.0) {
                strfileRate = "\u975e\u5e38\u6ee1\u610f";
                fileChin.setText(strfileRate);
            } else if (4.0 <= value && value < 5.0) {
                strfileRate = "\u6ee1\u610f";
                fileChin.setText(strfileRate);
            } else if (3.0 <= value && value < 4.0) {
                strfileRate = "\u4e00\u822c";
                fileChin.setText(strfileRate);
            } else if (2.0 <= value && value < 3.0) {
                strfileRate = "\u8f83\u5dee";
                fileChin.setText(strfileRate);
            } else {
                strfileRate = "\u6682\u65e0\u8bc4\u4ef7";
                fileChin.setText(strfileRate);
            }

        } else {
            fileratStar.setRating(0f);
            strfileRate = "\u6682\u65e0\u8bc4\u4ef7";
            fileChin.setText(strfileRate);
        }

        //拉取评论
        getCommentDate();
    }

    /**
     * With no tickets, the method returns before creating mAdapter, so commitDate then does
     * nothing at all and shows no prompt.
     */
    private void setTicketsView() {
        if (dataList == null || dataList.isEmpty()) return;
        mAdapter = new TicketAdapter(dataList);
        llTickets.setAdapter(mAdapter);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getRcContext());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        llTickets.setLayoutManager(mLinearLayoutManager);
    }

    /**
     * 购票列表
     */
    public void initTicket() {

        // Queries tickets by stadium id and item id; RxTransformer.ioMain(this) ties the request
        // to this fragment and delivers the result on the main thread.
        ApiService.getService(TenFacade.class)
                .getTickets(entity.getStadiumId(), entity.getStadiumItemId())
                .map(new BaseRefFunc1<Pagination<StadiumTicketEntity>>())
                .compose(RxTransformer.ioMain(this))
                .subscribe(new RetrofitSubscriber<Pagination<StadiumTicketEntity>>() {
                    @Override
                    public void success(Pagination<StadiumTicketEntity> stadiumTicketEntityPagination) {
                        // A fresh list replaces any earlier one, so mAdapter's positions always
                        // refer to this response.
                        dataList = new ArrayList<>();
                        for (int i = 0; i < stadiumTicketEntityPagination.getDataList().size(); i++) {
                            StadiumTicketEntity entity = stadiumTicketEntityPagination.getDataList().get(i);
                            // For tickets limited per day, max is what the user may still buy
                            // today: a daily quota of 10 with 3 already bought gives 7. Unlimited
                            // tickets keep the max they arrived with. The local entity here
                            // shadows the fragment's field.
                            if (entity.quantityLimited) {
                                entity.max = entity.quantityPerDay - entity.buyToday;
                            }
                            dataList.add(entity);
                        }
                        setTicketsView();
                        dismissProgressDialog();
                    }

                    @Override
                    protected void finalized() {
                        dismissProgressDialog();
                    }
                });

    }

    @OnClick(R.id.details)
    void onClick() {
        // Passes the item id and both grade strings to the full comment screen; either grade may
        // be null.
        Intent intent = new Intent(getActivity(), evaluateActivity.class);
        intent.putExtra("objectId", entity.getStadiumItemId());
        intent.putExtra("serviceGrade", entity.getServiceGrade());
        intent.putExtra("grade", entity.getGrade());
        startActivity(intent);
    }

    /**
     * 评论列表
     */
    private void getCommentDate() {
        // The adapter is built once and bound to recyclerView. Later calls reuse it and only
        // reload, so paging state and the refresh layout hookup are not duplicated.
        if (stadiumListAdapter == null) {
            // The cast requires the host to be a VenueDetailActivity; its refresh layout is handed
            // to the adapter for pull-to-refresh and load state.
            stadiumListAdapter = new BasePaginationQuickAdapter<FragmentEvent, EvaluateEntity, String, BaseViewHolder>(R.layout.layout_evluate_item, VenueTicketsFragment.this, ((VenueDetailActivity) getActivity()).getRefreshLayout()) {
                @Override
                protected void convert(final BaseViewHolder holder, final EvaluateEntity entity) {
                    // An empty user name or message is replaced with fixed fallback text.
                    holder.setText(R.id.name_top, TextUtils.isEmpty(entity.getUserName()) ? "\u533f\u540d\u7528\u6237" : entity.getUserName())
                            .setText(R.id.date_top, entity.getCommentTime())
                            .setText(R.id.message, TextUtils.isEmpty(entity.getMessage()) ? "\u573a\u5730\u5e72\u51c0\u6574\u6d01\uff0c\u670d\u52a1\u7ec6\u81f4\u8212\u5fc3" : entity.getMessage());

                    //头像
                    final ImageView head = holder.getView(R.id.head);
                    // Only a comment status of exactly "1" shows the tvIsSift badge; any other
                    // value, or null, hides it.
                    boolean isSift = "1".equals(entity.getCommentStatus());
                    holder.getView(R.id.tvIsSift).setVisibility(isSift ? View.VISIBLE : View.GONE);
                    if (entity.getUserImage() == null) {
                        GlideUtils.loadResImage(getRcContext(), R.drawable.userdefault, head);
                    } else {
                        // The fixed query suffix with 100-by-100 parameters is appended to the
                        // image URL; the default avatar is shown while loading and on error.
                        Glide.with(getRcContext())
                                .load(entity.getUserImage() + "?imageView2/0/w/100/h/100")
                                .centerCrop()
                                .dontAnimate()
                                .error(R.drawable.userdefault)
                                .placeholder(R.drawable.userdefault)
                                .into(head);
                    }
                    int gradeCount = entity.getGradeValue();
                    // Marks the first gradeValue children of llLevelGroup as selected and clears
                    // the rest.
                    LinearLayout ll = holder.getView(R.id.llLevelGroup);
                    // With, say, five children and a gradeValue of 3, children 0 to 2 are selected
                    // and 3 to 4 are cleared; a gradeValue of 0 or less clears all of them.
                    for (int j = 0; j < ll.getChildCount(); j++) {
                        ll.getChildAt(j).setSelected(j < gradeCount);
                    }

                    // A new image adapter per bind, so a recycled row never shows the previous
                    // comment's images.
                    final CommentListImgAdapter imgAdapter = new CommentListImgAdapter(null);
                    RecyclerView recyclerView = holder.getView(R.id.rvImgList);
                    LinearLayoutManager manager = new LinearLayoutManager(getRcContext());
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerView.setLayoutManager(manager);
                    recyclerView.setAdapter(imgAdapter);
                    // imgUrl holds a JSON array of objects, each with an "imgUrl" key. An empty
                    // string or none clears the list. Malformed JSON is only logged, so the image
                    // list stays empty.
                    if (!TextUtils.isEmpty(entity.getImgUrl())) {
                        // For example, [{"imgUrl":"a"},{"imgUrl":"b"}] yields the list a, b. A
                        // missing key also throws JSONException, which drops the whole list.
                        try {
                            List<String> imgs = new ArrayList<String>();
                            JSONArray imgUrls = new JSONArray(entity.getImgUrl());
                            for (int i = 0; i < imgUrls.length(); i++) {
                                imgs.add(imgUrls.getJSONObject(i).getString("imgUrl"));
                            }
                            imgAdapter.setNewData(imgs);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        imgAdapter.setNewData(null);
                    }
                    // Rows are recycled, so the listener added on the last bind is kept in the
                    // view's tag and removed here. Without this, one tap would fire every listener
                    // left behind and start the image screen several times.
                    Object oldListener = recyclerView.getTag(R.id.rvImgList);
                    if (oldListener instanceof RecyclerView.OnItemTouchListener) {
                        recyclerView.removeOnItemTouchListener((RecyclerView.OnItemTouchListener) oldListener);
                    }
                    OnItemClickListener imgClickListener = new OnItemClickListener() {
                        @Override
                        public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                            // Opens the image viewer with type 1, the row's full image list and
                            // the tapped index as the starting position.
                            ArrayList<String> imgs = (ArrayList<String>) baseQuickAdapter.getData();
                            Intent intent = new Intent();
                            intent.setClass(getRcContext(), VenueFacilityImgActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 1);
                            bundle.putSerializable("imgs", imgs);
                            bundle.putInt("position", i);

                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    };
                    recyclerView.addOnItemTouchListener(imgClickListener);
                    recyclerView.setTag(R.id.rvImgList, imgClickListener);


                }

                @Override
                public Observable<Pagination<EvaluateEntity>> getServerPagination(int p, int size, String filter) {
                    // Asks for page p of size size for this venue item, with two fixed "1"
                    // arguments. The filter argument is ignored.
                    return ApiService.getService(TenFacade.class)
                            .queryEvaluate(p, size, entity.getStadiumItemId(), "1", "1")
                            .map(new BaseRefFunc1<Pagination<EvaluateEntity>>());
                }
            }.initPagination(recyclerView, new LinearLayoutManager(getRcContext()));

        }
        // Runs on every call, including the first, so each call reloads comments with no filter.
        stadiumListAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        stadiumListAdapter.loadServerData(null);
        // Pull-to-refresh is forwarded to the host activity rather than reloaded here.
        stadiumListAdapter.setOnRefreshEvent(() -> ((VenueDetailActivity) getActivity()).refreshDate());
    }

    /**
     * 刷新评论数据
     */
    @Override
    public void refreshDate() {
        // Requires getCommentDate to have run, which initData does; called before that,
        // stadiumListAdapter is null.
        stadiumListAdapter.loadServerData(null);
    }

    @Override
    public void commitDate() {
        // A null adapter means no tickets were loaded, so the call returns silently. A checked
        // position of -1 means none was picked, so a prompt is shown instead.
        if (mAdapter != null) {
            if (mAdapter.getCheckPosition() == -1) {
                showToast("\u8bf7\u9009\u62e9\u8981\u9884\u7ea6\u7684\u7968\u5238");
                return;
            }
            //这是选择的票ID
            String ID = dataList.get(mAdapter.getCheckPosition()).id;
            // The ticket's ticketNum becomes that many order lines of quantity one each; a
            // ticketNum of 3 sends three (ID, 1) entries, and 0 sends an empty list.
            int num = dataList.get(mAdapter.getCheckPosition()).ticketNum;
            if (AppInfoInvoker.serverAPI.isLogined()) {
                //先清空之前的票列表
                orderTicketBeen.clear();
                for (int i = 0; i < num; i++) {
                    orderTicketBeen.add(new CreateTicketOrder.OrderTicketBean(ID, 1));
                }
                CreateTicketOrder createTicketOrder = new CreateTicketOrder(AppDataManager.getInst().getCurrentUserInfo().getUser().getId(), orderTicketBeen);
                // If the phone check fails, the order is not sent. The lines built above remain in
                // the field until the next submit clears them.
                if (!AppInfoInvoker.serverAPI.checkPhone(getActivity())) {
                    return;
                }
                // The order result goes to TicketOrderSubscriber, which is given this fragment,
                // the activity and this fragment's startActivity for whatever screen follows.
                ApiService.getService(OrderFacade.class)
                        .createTicketOrder(createTicketOrder)
                        .map(new BaseRefFunc1<OrderInfo>())
                        .compose(RxTransformer.ioMain(VenueTicketsFragment.this))
                        .subscribe(new TicketOrderSubscriber(this, getActivity(), this::startActivity));

            } else {
                // Users who are not logged in are sent to the login screen, and nothing is
                // submitted.
                startActivity(LoginActivity.class);
            }
        }
    }
}
