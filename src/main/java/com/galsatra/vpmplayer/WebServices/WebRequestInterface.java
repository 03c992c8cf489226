package com.galsatra.vpmplayer.WebServices;

public interface WebRequestInterface
{
    /**
     * Called with a request's answer to refresh a view: its result (a video's duration, the mail
     * endpoint's status, or an error text) and its status ("1" or "0" for video details, whether
     * the call succeeded for a mail).
     */
    void reloadView(String result, String status);
}
