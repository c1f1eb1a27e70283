/*
 * Declares the drama backend endpoints for Retrofit; each method returns a Call wrapped in a
 * CommonResponse, and no request is sent until the caller executes or enqueues it.
 */
package com.lansanix.shortplay.http.api

import com.lansanix.shortplay.http.bean.BannerInfo
import com.lansanix.shortplay.http.bean.Category
import com.lansanix.shortplay.http.bean.Config
import com.lansanix.shortplay.http.bean.DramaInfo
import com.lansanix.shortplay.http.bean.UnlockResult
import com.lansanix.shortplay.http.bean.UserInfo
import com.lansanix.shortplay.http.response.CommonResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface DramaService {

    @GET("/api/v1/short/play/category/list")
    fun getCategoryList(): Call<CommonResponse<ArrayList<Category>>>

    /**
     * The id is placed in the URL path, not sent as a query parameter.
     */
    @GET("/api/v1/short/play/id/{shortPlayId}")
    fun getDrama(
        @Path("shortPlayId") shortPlayId: String
    ): Call<CommonResponse<DramaInfo>>


    /**
     * The Kotlin parameter code is sent as categoryId; pageNum and pageSize select the page.
     */
    @GET("/api/v1/short/play/category/query")
    fun queryCategory(
        @Query("categoryId") code: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
    ): Call<CommonResponse<ArrayList<DramaInfo>>>

    @GET("/api/v1/search")
    fun search(
        @Query("inputWord") inputWord: String
    ): Call<CommonResponse<ArrayList<DramaInfo>>>

    /**
     * Pages the same way as queryCategory, but filters by tagCode.
     */
    @GET("/api/v1/short/play/tag/query")
    fun dramas(
        @Query("tagCode") code: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
    ): Call<CommonResponse<ArrayList<DramaInfo>>>

    @POST("/api/v1/user/login")
    fun login(): Call<CommonResponse<String>>


    @GET("/api/v1/search/hot")
    fun getHotSearchWords(
        @Query("tagCode") code: String
    ): Call<CommonResponse<ArrayList<String>>>


    @GET("/api/v1/short/play/banner")
    fun getBanners(
        @Query("tagCode") code: String
    ): Call<CommonResponse<ArrayList<BannerInfo>>>

    /**
     * episodeId goes in the query string of a POST that has no body; the result carries the user's
     * coin total.
     */
    @POST("/api/v1/user/episode/unlock")
    fun unlockEpisode(
        @Query("episodeId") episodeId: String,
    ): Call<CommonResponse<UnlockResult>>

    @GET("/api/v1/user/info")
    fun getUserInfo(): Call<CommonResponse<UserInfo>>

    @GET("/api/v1/config")
    fun getConfig(): Call<CommonResponse<Config>>

    /**
     * Only a page size is sent, with no page number.
     */
    @GET("/api/v1/short/play/all")
    fun getAllDramas(
        @Query("pageSize") pageSize: Int,
    ): Call<CommonResponse<ArrayList<DramaInfo>>>
}
