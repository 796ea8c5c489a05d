package com.dallerio.xiamen.net.facade;

import com.dallerio.xiamen.model.bean.FacePicBean;
import com.dallerio.xiamen.model.bean.IdentifyBean;
import com.dallerio.xiamen.model.entity.IdentifyEntify;
import com.dallerio.xiamen.v3.model.bean.BaseResult;
import com.dallerio.xiamen.v3.net.HOSTS_URL;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 认证接口
 */

@HOSTS_URL.HOST_TYPE("IDENTIFICATION")
public interface IdentificationFacade {

    /**
     * 身份认证
     * @param body
     * @return
     */
    @Headers("Content-Type:application/json")
    @POST("checkIdentityAuth")
    Observable<BaseResult<IdentifyEntify>> identify(@Body IdentifyBean body);

    /**
     * 人脸识别
     * @param identifyBean
     * @return
     */
    @Headers("Content-Type:application/json")
    @POST("checkFaceQuality")
    Observable<BaseResult<IdentifyEntify>> checkFacePic(@Body FacePicBean identifyBean);
}
