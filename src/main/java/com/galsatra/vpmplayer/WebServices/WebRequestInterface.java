package com.galsatra.vpmplayer.WebServices;

public interface WebRequestInterface
{
    /**
     * Called with a URL and its response data to refresh a view.
     */
    void reloadView(String url, String data);
}
