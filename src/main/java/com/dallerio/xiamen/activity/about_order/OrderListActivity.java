/*
 * Shows the user's orders in three swipeable tabs: all orders, type "2" and type "3". Each tab is
 * a paginated list whose rows choose their status text and action buttons from the order's status,
 * type, booked fields, comment state and the current time. Row buttons either cancel the order
 * through the API after a confirm dialog or open the pay or comment screen, handing over the
 * OrderInfo as a sticky EventBus event. A ToOrderInfoWay event, or result 200 for request 100,
 * reloads every tab, so pages must already be built in initData before either can arrive. The
 * RadioGroup and the ViewPager keep each other in step, which relies on the radio buttons being in
 * page order and tagged with their page index.
 */
package com.dallerio.xiamen.activity.about_order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selbemex.library.rx.pagination.BasePaginationQuickAdapter;
import com.selbemex.library.rx.pagination.Pagination;
import com.selbemex.library.rx.pagination.refreshlayout.PaginationSwipeRefreshLayout;
import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.selbemex.library.ui.AlertDialogUtils;
import com.selbemex.library.ui.page.BasePagerAdapter;
import com.selbemex.library.ui.page.Page;
import com.selbemex.library.ui.page.PageView;
import com.selbemex.library.util.DateUtils;
import com.selbemex.library.util.glide.GlideUtils;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.bean.OrderField;
import com.dallerio.xiamen.model.bean.OrderInfo;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.dallerio.xiamen.model.vo.enums.OrderStatus;
import com.dallerio.xiamen.model.vo.enums.ToOrderInfoWay;
import com.dallerio.xiamen.net.facade.OrderFacade;
import com.dallerio.xiamen.util.AmountUtil;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lit.android.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;

public class OrderListActivity extends BaseActivity {
  /**
   * Set from the "order_unpay" intent extra. When true, initListen opens the last tab.
   */
  private boolean orderUnPay;
  @BindView(R.id.viewpager) ViewPager viewpager;
  @BindView(R.id.orderSelecter) RadioGroup orderSelected;
  @BindView(R.id.all) RadioButton all;
  @BindView(R.id.already) RadioButton already;
  @BindView(R.id.not) RadioButton not;
  /**
   * One page per tab, in the order of orderMap. It stays null until initData runs.
   */
  private ArrayList<Page<OrderListView, String>> pages;

  @Override protected void initView(Bundle savedInstanceState) {
    setContentView(R.layout.activity_order_list);
    ButterKnife.bind(this);
    // Paired with the unregister in onDestroy.
    EventBus.getDefault().register(this);
    TAG="订单";
    orderUnPay = getIntent().getBooleanExtra("order_unpay", false);
  }

  /**
   * Reloads every tab from its first page. The null argument is ignored, because each adapter
   * filters by the type captured in its OrderListView.
   */
  @Subscribe public void toOrderInfoWay(ToOrderInfoWay toOrderInfoWay) {
    for (Page<OrderListView, String> page : pages) {
      page.getPageView().getAdapter().loadServerData(null);
    }
  }

  @OnClick(R.id.back) void onClick() {
    finish();
  }

  @Override protected void initData() {
    // A LinkedHashMap keeps insertion order, so the tabs come out as all, "2", "3". That matches
    // the radio button order and lets initListen treat the last tab as the unpaid one. The first
    // tab passes null as its type.
    LinkedHashMap<String, String> orderMap = new LinkedHashMap<>();
    orderMap.put("全部", null);
    orderMap.put("已支付", "2");
    orderMap.put("待支付", "3");
    pages = new ArrayList<>();
    for (Map.Entry<String, String> orderMapEntry : orderMap.entrySet()) {
      // Each tab inflates its own refresh layout and list. A null parent leaves attaching it to
      // the pager adapter.
      PaginationSwipeRefreshLayout orderQuickAdapter =
          (PaginationSwipeRefreshLayout) getLayoutInflater().inflate(R.layout.layout_refresh_recyclerview, null);
      Page<OrderListView, String> addActivityPage = new Page<>();
      addActivityPage.setTitle(orderMapEntry.getKey());
      addActivityPage.setExtra(orderMapEntry.getValue());
      OrderListView orderListView = new OrderListView(this, orderQuickAdapter, orderMapEntry.getValue());
      addActivityPage.setPageView(orderListView);
      pages.add(addActivityPage);
      // The first page of each tab is requested as soon as the tab is built, before the pager is
      // even set up.
      orderListView.getAdapter().loadServerData(null);
    }
    final BasePagerAdapter<OrderListView, String> pagerAdapter =
        new BasePagerAdapter<>(pages);
    // A limit equal to the page count (3) keeps every tab alive in the ViewPager, so switching
    // tabs doesn't throw away loaded lists.
    viewpager.setOffscreenPageLimit(pagerAdapter.getCount());
    viewpager.setAdapter(pagerAdapter);
  }

  @Override protected void initListen() {
    viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override public void onPageSelected(int position) {
        // Child index equals page index here. Checking the button fires the checked-change
        // listener below, which sets the same page again and has no effect.
        RadioButton radioButton = (RadioButton) orderSelected.getChildAt(position);
        radioButton.setChecked(true);
      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });
    orderSelected.setOnCheckedChangeListener((group, checkedId) -> {
      int childCount = group.getChildCount();
      for (int i = 0; i < childCount; i++) {
        RadioButton button = (RadioButton) group.getChildAt(i);
        // Every button is first reset to black, so only the checked one ends up in the theme
        // colour.
        button.setTextColor(Color.BLACK);
      }
      RadioButton rb = group.findViewById(group.getCheckedRadioButtonId());
      rb.setTextColor(ContextCompat.getColor(getRcContext(), R.color.btn_theme_color));
      // Each radio button's tag must be its page index as a decimal string. For example, tag "2"
      // selects page 2. A missing or non-numeric tag makes parseInt throw.
      String tagPosition = (String) rb.getTag();
      viewpager.setCurrentItem(Integer.parseInt(tagPosition));
    });
    // With three pages this selects item 2, and onPageSelected then checks the third radio button.
    if (orderUnPay) {
      viewpager.setCurrentItem(viewpager.getAdapter().getCount() - 1);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Request 100 comes only from launching OrderCommentActivity through the comment button. A 200
    // result reloads all tabs so each order's comment state is up to date.
    if (requestCode == 100 && resultCode == 200) {
      for (Page<OrderListView, String> page : pages) {
        page.getPageView().getAdapter().loadServerData(null);
      }
    }
  }

  /**
   * One tab: owns that tab's paginated adapter and gives the pager its refresh layout as the page
   * view.
   */
  private static class OrderListView implements PageView {
    private PaginationSwipeRefreshLayout swipeRefreshLayout;
    private final BasePaginationQuickAdapter<ActivityEvent, OrderInfo, String, BaseViewHolder> orderListAdapter;

    OrderListView(OrderListActivity activity, PaginationSwipeRefreshLayout swipeRefreshLayout,
                  String type) {
      this.swipeRefreshLayout = swipeRefreshLayout;
      RecyclerView recyclerview =
          (RecyclerView) this.swipeRefreshLayout.findViewById(R.id.recyclerview);
      orderListAdapter = new BasePaginationQuickAdapter<ActivityEvent, OrderInfo, String, BaseViewHolder>(R.layout.item_order_list, activity,
              this.swipeRefreshLayout) {

        @Override
        public Observable<Pagination<OrderInfo>> getServerPagination(int page, int size, String extras) {
          return ApiService.getService(OrderFacade.class)
              .getUserOrderList(page, size, type)
              .map(new BaseRefFunc1<>());
        }

        // The amount shown is orderAmount minus the coupon amount; for example, 100 and a 20
        // coupon give convertCNPrice(80). After the shared setup, the branches split into payable
        // orders, status 7 and everything else.
        @Override protected void convert(BaseViewHolder holder, OrderInfo orderInfo) {
          // Rows are recycled, so both buttons and the status are reset to visible on every bind and
          // the branches below hide what they don't use.
          holder.setText(R.id.order_name,
              orderInfo.address)
              .setText(R.id.order_names, orderInfo.stadiumName)
              .setText(R.id.tag, orderInfo.orderTypeMsg)
              .setText(R.id.order_status, orderInfo.orderStatusMsg)
              .setText(R.id.order_money, AmountUtil.convertCNPrice(orderInfo.orderAmount-orderInfo.getCouponAmount()))
              .setText(R.id.order_product, orderInfo.sportType)
              .setText(R.id.order_time,"预定时间："+ orderInfo.orderTime)
              .addOnClickListener(R.id.payoff_comment).addOnClickListener(R.id.pay_or_comment)
              .setVisible(R.id.pay_or_comment, true).setVisible(R.id.payoff_comment, true)
              .setVisible(R.id.order_status, true);

          GlideUtils.loadUrlImage(activity, orderInfo.stadiumImage,(ImageView) holder.getView(R.id.order_pic));

          // Payable orders offer the pay label 去支付, and the action bar stays visible.
          if (orderInfo.orderStatus == OrderStatus.PAYABLE.getStatus()) {//待支付
            holder.setText(R.id.pay_or_comment, "去支付")
            ;
            holder.setVisible(R.id.payoff_comment, true);
            holder.setVisible(R.id.ll_bottom,true);
          } else if (orderInfo.orderStatus == 7) {//已支付
            // A status-7 order with no booked fields goes straight to offering a comment, and no
            // time checks are made.
            if (orderInfo.orderField==null||orderInfo.orderField.size()==0) {
              holder.setText(R.id.pay_or_comment, "去评价");
              holder.setVisible(R.id.payoff_comment, false);
              holder.setVisible(R.id.ll_bottom,true);
            } else if (orderInfo.orderType == 1) {//场馆
              // The current time is formatted and parsed back with the same pattern, so all three
              // values are epoch milliseconds at one-second precision before they are compared as
              // strings.
              String currentTime= String.valueOf(DateUtils.dateStrToTimeMillis("yyyy-MM-dd HH:mm:ss", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
              String cancleTime= String.valueOf(DateUtils.dateStrToTimeMillis("yyyy-MM-dd HH:mm:ss", orderInfo.cancelOrderTime));
              // The slot end is built only from the first booked field. An endTime such as "18:00"
              // gets ":00" appended to fit the seconds pattern.
              String date= orderInfo.orderField.get(0).resourceDate+" "+ orderInfo.orderField.get(0).endTime+":00";//场馆单个时间段
             String dateStr= String.valueOf(DateUtils.dateStrToTimeMillis("yyyy-MM-dd HH:mm:ss", date));
              Integer currentCompare=currentTime.compareTo(cancleTime);//小于0时有效
              Integer dateCompare=currentTime.compareTo(dateStr);//小于0时有效
              // Before the cancel deadline, only the cancel button (取消订单) is offered.
              // onItemChildClick recognises it by that exact text.
              if(currentCompare<0){//当前时间在取消时间之前能取消订单
                holder.setText(R.id.order_status,"待入场");
                holder.setVisible(R.id.pay_or_comment, false);
                holder.setText(R.id.payoff_comment, "取消订单");
                holder.setVisible(R.id.payoff_comment, true);
                holder.setVisible(R.id.ll_bottom,true);
              }else{//当前时间在取消时间之后
                holder.setVisible(R.id.payoff_comment, false);
                // After the deadline but before the slot ends, no action is possible, so the whole
                // bottom bar is hidden.
                if(dateCompare<0){//当前时间在时间段之前
                  holder.setText(R.id.order_status,"待入场");
                  holder.setVisible(R.id.order_status, true);
                  holder.setVisible(R.id.pay_or_comment, false);
                  holder.setVisible(R.id.ll_bottom,false);
                }else{
                    // After the slot has ended, commented value 2 offers a comment and 1 shows the
                    // commented state. Any other value leaves the visibility set at the top of
                    // convert.
                    if(orderInfo.commented==2){//可以评价
                      holder.setText(R.id.pay_or_comment,"去评价");
                      holder.setText(R.id.order_status,"待评价");
                      holder.setVisible(R.id.pay_or_comment, true);
                      holder.setVisible(R.id.order_status, true);
                      holder.setVisible(R.id.ll_bottom,true);
                    }else if(orderInfo.commented==1){//已评价
                        holder.setText(R.id.order_status,"已评价");
                        holder.setVisible(R.id.order_status, true);
                        holder.setVisible(R.id.pay_or_comment,false);
                        holder.setVisible(R.id.ll_bottom,false);
                    }
                }
              }

            } else {//门票
              // Ticket orders depend only on the first field's entranceStatus, with no time
              // checks.
              if (orderInfo.orderField.get(0).entranceStatus) {//门票带入场
                holder.setVisible(R.id.payoff_comment, false);
                holder.setVisible(R.id.ll_bottom,true);
                // The comment branch keeps pay_or_comment visible from the reset at the top, and
                // only its text changes.
                if(orderInfo.commented==2){//可以评价
                   holder.setText(R.id.order_status,"待评价");
                   holder.setText(R.id.pay_or_comment,"去评价");
                   holder.setVisible(R.id.payoff_comment, false);
                   holder.setVisible(R.id.order_status, true);

                 }else if(orderInfo.commented==1){//已评价
                    holder.setText(R.id.order_status,"已评价");
                    holder.setVisible(R.id.payoff_comment, false);
                    holder.setVisible(R.id.order_status, true);
                    holder.setVisible(R.id.ll_bottom,false);
                  }else{ //无评价
                    holder.setVisible(R.id.pay_or_comment,false);
                    holder.setVisible(R.id.payoff_comment,false);
                    holder.setVisible(R.id.order_status,false);
                    holder.setVisible(R.id.ll_bottom,false);
                 }
              } else {//不带入场
                // Tickets not yet entered can still be cancelled, whatever the time.
                holder.setText(R.id.order_status, "待入场");
                holder.setText(R.id.payoff_comment, "取消订单");
                holder.setVisible(R.id.pay_or_comment, false);
                holder.setVisible(R.id.order_status, true);
                holder.setVisible(R.id.payoff_comment, true);
                holder.setVisible(R.id.ll_bottom, true);
              }
            }
          }else {
            // Every other status hides the bottom bar and both buttons but keeps the status text.
            holder.setVisible(R.id.ll_bottom,false);
            holder.setVisible(R.id.pay_or_comment, false);
            holder.setVisible(R.id.payoff_comment, false);
          }
        }
      }.initPagination(recyclerview, new LinearLayoutManager(activity));
      orderListAdapter.openLoadAnimation(3);
      // A tap on the whole row opens the detail screen that fits orderType: 1 opens the stadium
      // screen, 2 opens the ticket screen, and any other type does nothing.
      recyclerview.addOnItemTouchListener(new OnItemClickListener() {
        @Override public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
          OrderInfo orderInfo = (OrderInfo) orderListAdapter.getItem(position);
          if (orderInfo.orderType == 1) {
            Intent intent = new Intent(activity, StadiumOrderInfoActivity.class);
            intent.putExtra("orderId", orderInfo.orderId);
            intent.putExtra("toOrderInfoWay", ToOrderInfoWay.orderList1());
            activity.startActivity(intent);
          } else if (orderInfo.orderType == 2) {
            Intent intent = new Intent(activity, OrderTicketsDetailActivity.class);
            intent.putExtra("orderId", orderInfo.orderId);
            intent.putExtra("toOrderInfoWay", ToOrderInfoWay.orderList1());
            activity.startActivity(intent);
          }
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
          // The button's current text picks the action, so the labels set in convert are also the
          // commands. The cancel check is a separate if, and the pay and comment checks form their
          // own chain below it.
          OrderInfo orderInfo = (OrderInfo) orderListAdapter.getItem(position);
          TextView textView = (TextView) view;
          if (textView.getText().toString().trim().equals("取消订单")) {
            AlertDialogUtils.alert(activity, "提示",
                "是否取消订单？","确定",
                (dialog, which) -> {
                  // Ticket orders (type 2) send each field's orderDetailId and other orders send
                  // orderFieldId. A null or empty field list sends an empty list under
                  // "orderDetailsId".
                  List<OrderField> orderFieldList = orderInfo.orderField;
                  List<String> orderFieldIds = new ArrayList<>();
                  if (null != orderFieldList && !orderFieldList.isEmpty()){
                      for (OrderField orderField : orderFieldList){
                          // 类型2：门票
                          String orderFieldOrDetailId = orderInfo.orderType == 2 ? orderField.orderDetailId : orderField.orderFieldId;
                          orderFieldIds.add(orderFieldOrDetailId);
                      }
                  }
                  Map<String, List<String>> orderDetailsIds = new HashMap<>();
                  orderDetailsIds.put("orderDetailsId", orderFieldIds);
                  ApiService.getService(OrderFacade.class)
                      .cancelOrder(orderInfo.orderId, AppDataManager.getInst().getCurrentUserInfo().getUser().getId(),orderDetailsIds)
                      .map(new BaseRefFunc1<>())
                      .compose(RxTransformer.ioMain(activity))
                      .subscribe(new RetrofitSubscriber<OrderInfo>() {
                        // Only a non-null result reloads the list, and only this tab is reloaded.
                        // The other tabs keep their old rows until their next refresh.
                        @Override public void success(OrderInfo extra) {
                          if (extra != null) {
                            orderListAdapter.loadServerData(null);
                          }
                        }

                        @Override public void failure(Throwable throwable) {
                          Toast.makeText(activity, throwable.getMessage(), Toast.LENGTH_SHORT)
                              .show();
                        }
                      });
                },
                "取消", null);
          }
          if (textView.getText().toString().trim().equals("去支付")) {
            // A sticky post keeps the OrderInfo for PayActivity to pick up once it has started and
            // registered.
            EventBus.getDefault().postSticky(orderInfo);
            Intent intent = new Intent(activity, PayActivity.class);
            intent.putExtra("toOrderInfoWay", ToOrderInfoWay.orderList1());
            intent.putExtra("suitType", 1);
            activity.startActivity(intent);
          } else if (textView.getText().toString().trim().equals("去评价")) {
            EventBus.getDefault().postSticky(orderInfo);
            Intent intent = new Intent(activity, OrderCommentActivity.class);
            intent.putExtra("orderId", orderInfo.orderId);
            intent.putExtra("toOrderInfoWay", ToOrderInfoWay.orderListPaid());
            // Started for result with request 100, so onActivityResult can reload every tab when
            // the comment screen returns 200.
            activity.startActivityForResult(intent, 100);
          } else if (textView.getText().toString().trim().equals("已评价")) {
            EventBus.getDefault().postSticky(orderInfo);
            Intent intent = new Intent(activity, OrderCommentActivity.class);
            intent.putExtra("orderId", orderInfo.orderId);
            intent.putExtra("toOrderInfoWay", ToOrderInfoWay.orderListPaid());
            activity.startActivity(intent);
          }
        }
      });
    }

    public BasePaginationQuickAdapter<ActivityEvent,OrderInfo,String,BaseViewHolder> getAdapter() {
      return orderListAdapter;
    }

    @Override public View getView() {
      // The refresh layout is what the pager adapter puts on screen for this tab.
      return swipeRefreshLayout;
    }
  }

  @Override
  protected void onDestroy() {
    // Unregisters from the EventBus default instance, balancing the register call in initView.
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }
}
