/*
 * Lets the user pick one coupon for an order and hands it back to the screen that launched this
 * one. initData reads the order id, applicability type and order price from the launching Intent,
 * then fetches the usable coupons for that order and type into a list whose adapter remembers the
 * tapped row. Confirm checks that a row is selected and that the order price covers both the
 * coupon's threshold and its discount amount. If it does, the chosen item is put into the
 * launching Intent and the activity finishes with result code 200. Back just finishes.
 */
package com.dallerio.xiamen.activity.about_order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.adapter.CouponSelectedAdapter;
import com.dallerio.xiamen.model.bean.DiscountOrderInfo;
import com.dallerio.xiamen.net.facade.TenFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;

import java.util.ArrayList;
import java.util.List;

import lit.android.base.BaseActivity;

public class CouponSelectedActivity extends BaseActivity {

    @BindView(R.id.rv_coupon)
    RecyclerView rvCoupon;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    public static final String ORDER_ID = "orderId";
    public static final String COUPON_ID = "couponId";
    public static final String SUIT_TYPE = "suitType";//适用类型：1 商家，2比赛，3课程
    public static final String ORDER_PRICE = "orderPrice";

    public static final int SUIT_TYPE_VENUE = 1;
    public static final int SUIT_TYPE_MATCH = 2;
    public static final int SUIT_TYPE_COURSE = 3;

    private CouponSelectedAdapter mAdapter;

    private List<DiscountOrderInfo.DiscountOrderBean> mList = new ArrayList<>();

    private String couponId;
    private int suitType;
    private double orderPrice;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_coupon_selected);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        rvCoupon.setLayoutManager(new LinearLayoutManager(getRcContext()));
        mAdapter = new CouponSelectedAdapter(R.layout.item_coupon_selected, mList);
        // The adapter shows this layout in place of rows whenever its data is empty, including
        // before the request returns.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_coupon, null);
        mAdapter.setEmptyView(emptyView);
        rvCoupon.setAdapter(mAdapter);
        String orderId = getIntent().getStringExtra(ORDER_ID);
        couponId = getIntent().getStringExtra(COUPON_ID);
        // When the caller passes no type, the default is 1, the same value as SUIT_TYPE_VENUE.
        suitType = getIntent().getIntExtra(SUIT_TYPE, 1);
        orderPrice = getIntent().getDoubleExtra(ORDER_PRICE, 0);
        // The request reads the suitType field, so this call must stay after the extras are read.
        getCouponList(orderId);

        rvCoupon.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the adapter keeps the selection; onViewClicked reads it back through
                // getSelPos.
                mAdapter.setSelPos(position);
            }
        });

    }

    private void getCouponList(String orderId) {
        showProgressDialog();
        ApiService.getService(TenFacade.class)
                .getDiscountOrderList(orderId, suitType)
                .map(new BaseRefFunc1<>())
                .compose(RxTransformer.ioMain(this))
                .subscribe(new RetrofitSubscriber<DiscountOrderInfo>() {
                    @Override
                    public void success(DiscountOrderInfo discountOrderInfo) {
                        List<DiscountOrderInfo.DiscountOrderBean> useList = discountOrderInfo.getUseList();
                        // A null or empty list hides Confirm, so the empty view is shown with
                        // nothing to confirm.
                        if (useList == null || useList.size() == 0) {
                            tvConfirm.setVisibility(View.GONE);
                        } else {
                            tvConfirm.setVisibility(View.VISIBLE);
                        }
                        mList = useList;
                        mAdapter.setNewData(mList);
                    }

                    @Override
                    protected void finalized() {
                        // Closes the dialog opened at the start of getCouponList.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    @OnClick({R.id.back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_confirm:
                int selPos = mAdapter.getSelPos();
                // Guards against an empty list or a negative position, which would make
                // get(selPos) fail.
                if (mAdapter.getData().isEmpty() || selPos < 0) {
                    showToast("请选择优惠券");
                    return;
                }
                DiscountOrderInfo.DiscountOrderBean item
                        = mAdapter.getData().get(selPos);

                Intent intent = getIntent();
                // The coupon price is stored in hundredths: 500 becomes 5.0.
                double usePrice = item.getPrice() / 100.0;
                if (item.getDiscountType() == 2) {
                    // For discount type 2 the coupon's value is a share of the order price. With
                    // discount 8 and order price 50.0, that is 50.0 * (10 - 8) / 10.0 = 10.0.
                    int discount = 10 - item.getDiscount();
                    usePrice = orderPrice * discount / 10.0;
                }
                double minPrice = item.getLimitPrice() / 100.0;//条件价格
                // Rejects the coupon when the order is below its threshold (limitPrice 10000 needs
                // at least 100.0) or when the discount would be larger than the order.
                if (orderPrice < minPrice || orderPrice < usePrice) {
                    showToast("不满足优惠券使用条件");
                    return;
                }
                // Reusing the launching Intent sends its original extras back along with the
                // chosen item.
                intent.putExtra("item", item);
                // The caller has to check for 200, because this is not the RESULT_OK constant.
                setResult(200, intent);
                finish();
                break;
        }
    }
}
