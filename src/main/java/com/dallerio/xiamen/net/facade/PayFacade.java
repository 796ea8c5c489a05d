/*
 * Declares a single Retrofit GET that pages RefundRecordEntity items, wrapped in BaseResult, as an
 * RxJava Observable.
 */
package com.dallerio.xiamen.net.facade;

import com.selbemex.library.rx.pagination.Pagination;
import com.dallerio.xiamen.model.entity.RefundRecordEntity;
import com.dallerio.xiamen.v3.model.bean.BaseResult;
import com.dallerio.xiamen.v3.net.HOSTS_URL;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

@HOSTS_URL.HOST_TYPE("PAY")
public interface PayFacade {

    /**
     * pageNo and pageSize are ints and always go out; a null orderId or type is left out of the
     * query string.
     */
    @GET("refund/record")
    Observable<BaseResult<Pagination<RefundRecordEntity>>> getRefundRecordList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("orderId") String orderId, @Query("type") String type);
}
