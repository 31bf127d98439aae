/*
 * Shows a centered popup that starts downloading an APK from the given URL as soon as it is
 * constructed. It writes the file to the app's files directory on API 24+ or the external storage
 * root below that, and updates the progress bar as data arrives. When the download finishes it
 * hands the file to the system installer. On API 26+ that step first waits for a
 * storage-permission result from RxPermissions. The popup is dismissed once the installer is
 * launched or when the download fails.
 */
package com.ixritor.loan.weight;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.ixritor.loan.R;
import com.ixritor.loan.net.RxScheduler;
import com.ixritor.loan.util.MUtils;
import com.qisheng.rxnet.RxNet;
import com.qisheng.rxnet.callback.DownloadCallback;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.math.BigDecimal;

import me.jessyan.autosize.utils.LogUtils;

import razerdp.basepopup.BasePopupWindow;

public class DownloadPop extends BasePopupWindow{

    private String url;
    private Context mContext;
    private String mName;
    /**
     * Looked up from the layout returned by onCreateContentView; it receives the 0–100 progress
     * value reported by the download callback.
     */
    private final ProgressBarView mProgressBar;

    /**
     * The download begins inside the constructor, so the caller only needs to show the popup. On
     * API 26+ the context must be an Activity, because installApkO casts it.
     */
    public DownloadPop(Context context, String url, String name) {
        super(context);
        mName = name;
        mContext = context;
        mProgressBar = findViewById(R.id.progressView);
        setPopupGravity(Gravity.CENTER);

        downloadFile(url);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.download);
    }

    private void downloadFile(String url) {

        // Target path example: with name "app" on API 24+, this becomes the files directory
        // followed by "/app.apk". The directory is stringified through File.toString in the
        // concatenation.
        RxNet.download(url, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? mContext.getFilesDir() : Environment.getExternalStorageDirectory()) + File.separator + mName + ".apk", new DownloadCallback() {
            @Override
            public void onStart(Disposable d) {
                LogUtils.d("onStart " + d);
                Toast.makeText(getContext(), "开始下载", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onProgress(long bytesRead, long contentLength, int progress) {
                    LogUtils.d("onProgress " + progress);
                    mProgressBar.setProgress(progress);
            }

            @Override
            public void onFinish(File file) {
                installApkO(getContext(), file.getAbsolutePath());
                LogUtils.d("onFinish " + file.getAbsolutePath());
                Toast.makeText(getContext(), "下载完成", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String error) {
                LogUtils.d("onError " + error);
                MUtils.getInstance().showToast(getContext(), "下载失败");
                dismiss();
            }
        });
    }
    /**
     * Formats a byte count as MB when it exceeds 1 MB, otherwise as KB, rounding up to two
     * decimals. For example, 1500 gives 1.47KB, and exactly 1048576 gives 1.0, which is not above
     * 1, so it falls back to 1024.0KB.
     */
    private String byteFormat(long byteValue) {
        BigDecimal bigDecimal = new BigDecimal(byteValue);
        BigDecimal megabyte = new BigDecimal(1024 * 1024);
        float returnValue = bigDecimal.divide(megabyte, 2, BigDecimal.ROUND_UP).floatValue();
        if (returnValue > 1) {
            return (returnValue + "MB");
        }
        BigDecimal kilobyte = new BigDecimal(1024);
        returnValue = bigDecimal.divide(kilobyte, 2, BigDecimal.ROUND_UP).floatValue();
        return (returnValue + "KB");
    }


    /**
     * On API 26+ installation waits for the permission result. requestEach emits one Permission
     * per requested name, so accept runs once here and only the granted branch installs. Below API
     * 26 it installs directly.
     */
    @SuppressLint("CheckResult")
    private void installApkO(Context context, String path) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Throws ClassCastException if the popup was built with a context that is not an
            // Activity.
            RxPermissions rxPermissions = new RxPermissions((Activity) mContext);
            rxPermissions
                    .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .compose(RxScheduler.Obs_io_main())
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            if (permission.granted) {
                                // 用户已经同意该权限
                                installApk(context, path);
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                                MUtils.getInstance().showToast(getContext(), "拒绝权限，等待下次询问哦");
                            } else {
                                // 用户拒绝了该权限，并且选中『不再询问』
                                MUtils.getInstance().showToast(getContext(), "拒绝权限，不再弹出询问框，请前往APP应用设置中打开此权限");
                            }
                        }
                    });
        } else {
            installApk(context, path);
        }
    }


    /**
     * 安装下载好的Apk
     *
     * @param context 上下文
     * @param path    下载好的文件地址
     */
    private void installApk(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File apkFile = new File(path);
        Log.d("DownloadPop", "安装路径==" + path);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //该初始化方法，第一个参数是执行installApk相对于整个app的上下文，
            // 第二个参数和manifest里provider的authorities属性要保持一致
            Uri contentUri = FileProvider.getUriForFile(context, "com.ixritor.loan.fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            // NEW_TASK is set only in this branch, so on API 24+ the context must be able to start
            // an activity without it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
        // Closes the popup after the installer is launched, whether or not the user goes on to
        // install.
        dismiss();
    }
}
