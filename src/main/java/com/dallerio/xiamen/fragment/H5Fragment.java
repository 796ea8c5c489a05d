/*
 * Hosts a WebView that loads a page chosen by the H5ViewType argument and treats links starting
 * with the fix prefix as commands to the app instead of pages. initView works out baseUrl from the
 * arguments, and initData then sets up the WebView and loads it, so the two must run in that
 * order. Intercepted links can start login or payment screens, whose results come back through
 * onActivityResult under request codes 16 and 32. The fields returnUrl and isClearHistory carry
 * state from an intercepted link, through those results, to the next page load.
 */
package com.dallerio.xiamen.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbemex.library.ui.ToastUtil;
import com.selbemex.library.util.WebkitUtil;
import com.selbemex.library.util.logger.LogUtils;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.H5Activity;
import com.dallerio.xiamen.activity.LoginActivity;
import com.dallerio.xiamen.activity.about_order.H5PayActivity;
import com.dallerio.xiamen.model.bean.H5OrderInfo;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.dallerio.xiamen.model.vo.enums.H5ViewType;
import com.dallerio.xiamen.v3.net.ApiService;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import lit.android.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;

public class H5Fragment extends BaseFragment {
  @BindView(R.id.webView) WebView              webView;
  @BindView(R.id.pb)      ProgressBar          pb;
  H5ViewType           h5ViewType;
  /**
   * Page to reload once login succeeds. It is taken from the returnUrl parameter of an intercepted
   * link and swapped for baseUrl when the view type's URL contains it.
   */
  private        String  returnUrl       = "";
  private        String  baseUrl         = "";
  private static String  fix             = "native://native.app.example";
  /**
   * Set after a successful payment and consumed by the next onPageFinished, so the reloaded
   * baseUrl ends up with no back history.
   */
  private        boolean isClearHistory;//是否清空历史
  
  @Override protected View initView(LayoutInflater layoutInflater, Bundle savedInstanceState) {
    H5ViewType serializable = (H5ViewType) getArguments().getSerializable("fragment_extra");
    // A missing argument falls back to MATCH, so h5ViewType is never null afterwards.
    h5ViewType = serializable == null ? H5ViewType.MATCH : serializable;
    String args = "";
    // Types 1 and 3 get the close marker; a URL "X" becomes "X?action=close", which goBack checks
    // to stop back navigation inside the WebView.
    if (h5ViewType.getType() == 3 || h5ViewType.getType() == 1) {
      args = "?action=close";
    }
    baseUrl = h5ViewType.getUrl() + args;
    View inflate = View.inflate(getActivity(), R.layout.layout_web, null);
    ButterKnife.bind(this, inflate);
    return inflate;
  }
  
  @SuppressLint("SetJavaScriptEnabled")
  @Override protected void initData() {
    // Starts from an empty cache; the login cookie is added back below only for a logged-in user.
    WebkitUtil.clear();
    webView.clearCache(true);
    //设置UA属性
    webView.getSettings().setUserAgentString("app/1yd_android");
    //设置默认编码
    webView.getSettings().setDefaultTextEncodingName("utf-8");
    //启用Dom存储API
    webView.getSettings().setDomStorageEnabled(true);
    //启用javascript
    webView.getSettings().setJavaScriptEnabled(true);
    
    if (AppDataManager.getInst().isLogin()) {
      setWxCookie(AppDataManager.getInst().getCurrentUserInfo().getToken());
    }
    
    webView.setWebViewClient(new WebViewClient() {
      
      @Override public void onPageFinished(WebView view, String url) {
        // Toggling the flag back to false means only one page finish clears the history.
        if (isClearHistory) {
          view.clearHistory();
          isClearHistory = !isClearHistory;
        }
        if (!webView.getSettings().getLoadsImagesAutomatically()) {
          webView.getSettings().setLoadsImagesAutomatically(true);
        }
      }
      
      @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
      }
      
      @Override
      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (Build.VERSION.SDK_INT >= 21) {
          webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
      }
      
      @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The cookie is set again on every navigation, so a login or logout since the last page
        // takes effect on the next request.
        if (AppDataManager.getInst().isLogin()) {
          setWxCookie(AppDataManager.getInst().getCurrentUserInfo().getToken());
        } else {
          WebkitUtil.clear();
        }
        
        if (url.startsWith(fix)) {
          returnUrl = WebkitUtil.getValue(url, "returnUrl");
          LogUtils.e(returnUrl);
          try {
            returnUrl = URLDecoder.decode(returnUrl, "utf-8");
            // If the view type's URL contains the decoded returnUrl, baseUrl is reloaded instead,
            // so the query added in initView is kept.
            if (h5ViewType.getUrl().contains(returnUrl)) {
              returnUrl = baseUrl;
              LogUtils.e(returnUrl);
            }
          } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
          }
          String action = WebkitUtil.getValue(url, "action");
          if (TextUtils.equals(action, "login")) {
            webView.clearCache(true);
            // A user who is already logged in gets returnUrl reloaded at once; otherwise
            // LoginActivity runs and its result arrives under code 16.
            if (AppDataManager.getInst().isLogin()) {
              setWxCookie(AppDataManager.getInst().getCurrentUserInfo().getToken());
              webView.loadUrl(returnUrl);
              showToast("登录成功");
            } else {
              Intent intent = new Intent(getActivity(), LoginActivity.class);

              startActivityForResult(intent, 16);
            }
          } else if (TextUtils.equals(action, "pay")) {
            H5OrderInfo h5OrderInfo = new H5OrderInfo();
            String orderNo = WebkitUtil.getValue(url, "orderId");
            String tenantId = WebkitUtil.getValue(url, "tenantId");
            long amount;
            try {
              // A missing or non-numeric amount becomes 0, which the check below rejects, just as
              // it rejects an empty orderNo or tenantId.
              amount = Long.parseLong(WebkitUtil.getValue(url, "amount"));
            } catch (NumberFormatException e) {
              amount = 0;
            }
            if (amount == 0 || TextUtils.isEmpty(orderNo) || TextUtils.isEmpty(tenantId)) {
              ToastUtil.toast("支付参数错误");
              LogUtils.d("amount:" + amount + ",orderNo:" + orderNo);
            } else {
              h5OrderInfo.orderNo = orderNo;
              h5OrderInfo.amount = amount;
              h5OrderInfo.tenantId = tenantId;
              h5OrderInfo.h5Type = h5ViewType.getType();
              // Posted as a sticky event, so the order is still delivered to subscribers that
              // register after H5PayActivity starts.
              EventBus.getDefault().postSticky(h5OrderInfo);
              Intent intent = new Intent(getActivity(), H5PayActivity.class);
              startActivityForResult(intent, 32);
            }
          } else if (TextUtils.equals(action, "refresh")) {
            LogUtils.e("刷新");
            webView.clearCache(true);
            webView.loadUrl(baseUrl);
            
          } else if (TextUtils.equals(action, "close")) {
            // The close action is sent by adding "action" to this fragment's own arguments bundle
            // and posting that bundle as the event.
            Bundle args = getArguments();
            args.putString("action", action);
            EventBus.getDefault().post(args);
          }
        }
        // Returning true for prefix links stops the WebView from loading them; every other URL
        // loads normally.
        return url.startsWith(fix);
      }
    });
    //进度条
    webView.setWebChromeClient(new WebChromeClient() {
      
      @Override public void onProgressChanged(WebView view, int newProgress) {
        pb.setProgress(newProgress);
        // The bar is hidden at 100 percent and shown for any value below that.
        if (newProgress == 100) {
          pb.setVisibility(View.GONE);
        } else {
          pb.setVisibility(View.VISIBLE);
          pb.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
      }
    });
    webView.loadUrl(baseUrl);
  }
  
  private void setWxCookie(String token) {
    WebkitUtil.setCookie(ApiService.getHostUrl("WX"), "nativeToken", token);
  }
  
  @Override public void onResume() {
    super.onResume();
    // If the user logged out while this screen was in the background but a cookie for baseUrl
    // remains, cookies and cache are cleared and the page is reloaded without the old session.
    if (!AppDataManager.getInst().isLogin() && !TextUtils.isEmpty(WebkitUtil.getCookie(baseUrl))) {
      WebkitUtil.clear();
      webView.clearCache(true);
      webView.loadUrl(baseUrl);
    }
  }
  
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 16 && resultCode == Activity.RESULT_OK) {
      //返回登录结果添加cookie并跳转到returnUrl
      if (AppDataManager.getInst().isLogin()) {
        setWxCookie(AppDataManager.getInst().getCurrentUserInfo().getToken());
        webView.loadUrl(returnUrl);
      }
    } else if (requestCode == 32 && resultCode == Activity.RESULT_OK) {//如果支付成功重新加载baseUrl
      // After a payment succeeds, baseUrl is reloaded with its history cleared. Type 1 then opens
      // MY_MATCH and type 2 opens MY_TRAIN in a new H5Activity after 250 ms; other types stay on
      // this page.
      isClearHistory = true;
      webView.loadUrl(baseUrl);
      if (h5ViewType.getType() == 1) {
        webView.postDelayed(() -> {
          Intent i = new Intent(getActivity(), H5Activity.class);
          Bundle args1 = new Bundle();
          args1.putSerializable("fragment_extra", H5ViewType.MY_MATCH);
          i.putExtra("h5_activity_extra", args1);
          startActivity(i);
        }, 250);
      } else if (h5ViewType.getType() == 2) {
        webView.postDelayed(() -> {
          Intent i = new Intent(getActivity(), H5Activity.class);
          Bundle args1 = new Bundle();
          args1.putSerializable("fragment_extra", H5ViewType.MY_TRAIN);
          i.putExtra("h5_activity_extra", args1);
          startActivity(i);
        }, 250);
      }
    }
  }
  
  /**
   * Returns true when it handled back by moving within the WebView's history. It returns false
   * when the current URL contains action=close or there is no history, leaving the back press to
   * the caller.
   */
  public boolean goBack() {
    String url = webView.getUrl();
    if (!url.contains("action=close") && webView.canGoBack()) {
      webView.goBack();
      return true;
    } else return false;
  }
  
  @Override public void onDestroy() {
    super.onDestroy();
    try {
      // The null check and the reset to null keep a second call from touching a WebView that is
      // already destroyed.
      if (webView != null) {
        webView.removeAllViews();
        webView.destroy();
        webView = null;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
