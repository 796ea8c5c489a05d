/*
 * Shows one points-exchange coupon and lets the user redeem it. initData sets up the list and
 * loads the coupon detail, then chains a second request for the venue list of voucherTplId,
 * caching the detail in couponDetailEntity along the way. The adapter's commit callback, onCommit,
 * checks that the item is online and asks for confirmation in a HintDialog. Only after that
 * confirmation does couponExchange post the exchange. The detail must have arrived before onCommit
 * runs, since every later step reads couponDetailEntity.
 */
package com.dallerio.xiamen.activity.about_user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.adapter.IntegralCouponDetailAdapter;
import com.dallerio.xiamen.dialog.HintDialog;
import com.dallerio.xiamen.model.entity.CouponDetailEntity;
import com.dallerio.xiamen.model.entity.CouponExchangeEntity;
import com.dallerio.xiamen.model.entity.CouponVenueEntity;
import com.dallerio.xiamen.net.facade.TenFacade;
import com.dallerio.xiamen.v3.model.bean.BaseResult;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import com.dallerio.xiamen.v3.net.BaseRefFunc2;

import java.util.List;

import lit.android.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

public class IntegralCouponDetailActivity extends BaseActivity implements IntegralCouponDetailAdapter.OnCommitListener {
  @BindView(R.id.recyclerview)
  RecyclerView recyclerview;
  private IntegralCouponDetailAdapter adapter;
  private String productId;
  //优惠id(优惠券)
  private String voucherTplId;
  /**
   * Filled inside the flatMap step, before the venue list arrives; onCommit and couponExchange
   * both read it.
   */
  private CouponDetailEntity couponDetailEntity;
  private HintDialog hintDialog;

  @Override
  protected void initView(Bundle savedInstanceState) {
    setContentView(R.layout.activity_integral_coupon_detail);
    ButterKnife.bind(this);
  }

  @Override
  protected void initData() {
    adapter = new IntegralCouponDetailAdapter(getRcContext());
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getRcContext());
    recyclerview.setLayoutManager(linearLayoutManager);
    recyclerview.setAdapter(adapter);
    // The adapter reports the commit button through this listener, which lands in onCommit.
    adapter.setOnCommitListener(this);
    getCouponDetail();
  }

  private void getCouponDetail() {
    productId = getIntent().getStringExtra("productId");
    voucherTplId = getIntent().getStringExtra("voucherTplId");
    // Both ids come from the launching Intent: productId selects the detail and voucherTplId
    // selects the venue list. BaseRefFunc1 turns the detail response into a CouponDetailEntity
    // before flatMap sees it.
    ApiService.getService(TenFacade.class).getCouponDetail(productId)
      .map(new BaseRefFunc1<CouponDetailEntity>())
      .flatMap(new Func1<CouponDetailEntity, Observable<BaseResult<List<CouponVenueEntity>>>>() {
        @Override
        public Observable<BaseResult<List<CouponVenueEntity>>> call(CouponDetailEntity couponDetailEntity) {
          // Stored on the activity field, not the lambda parameter, so success below can attach
          // the venues to it.
          IntegralCouponDetailActivity.this.couponDetailEntity = couponDetailEntity;
          return ApiService.getService(TenFacade.class).getCouponVenueList(voucherTplId);
        }
      })
      .compose(RxTransformer.<BaseResult<List<CouponVenueEntity>>>ioMain(this))
      .subscribe(new RetrofitSubscriber<BaseResult<List<CouponVenueEntity>>>() {
        @Override
        public void success(BaseResult<List<CouponVenueEntity>> listBaseResult) {
          // The venue result's success flag is compared with the literal "T". Any other value
          // shows the server message and closes the screen, so the detail is never shown without
          // its venues.
          if ("T".equals(listBaseResult.success)) {
            couponDetailEntity.setVenueList(listBaseResult.data);
            adapter.update(couponDetailEntity);
          } else {
            showToast(listBaseResult.message);
            finish();
          }
        }
      });
  }

  private void couponExchange() {
    showProgressDialog();
    try {
      JSONObject jsonObject = new JSONObject();
      // The body takes the product id and voucher template id from the loaded detail, not from the
      // Intent extras, plus the fixed channel "009".
      jsonObject.put("productId", couponDetailEntity.getId());
      jsonObject.put("voucherId", couponDetailEntity.getVoucherTplId());
      jsonObject.put("channel", "009");
      ApiService.getService(TenFacade.class).couponExchange(jsonObject)
        .map(new BaseRefFunc2<>())
        .compose(RxTransformer.<BaseResult<CouponExchangeEntity>>ioMain(this))
        .subscribe(new RetrofitSubscriber<BaseResult<CouponExchangeEntity>>() {
          @Override
          public void success(BaseResult<CouponExchangeEntity> couponExchangeEntityBaseResult) {
            if ("T".equals(couponExchangeEntityBaseResult.success)) {
              showToast("兑换成功");
              // The caller receives result code 200 when the exchange succeeds; on failure the
              // screen stays open with the server message.
              setResult(200);
              finish();
            } else {
              dismissProgressDialog();
              showToast(couponExchangeEntityBaseResult.message);
            }
          }
        });
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  private void initHintDialog() {
    // The dialog is created once and reused; each call resets its message and OK listener before
    // showing it.
    if (hintDialog == null) {
      hintDialog = new HintDialog(getRcContext(), R.style.Dialog);
    }
    hintDialog.setHintMsg("商品一经兑换后，均不可更改，是否兑换？").setOKListener(v -> {
      couponExchange();
      hintDialog.dismiss();
    }).show();
  }

  @OnClick(R.id.back)
  public void onViewClicked() {
    finish();
  }

  @Override
  public void onCommit() {
    // An offline item only shows a toast and never reaches the confirmation dialog or the exchange
    // request.
    if (couponDetailEntity.isOnline()) {
      initHintDialog();
    } else {
      showToast("该商品已下架");
    }
  }
}
