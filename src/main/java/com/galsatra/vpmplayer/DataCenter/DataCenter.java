/*
 * Fetches video details and sends email through two asynchronous Retrofit calls, reporting each
 * outcome by calling reloadView(first, second) on a WebRequestInterface delegate. getVideoDetails
 * requests content details for one id, stores the whole response in the shared DataHolder
 * singleton and passes the first item's duration string on. sentEmial posts a message through the
 * mail API using the token from AppConstant. Both methods return before the reply arrives, so
 * DataHolder is only filled once the delegate has been called.
 */
package com.galsatra.vpmplayer.DataCenter;

import com.galsatra.vpmplayer.Constant.AppConstant;
import com.galsatra.vpmplayer.Helper.Utilities;
import com.galsatra.vpmplayer.WebServices.Pojo.Message;
import com.galsatra.vpmplayer.WebServices.Pojo.VideoDetailResponse;
import com.galsatra.vpmplayer.WebServices.WebRequestInterface;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DataCenter {
    /**
     * Created when the class loads, so every caller of getInstance shares this one object.
     */
    public static DataCenter dataCenter = new DataCenter();


    public static DataCenter getInstance() {
        return dataCenter;
    }

    public void getVideoDetails(String id, final WebRequestInterface delegate) {


        String url = "videos?id=" + id + "&part=contentDetails&key=YOUR_API_KEY";

        Utilities.initializeApi().getVideoDetails(url)
                .enqueue(new Callback<VideoDetailResponse>() {

                    @Override
                    public void onResponse(Call<VideoDetailResponse> call, Response<VideoDetailResponse> response) {

                        // Success needs both HTTP 200 and a non-empty item list; a 200 with no
                        // items is reported the same way as any other failure, as ("error", "0").
                        if (response.raw().code() == 200 && !response.body().getItems().isEmpty()) {

                            // Stored before the delegate is notified, so reloadView can read the
                            // full response from DataHolder.
                            DataHolder.getInstance().videoDetailResponse = response.body();
                            long time = Utilities.getDuration(DataHolder.getInstance().videoDetailResponse.getItems().get(0).getContentDetails().getDuration());
                            System.out.println(time);
                            // The delegate gets the raw duration string with status "1", not the
                            // parsed value above, which is only printed.
                            delegate.reloadView(DataHolder.getInstance().videoDetailResponse.getItems().get(0).getContentDetails().getDuration(), "1" );

                        } else {
                            delegate.reloadView("error", "0");

                        }

                    }

                    @Override
                    public void onFailure(Call<VideoDetailResponse> call, Throwable t) {
                        // Retrofit routes transport problems such as no connection or a timeout
                        // here instead of to onResponse.
                        delegate.reloadView("Network Error", "0");
                    }
                });
    }

    public void sentEmial(final WebRequestInterface delegate, String reciver, String sub, String message) {

        Utilities.initializeApiMail().sentEmial(AppConstant.email_token, reciver, sub, message)
                .enqueue(new Callback<Message>() {

                    @Override
                    public void onResponse(Call<Message> call, Response<Message> response) {

                        if (response.raw().code() == 200) {

                            // Here the second argument is a readable label, not the "1"/"0" flag
                            // that getVideoDetails passes.
                            delegate.reloadView(response.body().getStatus(), "Email call successfull" );

                        } else {
                            String error = "";
                            // If reading the error body throws, error stays an empty string and
                            // getErrorString receives that.
                            try {
                                error = response.errorBody().string();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            delegate.reloadView(Utilities.getErrorString(error), "Email call unsuccessfull");

                        }

                    }

                    @Override
                    public void onFailure(Call<Message> call, Throwable t) {
                        delegate.reloadView(AppConstant.network_error, "Email call unsuccessfull");
                    }
                });
    }

}
