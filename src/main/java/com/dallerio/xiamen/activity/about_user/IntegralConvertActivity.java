/*
 * Shows the user's points balance above a paged list of coupons that can be bought with points,
 * and runs the exchange. initData shows a progress dialog and starts both the list load and
 * getAccount. getAccount's success is what dismisses the dialog, both on start and after an
 * exchange. Tapping an online coupon's button opens a confirmation dialog whose OK calls
 * couponExchange. Tapping the row opens IntegralCouponDetailActivity with request code 100, and a
 * result code of 200 from it reloads the balance.
 */
package com.dallerio.xiamen.activity.about_user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.dallerio.xiamen.dialog.HintDialog;
import com.dallerio.xiamen.model.entity.CouponEvent;
import com.dallerio.xiamen.model.entity.CouponExchangeEntity;
import com.dallerio.xiamen.net.facade.TenFacade;
import com.dallerio.xiamen.net.facade.UacFacade;
import com.dallerio.xiamen.v3.model.bean.BaseResult;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import com.dallerio.xiamen.v3.net.BaseRefFunc2;
import com.trello.rxlifecycle.android.ActivityEvent;

import lit.android.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * 积分兑换
 */
public class IntegralConvertActivity extends BaseActivity {


    @BindView(R.id.tvIntegral)
    TextView tvIntegral;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    PaginationSwipeRefreshLayout refreshlayout;
    /**
     * Paged adapter bound to refreshlayout; built once, in initRefresh.
     */
    private BasePaginationQuickAdapter<ActivityEvent, CouponEvent, Void, BaseViewHolder> couponAdapter;
    private HintDialog hintDialog;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_integral_convert);
        ButterKnife.bind(this);
    }


    @Override
    protected void initData() {
        initRefresh();
        showProgressDialog();
        getAccount();
    }

    /**
     * The dialog is created once and reused. Each call installs a new OK listener that captures
     * this call's ids, so OK always exchanges the coupon tapped most recently, then dismisses.
     */
    private void initHintDialog(String productId, String voucherId) {
        if (hintDialog == null) {
            hintDialog = new HintDialog(getRcContext(), R.style.Dialog);
        }

        hintDialog
                .setHintMsg("商品一经兑换后，均不可更改，是否兑换？")
                .setOKListener(view -> {
                    couponExchange(productId, voucherId);
                    hintDialog.dismiss();
                }).show();
    }


    private void initRefresh() {

        // The null check keeps a second initData from building another adapter and loading again.
        if (couponAdapter == null) {
            couponAdapter = new BasePaginationQuickAdapter<ActivityEvent, CouponEvent, Void, BaseViewHolder>(R.layout.item_coupon, this, refreshlayout) {
                @Override
                public Observable<Pagination<CouponEvent>> getServerPagination(int page, int pageSize, Void aVoid) {
                    return ApiService.getService(TenFacade.class)
                            .getCouponList(page, pageSize)
                            .map(new BaseRefFunc1<>());
                }

                @Override
                protected void convert(BaseViewHolder holder, CouponEvent item) {
                    holder.setText(R.id.tvCouponName, item.getProductName())
                            .setText(R.id.tvCouponRemark, item.getIntegral() + "积分可兑换")
                            .setText(R.id.tvNumber, String.valueOf(item.getVoucherPrice() / 100));

                    // Offline items are marked selected, labelled as taken down and given a null
                    // listener. The null also removes any listener left on a recycled row that
                    // showed an online item.
                    holder.getView(R.id.tvGotoExchange).setSelected(!item.isOnline());

                    holder.setText(R.id.tvGotoExchange,item.isOnline()?"立即兑换":"已下架");
                    holder.setOnClickListener(R.id.tvGotoExchange, item.isOnline() ? new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            initHintDialog(item.getId(), item.getVoucherTplId());
                        }
                    } : null);

                    holder.setOnClickListener(R.id.bg, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getRcContext(), IntegralCouponDetailActivity.class);
                            intent.putExtra("productId", item.getId());
                            intent.putExtra("voucherTplId", item.getVoucherTplId());
                            // Request code 100 is the one onActivityResult checks for.
                            startActivityForResult(intent, 100);
                        }
                    });
                }
            };

            // Passing null as the Void extra parameter starts the first page.
            couponAdapter.initPagination(recyclerview, new LinearLayoutManager(this));
            couponAdapter.loadServerData(null);
        }
    }


    @OnClick({R.id.back, R.id.go_logs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.go_logs:
                startActivity(IntegralConvertLogActivity.class);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result code of 200 from the detail screen refreshes the balance; other results,
        // including a plain back press, do nothing.
        if (requestCode == 100 && resultCode == 200) {
            getAccount();
        }

    }

    @Override
    public int getStatusBarColor() {
        return getResources().getColor(R.color.btn_theme_color);
    }


    private void couponExchange(String productId, String voucherId) {
        // This dialog is dismissed by getAccount after a successful exchange, or by the failure
        // branch below.
        showProgressDialog();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("productId", productId);
            jsonObject.put("voucherId", voucherId);
            // The request body carries the product and voucher ids plus a fixed channel value.
            jsonObject.put("channel", "009");

            ApiService.getService(TenFacade.class)
                    .couponExchange(jsonObject)
                    .map(new BaseRefFunc2<>())
                    .compose(RxTransformer.ioMain(this))
                    .subscribe(new RetrofitSubscriber<BaseResult<CouponExchangeEntity>>() {
                        @Override
                        public void success(BaseResult<CouponExchangeEntity> entity) {
                            // The server marks success with the string T in BaseResult.success. On
                            // success the balance is reloaded, which also dismisses the dialog;
                            // any other value shows the server's message.
                            if ("T".equals(entity.success)) {
                                showToast("兑换成功");
                                getAccount();
                            } else {
                                dismissProgressDialog();
                                showToast(entity.message);
                            }
                        }

                    });
        } catch (JSONException e) {
            // If building the body fails, the stack trace is printed and no request is made.
            e.printStackTrace();
        }
    }

    /**
     * Fetches the balance as an Integer, shows it and closes the progress dialog. It is public and
     * is called from initData, onActivityResult and after an exchange.
     */
    public void getAccount() {
        ApiService.getService(UacFacade.class)
                .getUserAccount()
                .map(new BaseRefFunc1<>())
                .compose(RxTransformer.ioMain(this))
                .subscribe(new RetrofitSubscriber<Integer>() {
                    @Override
                    public void success(Integer entity) {
                        tvIntegral.setText(String.valueOf(entity));
                        dismissProgressDialog();
                    }
                });
    }


}
