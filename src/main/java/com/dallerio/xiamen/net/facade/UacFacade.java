/*
 * Declares Retrofit calls for account work: mobile lookup, user creation and password reset,
 * message-center list, detail and delete, profile read and update, account write-off, and integral
 * balance, records and invite info. Each returns an RxJava Observable of BaseResult; checkMobile
 * uses the raw BaseResult with no payload type, and createUser and resetPassword declare Void
 * payloads, so only the wrapper carries information.
 */
package com.dallerio.xiamen.net.facade;

import com.selbemex.library.rx.pagination.Pagination;
import com.dallerio.xiamen.model.bean.InviteFriendsInfo;
import com.dallerio.xiamen.model.bean.User;
import com.dallerio.xiamen.model.entity.AccountListEntity;
import com.dallerio.xiamen.model.entity.DelNewaEntity;
import com.dallerio.xiamen.model.entity.MessageReadEntity;
import com.dallerio.xiamen.model.entity.NewsListEntity;
import com.dallerio.xiamen.v3.model.bean.BaseResult;
import com.dallerio.xiamen.v3.net.HOSTS_URL;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Annotated with HOST_TYPE UAC. modifyUser sends a User object as a PUT body, so its form depends
 * on the converter of the Retrofit instance, unlike the JSONObject bodies of createUser,
 * resetPassword and delNewsListItem, which also set Content-Type explicitly. getAccountList sends
 * its IntegralGrounp argument under the query key platformId; null drops that key, leaving pageNo
 * and pageSize. checkMobile and IsMessageRead put their argument in the path, where Retrofit
 * rejects null.
 */
@HOSTS_URL.HOST_TYPE("UAC")
public interface UacFacade {

    /**
     * 根据手机号查询用户是否存在
     *
     * @param mobile
     * @return
     */
    @GET("uac/tenant/checkMobile/{mobile}")
    Observable<BaseResult> checkMobile(
            @Path("mobile") String mobile
    );

    /**
     * 用户- 注册
     */
    @Headers("Content-Type:application/json")
    @POST("uac/tenant/createuser")
    Observable<BaseResult<Void>> createUser(
            @Body JSONObject jsonObject
    );

    /**
     * 用户- 重置密码
     */
    @Headers("Content-Type:application/json")
    @POST("uac/tenant/resetpassword")
    Observable<BaseResult<Void>> resetPassword(
            @Body JSONObject jsonObject
    );

    /**
     * 消息列表
     */
    @GET("message/center/list")
    Observable<BaseResult<NewsListEntity>> getMessageList();

    /**
     * 删除消息
     *
     * @param obj
     * @return
     */
    @Headers("Content-Type:application/json")
    @POST("message/center/delete")
    Observable<BaseResult<DelNewaEntity>> delNewsListItem(
            @Body JSONObject obj
    );

    /**
     * 查询消息详情
     */
    @GET("message/center/info/{id}")
    Observable<BaseResult<MessageReadEntity>> IsMessageRead(@Path("id") String id);

    /**
     * 修改用户信息
     */

    @PUT("uac/tenant/modifyuser")
    Observable<BaseResult<User>> modifyUser(@Body User user);


    /**
     * 账户注销
     *
     * @return
     */
    @GET("uac/tenant/accout/writeOff")
    Observable<BaseResult<String>> accoutWriteOff();

    /**
     * 获取用户信息
     *
     * @return
     */
    @GET("uac/tenant/appuser")
    Observable<BaseResult<User>> getUser();

    /**
     * 获取用户账户积分
     *
     * @return
     */
    @GET("integral/record/account")
    Observable<BaseResult<Integer>> getUserAccount();

    /**
     * 积分记录（积分管理）
     *
     * @param pageNo
     * @param pageSize
     * @return
     */

    @GET("integral/record/user")
    Observable<BaseResult<Pagination<AccountListEntity>>> getAccountList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("platformId") String IntegralGrounp);


    /**
     * 邀请好友信息
     *
     * @return
     */
    @GET("integral/record/inviteInfo")
    Observable<BaseResult<InviteFriendsInfo>> getInviteFriendsInfo();






}
