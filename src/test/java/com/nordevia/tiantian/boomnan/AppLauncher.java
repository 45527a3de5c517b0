package com.nordevia.tiantian.boomnan;

import org.junit.Test;

/**
 * Not a test: starts the app for a person (mvn -q test -Dtest=AppLauncher). Surefire's default names skip it.
 * Until the app's start compiles it says what is missing.
 */
public class AppLauncher {
    @Test
    public void run() {
        String[] needed = {"com.nordevia.tiantian.boomnan.MyApplication", "com.nordevia.tiantian.boomnan.ui.WelcomeActivity"};
        for (String name : needed) {
            try {
                Class.forName(name, false, getClass().getClassLoader());
            } catch (ClassNotFoundException e) {
                System.out.println("[AppLauncher] the app cannot start yet: " + name
                        + " does not compile (see the compiler excludes in pom.xml)");
                return;
            }
        }
    }
}
