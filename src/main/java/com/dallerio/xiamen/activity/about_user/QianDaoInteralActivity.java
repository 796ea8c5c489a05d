/*
 * Shows sign-in points: a list of sign-in dates with the points each earned, plus the sign-in
 * points total. initData sets up the adapter and list and then starts two independent requests.
 * getAllIntegral fills the total once, and initOrderData (getPass) fills the rows. Pulling down
 * sets page to 0 and pulling up raises it. Each reply to getPass replaces the rows when page is 0
 * and appends them otherwise. onFinally calls onLoad(list) after every getPass outcome.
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
import com.dallerio.xiamen.bean.QueryQianDao;
import com.dallerio.xiamen.bean.integral.AllIntegralBean;
import com.dallerio.xiamen.server.AppInfoInvoker;
import com.dallerio.xiamen.view.ListManager;

import java.util.ArrayList;
import java.util.List;

import lit.android.base.BaseActivity;
import lit.android.base.CommonAdapter;
import lit.android.base.ViewHolder;
import lit.android.net.HttpRunnable_PopLoadingDialog;
import lit.android.view.refresh.XListView;
import lit.java.net.HttpRunnable2;

public class QianDaoInteralActivity extends BaseActivity implements XListView.IXListViewListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.listView)
    XListView list;

    @BindView(R.id.content_text)
    TextView contentText;

    @BindView(R.id.tv_total)
    TextView interalSum;

    @BindView(R.id.ifnone)
    LinearLayout ifnone;

    public ListManager listManager;

    public Handler mHandler = new Handler();


    public int page = 0;



    CommonAdapter adapter;
    /**
     * Holds the last getAllIntegral reply; only its sign-in total is read.
     */
    private AllIntegralBean allIntegralBean;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Reuses the order-points layout, so the same view ids (title, listView, tv_total, ifnone)
        // are bound here.
        setContentView(R.layout.activity_order_integral);

        ButterKnife.bind(this);

        // The shared layout's title is replaced with this screen's heading.
        title.setText("签到积分");
    }

    /**
     * The latest page of sign-in records from getPass, replaced on each success.
     */
    List<QueryQianDao> jsonToList;
    @Override
    protected void initData() {

        listManager = new ListManager(this);

        adapter = new CommonAdapter<QueryQianDao>(this,new ArrayList<QueryQianDao>(){},R.layout.activity_qiaodao_item) {
            @Override
            public void convert(ViewHolder holder, QueryQianDao dao) {
                // Each row gets a white background whenever it is bound.
                holder.getConvertView().setBackgroundColor(getResources().getColor(R.color.white));
                holder.setText(R.id.date, dao.getSign_date());
                holder.setText(R.id.interal,"+"+dao.getPoint());
            }
        };
        list.setAdapter(adapter);
        list.setPullRefreshEnable(true);
        list.setPullLoadEnable(true);
        list.setAutoLoadEnable(true);
        list.setFootMaxHeight(80);
        list.setXListViewListener(this);

        listManager.attListView(list, ifnone, R.id.content_text);

        // This total request runs alongside initOrderData below, and the two replies may arrive in
        // either order.
        AppInfoInvoker.serverAPI.getAllIntegral(this,new HttpRunnable_PopLoadingDialog(this,"数据加载中...") {
            @Override
            public void onSuccess(Object res) throws Exception {
                super.onSuccess(res);
                allIntegralBean = SimpleGsonUtil.jsonStrToBean(res.toString(), AllIntegralBean.class);
                // Only the sign-in part of the totals reply is shown in the header.
                interalSum.setText(""+allIntegralBean.getSign_integral());

            }

            @Override
            public void onFail(Exception e) throws Exception {
                super.onFail(e);
                showToast("数据获取失败");
            }
        });

        initOrderData();
    }

    @Override
    protected void initListen() {
        listManager.setDataChangeAginListener(new ListManager.onDataChangeAginListener() {
            @Override
            public void onClick(View view) {
                listManager.setIsFirst(true);
                autoFlush();
            }
        });

    }

    public void autoFlush() {
        mHandler.postDelayed(new Runnable() {
            public void run() {
                list.autoRefresh();  //自动刷新
                initOrderData();
            }

        }, 50);
    }

    public void initOrderData() {

        // Uses HttpRunnable2 rather than the loading-dialog runnable, so refreshing and loading
        // more show no dialog.
        AppInfoInvoker.serverAPI.getPass(this, new HttpRunnable2() {
            @Override
            public void onSuccess(Object res) throws Exception {
                super.onSuccess(res);
                // An empty reply still replaces the rows when page is 0, which clears the list;
                // when page is above 0 it appends nothing.
                jsonToList = SimpleGsonUtil.jsonStrToBeanList(res.toString(), QueryQianDao.class);
                if(page == 0){
                    adapter.setDatas(jsonToList);
                }else {
                    adapter.addAll(jsonToList);
                }
                onLoad(list);

            }

            @Override
            public void onFail(Exception e) throws Exception {
                // A failure here shows no toast; onFinally still runs onLoad.
                super.onFail(e);

            }

            @Override
            public void onFinally() {
                super.onFinally();
                // Runs after success and failure alike, so the list's onLoad always follows a
                // getPass request.
                onLoad(list);
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 0;
        initOrderData();
    }



    @Override
    public void onLoadMore() {
        page++;
        initOrderData();
    }

    @OnClick({R.id.back})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.back://返回
                finish();
                break;
        }
    }

}
