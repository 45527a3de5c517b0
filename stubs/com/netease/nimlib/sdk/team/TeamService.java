// Stand-in for the NetEase NIM chat SDK (TeamService), written from the app's calls;
// works in memory through com.netease.nimlib.cloud.ChatCloud.
package com.netease.nimlib.sdk.team;

import android.text.TextUtils;

import com.netease.nimlib.cloud.ChatClient;
import com.netease.nimlib.cloud.ChatCloud;
import com.netease.nimlib.cloud.CloudAccount;
import com.netease.nimlib.cloud.CloudFuture;
import com.netease.nimlib.cloud.CloudTeam;
import com.netease.nimlib.cloud.CloudTeamMember;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.MemberChangeAttachment;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.team.model.UpdateTeamAttachment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Teams kept by the cloud; each change is told to the members as a team notification message. */
public class TeamService {
    public InvocationFuture<CreateTeamResult> createTeam(Map<TeamFieldEnum, Serializable> fields, TeamTypeEnum type,
                                                         String postscript, List<String> members) {
        // The postscript is never read here, while the SDK sends it with the invitation to the
        // listed members.
        CloudAccount me = ChatCloud.me();
        if (me == null) {
            return CloudFuture.failure(ResponseCode.RES_INVALID);
        }
        CloudTeam team = ChatCloud.createTeam(me.account);
        team.type = type == null ? TeamTypeEnum.Advanced : type;
        if (fields != null) {
            for (Map.Entry<TeamFieldEnum, Serializable> field : fields.entrySet()) {
                team.setField(field.getKey(), field.getValue());
            }
        }
        team.addMember(me.account, TeamMemberType.Owner);
        List<String> added = add(team, members);
        ChatCloud.teamNotify(team, me.account, new MemberChangeAttachment(NotificationType.InviteMember, added), null);
        return CloudFuture.success(new CreateTeamResult(team));
    }

    private static List<String> add(CloudTeam team, List<String> accounts) {
        List<String> added = new ArrayList<>();
        if (accounts == null) {
            return added;
        }
        for (String account : accounts) {
            CloudAccount target = ChatCloud.account(account);
            if (target != null && team.member(target.account) == null) {
                team.addMember(target.account, TeamMemberType.Normal);
                added.add(target.account);
            }
        }
        return added;
    }

    // ---- queries ----

    public InvocationFuture<List<Team>> queryTeamList() {
        if (ChatClient.account == null) {
            return CloudFuture.failure(ResponseCode.RES_INVALID);
        }
        return CloudFuture.success(new ArrayList<Team>(ChatCloud.teamsOf(ChatClient.account)));
    }

    public InvocationFuture<Team> queryTeam(String tid) {
        CloudTeam team = ChatCloud.team(tid);
        return team == null ? CloudFuture.<Team>failure(ResponseCode.RES_TEAM_ENOTEXIST) : CloudFuture.<Team>success(team);
    }

    public Team queryTeamBlock(String tid) {
        return ChatCloud.team(tid);
    }

    /** The members of any existing team (the caller need not be one). */
    public InvocationFuture<List<TeamMember>> queryMemberList(String tid) {
        CloudTeam team = ChatCloud.team(tid);
        if (team == null) {
            return CloudFuture.failure(ResponseCode.RES_TEAM_ENOTEXIST);
        }
        return CloudFuture.success(new ArrayList<TeamMember>(team.activeMembers()));
    }

    public TeamMember queryTeamMemberBlock(String tid, String account) {
        CloudTeam team = ChatCloud.team(tid);
        return team == null ? null : team.member(ChatCloud.normalize(account));
    }

    // ---- joining and leaving ----

    /**
     * A team open to all (VerifyTypeEnum.Free) takes the account at once; one that needs approval gets the request
     * as a system message to its owner and managers, and the call fails with 808 (request sent); a private team
     * fails with 802.
     */
    public InvocationFuture<Team> applyJoinTeam(String tid, String postscript) {
        CloudAccount me = ChatCloud.me();
        CloudTeam team = ChatCloud.team(tid);
        if (me == null) {
            return CloudFuture.failure(ResponseCode.RES_INVALID);
        }
        if (team == null) {
            return CloudFuture.failure(ResponseCode.RES_TEAM_ENOTEXIST);
        }
        if (team.member(me.account) != null) {
            return CloudFuture.failure(ResponseCode.RES_TEAM_ALREADY_IN);
        }
        if (team.verifyType == VerifyTypeEnum.Free) {
            if (team.getMemberCount() >= team.memberLimit) {
                return CloudFuture.failure(ResponseCode.RES_TEAM_LIMIT);
            }
            team.addMember(me.account, TeamMemberType.Normal);
            ChatCloud.teamNotify(team, me.account,
                    new MemberChangeAttachment(NotificationType.PassTeamApply, Collections.singletonList(me.account)), null);
            return CloudFuture.success(team);
        }
        if (team.verifyType == VerifyTypeEnum.Private) {
            return CloudFuture.failure(ResponseCode.RES_TEAM_ENACCESS);
        }
        for (CloudTeamMember member : team.activeMembers()) {
            if (member.type == TeamMemberType.Owner || member.type == TeamMemberType.Manager) {
                ChatCloud.systemMessage(ChatCloud.account(member.account), new SystemMessage(ChatCloud.nextId(),
                        SystemMessageType.ApplyJoinTeam, me.account, postscript, null, System.currentTimeMillis()));
            }
        }
        return CloudFuture.failure(ResponseCode.RES_TEAM_APPLY_SUCCESS);
    }

    /** The owner removes anyone else, a manager only plain members. */
    public InvocationFuture<Void> removeMember(String tid, String account) {
        CloudTeam team = ChatCloud.team(tid);
        int code = check(team, true);
        if (code != ResponseCode.RES_SUCCESS) {
            return CloudFuture.failure(code);
        }
        boolean owner = team.member(ChatClient.account).type == TeamMemberType.Owner;
        CloudTeamMember member = team.member(ChatCloud.normalize(account));
        if (member == null || member.type == TeamMemberType.Owner || (!owner && member.type == TeamMemberType.Manager)) {
            return CloudFuture.failure(ResponseCode.RES_TEAM_ENACCESS);
        }
        member.inTeam = false;
        List<String> targets = Collections.singletonList(member.account);
        ChatCloud.teamNotify(team, ChatClient.account, new MemberChangeAttachment(NotificationType.KickMember, targets), targets);
        return CloudFuture.success(null);
    }

    // ---- team fields ----

    /** Owner and managers change fields. */
    public InvocationFuture<Void> updateTeam(String tid, TeamFieldEnum field, Serializable value) {
        CloudTeam team = ChatCloud.team(tid);
        int code = check(team, true);
        if (code != ResponseCode.RES_SUCCESS) {
            return CloudFuture.failure(code);
        }
        team.setField(field, value);
        ChatCloud.teamNotify(team, ChatClient.account, new UpdateTeamAttachment(Collections.singletonMap(field, value)), null);
        return CloudFuture.success(null);
    }

    // ---- member roles and names ----

    public InvocationFuture<List<TeamMember>> addManagers(String tid, List<String> accounts) {
        return setRole(tid, accounts, TeamMemberType.Manager, NotificationType.AddTeamManager);
    }

    public InvocationFuture<List<TeamMember>> removeManagers(String tid, List<String> accounts) {
        return setRole(tid, accounts, TeamMemberType.Normal, NotificationType.RemoveTeamManager);
    }

    /** Only the owner names or drops managers. */
    private InvocationFuture<List<TeamMember>> setRole(String tid, List<String> accounts, TeamMemberType type, NotificationType event) {
        CloudTeam team = ChatCloud.team(tid);
        int code = check(team, true);
        if (code == ResponseCode.RES_SUCCESS && team.member(ChatClient.account).type != TeamMemberType.Owner) {
            code = ResponseCode.RES_TEAM_ENACCESS;
        }
        if (code != ResponseCode.RES_SUCCESS) {
            return CloudFuture.failure(code);
        }
        List<TeamMember> changed = new ArrayList<>();
        List<String> targets = new ArrayList<>();
        for (String account : accounts) {
            CloudTeamMember member = team.member(ChatCloud.normalize(account));
            if (member != null && member.type != TeamMemberType.Owner) {
                member.type = type;
                changed.add(member);
                targets.add(member.account);
            }
        }
        ChatCloud.teamNotify(team, ChatClient.account, new MemberChangeAttachment(event, targets), null);
        return CloudFuture.success(changed);
    }

    public InvocationFuture<Void> updateMyTeamNick(String tid, String nick) {
        CloudTeam team = ChatCloud.team(tid);
        int code = check(team, false);
        if (code != ResponseCode.RES_SUCCESS) {
            return CloudFuture.failure(code);
        }
        return setNick(team.member(ChatClient.account), nick);
    }

    public InvocationFuture<Void> updateMemberNick(String tid, String account, String nick) {
        CloudTeam team = ChatCloud.team(tid);
        int code = check(team, !ChatClient.isCurrent(ChatCloud.normalize(account)));
        CloudTeamMember member = team == null ? null : team.member(ChatCloud.normalize(account));
        if (code == ResponseCode.RES_SUCCESS && member == null) {
            code = ResponseCode.RES_ENONEXIST;
        }
        return code == ResponseCode.RES_SUCCESS ? setNick(member, nick) : CloudFuture.<Void>failure(code);
    }

    private static InvocationFuture<Void> setNick(CloudTeamMember member, String nick) {
        member.teamNick = TextUtils.isEmpty(nick) ? null : nick;
        return CloudFuture.success(null);
    }

    /** 200 when the team exists and the logged-in account is a member (an owner or manager when manage is true). */
    private static int check(CloudTeam team, boolean manage) {
        if (ChatClient.account == null) {
            return ResponseCode.RES_INVALID;
        }
        if (team == null) {
            return ResponseCode.RES_TEAM_ENOTEXIST;
        }
        if (team.member(ChatClient.account) == null || (manage && !team.canManage(ChatClient.account))) {
            return ResponseCode.RES_TEAM_ENACCESS;
        }
        return ResponseCode.RES_SUCCESS;
    }
}
