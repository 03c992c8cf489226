/*
 * Retrofit endpoint declarations: video details fetched from a full URL, a search whose query,
 * type, key, parts, result count and page token go as query parameters, and a form-encoded POST
 * that sends a mail's token, recipient, subject and message.
 */
package com.galsatra.vpmplayer.WebServices;

import com.galsatra.vpmplayer.Fragmnets.SearchVideos.pojo.ApiResponse;
import com.galsatra.vpmplayer.WebServices.Pojo.Message;
import com.galsatra.vpmplayer.WebServices.Pojo.VideoDetailResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface RestApi
{
    @GET
    Call<VideoDetailResponse> getVideoDetails(@Url String url);

    @GET("search")
    Call<ApiResponse> searchVideo(@Query("q") String query, @Query("type") String type, @Query("key") String apiKey, @Query("part") String parts, @Query("maxResults") String Results, @Query("pageToken") String pageToken);

    @FormUrlEncoded
    @POST("vpm-mail/")
    Call<Message> sentEmial(@Field("token") String token, @Field("to") String to, @Field("subject") String subject, @Field("message") String message);
}
