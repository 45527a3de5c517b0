// Stand-in for the NetEase NIM chat SDK (SDKOptions), written from the app's calls;
// works in memory through com.netease.nimlib.cloud.ChatCloud.
package com.netease.nimlib.sdk;

import com.netease.nimlib.push.net.lbs.IPVersion;

public class SDKOptions {
    public String appKey;
    /** Where the SDK keeps downloads and caches; null means a folder in the app's files. */
    public String sdkStorageRootPath;
    public boolean preloadAttach = true;
    public int thumbnailSize = 350;
    public boolean sessionReadAck;
    public boolean improveSDKProcessPriority = true;
    public boolean enableTeamMsgAck;
    public IPVersion ipProtocolVersion = IPVersion.IPV4;

    public static final SDKOptions DEFAULT = new SDKOptions();
}
