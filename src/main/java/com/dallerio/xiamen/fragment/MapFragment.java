/*
 * Shows sport venues as markers on a 2D AMap map, filtered by a row of sport-type tabs and an
 * optional name search, with a slide-in card for the chosen venue. getNearbyStadium requests the
 * venue list with the user's position, or fixed fallback coordinates when address lookup fails,
 * and stores it in mStadiumList. initMark then draws a marker for each venue that has coordinates,
 * keyed in marks by its list index. Marker and map taps update selectMark, which moveToGym and the
 * card click use to read the same list entry. Each tab click, search and GPS refresh clears the
 * map and marks before requesting again. The tab list is built on first visibility, and a sticky
 * RefreshEvent triggers a one-time GPS fix.
 */
package com.dallerio.xiamen.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selbemex.library.rx.pagination.Pagination;
import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.selbemex.library.ui.ToastUtil;
import com.selbemex.library.util.glide.GlideRoundTransform;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.VenueDetailActivity;
import com.dallerio.xiamen.activity.VenueDetailNoEnterActivity;
import com.dallerio.xiamen.bean.eventbusbean.RefreshEvent;
import com.dallerio.xiamen.model.bean.Location;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.dallerio.xiamen.model.entity.SportType;
import com.dallerio.xiamen.model.entity.StadiumItemEntity;
import com.dallerio.xiamen.net.facade.TenFacade;
import com.dallerio.xiamen.util.GetGps;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import lit.android.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MapFragment extends BaseFragment {
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.venue_name)
    TextView venueName;
    @BindView(R.id.venue_grade)
    TextView venueGrade;
    @BindView(R.id.venue_adr)
    TextView venueAdr;
    @BindView(R.id.venue_info)
    TextView venueInfo;
    @BindView(R.id.gyminfo)
    LinearLayout gyminfo;
    @BindView(R.id.toSelf)
    ImageView toSelf;
    @BindView(R.id.km)
    TextView km;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ivLookAll)
    ImageView ivLookAll;
    @BindView(R.id.tvLookAll)
    TextView tvLookAll;
    @BindView(R.id.other)
    LinearLayout other;
    @BindView(R.id.title)
    RelativeLayout title;

    /**
     * Map controller taken from mapView in initView; initData's listeners and every marker call
     * depend on it being set first.
     */
    private AMap aMap;
    /**
     * Maps a venue's index in mStadiumList to its marker. Venues without coordinates get no entry,
     * so get() can return null for a valid list index.
     */
    private SparseArray<Marker> marks = new SparseArray<>();
    /**
     * Index into mStadiumList of the highlighted venue, or -1 when none; initMark resets it to 0
     * after each load.
     */
    int selectMark = -1;
    /**
     * Collapsed tab list: at most the first seven entries of sportTypes, the added "全部" entry
     * included.
     */
    private List<SportType> initSportTypes = new ArrayList<>();
    /**
     * Full tab list from AppDataManager, with "全部" inserted at index 0 on first visibility; null
     * until then.
     */
    private List<SportType> sportTypes;

    @Override
    protected View initView(LayoutInflater inflater, Bundle savedInstanceState) {
        View inflate = View.inflate(getRcContext(), R.layout.fragment_map, null);
        ButterKnife.bind(this, inflate);
        // Registered here and unregistered in onDestroyView, so the sticky RefreshEvent can reach
        // refreshLoaction once the view exists.
        EventBus.getDefault().register(this);
        // Passes the saved state to the MapView; the lifecycle methods at the end forward the rest
        // of its lifecycle.
        mapView.onCreate(savedInstanceState);
        //初始化地图控制器对象
        aMap = mapView.getMap();
        // 设置地图view属性
        UiSettings settings = aMap.getUiSettings();
        // 缩放按钮
        settings.setZoomControlsEnabled(false);
        settings.setMyLocationButtonEnabled(false);
        settings.setMyLocationButtonEnabled(false); // 是否显示定位按钮
        // Starting zoom level, fixed before any location is known.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        return inflate;
    }

    @Override
    protected void initData() {

        // Seven columns, so the collapsed list of up to seven tabs fits on one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getRcContext(),7);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(tabAdapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Radio-style selection: only the tapped tab is checked, and convert shrinks the
                // icons of the others.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    ((SportType) adapter.getData().get(i)).isChecked = i == position;
                }
                tabAdapter.notifyDataSetChanged();
                if (position > sportTypes.size()) {
                    return;
                }

                //刷新场馆数据
                aMap.clear();
                // Markers and search mode are reset, and stadiumName is set to null so the new
                // request is filtered by sport type only, not by an earlier search.
                marks.clear();
                title.setVisibility(View.VISIBLE);
                searchTitle.setVisibility(View.GONE);
                stadiumName=null;
                mSportType = sportTypes.get(position);
                // The self marker is redrawn because clear removed it. Without a valid fix, a GPS
                // request runs first; false means no permission toast if it fails.
                if (selfLocation.isValid()) {
                    drawSelf();
                    getNearbyStadium();
                } else {
                    getLocationStadium(false);
                }
            }
        });

        gyminfo.setBackgroundColor(getResources().getColor(R.color.white));
        gyminfo.setVisibility(View.GONE);
        // Location stored by an earlier session or screen; isValid decides whether the self marker
        // can be drawn now.
        selfLocation = AppDataManager.getInst().getCurrentLocation();
        if (selfLocation.isValid()) {
            drawSelf();
        }

        // A tap on empty map space turns the highlighted marker back to mark_pre and slides the
        // card out; selectMark is reset only when the card was showing.
        aMap.setOnMapClickListener(lng -> {
            if (selectMark != -1 && marks.get(selectMark) != null) {
                marks.get(selectMark).setIcon(BitmapDescriptorFactory.fromResource(R.drawable.mark_pre));
            }

            if (gyminfo.getVisibility() == View.VISIBLE) {
                animation(true);
                selectMark = -1;
            }
        });

        // Marker titles hold the venue's list index as a string (set in initMark). The new marker
        // gets the mark icon and the previous one goes back to mark_pre; returning true marks the
        // tap as handled.
        aMap.setOnMarkerClickListener(marker -> {

            int index = Integer.parseInt(marker.getTitle());//标记的标题是场馆在列表中的下标
            if (index != selectMark) {
                marks.get(index).setIcon(BitmapDescriptorFactory.fromResource(R.drawable.mark));

                if (selectMark != -1 && marks.get(selectMark) != null) {
                    marks.get(selectMark).setIcon(BitmapDescriptorFactory.fromResource(R.drawable.mark_pre));
                }
                selectMark = index;
            }

            moveToGym(true);
            return true;
        });

    }

    /**
     * Sticky, so an event posted before registration is still delivered, on the main thread.
     * isRefreshLocation makes this fire only once per fragment instance, with the permission toast
     * enabled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void refreshLoaction(RefreshEvent refreshEvent){
        if (isRefreshLocation){
            isRefreshLocation=false;
            getLocationStadium(true);
        }
    }
    private boolean isRefreshLocation=true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            // Runs only on the first time the fragment becomes visible; isFirstOpen is cleared
            // below.
            if (isFirstOpen) {
                sportTypes = AppDataManager.getInst().getSportTypes();
                 SportType sportType=new SportType();
                sportType.setIcon("http://images.example/xm-syxm-qb2.png");
                sportType.setCodeName("全部");
                sportType.isChecked=true;
                //在集合的首部加入全部
               sportTypes.add(0,sportType);
                // For example, ten sport types plus "全部" give eleven entries, of which the first
                // seven form the collapsed list; five types give six, all shown.
                if (sportTypes.size() > 7) {
                    for (int i = 0; i < 7; i++) {
                        initSportTypes.add(sportTypes.get(i));
                    }
                } else {
                    initSportTypes.addAll(sportTypes);
                }

                tabAdapter.setNewData(initSportTypes);
                isFirstOpen=false;
                //调整位置
                String lat = selfLocation.getLat();
                String lon = selfLocation.getLon();
                // When getAddress returns false, the camera centres on fixed fallback coordinates
                // instead; getNearbyStadium applies the same rule to its request.
                if (!AppDataManager.getInst().getAddress(selfLocation.getLon(), selfLocation.getLat(), getContext())) {
                    lat = "24.526562";
                    lon = "118.187526";
                }
                aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(Double.parseDouble(lat), Double.parseDouble(lon))), 500, null);

                // Skips the request if a list is already loaded, for example by the RefreshEvent
                // path.
                if (mStadiumList == null || mStadiumList.size() == 0) {
                    getNearbyStadium();
                }
            }
        }
    }

    //地图上绘制自己
    private void drawSelf() {
        // The anchor of 0.5, 0.5 centres the icon on the position. This is called again after each
        // clear, because clear removes this marker too.
        MarkerOptions markerOptions = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.mark_self))
                .draggable(true).period(1);
        aMap.addMarker(markerOptions.position(new LatLng(selfLocation.lat, selfLocation.lon)));
    }

    private List<StadiumItemEntity> mStadiumList;
    private SportType mSportType;
    private Location selfLocation;
    private boolean isFirstOpen = true;
    //根据位置获取附近场馆
    private void getNearbyStadium() {

        String lat = selfLocation.getLat();
        String lon = selfLocation.getLon();

        // Same fallback as setUserVisibleHint: the request uses fixed coordinates when address
        // lookup fails.
        if (!AppDataManager.getInst().getAddress(selfLocation.getLon(), selfLocation.getLat(), getContext())) {
            lat = "24.526562";
            lon = "118.187526";
        }
        // Page 1 with size 9999 loads all venues in one page. The sport code is null before any
        // tab is chosen, and stadiumName is null unless a search is active.
        ApiService.getService(TenFacade.class).
                getStadiumList(1,9999,lon, lat,mSportType==null?null:mSportType.getCode(), AppDataManager.getInst().getCurrentCity().getDistrictCode(), "1", stadiumName)
                .map(new BaseRefFunc1<>())
                .compose(RxTransformer.ioMain(this))
                .subscribe(new RetrofitSubscriber<Pagination<StadiumItemEntity>>() {
                    @Override
                    public void success(Pagination<StadiumItemEntity> stadiumListBean) {
                        mStadiumList = stadiumListBean.getDataList();
                        title.setVisibility(View.VISIBLE);
                        searchTitle.setVisibility(View.GONE);
                        // Redraws markers from the new list; initMark also sets selectMark to 0.
                        initMark();

                        // With a valid location and no venues, the camera centres on the user and
                        // the card stays hidden.
                        if (selfLocation.isValid() && (mStadiumList == null || mStadiumList.isEmpty())) {
                            aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(selfLocation.lat, selfLocation.lon)));
                            gyminfo.setVisibility(View.GONE);
                        } else if (mStadiumList == null && mStadiumList.size() != 0) {
                            gyminfo.setVisibility(View.VISIBLE);
                        } else
                            gyminfo.setVisibility(View.GONE);
                    }
                    @Override
                    protected void finalized() {
                        // Dismisses the progress dialog when the request is done.
                        dismissProgressDialog();
                    }
                });


    }

    private void initMark() {
        // The first venue counts as selected, though its icon stays mark_pre until moveToGym runs.
        selectMark = 0;
        for (int i = 0; i < mStadiumList.size(); i++) {
            StadiumItemEntity thisVenue = mStadiumList.get(i);
            // Venues with null or empty coordinates are skipped, but the others keep their list
            // positions as keys. For example, a list of three where entry 1 has no coordinates
            // gives markers titled "0" and "2".
            if (!"".equals(thisVenue.getLatitude()) && thisVenue.getLatitude() != null && !"".equals(thisVenue.getLongitude()) && thisVenue
                    .getLongitude() != null) {
                LatLng pos = new LatLng(Double.parseDouble(thisVenue.getLatitude()), Double.parseDouble(thisVenue
                        .getLongitude()));
                final MarkerOptions mMarkerOption = new MarkerOptions();
                mMarkerOption.position(pos);
                mMarkerOption.title(i + "");
                mMarkerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.mark_pre));
                mMarkerOption.draggable(true);
                Marker marker = aMap.addMarker(mMarkerOption);
                marks.put(i, marker);
            }
        }
        // If no marker was drawn, a visible card is slid out.
        if (marks.size() == 0 && gyminfo.getVisibility() == View.VISIBLE) {
            animation(true);
        }
    }

    /**
     * Works on the venue at selectMark: highlights its marker, moves the camera there (animated
     * over 500 ms or at once) and fills the card. It relies on a marker existing at that index and
     * on the grade parsing as a number.
     */
    public void moveToGym(boolean animation) {
        marks.get(selectMark).setIcon(BitmapDescriptorFactory.fromResource(R.drawable.mark));
        StadiumItemEntity thisVenue = mStadiumList.get(selectMark);
        DecimalFormat deFormat = new DecimalFormat("#####0.0");
        // Slides the card in only if it is not already showing.
        if (gyminfo.getVisibility() != View.VISIBLE) {
            animation(false);
        }
        if (animation)
            aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(Double.parseDouble(thisVenue.getLatitude())
                    , Double.parseDouble(thisVenue.getLongitude()))), 500, null);
        else
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(Double.parseDouble(thisVenue.getLatitude())
                    , Double.parseDouble(thisVenue.getLongitude()))));
        venueName.setText(thisVenue.getStadiumName());
        venueAdr.setText(thisVenue.getAddress());

        DecimalFormat format = new DecimalFormat("0.0");
        Double grade = Double.parseDouble(thisVenue.getGrade());
        String format1 = format.format(grade);
        // Grade "0" shows "未评价"; any other grade is shown to one decimal, for example 4.36 becomes
        // "4.4分".
        venueGrade.setText("0".equals(thisVenue.getGrade()) ? "未评价" : format1 + "分");
        // Distance is in metres: above 1000 it is shown in km to one decimal, so 2345 becomes "2.3
        // Km"; 1000 or less is shown as is with " m".
        km.setText(thisVenue.getDistance() > 1000 ? deFormat.format(thisVenue.getDistance() / 1000d) + " Km" : thisVenue
                .getDistance() + " m");
    }

    /**
     * isOut slides the card from its place down by its measured height; otherwise it slides up
     * from that offset to 0. Visibility changes only when the 300 ms animation ends, so
     * getVisibility still reports the old state while it runs.
     */
    public void animation(boolean isOut) {
        float from = gyminfo.getMeasuredHeight();
        float to = 0;
        if (isOut) {
            from = 0;
            to = gyminfo.getMeasuredHeight();
        }
        TranslateAnimation animation = new TranslateAnimation(0, 0, from, to);
        animation.setDuration(300);
        gyminfo.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Applies the final state: GONE after sliding out, VISIBLE after sliding in.
                gyminfo.setVisibility(isOut ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @OnClick({R.id.gyminfo, R.id.toSelf,R.id.llLookAll,R.id.search,R.id.search_map})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.gyminfo:

                // Opens the detail screen for the selected venue: isEntering "0" goes to
                // VenueDetailActivity and "1" to VenueDetailNoEnterActivity; any other value does
                // nothing.
                StadiumItemEntity stadiumItemEntity = mStadiumList.get(selectMark);

                if ("0".equals(stadiumItemEntity.getIsEntering())) {
                    Intent intent = new Intent(getRcContext(), VenueDetailActivity.class);
                    intent.putExtra("venueId", stadiumItemEntity.getId());
                    startActivity(intent);
                } else if ("1".equals(stadiumItemEntity.getIsEntering())) {
                    Intent intent = new Intent(getRcContext(), VenueDetailNoEnterActivity.class);
                    intent.putExtra("venueId", stadiumItemEntity.getId());
                    startActivity(intent);
                }


                break;

            case R.id.llLookAll:
                //展开或收起全部运动类型
                ivLookAll.setSelected(!ivLookAll.isSelected());
                tvLookAll.setText(ivLookAll.isSelected() ? "收起全部" : "查看全部");
                tabAdapter.setNewData(ivLookAll.isSelected() ? sportTypes : initSportTypes);
                break;
            case R.id.search:
                // Swaps the title bar for the search bar; nothing is requested until search_map is
                // tapped.
                title.setVisibility(View.GONE);
                searchTitle.setVisibility(View.VISIBLE);
                break;
            case R.id.search_map:
                //场馆搜索
                stadiumName = searchText.getText().toString().trim();
                if ("".equals(stadiumName)) {
                    title.setVisibility(View.VISIBLE);
                    searchTitle.setVisibility(View.GONE);
                    return;
                }
                //刷新数据

                aMap.clear();
                marks.clear();
                getNearbyStadium();

                break;

            case R.id.toSelf:
                // Only recentres the camera on the last known position; no new fix is requested.
                if (selfLocation != null)
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(selfLocation.lat, selfLocation.lon)));

                break;
        }
    }

    /**
     * Venue name filter for getNearbyStadium; null when no search is active.
     */
    private String stadiumName;
    @BindView(R.id.search_text)
    EditText searchText;
    @BindView(R.id.searchTitle)
    LinearLayout searchTitle;
    @BindView(R.id.llLookAll)
    LinearLayout llLookAll;

    /**
     * Clears the map and then waits for a GPS fix. The fix is saved in AppDataManager and, if
     * valid, the self marker is drawn and venues are loaded; isInitGps decides whether an invalid
     * fix shows the permission toast.
     */
    public void getLocationStadium(boolean isInitGps) {
        marks.clear();
        aMap.clear();
        new GetGps(new GetGps.OnLocationGetListener() {
            @Override
            public void onLocation(double lng, double lat) {
                selfLocation = new Location(lat, lng);
                AppDataManager.getInst().setCurrentLocation(selfLocation);
                if (selfLocation.isValid()) {
                    drawSelf();
                    getNearbyStadium();
                } else {
                    if (isInitGps)
                        ToastUtil.show("请开启定位权限哦", Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Tab adapter created with no data and filled through setNewData, either with initSportTypes
     * or with sportTypes. Icons are loaded with corners rounded by 5 and fall back to qita while
     * loading or on error.
     */
    private BaseQuickAdapter<SportType, BaseViewHolder> tabAdapter = new BaseQuickAdapter<SportType, BaseViewHolder>(R.layout.itam_map_tab, null) {
        @Override
        protected void convert(BaseViewHolder helper, SportType item) {
            ImageView icon = helper.getView(R.id.icon);
            helper.setText(R.id.name, item.getCodeName());
            Glide.with(getRcContext()).load(item.getIcon())
                    .dontAnimate()
                    .transform(new GlideRoundTransform(getRcContext(), 5))
                    .placeholder(R.mipmap.qita)
                    .error(R.mipmap.qita)
                    .into(icon);

            // A checked tab shows its icon at full size; the others are scaled down to 0.8.
            float scale = item.isChecked ? 1f : 0.8f;
            ViewCompat.setScaleX(icon, scale);
            ViewCompat.setScaleY(icon, scale);
        }
    };

    Unbinder unbinder;

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the fragment's lifecycle to the MapView so the map pauses, resumes and saves
        // its state with the fragment.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
