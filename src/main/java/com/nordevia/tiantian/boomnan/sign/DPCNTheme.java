/*
 * Adds two more fixed ARGB colors to the base theme.
 */
package com.nordevia.tiantian.boomnan.sign;

public class DPCNTheme extends DPBaseTheme {
    public int colorL() {
        return 0xEE888888;
    }

    public int colorDeferred() {
        return 0x50B48172;
    }

}
