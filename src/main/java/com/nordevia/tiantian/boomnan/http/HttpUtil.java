/*
 * Wraps every server call of the app in a static method that builds a POST from the current base
 * URL and the endpoint name, adds form fields, and starts it with the caller's StringCallback. The
 * base URL is shared static state: init sets the built-in host, fetchBaseUrl downloads a
 * replacement, and initBaseUrl stores it. Calls made before that fetch succeeds go to the built-in
 * host. Numbers are turned into text with String.valueOf before sending, and parsing replies into
 * beans is left to the callbacks.
 */
package com.nordevia.tiantian.boomnan.http;

import android.os.Build;

import com.lzy.okgo.model.Response;
import com.netease.nim.uikit.business.preference.Preferences;
import com.nordevia.tiantian.boomnan.AppConfig;

import java.io.File;
import java.util.List;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.base.Request;

/**
 * The app's HTTP API. Each method posts to the API base URL plus its own name (e.g. ".../login") and hands the reply
 * body to the callback on the main thread. The app token saved at login (Preferences.saveToken) goes with every request
 * in the "token" header; files go as multipart.
 */
public class HttpUtil {

    /**
     * Null until init or initBaseUrl runs; request() then falls back to AppConfig.HOST, so even a
     * call made before init has a target.
     */
    private static String baseUrl;

    /** Until initBaseUrl gets the fetched address, requests go to AppConfig.HOST. */
    public static void init() {
        // Overwrites any fetched URL with the built-in host, so call it at start-up before
        // fetchBaseUrl, never after.
        baseUrl = AppConfig.HOST;
    }

    public static void initBaseUrl(String url) {
        // A null, empty or blank body, such as an empty config file, is ignored and the current
        // base URL is kept.
        if (url == null || url.trim().isEmpty()) {
            return;
        }
        url = url.trim();
        // Trims the URL and ensures one trailing slash so endpoint names can be appended directly:
        // " host/api " becomes "host/api/", "host/api/" stays as it is, and request("login") then
        // targets "host/api/login".
        baseUrl = url.endsWith("/") ? url : url + "/";
    }

    /** The body of the config text file at AppConfig.BASE_URL, or at BASE_URL2 when the first can't be had, is the API base URL. */
    public static void fetchBaseUrl(final StringCallback callback) {
        // The caller's callback is never attached to a request itself; each event is forwarded by
        // hand, so the fallback to the second file stays hidden from it.
        new Request<String, Request>("GET", AppConfig.BASE_URL).execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                // Only the first request's start is forwarded and the fallback's is not, so the
                // caller sees a single start for the whole sequence.
                callback.onStart(request);
            }

            @Override
            public void onSuccess(Response<String> response) {
                callback.onSuccess(response);
                // onFinish is forwarded here, right after onSuccess, not from this request's own
                // onFinish; that way, on the error path the caller's onFinish fires once, when the
                // second request ends.
                callback.onFinish();
            }

            @Override
            public void onError(Response<String> response) {
                // Any failure of the first file triggers exactly one try at BASE_URL2. The first
                // error is not passed on, so the caller sees at most one onError, from the second
                // request.
                new Request<String, Request>("GET", AppConfig.BASE_URL2).execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // On this path the caller's onFinish comes from the override below, not
                        // from here.
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        callback.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        callback.onFinish();
                    }
                });
            }
        });
    }

    /**
     * Start-up form of the fetch: a successful body becomes the base URL through initBaseUrl. If
     * both files fail, nothing changes, and calls keep going to the current base.
     */
    public static void fetchBaseUrl() {
        fetchBaseUrl(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                initBaseUrl(response.body());
            }
        });
    }

    private static Request request(String path) {
        // baseUrl is read once per request, so calls started before initBaseUrl keep the old host
        // while later ones use the new one.
        String base = baseUrl == null ? AppConfig.HOST : baseUrl;
        // Every call is a POST, even the ones that only read. The token is read each time a
        // request is built, so one saved at login reaches every later call without a restart, and
        // before login the header carries whatever getToken returns then.
        return new Request<String, Request>("POST", base + path).headers("token", Preferences.getToken());
    }

    // ----- start, login, registration -----

    public static void otherSetting(StringCallback callback) {
        // Calls without form fields, like this one, identify nothing but the token header; the
        // server knows the user only through it.
        request("otherSetting").execute(callback);
    }

    public static void isMustMobile(StringCallback callback) {
        request("isMustMobile").execute(callback);
    }

    public static void userGenerateuser(StringCallback callback) {
        request("userGenerateuser").execute(callback);
    }

    /** The phone's model and system go along, for the login device list. */
    public static void login(String account, String password, StringCallback callback) {
        // The device fields are read on the phone for each call: telname is Build.MODEL, and
        // systems is "Android " followed by the release string.
        request("login").params("account", account).params("password", password)
                .params("telname", Build.MODEL).params("systems", "Android " + Build.VERSION.RELEASE)
                .execute(callback);
    }

    public static void getOutIp(StringCallback callback) {
        request("getOutIp").execute(callback);
    }

    public static void getCode(String mobile, StringCallback callback) {
        // The SMS code this asks for is what phoneRegister later sends as mobilecode.
        request("getCode").params("mobile", mobile).execute(callback);
    }

    public static void checkMobileAvailable(String mobile, StringCallback callback) {
        request("checkMobileAvailable").params("mobile", mobile).execute(callback);
    }

    public static void checkUsernameAvailable(String account, String password, StringCallback callback) {
        request("checkUsernameAvailable").params("account", account).params("password", password).execute(callback);
    }

    public static void getQuestionList(StringCallback callback) {
        request("getQuestionList").execute(callback);
    }

    /** sex: 1 male, 2 female, 0 secret; avatar may be null. */
    public static void register(String account, String password, String nickname, String inviteCode, File avatar,
                                int sex, String question, String answer, StringCallback callback) {
        // sex goes as text ("2" for 2); avatar is a File, so the form goes out as multipart. The
        // phone form below swaps account for mobile and adds mobilecode; RegisterConfigBean's
        // ismustmobile tells which of the two the registration settings call for.
        request("register").params("account", account).params("password", password).params("nickname", nickname)
                .params("invitecode", inviteCode).params("avatar", avatar).params("sex", String.valueOf(sex))
                .params("question", question).params("answer", answer).execute(callback);
    }

    public static void phoneRegister(String mobile, String password, String nickname, String inviteCode, String mobileCode,
                                     File avatar, int sex, String question, String answer, StringCallback callback) {
        request("phoneRegister").params("mobile", mobile).params("password", password).params("nickname", nickname)
                .params("invitecode", inviteCode).params("mobilecode", mobileCode).params("avatar", avatar)
                .params("sex", String.valueOf(sex)).params("question", question).params("answer", answer)
                .execute(callback);
    }

    // ----- account safety -----

    public static void getUserQuestion(StringCallback callback) {
        request("getUserQuestion").execute(callback);
    }

    public static void setAnswer(String question, String answer, StringCallback callback) {
        // setAnswer is for a user with no question yet, which QuestionBean's non-zero code
        // signals; modifyAnswer below also needs the old answer.
        request("setAnswer").params("question", question).params("answer", answer).execute(callback);
    }

    public static void modifyAnswer(String question, String answer, String oldAnswer, StringCallback callback) {
        request("modifyAnswer").params("question", question).params("answer", answer).params("oldanswer", oldAnswer)
                .execute(callback);
    }

    public static void userModifyPass(String oldPassword, String password, StringCallback callback) {
        // The old password goes along, so this changes the login password only for a user who
        // still knows it.
        request("userModifyPass").params("oldpassword", oldPassword).params("password", password).execute(callback);
    }

    public static void getDeviceList(StringCallback callback) {
        request("getDeviceList").execute(callback);
    }

    public static void userDel(StringCallback callback) {
        request("userDel").execute(callback);
    }

    // ----- wallet -----

    public static void walletDetail(StringCallback callback) {
        // The reply fills WalletBean; code 2 there means setPass must come before paying or
        // withdrawing.
        request("walletDetail").execute(callback);
    }

    /** type: 0 Alipay, 1 WeChat. */
    public static void recharge(int type, String money, StringCallback callback) {
        // type is sent as "0" or "1"; money stays the caller's text, so its format is not checked
        // here.
        request("recharge").params("type", String.valueOf(type)).params("money", money).execute(callback);
    }

    public static void withdraw(String name, String account, String payPassword, File qrcode, String amount, StringCallback callback) {
        // qrcode is a File sent as a multipart part; the pay password and amount travel as text
        // beside it.
        request("withdraw").params("name", name).params("account", account).params("paypassword", payPassword)
                .params("qrcode", qrcode).params("amount", amount).execute(callback);
    }

    /** 20 bills a page, page 1 first. */
    public static void getBillList(int page, StringCallback callback) {
        // For example, page 3 asks for bills 41 to 60.
        request("getBillList").params("page", String.valueOf(page)).execute(callback);
    }

    public static void setPass(String payPassword, StringCallback callback) {
        // Three routes to a pay password: setPass for a user with none, walletModifyPass when the
        // old one is known, and resetPayPass with the login password instead.
        request("setPass").params("paypassword", payPassword).execute(callback);
    }

    public static void walletModifyPass(String oldPayPassword, String payPassword, StringCallback callback) {
        request("walletModifyPass").params("oldpaypassword", oldPayPassword).params("paypassword", payPassword)
                .execute(callback);
    }

    /** password is the login password. */
    public static void resetPayPass(String password, StringCallback callback) {
        request("resetPayPass").params("password", password).execute(callback);
    }

    // ----- red packets -----

    /** type "0" one to one (count "1"), "1" team (to ""); rand "1" random split, "0" each packet gets amount / count. */
    public static void sendRedPacket(String type, String to, String count, String amount, String payPassword, String words,
                                     String rand, StringCallback callback) {
        // All values are text and none is checked here. For example, rand "0" with count "4" and
        // amount "10" means each of four packets holds 2.5; nothing makes sure count is at least
        // 1.
        request("sendRedPacket").params("type", type).params("to", to).params("count", count).params("amount", amount)
                .params("paypassword", payPassword).params("words", words).params("rand", rand).execute(callback);
    }

    public static void giveRed(String redid, StringCallback callback) {
        // redid is the string that SendRedPacketBean carries; a claim's result comes back to the
        // callback as text.
        request("giveRed").params("redid", redid).execute(callback);
    }

    /** 10 claims a page, page 1 first. */
    public static void redDetail(String redid, int page, StringCallback callback) {
        // For example, page 2 gives claims 11 to 20; the reply fills RedDetailBean.
        request("redDetail").params("redid", redid).params("page", String.valueOf(page)).execute(callback);
    }

    // ----- profiles -----

    public static void getUserInfo(String userId, StringCallback callback) {
        // user_id is sent as the caller's text; the reply fills UserInfoBean.
        request("getUserInfo").params("user_id", userId).execute(callback);
    }

    public static void userEdit(String userId, String avatar, String nickname, String sex, String birthday, String area,
                                String sign, StringCallback callback) {
        // Sends all six profile fields in one call, unlike the modify calls below, which each
        // change one field of the token's own user.
        request("userEdit").params("user_id", userId).params("avatar", avatar).params("nickname", nickname)
                .params("sex", sex).params("birthday", birthday).params("area", area).params("sign", sign)
                .execute(callback);
    }

    public static void getUserDetail(String userId, StringCallback callback) {
        request("getUserDetail").params("user_id", userId).execute(callback);
    }

    public static void modifyNick(String nickname, StringCallback callback) {
        request("modifyNick").params("nickname", nickname).execute(callback);
    }

    /** sex: "0" secret, "1" male, "2" female. */
    public static void modifySex(String sex, StringCallback callback) {
        // The text must be "0", "1" or "2"; UserInfoBean hands gender back as an int.
        request("modifySex").params("sex", sex).execute(callback);
    }

    /** birthday: yyyy-MM-dd. */
    public static void modifyAge(String birthday, StringCallback callback) {
        request("modifyAge").params("birthday", birthday).execute(callback);
    }

    public static void modifyBio(String bio, StringCallback callback) {
        request("modifyBio").params("bio", bio).execute(callback);
    }

    /** avatar: a URL uploadImage returned. */
    public static void modifyAvatar(String avatar, StringCallback callback) {
        request("modifyAvatar").params("avatar", avatar).execute(callback);
    }

    public static void uploadImage(File image, StringCallback callback) {
        // The first of the two steps behind an avatar change: the file goes as multipart field
        // "image", and the URL in its reply is what modifyAvatar then saves.
        request("uploadImage").params("image", image).execute(callback);
    }

    // ----- friends and tags -----

    public static void checkaddfriend(StringCallback callback) {
        request("checkaddfriend").execute(callback);
    }

    /** key: a user's account name or id. */
    public static void searchfriend(String key, StringCallback callback) {
        // The key goes unchanged, so the server decides whether it matches a name or an id.
        request("searchfriend").params("key", key).execute(callback);
    }

    public static void deleteFriend(String userId, String friendId, StringCallback callback) {
        // Both ids are sent as given; the token alone does not pick the user here.
        request("deleteFriend").params("user_id", userId).params("friend_id", friendId).execute(callback);
    }

    public static void getGroupList(StringCallback callback) {
        request("getGroupList").execute(callback);
    }

    /** type: "add" (id ""), "edit" or "del". */
    public static void setGroupTag(String type, String id, String name, StringCallback callback) {
        // All three fields always go, whatever the type, so add still sends an id and del still
        // sends a name.
        request("setGroupTag").params("type", type).params("id", id).params("name", name).execute(callback);
    }

    /** isfriend: "1" a friend, "0" a friend request still pending. */
    public static void addTagUser(String groupId, String userId, String isFriend, StringCallback callback) {
        // addTagUser and modifyTagUser take the same three fields, and isFriend goes as text.
        request("addTagUser").params("group_id", groupId).params("user_id", userId).params("isfriend", isFriend)
                .execute(callback);
    }

    public static void modifyTagUser(String groupId, String userId, String isFriend, StringCallback callback) {
        request("modifyTagUser").params("group_id", groupId).params("user_id", userId).params("isfriend", isFriend)
                .execute(callback);
    }

    public static void getGroupWithUserList(StringCallback callback) {
        // The reply fills TagWithUserBean, from which the GroupTagBean rows are then built.
        request("getGroupWithUserList").execute(callback);
    }

    // ----- teams -----

    public static void getTeamSetting(String teamId, StringCallback callback) {
        // tid is the team id; the reply fills TeamSetting, and the status call below fills
        // TeamStatusSetting.
        request("getTeamSetting").params("tid", teamId).execute(callback);
    }

    public static void getTeamStatusSendText(String teamId, StringCallback callback) {
        request("getTeamStatusSendText").params("tid", teamId).execute(callback);
    }

    // ----- moments -----

    public static void checkPyq(StringCallback callback) {
        request("checkPyq").execute(callback);
    }

    /** 10 posts a page, page 1 first; userId "" for my feed (mine and my friends'), else that user's posts. */
    public static void getShareList(int page, String userId, StringCallback callback) {
        // For example, page 2 asks for posts 11 to 20 of whichever feed userId selects.
        request("getShareList").params("page", String.valueOf(page)).params("user_id", userId).execute(callback);
    }

    /** visible: 1 public, 0 private. */
    public static void publishImageAndWord(List<File> images, String content, int visible, StringCallback callback) {
        // addFileParams sends every image under the same key "images"; content and visible go as
        // text beside them.
        request("publishImageAndWord").addFileParams("images", images).params("content", content)
                .params("visible", String.valueOf(visible)).execute(callback);
    }

    public static void publishVideo(File cover, File video, String content, int visible, StringCallback callback) {
        // cover and video go as two separate file parts, with visible turned into text.
        request("publishVideo").params("cover", cover).params("video", video).params("content", content)
                .params("visible", String.valueOf(visible)).execute(callback);
    }

    public static void deletePublish(String shareId, StringCallback callback) {
        request("deletePublish").params("share_id", shareId).execute(callback);
    }

    /** Likes the post, or takes the like back. */
    public static void doLike(String shareId, StringCallback callback) {
        // The same call likes and unlikes, so two quick taps send two toggles; PraiseBean's
        // ispraise tells which state holds afterwards.
        request("doLike").params("share_id", shareId).execute(callback);
    }

    /** fid: the user replied to. */
    public static void doReply(String fid, String content, String shareId, StringCallback callback) {
        // The replyid in the reply (ReplyBean) is what deleteReply later takes.
        request("doReply").params("fid", fid).params("content", content).params("share_id", shareId).execute(callback);
    }

    public static void deleteReply(String replyId, StringCallback callback) {
        request("deleteReply").params("reply_id", replyId).execute(callback);
    }

    /** path: a local image file. */
    public static void setCover(String path, StringCallback callback) {
        // The File is built from the path here, so the path must name a readable local file when
        // the request runs.
        request("setCover").params("cover", new File(path)).execute(callback);
    }

    // ----- sign-in -----

    public static void signInfo(StringCallback callback) {
        request("signInfo").execute(callback);
    }

    public static void signMonthInfo(StringCallback callback) {
        request("signMonthInfo").execute(callback);
    }

    public static void toSign(StringCallback callback) {
        // toSign records the sign-in; signInfo and signMonthInfo read the result back afterwards.
        request("toSign").execute(callback);
    }

    // ----- reports and feedback -----

    public static void report(String content, StringCallback callback) {
        request("report").params("content", content).execute(callback);
    }

    public static void feedback(List<File> images, String content, StringCallback callback) {
        // As in publishImageAndWord, every image goes under "images", with content as text.
        request("feedback").addFileParams("images", images).params("content", content).execute(callback);
    }
}
