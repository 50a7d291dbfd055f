// Stand-in for the Fast Android Networking library (com.androidnetworking): the entry points the app
// calls, backed by HttpURLConnection in ANRequest. No initialize call is needed.
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

public class AndroidNetworking {

    private AndroidNetworking() {
    }

    public static ANRequest.DownloadBuilder download(String url, String dirPath, String fileName) {
        return new ANRequest.DownloadBuilder(url, dirPath, fileName);
    }

    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(url);
    }

    /**
     * Stops every running request whose tag equals the given tag; each reports onError.
     */
    public static void cancel(Object tag) {
        ANRequest.cancel(tag);
    }
}
