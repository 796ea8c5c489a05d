/*
 * Lets the user pick a city from a list the server provides. The header shows the city
 * AppDataManager currently holds, and a getCity request fills the list. Tapping a row stores that
 * city in AppDataManager, returns RESULT_OK to the caller and closes the screen. The adapter
 * starts with no data and an empty-state view, which stays until setNewData replaces the data with
 * the response. A separate helper can record a GPS location in AppDataManager.
 */
package com.dallerio.xiamen.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.bean.Location;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.dallerio.xiamen.model.entity.CityEntity;
import com.dallerio.xiamen.net.facade.TenFacade;
import com.dallerio.xiamen.util.GetGps;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;

import java.util.List;

import lit.android.base.BaseActivity;

public class CityChooseActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.choose_city)
    TextView choose_city;
    @BindView(R.id.get_gps)
    TextView get_gps;
    /**
     * Last location written by the GetGps callback; the same object is also handed to
     * AppDataManager.
     */
    Location mLocation;

    private BaseQuickAdapter<CityEntity, BaseViewHolder> mQuickAdapter;
    CityEntity currentCity;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_citychoose);
        ButterKnife.bind(this);
        TAG = "城市选择";
    }

    @Override
    protected void initListen() {

    }

    @Override
    protected void initData() {
        // A current city must already be set in AppDataManager when this screen opens, since its
        // name is read directly.
        currentCity = AppDataManager.getInst().getCurrentCity();
        choose_city.setText(currentCity.getName());
        initCity();
    }

    private void initCity() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mQuickAdapter = new BaseQuickAdapter<CityEntity, BaseViewHolder>(R.layout.pop_city_itme, null) {
            @Override
            protected void convert(BaseViewHolder helper, CityEntity item) {
                helper.setText(R.id.the_city, item.getName());
            }
        };
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's own data list, so position refers to the list as last
                // set by setNewData.
                CityEntity obj = mQuickAdapter.getData().get(position);
                AppDataManager.getInst().setCurrentCity(obj);
                // The caller gets only RESULT_OK with no Intent data; it has to read the chosen
                // city back from AppDataManager.
                setResult(RESULT_OK);
                finish();
            }
        });
        mQuickAdapter.openLoadAnimation(3);
        recyclerView.setAdapter(mQuickAdapter);
        // The empty view is inflated against the RecyclerView's parent for layout params but not
        // attached (false); the adapter decides when to show it.
        View view = getLayoutInflater().inflate(R.layout.layout_empty, (ViewGroup) recyclerView.getParent(), false);
        mQuickAdapter.setEmptyView(view);
        ApiService.getService(TenFacade.class).getCity()
                .map(new BaseRefFunc1<>())
                .compose(RxTransformer.ioMain(this))
                .subscribe(new RetrofitSubscriber<List<CityEntity>>() {
                    @Override
                    public void success(List<CityEntity> entities) {
                        mQuickAdapter.setNewData(entities);
                    }
                });
    }

    @OnClick({R.id.back, R.id.get_gps})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_gps:
                break;
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    private GetGps getGps;

    private void getGps() {
        getGps = new GetGps(new GetGps.OnLocationGetListener() {
            @Override
            public void onLocation(double longitude, double latitude) {
                // The callback gives longitude then latitude, but Location is built latitude
                // first, each as its String.valueOf text. For example, 118.1 and 24.5 become
                // "24.5" and "118.1".
                mLocation = new Location(String.valueOf(latitude), String.valueOf(longitude));
                AppDataManager.getInst().setCurrentLocation(mLocation);
            }
        });
    }
}
