/*
 * Stores user profile fields, chat switches, tokens and connection settings as key–value pairs in
 * one private SharedPreferences file. Each setting has a key constant, a getter and a saver that
 * go through the typed helpers at the end. Those helpers fetch the file through YunCache's context
 * on every call and write with commit. Enum settings round-trip through their integer values.
 */
package com.netease.nim.uikit.business.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.nordevia.tiantian.boomnan.config.YunCache;
import com.netease.nimlib.push.net.lbs.IPVersion;
import com.netease.nimlib.push.packet.asymmetric.AsymmetricType;
import com.netease.nimlib.push.packet.symmetry.SymmetryType;
import com.netease.nimlib.sdk.NimHandshakeType;

/**
 * 用户偏好设置存储。
 */
public class Preferences {
    /**
     * A mutable static shared across the process; it is not written to preferences, so it resets
     * when the process restarts.
     */
    public static String ACCOUNT_CURRENT = "";

    /**
     * BASE_URL, KEY_FIRST_OEPN and KEY_AUTO_REGIST are public key names for callers to pass to the
     * generic getBoolean, getString and save methods.
     */
    public static final String BASE_URL = "BASE_URL";
    // **************************** 用户相关 *******************************

    private static final String KEY_TOKEN = "userToken";

    public static final String KEY_FIRST_OEPN = "KEY_FIRST_OEPN";
    public static final String KEY_AUTO_REGIST= "KEY_AUTO_REGIST";



    private static final String KEY_CHAT_NOTIFY = "chatnotify";
    /**
     * Returns null until a value has been saved, because getString uses null as its default.
     */
    public static String getChatNotify() {
        return getString(KEY_CHAT_NOTIFY);
    }

    public static void saveChatNotify(String notify) {
        saveString(KEY_CHAT_NOTIFY, notify);
    }
    private static final String KEY_CHAT_MESSAGEREAD = "Messageread";

    private static final String KEY_ALLOWDELETION = "allowdeletion";

    private static final String KEY_LANG = "key_lang";

    public static String getLang() {
        return getString(KEY_LANG);
    }

    public static void saveLang(String lang) {
        saveString(KEY_LANG, lang);
    }

    private static final String KEY_USER_SEX = "userSex";
    public static String getSex() {
        return getString(KEY_USER_SEX);
    }

    public static void saveSex(String sex) {
        saveString(KEY_USER_SEX, sex);
    }
    /**
     * Unlike most int settings, this one defaults to 1 instead of 0 when it was never saved;
     * getMessageread does the same.
     */
    public static int getALLOWDELETION() {
        return getInt(KEY_ALLOWDELETION,1);
    }

    public static void saveALLOWDELETION(int ALLOWDELETION) {
        saveInt(KEY_ALLOWDELETION, ALLOWDELETION);
    }
    public static int getMessageread() {
        return getInt(KEY_CHAT_MESSAGEREAD,1);
    }

    public static void saveMessageread(int Messageread) {
        saveInt(KEY_CHAT_MESSAGEREAD, Messageread);
    }

    private static final String KEY_USER_ALBUM = "userAlbum";
    public static String getAlbum() {
        return getString(KEY_USER_ALBUM);
    }
    public static void saveAlbum(String album) {
        saveString(KEY_USER_ALBUM, album);
    }
    private static final String KEY_USER_COVER = "userCover";
    public static String getCover() {
        return getString(KEY_USER_COVER);
    }
    public static void saveCover(String url) {
        saveString(KEY_USER_COVER, url);
    }


    private static final String KEY_USER_AVATAR = "userAvatar";
    public static String getAvatar() {
        return getString(KEY_USER_AVATAR);
    }

    public static void saveAvatar(String url) {
        saveString(KEY_USER_AVATAR, url);
    }

    private static final String KEY_USER_BIO = "userBio";
    public static String getBio() {
        return getString(KEY_USER_BIO);
    }

    public static void saveBio(String bio) {
        saveString(KEY_USER_BIO, bio);
    }

    private static final String KEY_USER_AGE = "userAge";
    /**
     * Stored under the "userAge" key; the getter and saver pass the string through with no date
     * parsing.
     */
    public static String getBirth() {
        return getString(KEY_USER_AGE);
    }

    public static void saveBirth(String age) {
        saveString(KEY_USER_AGE, age);
    }

    private static final String KEY_USER_NICK = "userName";
    public static String getNickName() {
        return getString(KEY_USER_NICK);
    }

    public static void saveNickName(String name) {
        saveString(KEY_USER_NICK, name);
    }

    private static final String KEY_USER_SERVICE = "userService";
    public static String getService() {
        return getString(KEY_USER_SERVICE);
    }

    public static void saveService(String service) {
        saveString(KEY_USER_SERVICE, service);
    }

    private static final String KEY_USER_YS = "userYs";
    public static String getYs() {
        return getString(KEY_USER_YS);
    }

    public static void saveYs(String ys) {
        saveString(KEY_USER_YS, ys);
    }

    private static final String KEY_BUTTON = "button";
    /**
     * Defaults to 0 through the one-argument getInt when nothing was saved.
     */
    public static int getButton() {
        return getInt(KEY_BUTTON);
    }
    public static void saveButton(int button) {
        saveInt(KEY_BUTTON, button);
    }

    private static final String KEY_USER_RED = "redpacket";
    public static int getRedpacket() {
        return getInt(KEY_USER_RED);
    }
    public static void saveRedpacket(int redpacket) {
        saveInt(KEY_USER_RED, redpacket);
    }

    private static final String KEY_USER_SIGN = "globalsign";
    public static int getLobalsign() {
        return getInt(KEY_USER_SIGN);
    }
    public static void savegLobalsign(int sign) {
        saveInt(KEY_USER_SIGN, sign);
    }

    private static final String KEY_USER_INFO = "userInfo";
    /**
     * The whole user info is kept as one string, and any structure inside it is up to the caller.
     */
    public static String getUserInfo() {
        return getString(KEY_USER_INFO);
    }
    public static void saveUserInfo(String info) {
        saveString(KEY_USER_INFO, info);
    }

    private static final String KEY_USER_ACCOUNT = "account";
    public static String getUserAccount() {
        return getString(KEY_USER_ACCOUNT);
    }
    public static void saveUserAccount(String account) {
        saveString(KEY_USER_ACCOUNT, account);
    }

    private static final String KEY_USER_NAME = "username";
    public static String getUserName() {
        return getString(KEY_USER_NAME);
    }
    public static void saveUserName(String username) {
        saveString(KEY_USER_NAME, username);
    }

    private static final String KEY_USER_TOKEN = "token";
    /**
     * Two token entries coexist: getUserToken reads key "token" and getToken reads key
     * "userToken", so a value saved through one pair is never seen by the other.
     */
    public static String getUserToken() {
        return getString(KEY_USER_TOKEN);
    }
    public static void saveUserToken(String token) {
        saveString(KEY_USER_TOKEN, token);
    }


    public static String getToken() {
        return getString(KEY_TOKEN);
    }

    public static void saveToken(String token) {
        saveString(KEY_TOKEN, token);
    }


    private static final String KEY_IPV = "ipv";
    public static IPVersion getIpv() {
        // An absent entry reads as 0 and is passed to IPVersion.value, so an unsaved setting
        // yields whatever that mapping gives for 0; the asymmetric and symmetry getters behave the
        // same way.
        return IPVersion.value(getInt(KEY_IPV));
    }

    public static void saveIpv(IPVersion ipv) {
        // ipv must be non-null because getValue is called on it; the other enum savers have the
        // same requirement.
        saveInt(KEY_IPV, ipv.getValue());
    }

    private static final String KEY_ASYMMETRIC = "asymmetric";

    public static AsymmetricType getAsymmetric() {
        return AsymmetricType.value(getInt(KEY_ASYMMETRIC));
    }

    public static void saveAsymmetric(AsymmetricType ast) {
        saveInt(KEY_ASYMMETRIC, ast.getValue());
    }

    private static final String KEY_SYMMETRY = "symmetry";


    public static SymmetryType getSymmetry() {
        return SymmetryType.value(getInt(KEY_SYMMETRY));
    }

    public static void saveSymmetry(SymmetryType symmetryType) {
        saveInt(KEY_SYMMETRY, symmetryType.getValue());
    }

    private static final String KEY_HANDSHAKE = "handshake";

    public static NimHandshakeType getHandshakeType() {
        // Unlike the other enum settings, the handshake type defaults to V1's integer value
        // instead of 0 when it was never saved.
        return NimHandshakeType.value(getInt(KEY_HANDSHAKE, NimHandshakeType.V1.getValue()));
    }

    public static void saveHandshakeType(NimHandshakeType type) {
        saveInt(KEY_HANDSHAKE, type.getValue());
    }

    private static final String KEY_USER_UM = "um_appkey";
    public static String getUM() {
        return getString(KEY_USER_UM);
    }

    public static void saveUM(String appKey) {
        saveString(KEY_USER_UM, appKey);
    }



    // **************************** common *******************************

    public static void saveBoolean(String key, boolean flag) {
        // Each save opens a new editor on a freshly fetched file and writes one key per commit.
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(key, flag);
        // commit writes synchronously on the calling thread and returns whether it succeeded; that
        // result is ignored here and in the other savers.
        editor.commit();
    }

    /**
     * The caller chooses the default returned for a missing key, unlike getString, which always
     * falls back to null.
     */
    public static boolean getBoolean(String key, boolean def) {
        return getSharedPreferences().getBoolean(key, def);
    }

    public static void saveString(String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getString(String key) {
        return getSharedPreferences().getString(key, null);
    }

    /**
     * These int helpers are private, so stored ints are reachable only through the typed getters
     * and savers above.
     */
    private static int getInt(String key) {
        return getInt(key, 0);
    }

    private static int getInt(String key, int defValue) {
        // SharedPreferences throws ClassCastException when the key holds a non-int value, so each
        // key must keep a single type.
        return getSharedPreferences().getInt(key, defValue);
    }

    private static void saveInt(String key, int value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void clear() {
        // Wipes every entry in the shared file, including tokens, profile fields and connection
        // settings, synchronously through commit.
        YunCache.getContext().getSharedPreferences("Demo", Context.MODE_PRIVATE).edit().clear().commit();
    }

    public static SharedPreferences getSharedPreferences() {
        // All keys share one file, so key strings must stay unique across getters. Every call
        // depends on YunCache.getContext(), which MyApplication sets first.
        return YunCache.getContext().getSharedPreferences("Demo", Context.MODE_PRIVATE);
    }
}
