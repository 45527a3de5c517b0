package com.nordevia.tiantian.boomnan.main.helper;

/**
 * Set-up of the real-time session kit. The app registers no real-time session handlers, so
 * there is nothing to set up.
 */
public class RTSHelper {

    public static void init() {
    }
}
