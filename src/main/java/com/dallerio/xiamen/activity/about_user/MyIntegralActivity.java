/*
 * Shows the user's points balance and a paged history of point changes, with links to other
 * screens and to the daily sign-in. getAccount refreshes the balance at start and on every resume.
 * initAccountList builds a paging adapter that fetches its own pages. Sign-in runs as a loop:
 * getSignInfo fills SignDialog with the status and a submit handler. That handler either refreshes
 * balance and history when today is already signed, or calls signIn, which calls getSignInfo again
 * with SIGN. signDialog must exist before getSignInfo, or the result is dropped.
 */
package com.dallerio.xiamen.activity.about_user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.dallerio.xiamen.activity.VenueListActivity;
import com.dallerio.xiamen.activity.about_order.OrderListActivity;
import com.dallerio.xiamen.dialog.IntegralStatusDialog;
import com.dallerio.xiamen.dialog.SignDialog;
import com.dallerio.xiamen.model.bean.DateStepInfo;
import com.dallerio.xiamen.model.bean.SignInfo;
import com.dallerio.xiamen.model.bean.SignStatusInfo;
import com.dallerio.xiamen.model.entity.AccountListEntity;
import com.dallerio.xiamen.net.facade.TenFacade;
import com.dallerio.xiamen.net.facade.UacFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import com.trello.rxlifecycle.android.ActivityEvent;

import lit.android.base.BaseActivity;

import rx.Observable;

public class MyIntegralActivity extends BaseActivity {
  @BindView(R.id.back)
  ImageView back;
  @BindView(R.id.number_integral)
  TextView numberIntegral;
  @BindView(R.id.recyclerview)
  RecyclerView recyclerview;
  @BindView(R.id.refreshLayout)
  PaginationSwipeRefreshLayout refreshLayout;
  /**
   * Paging adapter for the points history; it issues the page requests and drives the refresh
   * layout.
   */
  private BasePaginationQuickAdapter<ActivityEvent, AccountListEntity, String, BaseViewHolder> accountListAdapter;
  /**
   * Type codes sent to getSignInfo: CHECK_SIGN when the dialog opens, SIGN after a sign-in has
   * succeeded.
   */
  private static final int CHECK_SIGN = 0;
  private static final int SIGN = 1;

  private SignDialog signDialog;

  @Override
  protected void initView(Bundle savedInstanceState) {
    setContentView(R.layout.activity_my_integral);
    ButterKnife.bind(this);
  }

  @Override
  protected void initData() {
    getAccount();
    initAccountList();
    // When the launching Intent sets this extra, the sign dialog opens by itself after 200 ms. The
    // dialog is created inside the delayed task, so getSignInfo finds it there.
    if (getIntent().getBooleanExtra("iShowSignDialog", false)) {
      new Handler().postDelayed(() -> {
        if (signDialog == null) {
          signDialog = new SignDialog(getRcContext(), R.style.Dialog);
        }
        getSignInfo(CHECK_SIGN);
      }, 200);
    }
  }

  public void getAccount() {
    showProgressDialog();
    ApiService.getService(UacFacade.class).getUserAccount()
      .map(new BaseRefFunc1<Integer>())
      .compose(RxTransformer.ioMain(this))
      .subscribe(new RetrofitSubscriber<Integer>() {
        @Override
        public void success(Integer data) {
          numberIntegral.setText(String.valueOf(data));
          dismissProgressDialog();
        }
      });
  }

  public void initAccountList() {
    accountListAdapter = new BasePaginationQuickAdapter<ActivityEvent, AccountListEntity, String, BaseViewHolder>(R.layout.layout_account_item, this, refreshLayout) {

      @Override
      public Observable<Pagination<AccountListEntity>> getServerPagination(int currPage, int pageSize, String param) {
        return ApiService.getService(UacFacade.class)
          .getAccountList(currPage, pageSize, "yyd")
          .map(new BaseRefFunc1<Pagination<AccountListEntity>>());
      }

      @Override
      protected void convert(BaseViewHolder helper, AccountListEntity item) {
        // Type 0 is shown as a gain with "+ " and any other type as a deduction with "-". For
        // example, an integral of 20 shows "+ 20" for type 0 and "-20" otherwise.
        helper
          .setText(R.id.name_top, item.getChannelText())
          .setText(R.id.date_top, item.getCreatedTimeText())
          .setText(R.id.num_top, item.getType() == 0 ? "+ " + item.getIntegral() : "-" + item.getIntegral());
      }
    }.initPagination(recyclerview, new LinearLayoutManager(this));
    // null goes in as the String param; getServerPagination above never reads it.
    accountListAdapter.loadServerData(null);
  }

  @Override
  protected void onResume() {
    // Reloads the balance whenever the screen comes back, including after returning from any
    // screen opened in onclick.
    super.onResume();
    getAccount();
  }

  public void signIn() {
    ApiService.getService(TenFacade.class).SignIn()
      .map(new BaseRefFunc1<SignInfo>())
      .compose(RxTransformer.<SignInfo>ioMain())
      .subscribe(new RetrofitSubscriber<SignInfo>() {
        @Override
        public void success(SignInfo signInfo) {
          // Re-enables the dialog button, which the submit handler disabled before calling signIn,
          // and sets the points granted today.
          if (signDialog != null) {
            signDialog.setClickAble(true);
            //设置今日签到的赠送值
            signDialog.setSignIntegral(signInfo.getIntegral());
          }
          // Refetches the status with SIGN and rebinds the dialog, so the next submit branches on
          // the new isCheckIn value.
          getSignInfo(SIGN);
        }
      });
  }

  private void getSignInfo(int type) {
    showProgressDialog();
    ApiService.getService(TenFacade.class).getSignInfo(type)
      .map(new BaseRefFunc1<SignStatusInfo>())
      .compose(RxTransformer.<SignStatusInfo>ioMain())
      .subscribe(new RetrofitSubscriber<SignStatusInfo>() {
        @Override
        public void onError(Throwable e) {
          dismissProgressDialog();
          super.onError(e);
        }

        @Override
        public void success(SignStatusInfo listBaseResult) {
          dismissProgressDialog();
          if (signDialog != null) {
            // The handler captures this response, so it branches on the isCheckIn value of the
            // fetch that installed it.
            signDialog.update(listBaseResult, v -> {//提交按钮
              if (listBaseResult.isCheckIn()) {//今日是否签到
                getAccount();
                accountListAdapter.loadServerData(null);
                signDialog.dismiss();
              } else {
                //签到(今日没签到 我才会去请求签到操作)
                signDialog.setClickAble(false);
                signIn();
              }
            });
          }
        }
      });
  }

  @OnClick({R.id.back, R.id.venue_img, R.id.sign_img, R.id.evalate_img, R.id.step_img, R.id.goto_convert})
  void onclick(View view) {
    switch (view.getId()) {
      case R.id.back:
        finish();
        break;
      case R.id.venue_img:
        startActivity(VenueListActivity.class);
        break;
      case R.id.sign_img:
        // Same lazy creation as the delayed launch path, so either route leaves a dialog for
        // getSignInfo to fill.
        if (signDialog == null){
          signDialog = new SignDialog(getRcContext(), R.style.Dialog);
        }
        getSignInfo(CHECK_SIGN);
        break;
      case R.id.evalate_img:
        startActivity(OrderListActivity.class);
        break;
      case R.id.step_img:
        // Each tap builds a new IntegralStatusDialog and fills it with the returned step grade.
        ApiService.getService(TenFacade.class).getStepGrade()
          .map(new BaseRefFunc1<DateStepInfo>())
          .compose(RxTransformer.<DateStepInfo>ioMain())
          .subscribe(new RetrofitSubscriber<DateStepInfo>() {
            @Override
            public void success(DateStepInfo dateStepInfo) {
              new IntegralStatusDialog(getRcContext(), R.style.Dialog).updateAndShow(dateStepInfo);
            }

            @Override
            public void onError(Throwable e) {
              super.onError(e);
            }
          });
        break;
      case R.id.goto_convert:
        startActivity(new Intent(getRcContext(), IntegralConvertActivity.class));
        break;
      default:
        break;
    }
  }
}
