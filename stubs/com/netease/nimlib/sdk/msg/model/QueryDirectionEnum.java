// Stand-in for the NIM chat SDK's QueryDirectionEnum enum (the direction of a history query).
package com.netease.nimlib.sdk.msg.model;

public enum QueryDirectionEnum {
    QUERY_OLD, QUERY_NEW
}
