// Stand-in for RxPermissions (not served): permission states; asks for those not granted.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import io.reactivex.Observable;
import java.util.*;

public class RxPermissions {
    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public Observable<Permission> requestEach(String... permissions) {
        List<Permission> result = new ArrayList<>();
        for (String name : permissions) {
            boolean granted = mActivity.checkSelfPermission(name) == PackageManager.PERMISSION_GRANTED;
            if (!granted) {
                mActivity.requestPermissions(new String[]{name}, 1);
            }
            // Emits each state as checked before asking, unlike RxPermissions, which emits after
            // the user answers.
            result.add(new Permission(granted, mActivity.shouldShowRequestPermissionRationale(name)));
        }
        return Observable.fromIterable(result);
    }
}
