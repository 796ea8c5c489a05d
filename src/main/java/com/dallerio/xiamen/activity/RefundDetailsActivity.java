/*
 * Lists the refund records of one order as a paged list. Launch puts the order id and type into
 * the intent, and initData reads them back. initData then builds an anonymous
 * BasePaginationQuickAdapter whose getServerPagination fetches one page using those two values and
 * whose convert fills one row. Finally it attaches the adapter to the recycler view and starts the
 * first load.
 */
package com.dallerio.xiamen.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selbemex.library.rx.pagination.BasePaginationQuickAdapter;
import com.selbemex.library.rx.pagination.Pagination;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.entity.RefundRecordEntity;
import com.dallerio.xiamen.net.facade.PayFacade;
import com.dallerio.xiamen.util.AmountUtil;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import com.trello.rxlifecycle.android.ActivityEvent;

import lit.android.base.BaseActivity;

import rx.Observable;

/**
 * 退款详情：type "1" 赛事报名订单，"2" 培训订单
 */
public class RefundDetailsActivity extends BaseActivity {

    /**
     * The "orderId" and "type" keys written here are the same keys initData reads, so they must be
     * changed together.
     */
    public static void Launch(Activity activity, String orderId, String type) {
        Intent intent = new Intent(activity, RefundDetailsActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_refund_details);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Both values are held in locals captured by the anonymous adapter, so every page request
        // reuses the same order id and type.
        String orderId = getIntent().getStringExtra("orderId");
        String type = getIntent().getStringExtra("type");
        // Void marks the adapter's unused query parameter, which is why null is passed both here
        // and to loadServerData.
        new BasePaginationQuickAdapter<ActivityEvent, RefundRecordEntity, Void, BaseViewHolder>(R.layout.item_refund_record, this, null) {
            @Override
            public Observable<Pagination<RefundRecordEntity>> getServerPagination(int pageNo, int pageSize, Void param) {
                // pageNo and pageSize come from the pagination base class, and BaseRefFunc1
                // unwraps the response into the Pagination the adapter expects.
                return ApiService.getService(PayFacade.class).getRefundRecordList(pageNo, pageSize, orderId, type)
                        .map(new BaseRefFunc1<>());
            }

            @Override
            protected void convert(BaseViewHolder helper, RefundRecordEntity item) {
                // The refund amount goes through AmountUtil.convertCNPrice before the label is
                // prepended, while status and time use the entity's ready-made text getters.
                helper.setText(R.id.tv_refund_amount, "退款金额：" + AmountUtil.convertCNPrice(item.getRefundAmount()))
                        .setText(R.id.tv_refund_status, item.getRefundStatusText())
                        .setText(R.id.tv_refund_time, item.getCreatedTimeText());
            }
        }.initPagination(recyclerview, new LinearLayoutManager(this)).loadServerData(null);
    }

    @OnClick(R.id.back)
    void onClick() {
        finish();
    }
}
