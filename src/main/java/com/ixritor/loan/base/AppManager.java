/*
 * Keeps registered activities on one process-wide stack so any code can finish the newest one or
 * all of them; finishing pops as well, so no activity is finished twice through this class.
 */
package com.ixritor.loan.base;

import android.app.Activity;

import java.util.Stack;

public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final Stack<Activity> mActivityStack = new Stack<>();

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        mActivityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Removes by equality; an activity that was already popped is not there, and nothing
        // changes.
        mActivityStack.remove(activity);
    }

    public void finishActivity() {
        if (!mActivityStack.isEmpty()) {
            mActivityStack.pop().finish();
        }
    }

    public void finishAllActivity() {
        while (!mActivityStack.isEmpty()) {
            mActivityStack.pop().finish();
        }
    }
}
