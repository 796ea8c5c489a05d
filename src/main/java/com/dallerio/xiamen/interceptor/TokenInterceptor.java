/*
 * Acts as an OkHttp interceptor that reads every response body as text and checks it for an
 * expired-token JSON reply. When the reply has success "F" and code 10005, it logs in again with
 * the saved phone and password and sends the original request once more with the new Authorization
 * header. Otherwise it rebuilds the response around the text it already read.
 */
package com.dallerio.xiamen.interceptor;

import com.selbemex.library.basic.contextwrapper.base.App;
import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.util.SPUtils;
import com.selbemex.library.util.logger.LogUtils;
import com.dallerio.xiamen.model.bean.TokenResponse;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.dallerio.xiamen.model.vo.AuthInfo;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class TokenInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        //发起请求并返回response
        Response response = chain.proceed(chain.request());
        // The content type must be read before string() consumes the body, because the rebuilt
        // body reuses it.
        MediaType mediaType = response.body().contentType();
        //获取response返回的 string 数据
        String content = response.body().string();
        //判断token是否过期
        if (isTokenExpired(content)) {
            //获取最新的Token
            String newToken = getNewToken();
            //用新的Token重新发起请求
            return chain.proceed(chain.request().newBuilder()
                    .header("Authorization", newToken)
                    .build());
        }
        //body已被读取，需要重新构建response再返回出去
        return response.newBuilder()
                .header("Content-Type", "application/json")
                .body(ResponseBody.create(mediaType, content))
                .build();
    }

    /**
     * 根据返回内容，判断Token是否失效
     */
    private boolean isTokenExpired(String content) {
        try {
            LogUtils.e(content);
            // A non-JSON body throws here, and the catch turns that into "not expired".
            JSONObject jsonObject = new JSONObject(content);
            if (jsonObject.has("success") && "F".equals(jsonObject.getString("success"))) {
                // Both checks must match. For example, {"success":"F","code":10005} gives true,
                // while {"success":"F","code":10006} or a missing code gives false.
                if (jsonObject.has("code") && jsonObject.getInt("code") == 10005)
                    return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 用保存的账号密码刷新Token，返回获取到的Token（"Bearer " 加上 access token，与请求头的格式相同）。
     * Runs on the calling thread, so the token is set before this returns; empty when the refresh fails.
     */
    private String getNewToken() throws IOException {

        LogUtils.e("token已失效，重新获取");

        // A one-element array lets the anonymous subscriber write the result. It stays "" if
        // success is never called.
        final String token[] = {""};
        // Missing preferences default to empty strings, which are then sent as credentials.
        String phone = SPUtils.get(App.INSTANCE, "phone", "");
        String pwd = SPUtils.get(App.INSTANCE, "pwd", "");

        AppDataManager.getInst().refreshToken(new AuthInfo(phone, pwd, true, true))
                .map(new BaseRefFunc1<TokenResponse>())
                .toBlocking()
                .subscribe(new RetrofitSubscriber<TokenResponse>() {
                    @Override
                    public void success(TokenResponse tokenResponse) {
                        // The value is built with the "Bearer " prefix so the caller can use it as
                        // the header directly.
                        token[0] = "Bearer " + tokenResponse.getAccess_token();
                    }
                });

        return token[0];
    }
}
