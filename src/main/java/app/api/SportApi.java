/*
 * Retrofit service interface for the sport backend. Each method maps to one HTTP call and returns
 * an RxJava Observable that emits the parsed response wrapper. Most calls send their arguments as
 * query parameters named by the shared constants, so the payload travels in the URL.
 * SportRepository builds this service and subscribes to it.
 */
package app.api;

import static app.net.ApiConstants.KEY_CODE;
import static app.net.ApiConstants.KEY_STRING_ENTITY;

import apache.rio.kluas_base.bean.LoginBeans;

import cd.apache.yballsport.net.bean.BaseModel;
import cd.apache.yballsport.net.bean.FeedbackBean;
import cd.apache.yballsport.net.bean.LogBean;
import cd.apache.yballsport.net.bean.SportBean;
import cd.apache.yballsport.net.bean.SportDetailBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface SportApi {

    //登录
    @POST("/api/apppart/UserLogin")
    Observable<BaseModel<LoginBeans>> login(@Query(KEY_CODE) int loginType, @Query(KEY_STRING_ENTITY) String entity);

    //获取健身房列表
    @GET("/API/AppGym/GetApiGymList")
    Observable<BaseModel<List<SportBean>>> getGymList(@Query(KEY_STRING_ENTITY)String entity,@Query(KEY_CODE)int code);

    //获取健身房详情
    @GET("/API/AppGym/GetApiGymDetail")
    Observable<BaseModel<SportDetailBean>> getGymDetail(@Query("F_Gjid") String F_Gjid);


    //user delete
    @POST("/api/apppart/UserDelete")
    Observable<BaseModel<Object>> deleteUser(@Query(KEY_CODE) String loginType, @Query(KEY_STRING_ENTITY) String entity);

    /**
     * Each map entry becomes its own query parameter, and the reply is parsed into LogBean instead
     * of BaseModel.
     */
    @GET("/api/apppart/RunLog_Code")
    Observable<LogBean<Object>> getRunLog(@QueryMap Map<String,String> params);

        // 提交意见
    @POST("/api/apppart/AdviceReport")
    Observable<FeedbackBean<Object>> submitAdvice(@Query(KEY_STRING_ENTITY) String entity);
}
