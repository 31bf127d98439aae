// Stand-in for RxNet (not served): an OkHttp download off the main thread, reported on it.
package com.qisheng.rxnet;

import com.qisheng.rxnet.callback.DownloadCallback;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.io.*;
import okhttp3.*;

public class RxNet {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void download(String url, String path, DownloadCallback callback) {
        Observable.create(emitter -> {
            try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                File file = new File(path);
                long length = response.body().contentLength(), read = 0;
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        read += n;
                        emitter.onNext(new long[]{read, length});
                    }
                }
                emitter.onNext(file);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(callback::onStart).subscribe(o -> {
            if (o instanceof File) {
                callback.onFinish((File) o);
            } else {
                long[] p = (long[]) o;
                callback.onProgress(p[0], p[1], p[1] > 0 ? (int) (p[0] * 100 / p[1]) : 0);
            }
        }, e -> callback.onError(e.toString()));
    }
}
