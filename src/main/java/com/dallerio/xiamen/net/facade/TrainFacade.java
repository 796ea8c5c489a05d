/*
 * Declares Retrofit calls for training courses, coaches, collections and course orders, each
 * returning an RxJava Observable of BaseResult. Course and coach lists page with int pageNo and
 * pageSize plus String filters that Retrofit omits when null. Order calls take Map bodies:
 * trainApply a Map<String, Object> yielding TrainApplyInfo, trainPay and trainWxPay a Map<String,
 * String> yielding a String payload. CancelOrder and deleteSave identify their target only by a
 * path id.
 */
package com.dallerio.xiamen.net.facade;

import com.selbemex.library.rx.pagination.Pagination;
import com.dallerio.xiamen.model.bean.CoachInfo;
import com.dallerio.xiamen.model.bean.CourseHot;
import com.dallerio.xiamen.model.bean.UserState;
import com.dallerio.xiamen.model.entity.CoachItemInfo;
import com.dallerio.xiamen.model.entity.CoachListEntity;
import com.dallerio.xiamen.model.entity.SaveEntity;
import com.dallerio.xiamen.model.entity.SaveInfoEntity;
import com.dallerio.xiamen.model.entity.TimeTableEntity;
import com.dallerio.xiamen.model.entity.TrainItemEntity;
import com.dallerio.xiamen.model.entity.TrainOrderEntity;
import com.dallerio.xiamen.model.vo.CoachInfoDesc;
import com.dallerio.xiamen.model.vo.CourseInfo;
import com.dallerio.xiamen.model.vo.TrainApplyInfo;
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
 * Annotated with HOST_TYPE value TRAIN. queryCoachInfoDes fills the name courseId twice, in the
 * path and as a query parameter, from two separate arguments; a null second argument drops only
 * the query part. The two getCoachList overloads hit one path: the seven-argument form with null
 * level, sort, district and sportType builds the same URL as the three-argument form, e.g.
 * trains/coach/api/list?pageNo=1&pageSize=10&name=x. getUserTarinOrder always sends its int state,
 * whereas getCoachTarinOrder takes state as a String that can be omitted.
 */
@HOSTS_URL.HOST_TYPE("TRAIN")
public interface TrainFacade {

    /**
     * 保存收藏
     *
     * @return
     */
    @POST("trains/collection")
    @Headers("Content-Type:application/json")
    Observable<com.dallerio.xiamen.v3.model.bean.BaseResult<SaveEntity>> postSave(
            @Body JSONObject body
    );

    /**
     * 删除收藏
     *
     * @return
     */
    @POST("trains/collection/delete/{id}")
    @Headers("Content-Type:application/json")
    Observable<com.dallerio.xiamen.v3.model.bean.BaseResult<Integer>> deleteSave(
            @Path("id") String id
    );

    /**
     * 培训列表
     */

    @GET("trains/course/wap")
    Observable<BaseResult<Pagination<TrainItemEntity>>> getTrainList(
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("districtCode") String districtCode,
            @Query("sportTypeCode") String sportTypeCode,
            @Query("trainCourseNameLike") String trainCourseNameLike,
            @Query("approvalStatus") String approvalStatus
    );

    //机构 基础课程
    @GET("trains/course/associa/train")
    Observable<BaseResult<Pagination<TrainItemEntity>>> getInstiteTrainList(
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("associationId") String associationId
    );

    //收藏列表
    @GET("trains/collection")
    Observable<BaseResult<Pagination<SaveEntity>>> getSaveList(
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("type") String type
    );

    //获取单一接口
    @GET("trains/collection/get/{courseId}")
    Observable<BaseResult<SaveInfoEntity>> getSave(
            @Path("courseId") String courseId
    );

    //获课程课程详情
    @GET("trains/course/{courseId}")
    Observable<BaseResult<CourseInfo>> queryCoachInfo(
            @Path("courseId") String courseId
    );

    //获取课程课程详情  获取开课时间
    /**
     * @param id                课程id
     * @return
     */
    @GET("trains/courseSchedule/query/{id}")
    Observable<BaseResult<List<TimeTableEntity>>> getTimeTable(
            @Path("id") String id
    );

    //	课程详情 - 说明
    @GET("trains/outline/{courseId}/html/outline")
    Observable<BaseResult<CoachInfoDesc>> queryCoachInfoDes(
            @Path("courseId") String courseId, @Query("courseId") String queryCourseId
    );

    /**
     * 构建培训订单
     */
    @POST("trains/order/signup")
    Observable<BaseResult<TrainApplyInfo>> trainApply(@Body Map<String, Object> map);

    /**
     * 订单支付宝
     */
    @POST("trains/order/pay/alipay")
    Observable<BaseResult<String>> trainPay(@Body Map<String, String> map);

    /**
     * 订单微信
     */
    @POST("trains/order/pay/tenpay")
    Observable<BaseResult<String>> trainWxPay(@Body Map<String, String> map);

    @POST("trains/order/cancelled/{id}")
    Observable<BaseResult<Integer>> CancelOrder(@Path("id") String id);

    //个人课程列表
    @GET("trains/order/student/self")
    Observable<BaseResult<Pagination<TrainOrderEntity>>> getUserTarinOrder(
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("state") int state
    );

    //个人课程详情
    @GET("trains/order/{orderId}")
    Observable<BaseResult<TrainOrderEntity>>getTrainOrderInfo(
            @Path("orderId") String orderId
    );

    /**
     * 查询当前用户是否是教练
     */
    @GET("trains/coach/get/userInfo")
    Observable<BaseResult<UserState>> getUserState();

    /**
     * 教练端 获取个人课程列表   根据订单状态返回
     * @param pageNo
     * @param pageSize
     * @param state
     * @return
     */
    @GET("trains/coach/my/course")
    Observable<BaseResult<Pagination<TrainOrderEntity>>>getCoachTarinOrder(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("state")String state);


    /**
     * 教练 相关  列表搜索查询   教练列表查询 教练进驻
     * @param pageNo
     * @param pageSize
     * @param name
     * @return
     */
    @GET("trains/coach/wap")
    Observable<BaseResult<Pagination<CoachListEntity>>>CourseList(
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("likeName") String name
    );


    //精彩活动(点击)
    @GET("trains/course/wap/hot")
    Observable<BaseResult<List<CourseHot>>>CourseHot();

    //最受欢迎教练
    @GET("trains/coach/wap/hot")
    Observable<BaseResult<List<CoachInfo>>>CoachHot();

    //教练部分

    /**
     * @param pageNo
     * @param pageSize
     * @param name
     * @param level
     * @param sort
     * @param district
     * @param sportType
     * @return
     */
    @GET("trains/coach/api/list")
    Observable<BaseResult<Pagination<CoachInfo>>>getCoachList(@Query("pageNo")int pageNo,@Query("pageSize") int pageSize , @Query("name")String name,
                                                                         @Query("level") String level,@Query("sort")String sort,@Query("district")String district,
                                                                      @Query("sportType")String sportType);

    /**
     * @param pageNo
     * @param pageSize
     * @param name
     * @return
     */
    @GET("trains/coach/api/list")
    Observable<BaseResult<Pagination<CoachInfo>>>getCoachList(@Query("pageNo")int pageNo,@Query("pageSize") int pageSize , @Query("name")String name);


    //查询教练详情
    @GET("trains/coach/wap/{coachId}")
    Observable<BaseResult<CoachItemInfo>>CoachItemInfo(@Path("coachId")String coachId);
}
