/*
 * Declares the three GET endpoints, relative to the base URL, that ApiClient turns into calls;
 * each reply is parsed into the ApiResponse envelope.
 */
package com.velmeren.weien.baselibrary.api;

import com.velmeren.weien.baselibrary.entity.MaterialListInfoEntity;
import com.velmeren.weien.baselibrary.entity.MyCourseInfoEntity;
import com.velmeren.weien.baselibrary.entity.OrderEntinty;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * The page number is sent as a query parameter; the reply carries last_page.
     */
    @GET("api/material/list")
    Call<ApiResponse<MaterialListInfoEntity>> getMaterialList(@Query("type_id") String typeId, @Query("course_id") String courseId, @Query("page") int page);

    @GET("api/order/list")
    Call<ApiResponse<List<OrderEntinty>>> getOrderList();

    @GET("api/user/leftclass")
    Call<ApiResponse<MyCourseInfoEntity>> getLeftClass();
}
