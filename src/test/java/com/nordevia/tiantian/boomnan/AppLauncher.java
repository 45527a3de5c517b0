/*
 * Starts the local API server, launches the app and follows the activities it starts until no more
 * appear. It then prints the class of the last activity and the path of its screenshot.
 */
package com.nordevia.tiantian.boomnan;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import apiserver.ApiServer;

/**
 * Not a test: starts the app for a person (mvn -q test -Dtest=AppLauncher; surefire's default names skip it).
 * The API server stand-in runs on 127.0.0.1 and AppConfig points at it; MyApplication is built from the manifest, the
 * launcher activity starts and routes; the activity on screen is printed and its picture written to target/screenshots/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppLauncher {

    @Test
    public void run() throws Exception {
        ApiServer server = AppRun.startServer();
        try {
            // Null as the wanted type means following until the app starts nothing more.
            Activity activity = AppRun.follow(AppRun.launch(), null);
            System.out.println("[AppLauncher] on screen: " + activity.getClass().getName());
            System.out.println("[AppLauncher] picture: " + AppRun.screenshot(activity, "start"));
        } finally {
            server.stop();
        }
    }
}
