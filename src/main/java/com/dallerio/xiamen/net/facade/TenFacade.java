/*
 * Maps HTTP endpoints onto Retrofit method declarations, each returning an RxJava Observable of
 * BaseResult around a typed payload. The calls cover stadium lists, search and tickets, member
 * cards and card logs, check-in and share integral, step counting, integral products and vouchers,
 * comments, stadium collections, member/house records and articles. Paged calls that take pageNo
 * and pageSize declare them as ints, so both are always sent, while most filters are Strings or
 * Integers that Retrofit drops from the URL when null. POST bodies are JSONObject, a raw List or a
 * Map, and the fully qualified com.dallerio.xiamen.v3.model.bean.BaseResult on many methods is the
 * same type as the imported BaseResult.
 */
package com.dallerio.xiamen.net.facade;

import com.selbemex.library.rx.pagination.Pagination;
import com.dallerio.xiamen.bean.AdviseBean;
import com.dallerio.xiamen.bean.CollectBean;
import com.dallerio.xiamen.bean.EvaluateBean;
import com.dallerio.xiamen.model.bean.ApplyInstitute;
import com.dallerio.xiamen.model.bean.DateStep;
import com.dallerio.xiamen.model.bean.DateStepInfo;
import com.dallerio.xiamen.model.bean.DiscountOrderInfo;
import com.dallerio.xiamen.model.bean.ExpenseLogEntity;
import com.dallerio.xiamen.model.bean.InstituteItemBean;
import com.dallerio.xiamen.model.bean.InstituteListBean;
import com.dallerio.xiamen.model.bean.MyInstitute;
import com.dallerio.xiamen.model.bean.SignInfo;
import com.dallerio.xiamen.model.bean.SignStatusInfo;
import com.dallerio.xiamen.model.bean.StadiumItemInfo;
import com.dallerio.xiamen.model.entity.ApplyCardNameEntity;
import com.dallerio.xiamen.model.entity.ApplyCardTypeEntity;
import com.dallerio.xiamen.model.entity.ApplyVenueStadiumEntity;
import com.dallerio.xiamen.model.entity.CityEntity;
import com.dallerio.xiamen.model.entity.CollectListEntity;
import com.dallerio.xiamen.model.entity.CouponDetailEntity;
import com.dallerio.xiamen.model.entity.CouponEvent;
import com.dallerio.xiamen.model.entity.CouponExchangeEntity;
import com.dallerio.xiamen.model.entity.CouponLogEntity;
import com.dallerio.xiamen.model.entity.CouponVenueEntity;
import com.dallerio.xiamen.model.entity.DataListResponseInfo;
import com.dallerio.xiamen.model.entity.EvaluateEntity;
import com.dallerio.xiamen.model.entity.InstitutePayEntity;
import com.dallerio.xiamen.model.entity.MsgAndCardNumEntity;
import com.dallerio.xiamen.model.entity.MyCouponEntity;
import com.dallerio.xiamen.model.entity.NewsArryEntity;
import com.dallerio.xiamen.model.entity.NewsTypeEntity;
import com.dallerio.xiamen.model.entity.RechargeRuleEntity;
import com.dallerio.xiamen.model.entity.ShareGianIntegralEntity;
import com.dallerio.xiamen.model.entity.StadiumItemEntity;
import com.dallerio.xiamen.model.entity.StadiumTicketEntity;
import com.dallerio.xiamen.model.entity.TenantCardEntity;
import com.dallerio.xiamen.model.entity.VenueDetailEntity;
import com.dallerio.xiamen.v3.model.bean.BaseResult;
import com.dallerio.xiamen.v3.net.HOSTS_URL;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Annotated with HOST_TYPE value TEN. Four methods share the path
 * stadium/api/stadiums/stadiumList: the three getStadiumList overloads and searchStadiumList,
 * which differ only in which query keys they can add. queryGymInfo and queryGym both return
 * StadiumItemInfo from paths that differ by the api segment. getTenantMemberCards builds its path
 * from tenant_id and stadiumId, and Retrofit rejects a null path value, while its type query may
 * be null. postEvaluate takes a raw List body and applyInstitute a Map, so their wire form depends
 * on the converter of the Retrofit instance.
 */
@HOSTS_URL.HOST_TYPE("TEN")
public interface TenFacade {

    /**
     * Takes no arguments; the query disabled=0 is written into the relative URL, so every call
     * sends it, and Retrofit keeps a query string placed in the annotation. The list comes back
     * inside DataListResponseInfo rather than the Pagination wrapper used by the paged calls.
     */
    @GET("article/channel/getArticleChannels?disabled=0")
    Observable<BaseResult<DataListResponseInfo<NewsTypeEntity>>> getNewsTypeList();


    /**
     * 场馆列表
     *
     * @param pageNo
     * @param pageSize
     * @param currentlongitude
     * @param currentlatitude
     * @param projecttype
     * @param district
     * @param selectParams     排序条件
     * @return
     */

    @GET("stadium/api/stadiums/stadiumList")
    Observable<BaseResult<Pagination<StadiumItemEntity>>> getStadiumList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("currentlongitude") String currentlongitude, @Query("currentlatitude") String currentlatitude, @Query("projecttype") String projecttype, @Query("district") String district, @Query("tagLabel") String tagLabel, @Query("sortType") Integer selectParams);

    /**
     * Overload that adds allvenues and stadiumName after district. Its parameter types match the
     * tagLabel/sortType overload except the last, String against Integer, so a bare null in that
     * position matches both and will not compile without a cast such as (String) null. Null
     * arguments are dropped in parameter order, so getStadiumList(1, 20, lng, lat, null, null,
     * null, "x") requests
     * stadiumList?pageNo=1&pageSize=20&currentlongitude=…&currentlatitude=…&stadiumName=x.
     */
    @GET("stadium/api/stadiums/stadiumList")
    Observable<BaseResult<Pagination<StadiumItemEntity>>> getStadiumList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("currentlongitude") String currentlongitude, @Query("currentlatitude") String currentlatitude, @Query("projecttype") String projecttype, @Query("district") String district, @Query("allvenues") String allvenues, @Query("stadiumName") String stadiumName);

    /**
     * The only seven-argument overload, so its arity alone separates it from the eight-argument
     * forms and bare nulls are unambiguous here. getStadiumList(1, 10, null, null, null, null, 1)
     * requests stadiumList?pageNo=1&pageSize=10&recommended=1; with recommended also null only the
     * two paging keys remain. recommended and sortType are boxed Integers, so unlike the int
     * paging values they can be omitted.
     */
    @GET("stadium/api/stadiums/stadiumList")
    Observable<BaseResult<Pagination<StadiumItemEntity>>> getStadiumList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("currentlongitude") String currentlongitude, @Query("currentlatitude") String currentlatitude, @Query("projecttype") String projecttype, @Query("district") String district, @Query("recommended") Integer recommended);



    /**
     * 场馆搜索
     *
     * @param pageNo
     * @param pageSize
     * @param stadiumName
     * @param currentlongitude
     * @param currentlatitude
     * @return
     */
    @GET("stadium/api/stadiums/stadiumList")
    Observable<BaseResult<Pagination<StadiumItemEntity>>> searchStadiumList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("stadiumName") String stadiumName, @Query("currentlongitude") String currentlongitude, @Query("currentlatitude") String currentlatitude);

    /**
     * 场馆详情
     *
     * @param id
     * @return
     */
    @GET("stadium/api/stadiums/stadiumitemList")
    Observable<BaseResult<VenueDetailEntity>> getVenueDetail(@Query("id") String id);

    /**
     * 场馆门票
     *
     * @param stadiumId
     * @param stadiumItemId
     * @return
     */
    @GET("stadium/tickets/stadiums/{stadiumId}/stadium_items/{stadiumItemId}/list")
    Observable<BaseResult<Pagination<StadiumTicketEntity>>> getTickets(@Path("stadiumId") String stadiumId, @Path("stadiumItemId") String stadiumItemId);

    /**
     * 场馆城市筛选
     *
     * @return
     */
    @GET("stadium/tenants/stadiums/city")
    Observable<BaseResult<List<CityEntity>>> getCity();


    /**
     * 报名选择场馆
     *
     * @return
     */
    @GET("stadium/user/tenants/stadiums")
    Observable<BaseResult<List<ApplyVenueStadiumEntity>>> getApplyVenueStadiumsList();

    /**
     * 报名选择卡名称
     *
     * @return
     */
    @GET("member_card_categories/user/member")
    Observable<BaseResult<List<ApplyCardNameEntity>>> getMemberCardCategories(@Query("stadiumId") String stadiumId, @Query("type") int type);


    /**
     * 报名选择卡类型
     *
     * @param stadiumId
     * @return
     */
    @GET("member_card_categories/user/{stadiumId}")
    Observable<BaseResult<List<ApplyCardTypeEntity>>> getApplyCardType(@Path("stadiumId") String stadiumId);

    /**
     * 用户卡列表
     *
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET("member/cards/user")
    Observable<BaseResult<Pagination<TenantCardEntity>>> getTenantCardList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * @param stadiumId 场馆id
     * @param type      查询类型
     * @return
     */

    @GET("member/cards/user/{tenant_id}/tenant/{stadiumId}")
    Observable<BaseResult<List<TenantCardEntity>>> getTenantMemberCards(@Path("tenant_id") String tenant_id, @Path("stadiumId") String stadiumId, @Query("type") String type);

    /**
     * 卡消费消息
     *
     * @param cardId
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET("member/cards/query/{cardId}")
    Observable<BaseResult<Pagination<ExpenseLogEntity>>> getExpenseLog(@Path("cardId") String cardId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 修改会员卡
     *
     * @param body
     * @return
     */
    @Headers("Content-Type:application/json")
    @POST("member/cards/modifyCard")
    Observable<BaseResult<TenantCardEntity>> modifyCard(@Body JSONObject body);

    /**
     * 充值规则
     *
     * @return
     */
    @GET("ruleCard")
    Observable<BaseResult<RechargeRuleEntity>> ruleCard(@Query("cardCategoryId") String cardCategoryId);

    /**
     * 用户签到/
     *
     * @return
     */
    @Headers("Content-Type:application/json")
    @POST("user/checkin")
    Observable<BaseResult<SignInfo>> SignIn();

    /**
     * 签到详情列表
     *
     * @param checkInStatus
     * @return
     */
    @GET("user/checkin/detail")
    Observable<BaseResult<SignStatusInfo>> getSignInfo(@Query("checkInStatus") Integer checkInStatus);

    /**
     * 分享赠送积分
     *
     *
     * @return
     */
    @POST("user/share/integral")
    Observable<BaseResult<ShareGianIntegralEntity>> shareGianIntegral();



    /**
     * 意见反馈
     *
     * @param body
     * @return
     */
    @POST("eeds")
    @Headers("Content-Type:application/json")
    Observable<BaseResult<AdviseBean>> postAdvise(
            @Body JSONObject body
    );

    /**
     * 个人卡号和卡信息展示
     * @return
     */
    @GET("member/cards/number/cardAndMsg")
    Observable<BaseResult<MsgAndCardNumEntity>> getCardAndMsg();



    /**
     * 计步列表
     *
     * @return
     */
    //计步列表
    @GET("stepcount?reportChannel=0")
    Observable<com.dallerio.xiamen.v3.model.bean.BaseResult<DateStep>> getStep();

    /**
     * 计步积分
     *
     * @return
     */
    @Headers("Content-Type:application/json")
    @POST("stepcount/integral")
    Observable<com.dallerio.xiamen.v3.model.bean.BaseResult<DateStepInfo>> getStepGrade();

    /**
     * 计步保存
     *
     * @return
     */

    @POST("stepcount/save")
    @Headers("Content-Type:application/json")
    Observable<com.dallerio.xiamen.v3.model.bean.BaseResult<DateStep>> saveStep(
            @Body JSONObject body
    );

    /**
     * 权益兑换列表
     *
     * @return
     */
    @GET("integral/product/list")
    Observable<com.dallerio.xiamen.v3.model.bean.BaseResult<Pagination<CouponEvent>>> getCouponList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);


    /**
     * 电子券详情
     *
     * @return
     */
    @GET("integral/product/{productId}")
    Observable<com.dallerio.xiamen.v3.model.bean.BaseResult<CouponDetailEntity>> getCouponDetail(@Path("productId") String productId);


    /**
     * 权益兑换
     *
     * @param body
     * @return
     */

    @POST("integral/product/exchange")
    @Headers("Content-Type:application/json")
    Observable<com.dallerio.xiamen.v3.model.bean.BaseResult<CouponExchangeEntity>> couponExchange(
            @Body JSONObject body
    );


    /**
     * 电子券兑换列表
     *
     * @return
     */
    @GET("integral/product/exchange/record")
    Observable<com.dallerio.xiamen.v3.model.bean.BaseResult<Pagination<CouponLogEntity>>> getCouponLog(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);


    /**
     * 电子券对应门馆
     *
     * @param templateId
     * @return
     */
    @GET("vouchers/list/stadiums")
    Observable<com.dallerio.xiamen.v3.model.bean.BaseResult<List<CouponVenueEntity>>> getCouponVenueList(@Query("templateId") String templateId);



    /**
     * 用户电子券列表
     *
     * @param state
     * @return
     */
    @GET("vouchers/user")
    Observable<com.dallerio.xiamen.v3.model.bean.BaseResult<List<MyCouponEntity>>> getMyCouponList(@Query("state") Integer state);


    /**
     * 电子券场馆订单列表
     *
     * @param orderId
     * @param suitType
     * @return
     */
    @GET("vouchers/order")
    Observable<com.dallerio.xiamen.v3.model.bean.BaseResult<DiscountOrderInfo>> getDiscountOrderList(@Query("orderId") String orderId, @Query("suitType") int suitType);



    /**
     * 订单评论批量上传
     *
     * @return
     */
    @POST("comments/add/batch")
    @Headers("Content-Type:application/json")
    Observable<com.dallerio.xiamen.v3.model.bean.BaseResult<List<EvaluateBean>>> postEvaluate(@Body List body);



    /**
     * 我的评价列表
     */
    @GET("comments")
    Observable<BaseResult<Pagination<EvaluateEntity>>> queryEvaluate(
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("objectId") String objectId,
            @Query("commentType") String commentType,
            @Query("selectType") String selectType
    );

    /**
     * 获取子订单评论列表
     *
     * @param orderId
     * @return
     */
    @GET("comments/order/{orderId}")
    Observable<BaseResult<List<EvaluateBean>>> queryEvaluateItem(
            @Path("orderId") String orderId
    );

    /**
     * 收藏场馆
     */
    @Headers("Content-Type:application/json")
    @POST("stadiums_item/collect/add")
    Observable<BaseResult<CollectBean>> insertSave(@Body JSONObject body);

    /**
     * 取消收藏场馆
     */
    @Headers("Content-Type:application/json")
    @POST("stadiums_item/collect/cancel")
    Observable<BaseResult<CollectBean>> cancelSave(@Body JSONObject body);

    /**
     * 场馆收藏列表
     */
    @GET("stadiums_item/collect/page")
    Observable<BaseResult<Pagination<CollectListEntity>>> querySaveList(
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("collectType") String collectType
    );

    /**
     * 查询场馆类型是营业
     */
    @GET("stadium/stadiums/stadiumItems/{stadiumItemId}")
    Observable<BaseResult<StadiumItemInfo>> queryGymInfo(
            @Path("stadiumItemId") String stadiumItemId
    );

    /**
     * 查询场馆类型是营业
     */
    @GET("stadium/api/stadiums/stadiumItems/{stadiumItemId}")
    Observable<BaseResult<StadiumItemInfo>> queryGym(
            @Path("stadiumItemId") String stadiumItemId
    );

    /**
     * 学校详情
     */
    @GET("member/house/{id}")
    Observable<BaseResult<InstituteItemBean>> queryInstituteItemList(
            @Path("id") String id
    );

    /**
     * 学校 - 根据id查询入会信息
     */
    @GET("member/house/sign/queryhouse")
    Observable<com.dallerio.xiamen.v3.model.bean.BaseResult<InstitutePayEntity>> queryHouse(
            @Query("memberHouseId") String memberHouseId
    );

    /**
     * Pages MyInstitute records; a null categoryId drops that key, so myInstitute(1, 10, null)
     * requests member/house/sign/self?pageNo=1&pageSize=10. queryInstituteList below pages
     * member/house with the same categoryId key plus liketitle.
     */
    @GET("member/house/sign/self")
    @Headers("Content-Type:application/json")
    Observable<BaseResult<Pagination<MyInstitute>>> myInstitute(
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("categoryId") String categoryId
    );

    /**
     * 学校 - 类别
     */
    @GET("member/house/category")
    Observable<BaseResult<InstituteListBean>> queryInstituteType();

    /**
     * 学校列表
     */
    @GET("member/house")
    Observable<BaseResult<Pagination<InstituteItemBean>>> queryInstituteList(
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("categoryId") String categoryId,
            @Query("liketitle") String liketitle
    );

    /**
     * 场馆申请-案例
     */
    @POST("member/house/sign/login")
    @Headers("Content-Type:application/json")
    Observable<BaseResult<ApplyInstitute>> applyInstitute(
            @Body Map<String, Object> map
    );

    /**
     * 文章列表
     */
    @GET("articles")
    Observable<BaseResult<Pagination<NewsArryEntity>>> queryNewsList(
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("hot") String hot,//是否热点
            @Query("type") String type,
            @Query("liketitle") String liketitle,
            @Query("isAudit") String isAudit,
            @Query("channelId") String channelId
    );
}
