// Stand-in for RxPermissions' Permission (not served): one permission's state.
package com.tbruyelle.rxpermissions2;

public class Permission {
    public final String name;
    public final boolean granted, shouldShowRequestPermissionRationale;

    Permission(String name, boolean granted, boolean rationale) {
        this.name = name;
        this.granted = granted;
        shouldShowRequestPermissionRationale = rationale;
    }
}
