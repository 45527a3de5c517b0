/*
 * Stream-closing, recursive delete and zip helpers. zip opens one output stream and hands each
 * path to addToZip, which recurses into directories and writes every regular file as one entry;
 * closeQuietly ends every stream in finally blocks. delete recurses the same way but removes
 * children before their parent.
 */
package com.netease.yunxin.report.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class FileUtils {

    /**
     * Null is skipped and an IOException from close is swallowed, so callers can use this in
     * finally blocks without a nested try.
     */
    public static void closeQuietly(Closeable closeable) {
        if (null == closeable)
            return;
        try {
            closeable.close();
        } catch (IOException e) {
            // close failures are ignored
        }
    }

    /**
     * A missing path is ignored, and File.delete failures are not reported, so a child that cannot
     * be removed leaves its directory in place.
     */
    public static void delete(File file) {
        if (!file.exists())
            return;
        // An empty directory is removed directly; a non-empty one is emptied first, because
        // File.delete fails on a directory that still has children.
        if (file.isFile() || file.list().length == 0) {
            file.delete();
        } else {
            // Delete each file inside the directory
            for (String fileName : file.list()) {
                delete(new File(file, fileName));
            }
            // Then delete the directory itself.
            // Delete the folder only when the file below the folder is deleted, be careful.
            if (file.list().length == 0) {
                file.delete();
            }
        }
    }

    /**
     * Overwrites filePath. Entries take only the file name, so two files with the same name in
     * different directories make putNextEntry throw ZipException.
     */
    public static void zip(Collection<String> paths, String filePath) throws Exception {
        ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(filePath)));
        try {
            for (String path : paths) {
                addToZip(path, zos);
            }
            // finish writes the archive's central directory before close; the closeQuietly in
            // finally then repeats close on an already closed stream, which does nothing, and
            // matters only when an entry throws first.
            zos.finish();
            zos.close();
        } finally {
            closeQuietly(zos);
        }
    }

    private static void addToZip(String path, ZipOutputStream zos) throws Exception {
        // A path that does not exist is not a file and its list returns null, so it adds nothing
        // to the archive.
        File file = new File(path);
        if (file.isFile()) {
            // The directory structure is flattened: a/x.txt is stored as x.txt.
            ZipEntry entry = new ZipEntry(file.getName());
            FileInputStream fis = new FileInputStream(file);
            BufferedInputStream bis = new BufferedInputStream(fis);
            try {
                zos.putNextEntry(entry);
                // Copies in 4096-byte chunks; read returns -1 at end of file, and a short last
                // chunk is written with its real length.
                byte[] buffer = new byte[1024 * 4];
                int length;
                while ((length = bis.read(buffer)) != -1) {
                    zos.write(buffer, 0, length);
                }
                zos.closeEntry();
            } finally {
                // Closing the buffered stream also closes the FileInputStream under it; the zip
                // stream stays open for the next entry.
                closeQuietly(bis);
            }
        } else { // If it's a directory
            // Empty or unreadable directories add no entry.
            String[] array = file.list();
            if (null != array && array.length > 0) {
                for (String name : array) {
                    // Child paths are built by joining with File.separator, so a relative path
                    // given to zip stays relative.
                    addToZip(path + File.separator + name, zos);
                }
            }
        }
    }
}
