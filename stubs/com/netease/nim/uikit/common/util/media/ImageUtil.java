// Stand-in for the NetEase IM UIKit ImageUtil, written from its callers: scales a head image and stores it under its MD5.
package com.netease.nim.uikit.common.util.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.security.MessageDigest;

public class ImageUtil {

    private static final int HEAD_IMAGE_MAX_SIDE = 720;

    /**
     * Decodes the image scaled so its longer side is at most 720 px, compresses it (PNG for "png",
     * JPEG otherwise) and writes it to the cache folder named by the MD5 of the bytes plus the
     * extension. Returns null when the file cannot be decoded or written.
     */
    public static File getScaledHeadImageFileWithMD5(Context context, File imageFile, String ext) {
        if (imageFile == null || !imageFile.exists()) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getPath(), bounds);
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > HEAD_IMAGE_MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getPath(), options);
        if (bitmap == null) {
            return null;
        }
        String extension = ext == null || ext.length() == 0 ? "jpg" : ext.toLowerCase();
        Bitmap.CompressFormat format = "png".equals(extension) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(format, 80, bytes);
        byte[] data = bytes.toByteArray();
        try {
            File dir = new File(context.getCacheDir(), "head_image");
            dir.mkdirs();
            File out = new File(dir, md5(data) + "." + extension);
            FileOutputStream stream = new FileOutputStream(out);
            try {
                stream.write(data);
            } finally {
                stream.close();
            }
            return out;
        } catch (Exception e) {
            return null;
        }
    }

    private static String md5(byte[] data) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(data);
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
