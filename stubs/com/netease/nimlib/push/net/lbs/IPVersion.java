// Stand-in for the NIM chat SDK's IPVersion enum (the IP protocol version set in SDKOptions).
package com.netease.nimlib.push.net.lbs;

public enum IPVersion {
    IPV4(0), IPV6(1), ANY(2);

    private final int value;

    IPVersion(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** An unknown value (0 when nothing was saved) gives the default, IPV4. */
    public static IPVersion value(int value) {
        for (IPVersion type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return IPV4;
    }
}
