/*
 * Declares one Retrofit GET returning the StadiumResource list for a stadium item id and a date
 * string, as an RxJava Observable of BaseResult.
 */
package com.dallerio.xiamen.net.facade;

import com.dallerio.xiamen.model.bean.StadiumResource;
import com.dallerio.xiamen.v3.model.bean.BaseResult;
import com.dallerio.xiamen.v3.net.HOSTS_URL;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Annotated with HOST_TYPE TRANSFER; the id fills the path, where Retrofit rejects null, while a
 * null date is dropped.
 */
@HOSTS_URL.HOST_TYPE("TRANSFER")
public interface TransferFacade {

    /**
     * @param stadiumItemId 场馆项目id
     * @param date          日期
     * @return
     */

    @GET("resource_transfer/new/{stadiumItemId}")
    Observable<BaseResult<List<StadiumResource>>> getStadiumResource(@Path("stadiumItemId") String stadiumItemId, @Query("date") String date);


}
