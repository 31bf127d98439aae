// Stand-in for AndroidAutoSize's LogUtils (not served): logs.
package me.jessyan.autosize.utils;

public class LogUtils {
    public static void d(String message) {
        android.util.Log.d("AutoSize", message);
    }
}
