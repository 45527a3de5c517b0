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
import com.netease.nimlib.sdk.team.constant.TeamAllMuteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamUpdateModeEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.MemberChangeAttachment;
import com.netease.nimlib.sdk.team.model.MuteMemberAttachment;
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
        team.addMember(me.account, TeamMemberType.Owner, null);
        ArrayList<String> failed = new ArrayList<>();
        List<String> added = add(team, me.account, members, failed);
        ChatCloud.teamNotify(team, me.account, new MemberChangeAttachment(NotificationType.InviteMember, added), null);
        teamChanged(team);
        return CloudFuture.success(new CreateTeamResult(team, failed));
    }

    private static List<String> add(CloudTeam team, String invitor, List<String> accounts, List<String> failed) {
        List<String> added = new ArrayList<>();
        if (accounts == null) {
            return added;
        }
        for (String account : accounts) {
            CloudAccount target = ChatCloud.account(account);
            if (target == null) {
                failed.add(account);
            } else if (team.member(target.account) == null) {
                team.addMember(target.account, TeamMemberType.Normal, invitor);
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
        return CloudFuture.success(queryTeamListBlock());
    }

    /** The teams the logged-in account is in, oldest first. */
    public List<Team> queryTeamListBlock() {
        return new ArrayList<Team>(ChatCloud.teamsOf(ChatClient.account));
    }

    public InvocationFuture<Team> queryTeam(String tid) {
        CloudTeam team = ChatCloud.team(tid);
        return team == null ? CloudFuture.<Team>failure(ResponseCode.RES_TEAM_ENOTEXIST) : CloudFuture.<Team>success(team);
    }

    public Team queryTeamBlock(String tid) {
        return ChatCloud.team(tid);
    }

    public InvocationFuture<Team> searchTeam(String tid) {
        return queryTeam(tid);
    }

    /** The members of any existing team (the caller need not be one). */
    public InvocationFuture<List<TeamMember>> queryMemberList(String tid) {
        CloudTeam team = ChatCloud.team(tid);
        if (team == null) {
            return CloudFuture.failure(ResponseCode.RES_TEAM_ENOTEXIST);
        }
        return CloudFuture.success(new ArrayList<TeamMember>(team.activeMembers()));
    }

    public InvocationFuture<TeamMember> queryTeamMember(String tid, String account) {
        TeamMember member = queryTeamMemberBlock(tid, account);
        return member == null ? CloudFuture.<TeamMember>failure(ResponseCode.RES_ENONEXIST) : CloudFuture.success(member);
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
            team.addMember(me.account, TeamMemberType.Normal, null);
            ChatCloud.teamNotify(team, me.account,
                    new MemberChangeAttachment(NotificationType.PassTeamApply, Collections.singletonList(me.account)), null);
            teamChanged(team);
            return CloudFuture.success(team);
        }
        if (team.verifyType == VerifyTypeEnum.Private) {
            return CloudFuture.failure(ResponseCode.RES_TEAM_ENACCESS);
        }
        for (CloudTeamMember member : team.activeMembers()) {
            if (member.type == TeamMemberType.Owner || member.type == TeamMemberType.Manager) {
                ChatCloud.systemMessage(ChatCloud.account(member.account), new SystemMessage(ChatCloud.nextId(),
                        SystemMessageType.ApplyJoinTeam, team.id, me.account, postscript, null, System.currentTimeMillis()));
            }
        }
        return CloudFuture.failure(ResponseCode.RES_TEAM_APPLY_SUCCESS);
    }

    /** An owner or manager takes an applicant in. */
    public InvocationFuture<Void> passApply(String tid, String account) {
        CloudTeam team = ChatCloud.team(tid);
        int code = check(team, true);
        if (code != ResponseCode.RES_SUCCESS) {
            return CloudFuture.failure(code);
        }
        List<String> added = add(team, ChatClient.account, Collections.singletonList(account), new ArrayList<String>());
        if (!added.isEmpty()) {
            ChatCloud.teamNotify(team, ChatClient.account, new MemberChangeAttachment(NotificationType.PassTeamApply, added), null);
            teamChanged(team);
        }
        return CloudFuture.success(null);
    }

    public InvocationFuture<Void> rejectApply(String tid, String account, String reason) {
        CloudTeam team = ChatCloud.team(tid);
        int code = check(team, true);
        CloudAccount applicant = ChatCloud.account(account);
        if (code != ResponseCode.RES_SUCCESS || applicant == null) {
            return CloudFuture.failure(code != ResponseCode.RES_SUCCESS ? code : ResponseCode.RES_ENONEXIST);
        }
        ChatCloud.systemMessage(applicant, new SystemMessage(ChatCloud.nextId(), SystemMessageType.RejectTeamApply, tid,
                ChatClient.account, reason, null, System.currentTimeMillis()));
        return CloudFuture.success(null);
    }

    /** Adds members directly; answers the accounts that could not be added. */
    public InvocationFuture<List<String>> addMembers(String tid, List<String> accounts) {
        CloudTeam team = ChatCloud.team(tid);
        int code = check(team, team == null || team.inviteMode == TeamInviteModeEnum.Manager);
        if (code != ResponseCode.RES_SUCCESS) {
            return CloudFuture.failure(code);
        }
        List<String> failed = new ArrayList<>();
        List<String> added = add(team, ChatClient.account, accounts, failed);
        if (!added.isEmpty()) {
            ChatCloud.teamNotify(team, ChatClient.account, new MemberChangeAttachment(NotificationType.InviteMember, added), null);
            teamChanged(team);
        }
        return CloudFuture.success(failed);
    }

    public InvocationFuture<Void> removeMember(String tid, String account) {
        return removeMembers(tid, Collections.singletonList(account));
    }

    /** The owner removes anyone else, a manager only plain members. */
    public InvocationFuture<Void> removeMembers(String tid, List<String> accounts) {
        CloudTeam team = ChatCloud.team(tid);
        int code = check(team, true);
        if (code != ResponseCode.RES_SUCCESS) {
            return CloudFuture.failure(code);
        }
        boolean owner = team.member(ChatClient.account).type == TeamMemberType.Owner;
        List<CloudTeamMember> removed = new ArrayList<>();
        for (String account : accounts) {
            CloudTeamMember member = team.member(ChatCloud.normalize(account));
            if (member == null || member.type == TeamMemberType.Owner || (!owner && member.type == TeamMemberType.Manager)) {
                return CloudFuture.failure(ResponseCode.RES_TEAM_ENACCESS);
            }
            removed.add(member);
        }
        List<String> targets = new ArrayList<>();
        for (CloudTeamMember member : removed) {
            member.inTeam = false;
            targets.add(member.account);
        }
        ChatCloud.teamNotify(team, ChatClient.account, new MemberChangeAttachment(NotificationType.KickMember, targets), targets);
        ChatClient.fire(ChatClient.EVENT_MEMBER_REMOVE, new ArrayList<TeamMember>(removed));
        teamChanged(team);
        return CloudFuture.success(null);
    }

    /** A member leaves; the owner must hand the team over or dismiss it instead. */
    public InvocationFuture<Void> quitTeam(String tid) {
        CloudTeam team = ChatCloud.team(tid);
        int code = check(team, false);
        if (code != ResponseCode.RES_SUCCESS) {
            return CloudFuture.failure(code);
        }
        CloudTeamMember me = team.member(ChatClient.account);
        if (me.type == TeamMemberType.Owner) {
            return CloudFuture.failure(ResponseCode.RES_FORBIDDEN);
        }
        leave(team, me);
        return CloudFuture.success(null);
    }

    private static void leave(CloudTeam team, CloudTeamMember member) {
        member.inTeam = false;
        ChatCloud.teamNotify(team, member.account,
                new MemberChangeAttachment(NotificationType.LeaveTeam, Collections.singletonList(member.account)),
                Collections.singletonList(member.account));
        ChatClient.fire(ChatClient.EVENT_TEAM_REMOVE, team);
    }

    public InvocationFuture<Void> dismissTeam(String tid) {
        CloudTeam team = ChatCloud.team(tid);
        int code = check(team, true);
        if (code == ResponseCode.RES_SUCCESS && team.member(ChatClient.account).type != TeamMemberType.Owner) {
            code = ResponseCode.RES_TEAM_ENACCESS;
        }
        if (code != ResponseCode.RES_SUCCESS) {
            return CloudFuture.failure(code);
        }
        ChatCloud.teamNotify(team, ChatClient.account,
                new MemberChangeAttachment(NotificationType.DismissTeam, team.memberAccounts()), null);
        team.dismissed = true;
        ChatClient.fire(ChatClient.EVENT_TEAM_REMOVE, team);
        return CloudFuture.success(null);
    }

    // ---- team fields ----

    public InvocationFuture<Void> updateTeam(String tid, TeamFieldEnum field, Serializable value) {
        return updateTeamFields(tid, Collections.singletonMap(field, value));
    }

    /** Owner and managers change fields (any member when the update mode is All). */
    public InvocationFuture<Void> updateTeamFields(String tid, Map<TeamFieldEnum, Serializable> fields) {
        CloudTeam team = ChatCloud.team(tid);
        int code = check(team, team == null || team.updateMode == TeamUpdateModeEnum.Manager);
        if (code != ResponseCode.RES_SUCCESS) {
            return CloudFuture.failure(code);
        }
        for (Map.Entry<TeamFieldEnum, Serializable> field : fields.entrySet()) {
            team.setField(field.getKey(), field.getValue());
        }
        ChatCloud.teamNotify(team, ChatClient.account, new UpdateTeamAttachment(fields), null);
        teamChanged(team);
        return CloudFuture.success(null);
    }

    public InvocationFuture<Void> muteAllTeamMember(String tid, boolean mute) {
        return updateTeam(tid, TeamFieldEnum.AllMute, mute ? TeamAllMuteModeEnum.MuteNormal : TeamAllMuteModeEnum.Cancel);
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
        ChatClient.fire(ChatClient.EVENT_MEMBER_UPDATE, changed);
        return CloudFuture.success(changed);
    }

    /** The owner hands the team to another member, and leaves it too when quit is true. */
    public InvocationFuture<List<TeamMember>> transferTeam(String tid, String account, boolean quit) {
        CloudTeam team = ChatCloud.team(tid);
        int code = check(team, true);
        CloudTeamMember target = team == null ? null : team.member(ChatCloud.normalize(account));
        if (code == ResponseCode.RES_SUCCESS && (team.member(ChatClient.account).type != TeamMemberType.Owner || target == null)) {
            code = ResponseCode.RES_TEAM_ENACCESS;
        }
        if (code != ResponseCode.RES_SUCCESS) {
            return CloudFuture.failure(code);
        }
        CloudTeamMember me = team.member(ChatClient.account);
        me.type = TeamMemberType.Normal;
        target.type = TeamMemberType.Owner;
        team.creator = target.account;
        ChatCloud.teamNotify(team, me.account,
                new MemberChangeAttachment(NotificationType.TransferOwner, Collections.singletonList(target.account)), null);
        List<TeamMember> changed = new ArrayList<TeamMember>();
        changed.add(me);
        changed.add(target);
        ChatClient.fire(ChatClient.EVENT_MEMBER_UPDATE, changed);
        if (quit) {
            leave(team, me);
        } else {
            teamChanged(team);
        }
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
        ChatClient.fire(ChatClient.EVENT_MEMBER_UPDATE, Collections.singletonList((TeamMember) member));
        return CloudFuture.success(null);
    }

    /** Owner and managers silence (or let speak) a plain member. */
    public InvocationFuture<Void> muteTeamMember(String tid, String account, boolean mute) {
        CloudTeam team = ChatCloud.team(tid);
        int code = check(team, true);
        CloudTeamMember member = team == null ? null : team.member(ChatCloud.normalize(account));
        if (code == ResponseCode.RES_SUCCESS && (member == null || member.type == TeamMemberType.Owner)) {
            code = ResponseCode.RES_TEAM_ENACCESS;
        }
        if (code != ResponseCode.RES_SUCCESS) {
            return CloudFuture.failure(code);
        }
        member.mute = mute;
        ChatCloud.teamNotify(team, ChatClient.account, new MuteMemberAttachment(Collections.singletonList(member.account), mute), null);
        ChatClient.fire(ChatClient.EVENT_MEMBER_UPDATE, Collections.singletonList((TeamMember) member));
        return CloudFuture.success(null);
    }

    public List<TeamMember> queryMutedTeamMembers(String tid) {
        List<TeamMember> result = new ArrayList<>();
        CloudTeam team = ChatCloud.team(tid);
        if (team != null) {
            for (CloudTeamMember member : team.activeMembers()) {
                if (member.mute) {
                    result.add(member);
                }
            }
        }
        return result;
    }

    /** How this team's messages notify the logged-in account. */
    public InvocationFuture<Void> muteTeam(String tid, TeamMessageNotifyTypeEnum notifyType) {
        CloudTeam team = ChatCloud.team(tid);
        int code = check(team, false);
        if (code != ResponseCode.RES_SUCCESS) {
            return CloudFuture.failure(code);
        }
        team.notifyTypes.put(ChatClient.account, notifyType);
        teamChanged(team);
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

    private static void teamChanged(CloudTeam team) {
        if (team.member(ChatClient.account) != null) {
            ChatClient.fire(ChatClient.EVENT_TEAM_UPDATE, Collections.singletonList((Team) team));
            ChatClient.fire(ChatClient.EVENT_MEMBER_UPDATE, new ArrayList<TeamMember>(team.activeMembers()));
        }
    }
}
