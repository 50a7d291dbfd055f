// Stand-in for com.androidnetworking.interfaces.DownloadProgressListener: download progress in bytes.
package com.androidnetworking.interfaces;

public interface DownloadProgressListener {
    void onProgress(long bytesDownloaded, long totalBytes);
}
