/*
 * Shows an order's total, discount and amount due, lets the user pick a coupon and card payment,
 * then pays through the bank checkout SDK. initView registers this activity as the SDK's result
 * listener and uses the PAY_STATUS extra to decide whether coupons can be chosen; initData reads
 * the order and price extras and fills the price rows. Tapping pay asks the server for a CCB order
 * and opens LoadCheckDeskActivity; the outcome returns through getSDKResult or onActivityResult,
 * and success leads to toOrderInfo. Coupon picks come back through onActivityResult and update
 * couponId and couponPrice, which the pay request and the success screen then read.
 */
package com.dallerio.xiamen.activity.about_order;

import android.ccb.llbt.sdklibrary.LoadCheckDeskActivity;
import android.ccb.llbt.sdklibrary.utils.PayResultCallback;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.selbemex.library.ui.ToastUtil;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.bean.eventbusbean.PayRefreshEven;
import com.dallerio.xiamen.model.bean.CCBPayInfo;
import com.dallerio.xiamen.model.bean.DiscountOrderInfo;
import com.dallerio.xiamen.model.vo.enums.PayResult;
import com.dallerio.xiamen.net.facade.OrderFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;

import java.text.DecimalFormat;

import lit.android.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付页正式支付
 */
public class PayTrainActivity extends BaseActivity implements PayResultCallback {

    /**
     * Intent extra key holding a coupon amount in yuan as a double; when present, initData shows
     * that discount and subtracts it from the amount due.
     */
    public static final String COUPON_AMOUNT = "couponAmount";
    /**
     * Request code for CouponSelectedActivity; onActivityResult reads a coupon only when this code
     * comes back with result code 200.
     */
    private final int REQUEST_CODE_COUPON = 1000;
    /**
     * Intent extra key; 0, which is also the default when the extra is absent, means coupons may
     * be chosen, and any other value makes the coupon row inactive.
     */
    public static final String PAY_STATUS = "payStatus";
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_sum_price)
    TextView tvSumPrice;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_choose_coupon)
    TextView tvChooseCoupon;
    @BindView(R.id.iv_choose_coupon)
    ImageView ivChooseCoupon;
    @BindView(R.id.pay_cardpay)
    CheckBox pay_cardpay;
    @BindView(R.id.ll_pay_cardpay)
    LinearLayout llPayAlipay;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.pay)
    TextView pay;

    private String orderNo;
    private String orderId;
    /**
     * Order total in yuan, converted from the cents in the "amount" extra; replaced by the
     * "allAmount" value when that branch of initData runs.
     */
    private double orderPrice;
    /**
     * Discount in yuan, taken from the COUPON_AMOUNT extra or from a coupon picked in
     * onActivityResult; otherwise it stays 0.
     */
    private double couponPrice;
    private String tenantId;
    private Integer type;
    /**
     * True only while the coupon row may open the picker; set false once a coupon comes back.
     */
    private boolean canChooseCoupon;
    private String couponId;
    /**
     * Starts as the opposite of canChooseCoupon; when true, the pay request is sent with an empty
     * couponId.
     */
    private boolean isExistCoupon;
    /**
     * Defaults to 2 when the extra is absent and is passed on to the coupon picker.
     */
    private int suitType;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_h5);
        ButterKnife.bind(this);
        TAG = "订单支付";
        // Registered before any payment starts so the checkout SDK can report back through
        // getSDKResult.
        LoadCheckDeskActivity.setListener(this);
        //PAY_STATUS 0 可用优惠券
        canChooseCoupon = getIntent().getIntExtra(PAY_STATUS, 0) == 0;
        isExistCoupon = !canChooseCoupon;
        // Grey text and a hidden arrow mark the coupon row as inactive.
        tvChooseCoupon.setTextColor(ContextCompat.getColor(this, canChooseCoupon ? R.color.blue_coupon : R.color.gray));
        ivChooseCoupon.setVisibility((canChooseCoupon ? View.VISIBLE : View.GONE));
    }

    @Override
    protected void initData() {
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        orderNo = getIntent().getStringExtra("orderNo");
        tenantId = getIntent().getStringExtra("tenantId");
        // The amount arrives in cents as a long, so 12345 becomes 123.45.
        orderPrice = getIntent().getLongExtra("amount", 0) / 100.0;
        orderId = getIntent().getStringExtra("orderId");
        type = getIntent().getIntExtra("type", 0);
        couponId = getIntent().getStringExtra("couponId");
        suitType = getIntent().getIntExtra("suitType", 2);
        llCoupon.setVisibility(View.VISIBLE);
        String del_orderPrice = "￥ " + decimalFormat.format(orderPrice);
        tvSumPrice.setText(del_orderPrice);
        // The amount due starts equal to the total and is overwritten below when a discount
        // applies.
        tvPayPrice.setText(del_orderPrice);
        if (getIntent().hasExtra(COUPON_AMOUNT)) {
            //选择了优惠券
            couponPrice = getIntent().getDoubleExtra(COUPON_AMOUNT, 0);
            String coupon_price = "￥" + decimalFormat.format(couponPrice);
            tvDiscount.setText(coupon_price);
            tvChooseCoupon.setVisibility((View.GONE));
            String payPrice = "￥" + decimalFormat.format(orderPrice - couponPrice);
            tvPayPrice.setText(payPrice);
        } else if (getIntent().hasExtra("allAmount") && !TextUtils.isEmpty(couponId)) {
            double allPrice = getIntent().getLongExtra("allAmount", 0) / 100.0;
            // Amount 10000 and allAmount 8000 give 100.00 - 80.00 = 20.00 off; orderPrice becomes
            // 80.00 for later steps, and couponPrice stays 0.
            double coupon = orderPrice - allPrice;
            orderPrice = allPrice;
            // When the difference is not positive, the price rows keep the text set above.
            if (coupon > 0) {
                String coupon_discount = "￥" + decimalFormat.format(coupon);
                String payPrice = "￥" + decimalFormat.format(allPrice);
                tvDiscount.setText(coupon_discount);
                tvChooseCoupon.setVisibility((View.GONE));
                tvPayPrice.setText(payPrice);
            }
        }
    }

    @OnClick({R.id.pay, R.id.back, R.id.ll_pay_cardpay, R.id.ll_coupon})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_pay_cardpay:
                // Tapping the row toggles the checkbox, which pay checks before it starts a
                // payment.
                pay_cardpay.setChecked(!pay_cardpay.isChecked());
                break;
            case R.id.ll_coupon:
                // Taps do nothing once a coupon has been picked or when PAY_STATUS turned coupons
                // off.
                if (canChooseCoupon) {
                    Intent intent = new Intent(getRcContext(), CouponSelectedActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("suitType", suitType);
                    intent.putExtra("orderPrice", orderPrice);
                    // The current coupon id is sent only when one is set.
                    if (!TextUtils.isEmpty(couponId)) {
                        intent.putExtra("couponId", couponId);
                    }
                    startActivityForResult(intent, REQUEST_CODE_COUPON);
                }
                break;
            case R.id.pay:
                if (pay_cardpay.isChecked()) {
                    showProgressDialog();
                    if (isExistCoupon) {
                        couponId = "";
                    }
                    // Requests a bank payment order for this order type, id and coupon;
                    // BaseRefFunc1 turns the response into the CCBPayInfo that the subscriber
                    // receives.
                    ApiService.getService(OrderFacade.class)
                            .createCCBOrder(type, orderId, couponId)
                            .map(new BaseRefFunc1<>())
                            .compose(RxTransformer.ioMain(this))
                            .subscribe(new RetrofitSubscriber<CCBPayInfo>() {
                                @Override
                                public void success(CCBPayInfo info) {
                                    PayTrainActivity.this.dismissProgressDialog();
                                    // The payment order number and the returned URL go to the SDK
                                    // checkout screen, whose result comes back through
                                    // getSDKResult.
                                    Intent intent = new Intent();
                                    intent.putExtra("Py_Ordr_No", info.getPyOrdrNo());
                                    intent.putExtra("url", info.getPayReturnesult());
                                    intent.setClass(PayTrainActivity.this.getRcContext(), LoadCheckDeskActivity.class);
                                    PayTrainActivity.this.startActivity(intent);
                                }

                                @Override
                                public void failure(Throwable e) {
                                    // On failure the dialog closes and the error message is shown,
                                    // leaving the user on this screen to try again.
                                    PayTrainActivity.this.dismissProgressDialog();
                                    PayTrainActivity.this.showToast(e.getMessage());
                                }
                            });
                } else {
                    showToast("请选择支付方式");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The progress dialog is closed for every result, including the coupon picker's.
        dismissProgressDialog();
        // Request code 8 with RESULT_OK carries a "pay_result" status; a missing extra counts as
        // FAIL.
        if (requestCode == 8 && resultCode == RESULT_OK) {
            int result = data.getIntExtra("pay_result", PayResult.FAIL.getStatus());
            if (result == PayResult.SUCCESS.getStatus()) {
                toOrderInfo();
            } else {
                showToast(PayResult.getText(result));
            }
        } else if (requestCode == REQUEST_CODE_COUPON && resultCode == 200) {
            // The picker returns the chosen coupon as the Serializable "item"; a null item leaves
            // every price unchanged.
            DiscountOrderInfo.DiscountOrderBean data1 = (DiscountOrderInfo.DiscountOrderBean) data.getSerializableExtra("item");
            if (data1 == null) return;
            canChooseCoupon = false;//已选择
            // Picking the same coupon again keeps the current prices.
            if (TextUtils.equals(couponId, data1.getId())) {
                return;
            }
            couponId = data1.getId();
            String coupon_discount;
            // Discount type 1 is a fixed amount in cents, so 500 becomes 5.00 off.
            if (data1.getDiscountType() == 1) {//满减
                couponPrice = data1.getPrice() / (double) 100;
                coupon_discount = "￥" + new DecimalFormat("0.00").format(couponPrice);
            } else {
                // Otherwise getDiscount is read in tenths of the price: 8 gives m = 2, so a 100.00
                // order gets 20.00 off and 80.00 due.
                int m = 10 - data1.getDiscount();
                couponPrice = orderPrice * m / 10.0;
                coupon_discount = "￥" + new DecimalFormat("0.00").format(couponPrice);
            }
            double coupon = orderPrice - couponPrice;
            String payPrice = "￥" + new DecimalFormat("0.00").format(coupon);
            tvDiscount.setText(coupon_discount);
            if (tvChooseCoupon.getVisibility() == View.VISIBLE) {
                tvChooseCoupon.setVisibility(View.GONE);
            }
            tvPayPrice.setText(payPrice);
        }
    }

    /**
     * After 500 ms, posted through the pay view, it either opens the success screen or, for type
     * 3, posts a sticky PayRefreshEven and shows a toast; both paths then finish this activity.
     */
    public void toOrderInfo() {
        pay.postDelayed(() -> {
            if (type != 3) {
                // RESULT_OK is set for whichever activity started this one.
                setResult(RESULT_OK);
                Intent intent = new Intent(PayTrainActivity.this, H5PaySuccessActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("type", type);
                double amount = this.orderPrice;
                // The amount sent is the total minus the discount when a coupon id is set and the
                // discount is positive, e.g. 100.00 - 20.00 = 80.00; otherwise it is the total.
                intent.putExtra("orderAmount", couponId != null && couponPrice > 0 ? this.orderPrice - couponPrice : amount);
                startActivity(intent);
            } else {
                EventBus.getDefault().postSticky(new PayRefreshEven());
                showToast("支付成功");
            }
            finish();
        }, 500);
    }

    /**
     * The checkout SDK calls this with a status code: "Y" leads to toOrderInfo, "B" and "U" show
     * cancelled and uncertain toasts, and any other value, null included, shows a failure toast.
     */
    @Override
    public void getSDKResult(String result) {//支付结果统一返回处,如果支付完成后要跳转，可以在这里
        if ("B".equals(result)) {
            ToastUtil.toast("支付取消");
        } else if ("U".equals(result)) {
            ToastUtil.toast("支付状态不确定");
        } else if ("Y".equals(result)) {
            toOrderInfo();
        } else {
            ToastUtil.toast("支付失败");
        }

    }
}
