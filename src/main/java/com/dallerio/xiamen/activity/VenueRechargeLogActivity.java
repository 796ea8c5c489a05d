/*
 * Lists a member card's expense and recharge history, loaded page by page from the server, and
 * opens the related order when a row is tapped. initData takes the card id from the intent and, if
 * it is present, getLogData builds a pagination adapter. That adapter fetches pages through
 * TenFacade.getExpenseLog, attaches itself to the RecyclerView and starts the first load. Each row
 * shows an amount and a remaining-balance line whose format depends on the entry's type, and a tap
 * routes by order type to the stadium-order or ticket-order screen.
 */
package com.dallerio.xiamen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selbemex.library.rx.pagination.BasePaginationQuickAdapter;
import com.selbemex.library.rx.pagination.Pagination;
import com.selbemex.library.rx.pagination.refreshlayout.PaginationSwipeRefreshLayout;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.about_order.OrderTicketsDetailActivity;
import com.dallerio.xiamen.activity.about_order.StadiumOrderInfoActivity;
import com.dallerio.xiamen.model.bean.ExpenseLogEntity;
import com.dallerio.xiamen.net.facade.TenFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import com.trello.rxlifecycle.android.ActivityEvent;

import lit.android.base.BaseActivity;

import rx.Observable;

public class VenueRechargeLogActivity extends BaseActivity{
    @BindView(R.id.refreshlayout)
    PaginationSwipeRefreshLayout refreshlayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Created in getLogData; it stays null when no card id was passed.
     */
    private BasePaginationQuickAdapter<ActivityEvent, ExpenseLogEntity, String, BaseViewHolder> quickAdapter;
    /**
     * Holds the "cardId" intent extra; every page request sends it as the first argument.
     */
    private String cardCategoryId ;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_venue_recharge_log);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        cardCategoryId = getIntent().getStringExtra("cardId");
        // Without an id, no adapter or click listener is set up, so the list stays empty.
        if(cardCategoryId == null){
            return;
        }
        getLogData();
    }

    private void getLogData(){
            // The anonymous subclass supplies two pieces: how to fetch a page and how to fill a
            // row. initPagination then ties the adapter to the RecyclerView and the refresh
            // layout.
            quickAdapter = new BasePaginationQuickAdapter<ActivityEvent, ExpenseLogEntity, String, BaseViewHolder>(
                    R.layout.item_expense_log, this, refreshlayout) {
                @Override
                public Observable<Pagination<ExpenseLogEntity>> getServerPagination(int pageIndex, int pageSize, String extra) {

                    // Each page request carries the card id plus the page index and size chosen by
                    // the pagination layer; the response is mapped through BaseRefFunc1 into a
                    // Pagination, and the extra argument is ignored.
                    return ApiService.getService(TenFacade.class)
                            .getExpenseLog(cardCategoryId,pageIndex, pageSize)
                            .map(new BaseRefFunc1<>());
                }

                @Override
                protected void convert(BaseViewHolder helper, ExpenseLogEntity item) {
                    helper.setText(R.id.name, item.getPayTypes()+" - "+item.getNote())
                            .setText(R.id.time,item.getOperationTimeS());
                    TextView chargeMoneyTv = helper.getView(R.id.chargeMoney);
                    TextView balanceTv = helper.getView(R.id.balanceMoney);
                    // Type "1" shows money, "2" shows a count of times, "4" shows money plus an
                    // end time; for any other type only the name and time are set.
                    if("1".equals(item.getType())){
                        // A note of 充值 or 退款 gets a "+" and the theme color; every other note gets
                        // a "-" and black.
                        chargeMoneyTv.setText(""+("充值".equals(item.getNote())||"退款".equals(item.getNote())?"+ ￥":"- ￥")+item.getMemAmount());
                        chargeMoneyTv.setTextColor(ContextCompat.getColor(getRcContext(),("充值".equals(item.getNote())||"退款".equals(item.getNote())?R.color.theme_color:R.color.black)));
                        String bl ="剩余 ￥"+item.getBalance();
                        SpannableString spannableString = new SpannableString(bl);
                        // The highlight starts just after the first space, so for "剩余 ￥35" the
                        // indexes run from 3 to the end and color "￥35".
                        int start = bl.indexOf(" ")+1;
                        int end = bl.length();
                        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getRcContext(),R.color.org)),start,end,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        balanceTv.setText(spannableString);

                    }else if("2".equals(item.getType())){
                        // The (int) cast drops any fractional part of the times value before "次"
                        // is appended.
                        chargeMoneyTv.setText(""+("充值".equals(item.getNote())||"退款".equals(item.getNote())?"+ ":"- ")+(int)item.getMemtimes()+"次");
                        chargeMoneyTv.setTextColor(ContextCompat.getColor(getRcContext(),("充值".equals(item.getNote())||"退款".equals(item.getNote())?R.color.theme_color:R.color.black)));
                        String bl ="剩余 "+item.getTimes()+"次";
                        SpannableString spannableString = new SpannableString(bl);
                        int start = bl.indexOf(" ")+1;
                        // Ending one character early keeps "次" out of the highlight: in "剩余 5次"
                        // the span covers indexes 3 to 4, coloring only "5".
                        int end = bl.length()-1;
                        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getRcContext(),R.color.org)),start,end,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        balanceTv.setText(spannableString);
                    }else if("4".equals(item.getType())){
                        chargeMoneyTv.setText(""+("充值".equals(item.getNote())||"退款".equals(item.getNote())?"+ ￥":"- ￥")+item.getMemAmount());
                        chargeMoneyTv.setTextColor(ContextCompat.getColor(getRcContext(),("充值".equals(item.getNote())||"退款".equals(item.getNote())?R.color.theme_color:R.color.black)));
                        // "时间截止至" is five characters, so the span starts at index 6 and colors
                        // only the end time.
                        String bl ="时间截止至 "+item.getValEndTime();
                        SpannableString spannableString = new SpannableString(bl);
                        int start = bl.indexOf(" ")+1;
                        int end = bl.length();
                        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getRcContext(),R.color.org)),start,end,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        balanceTv.setText(spannableString);
                    }
                }
            }.initPagination(recyclerview, new LinearLayoutManager(this));
            quickAdapter.openLoadAnimation(3);
            // Starts the first page right away; the null extra reaches getServerPagination, which
            // does not use it.
            quickAdapter.loadServerData(null);
            recyclerview.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Rows hold ExpenseLogEntity items, so the cast matches what convert receives.
                    ExpenseLogEntity logEntity = (ExpenseLogEntity) adapter.getData().get(position);
                    // Order type 1 opens the stadium order and 2 opens the ticket order, both by
                    // the entry's order id; any other type does nothing.
                    if(logEntity.getOrderType() == 1){
                        //场地
                        Intent intent = new Intent(getRcContext(), StadiumOrderInfoActivity.class);
                        intent.putExtra("orderId", logEntity.getOrderId());
                        startActivity(intent);
                    }else if(logEntity.getOrderType() == 2) {
                        // 票务
                        Intent intent = new Intent(getRcContext(), OrderTicketsDetailActivity.class);
                        intent.putExtra("orderId", logEntity.getOrderId());
                        startActivity(intent);
                    }
                }
            });


    }

    /**
     * Bound to the back view only, so it needs no view argument and just closes the screen.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
