/*
 * Shows the service grade, the overall grade and paged user comments for one object whose id
 * arrives in the intent. initData first paints the stars and labels from intent strings, then
 * builds the paging adapter and calls updateSelectType(0), which needs that adapter. Each tab tap
 * goes through onClick to updateSelectType, which stores the filter in selectType and reloads.
 * Each comment row shows a name, date, text, avatar, stars and a horizontal picture list whose
 * taps open VenueFacilityImgActivity.
 */
package com.dallerio.xiamen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.selbemex.library.rx.pagination.refreshlayout.PaginationSwipeRefreshLayout;
import com.selbemex.library.util.glide.GlideUtils;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.adapter.CommentListImgAdapter;
import com.dallerio.xiamen.model.entity.EvaluateEntity;
import com.dallerio.xiamen.net.facade.TenFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;

import lit.android.base.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Observable;

public class evaluateActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    PaginationSwipeRefreshLayout refreshLayout;
    /**
     * Paging adapter that fills recyclerview. It fetches pages through getServerPagination and
     * binds each EvaluateEntity in convert.
     */
    BasePaginationQuickAdapter<ActivityEvent, EvaluateEntity, String, BaseViewHolder> stadiumListAdapter;
    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.sift)
    TextView sift;
    @BindView(R.id.news)
    TextView news;
    @BindView(R.id.tvImg)
    TextView tvImg;
    @BindView(R.id.llGroup)
    LinearLayout llGroup;
    @BindView(R.id.fileChin)
    TextView fileChin;
    @BindView(R.id.llServiceGroup)
    LinearLayout llServiceGroup;
    @BindView(R.id.serviceChin)
    TextView serviceChin;
    private String[] evaluateLevel = {"较差", "较差","一般","满意", "非常满意"};
    /**
     * Filter code sent as the last argument of queryEvaluate: "0" for all, "1" for sift, "2" for
     * news and "3" for tvImg.
     */
    private String selectType;
    private String object;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_evluate);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

        object = getIntent().getStringExtra("objectId");
        String serviceGrade = getIntent().getStringExtra("serviceGrade");
        String grade = getIntent().getStringExtra("grade");

        // A missing extra shows the no-rating text. A present one must parse as a number, or
        // parseDouble throws.
        if (serviceGrade != null) {
            double serviceGradeValue = Double.parseDouble(serviceGrade);
            // The loop runs while i is below the real value, so fractions round up: "3.5" selects
            // children 0 to 3, which is four stars.
            for (int i = 0; i < serviceGradeValue; i++) {
                llServiceGroup.getChildAt(i).setSelected(true);
            }
            if (serviceGradeValue > 0) {
                // The label uses the whole part instead, so 3.5 gives index 2. Math.max keeps a
                // value such as 0.5 from giving index -1: that value selects one star and shows
                // the first label.
                serviceChin.setText(evaluateLevel[Math.max((int) serviceGradeValue-1, 0)]);
            } else {
                serviceChin.setText("暂无评价");
            }
        } else {
            serviceChin.setText("暂无评价");
        }

        // Same steps as the service grade, applied to llGroup and fileChin.
        if (grade != null) {
            double gradeValue = Double.parseDouble(grade);
            for (int i = 0; i < gradeValue; i++) {
                llGroup.getChildAt(i).setSelected(true);
            }
            if (gradeValue > 0) {
                fileChin.setText(evaluateLevel[Math.max((int) gradeValue -1, 0)]);
            } else {
                fileChin.setText("暂无评价");
            }
        } else {
            fileChin.setText("暂无评价");
        }
        // Order matters here. updateSelectType(0) calls loadServerData on stadiumListAdapter,
        // which stays null until initLoadDate runs. updateSelectType(0) also marks the all tab and
        // fetches the first page.
        initLoadDate();
        updateSelectType(0);
    }

    /**
     * Builds the paging adapter for comment rows. It attaches the adapter to recyclerview with a
     * vertical layout manager, ties it to refreshLayout and adds a slide-in animation.
     */
    private void initLoadDate() {
        stadiumListAdapter = new BasePaginationQuickAdapter<ActivityEvent, EvaluateEntity, String, BaseViewHolder>
                (R.layout.layout_evluate_item, this, refreshLayout) {
            @Override
            protected void convert(BaseViewHolder helper, EvaluateEntity item) {
                // Empty user names and messages are replaced with fixed fallback texts, so no row
                // is blank.
                helper.setText(R.id.name_top, TextUtils.isEmpty(item.getUserName()) ? "匿名用户" : item.getUserName()  ).
                        setText(R.id.date_top, item.getCommentTime()).
                        setText(R.id.message, TextUtils.isEmpty(item.getMessage()) ? "场地干净整洁，服务细致舒心" : item.getMessage());

                ImageView headImg = helper.getView(R.id.head);
                helper.getView(R.id.tvIsSift).setVisibility("1".equals(item.getCommentStatus())?View.VISIBLE:View.GONE);

                // Only a null URL falls back to the bundled avatar. Otherwise a fixed suffix is
                // appended to the URL, and Glide shows the default image while loading and on
                // error.
                if (item.getUserImage() == null) {
                    GlideUtils.loadResImage(getRcContext(), R.drawable.userdefault, headImg);

                } else {
                    Glide.with(evaluateActivity.this).load(item.getUserImage()+"?imageView2/0/w/100/h/100")
                            .centerCrop()
                            .dontAnimate()
                            .error(R.drawable.userdefault)
                            .placeholder(R.drawable.userdefault)
                            .into(headImg);
                }
                int itemGrade = item.getGradeValue();
                // Marks stars 0 to gradeValue - 1 in llLevelGroup and clears the rest.
                LinearLayout levelGroup = helper.getView(R.id.llLevelGroup);
                for (int i = 0; i < levelGroup.getChildCount(); i++) {
                    levelGroup.getChildAt(i).setSelected(i < itemGrade);
                }
                // Each bind makes a new picture adapter for this row's rvImgList, so a recycled
                // row does not keep an earlier row's pictures.
                CommentListImgAdapter imgAdapter=new CommentListImgAdapter(null);
                RecyclerView rvImgList=helper.getView(R.id.rvImgList);
                LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getRcContext());
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvImgList.setLayoutManager(linearLayoutManager);
                rvImgList.setAdapter(imgAdapter);
                try {
                    // imgUrl is a JSON array of objects whose "imgUrl" field holds one picture,
                    // e.g. [{"imgUrl":"a.jpg"}] gives ["a.jpg"]. An empty string or none means
                    // no pictures.
                    if(TextUtils.isEmpty(item.getImgUrl())){
                        imgAdapter.setNewData(null);
                    }else {
                        ArrayList<String> list=new ArrayList<String>();
                        JSONArray jsonArray=new JSONArray(item.getImgUrl());
                        for (int j = 0; j < jsonArray.length(); j++) {
                            list.add(jsonArray.getJSONObject(j).getString("imgUrl"));
                        }
                        imgAdapter.setNewData(list);
                    }
                } catch (JSONException e) {
                    // On a parse error setNewData is never reached, so the row keeps the adapter
                    // that was made without data.
                    e.printStackTrace();
                }

                //预览场馆图片
                Object oldListener = rvImgList.getTag(R.id.rvImgList);
                if (oldListener instanceof RecyclerView.OnItemTouchListener) {
                    rvImgList.removeOnItemTouchListener((RecyclerView.OnItemTouchListener) oldListener);
                }
                OnItemClickListener imgClickListener = new OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Reads the list from the adapter that received the tap, which is this
                        // row's picture list.
                        ArrayList<String> list=(ArrayList<String>)adapter.getData();
                        Intent intent = new Intent();
                        intent.setClass(getRcContext(), VenueFacilityImgActivity.class);
                        Bundle mBundle = new Bundle();
                        // The viewer receives type 1, the full list and the tapped position, so it
                        // can open on that picture.
                        mBundle.putInt("type", 1);
                        mBundle.putSerializable("imgs", list);
                        mBundle.putInt("position", position);
                        intent.putExtras(mBundle);
                        startActivity(intent);
                    }
                };
                rvImgList.addOnItemTouchListener(imgClickListener);
                rvImgList.setTag(R.id.rvImgList, imgClickListener);

            }


            @Override
            public Observable<Pagination<EvaluateEntity>> getServerPagination(int start, int count, String search) {
                // object and selectType are read when each request is made, so after
                // updateSelectType the next load uses the new filter. The paging adapter supplies
                // start and count.
                return ApiService.getService(TenFacade.class).
                        queryEvaluate(start, count, object, "1", selectType).map(new BaseRefFunc1<>());

            }
        };
        stadiumListAdapter.initPagination(recyclerview, new LinearLayoutManager(this));
        stadiumListAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);

    }

    /**
     * Marks only the tab that matches type, stores the type as a string in selectType and loads
     * data again through the adapter. For example, 2 selects news and sends "2".
     */
    private void updateSelectType(int type) {
        all.setSelected(type == 0);
        sift.setSelected(type == 1);
        news.setSelected(type == 2);
        tvImg.setSelected(type==3);
        selectType = type + "";
        stadiumListAdapter.loadServerData(null);

    }

    @OnClick({R.id.back, R.id.all, R.id.news, R.id.tvImg, R.id.sift})
    void onClick(View view) {

        // Each tab maps to one filter code: all is 0, sift is 1, news is 2 and tvImg is 3. The
        // back view closes the screen.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.news:
                updateSelectType(2);
                break;
            case R.id.sift:
                updateSelectType(1);
                break;
            case R.id.all:
                updateSelectType(0);
                break;
            case R.id.tvImg:
                updateSelectType(3);
                break;
        }
    }


}
