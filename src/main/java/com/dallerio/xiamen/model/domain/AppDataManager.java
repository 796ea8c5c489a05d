/*
 * Keeps app-wide state in one shared instance: login info with its token, the current city, the
 * last location, sport type lists and two lookup maps. The constructor restores user info and city
 * from SPUtils storage with App.INSTANCE, so the app context must exist before getInst is first
 * called. Login calls return Observables from the AuthFacade service, and setToken and
 * refreshToken then store the token, save the user info and hand the token to ApiService.
 * setCurrentCity reuses one district list across cities and saves the new city, and getAddress
 * checks coordinates against that city.
 */
package com.dallerio.xiamen.model.domain;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;

import com.selbemex.library.basic.contextwrapper.base.App;
import com.selbemex.library.rx.pagination.RcLifeHelper;
import com.selbemex.library.util.SPUtils;
import com.selbemex.library.util.SimpleGsonUtil;
import com.dallerio.xiamen.BuildConfig;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.bean.Location;
import com.dallerio.xiamen.model.bean.TokenResponse;
import com.dallerio.xiamen.model.bean.User;
import com.dallerio.xiamen.model.entity.CityEntity;
import com.dallerio.xiamen.model.entity.DistrictEntity;
import com.dallerio.xiamen.model.entity.SportType;
import com.dallerio.xiamen.model.entity.TagLabel;
import com.dallerio.xiamen.model.vo.AuthInfo;
import com.dallerio.xiamen.model.vo.UserInfo;
import com.dallerio.xiamen.model.vo.VerificationCode;
import com.dallerio.xiamen.net.facade.AuthFacade;
import com.dallerio.xiamen.v3.model.bean.BaseResult;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.view.downtimer.IVerificationCodeView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;

/**
 * 全局数据: 登录用户与令牌、当前城市与位置、项目类型
 */
public class AppDataManager {

    /**
     * Storage keys for the user info and city JSON; changing them drops what was saved under the
     * old keys on the next start.
     */
    private static final String KEY_USER_INFO = "userInfo";
    private static final String KEY_CITY = "currentCity";

    private static AppDataManager inst;

    /**
     * The constructor and logout put an empty UserInfo here rather than null, so isLogin and
     * setToken use it without a null check.
     */
    private UserInfo currentUserInfo;
    private CityEntity currentCity;
    /**
     * Starts at (0, 0), so readers get a non-null value before setCurrentLocation is called.
     */
    private Location currentLocation = new Location(0d, 0d);
    private List<SportType> sportTypes;
    private List<SportType> sportTrainTypes;
    private List<TagLabel> tagLabels;
    /**
     * Subject code strings to drawable ids, filled once in the constructor.
     */
    private Map<String, Integer> subjectImgs = new HashMap<>();
    /**
     * Coach levels 1 to 3 to display names; any other level gets null from get.
     */
    private Map<Integer, String> coachLevelMap = new HashMap<>();

    /**
     * synchronized so two threads calling at once cannot build two instances that each read
     * storage separately.
     */
    public static synchronized AppDataManager getInst() {
        if (inst == null) {
            inst = new AppDataManager();
        }
        return inst;
    }

    private AppDataManager() {
        // An empty default means nothing is saved, which selects a fresh UserInfo instead of
        // parsing.
        String userInfo = SPUtils.get(App.INSTANCE, KEY_USER_INFO, "");
        currentUserInfo = TextUtils.isEmpty(userInfo) ? new UserInfo() : SimpleGsonUtil.jsonStrToBean(userInfo, UserInfo.class);
        String city = SPUtils.get(App.INSTANCE, KEY_CITY, "");
        // With no saved city, the starting city comes from CityEntity.buildFlavorCity.
        currentCity = TextUtils.isEmpty(city) ? CityEntity.buildFlavorCity() : SimpleGsonUtil.jsonStrToBean(city, CityEntity.class);
        // The list must be non-null because setCurrentCity clears and refills currentCity's list
        // in place.
        if (currentCity.getDistrictVO() == null) {
            currentCity.setDistrictVO(new ArrayList<>());
        }

        // Keys are matched as exact text, so a lookup must use the same string.
        subjectImgs.put("001", R.drawable.xm_001);
        subjectImgs.put("002", R.drawable.xm_002);
        subjectImgs.put("004", R.drawable.xm_004);
        subjectImgs.put("007", R.drawable.xm_007);
        subjectImgs.put("011", R.drawable.xm_011);
        subjectImgs.put("013", R.drawable.xm_013);
        subjectImgs.put("023", R.drawable.xm_023);
        subjectImgs.put("025", R.drawable.xm_025);
        subjectImgs.put("040", R.drawable.xm_040);
        subjectImgs.put("043", R.drawable.xm_043);
        subjectImgs.put("63", R.drawable.xm_063);
        subjectImgs.put("099", R.drawable.xm_099);

        coachLevelMap.put(1, "初级");
        coachLevelMap.put(2, "中级");
        coachLevelMap.put(3, "高级");
    }

    //=========================================== 登录 ================================

    public Observable<BaseResult<TokenResponse>> getToken(AuthInfo authInfo) {
        // Password grant: sends BuildConfig client id and secret, grant type "password", a null
        // fourth argument, then username and password. Nothing is stored here; refreshToken or the
        // caller must pass the token to setToken.
        return ApiService.getService(AuthFacade.class)
                .getToken(BuildConfig.CLIENT_ID, BuildConfig.SECRET, "password", null,
                        authInfo.getUsername(), authInfo.getPassword());
    }

    /**
     * 用保存的账号密码重新获取令牌, 成功后替换当前令牌
     */
    public Observable<BaseResult<TokenResponse>> refreshToken(AuthInfo authInfo) {
        // doOnNext runs before downstream subscribers see the result, and only once the returned
        // Observable is subscribed, so no request or token change happens without a subscriber.
        return getToken(authInfo).doOnNext(result -> {
            // Only a success flag of "T" replaces the token; any other result passes through and
            // the old token stays in place.
            if (TextUtils.equals(result.success, "T")) {
                setToken("Bearer " + result.data.getAccess_token());
            }
        });
    }

    /**
     * SMS login: the map becomes one JSON object, with the phone number taken from the username
     * field; the returned token is not stored here.
     */
    public Observable<BaseResult<TokenResponse>> getSmsToken(AuthInfo authInfo) {
        Map<String, String> params = new HashMap<>();
        params.put("client_id", BuildConfig.CLIENT_ID);
        params.put("client_secret", BuildConfig.SECRET);
        params.put("mobile", authInfo.getUsername());
        params.put("code", authInfo.getVerificationCode());
        return ApiService.getService(AuthFacade.class).getSmsToken(new JSONObject(params));
    }

    /**
     * 发送短信验证码, 类型见 AuthInfo.smsCodeType (1 登录, 2 找回密码, 6 注册)
     */
    public Observable<BaseResult<Void>> sendSmsCode(IVerificationCodeView view, RcLifeHelper<?> lifeHelper, AuthInfo authInfo) {
        // The code type goes as decimal text, so type 6 becomes "6", and the phone number comes
        // from the username field.
        return ApiService.getService(AuthFacade.class).getVerificationCode(
                new VerificationCode(BuildConfig.CLIENT_ID, String.valueOf(authInfo.getSmsCodeType()), authInfo.getUsername(), null));
    }

    public void setToken(String token) {
        // Set first so saveUserInfo writes the new token, then ApiService gets the same string,
        // prefix included.
        currentUserInfo.setToken(token);
        saveUserInfo();
        ApiService.setCookie(token);
    }

    /**
     * 以当前令牌重建请求头
     */
    public void setInterceptor() {
        // Needed after a restart, because the constructor restores the token from storage but
        // never passes it to ApiService.
        ApiService.setCookie(currentUserInfo.getToken());
    }

    public void setCurrentUser(User user) {
        currentUserInfo.setUser(user);
        // 置空只对本次运行有效, 保存的登录信息留到下次启动再向后台校验
        if (user != null) {
            saveUserInfo();
        }
    }

    public UserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    public boolean isLogin() {
        // Needs both a token and a user, so after setCurrentUser(null) this is false for the rest
        // of the run although storage still holds the old user.
        return !TextUtils.isEmpty(currentUserInfo.getToken()) && currentUserInfo.getUser() != null;
    }

    public void logout() {
        // Replaces rather than clears, so UserInfo references taken earlier from
        // getCurrentUserInfo keep the old token and user.
        currentUserInfo = new UserInfo();
        saveUserInfo();
        ApiService.setCookie(null);
    }

    private void saveUserInfo() {
        // Writes token and user together as one JSON string.
        SPUtils.put(App.INSTANCE, KEY_USER_INFO, SimpleGsonUtil.beanToJsonStr(currentUserInfo));
    }

    //=========================================== 城市与位置 ================================

    public CityEntity getCurrentCity() {
        return currentCity;
    }

    /**
     * 列表界面打开时取走当前城市的行政区列表, 新城市的行政区填入同一列表
     */
    public void setCurrentCity(CityEntity city) {
        // The districts are copied first: when city already shares currentCity's list, the clear
        // below would empty the source too. Example: passing the current city with 5 districts
        // keeps all 5, because they were copied before clearing; a null list leaves the shared
        // list empty.
        List<DistrictEntity> districts = city.getDistrictVO() == null ? new ArrayList<>() : new ArrayList<>(city.getDistrictVO());
        currentCity.getDistrictVO().clear();
        currentCity.getDistrictVO().addAll(districts);
        // The new city adopts the same list object, so any holder of that list sees the new
        // districts.
        city.setDistrictVO(currentCity.getDistrictVO());
        currentCity = city;
        // Saved after the swap, so the stored JSON holds the new districts.
        SPUtils.put(App.INSTANCE, KEY_CITY, SimpleGsonUtil.beanToJsonStr(city));
    }

    /**
     * 当前城市是否已带有行政区数据
     */
    public boolean isCurrentCityLoad() {
        // An empty list counts as not loaded, the same as a missing one.
        return currentCity.getDistrictVO() != null && !currentCity.getDistrictVO().isEmpty();
    }

    public Location getCurrentLocation() {
        return currentLocation;
    }

    public void setCurrentLocation(Location location) {
        // No null check: passing null makes getCurrentLocation return null.
        currentLocation = location;
    }

    /**
     * 该坐标是否位于当前城市
     */
    public boolean getAddress(String lon, String lat, Context context) {
        try {
            // Arguments arrive as lon, lat but go to Geocoder as lat, lon. A non-numeric string
            // throws NumberFormatException to the caller; no result or an IOException gives false,
            // and a match needs the first result's locality to equal the city name exactly.
            List<Address> addresses = new Geocoder(context).getFromLocation(Double.parseDouble(lat), Double.parseDouble(lon), 1);
            return addresses != null && !addresses.isEmpty()
                    && TextUtils.equals(addresses.get(0).getLocality(), currentCity.getName());
        } catch (IOException e) {
            return false;
        }
    }

    //=========================================== 项目类型 ================================

    public List<SportType> getSportTypes() {
        return sportTypes;
    }

    public void setSportTypes(List<SportType> sportTypes) {
        this.sportTypes = sportTypes;
    }

    /** Until a screen has loaded all types, the types loaded at start stand in for them. */
    public List<SportType> getSportTrainTypes() {
        return sportTrainTypes == null ? sportTypes : sportTrainTypes;
    }

    public void setSportTrainTypes(List<SportType> sportTrainTypes) {
        this.sportTrainTypes = sportTrainTypes;
    }

    public List<TagLabel> getTagLabels() {
        return tagLabels;
    }

    /**
     * Both maps are returned live, so a caller's change affects every later lookup.
     */
    public Map<String, Integer> getSubjectImgs() {
        return subjectImgs;
    }

    public Map<Integer, String> getCoachLevelMap() {
        return coachLevelMap;
    }
}
