/*
 * Builds one Retrofit client for AppConstant.YOUTUBE_FEEDS_URL, with Gson converting JSON bodies,
 * and exposes the RestApi proxy as a static field.
 */
package com.galsatra.vpmplayer.Fragmnets.SearchVideos;

import com.galsatra.vpmplayer.Constant.AppConstant;
import com.galsatra.vpmplayer.WebServices.RestApi;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Service {


    /**
     * Created once, when the class first loads, and shared by every search.
     */
    public static final RestApi Api = createService(RestApi.class);

    private static <T> T createService(Class<T> clazz){
       Retrofit retrofit = new Retrofit.Builder()
               .addConverterFactory(GsonConverterFactory.create())
               .
                       baseUrl(AppConstant.YOUTUBE_FEEDS_URL)

               .build();

       return retrofit.create(clazz);
     }
}
