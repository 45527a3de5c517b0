/*
 * Maps a file name to one of five drawable ids by its extension, falling back to the unknown icon
 * for anything not listed.
 */
package com.nordevia.tiantian.boomnan.file;

import com.nordevia.tiantian.boomnan.R;

import java.util.Locale;

/**
 * 按文件扩展名选择文件消息的小图标。
 */
public class FileIcons {

    public static int smallIcon(String fileName) {
        String ext = "";
        // A null name or a name with no dot leaves ext empty, and a name ending in a dot also
        // gives "", so all three fall to the unknown icon.
        if (fileName != null && fileName.lastIndexOf('.') >= 0) {
            // Only the part after the last dot counts, lower-cased with Locale.ROOT so it matches
            // on any device language: "PHOTO.JPG" gives "jpg", and "backup.tar.gz" gives "gz",
            // which is unknown.
            ext = fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        }
        // ext is never null here, so switching on the string is safe from a NullPointerException.
        switch (ext) {
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
            case "bmp":
                return R.drawable.file_ic_image;
            case "mp3":
            case "wav":
            case "aac":
            case "amr":
            case "mp4":
            case "3gp":
            case "avi":
                return R.drawable.file_ic_media;
            case "txt":
            case "doc":
            case "docx":
            case "xls":
            case "xlsx":
            case "ppt":
            case "pptx":
            case "pdf":
                return R.drawable.file_ic_document;
            case "zip":
            case "rar":
            case "7z":
                return R.drawable.file_ic_archive;
            default:
                return R.drawable.file_ic_unknown;
        }
    }
}
