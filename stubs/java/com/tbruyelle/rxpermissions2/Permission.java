// Stand-in for RxPermissions (not served): one permission's state.
package com.tbruyelle.rxpermissions2;

public class Permission {
    public final boolean granted, shouldShowRequestPermissionRationale;

    Permission(boolean granted, boolean rationale) {
        this.granted = granted;
        shouldShowRequestPermissionRationale = rationale;
    }
}
