// Stand-in for the NIM chat SDK's TeamFieldEnum enum (the team fields the app names).
package com.netease.nimlib.sdk.team.constant;

/**
 * The SDK's TeamFieldEnum has more fields, such as Introduce and VerifyType.
 */
public enum TeamFieldEnum {
    undefined, Name, ICON, Announcement
}
