/*
 * Lists the user's notification messages and reloads the whole list on start, on pull-to-refresh
 * and after each delete. getMessage fetches the list, and initMessageList then builds a fresh
 * adapter with click and delete listeners. A click copies the message's fields into activity
 * fields and calls lookItem. lookItem asks the server for the read state, which later toggles the
 * row's tag icon, and at once opens a screen chosen by msgType. Those fields are shared state
 * written by the click handler and read by lookItem.
 */
package com.dallerio.xiamen.activity.about_user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.selbemex.library.ui.ToastUtil;
import com.selbemex.library.util.logger.LogUtils;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.H5Activity;
import com.dallerio.xiamen.activity.about_order.OrderTicketsDetailActivity;
import com.dallerio.xiamen.activity.about_order.StadiumOrderInfoActivity;
import com.dallerio.xiamen.adapter.BaseRecyclerViewAdapter;
import com.dallerio.xiamen.adapter.NewsListAdapter;
import com.dallerio.xiamen.model.entity.DelNewaEntity;
import com.dallerio.xiamen.model.entity.MessageEntity;
import com.dallerio.xiamen.model.entity.MessageReadEntity;
import com.dallerio.xiamen.model.entity.NewsListEntity;
import com.dallerio.xiamen.model.vo.enums.H5ViewType;
import com.dallerio.xiamen.model.vo.enums.ToOrderInfoWay;
import com.dallerio.xiamen.net.facade.UacFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import com.dallerio.xiamen.view.SlideRecyclerView;

import java.util.ArrayList;
import java.util.List;

import lit.android.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通知消息列表页面
 */

public class NewsActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;

    /**
     * Replaced wholesale with the server's list on every successful fetch.
     */
    private List<MessageEntity> messageEntities = new ArrayList<>();
    private NewsListAdapter mAdapter;
    @BindView(R.id.recyclerview)
    SlideRecyclerView recycler_view_list;
    @BindView(R.id.swipeRl)
    SwipeRefreshLayout swipeRl;

    /**
     * These fields hold the most recently clicked message; lookItem reads them instead of taking
     * parameters.
     */
    String title;
    String content;
    String msgUrl;
    String id;
    String objectId;
    int msgType;
    /**
     * Read when the read-state response arrives, so it refers to whichever row was clicked last.
     */
    ImageView imgTag;

    int pageNo = 1;
    int pageSize=10;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Loads once on start; the refresh listener reuses the same call.
        getMessage();
        /**刷新监听*/
        swipeRl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getMessage();
            }
        });

    }

    public void getMessage() {
        ApiService.getService(UacFacade.class).getMessageList().
                map(new BaseRefFunc1<NewsListEntity>()).
                compose(RxTransformer.<NewsListEntity>ioMain(this)).
                subscribe(new RetrofitSubscriber<NewsListEntity>() {
                    @Override
                    public void success(NewsListEntity newsListEntity) {
                        // Both success and failure end the refresh spinner, so a failed request
                        // never leaves it spinning.
                        stopRefresh();
                        messageEntities = newsListEntity.getDataList();
                        initMessageList(messageEntities);
                    }

                    @Override
                    public void failure(Throwable e) {
                        super.failure(e);
                        stopRefresh();
                    }
                });
    }

    /**
     * 资讯列表
     */
    public void initMessageList(List<MessageEntity> list) {
        //列表
        recycler_view_list.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
         mAdapter = new NewsListAdapter(this, list);
         recycler_view_list.setAdapter(mAdapter);
        /**item点击事件*/
        //整体item的点击事件
        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
                MessageEntity messageEntity = mAdapter.getItem(position);
                id = messageEntity.getId();
                objectId = messageEntity.getObjectId();
                title = messageEntity.getMsgTitle();
                content = messageEntity.getMsgContent();
                msgUrl = messageEntity.getMsgUrl();
                msgType = messageEntity.getMsgType();
                // The clicked row's tag icon, which lookItem later hides or shows.
                imgTag = (ImageView) view.findViewById(R.id.tag);
                lookItem();
            }
        });
        /**删除监听*/
        mAdapter.setOnDeleteClickListener(new NewsListAdapter.OnDeleteClickLister() {
            @Override
            public void onDeleteClick(View view, int positon) {
                swipeRl.setRefreshing(true);
                MessageEntity messageEntity = mAdapter.getItem(positon);
                id = messageEntity.getId();
                // The delete request body is {"msgId": id}; a JSONException is only printed, and
                // the request is still sent.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("msgId", id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                    swipeRl.setRefreshing(true);
                    ApiService.getService(UacFacade.class).delNewsListItem(jsonObject).
                            map(new BaseRefFunc1<DelNewaEntity>()).
                            compose(RxTransformer.<DelNewaEntity>ioMain()).
                            subscribe(new RetrofitSubscriber<DelNewaEntity>() {
                                @Override
                                public void success(DelNewaEntity delNewaEntity) {
                                    ToastUtil.show("删除成功",3000);
                                    // After a delete the open slide menu is closed and the full
                                    // list is fetched again.
                                    mAdapter.notifyDataSetChanged();
                                    recycler_view_list.closeMenu();
                                    getMessage();
                                    // getMessage is asynchronous, so the spinner is stopped here
                                    // before the new list arrives.
                                    stopRefresh();
                                }

                                @Override
                                public void failure(Throwable e) {
                                    super.failure(e);
                                    stopRefresh();
                                }
                            });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.back)
    void onclick(View view) {
        if(view.getId() == R.id.back) {
            finish();
        }
    }

    /**
     * Only turns the spinner off when it is on.
     */
    public void stopRefresh(){
        if (swipeRl.isRefreshing()){
        swipeRl.setRefreshing(false);}
    }
    /**
     * 点击条目后查看时更新已读状态
     */
    public void lookItem() {
        // Read state from the server: read hides the tag icon, unread shows it.
        ApiService.getService(UacFacade.class).IsMessageRead(id).
                map(new BaseRefFunc1<MessageReadEntity>()).
                compose(RxTransformer.<MessageReadEntity>ioMain()).
                subscribe(new RetrofitSubscriber<MessageReadEntity>() {
                    @Override
                    public void success(MessageReadEntity entity) {
                       if(entity.isIsRead()){
                           imgTag.setVisibility(View.GONE);
                       }else{
                           imgTag.setVisibility(View.VISIBLE);
                       }
                    }
                });
        LogUtils.e(msgType);
            // Navigation does not wait for the read-state response. Type 0 opens the stadium
            // order, 1 the ticket order, and 9 a message page; any other type opens nothing.
            if(msgType == 0){
                Intent intent = new Intent(NewsActivity.this, StadiumOrderInfoActivity.class);
                intent.putExtra("orderId", objectId);
                intent.putExtra("toOrderInfoWay", ToOrderInfoWay.orderList1());
                startActivity(intent);
            }else if(msgType == 1){
                    Intent intent = new Intent(getRcContext(), OrderTicketsDetailActivity.class);
                    intent.putExtra("orderId", objectId);
                    intent.putExtra("toOrderInfoWay", ToOrderInfoWay.orderList1());
                    startActivity(intent);
            }else if(msgType == 9){
                // An empty URL shows the title and content in NewsDetailsActivity; otherwise the
                // URL opens in H5Activity.
                if(msgUrl.isEmpty()){
                    Intent intent = new Intent(NewsActivity.this,NewsDetailsActivity.class);
                    intent.putExtra("title",title);
                    intent.putExtra("content",content);
                    startActivity(intent);
                }else if(!msgUrl.isEmpty()){
                    Intent intent = new Intent(NewsActivity.this, H5Activity.class);
                    Bundle bundle = new Bundle();
                    H5ViewType h5ViewType = new H5ViewType(5,"消息详情",msgUrl);
                    // The H5ViewType is wrapped in a Bundle under "fragment_extra", and that
                    // bundle is passed as the "h5_activity_extra" extra.
                    bundle.putSerializable("fragment_extra",h5ViewType);
                    intent.putExtra("h5_activity_extra",bundle);
                    startActivity(intent);
            }
        }
    }
}
