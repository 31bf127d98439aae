// Stand-in for RxNet (not served): what a download reports, on the main thread.
package com.qisheng.rxnet.callback;

public interface DownloadCallback {
    void onStart(io.reactivex.disposables.Disposable d);
    void onProgress(long bytesRead, long contentLength, int progress);
    void onFinish(java.io.File file);
    void onError(String error);
}
