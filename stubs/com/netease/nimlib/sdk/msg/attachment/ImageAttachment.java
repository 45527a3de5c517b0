// Stand-in for the NetEase NIM chat SDK (ImageAttachment), written from the app's calls;
// works in memory through com.netease.nimlib.cloud.ChatCloud.
package com.netease.nimlib.sdk.msg.attachment;

import com.netease.nimlib.sdk.misc.DirCacheFileType;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageAttachment extends FileAttachment {
    private int width;
    private int height;

    public ImageAttachment() {
    }

    @Override
    protected DirCacheFileType storageType() {
        return DirCacheFileType.IMAGE;
    }

    /** The image is its own thumbnail here. */
    public String getThumbPath() {
        return getPath();
    }

    public String getThumbPathForSave() {
        return getPathForSave();
    }

    public String getThumbUrl() {
        return getUrl();
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    protected void fill(JSONObject json, boolean send) throws JSONException {
        super.fill(json, send);
        json.put("w", width);
        json.put("h", height);
    }

    @Override
    protected void read(JSONObject json) {
        super.read(json);
        width = json.optInt("w");
        height = json.optInt("h");
    }
}
