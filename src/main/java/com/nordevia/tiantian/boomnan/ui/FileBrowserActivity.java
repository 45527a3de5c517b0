/*
 * Shows the files of one directory in a ListView, starting at the external storage root. showDir
 * rebuilds both the File list and the displayed names in the same order, so a clicked position
 * maps straight to its File. Clicking a directory opens it in place; clicking a file returns its
 * absolute path under EXTRA_DATA_PATH with RESULT_OK and closes the screen.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 文件浏览：从存储卡根目录逐级进入，选中一个文件后把它的路径返回给发送文件的操作。
 */
public class FileBrowserActivity extends BaseActivity {

    public static final String EXTRA_DATA_PATH = "EXTRA_DATA_PATH";

    private ListView fileList;

    /**
     * Holds the entries of the directory now shown, in display order; showDir refills it on every
     * directory change.
     */
    private final List<File> files = new ArrayList<>();

    public static void startActivityForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, FileBrowserActivity.class), requestCode);
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_file_browser;
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.file_browser_title));
        fileList = findViewById(R.id.file_list);
        // Positions index into files, which showDir keeps in the same order as the adapter's
        // names.
        fileList.setOnItemClickListener((parent, view, position, id) -> {
            File file = files.get(position);
            if (file.isDirectory()) {
                showDir(file);
            } else {
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_DATA_PATH, file.getAbsolutePath()));
                finish();
            }
        });
        showDir(Environment.getExternalStorageDirectory());
    }

    private void showDir(File dir) {
        files.clear();
        // A parent entry comes first, except at the storage root, so browsing cannot climb above
        // the root.
        if (dir.getParentFile() != null && !dir.equals(Environment.getExternalStorageDirectory())) {
            files.add(dir.getParentFile());
        }
        // listFiles returns null when the directory cannot be read; the list then holds only the
        // parent entry.
        File[] children = dir.listFiles();
        if (children != null) {
            // File sorts by its path name, so names are ordered alphabetically and
            // case-sensitively as the platform compares them.
            Arrays.sort(children);
            files.addAll(Arrays.asList(children));
        }
        List<String> names = new ArrayList<>();
        for (File file : files) {
            // The parent entry is labelled "..", and directories get a trailing "/" so they can be
            // told from files.
            names.add(file.equals(dir.getParentFile()) ? ".." : file.isDirectory() ? file.getName() + "/" : file.getName());
        }
        fileList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }
}
