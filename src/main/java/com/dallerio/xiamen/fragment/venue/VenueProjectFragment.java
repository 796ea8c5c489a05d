/*
 * Shows one venue item's details, booking dates and paginated comments. initData fetches the item
 * with a logged-in or guest request, copies the stadium's latitude and longitude into the item,
 * and stores the result in mStadiumItemInfo. It then fills the labels, builds the date rows and
 * starts the comment list, in that order. A date tap, or commitDate with the first date that has
 * free slots, posts a sticky ChooseDay event and opens the field-resource screen. Several steps
 * cast the host activity to VenueDetailActivity, so the fragment must live in that activity.
 */
package com.dallerio.xiamen.fragment.venue;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.selbemex.library.util.DateUtils;
import com.selbemex.library.util.DensityUtil;
import com.selbemex.library.util.glide.GlideUtils;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.StadiumFieldResourceActivity;
import com.dallerio.xiamen.activity.VenueDetailActivity;
import com.dallerio.xiamen.activity.VenueFacilityImgActivity;
import com.dallerio.xiamen.activity.evaluateActivity;
import com.dallerio.xiamen.adapter.CommentListImgAdapter;
import com.dallerio.xiamen.model.bean.ChooseDay;
import com.dallerio.xiamen.model.bean.StadiumItemInfo;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.dallerio.xiamen.model.entity.EvaluateEntity;
import com.dallerio.xiamen.model.entity.StadiumItemEntity;
import com.dallerio.xiamen.model.vo.StadiumInfoVO;
import com.dallerio.xiamen.net.facade.TenFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import com.dallerio.xiamen.view.FluidLayout;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

import rx.Observable;

/**
 * 说明：场馆详情-场馆项目Fragment
 */
@SuppressLint("ValidFragment")
public class VenueProjectFragment extends BaseVenueFragment {

    @BindView(R.id.venue_item)
    LinearLayout venueItem;
    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.phoneNum)
    TextView phoneNum;
    @BindView(R.id.phone)
    ImageView phone;
    @BindView(R.id.rv_service)
    FluidLayout flService;
    @BindView(R.id.service)
    TextView service;
    @BindView(R.id.tv_notify)
    TextView tvNotify;
    @BindView(R.id.details)
    TextView details;
    /**
     * Set by the one-argument constructor and read again from the arguments in initView, so a
     * fragment the system restores still has it.
     */
    private StadiumItemEntity entity;
    @BindView(R.id.fileratStar)
    RatingBar fileratStar;
    @BindView(R.id.fileChin)
    TextView fileChin;
    @BindView(R.id.serviceratStar)
    RatingBar serviceratStar;
    @BindView(R.id.serviceChin)
    TextView serviceChin;
    @BindView(R.id.below_view)
    View below_view;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Built once by getCommentDate and reused by refreshDate to reload the comments.
     */
    private BasePaginationQuickAdapter<FragmentEvent, EvaluateEntity, String, BaseViewHolder> stadiumListAdapter;
    /**
     * Cached so a second initView call returns the same inflated layout and keeps its ButterKnife
     * bindings.
     */
    private View baseView;
    /**
     * Null until the first successful response; jumpReserve returns early while it is null.
     */
    private StadiumItemInfo mStadiumItemInfo;
    /**
     * Date rows past the first five, kept hidden until the "all" label is tapped.
     */
    private List<View> resourceView = new ArrayList<>();
    /**
     * Index of the first date whose remaining count is not zero, or -1 when none has been found.
     * commitDate passes it to jumpReserve, which shows a toast for -1.
     */
    int bookItem = -1;
    /**
     * Raw pixel padding used by getView, not converted from dp.
     */
    int padding = 10;

    /** For the system, which restores the fragment with the arguments that the other constructor set. */
    public VenueProjectFragment() {
    }

    /**
     * The entity goes into the arguments too, so that a fragment the system restores has it.
     */
    public VenueProjectFragment(StadiumItemEntity entity) {
        this.entity = entity;
        Bundle arguments = new Bundle();
        arguments.putSerializable("entity", entity);
        setArguments(arguments);
    }

    @Override
    protected View initView(LayoutInflater inflater, Bundle savedInstanceState) {
        // Reads the entity from the arguments on every call, so getArguments() must hold the
        // "entity" key.
        entity = (StadiumItemEntity) getArguments().getSerializable("entity");
        // Inflate and bind only once, because later calls reuse the cached view.
        if (baseView == null) {
            baseView = inflater.inflate(R.layout.fragment_venue_project, null);
            ButterKnife.bind(this, baseView);
        }
        return baseView;
    }

    @Override
    protected void initData() {
        (AppDataManager.getInst().isLogin() ?
                ApiService.getService(TenFacade.class).queryGymInfo(entity.getStadiumItemId())
                : ApiService.getService(TenFacade.class).queryGym(entity.getStadiumItemId())
        ).map(new BaseRefFunc1<>())
                .compose(RxTransformer.ioMain(this))
                .map(info -> {
                    // Any exception here, such as a null stadium, leaves info as it was returned,
                    // without coordinates.
                    try {
                        StadiumItemEntity item = info.getStadiumItem();
                        item.setLatitude(info.getStadium().getLatitude());
                        item.setLongitude(info.getStadium().getLongitude());
                        info.setStadiumItem(item);
                    } catch (Exception e) {
                        //获取场馆经纬度失败时忽略
                    }
                    return info;
                })
                .subscribe(new RetrofitSubscriber<StadiumItemInfo>() {
                    @Override
                    public void success(StadiumItemInfo info) {
                        // Stored first, because the three init methods below all read
                        // mStadiumItemInfo.
                        mStadiumItemInfo = info;
                        initStadiumView();
                        initStadiumResourcesView();
                        getCommentDate();
                        dismissProgressDialog();
                    }

                    @Override
                    protected void finalized() {
                        dismissProgressDialog();
                    }
                });
    }


    /**
     * Fills the notice, service tags, phone and rating labels from mStadiumItemInfo. Visibility of
     * the tag layout depends on entity's tag list, but the service text uses the fetched item's
     * tag list.
     */
    private void initStadiumView() {
        //温馨提示
        if (tvNotify != null) {
            String notice = mStadiumItemInfo.getStadiumItem().getNotice();
            if (TextUtils.isEmpty(notice)) {
                tvNotify.setVisibility(View.GONE);
            } else {
                tvNotify.setVisibility(View.VISIBLE);
                tvNotify.setText(notice);
            }
        }
        if (entity.getTagLabelList() == null || entity.getTagLabelList().size() == 0)
            flService.setVisibility(View.GONE);

        // The divider is hidden only when there is neither a notice nor any tag.
        if(TextUtils.isEmpty(mStadiumItemInfo.getStadiumItem().getNotice()) && (entity.getTagLabelList() == null || entity.getTagLabelList().size() == 0)){
            below_view.setVisibility(View.GONE);
        }

        //服务内容
        flService.setData(entity.getTagLabelList());
        //电话
        phoneNum.setText(TextUtils.isEmpty(mStadiumItemInfo.getStadiumItem().getBookPhone()) ? "电话：0592-0000000" : "电话：" + mStadiumItemInfo.getStadiumItem().getBookPhone());
        // Joins the tags with a trailing space each, so ["A","B"] gives "A B ". An empty or null
        // list gives "暂无".
        String servers = "";
        if (mStadiumItemInfo.getStadiumItem().getTagLabelList() != null) {
            for (int i = 0; i < mStadiumItemInfo.getStadiumItem().getTagLabelList().size(); i++) {
                servers += mStadiumItemInfo.getStadiumItem().getTagLabelList().get(i) + " ";
            }
        }
        service.setText(servers.isEmpty() ? "暂无" : servers);


        // Both grade strings must parse as floats; a null or non-numeric value throws here.
        fileratStar.setRating(Float.parseFloat(mStadiumItemInfo.getStadiumItem().getGrade()));
        serviceratStar.setRating(Float.parseFloat(mStadiumItemInfo.getStadiumItem().getServiceGrade()));
        float fileNum = Float.parseFloat(mStadiumItemInfo.getStadiumItem().getGrade());
        float serviceNum = Float.parseFloat(mStadiumItemInfo.getStadiumItem().getServiceGrade());
        //场地评价
        if (fileNum == 5) {
            fileChin.setText("非常满意");
        } else if (4 <= fileNum && fileNum < 5) {
            fileChin.setText("满意");
        } else if (3 <= fileNum && fileNum < 4) {
            fileChin.setText("一般");
        } else if (2 <= fileNum && fileNum < 3) {
            fileChin.setText("较差");
        } else {
            fileChin.setText("暂无评价");
        }

        //服务评价
        if (serviceNum == 5) {
            serviceChin.setText("非常满意");
        } else if (4 <= serviceNum && serviceNum < 5) {
            serviceChin.setText("满意");
        } else if (3 <= serviceNum && serviceNum < 4) {
            serviceChin.setText("一般");
        } else if (2 <= serviceNum && serviceNum < 3) {
            serviceChin.setText("较差");
        } else {
            serviceChin.setText("暂无评价");
        }


    }


    /**
     * Builds one row per bookable date in venueItem. When the list is null or empty, the method
     * returns before touching venueItem or the "all" label.
     */
    private void initStadiumResourcesView() {

        List<StadiumItemInfo.AllowBookingNoBean> allowBookingNo = mStadiumItemInfo.getAllowBookingNo();
        if (allowBookingNo == null || allowBookingNo.isEmpty()) {
            return;
        }
        // Clears earlier rows so a repeated call does not add them twice.
        venueItem.removeAllViews();
        int count = allowBookingNo.size();
        // modelCount ends up as min(count, 5). With 7 dates, rows 0 to 4 stay visible, rows 5 and
        // 6 go into resourceView hidden, and "all" is shown. With 3 dates, nothing is hidden and
        // "all" is gone.
        int modelCount = 5;
        if (count > modelCount) {
            modelCount = 5;
        } else {
            modelCount = count;
        }
        if (count <= 5) {
            all.setVisibility(View.GONE);
        } else {
            all.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < count; i++) {
            final int finalI = i;
            LinearLayout view = (LinearLayout) View.inflate(getRcContext(), R.layout.activity_venueinfo_head_item, null);
            StadiumItemInfo.AllowBookingNoBean allowBookingNoBean = allowBookingNo.get(finalI);
            //赋值
            TextView textTime = view.findViewById(R.id.time);
            TextView textNum = view.findViewById(R.id.num);
            // substring(5, 10) takes characters 5 to 9, which is the month and day for a
            // yyyy-MM-dd value. A date string shorter than 10 characters throws.
            textTime.setText(DateUtils.getWeekday(allowBookingNoBean.getDate())
                    + "\n" + allowBookingNoBean.getDate().substring(5, 10));
            textNum.setText("剩余场数:" + allowBookingNoBean.getCount());
            // Only the first date with a non-zero count is recorded, because later rows see
            // bookItem already set.
            if (allowBookingNoBean.getCount() != 0 && bookItem == -1) {
                bookItem = i;
            }
            venueItem.addView(view);
            if (i >= modelCount) {
                resourceView.add(view);
                view.setVisibility(View.GONE);
            }
            // When the entity has a non-empty explain notice, the host activity must report the
            // agreement as read before booking; otherwise the tap books directly.
            view.setOnClickListener(v1 -> {
                if (!"".equals(entity.getExplainNotice()) && entity.getExplainNotice() != null) {
                    if (((VenueDetailActivity) getActivity()).isReadAgreement()) {
                        jumpReserve(finalI);
                    } else {
                        showToast("请先阅读《入场须知》");
                    }
                } else {
                    jumpReserve(finalI);
                }

            });
        }

    }

    /**
     * Builds a horizontal row of a 16dp icon loaded by Glide from url, followed by the title text.
     * Padding comes from the raw padding field.
     */
    public View getView(String url, String title) {
        LinearLayout linearLayout = new LinearLayout(getRcContext());
        linearLayout.setPadding(padding, padding, padding, 0);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        ImageView imageView = new ImageView(getRcContext());
        int size = DensityUtil.dip2px(getRcContext(), 16);
        Glide.with(this).load(url).override(size, size).into(imageView);
        TextView textView = new TextView(getRcContext());
        textView.setText(title);
        textView.setPadding(padding, 0, 0, 0);
        linearLayout.addView(imageView);
        linearLayout.addView(textView);
        return linearLayout;
    }


    /**
     * Guards against data that has not loaded yet and against a negative position, such as
     * bookItem still at -1.
     */
    private void jumpReserve(int position) {

        if (null == mStadiumItemInfo) {
            return;
        }

        List<StadiumItemInfo.AllowBookingNoBean> noBeans = mStadiumItemInfo.getAllowBookingNo();
        if (position < 0 || noBeans == null || noBeans.isEmpty()) {
            showToast("选择日期无可预订场数");
            return;
        }

        // Posted sticky before startActivity, so the new activity still receives the chosen day
        // when it registers with EventBus after the post.
        EventBus.getDefault().postSticky(new ChooseDay(position, noBeans));
        Intent intent = new Intent(getActivity(), StadiumFieldResourceActivity.class);
        intent.putExtra("stadium_item_info_vo", new StadiumInfoVO()
                .setStadiumName(mStadiumItemInfo.getStadium().getStadiumName())
                .setStadiumId(mStadiumItemInfo.getStadium().getId())
                .setStadiumItemId(mStadiumItemInfo.getStadiumItem().getId())
                .setStadiumAddress(mStadiumItemInfo.getStadium().getAddress())
                .setSportType(mStadiumItemInfo.getStadiumItem().getSportType())
                .setSportTypeCode(mStadiumItemInfo.getStadiumItem().getSportTypeCode()));
        intent.putExtra("limitOrderTimes", mStadiumItemInfo.getStadiumItem().getLimitOrderTimes());
        startActivity(intent);
    }

    /**
     * The details tap opens the evaluation screen with the entity's id and grades. The "all" tap
     * toggles the hidden date rows.
     */
    @OnClick({R.id.details, R.id.all})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.details:
                Intent inte = new Intent(getRcContext(), evaluateActivity.class);
                inte.putExtra("objectId", entity.getStadiumItemId());
                inte.putExtra("serviceGrade", entity.getServiceGrade());
                inte.putExtra("grade", entity.getGrade());
                startActivity(inte);
                break;
            case R.id.all:
                // The label's current text is the toggle state. When resourceView is empty,
                // neither the rows nor the text change.
                if ("显示全部".equals(all.getText().toString())) {
                    if (resourceView.size() > 0) {
                        for (View view1 : resourceView) {
                            view1.setVisibility(View.VISIBLE);
                        }
                        all.setText("收起");
                    }
                } else {
                    if (resourceView.size() > 0) {
                        for (View view1 : resourceView) {
                            view1.setVisibility(View.GONE);
                        }
                        all.setText("显示全部");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Creates the paginated comment adapter on first call, attaching it to recyclerview and to the
     * host activity's refresh layout. Each call then loads the first page and routes
     * pull-to-refresh to the activity.
     */
    private void getCommentDate() {
        if (stadiumListAdapter == null) {
            stadiumListAdapter = new BasePaginationQuickAdapter<FragmentEvent, EvaluateEntity, String, BaseViewHolder>(
                    R.layout.layout_evluate_item, this, ((VenueDetailActivity) getActivity()).getRefreshLayout()) {
                @Override
                protected void convert(BaseViewHolder helper, EvaluateEntity item) {

                    // An empty user name falls back to 匿名用户, and an empty message to a fixed
                    // default text.
                    helper.setText(R.id.name_top, TextUtils.isEmpty(item.getUserName()) ? "匿名用户" : item.getUserName())
                            .setText(R.id.date_top, item.getCommentTime())
                            .setText(R.id.message, TextUtils.isEmpty(item.getMessage()) ? "场地干净整洁，服务细致舒心" : item.getMessage());
                    ImageView headImg = helper.getView(R.id.head);
                    View isSift = helper.getView(R.id.tvIsSift);
                    // The badge shows only when commentStatus is exactly "1".
                    isSift.setVisibility("1".equals(item.getCommentStatus()) ? View.VISIBLE : View.GONE);
                    // A null image uses the default drawable. Otherwise a resize query is appended
                    // to the URL, with the default drawable as placeholder and error image.
                    if (item.getUserImage() == null) {
                        GlideUtils.loadResImage(getRcContext(), R.drawable.userdefault, headImg);
                    } else {
                        Glide.with(getRcContext())
                                .load(item.getUserImage() + "?imageView2/0/w/100/h/100")
                                .centerCrop()
                                .dontAnimate()
                                .error(R.drawable.userdefault)
                                .placeholder(R.drawable.userdefault)
                                .into(headImg);
                    }

                    // Selects the first level children of the star group. For example, level 3
                    // with 5 children selects indices 0 to 2.
                    int level = item.getGradeValue();
                    LinearLayout levelGroup = helper.getView(R.id.llLevelGroup);
                    for (int i = 0; i < levelGroup.getChildCount(); i++) {
                        levelGroup.getChildAt(i).setSelected(i < level);
                    }

                    // A fresh image adapter is set on every bind, so a recycled row never shows
                    // the previous comment's images.
                    CommentListImgAdapter mAdapter = new CommentListImgAdapter(null);
                    RecyclerView rvImgList = helper.getView(R.id.rvImgList);
                    LinearLayoutManager layoutmeage = new LinearLayoutManager(getRcContext());
                    layoutmeage.setOrientation(LinearLayoutManager.HORIZONTAL);
                    rvImgList.setLayoutManager(layoutmeage);
                    rvImgList.setAdapter(mAdapter);
                    // imgUrl holds a JSON array of objects, each with an "imgUrl" key. The list is
                    // set only after the whole loop finishes, so a parse error leaves the adapter
                    // with no data.
                    if (!TextUtils.isEmpty(item.getImgUrl())) {
                        try {
                            List<String> list = new ArrayList<>();
                            JSONArray jsonArray = new JSONArray(item.getImgUrl());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                list.add(jsonArray.getJSONObject(i).getString("imgUrl"));
                            }
                            mAdapter.setNewData(list);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        mAdapter.setNewData(null);
                    }

                    // Rows are recycled, so the listener from the previous bind, kept in the view
                    // tag, is removed first. Without this, listeners would stack and one tap would
                    // open the viewer several times.
                    Object oldImgListener = rvImgList.getTag(R.id.rvImgList);
                    if (oldImgListener instanceof RecyclerView.OnItemTouchListener) {
                        rvImgList.removeOnItemTouchListener((RecyclerView.OnItemTouchListener) oldImgListener);
                    }
                    OnItemClickListener imgClickListener = new OnItemClickListener() {
                        @Override
                        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int childPosition) {
                            ArrayList<String> data = (ArrayList<String>) adapter.getData();

                            Intent intent = new Intent();
                            intent.setClass(getRcContext(), VenueFacilityImgActivity.class);
                            Bundle bundle = new Bundle();
                            // The viewer receives type 1, the image URL list and the tapped index.
                            bundle.putInt("type", 1);
                            bundle.putSerializable("imgs", data);
                            bundle.putInt("position", childPosition);
                            intent.putExtras(bundle);
                            startActivity(intent);

                        }
                    };
                    rvImgList.addOnItemTouchListener(imgClickListener);
                    rvImgList.setTag(R.id.rvImgList, imgClickListener);
                }

                @Override
                public Observable<Pagination<EvaluateEntity>> getServerPagination(int pageNum, int pageSize, String layoutId) {
                    return ApiService.getService(TenFacade.class)
                            .queryEvaluate(pageNum, pageSize, entity.getStadiumItemId(), "1", "1")
                            .map(new BaseRefFunc1<>());
                }
            }
                    .initPagination(recyclerview, new LinearLayoutManager(getRcContext()));
        }

        stadiumListAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        stadiumListAdapter.loadServerData(null);
        stadiumListAdapter.setOnRefreshEvent(() -> ((VenueDetailActivity) getActivity()).refreshDate());

    }

    /**
     * Reloads comments only; getCommentDate must already have created the adapter.
     */
    @Override
    public void refreshDate() {
        stadiumListAdapter.loadServerData(null);
    }

    /**
     * Books the first date that has free slots, or shows the no-slots toast when bookItem is -1.
     */
    @Override
    public void commitDate() {
        jumpReserve(bookItem);
    }
}
