// Stand-in for the NIM chat SDK's SDKOptions class (the options the app starts the SDK with).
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
