/*
 * Lets the user pick a bookable date, see that date's field resources and collect them in a cart
 * before creating an order. The date list arrives as a sticky ChooseDay event, and the stadium
 * item arrives in the stadium_item_info_vo extra. initData builds the cart and the date tabs, and
 * selecting a tab clears the cart and reloads resources for that date. Selections in
 * StadiumResourcesView feed the cart, whose listener commits the order through OrderFacade. On
 * success, the OrderInfo goes on as a sticky event and OrderSureActivity opens.
 */
package com.dallerio.xiamen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbemex.library.exception.BackendException;
import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.selbemex.library.ui.ToastUtil;
import com.selbemex.library.util.DateUtils;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.about_order.OrderListActivity;
import com.dallerio.xiamen.activity.about_order.OrderSureActivity;
import com.dallerio.xiamen.dialog.PayFiledDialog;
import com.dallerio.xiamen.model.bean.ChooseDay;
import com.dallerio.xiamen.model.bean.OrderInfo;
import com.dallerio.xiamen.model.bean.StadiumItemInfo;
import com.dallerio.xiamen.model.bean.StadiumResource;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.dallerio.xiamen.model.domain.shoppingcart.BaseCartOperationListener;
import com.dallerio.xiamen.model.domain.shoppingcart.ShoppingCart;
import com.dallerio.xiamen.model.domain.shoppingcart.stadiumfield.StadiumFieldShoppingCart;
import com.dallerio.xiamen.model.vo.CreateStadiumResourceOrder;
import com.dallerio.xiamen.model.vo.StadiumInfoVO;
import com.dallerio.xiamen.net.facade.OrderFacade;
import com.dallerio.xiamen.net.facade.TransferFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import com.dallerio.xiamen.view.ResourcesBlockView;
import com.dallerio.xiamen.view.StadiumResourcesShoppingCartView;
import com.dallerio.xiamen.view.StadiumResourcesView;

import java.util.ArrayList;
import java.util.List;

import lit.android.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StadiumFieldResourceActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.resources_view)
    StadiumResourcesView resourcesView;

    @BindView(R.id.shopping_cart)
    StadiumResourcesShoppingCartView shoppingCartView;

    @BindView(R.id.title)
    TextView title;

    /**
     * 可预订日期
     */
    private List<StadiumItemInfo.AllowBookingNoBean> allowBookingNoBeanList;
    /**
     * Receives resource selections from resourcesView and calls back into this activity for the
     * limit toast and order commit.
     */
    private ShoppingCart<ResourcesBlockView, CreateStadiumResourceOrder> mShoppingCart;
    StadiumInfoVO stadiumInfoVO;

    /**
     * Date sent with the resource request. It is first set from the event's selectIndex, then from
     * each tab selection, and an empty value blocks loading.
     */
    private String selectDateStr;
    /**
     * The initializer's 4 is always replaced in initData.
     */
    private int maxCount = 4;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_stadium_resource);
        ButterKnife.bind(this);
        // Registering here delivers any already posted sticky ChooseDay to getChooseDay during
        // this call.
        EventBus.getDefault().register(this);
    }

    /**
     * An empty or null list closes the screen. selectIndex must be a valid index into the list, or
     * get throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getChooseDay(ChooseDay chooseDay) {
        this.allowBookingNoBeanList = chooseDay.allowBookingNoBeanList;
        if (allowBookingNoBeanList == null || allowBookingNoBeanList.isEmpty()) {
            finish();
            ToastUtil.toast("无可预订场地");
        } else {
            selectDateStr = allowBookingNoBeanList.get(chooseDay.selectIndex).getDate();
        }
    }

    @Override
    protected void initData() {
        // Without a stadium item id nothing can be queried, so the screen closes before the cart
        // is built.
        stadiumInfoVO = getIntent().getParcelableExtra("stadium_item_info_vo");
        if (stadiumInfoVO == null || TextUtils.isEmpty(stadiumInfoVO.getStadiumItemId())) {
            finish();
            return;
        }
        // A missing extra passes -1 to the cart, and the limit toast then shows -1.
        maxCount = getIntent().getIntExtra("limitOrderTimes", -1);
        /** 根据场馆设置购物车 */
        mShoppingCart = new StadiumFieldShoppingCart(shoppingCartView, maxCount);
        resourcesView.setOnResourceSelectListener(mShoppingCart::updateGoods);
        // The no-argument callback shows the per-order field limit toast, and commitOrder receives
        // the order the cart builds.
        mShoppingCart.setCartOperationListener(new BaseCartOperationListener<>(null, null, null, null,
                () -> showToast("同一订单最多不能超过" + maxCount + "个场地哦！"), this::commitOrder));
        // With no event, an empty list means no tabs and no resource load.
        if (allowBookingNoBeanList == null) {
            allowBookingNoBeanList = new ArrayList<>();
        }
        initTopTimeView(allowBookingNoBeanList);

    }

    private void initTopTimeView(List<StadiumItemInfo.AllowBookingNoBean> allowBookingNoBeanList) {

        // Added before the tabs, so adding a preselected tab below already fires onTabSelected and
        // the first load.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectDateStr = allowBookingNoBeanList.get(tab.getPosition()).getDate();
                reFreshData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        LayoutInflater layoutInflater = getLayoutInflater();
        int selectPosition = 0;
        for (int index = 0; index < allowBookingNoBeanList.size(); index++) {
            StadiumItemInfo.AllowBookingNoBean bookingNoBean = allowBookingNoBeanList.get(index);
            View tabView = layoutInflater.inflate(R.layout.layout_stadium_date_sel, null);
            TextView tvDate = tabView.findViewById(R.id.tv_date);
            TextView tvNum = tabView.findViewById(R.id.tv_num);
            // Needs a date string at least 10 characters long; for yyyy-MM-dd it keeps MM-dd
            // followed by the weekday.
            tvDate.setText(bookingNoBean.getDate().substring(5, 10) + " " + DateUtils.getWeekday(bookingNoBean.getDate()));
            tvNum.setText("剩余" + bookingNoBean.getCount());
            TabLayout.Tab tab = tabLayout.newTab().setCustomView(tabView);
            if (TextUtils.equals(bookingNoBean.getDate(), selectDateStr)) {
                tabLayout.addTab(tab, true);
                selectPosition = index;
            } else {
                tabLayout.addTab(tab, false);
            }
        }
        int finalSelectPosition = selectPosition;
        // After 100 ms, selects the tab at selectPosition. If it is already selected, only
        // onTabReselected fires and nothing reloads. If no date matched selectDateStr, tab 0 gets
        // selected and triggers the first load. With no tabs, getTabAt returns null and nothing
        // happens.
        tabLayout.postDelayed(() -> {
            TabLayout.Tab selectTab = tabLayout.getTabAt(finalSelectPosition);
            if (selectTab != null) {
                selectTab.select();
            }
        }, 100);
    }

    /**
     * The cart and the grid are cleared first, so selections from the previous date never carry
     * into the new one.
     */
    private void reFreshData() {
        mShoppingCart.clearGoods();
        resourcesView.deleteAllViews();
        if (!TextUtils.isEmpty(selectDateStr)) {
            getStadiumResource();
        } else {
            showToast("非法参数");
        }
    }

    private void getStadiumResource() {
        // The dialog is closed in finalized, not in success.
        showProgressDialog();
        TransferFacade transferFacade = ApiService.getService(TransferFacade.class);
        transferFacade.getStadiumResource(stadiumInfoVO.getStadiumItemId(), selectDateStr)
                .map(new BaseRefFunc1<>())
                .compose(RxTransformer.ioMain(this))
                .subscribe(new RetrofitSubscriber<List<StadiumResource>>() {
                    @Override
                    public void success(List<StadiumResource> stadiumResources) {
                        resourcesView.refreshResources(stadiumResources);
                    }

                    @Override
                    protected void finalized() {
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Not logged in opens LoginActivity, and the order is not kept for retry. On success,
     * OrderInfo is posted sticky before OrderSureActivity starts, so that screen can pick it up
     * after registering.
     */
    private void commitOrder(CreateStadiumResourceOrder createOrder) {
        if (AppDataManager.getInst().isLogin()) {
            showProgressDialog();
            OrderFacade orderFacade = ApiService.getService(OrderFacade.class);
            orderFacade.createStadiumFieldOrder(createOrder).map(new BaseRefFunc1<>())
                    .compose(RxTransformer.ioMain(this))
                    .subscribe(new RetrofitSubscriber<OrderInfo>() {
                        @Override
                        public void success(OrderInfo model) {
                            dismissProgressDialog();
                            EventBus.getDefault().postSticky(model);
                            startActivity(OrderSureActivity.class);
                            finish();
                        }

                        @Override
                        public void failure(Throwable e) {
                            dismissProgressDialog();
                            // For this specific backend code the screen stays open, and the
                            // dialog's OK opens OrderListActivity with order_unpay set to true.
                            if ((e instanceof BackendException)
                                    && (((BackendException) e).getErrorCode() == 1080156)) {
                                PayFiledDialog payFiledDialog = new PayFiledDialog(getRcContext(), R.style.Dialog);
                                payFiledDialog.setOKListener(v -> {
                                    Intent intent = new Intent(StadiumFieldResourceActivity.this, OrderListActivity.class);
                                    intent.putExtra("order_unpay", true);
                                    startActivity(intent);
                                    payFiledDialog.dismiss();
                                });
                                payFiledDialog.show();
                            } else {
                                // Any other failure shows the message, returns RESULT_OK to the
                                // caller and closes.
                                ToastUtil.toast(e.getMessage());
                                setResult(RESULT_OK);
                                finish();
                            }

                        }
                    });
        } else {
            startActivity(LoginActivity.class);
        }
    }

    @OnClick(R.id.btn_back)
    void onClick(View view) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10000 with RESULT_OK marks the data for reloading; onResume then runs
        // after this callback.
        if (requestCode == 10000 && resultCode == RESULT_OK) {
            isReload = true;
        }
    }

    boolean isReload;

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads once, then clears the flag so later resumes keep the current selection.
        if (isReload) {
            reFreshData();
            isReload = false;
        }

    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, pairing with the register call in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
