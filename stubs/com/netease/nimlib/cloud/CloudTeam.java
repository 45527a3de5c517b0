// Stand-in for the NetEase NIM chat SDK (CloudTeam), written from the app's calls;
// works in memory through com.netease.nimlib.cloud.ChatCloud.
package com.netease.nimlib.cloud;

import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A team in the chat cloud with its members. */
public class CloudTeam implements Team {
    public final String id;
    public String name;
    public String icon;
    public TeamTypeEnum type = TeamTypeEnum.Advanced;
    public String announcement;
    public String creator;
    public int memberLimit = 200;
    public VerifyTypeEnum verifyType = VerifyTypeEnum.Apply;
    public long createTime = System.currentTimeMillis();
    public String extServer;
    public final Map<String, CloudTeamMember> members = new LinkedHashMap<>();

    public CloudTeam(String id) {
        this.id = id;
    }

    public synchronized CloudTeamMember member(String account) {
        CloudTeamMember member = members.get(account);
        return member != null && member.inTeam ? member : null;
    }

    public synchronized List<CloudTeamMember> activeMembers() {
        List<CloudTeamMember> list = new ArrayList<>();
        for (CloudTeamMember member : members.values()) {
            if (member.inTeam) {
                list.add(member);
            }
        }
        return list;
    }

    public synchronized List<String> memberAccounts() {
        List<String> list = new ArrayList<>();
        for (CloudTeamMember member : activeMembers()) {
            list.add(member.account);
        }
        return list;
    }

    public synchronized CloudTeamMember addMember(String account, TeamMemberType type) {
        CloudTeamMember member = new CloudTeamMember(account);
        member.type = type;
        members.put(account, member);
        return member;
    }

    /** Whether the account is the owner or a manager. */
    public boolean canManage(String account) {
        CloudTeamMember member = member(account);
        return member != null && (member.type == TeamMemberType.Owner || member.type == TeamMemberType.Manager);
    }

    public void setField(TeamFieldEnum field, Serializable value) {
        switch (field) {
            case Name:
                name = (String) value;
                break;
            case ICON:
                icon = (String) value;
                break;
            case Announcement:
                announcement = (String) value;
                break;
            default:
                break;
        }
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getIcon() {
        return icon;
    }

    @Override
    public TeamTypeEnum getType() {
        return type;
    }

    @Override
    public String getAnnouncement() {
        return announcement;
    }

    @Override
    public String getCreator() {
        return creator;
    }

    @Override
    public int getMemberCount() {
        return activeMembers().size();
    }

    @Override
    public String getExtServer() {
        return extServer;
    }
}
