/*
 * Shows the points earned from stadium orders: a list of orders, each with its venue photo, name,
 * category, address, date and the points it added, plus a total above the list. initData builds
 * the row adapter, sets up the XListView and fires the first request. Pulling down (onRefresh)
 * sets page to 0 and pulling up (onLoadMore) raises it, and both call initOrderData. Each response
 * replaces the rows when page is 0 and appends them otherwise. onLoad(list) runs after a filled
 * reply, an empty reply and a failure alike.
 */
package com.dallerio.xiamen.activity.about_user;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selbemex.library.util.DateUtils;
import com.selbemex.library.util.SimpleGsonUtil;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.bean.integral.OrderIntegralBean;
import com.dallerio.xiamen.bean.integral.OrderIntegralBeanAll;
import com.dallerio.xiamen.server.AppInfoInvoker;
import com.dallerio.xiamen.view.ListManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import lit.android.base.BaseActivity;
import lit.android.base.CommonAdapter;
import lit.android.base.ViewHolder;
import lit.android.net.HttpRunnable_PopLoadingDialog;
import lit.android.view.refresh.XListView;

public class OrderInteralActivity extends BaseActivity implements XListView.IXListViewListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.listView)
    XListView list;

    @BindView(R.id.content_text)
    TextView contentText;

    @BindView(R.id.ifnone)
    LinearLayout ifnone;

    @BindView(R.id.tv_total)
    TextView tvTotal;

    /**
     * Created in initData; initListen dereferences it, so it relies on initData having run first.
     */
    public ListManager listManager;

    /**
     * Bound to the thread that builds the activity; autoFlush posts its delayed refresh here.
     */
    public Handler mHandler = new Handler();

    /**
     * 0 makes the next reply replace the rows, and any higher value makes it append; onRefresh
     * resets it and onLoadMore raises it.
     */
    public int page = 0;
    CommonAdapter adapter;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_integral);

        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {

        listManager = new ListManager(this);

        // The anonymous ArrayList subclass only supplies an empty starting list; convert fills one
        // row per OrderIntegralBean.
        adapter = new CommonAdapter<OrderIntegralBean>(OrderInteralActivity.this,new
                ArrayList<OrderIntegralBean>(){},R.layout.item_order_integral) {
            @Override
            public void convert(ViewHolder holder, OrderIntegralBean bean) {
                ImageView photo = holder.getView(R.id.photo);
                Glide.with(OrderInteralActivity.this).load(bean.getStadium_img())
                        .placeholder(R.drawable.changs).error(R.drawable.changs).into(photo);
                holder.setText(R.id.venue_name_top,bean.getStadium_name());
                holder.setText(R.id.tv_project,bean.getCategory_name());//类型
                holder.setText(R.id.tv_address,bean.getStadium_address());//地址
                holder.setText(R.id.tv_intera_number,"+"+bean.getIntegral());
                // A time such as yyyy-MM-ddT... is cut at the T, parsed as yyyy-MM-dd and shown as
                // MM-dd; a missing, empty or unparsable value leaves the field blank.
                if(!TextUtils.isEmpty(bean.getActivity_time())){
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        holder.setText(R.id.tv_time,DateUtils.timeMillisToDateStr(
                                "MM-dd", sdf.parse(bean.getActivity_time().split("T")[0])
                                        .getTime()));
                    } catch (Exception e) {
                        // Any exception in the split, parse or format ends here, so the row's time
                        // field is still written on every bind.
                        holder.setText(R.id.tv_time,"");
                    }
                }else {
                    holder.setText(R.id.tv_time,"");
                }

            }
        };
        list.setAdapter(adapter);
        list.setPullRefreshEnable(true);
        list.setPullLoadEnable(true);
        list.setAutoLoadEnable(true);
        list.setFootMaxHeight(80);
        list.setXListViewListener(this);

        // Hands the list, its empty-state layout and the id of that layout's text to ListManager.
        listManager.attListView(list, ifnone, R.id.content_text);

        initOrderData();
    }

    @Override
    protected void initListen() {
        listManager.setDataChangeAginListener(new ListManager.onDataChangeAginListener() {
            @Override
            public void onClick(View view) {
                // Marks the next load as the first one before the retry refresh is scheduled.
                listManager.setIsFirst(true);
                autoFlush();
            }
        });

    }

    public void autoFlush() {
        // After 50 ms the list is put into its refreshing state and the order data is requested
        // again.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                list.autoRefresh();  //自动刷新
                initOrderData();
            }

        }, 50);
    }

    public void initOrderData() {
        AppInfoInvoker.serverAPI.getOrderIntegral(OrderInteralActivity.this, new HttpRunnable_PopLoadingDialog(OrderInteralActivity.this, "数据加载中..") {
            @Override
            public void onSuccess(Object res) throws Exception {
                super.onSuccess(res);
                OrderIntegralBeanAll bean = SimpleGsonUtil.jsonStrToBean(res.toString(), OrderIntegralBeanAll.class);
                // The total is written on every successful reply, even when it carries no rows.
                tvTotal.setText(""+bean.getTotal_integral());
                // With null or empty content the rows are left as they are and a "no more data"
                // toast is shown.
                if (bean.getContent() != null && bean.getContent().size() > 0) {
                    if (page > 0) {//>0为加载更多
                        adapter.addAll(bean.getContent());
                    } else {
                        adapter.setDatas(bean.getContent());
                    }
                    onLoad(list);

                } else {
                    showToast("没有更多数据了");
                    onLoad(list);

                }
            }

            @Override
            public void onFail(Exception e) throws Exception {
                super.onFail(e);
                // On failure the rows stay as they were, and only a toast and onLoad follow.
                showToast("数据获取失败");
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
        // Back is the only view bound to this handler, and it closes the screen.
        switch (view.getId()) {
            case R.id.back://返回
                finish();
                break;
        }
    }

}
