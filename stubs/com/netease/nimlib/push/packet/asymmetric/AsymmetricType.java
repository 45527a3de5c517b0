// Stand-in for the NIM chat SDK's AsymmetricType enum (the handshake key-exchange cipher).
package com.netease.nimlib.push.packet.asymmetric;

public enum AsymmetricType {
    RSA(1), SM2(2), RSA_OAEP_1(3), RSA_OAEP_256(4);

    private final int value;

    AsymmetricType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** An unknown value (0 when nothing was saved) gives the default, RSA. */
    public static AsymmetricType value(int value) {
        for (AsymmetricType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return RSA;
    }
}
