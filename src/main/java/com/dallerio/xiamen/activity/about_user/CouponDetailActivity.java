/*
 * Shows one coupon passed in by the caller: the price or discount, the spending condition, the
 * validity dates, the workday and holiday time windows, and a QR code image fetched by voucher id.
 * initData reads the coupon from the intent and fills the bound views in one pass. For suit types
 * 1 to 3 it also starts an async request for the venue list. The callback for that request checks
 * the suitType field to decide which text view receives the joined venue names, so that field is
 * state shared between the synchronous fill and the later result.
 */
package com.dallerio.xiamen.activity.about_user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.selbemex.library.util.DateUtils;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.entity.CouponVenueEntity;
import com.dallerio.xiamen.model.entity.MyCouponEntity;
import com.dallerio.xiamen.net.facade.TenFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;

import java.util.List;

import lit.android.base.BaseActivity;

public class CouponDetailActivity extends BaseActivity {

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_condition)
    TextView tvCondition;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_use_time)
    TextView tvUseTime;
    @BindView(R.id.tv_time_workday)
    TextView tvTimeWorkday;
    @BindView(R.id.tv_time_holiday)
    TextView tvTimeHoliday;
    @BindView(R.id.tv_type_of_use)
    TextView tvTypeOfUse;
    @BindView(R.id.tv_usable_range)
    TextView tvUsableRange;
    @BindView(R.id.tv_venue)
    TextView tvVenue;
    @BindView(R.id.ll_venue)
    LinearLayout llVenue;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    /**
     * Set from the coupon in initData before any venue request starts, and read again in the
     * request callback. A value of 1 sends the loaded names to tvVenue; any other value sends them
     * to tvUsableRange.
     */
    private int suitType;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_coupon_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

        // The screen needs a MyCouponEntity under the "info" extra, and every line below reads
        // from it.
        MyCouponEntity mInfo = (MyCouponEntity) getIntent().getSerializableExtra("info");

        // Discount type 1 shows the money view and hides the discount view; any other type does
        // the reverse, so exactly one of the two is visible.
        tvMoney.setVisibility(mInfo.getDiscountType() == 1 ? View.VISIBLE : View.GONE);
        tvDiscount.setVisibility(mInfo.getDiscountType() == 1 ? View.GONE : View.VISIBLE);
        // For type 1 the price is divided by 100.0, so 1500 is shown as "15.0". Otherwise the
        // discount value is shown as it is.
        String prices = mInfo.getDiscountType() == 1 ? String.valueOf(mInfo.getPrice() / 100.0) : mInfo.getDiscount() + "";
        tvPrice.setText(prices);
        tvName.setText(mInfo.getVoucherName());
        double limitPrice = mInfo.getLimitPrice();
        String str = "满" + limitPrice + "可用";
        // A positive limit is scaled by 100.0 like the price, so 5000 gives 50.0. Zero or less
        // keeps the unscaled text built just above, such as 0.0.
        if (limitPrice > 0) {
            str = "满" + (mInfo.getLimitPrice() / 100.0) + "可用";
        }
        tvCondition.setText(str);

        suitType = mInfo.getSuitType();

        String title = "";
        String useType = "";
        // Values 0 to 3 pick the title and usage labels. Any other value leaves both labels empty
        // and requests no venue list.
        switch (suitType) {
            case 0://场馆（全部）
            case 1://场馆（指定）
                title = "场馆券";
                useType = "场馆";

                //suitType=1时，需要根据id获取场馆列表
                List<MyCouponEntity.SportTypeArrayBean> list = mInfo.getSportTypeArray();
                // Sport type names are joined with "/" and the trailing separator is cut off, so A
                // and B give "A/B". An empty list gives an empty string.
                StringBuilder param = new StringBuilder();
                for (MyCouponEntity.SportTypeArrayBean info : list) {
                    param.append(info.getName()).append("/");
                }
                String param1 = param.length() > 0 ? param.toString().substring(0, param.length() - 1) : "";
                tvUsableRange.setText(param1);

                String str1;
                // Type 0 shows a fixed label and makes no request. Type 1 fetches the venues, and
                // because suitType is 1 the callback writes them to tvVenue rather than
                // overwriting the sport names.
                if (suitType == 0) {
                    str1 = "全部";
                    tvVenue.setText(str1);

                } else {
                    getCouponVenueList(mInfo.getTplId());
                }
                // The venue row is made visible here only for types 0 and 1; types 2 and 3 leave
                // it as the layout defines it.
                llVenue.setVisibility(View.VISIBLE);
                break;
            case 2:
                useType = "赛事";
                title = "赛事券";
                // For types 2 and 3 the fetched names land in tvUsableRange, because suitType is
                // not 1.
                getCouponVenueList(mInfo.getTplId());
                break;
            case 3:
                useType = "课程";
                title = "课程券";
                getCouponVenueList(mInfo.getTplId());

                break;
        }
        tvType.setText(title);

        // Start and end are millisecond timestamps formatted as yyyy-MM-dd and appended after the
        // use_time string resource.
        String startDate = DateUtils.timeMillisToDateStr("yyyy-MM-dd", mInfo.getStartDate());
        String endDate = DateUtils.timeMillisToDateStr("yyyy-MM-dd", mInfo.getEndDate());
        String usetime = getString(R.string.use_time) + startDate + " ~ " + endDate;
        tvUseTime.setText(usetime);

        // Each window shows its start and end times only when its own limit flag is set; otherwise
        // the label says the time is unlimited.
        String timeWorkday = mInfo.isLimitUsetime() ? "工作日：" + mInfo.getStartTime() + " ~ " + mInfo.getEndTime() : "工作日：不限";
        tvTimeWorkday.setText(timeWorkday);

        String timeHoliday = mInfo.isLimitHolidayUsetime() ? "节假日：" + mInfo.getHolidayStartTime() + " ~ " + mInfo.getHolidayEndTime() : "节假日：不限";
        tvTimeHoliday.setText(timeHoliday);

        tvTypeOfUse.setText(useType);

        // The QR image is requested directly from the TEN host with the voucher id as a query
        // parameter. Glide, tied to this activity, loads it into ivQrCode.
        String url = ApiService.getHostUrl("TEN")
                + "vouchers/getVoucherQrCode?voucherId=" + mInfo.getId();

        Glide.with(this).load(url).into(ivQrCode);


    }

    //根据id获取场馆列表

    private void getCouponVenueList(String tplId) {
        // Fetches the venue entries for a coupon template id. BaseRefFunc1 maps the raw response
        // to the list before the subscriber receives it.
        ApiService.getService(TenFacade.class).getCouponVenueList(tplId)
                .compose(RxTransformer.ioMain(this))
                .map(new BaseRefFunc1<>())
                .subscribe(new RetrofitSubscriber<List<CouponVenueEntity>>() {
                    @Override
                    public void success(List<CouponVenueEntity> list) {
                        String str = updateVenue(list);
                        if (suitType == 1) {
                            tvVenue.setText(str);
                        } else {
                            tvUsableRange.setText(str);
                        }
                    }

                    // On failure the base handling runs first and the error message is then shown
                    // as a toast. The text views keep what initData wrote.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast(e.getMessage());
                    }
                });
    }

    /**
     * Joins stadium names with "、" and drops the final separator, so X and Y give "X、Y". An empty
     * list gives an empty string.
     */
    private String updateVenue(List<CouponVenueEntity> list) {
        StringBuilder str = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            str.append(list.get(i).getStadiumName()).append("、");
        }
        return str.length() > 0 ? str.toString().substring(0, str.length() - 1) : "";
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        // Only the back view is routed here, and it closes the screen.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
