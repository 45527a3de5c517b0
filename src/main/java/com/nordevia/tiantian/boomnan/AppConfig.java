/*
 * Holds static endpoint strings, a default language constant and a lazily created singleton that
 * getInstance builds after checking for null outside and again inside a lock on the class.
 */
package com.nordevia.tiantian.boomnan;

public class AppConfig {
    public static final int DEFAULT_LANG = 3;
    private static final String TAG = "AppConfig";

    public static String HOST = "https://api.chat-app.example/";
    public static String BASE_URL = "https://files-a.example/config/app-config.txt";
    public static String BASE_URL2 = "https://files-b.example/config/app-config.txt";


    private static AppConfig sInstance;
    public static AppConfig getInstance() {
        if (sInstance == null) {
            synchronized (AppConfig.class) {
                // The second check lets a thread that waited for the lock return the instance made
                // by the thread before it.
                if (sInstance == null) {
                    sInstance = new AppConfig();
                }
            }
        }
        return sInstance;
    }
}
