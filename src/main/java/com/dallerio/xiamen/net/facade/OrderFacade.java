/*
 * Declares Retrofit calls against the ORDER host for orders: cancelling, pricing, listing and
 * reading orders, creating venue and ticket orders, starting payment, payment callbacks, a CCB
 * payment order, sport records and invoices. The three pay overloads share one PUT path whose
 * literal query fixes tradeType=3; Retrofit appends each non-null @Query after it, so the long
 * overload adds source, tenant, card, member and voucher values only when given. Both
 * createStadiumFieldOrder overloads and createTicketOrder POST to orders and differ only in body
 * type. Each {placeholder} must match its @Path name exactly, case included.
 */
package com.dallerio.xiamen.net.facade;

import com.selbemex.library.rx.pagination.Pagination;
import com.dallerio.xiamen.model.bean.CCBPayInfo;
import com.dallerio.xiamen.model.bean.FPInfo;
import com.dallerio.xiamen.model.bean.FpRecordEntity;
import com.dallerio.xiamen.model.bean.OrderInfo;
import com.dallerio.xiamen.model.bean.SportTrack;
import com.dallerio.xiamen.model.entity.CreateFpOrderEntity;
import com.dallerio.xiamen.model.entity.FpNumEntity;
import com.dallerio.xiamen.model.vo.CreateStadiumResourceOrder;
import com.dallerio.xiamen.model.vo.CreateTicketOrder;
import com.dallerio.xiamen.v3.model.bean.BaseResult;
import com.dallerio.xiamen.v3.net.HOSTS_URL;

import java.util.List;
import java.util.Map;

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
 * 订单相关Facade
 */

@HOSTS_URL.HOST_TYPE("ORDER")
public interface OrderFacade {

    /**
     * 根据订单ID取消对应的订单
     *
     * @return 取消结果
     */
    @PUT("orders/{orderId}/cancel/{userId}/user")
    Observable<BaseResult<OrderInfo>> cancelOrder(@Path("orderId") String orderId, @Path("userId") String userId, @Body Map<String, List<String>> descMap);

    /**
     * 根据订单ID获取该订单的费用详情
     *
     * @param orderId 订单ID
     * @return 订单的详情(包含费用信息)
     */
    @GET("orders/{orderId}/get/price/{PaymentType}/paytype")
    Observable<BaseResult<OrderInfo>> getOrderPrice(@Path("orderId") String orderId, @Path("PaymentType") int PaymentType, @Query("memberCategoryId") String memberCategoryId);

    /**
     * 获取用户的订单列表
     *
     * @param pageNo      当前页
     * @param pageSize    页容量
     * @param orderStatus 订单状态(如:0000,已取消;0003,待使用;0001,待支付;0005,已关闭/结束;0004,已使用),具体请参考固定值
     * @return 用户的订单分页列表
     */
    @GET("orders/user")
    Observable<BaseResult<Pagination<OrderInfo>>> getUserOrderList(@Query("pageNo") int pageNo,
                                                                   @Query("pageSize") int pageSize,
                                                                   @Query("orderStatus") String orderStatus);

    /**
     * 根据订单ID获取该订单的详情
     *
     * @param orderId 订单ID
     * @return 订单的详情(不包含费用信息)
     */
    @GET("orders/{orderId}")
    Observable<BaseResult<OrderInfo>> getOrderInfo(@Path("orderId") String orderId);

    /**
     * 根据订单ID发起支付(带规则卡与会员卡)
     *
     * @param orderNo 订单ID
     * @return 请求支付订单之后服务器返回的订单对象
     */
    @PUT("orders/{orderId}/pay/{paymentType}/?tradeType=3")
    Observable<BaseResult<OrderInfo>> pay(@Path("orderId") String orderNo,
                                          @Path("paymentType") int paymentType,
                                          @Query("rulecard") String rulecardNo,
                                          @Query("memberCardId") String memberCardId);

    /**
     * 根据订单ID发起支付
     *
     * @param orderId     订单ID
     * @param paymentType 支付类型
     * @return 请求支付订单之后服务器返回的订单对象
     */
    @PUT("orders/{orderId}/pay/{paymentType}/?tradeType=3")
    Observable<BaseResult<OrderInfo>> pay(@Path("orderId") String orderId,
                                          @Path("paymentType") int paymentType);

    /**
     * 根据订单ID发起支付
     *
     * @param orderNo     订单ID
     * @param paymentType 支付类型
     * @return 请求支付订单之后服务器返回的订单对象
     */
    @PUT("orders/{orderId}/pay/{PaymentType}/?tradeType=3")
    Observable<BaseResult<OrderInfo>> pay(@Path("orderId") String orderNo,
                                          @Path("PaymentType") int paymentType,
                                          @Query("source") String source,
                                          @Query("tenantId") String tenantId,
                                          @Query("cardNo") String cardNo,
                                          @Query("memberCategoryId") String memberCategoryId,
                                          @Query("memberCardId") String memberCardId,
                                          @Query("voucherId") String memberVoucherId);

    /**
     * 创建场地订单
     * @param orderJson 创建订单参数列表
     * @return
     */
    @Headers("Content-Type:application/json")
    @POST("orders")
    Observable<BaseResult<OrderInfo>> createStadiumFieldOrder(@Body JSONObject orderJson);

    /**
     * 创建场地订单
     * @param orderJson 创建订单参数列表
     * @return
     */
    @Headers("Content-Type:application/json")
    @POST("orders")
    Observable<BaseResult<OrderInfo>> createStadiumFieldOrder(@Body CreateStadiumResourceOrder orderJson);


    /**
     * 创建赛事门票订单
     *
     * @param orderJson 赛事门票订单请求参数
     * @return 订单的详情
     */
    @Headers("Content-Type:application/json")
    @POST("orders")
    Observable<BaseResult<OrderInfo>> createTicketOrder(@Body CreateTicketOrder orderJson);

    /**
     * 支付回调
     *
     * @param orderNo
     * @return
     */
    @GET("orders/{orderNo}/pay/{PaymentType}/callback?tradeType=3")
    Observable<BaseResult<OrderInfo>> payCallback(@Path("orderNo") String orderNo,
                                                  @Path("PaymentType") int paymentType);

    @PUT("orders/ccbPay?channel=24")
    Observable<BaseResult<CCBPayInfo>> createCCBOrder(@Query("type") Integer type,
                                                      @Query("objectId") String orderNo,
                                                      @Query("voucherId") String couponId);

    /**
     * 获取运动记录
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET("fitnesss/clocks")
    Observable<BaseResult<Pagination<SportTrack>>> sportTrack(
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize
    );

    /**
     * 请求发票信息
     */
    @GET("orders/invoice/info")
    Observable<BaseResult<FPInfo>> getFpInfo();
    /**
     * 申请发票
     */
    @Headers("Content-Type:application/json")
    @POST("invoices/order/submit")
    Observable<BaseResult<CreateFpOrderEntity>> createFpOrder(@Body Map<String, Object> json);
    /**
     * 获取发票记录
     */
    @GET("invoices/user/record")
    Observable<BaseResult<Pagination<FpRecordEntity>>> getFpRecord(
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize
    );
    /**
     * 查看订单发票
     */
    @GET("invoices/user/info")
    Observable<BaseResult<FpNumEntity>> getOrderFp(
            @Query("orderId") String orderId
    );
}
