/*
 * Shows the user's points-exchange history as a paged list with pull-to-refresh. initData builds
 * the adapter once, with pages fetched from getCouponLog, and starts the first load. Each row
 * shows the product name, the points spent, the exchange day and the balance left, with the number
 * highlighted.
 */
package com.dallerio.xiamen.activity.about_user;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selbemex.library.rx.pagination.BasePaginationQuickAdapter;
import com.selbemex.library.rx.pagination.Pagination;
import com.selbemex.library.rx.pagination.refreshlayout.PaginationSwipeRefreshLayout;
import com.selbemex.library.util.DateUtils;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.entity.CouponLogEntity;
import com.dallerio.xiamen.net.facade.TenFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import com.trello.rxlifecycle.android.ActivityEvent;

import lit.android.base.BaseActivity;

import rx.Observable;

public class IntegralConvertLogActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    PaginationSwipeRefreshLayout refreshLayout;
    /**
     * Stays non-null after the first initData, so later calls do nothing.
     */
    private BasePaginationQuickAdapter<ActivityEvent, CouponLogEntity, Void, BaseViewHolder> adapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_integral_convert_log);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        if (adapter == null) {
            // initPagination is chained on the new adapter and its result is stored, so the field
            // is set only after the list is attached.
            adapter = new BasePaginationQuickAdapter<ActivityEvent, CouponLogEntity, Void, BaseViewHolder>(R.layout.item_coupon_log,
                    this, refreshLayout) {

                @Override
                public Observable<Pagination<CouponLogEntity>> getServerPagination(int page, int pageSize, Void entity) {
                    return ApiService.getService(TenFacade.class)
                            .getCouponLog(page, pageSize)
                            .map(new BaseRefFunc1<>());
                }


                @Override
                protected void convert(BaseViewHolder holder, CouponLogEntity item) {
                    // The exchange time in milliseconds is shown as yyyy-MM-dd. The remark
                    // prefixes a minus sign, so 300 points shows -300.
                    String date = DateUtils.timeMillisToDateStr("yyyy-MM-dd", item.getExchangeTime());
                    holder.setText(R.id.name, item.getProductName())
                            .setText(R.id.remark, "-" + item.getIntegral())
                            .setText(R.id.time, date);

                    String residue = "剩余积分：" + item.getCurrentIntegral();
                    SpannableString spannableString = new SpannableString(residue);
                    // Colours only the number after the full-width colon. For a balance of 1200
                    // the text is 9 characters and the colon sits at index 4, so the span runs
                    // from 5 to 9.
                    int start = residue.indexOf("：") + 1;
                    int end = residue.length();
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getRcContext(), R.color.org)), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                    holder.setText(R.id.residue, spannableString);

                }
            }.initPagination(recyclerview, new LinearLayoutManager(this));

            // The null is the Void extra parameter; this call starts the first page.
            adapter.loadServerData(null);
        }


    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
