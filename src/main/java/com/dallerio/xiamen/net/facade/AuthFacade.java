/*
 * Declares Retrofit calls against the AUTH host for login: a form-encoded OAuth token request, a
 * raw image fetch, an SMS token request and sending a verification code. Each returns an RxJava
 * Observable that sends nothing until subscribed. Retrofit omits a null @Field, so callers can
 * leave unused token fields null.
 */
package com.dallerio.xiamen.net.facade;

import com.dallerio.xiamen.model.bean.TokenResponse;
import com.dallerio.xiamen.model.vo.VerificationCode;
import com.dallerio.xiamen.v3.model.bean.BaseResult;
import com.dallerio.xiamen.v3.net.HOSTS_URL;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 认证接口
 */

@HOSTS_URL.HOST_TYPE("AUTH")
public interface AuthFacade {

    //=========================================== 认证登陆 ================================
    /**
     * 获取令牌
     * @param grantType
     * @param refreshToken
     * @param username
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("oauth/token")
    Observable<BaseResult<TokenResponse>> getToken(
            @Field("client_id") String cliendId,
            @Field("client_secret") String cliendSecret,
            @Field("grant_type") String grantType,
            @Field("refresh_token") String refreshToken,
            @Field("username") String username,
            @Field("password") String password
    );


    /**
     * Returns the raw ResponseBody instead of a BaseResult, so the caller reads the bytes itself;
     * mark goes out as a query parameter.
     */
    @GET("pcrimg")
    Observable<ResponseBody> pcrimg(@Query("mark") String mark);

    /**
     * The JSONObject becomes the request body; its wire form depends on the converter set on the
     * Retrofit instance.
     */
    @Headers("Content-Type:application/json")
    @POST("sms/token")
    Observable<BaseResult<TokenResponse>> getSmsToken(@Body JSONObject body);

    //=========================================== 发送验证码 ====================================
    @Headers("Content-Type:application/json")
    @POST("sms/code")
    Observable<BaseResult<Void>> getVerificationCode(@Body VerificationCode verificationCode);
}
