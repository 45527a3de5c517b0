// Stands in for cjt2325 CameraLibrary's com.cjt2325.cameralibrary.util.CameraParamUtil (not served): the shared helper
// getInstance() returns; the app only fetches it.
package com.cjt2325.cameralibrary.util;

public class CameraParamUtil {
    private static CameraParamUtil instance;

    public static synchronized CameraParamUtil getInstance() {
        if (instance == null) {
            instance = new CameraParamUtil();
        }
        return instance;
    }
}
