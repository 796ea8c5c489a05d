/*
 * Builds request URLs for the app's REST services and hands them to the inherited HttpUtil
 * helpers, which run the request and report through the HttpRunnable tied to the given Activity;
 * each method returns whatever boolean that helper returns. URLs are formed from the static
 * prefixes URL_HOST, URL_HOST_API and GYM_URL_HOST_API. These have no initial value, so they must
 * be assigned before any request, or the URL text begins with "null". Callers normally use the
 * shared serverAPI instance.
 */
package com.dallerio.xiamen.server;

import android.app.Activity;

import com.selbemex.library.util.logger.LogUtils;
import com.dallerio.xiamen.bean.coupons.Coupon;
import com.dallerio.xiamen.model.domain.AppDataManager;

import lit.android.net.HttpUtil;
import lit.java.net.HttpRunnable;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInfoInvoker extends HttpUtil {

    public static String TAG = "AppInfoInvoker";
    public static final String HOST_RELEASE = "http://platform-api.sportsapp.example";
    public static final String HOST_DEBUG = "http://platform.sportsnet-dev.example";
    public final static String INTERAL_EXPAN = "http://agreement.sportsapp.example/integral/integral-explanation.html";
    public static String GYM_URL_HOST_API; // 场馆地址
    public static String SHARE_URL = "https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID&redirect_uri=http%3A%2F%2Fweixin.sportsapp.example%2Fmain.html%23%2Fuser%2Fcenter&response_type=code&scope=snsapi_userinfo&#wechat_redirect";

    public static String URL_HOST;
    public static String URL_HOST_API;
    public static String URL_HOST_API_NEW;

    /**
     * Shared instance created when the class loads.
     */
    public static AppInfoInvoker serverAPI = new AppInfoInvoker();

    boolean isGym = false;

    public AppInfoInvoker() {
        // Raises both inherited timeouts to 60000 for every request made through this instance.
        CONNECT_TIME_OUT = 60000;
        READ_TIME_OUT = 60000;
    }

    public boolean isLogined() {
        return AppDataManager.getInst().isLogin();
    }

    // 提交反馈信息
    public boolean toComment(Activity activity, String content, HttpRunnable barProg) {
        // POSTs a JSON body holding the feedback text and a fixed source tag.
        String url = URL_HOST_API + "feedback";
        JSONObject param = new JSONObject();
        try {
            param.put("content", content);
            param.put("source", "android_user");
        } catch (JSONException e) {
            // If building the body fails, nothing is sent and the caller gets false.
            return false;
        }
        return postDataToServer(url, param, barProg, activity);
    }

    // 获取优惠券
    public boolean getCoupons(int size, String status, Activity activity, HttpRunnable barProg) {
        isGym = false;
        // The size argument is used as page_start with a fixed page size of 10. The status text is
        // appended as given, without encoding, and the response is parsed as a list of Coupon.
        String url = AppInfoInvoker.URL_HOST_API + "users//coupons?page_start=" + size
                + "&page_size=10&status=" + status;
        LogUtils.e(url);
        return getDataFromServer(url, null, barProg, activity, HttpUtil.EDataType.ListBean,
                Coupon.class);
    }

    // 用户积分值
    public boolean getAllIntegral(Activity activity, HttpRunnable barProg) {
        isGym = false;
        String url = AppInfoInvoker.URL_HOST_API + "integral/credits";
        LogUtils.e(url);
        return getDataFromServer(url, null, barProg, activity, HttpUtil.EDataType.String);
    }

    // 用户订单积分值
    public boolean getOrderIntegral(Activity activity, HttpRunnable barProg) {
        isGym = false;
        String url = AppInfoInvoker.URL_HOST_API + "integral/orders";
        LogUtils.e(url);
        return getDataFromServer(url, null, barProg, activity, HttpUtil.EDataType.String);
    }

    // 体脂仪测量信息，设备号换绑卡号
    public boolean getTiZhi(Activity activity, HttpRunnable barProg) {
        isGym = false;
        // Unlike most methods here, this one uses URL_HOST rather than URL_HOST_API.
        String url = AppInfoInvoker.URL_HOST + "health/data";
        return getDataFromServer(url, null, barProg, activity, HttpUtil.EDataType.String);
    }

    // 获取绑定的卡数据
    public boolean getCardInfo(Activity activity, String param, HttpRunnable barProg) {
        isGym = false;

        // The card number is placed in the query string as given, without URL encoding.
        String url = AppInfoInvoker.URL_HOST_API + "tenant_user?ic_number=" + param;
        return getDataFromServer(url, null, barProg, activity, HttpUtil.EDataType.String);
    }

    // 发送短信
    public boolean senCardMess(String iccNumber, Activity activity, HttpRunnable barProg) {
        isGym = false;
        String url = AppInfoInvoker.URL_HOST_API + "tenant_user/sms?ic_number=" + iccNumber;
        // POST with no body; the card number travels only in the query string.
        return postDataToServer(url, null, barProg, activity);
    }

    // 绑定卡号
    public boolean bindCard(Activity activity, JSONObject param, HttpRunnable barProg) {
        isGym = false;
        String url = AppInfoInvoker.URL_HOST_API + "tenant_user";
        return postDataToServer(url, param, barProg, activity);
    }

    // 获取发票信息
    public boolean getFpInfo(Activity activity, HttpRunnable barProg) {
        isGym = false;
        String url = AppInfoInvoker.URL_HOST_API + "invoice/";
        return getDataFromServer(url, null, barProg, activity, HttpUtil.EDataType.String);
    }

    // 配送费
    public boolean apply_commit(JSONObject param, Activity activity, HttpRunnable barProg) {
        isGym = false;
        String url = AppInfoInvoker.URL_HOST_API + "escrowtrans/invoice/charge"; //添加
        // Posts the JSON parameters and asks the helper to parse the reply as a JSONObject.
        return postDataToServer(url, param, barProg, activity, HttpUtil.EDataType.JSONObject);
    }

    // 积分记录列表
    public boolean getCardInteral(int size, Activity activity, HttpRunnable barProg) {
        isGym = false;
        // The size argument is the page number, with 10 items per page. No data type is given, so
        // the helper's default parsing applies.
        String url = AppInfoInvoker.URL_HOST_API + "integral/time?page=" + size + "&size=10";
        LogUtils.e(url);
        return getDataFromServer(url, null, barProg, activity);
    }

    // 获取积分商品列表
    public boolean getIntegralProducts(int size, Activity activity, HttpRunnable barProg) {
        // From here on, methods leave isGym as it was.
        String url = AppInfoInvoker.URL_HOST_API + "credits/products?page=" + size + "&size=10";
        LogUtils.e(url);
        return getDataFromServer(url, null, barProg, activity);
    }

    // 兑换记录
    public boolean getIntegralRecord(int size, Activity activity, HttpRunnable barProg) {
        String url = AppInfoInvoker.URL_HOST_API + "credits/exchangeRecord?page=" + size + "&size=10";
        return getDataFromServer(url, null, barProg, activity);
    }

    // 兑换Integral接口
    public boolean payIntegral(int productID, Activity activity, HttpRunnable barProg) {
        // The product id is part of the path, and the POST carries no body.
        String url = AppInfoInvoker.URL_HOST_API + "credits/exchangeRecord/" + productID;
        return postDataToServer(url, null, barProg, activity);
    }

    /**
     * 收藏
     */
    public boolean insertSave(Activity activity, JSONObject param, HttpRunnable barProg) {
        String url = GYM_URL_HOST_API + "collect/add";
        LogUtils.e(url);
        // Uses the general request helper so the method ("POST") and the JSON body can be given
        // explicitly.
        return requestDataFromServer(url, null, "POST", param, barProg, activity);
    }

    public boolean DelSave(Activity activity, JSONObject param, HttpRunnable barProg) {
        // The PUT request is wrapped in an IGetData callback so that requestDataFromServer runs
        // it. The param handed to requestDataFromServer comes back to getData as the request body.
        lit.java.net.HttpUtil.IGetData delData = new lit.java.net.HttpUtil.IGetData() {
            @Override
            public Object getData(Object param) throws Exception {
                String url = GYM_URL_HOST_API + "collect/cancel";
                // The qualified call is needed because the anonymous class's own getData(Object)
                // would otherwise shadow the outer request method.
                String result = (String) AppInfoInvoker.this.getData(url, null, "PUT", param,
                        HttpUtil.EDataType.String);
                LogUtils.e(result);
                return result;
            }
        };

        return AppInfoInvoker.this.requestDataFromServer(barProg, delData, param, activity);
    }

    public boolean PassCard(Activity activity, HttpRunnable barprog) {
        String url = GYM_URL_HOST_API + "sign/add";
        LogUtils.e(url);
        // POST to the gym host with no body.
        return requestDataFromServer(url, null, "POST", null, barprog, activity);
    }

    public boolean getPass(Activity activity, HttpRunnable barprog) {
        // Lists gym sign-ins with month=false passed in the query.
        String url = GYM_URL_HOST_API + "sign/mylist?month=false";
        LogUtils.e(url);
        return getDataFromServer(url, null, barprog, activity, HttpUtil.EDataType.String);
    }

    public boolean checkPhone(Activity activity) {
        // Always reports true without contacting any server.
        return true;
    }

}
