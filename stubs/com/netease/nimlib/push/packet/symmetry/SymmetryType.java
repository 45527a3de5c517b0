// Stand-in for the NIM chat SDK's SymmetryType enum (the link cipher).
package com.netease.nimlib.push.packet.symmetry;

public enum SymmetryType {
    RC4(1), AES(2), SM4(4);

    private final int value;

    SymmetryType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** An unknown value (0 when nothing was saved) gives the default, RC4. */
    public static SymmetryType value(int value) {
        for (SymmetryType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return RC4;
    }
}
