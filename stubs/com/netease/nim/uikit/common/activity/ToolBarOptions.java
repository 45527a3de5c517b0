// Stand-in for the NetEase IM UIKit ToolBarOptions, written from its callers.
package com.netease.nim.uikit.common.activity;

public class ToolBarOptions {
    /** title string resource; 0 = none */
    public int titleId = 0;
    /** title text, used when titleId is 0 */
    public String titleString;
    /** navigation (back) icon resource; 0 = none */
    public int navigateId = 0;
    /** whether the navigation icon is shown and goes back */
    public boolean isNeedNavigate = true;
}
