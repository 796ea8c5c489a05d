/*
 * Declares Retrofit calls against the MATCH host for events: listing and searching matches,
 * details and remarks, media, sign-up fields, individual and team registration, payment info,
 * check-in, invitation codes, materials and grade lookups. Several methods share one path and
 * differ only in the queries they send and the type the reply is parsed into, for example
 * getMatchList and getMatchOldList, or getSignList and getSignOrderList. Retrofit drops null
 * Integer and String queries, so callers skip a filter by passing null. Each call returns an
 * RxJava Observable that does nothing until subscribed.
 */
package com.dallerio.xiamen.net.facade;

import com.selbemex.library.rx.pagination.Pagination;
import com.dallerio.xiamen.model.bean.MatchSignInfo;
import com.dallerio.xiamen.model.bean.MatchSpecial;
import com.dallerio.xiamen.model.bean.MatchSpecialCustom;
import com.dallerio.xiamen.model.bean.MaterialBean;
import com.dallerio.xiamen.model.bean.ModifyTeamResultBean;
import com.dallerio.xiamen.model.entity.ApplyInformationEntity;
import com.dallerio.xiamen.model.entity.MacthListEntity;
import com.dallerio.xiamen.model.entity.MatchEntity;
import com.dallerio.xiamen.model.entity.MatchGradeEntity;
import com.dallerio.xiamen.model.entity.MatchGradeListEntity;
import com.dallerio.xiamen.model.entity.MatchMienEntity;
import com.dallerio.xiamen.model.entity.MatchOldListEntity;
import com.dallerio.xiamen.model.entity.MatchOrderListEntity;
import com.dallerio.xiamen.model.entity.MatchRemakeEntity;
import com.dallerio.xiamen.model.entity.MatchSignEntity;
import com.dallerio.xiamen.model.entity.MatchTeamMemberEntity;
import com.dallerio.xiamen.model.entity.MatchVideoEntity;
import com.dallerio.xiamen.model.entity.SigninEntity;
import com.dallerio.xiamen.v3.model.bean.BaseResult;
import com.dallerio.xiamen.v3.net.HOSTS_URL;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 赛事
 */

@HOSTS_URL.HOST_TYPE("MATCH")
public interface MatchFacade {


    /**
     * 查询当前的赛事活动列表(首页用) 旧版
     *
     * @return
     */
    @GET("matchs/info/sign/1yd")
    Observable<BaseResult<Pagination<MacthListEntity>>> getMatchList(
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("city") String city,
            @Query("sportTypeCode") String sportTypeCode,
            @Query("matchNameLike") String matchName,
            @Query("state") Integer state,
            @Query("isAudit") Integer audit
    );

    /**
     * 查询赛事活动列表(不分页)
     *
     * @return
     */
    @GET("matchs/info/sign/1yd")
    Observable<BaseResult<MatchOldListEntity>> getMatchOldList(
            @Query("city") String city,
            @Query("state") Integer state,
            @Query("isAudit") Integer audit
    );

    /**
     * 查询协会的赛事活动列表
     *
     * @return
     */
    @GET("matchs/info/associa/match")
    Observable<BaseResult<Pagination<MacthListEntity>>> getInstiteList(
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("associationId") String instituteId
    );

    /**
     * 查询出当前赛事对应组别信息
     *
     * @param matchId
     * @return
     */
    @GET("matchs/subject/info/all")
    Observable<BaseResult<MatchEntity>> getMatchDetail(
            @Query("matchId") String matchId
    );

    /**
     * 通过赛事ID查询赛事备注信息
     *
     * @param matchId
     * @return
     */
    @GET("matchs/info/{matchId}/html/outline")
    Observable<BaseResult<MatchRemakeEntity>> getMatchRemake(
            @Path("matchId") String matchId
    );

    /**
     * 获取赛事视频图片
     *
     * @param pageNo
     * @param pageSize
     * @param matchId
     * @param mvType
     * @return
     */
    @GET("matchs/style/wap")
    Observable<BaseResult<Pagination<MatchVideoEntity>>> getMatchVideoList(
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("matchId") String matchId,
            @Query("mvType") int mvType
    );

    /**
     * 查询当前赛事的参赛风采列表信息
     *
     * @param pageNo
     * @param pageSize
     * @param matchId
     * @return
     */
    @GET("matchs/style/wap")
    Observable<BaseResult<Pagination<MatchMienEntity>>> getMienList(
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("matchId") String matchId,
            @Query("matchNo") String matchNo
    );

    /**
     * 获取应报信息
     *
     * @param subjectId
     * @return
     */
    @GET("subjects/sign/field")
    Observable<BaseResult<List<ApplyInformationEntity>>> getApplyInformation(
            @Query("subjectId") String subjectId
    );

    /**
     * 查询当前用户的报名记录
     *
     * @return
     */
    @GET("match/signs/record/myrecord")
    Observable<BaseResult<List<MatchSignInfo>>> getSignInfo();

    /**
     * 查询赛事的个人订单
     *
     * @param pageNo
     * @param pageSize
     * @param matchId
     * @param orderStatus
     * @param orderNo
     * @return
     */
    @GET("match/signs/record/self")
    Observable<BaseResult<Pagination<MatchSignEntity>>> getSignList(
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("matchId") String matchId,
            @Query("payment") String orderStatus,
            @Query("orderNo") String orderNo
    );

    /**
     * Unlike getSignList, this call uses the query path and sends certificateNo and phone instead
     * of payment and orderNo. Results are paged by pageNo and pageSize and parsed into the same
     * Pagination<MatchSignEntity>, so the same result handling applies to both. A null
     * certificateNo or phone is left out of the URL, while the int paging values are always sent.
     */
    @GET("match/signs/record/query")
    Observable<BaseResult<Pagination<MatchSignEntity>>> getSignListForPhone(
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("matchId") String matchId,
            @Query("certificateNo") String certificateNo,
            @Query("phone") String phone
    );

    /**
     * 提交个人赛事的报名
     *
     * @param json
     * @return
     */
    @Headers("Content-Type:application/json")
    @POST("match/signs/record/user")
    Observable<BaseResult<MatchSignEntity>> matchSignCommit(
            @Body JSONObject json
    );

    /**
     * 报名成功获取相关的支付信息
     *
     * @param params
     * @return
     */
    @POST("match/signs/record/pay/alipay")
    Observable<BaseResult<String>> matchPay(
            @Body Map<String, String> params
    );

    /**
     * 报名成功获取微信的支付信息
     *
     * @param params
     * @return
     */
    @POST("match/signs/record/pay/tenpay")
    Observable<BaseResult<String>> matchWxPay(
            @Body Map<String, String> params
    );

    /**
     * 按名称查询赛事特色
     *
     * @param pageNo
     * @param pageSize
     * @param nameLike
     * @return
     */
    @GET("matchs/special/matchSpecial")
    Observable<BaseResult<Pagination<MatchSpecial>>> getmatchSpecial(
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("nameLike") String nameLike
    );

    /**
     * 通过赛事特色的id查询出所有的自定义赛事
     *
     * @param pageNo
     * @param pageSize
     * @param specialId
     * @return
     */
    @GET("matchs/special/matchSpecialCustom")
    Observable<BaseResult<Pagination<MatchSpecialCustom>>> getMatchSpecialCustom(
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("specialId") String specialId
    );

    /**
     * 赛事签到
     *
     * @param orderNo
     * @param phone
     * @param latitude
     * @param longitude
     * @param address
     * @return
     */
    @GET("match/signin/add/signin")
    Observable<BaseResult<SigninEntity>> matchSignIn(
            @Query("orderNo") String orderNo,
            @Query("phone") String phone,
            @Query("latitude") String latitude,
            @Query("longitude") String longitude,
            @Query("address") String address
    );

    /**
     * 提交团队赛事的报名
     *
     * @param json
     * @return
     */
    @Headers("Content-Type:application/json")
    @POST("match/signs/record/teamsign")
    Observable<BaseResult<MatchSignEntity>> matchTeamSignCommit(
            @Body JSONObject json
    );

    /**
     * 赛事邀请码校验
     *
     * @param invitationCode
     * @param matchId
     * @return
     */
    @GET("matchs/invitation/verify")
    Observable<BaseResult<JSONObject>> verifyCode(
            @Query("invitationCode") String invitationCode,
            @Query("matchId") String matchId
    );

    /**
     * Returns the raw ResponseBody rather than a BaseResult, so the caller must read the bytes
     * itself and close the body afterwards. The JSON Content-Type header sits on a GET that
     * carries no body, so it only labels the request. recordId is the only query; getMaterialInfo
     * takes the same recordId plus subjectId.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @GET("match/products/wxCode")
    Observable<ResponseBody> getMaterialQrCode(
            @Query("recordId") String recordId
    );

    /**
     * Shares recordId with getMaterialQrCode and adds subjectId, but parses the reply as
     * BaseResult<MaterialBean>. As with that call, the JSON Content-Type header comes with a GET
     * that has no body, and Retrofit drops either query when it is null.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @GET("match/products/info")
    Observable<BaseResult<MaterialBean>> getMaterialInfo(
            @Query("recordId") String recordId,
            @Query("subjectId") String subjectId
    );

    /**
     * 修改报名人信息
     *
     * @param json
     */
    @Headers("Content-Type:application/json")
    @POST("match/signs/record/modifyPerson")
    Observable<BaseResult<JSONObject>> modifyPerson(
            @Body JSONObject json
    );

    /**
     * 修改团队报名信息
     *
     * @param orderNo
     * @param json
     */
    @Headers("Content-Type:application/json")
    @POST("match/signs/record/modifyTeam/{orderNo}")
    Observable<BaseResult<ModifyTeamResultBean>> modifyTeam(
            @Path("orderNo") String orderNo,
            @Body JSONObject json
    );

    /**
     * 获取团队人员信息
     *
     * @param joinUserId
     * @return
     */
    @Headers("Content-Type:application/json")
    @GET("match/signs/record/team/member")
    Observable<BaseResult<MatchTeamMemberEntity>> getTeamMember(
            @Query("joinUserId") String joinUserId
    );

    /**
     * 查询赛事的订单
     *
     * @param orderNo
     * @return
     */
    @GET("match/signs/record/self")
    Observable<BaseResult<MatchOrderListEntity>> getSignOrderList(
            @Query("orderNo") String orderNo
    );

    /**
     * Paged overload: same info path as the one below, but it sends pageNo, pageSize and querySign
     * and parses a Pagination<MatchGradeEntity>. querySign is a primitive boolean, so it always
     * goes out as true or false, while a null subjectId or phone is dropped. Java picks the
     * overload by argument count and types, so five arguments (int, int, String, String, boolean)
     * select this one.
     */
    @GET("match/signs/record/info")
    Observable<BaseResult<Pagination<MatchGradeEntity>>> getGradeByPhone(
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("subjectId") String subjectId,
            @Query("phone") String phone,
            @Query("querySign") boolean querySign
    );

    /**
     * Unpaged overload chosen by three String arguments; it sends orderNo in place of the paging
     * and querySign values and parses the reply as MatchGradeListEntity rather than a page. For
     * example, getGradeByPhone(subjectId, phone, null) sends only subjectId and phone, since
     * Retrofit leaves the null orderNo out of the query string.
     */
    @GET("match/signs/record/info")
    Observable<BaseResult<MatchGradeListEntity>> getGradeByPhone(
            @Query("subjectId") String subjectId,
            @Query("phone") String phone,
            @Query("orderNo") String orderNo
    );
}
