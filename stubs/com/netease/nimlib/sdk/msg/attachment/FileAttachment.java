// Stand-in for the NetEase NIM chat SDK (FileAttachment), written from the app's calls;
// works in memory through com.netease.nimlib.cloud.ChatCloud.
package com.netease.nimlib.sdk.msg.attachment;

import android.text.TextUtils;

import com.netease.nimlib.cloud.ChatClient;
import com.netease.nimlib.sdk.misc.DirCacheFileType;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class FileAttachment implements MsgAttachment {
    protected String path;
    protected long size;
    protected String md5;
    protected String url;
    protected String displayName;
    protected String extension;

    public FileAttachment() {
    }

    /** The local file if it is on this device (the sent file, or the downloaded copy), else null. */
    public String getPath() {
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            return path;
        }
        String save = getPathForSave();
        return save != null && new File(save).exists() ? save : null;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** Where a download of this attachment is written. */
    public String getPathForSave() {
        return ChatClient.cacheDir(DirCacheFileType.FILE) + File.separator + getFileName();
    }

    public String getFileName() {
        String name = !TextUtils.isEmpty(md5) ? md5 : String.valueOf(Math.abs(String.valueOf(url).hashCode()));
        return TextUtils.isEmpty(extension) ? name : name + "." + extension;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    protected void fill(JSONObject json, boolean send) throws JSONException {
        json.put("name", displayName);
        json.put("size", size);
        json.put("md5", md5);
        json.put("url", url);
        json.put("ext", extension);
        if (!send) {
            json.put("path", path);
        }
    }

    protected void read(JSONObject json) {
        displayName = json.optString("name", null);
        size = json.optLong("size");
        md5 = json.optString("md5", null);
        url = json.optString("url", null);
        extension = json.optString("ext", null);
        path = json.optString("path", null);
    }

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        try {
            fill(json, send);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    /** Fills this attachment from its toJson text. */
    public void fromJson(String json) {
        try {
            read(new JSONObject(json));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The copy a receiver gets: the sender's local path stays behind. */
    public FileAttachment copyForReceiver() {
        try {
            FileAttachment copy = getClass().getDeclaredConstructor().newInstance();
            copy.read(new JSONObject(toJson(true)));
            return copy;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
