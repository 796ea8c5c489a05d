/*
 * Shows the check-in points screen: a running total and a paged list of point records from
 * AppInfoInvoker.serverAPI.getCardInteral in an XListView with pull-to-refresh and load-more. The
 * page field is shared state: onRefresh resets it to 0, onLoadMore increments it, and
 * initOrderData requests whatever value it holds. A response while page is 0 replaces the list and
 * any other appends, while a failed load-more rolls the page back. Each row's icon is picked by
 * category id through activityResource, which initMap fills from the parallel ids and resouce
 * arrays.
 */
package com.dallerio.xiamen.activity.about_user;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbemex.library.util.SimpleGsonUtil;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.bean.integral.CardIntegralBean;
import com.dallerio.xiamen.server.AppInfoInvoker;
import com.dallerio.xiamen.view.ListManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import lit.android.base.BaseActivity;
import lit.android.base.CommonAdapter;
import lit.android.base.ViewHolder;
import lit.android.net.HttpRunnable_PopLoadingDialog;
import lit.android.view.refresh.XListView;

//积分
public class CardInteralActivity extends BaseActivity implements XListView.IXListViewListener {
    //头部
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.tv_total)
    TextView interalSum;

    @BindView(R.id.listView)
    XListView list;

    @BindView(R.id.ifnone)
    LinearLayout ifnone;
    @BindView(R.id.content_text)
    TextView contentText;

    CommonAdapter adapter;
    public ListManager listManager;
    public Handler mHandler = new Handler();
    /**
     * Zero-based index of the last page requested; read again when the response arrives, not only
     * when the request is sent.
     */
    public int page = 0;

    //图片资源，与 ids 按下标一一对应
    private int[] resouce = {
            R.drawable.wq1,
            R.drawable.ymq1,
            R.drawable.zq1,
            R.drawable.ppq1,
            R.drawable.lq1,
            R.drawable.zhq1,
            R.drawable.lb1,
            R.drawable.sj,
            R.drawable.py1,
            R.drawable.yy1
    };

    /**
     * Must be as long as resouce, or longer: initMap indexes resouce with the indices of this
     * array, and a longer ids would throw ArrayIndexOutOfBoundsException.
     */
    private String[] ids = {"1", "2", "23", "21", "61", "83", "124", "103", "82", "84"};
    //最终使用的资源
    Map<String, Integer> activityResource = new HashMap<String, Integer>();

    /**
     * Pairs each id with the drawable at the same index, e.g. "23" maps to R.drawable.zq1.
     */
    private void initMap() {
        for (int i = 0; i < ids.length; i++) {
            activityResource.put(ids[i], resouce[i]);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_integral);
        ButterKnife.bind(this);
        title.setText("打卡积分");
    }


    @Override
    protected void initData() {
        initMap();
        listManager = new ListManager(this);
        adapter = new CommonAdapter<CardIntegralBean.ContentEntity>(this, new ArrayList<CardIntegralBean.ContentEntity>() {
        }, R.layout.activity_track_item) {
            @Override
            public void convert(ViewHolder h, CardIntegralBean.ContentEntity entity) {
                h.getConvertView().setBackgroundColor(getResources().getColor(R.color.white));
                h.getView(R.id.interal).setVisibility(View.VISIBLE);
                h.getView(R.id.dian).setVisibility(position == getCount() - 1 ? View.VISIBLE : View.GONE);

                // The date is characters 5 to 9 of activity_time with dashes turned into dots, and
                // the time is characters 11 to 15. A value shaped yyyy-MM-dd HH:mm:ss gives MM.dd
                // and HH:mm, while a string shorter than 16 characters throws.
                h.setText(R.id.date, entity.activity_time.substring(5, 10).replace("-", "."))
                        .setText(R.id.interal, "+" + entity.integral)
                        .setText(R.id.time, entity.activity_time.substring(11, 16))
                        .setText(R.id.venue, entity.stadium_name)
                        .setText(R.id.activity, entity.category_name)
                        .setImageByGlideResource(CardInteralActivity.this, R.id.icon, activityResource.get("" + entity.category_id), R.drawable.qt1);
            }

        };
        list.setAdapter(adapter);
        list.setPullRefreshEnable(true);
        list.setPullLoadEnable(true);
        list.setAutoLoadEnable(true);
        list.setFootMaxHeight(80);
        list.setXListViewListener(this);
        // Lets listManager show the ifnone view, with its content_text, alongside the list.
        listManager.attListView(list, ifnone, R.id.content_text);

        initOrderData();
    }

    @Override
    protected void initListen() {

        // The retry action on the empty view marks the next load as a first load and reloads after
        // a short delay.
        listManager.setDataChangeAginListener(new ListManager.onDataChangeAginListener() {
            @Override
            public void onClick(View v) {
                listManager.setIsFirst(true);
                autoFlush();
            }
        });
    }

    public void autoFlush() {
        // The 50 ms post defers the refresh header and the request until after the current click
        // has been handled; page is not reset here, so the current page is requested.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                list.autoRefresh();
                initOrderData();
            }
        }, 50);
    }

    public void initOrderData() {
        // Captured so onFail can tell whether page still refers to this request.
        final int requestPage = page;
        AppInfoInvoker.serverAPI.getCardInteral(page, this, new HttpRunnable_PopLoadingDialog(this, "数据加载中...") {
            @Override
            public void onSuccess(Object result) throws Exception {
                super.onSuccess(result);
                CardIntegralBean orderHolder = SimpleGsonUtil.jsonStrToBean(result.toString(), CardIntegralBean.class);
                interalSum.setText(orderHolder.total_integral + "");
                // Page 0 replaces the adapter contents and later pages append, so a refresh never
                // duplicates rows.
                if (page == 0) {//下拉加载
                    adapter.setDatas(orderHolder.content);
                } else {//上拉加载
                    adapter.addAll(orderHolder.content);
                }
                // The count of returned rows is passed so listManager can react to an empty or
                // short page.
                listManager.flush(orderHolder.content.size());
            }

            @Override
            public void onFinally() {
                super.onFinally();
                // Ends the list's refresh or load state for this request.
                onLoad(list);
            }

            @Override
            public void onFail(Exception e) throws Exception {
                // Undoes the increment from onLoadMore only if no other call has changed page
                // since. E.g. a failed request for page 2 with page still 2 sets page to 1, so the
                // next load-more asks for page 2 again, and a failure at page 0 is never
                // decremented.
                if (requestPage > 0 && page == requestPage) {
                    page--;
                }
                super.onFail(e);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Reloads from the first page, which replaces the list on success.
        page = 0;
        initOrderData();
    }

    @Override
    public void onLoadMore() {
        // Advances before the request; onFail restores the previous value if this page fails.
        page++;
        initOrderData();
    }

    @OnClick({R.id.back})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }


}
