/*
 * Routes red-packet actions from a chat session to the right screen. Sending opens the team or
 * one-to-one send screen for a result. Opening shows a GiveRedDialog whose open button claims the
 * packet on the server through giveRedPacket. When the signed-in account itself sent a one-to-one
 * packet, opening skips the dialog and goes straight to the sender's view. The dialog is held in a
 * static field so the HTTP callback can dismiss it. Each new open replaces that field, so the
 * callback dismisses whichever dialog was shown last.
 */
package com.nordevia.tiantian.boomnan.redpacket;

import android.app.Activity;
import android.content.Intent;

import com.lzy.okgo.model.Response;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.nordevia.tiantian.boomnan.bean.CheckBean;
import com.nordevia.tiantian.boomnan.config.YunCache;
import com.nordevia.tiantian.boomnan.http.HttpUtil;
import com.nordevia.tiantian.boomnan.ui.WalletActivity;
import com.nordevia.tiantian.boomnan.utils.GsonUtils;

import com.lzy.okgo.callback.StringCallback;

public class NIMRedPacketClient {
    /**
     * Assigned by startOpenRpDialog and read by the claim callback; it is null until the first
     * dialog is shown.
     */
    private static GiveRedDialog giveRedDialog;
    /**
     * Team sessions pass the member count as "count", which is 0 when the team is not in the local
     * cache. Every other session type passes the peer account as "targetAccount". The caller's
     * requestCode comes back with the result.
     */
    public static void startSendRpActivity(
            final Activity activity, final SessionTypeEnum sessionType, final String sessionId, int requestCode) {
        if (sessionType == SessionTypeEnum.Team) {
            Team team = NimUIKit.getTeamProvider().getTeamById(sessionId);
            int teamSize = team == null ? 0 : team.getMemberCount();
            Intent intent = new Intent(activity, SendTeamRedPacketActivity.class);
            intent.putExtra("count", teamSize);
            activity.startActivityForResult(intent, requestCode);

        } else {
            Intent intent = new Intent(activity, SendSingRedPacketActivity.class);
            intent.putExtra("targetAccount",sessionId);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Team packets always go through the dialog with isTeam true. For P2P, a packet sent by the
     * signed-in account opens the sender's view with no dialog; otherwise the dialog is shown with
     * isTeam false. Any other session type does nothing.
     */
    public static void startOpenRpDialog(final Activity activity, final SessionTypeEnum sessionType, final String sendAccount, final String rpId, final NIMOpenRpCallback callback) {
        if (sessionType == SessionTypeEnum.Team) {
            giveRedDialog = new GiveRedDialog(activity,sendAccount);
            giveRedDialog.show();
            // show() has already run onCreate and attached the open listener. That listener reads
            // mClick only when tapped, and this call runs on the same thread right after show(),
            // so the handler is in place before a tap can be handled.
            giveRedDialog.setClick(new GiveRedDialog.Click() {
                @Override
                public void give() {
                    giveRedPacket(activity,sendAccount,rpId,callback,true);
                }
            });
        } else if (sessionType == SessionTypeEnum.P2P) {
            // equals is called on the signed-in account, so it must be non-null here.
            if (YunCache.getAccount().equals(sendAccount)) {
                OneToOneSendRedActivity.start(activity,rpId,sendAccount);
            } else {
                giveRedDialog = new GiveRedDialog(activity,sendAccount);
                giveRedDialog.show();
                giveRedDialog.setClick(new GiveRedDialog.Click() {
                    @Override
                    public void give() {
                        giveRedPacket(activity,sendAccount,rpId,callback,false);
                    }
                });
            }
        }
    }

    /**
     * Claims the packet on the server. Either outcome dismisses the dialog and opens the detail
     * screen. Only code 0 reports the claim through callback, with the flag true for P2P and false for
     * team.
     */
    private static void giveRedPacket(final Activity activity, final String sendAccount, final String rpId, final NIMOpenRpCallback callback, final boolean isTeam){
                HttpUtil.giveRed(rpId, new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is JSON for a CheckBean; a code of 0 means the claim succeeded.
                        final CheckBean checkBean = GsonUtils.parseJSON(response.body(),CheckBean.class);
                        if(checkBean.getCode()==0){
                            giveRedDialog.dismiss();
                            if(isTeam){
                                TeamRedDetailActivity.start(activity,rpId,sendAccount);
                                callback.sendMessage(YunCache.getAccount(), rpId, false);
                            }else{
                                OneToOneGiveRedActivity.start(activity,rpId,sendAccount);
                                callback.sendMessage(YunCache.getAccount(), rpId, true);
                            }
                        } else {
                            // A failed claim still opens the detail screen, then shows the
                            // server's message as a toast.
                            if (isTeam) {
                                TeamRedDetailActivity.start(activity,rpId,sendAccount);
                            } else {
                                OneToOneGiveRedActivity.start(activity,rpId,sendAccount);
                            }
                            giveRedDialog.dismiss();
                            ToastHelper.showToast(activity,checkBean.getMsg());
                        }
                    }
                });
    }

    public static void startRpDetailActivity(Activity activity, String target) {
    }

    public static void startWalletActivity(Activity activity) {
        WalletActivity.start(activity);
    }

}
