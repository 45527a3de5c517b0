// Stands in for the NERTC call kit's activity base com.netease.yunxin.nertc.ui.team.UI (the call kit can't be had
// here); it is the UI kit's activity base under the call kit's name.
package com.netease.yunxin.nertc.ui.team;

public abstract class UI extends com.netease.nim.uikit.common.activity.UI {
}
