/*
 * Lists the sign-up records of one match from the server, page by page, and can filter them by
 * search text. initData stores the match id from the Intent. Tapping check reads the search box
 * and, when it is not empty, getSignListForPhone builds a new pagination adapter that sends the
 * text to the server. getSignList builds the same list without a filter and shows the amount where
 * the filtered list shows the subject name. Both adapters turn the payment code into a status
 * label.
 */
package com.dallerio.xiamen.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selbemex.library.rx.pagination.BasePaginationQuickAdapter;
import com.selbemex.library.rx.pagination.Pagination;
import com.selbemex.library.rx.pagination.refreshlayout.PaginationSwipeRefreshLayout;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.entity.MatchSignEntity;
import com.dallerio.xiamen.net.facade.MatchFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import com.trello.rxlifecycle.android.ActivityEvent;

import lit.android.base.BaseActivity;

import rx.Observable;

public class MatchSignCheckActivity extends BaseActivity {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.refreshlayout)
    PaginationSwipeRefreshLayout refreshlayout;
    @BindView(R.id.search_texts)
    EditText searchTexts;
    /**
     * Null if the Intent has no "matchId" extra; both queries pass it as is.
     */
    String matchId;
    /**
     * Each list method builds a fresh adapter and attaches it to the same RecyclerView and refresh
     * layout, replacing the previous one.
     */
    BasePaginationQuickAdapter<ActivityEvent, MatchSignEntity, String, BaseViewHolder> signListAdapter;
    private String searchCode;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_match_sign_check);
        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {
        matchId = getIntent().getStringExtra("matchId");
    }

    public void getSignList() {
        showProgressDialog();
        //获取报名信息列表
        signListAdapter = new BasePaginationQuickAdapter<ActivityEvent, MatchSignEntity, String, BaseViewHolder>(R.layout.item_match_sign_list,
                this, refreshlayout) {
            @Override
            public Observable<Pagination<MatchSignEntity>> getServerPagination(int index, int pageSize, String e) {
                // The two parameters that the search variant fills with searchCode are null here.
                return ApiService.getService(MatchFacade.class)
                        .getSignList(index, pageSize, matchId, null,null)
                        .map(new BaseRefFunc1<>());
            }

            @Override
            protected void convert(BaseViewHolder helper, MatchSignEntity item) {
                helper.setText(R.id.tv_name, item.getName())
                        .setText(R.id.tv_phone,item.getPhone())
                        .setText(R.id.tv_money, "￥"+item.getExpenses()/100.0);
                TextView stateView = helper.getView(R.id.tv_state);
                // Codes 0, 1 and 2 map to unpaid, paid and cancelled; any other value shows the
                // refund-in-progress label.
                if (item.getPayment()==0){
                    stateView.setText("未支付");
                }else if (item.getPayment()==1){
                    stateView.setText("已支付");
                }else if (item.getPayment()==2){
                    stateView.setText("已取消");
                }else {
                    stateView.setText("退款中");
                }
            }

        }.initPagination(recyclerview, new LinearLayoutManager(this));
        signListAdapter.openLoadAnimation(3);
        // The null argument reaches getServerPagination as its ignored String parameter; the first
        // page is requested through the pagination base class.
        signListAdapter.loadServerData(null);
        signListAdapter.notifyDataSetChanged();
    }


    public void getSignListForPhone() {
        showProgressDialog();
        //获取报名信息列表
        signListAdapter = new BasePaginationQuickAdapter<ActivityEvent, MatchSignEntity, String, BaseViewHolder>(R.layout.item_match_sign_list,
                this, refreshlayout) {
            @Override
            public Observable<Pagination<MatchSignEntity>> getServerPagination(int index, int pageSize, String e) {
                return ApiService.getService(MatchFacade.class)
                        .getSignListForPhone(index, pageSize, matchId, searchCode,searchCode)
                        .map(new BaseRefFunc1<>());
            }

            @Override
            protected void convert(BaseViewHolder helper, MatchSignEntity item) {
                helper.setText(R.id.tv_name, item.getName())
                        .setText(R.id.tv_phone,item.getPhone())
                        .setText(R.id.tv_money, item.getSubjectName());
                TextView stateView = helper.getView(R.id.tv_state);
                if (item.getPayment()==0){
                    stateView.setText("未支付");
                }else if (item.getPayment()==1){
                    stateView.setText("已支付");
                }else if (item.getPayment()==2){
                    stateView.setText("已取消");
                }else {
                    stateView.setText("退款中");
                }
            }

        }.initPagination(recyclerview, new LinearLayoutManager(this));
        signListAdapter.openLoadAnimation(3);
        signListAdapter.loadServerData(null);
        signListAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.back, R.id.check, R.id.search_texts})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.check:
                searchCode = searchTexts.getText().toString();
                // Empty search text does nothing and the current list stays; text made only of
                // spaces passes both checks and is sent.
                if (!searchCode.isEmpty() && !TextUtils.isEmpty(searchCode)) {
                    getSignListForPhone();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
