/*
 * Collects device and app details for feedback messages and offers small string helpers.
 * getDeviseInfoForFeedback builds a text block from Build fields plus the values that
 * getDeviceIMEI and getAppVersionName return. Errors are passed to logError, which prints the
 * stack trace. TYPE_OF_EMAIL holds the MIME type for an email message.
 */
package org.meldetix.meldetix.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

public class InfoUtils {

    private static final String IMEI = "IMEI: ";
    private static final String DEVICE = "Device: ";
    private static final String MODEL = "Model: ";
    private static final String SDK_VERSION = "SDK version: ";
    private static final String APP_VERSION = "Tara Vote build version: ";
    private static final String NEW_LINE = "\n";
    private static final String DIVIDER_STRING = "----------";

    public static final String TYPE_OF_EMAIL = "message/rfc822";

    /**
     * Appends five "label: value" lines, then a divider line, each ending in a newline, e.g.
     * "Device: d\nSDK version: s\nModel: m\nIMEI: i\nTara Vote build version: v\n----------\n". It
     * returns the builder, so the caller can append more text after the divider.
     */
    public static StringBuilder getDeviseInfoForFeedback(Context context){
        StringBuilder infoStringBuilder = new StringBuilder();
        infoStringBuilder.append(DEVICE).append(Build.DEVICE);
        infoStringBuilder.append(NEW_LINE);
        infoStringBuilder.append(SDK_VERSION).append(Build.VERSION.SDK);
        infoStringBuilder.append(NEW_LINE);
        infoStringBuilder.append(MODEL).append(Build.MODEL);
        infoStringBuilder.append(NEW_LINE);
        infoStringBuilder.append(IMEI).append(getDeviceIMEI(context));
        infoStringBuilder.append(NEW_LINE);
        infoStringBuilder.append(APP_VERSION).append(getAppVersionName(context));
        infoStringBuilder.append(NEW_LINE);
        infoStringBuilder.append(DIVIDER_STRING);
        infoStringBuilder.append(NEW_LINE);
        return infoStringBuilder;
    }

    public static String getDeviceIMEI(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    public static String getAppVersionName(Context context) {
        // Stays null if the package lookup fails; StringBuilder.append then writes "null" into the
        // feedback text.
        String versionName = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            InfoUtils.logError(e);
        }
        return versionName;
    }

    public static void logError(Exception exception) {
        exception.printStackTrace();
    }

    /**
     * Wraps text in an anchor tag using single quotes, e.g. targetUrl "x" and text "y" give "<a
     * href='x'>y</a>".
     */
    public static String makeHyperLinkText(String targetUrl, String text) {
        String tagOpen1 = "<a href='";
        String tagOpen2 = "'>";
        String tagClose = "</a>";
        return tagOpen1 + targetUrl + tagOpen2 + text + tagClose;
    }
}
