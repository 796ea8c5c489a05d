/*
 * Declares Retrofit calls against the DD host for shared data: the app version check, sport types,
 * carousel ads, an avatar upload, area lists and agreement texts. Each reply is wrapped in
 * BaseResult and delivered through an RxJava Observable that runs only when subscribed.
 * getSportType and getSportTypes hit the same sportTypes path; the second only adds the
 * bookingShow query. The upload sends the file part together with bucketName and folder text parts
 * in one multipart request.
 */
package com.dallerio.xiamen.net.facade;

import com.selbemex.library.rx.pagination.Pagination;
import com.dallerio.xiamen.model.bean.Agreement;
import com.dallerio.xiamen.model.bean.AreaBean;
import com.dallerio.xiamen.model.bean.RecommendAd;
import com.dallerio.xiamen.model.entity.DataListResponseInfo;
import com.dallerio.xiamen.model.entity.SportType;
import com.dallerio.xiamen.model.entity.UploadImageEntity;
import com.dallerio.xiamen.v3.model.bean.BaseResult;
import com.dallerio.xiamen.v3.model.bean.VersionInfo;
import com.dallerio.xiamen.v3.net.HOSTS_URL;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Tags the interface with the DD host type; its paths carry no leading slash, so Retrofit resolves
 * them relative to the base URL's path.
 */
@HOSTS_URL.HOST_TYPE("DD")
public interface DdFacade {

    //=========================================== 获取app版本信息 ===================================
    @GET("version_manage/getVersion")
    Observable<BaseResult<VersionInfo>> getVersionInfo(@Query("appId") String appId, @Query("appVersionCode") int appVersionCode);

    //=========================================== 获取服务器的管理的项目类型信息 ===================================
    @GET("sportTypes")
    Observable<BaseResult<Pagination<SportType>>> getSportType();

    //=========================================== 获取服务器的管理的推荐广告 ===================================
    @GET("carousel/get_pic")
    Observable<BaseResult<List<RecommendAd>>> getCommendPic(@Query("source") String source, @Query("modules") int modules);

    /**
     * 上传头像
     *
     * @param file
     * @param aciton
     * @return
     */
    @Multipart
    @POST("dfs/wsoss/upload")
    Observable<BaseResult<UploadImageEntity>> uploadHeadPhoto(@Part MultipartBody.Part file, @Part("bucketName") RequestBody aciton, @Part("folder") RequestBody user);

    /**
     * parentCode is a primitive int, so it is always sent, 0 included; the areas come back in
     * DataListResponseInfo rather than a Pagination.
     */
    @GET("data_dictionary/areas")
    Observable<BaseResult<DataListResponseInfo<AreaBean>>> getAreas(@Query("parentCode") int parentCode);

    /**
     * type is a String query; Retrofit leaves a null type out of the URL.
     */
    @GET("agreement")
    Observable<BaseResult<Agreement>> agreement(@Query("type") String type);

    /**
     * 获取场馆类型
     *
     * @return
     */
    @GET("sportTypes")
    Observable<BaseResult<Pagination<SportType>>> getSportTypes(@Query("bookingShow") int bookingShow);
}
