/*
 * Lists past matches for the current city. initData sets up an empty adapter and requests the
 * list. The response replaces the adapter's data, and tapping a row opens MatchDetailActivity with
 * that match's id.
 */
package com.dallerio.xiamen.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.adapter.MatchOldAdapter;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.dallerio.xiamen.model.entity.MacthListEntity;
import com.dallerio.xiamen.model.entity.MatchOldListEntity;
import com.dallerio.xiamen.net.facade.MatchFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;

import java.util.ArrayList;

import lit.android.base.BaseActivity;

/**
 * description: 比赛回顾
 */
public class RaceReviewActivity extends BaseActivity {

    /**
     * Needs no extras, since the screen takes its city from AppDataManager.
     */
    public static void Launch(Activity activity) {
        activity.startActivity(new Intent(activity, RaceReviewActivity.class));
    }

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private MatchOldAdapter adapter;
    private String districtCode;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_reac_review);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The current city's name is what gets sent as the first request parameter.
        districtCode = AppDataManager.getInst().getCurrentCity().getName();
        adapter = new MatchOldAdapter(new ArrayList<>());
        recyclerview.setLayoutManager(new LinearLayoutManager(getRcContext()));
        recyclerview.setAdapter(adapter);
        getMatchOldList();
    }

    private void getMatchOldList() {
        // Sends the city name with the fixed values 4 and 1. The unwrapped MatchOldListEntity's
        // data list is shown through setNewData, which replaces rather than appends, so only the
        // latest response is displayed.
        ApiService
                .getService(MatchFacade.class)
                .getMatchOldList(districtCode, 4, 1)
                .map(new BaseRefFunc1<>())
                .compose(RxTransformer.ioMain(this))
                .subscribe(new RetrofitSubscriber<MatchOldListEntity>() {
                    @Override
                    public void success(MatchOldListEntity listModel) {
                        adapter.setNewData(listModel.getDataList());
                    }
                });
    }


    @Override
    protected void initListen() {
        recyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener's own adapter parameter shadows the field, so the typed
                // MatchOldAdapter is reached through RaceReviewActivity.this to get a
                // MacthListEntity.
                MacthListEntity item = RaceReviewActivity.this.adapter.getItem(position);
                Intent intent = new Intent(RaceReviewActivity.this, MatchDetailActivity.class);
                // MatchDetailActivity reads the match id from the "id" extra.
                intent.putExtra("id", item.getId());
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
