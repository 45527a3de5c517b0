// Stand-in for the NIM chat SDK's Team interface (one team).
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;

import java.io.Serializable;

/**
 * The SDK's Team also has getters such as getIntroduce and getMemberLimit.
 */
public interface Team extends Serializable {
    String getId();

    String getName();

    String getIcon();

    TeamTypeEnum getType();

    String getAnnouncement();

    String getCreator();

    int getMemberCount();

    String getExtServer();
}
