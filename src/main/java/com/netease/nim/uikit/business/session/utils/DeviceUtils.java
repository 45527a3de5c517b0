/*
 * Gathers device, screen, app-package and navigation-bar facts, mostly through one lazily created
 * shared instance returned by getInstance. Instance getters read through a weakly held application
 * context, plus a weakly held Activity when one was passed first. They return 0 or an empty string
 * once that context is gone, and cache most values in fields on first success. Static helpers take
 * a context on each call and reach hidden platform APIs by reflection, falling back to a fixed
 * default when that fails. The class also wraps UCrop.of.
 */
package com.netease.nim.uikit.business.session.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.yalantis.ucrop.UCrop;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class DeviceUtils {
    private static final String CHANNEL_KEY = "fz-";
    private static final String SUB_UNION_ID = "subUnionId";
    private static final String UNION_ID = "unionId";
    /**
     * Shared instance created by getInstance; it keeps the context given on the first call.
     */
    private static DeviceUtils instance;
    /**
     * The caches below treat 0 or empty as not loaded yet, so a value that really is 0 or empty is
     * fetched again on every call.
     */
    private int versonCode = 0;
    private String versonName = "";
    private float density;
    private int densityDpi;
    /**
     * Holds the combined "width*height" text built by getScreenWidthHeight, not a height alone.
     */
    private String screenHeight;
    private String systemVersion;
    private String mobileProduct;
    private String mobileBrand;
    private String mobileModel;
    private WeakReference<Context> weakContext;
    /**
     * Starts as an empty reference so getStatusBarHeight can call get() without a null check when
     * a plain Context was given.
     */
    private WeakReference<Activity> weakActivity = new WeakReference<>(null);
    /**
     * Cached FLAVOR_CHANNEL_ID meta-data value; it stays empty until a lookup finds it.
     */
    private String channalName = "";
    /**
     * Cached ABI family from getCPUABI; it is public and mutable, so any code can overwrite it.
     */
    public static String CPUABI;

    /**
     * An Activity is swapped for its application context, so the shared instance never keeps a
     * screen alive; the Activity itself is held weakly for the status bar height.
     */
    public DeviceUtils(Context context) {
        if (context instanceof Activity) {
            this.weakActivity = new WeakReference<>((Activity) context);
            this.weakContext = new WeakReference(((Activity) context).getApplicationContext());
        } else {
            this.weakContext = new WeakReference(context);
        }
    }

    /**
     * The framework's config_showNavigationBar resource gives the default, and the
     * qemu.hw.mainkeys system property read by reflection overrides it: "1" forces false, "0"
     * forces true, and any other value or a reflection failure keeps the resource value. Unlike
     * hasNavBar, a missing resource leaves the answer false instead of checking for a permanent
     * menu key.
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }

        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            // SystemProperties.get is static, so the receiver argument passed to invoke is
            // ignored.
            Object navBarOverride = m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if (navBarOverride instanceof String) {
                if ("1".equals(navBarOverride)) {
                    hasNavigationBar = false;
                } else if ("0".equals(navBarOverride)) {
                    hasNavigationBar = true;
                }
            }
        } catch (Exception ignored) {
        }
        return hasNavigationBar;
    }

    public static String getAndroidId(Context app) {
        return Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Runs getprop once and keeps the result in CPUABI; later calls return the cached string
     * without starting a process.
     */
    public static String getCPUABI() {
        String line;
        if (CPUABI == null) {
            try {
                Process pb = Runtime.getRuntime().exec("getprop ro.product.cpu.abi");
                BufferedReader br = new BufferedReader(new InputStreamReader(pb.getInputStream()));
                line = br.readLine();
                br.close();
                pb.destroy();
                // Maps the reported ABI onto three families: anything containing x86 gives "x86",
                // armeabi-v7a or arm64-v8a give "armeabi-v7a", and every other value gives
                // "armeabi". For example, "arm64-v8a" yields "armeabi-v7a".
                if (line.contains("x86")) {
                    CPUABI = "x86";
                } else if (!line.contains("armeabi-v7a") && !line.contains("arm64-v8a")) {
                    CPUABI = "armeabi";
                } else {
                    CPUABI = "armeabi-v7a";
                }
            } catch (Exception ex) {
                // Any failure falls back to "armeabi". This includes empty output, where readLine
                // returns null and the contains call throws.
                CPUABI = "armeabi";
            }
        }

        return CPUABI;
    }

    /**
     * Reads the channel from the name of a META-INF entry in the installed APK.
     */
    private String getChannelFromApk(Context context, String channelKey) {
        // sourceDir is the path of the installed APK, which is opened as a zip archive to list its
        // entries.
        String sourceDir = context.getApplicationInfo().sourceDir;
        String key = "META-INF/" + channelKey;
        String ret = "";
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<? extends ZipEntry> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                String entryName = entries.nextElement().getName();
                // Only the first matching entry is used; later entries with the same prefix are
                // ignored.
                if (entryName.startsWith(key)) {
                    ret = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            ret = "";
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException ignored) {
                }
            }
        }

        // split treats channelKey as a regular expression. With key "fz-", the entry
        // "META-INF/fz-abc_1" splits into "META-INF/" and "abc_1", and the text before the first
        // underscore, "abc", is returned. With no match, ret stays empty, split gives a single
        // element and the method returns "".
        String[] split = ret.split(channelKey);
        if (split.length >= 2 && !TextUtils.isEmpty(split[1])) {
            if (!split[1].contains("_")) {
                return split[1];
            }
            return split[1].split("_")[0];
        }
        return "";
    }

    public static String getMac(Context context) {
        return "";
    }

    public static String getIPAddress(Context context) {
        return "";
    }

    public static String getHardSerialNo(Context context) {
        return "";
    }

    public static String getIMSI(Context context) {
        return "";
    }

    /**
     * Returns the builder from UCrop.of without setting any crop options.
     */
    public static UCrop getUCrop(Uri sourceUri, Uri destinationUri) {
        return UCrop.of(sourceUri, destinationUri);
    }

    /**
     * Loads the app's display label from its own package info; a collected context or any failure
     * yields "".
     */
    public String getAppName() {
        if (this.weakContext.get() == null) {
            return "";
        } else {
            String appName = "";

            try {
                PackageManager packageManager = this.weakContext.get().getPackageManager();
                appName = packageManager.getPackageInfo(this.weakContext.get().getPackageName(), 0).applicationInfo.loadLabel(packageManager).toString();
            } catch (Exception e) {
                ;
            }

            return appName;
        }
    }

    /**
     * Reads FLAVOR_CHANNEL_ID from the manifest meta-data and caches it, so while the cached value
     * is empty each call repeats the lookup. The value goes through toString, so a numeric
     * meta-data entry comes back as its decimal text.
     */
    public String getChannelNameByMeta() {
        if (this.weakContext.get() == null) {
            return "";
        } else {
            if (TextUtils.isEmpty(this.channalName)) {
                try {
                    PackageManager packageManager = this.weakContext.get().getPackageManager();
                    if (packageManager != null) {
                        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(this.weakContext.get().getPackageName(), PackageManager.GET_META_DATA);
                        if (applicationInfo != null) {
                            Bundle metaData = applicationInfo.metaData;
                            if (metaData != null) {
                                this.channalName = metaData.get("FLAVOR_CHANNEL_ID").toString();
                            }
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    ;
                }
            }

            return channalName;
        }
    }

    /**
     * Build fields are read on first use and cached; a null or empty value is read again on the
     * next call.
     */
    public String getMobileBrand() {
        if (TextUtils.isEmpty(this.mobileBrand)) {
            try {
                this.mobileBrand = Build.BRAND;
            } catch (Exception e) {
                ;
            }
        }

        return this.mobileBrand;
    }

    public String getMobileModel() {
        if (TextUtils.isEmpty(this.mobileModel)) {
            try {
                this.mobileModel = Build.MODEL;
            } catch (Exception e) {
                ;
            }
        }

        return this.mobileModel;
    }

    public String getMobileProduct() {
        if (TextUtils.isEmpty(this.mobileProduct)) {
            try {
                this.mobileProduct = Build.PRODUCT;
            } catch (Exception e) {
                ;
            }
        }

        return this.mobileProduct;
    }

    /**
     * Height divided by width, for example 2340 / 1080 ≈ 2.17 on a portrait screen. With no
     * context both sides are 0 and the result is NaN.
     */
    public float getPhoneRatio() {
        return (float) this.getScreenHeight() / (float) this.getScreenWidth();
    }

    /**
     * Once the context is gone, this returns whatever density was cached earlier, or 0 if it was
     * never loaded.
     */
    public float getScreenDensity() {
        if (this.weakContext.get() == null) {
            return this.density;
        } else {
            if (this.density == 0.0F) {
                try {
                    this.density = this.weakContext.get().getResources().getDisplayMetrics().density;
                } catch (Exception e) {
                    ;
                }
            }

            return this.density;
        }
    }

    public int getScreenDensityDpi() {
        if (this.weakContext.get() == null) {
            return this.densityDpi;
        } else {
            if (this.densityDpi == 0) {
                try {
                    this.densityDpi = this.weakContext.get().getResources().getDisplayMetrics().densityDpi;
                } catch (Exception e) {
                    ;
                }
            }

            return this.densityDpi;
        }
    }

    /**
     * Not cached; each call reads the current display metrics, and a collected context or a
     * failure gives 0.
     */
    public int getScreenHeight() {
        if (this.weakContext.get() == null) {
            return 0;
        } else {
            int height = 0;

            try {
                height = this.weakContext.get().getResources().getDisplayMetrics().heightPixels;
            } catch (Exception e) {
                ;
            }

            return height;
        }
    }

    /**
     * Scales an image's height to the screen width while keeping its aspect ratio. With screen
     * width 1080 and a 750 by 1334 image, 1080 * 1334 / 750 = 1920.96, which truncates to 1920. A
     * non-positive height gives 0, and a width of 0 with a positive height gives Integer.MAX_VALUE
     * from the float-to-int cast.
     */
    public int getScreenScaleHeight(float actualWidth, float actualHeight) {
        return actualHeight > 0.0F ? (int) ((float) this.getScreenWidth() * actualHeight / actualWidth) : 0;
    }

    /**
     * Same scaling as above, but against the given reference width instead of the screen width.
     */
    public int getScreenScaleHeight(float actualWidth, float actualHeight, int referenceWidth) {
        return actualHeight > 0.0F ? (int) ((float) referenceWidth * actualHeight / actualWidth) : 0;
    }

    public String getDeviceType() {
        return "Android";
    }

    public int getScreenWidth() {
        if (this.weakContext.get() == null) {
            return 0;
        } else {
            int width = 0;

            try {
                width = this.weakContext.get().getResources().getDisplayMetrics().widthPixels;
            } catch (Exception e) {
                ;
            }

            return width;
        }
    }

    /**
     * The first result is kept for the life of the instance, even "0*0" computed while the context
     * was gone, so later size changes do not show here.
     */
    public String getScreenWidthHeight() {
        if (this.screenHeight != null) {
            return this.screenHeight;
        } else {
            this.screenHeight = this.getScreenWidth() + "*" + this.getScreenHeight();
            return this.screenHeight;
        }
    }

    /**
     * Uses the top of the visible display frame. When no Activity was given or it has been
     * collected, the empty Rect gives 0.
     */
    public int getStatusBarHeight() {
        if (this.weakContext.get() == null) {
            return 0;
        } else {
            Rect outRect1 = new Rect();
            Activity activity = this.weakActivity.get();
            if (activity != null) {
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect1);
            }

            return outRect1.top;
        }
    }

    public String getSystemVersion() {
        if (TextUtils.isEmpty(this.systemVersion)) {
            try {
                this.systemVersion = Build.VERSION.RELEASE;
            } catch (Exception e) {
                ;
            }
        }

        return this.systemVersion;
    }

    public int getVersionCode() {
        // With the context gone, whatever code was cached earlier is still returned, unlike the
        // screen-size getters, which return 0.
        if (this.weakContext.get() == null) {
            return this.versonCode;
        } else {
            if (this.versonCode == 0) {
                try {
                    this.versonCode = this.weakContext.get().getPackageManager().getPackageInfo(this.weakContext.get().getPackageName(), 0).versionCode;
                } catch (Exception e) {
                    ;
                }
            }

            return this.versonCode;
        }
    }

    public String getVersionName() {
        if (this.weakContext.get() == null) {
            return this.versonName;
        } else {
            if (TextUtils.isEmpty(this.versonName)) {
                try {
                    this.versonName = this.weakContext.get().getPackageManager().getPackageInfo(this.weakContext.get().getPackageName(), 0).versionName;
                } catch (Exception e) {
                    ;
                }
            }

            return this.versonName;
        }
    }

    /**
     * Null or empty names and a collected context both give false. Otherwise the package manager
     * lookup decides, with NameNotFoundException meaning not installed.
     */
    public boolean isInstalled(String packageName) {
        if (packageName != null && !"".equals(packageName)) {
            if (this.weakContext.get() == null) {
                return false;
            } else {
                try {
                    this.weakContext.get().getPackageManager().getPackageInfo(packageName, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Returns the framework's navigation_bar_height dimension only when hasNavBar reports a bar,
     * else 0; a missing dimension id also leaves 0.
     */
    public static int getNavigationBarHeight(Context context) {
        int navigationBarHeight = 0;
        Resources rs = context.getResources();
        if (hasNavBar(context)) {
            int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");
            if (id > 0) {
                navigationBarHeight = rs.getDimensionPixelSize(id);
            }
        }

        return navigationBarHeight;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static boolean hasNavBar(Context context) {
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (resourceId != 0) {
            boolean hasNav = res.getBoolean(resourceId);
            String navBarOverride = getNavBarOverride();
            if ("1".equals(navBarOverride)) {
                hasNav = false;
            } else if ("0".equals(navBarOverride)) {
                hasNav = true;
            }

            return hasNav;
        } else {
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
    }

    /**
     * Returns the qemu.hw.mainkeys system property, or null when reflection fails in any way.
     * Throwable is caught, so linkage errors are swallowed as well.
     */
    private static String getNavBarOverride() {
        String value = null;

        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getDeclaredMethod("get", new Class[]{String.class});
            m.setAccessible(true);
            Object r = m.invoke(null, new Object[]{"qemu.hw.mainkeys"});
            if (r instanceof String) {
                value = (String) r;
            }
        } catch (Throwable e) {
            ;
        }

        return value;
    }

    /**
     * This overload is chosen when the argument's static type is Activity. It skips the hasNavBar
     * check and returns the dimension even when no bar is shown; an id of 0 makes
     * getDimensionPixelSize throw Resources.NotFoundException.
     */
    public static int getNavigationBarHeight(Activity context) {
        Resources rs = context.getResources();
        int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");
        return rs.getDimensionPixelSize(id);
    }

    /**
     * Without a WindowManager the metrics stay zeroed and 0 is returned; getPhoneWidthPixels below
     * works the same way.
     */
    public static int getPhoneHeightPixels(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(outMetrics);
        }

        return outMetrics.heightPixels;
    }

    public static int getPhoneWidthPixels(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(outMetrics);
        }

        return outMetrics.widthPixels;
    }

    /**
     * Static form of the instance getStatusBarHeight; a null Activity leaves the Rect empty and
     * gives 0.
     */
    public static int getStatusBarHeight(Activity mActivity) {
        Rect outRect1 = new Rect();
        if (mActivity != null) {
            mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect1);
        }

        return outRect1.top;
    }

    /**
     * Calls the hidden getMobileDataEnabled method by reflection. Any failure, such as the method
     * being absent, reports mobile data as enabled.
     */
    public static boolean isMobileEnableReflex(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            Method method = ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled", new Class[0]);
            method.setAccessible(true);
            return ((Boolean) method.invoke(connectivityManager, new Object[0])).booleanValue();
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Uses Display.getRealMetrics through reflection to get the full display height including
     * system bars; any failure returns 0.
     */
    public static int getFullScreenHeight(Activity activity) {
        int fullHeight = 0;
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics tmpDisplayMetrics = new DisplayMetrics();
        Method mGetRawH = null;

        try {
            Class displayClass = Class.forName("android.view.Display");
            mGetRawH = displayClass.getMethod("getRealMetrics", new Class[]{DisplayMetrics.class});
            mGetRawH.invoke(display, new Object[]{tmpDisplayMetrics});
            return fullHeight = tmpDisplayMetrics.heightPixels;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Only the first call's context is used. Later calls return the same instance and ignore their
     * argument, so the weak Activity is whichever one created the instance, if any.
     */
    public static DeviceUtils getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceUtils(context);
        }

        return instance;
    }
}
