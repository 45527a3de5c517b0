// Stand-in for the NIM chat SDK's ResponseCode interface (its result codes).
package com.netease.nimlib.sdk;

public interface ResponseCode {
    int RES_SUCCESS = 200;
    int RES_INVALID = 302;
    int RES_ETIMEOUT = 408;
    int RES_ENONEXIST = 404;
    int RES_EPARAM = 414;
    int RES_TEAM_ENACCESS = 802;
    int RES_TEAM_ENOTEXIST = 803;
    int RES_TEAM_LIMIT = 806;
    int RES_TEAM_APPLY_SUCCESS = 808;
    int RES_TEAM_ALREADY_IN = 809;
    int RES_IN_BLACK_LIST = 7101;
    int RES_EXCEPTION = 1000;
}
