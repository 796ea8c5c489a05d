/*
 * Shows the current user's coupons for one state in a plain list. The constructor stores the state
 * in the arguments bundle, initView reads it back from there, and initData builds the adapter and
 * requests the coupon list for that state. A tapped item opens CouponDetailActivity and carries
 * the tapped entity.
 */
package com.dallerio.xiamen.fragment.coupon;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.about_user.CouponDetailActivity;
import com.dallerio.xiamen.adapter.MyCouponAdapter;
import com.dallerio.xiamen.model.entity.MyCouponEntity;
import com.dallerio.xiamen.net.facade.TenFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;

import java.io.Serializable;
import java.util.List;

import lit.android.base.BaseFragment;

@SuppressLint("ValidFragment")
public class CouponFragment extends BaseFragment {

    /**
     * The default of 1 is always overwritten by the state in the arguments.
     */
    private int state = 1;

    /**
     * The inflated view is kept so that a later initView returns the same view instead of
     * inflating and binding again.
     */
    private View baseView;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private MyCouponAdapter mAdapter;

    /** For the system, which restores the fragment with the arguments that the other constructor set. */
    public CouponFragment() {
    }

    @SuppressLint("ValidFragment")
    public CouponFragment(int state) {
        // This direct assignment is short-lived, because initView always reloads state from the
        // arguments.
        this.state = state;
        Bundle arguments = new Bundle();
        arguments.putInt("state", state);
        setArguments(arguments);
    }

    @Override
    protected View initView(LayoutInflater inflater, Bundle savedInstanceState) {
        // Requires arguments to be set. With the no-argument constructor and no setArguments call,
        // getArguments returns null; a bundle without the key yields 0.
        state = getArguments().getInt("state");
        // Binding happens only on the first inflate, because the fields already point into the
        // cached view after that.
        if (baseView == null) {
            baseView = inflater.inflate(R.layout.layout_norefresh_recyclerview, null);
            ButterKnife.bind(this, baseView);
        }
        return baseView;
    }

    @Override
    protected void initData() {
        // The adapter starts empty and is filled only when the request succeeds.
        mAdapter = new MyCouponAdapter(null);
        recyclerview.setLayoutManager(new LinearLayoutManager(getRcContext()));
        recyclerview.setAdapter(mAdapter);
        recyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent detail = new Intent(getActivity(), CouponDetailActivity.class);
                // The position indexes the adapter's current data, and the entity goes under the
                // key "info" as a Serializable extra.
                detail.putExtra("info", (Serializable) mAdapter.getData().get(position));
                startActivity(detail);
            }
        });
        TenFacade service = ApiService.getService(TenFacade.class);
        // The request is keyed by state. A successful response replaces the whole adapter list,
        // and a failure is left to RetrofitSubscriber.
        service.getMyCouponList(state).map(new BaseRefFunc1<>())
                .compose(RxTransformer.ioMain())
                .subscribe(new RetrofitSubscriber<List<MyCouponEntity>>() {
                    @Override
                    public void success(List<MyCouponEntity> response) {
                        mAdapter.setNewData(response);
                    }
                });
    }
}
