// Stand-in for the NetEase NIM chat SDK (ResponseCode), written from the app's calls;
// works in memory through com.netease.nimlib.cloud.ChatCloud.
package com.netease.nimlib.sdk;

public interface ResponseCode {
    int RES_SUCCESS = 200;
    int RES_EUNKNOWN = 1;
    int RES_INVALID = 302;
    int RES_FORBIDDEN = 403;
    int RES_ENONEXIST = 404;
    int RES_EEXIST = 417;
    int RES_EPARAM = 414;
    int RES_TEAM_ENACCESS = 802;
    int RES_TEAM_ENOTEXIST = 803;
    int RES_TEAM_LIMIT = 806;
    int RES_TEAM_ECOUNT_LIMIT = 801;
    int RES_TEAM_APPLY_SUCCESS = 808;
    int RES_TEAM_ALREADY_IN = 809;
    int RES_TEAM_INVITE_SUCCESS = 810;
    int RES_IN_BLACK_LIST = 7101;
    int RES_EXCEPTION = 1000;
    int RES_ETIMEOUT = 408;
}
