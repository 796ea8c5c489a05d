/*
 * Shows the user's invoice records as a paged list, above two summary amounts. initView binds the
 * views and starts getFP_Data, which shows a progress dialog, requests the invoice summary, writes
 * the two amount labels and then dismisses the dialog. initData builds a paging adapter whose
 * getServerPagination requests one page of records by index and size; convert fills each row, and
 * an empty view covers the no-records case. The two requests are independent, and each writes only
 * its own views.
 */
package com.dallerio.xiamen.activity.about_user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selbemex.library.rx.pagination.BasePaginationQuickAdapter;
import com.selbemex.library.rx.pagination.Pagination;
import com.selbemex.library.rx.pagination.refreshlayout.PaginationSwipeRefreshLayout;
import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.bean.FPInfo;
import com.dallerio.xiamen.model.bean.FpRecordEntity;
import com.dallerio.xiamen.net.facade.OrderFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import com.trello.rxlifecycle.android.ActivityEvent;

import lit.android.base.BaseActivity;

import rx.Observable;

public class FPRecordActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_fp_maxNumber)
    TextView tvFpMaxNumber;
    @BindView(R.id.tv_fp_fpNum)
    TextView tvFpFpNum;
    @BindView(R.id.refreshlayout)
    PaginationSwipeRefreshLayout refreshLayout;
    /**
     * The type arguments are the lifecycle event type, the row item, the Void request argument
     * passed through to getServerPagination, and the row holder.
     */
    private BasePaginationQuickAdapter<ActivityEvent, FpRecordEntity, Void, BaseViewHolder> mquickAdapter;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fp_record);
        ButterKnife.bind(this);
        // Called after bind, because its callback writes to tvFpMaxNumber and tvFpFpNum.
        getFP_Data();

    }

    @Override
    protected void initData() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mquickAdapter = new BasePaginationQuickAdapter<ActivityEvent, FpRecordEntity, Void, BaseViewHolder>
                (R.layout.pop_fprecord, this, refreshLayout) {

            @Override
            public Observable<Pagination<FpRecordEntity>> getServerPagination(int pageIndex, int pageSize,
                                                                               Void arg) {

                // The page index and size come from the adapter; the Void argument is whatever
                // loadServerData was given, here null.
                return ApiService.getService(OrderFacade.class).getFpRecord(pageIndex, pageSize)
                        .map(new BaseRefFunc1<>());
            }

            @Override
            protected void convert(BaseViewHolder helper, FpRecordEntity item) {
                helper.setText(R.id.vuename, item.getReceiverTitle())
                        .setText(R.id.date, item.getCreatedTimeTxt())
                        .setText(R.id.number, "￥" + item.getTotalInvocieFee() / 100);
            }

        }.initPagination(recyclerview, new LinearLayoutManager(this));

        // Inflated against the list's parent for layout parameters but not attached, so the
        // adapter alone places it.
        View loadingView = getLayoutInflater().inflate(R.layout.layout_empty, (ViewGroup) recyclerview.getParent(),
                false);
        mquickAdapter.setEmptyView(loadingView);
        // Triggers the first request through getServerPagination with a null argument.
        mquickAdapter.loadServerData(null);

    }

    public void getFP_Data() {
        // Skips opening a second dialog if one is already showing.
        if (!isShowDialog()) {
            showProgressDialog("正在查询发票信息", false, null);
        }

        ApiService.getService(OrderFacade.class).getFpInfo()
                .map(new BaseRefFunc1<>())
                .compose(RxTransformer.ioMain(this))
                .subscribe(new RetrofitSubscriber<FPInfo>() {
                    @Override
                    public void success(FPInfo fpInfo) {
                        if (fpInfo != null) {
                            // Both labels are written only when the invoiced amount is zero or
                            // more, and a null response leaves both as laid out. Amounts are
                            // divided by 100 before display.
                            if (fpInfo.getInvoicedAmount() >= 0) {
                                tvFpMaxNumber.setText("未开票金额" + fpInfo.getCanInvoiceAmount() / 100 + "元");
                            }
                            if (fpInfo.getInvoicedAmount() >= 0) {
                                tvFpFpNum.setText("已开票金额" + fpInfo.getInvoicedAmount() / 100 + "元");
                            }
                        }

                    }

                    // Dismisses the dialog opened at the start of getFP_Data; success does not
                    // close it itself.
                    @Override
                    protected void finalized() {
                        dismissProgressDialog();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @OnClick(R.id.back)
    void onClcik() {
        finish();
    }


}
