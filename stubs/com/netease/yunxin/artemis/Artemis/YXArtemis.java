// Stands in for the yunxin Artemis (network diagnosis) SDK's entry com.netease.yunxin.artemis.Artemis.YXArtemis
// (the SDK can't be had here); its callers only read the field.
package com.netease.yunxin.artemis.Artemis;

public class YXArtemis {
    public static int a;
}
