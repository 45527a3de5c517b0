/*
 * Builds a small folder tree in a temporary folder and zips three of its folders into one archive.
 * It checks the entry names and one body, then deletes the tree twice.
 */
package com.netease.yunxin.report.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The report package's helpers: a flat zip of files from several folders, and a tree delete. */
public class ReportFilesTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void zipsFilesOfTwoFoldersFlatAndDeletesTheTree() throws Exception {
        File root = tmp.newFolder("logs");
        // x.txt sits directly in a, while y.txt lies one level deeper, under b.
        File a = new File(root, "a/x.txt"), b = new File(root, "b/deep/y.txt");
        a.getParentFile().mkdirs();
        b.getParentFile().mkdirs();
        Files.write(a.toPath(), "first".getBytes(StandardCharsets.UTF_8));
        Files.write(b.toPath(), "second".getBytes(StandardCharsets.UTF_8));
        new File(root, "empty").mkdirs();
        File zip = new File(tmp.getRoot(), "out.zip");

        // Only folder paths are passed in. The nested y.txt still comes out as a bare name, and
        // the empty folder adds no entry.
        FileUtils.zip(Arrays.asList(a.getParent(), new File(root, "b").getPath(), new File(root, "empty").getPath()), zip.getPath());

        List<String> names = new ArrayList<>();
        try (ZipFile zf = new ZipFile(zip)) {
            for (ZipEntry e : java.util.Collections.list(zf.entries())) names.add(e.getName());
            assertEquals("second", new String(zf.getInputStream(zf.getEntry("y.txt")).readAllBytes(), StandardCharsets.UTF_8));
        }
        java.util.Collections.sort(names);
        assertEquals(Arrays.asList("x.txt", "y.txt"), names);

        FileUtils.delete(root);
        assertFalse(root.exists());
        // A second delete on the now missing root must return without throwing.
        FileUtils.delete(root); // a missing path is left alone
    }
}
