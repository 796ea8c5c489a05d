/*
 * Checks that the map tab's sport filter lists 全部 first. The steps it takes are: reset the
 * backend, fix the AMap location to a test point, seed the sport types, host the services the
 * package declares, build MainActivity, select tab 1, and poll the MapFragment's filter list. The
 * test location is static and is cleared at the end so that later tests in the same run do not get
 * it.
 */
package com.dallerio.xiamen.fragment;

import android.content.pm.PackageManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallerio.xiamen.JobTestSupport;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.StartApp;
import com.dallerio.xiamen.activity.MainActivity;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.dallerio.xiamen.model.entity.SportType;
import com.dallerio.xiamen.net.facade.DdFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** Fitness map: the map tab shows its sport filter, "全部" first, once the user opens it. */
@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest {

    @Test
    public void mapTabShowsTheSportFilter() throws Exception {
        JobTestSupport.control("reset");
        AMapLocation here = new AMapLocation("gps");
        here.setLatitude(24.48);
        here.setLongitude(118.09);
        // With this set, AMapLocationClient reports this fix in place of a real position.
        AMapLocationClient.setTestLocation(here);
        // What the splash loads at start.
        AppDataManager.getInst().setSportTypes(ApiService.getService(DdFacade.class).getSportTypes(1)
                .map(new BaseRefFunc1<>()).toBlocking().first().getDataList());
        // GET_SERVICES gives the services declared by that package, which StartApp.hostServices
        // makes available before the main screen starts.
        StartApp.hostServices(RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("com.lqty.zhty", PackageManager.GET_SERVICES));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Stays null if no MapFragment is attached; the last match in the manager's list wins.
        Fragment map = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            map = fragment instanceof MapFragment ? fragment : map;
        }
        RecyclerView sportFilter = map.getView().findViewById(R.id.recyclerView);
        // The test waits for more than one entry, so the list holds sport types beyond a single
        // item before item 0 is read.
        JobTestSupport.waitUntil(() -> sportFilter.getAdapter().getItemCount() > 1);
        BaseQuickAdapter<SportType, ?> filter = (BaseQuickAdapter<SportType, ?>) sportFilter.getAdapter();
        assertEquals("全部", filter.getItem(0).getCodeName());
        // Placed after the assertion, so this runs only when the check passes.
        AMapLocationClient.setTestLocation(null);
    }
}
