// Stand-in for MaterialFilePicker's com.nbsp.materialfilepicker.ui.FilePickerActivity (nbsp-team/MaterialFilePicker,
// not served): lists the folders and files of a folder, opens folders, and returns the path of the
// tapped file as the result extra "result_file_path".
package com.nbsp.materialfilepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FilePickerActivity extends Activity {

    public static final String ARG_START_PATH = "arg_start_path";
    public static final String ARG_CLOSEABLE = "arg_closeable";
    public static final String RESULT_FILE_PATH = "result_file_path";

    private static final String STATE_CURRENT_PATH = "state_current_path";
    private static final int MENU_CLOSE = 1;

    private File mStart;
    private File mCurrent;
    private boolean mCloseable;
    private final List<File> mEntries = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String startPath = getIntent().getStringExtra(ARG_START_PATH);
        mStart = startPath != null ? new File(startPath) : Environment.getExternalStorageDirectory();
        mCloseable = getIntent().getBooleanExtra(ARG_CLOSEABLE, true);
        String current = savedInstanceState != null ? savedInstanceState.getString(STATE_CURRENT_PATH) : null;

        ListView listView = new ListView(this);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> onEntryClick(mEntries.get(position)));
        setContentView(listView);
        show(current != null ? new File(current) : mStart);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_CURRENT_PATH, mCurrent.getAbsolutePath());
    }

    private void onEntryClick(File file) {
        if (file.isDirectory()) {
            show(file);
        } else {
            Intent data = new Intent();
            data.putExtra(RESULT_FILE_PATH, file.getAbsolutePath());
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /** Lists folder: folders first, then files, each by name; hidden entries are left out. */
    private void show(File folder) {
        mCurrent = folder;
        setTitle(folder.getAbsolutePath());
        File[] files = folder.listFiles();
        List<File> list = files != null ? new ArrayList<>(Arrays.asList(files)) : new ArrayList<File>();
        mEntries.clear();
        for (File file : list) {
            // Hidden entries are dropped every time, whatever the intent carries; the library's
            // picker shows them when it is built with hidden files turned on.
            if (!file.isHidden()) mEntries.add(file);
        }
        Collections.sort(mEntries, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                if (a.isDirectory() != b.isDirectory()) return a.isDirectory() ? -1 : 1;
                return a.getName().compareToIgnoreCase(b.getName());
            }
        });
        mAdapter.clear();
        for (File file : mEntries) {
            mAdapter.add(file.isDirectory() ? file.getName() + "/" : file.getName());
        }
        mAdapter.notifyDataSetChanged();
    }

    /** Back goes up one folder, and leaves the picker from the start folder. */
    @Override
    public void onBackPressed() {
        File parent = mCurrent.getParentFile();
        if (!mCurrent.equals(mStart) && parent != null) {
            show(parent);
        } else {
            setResult(RESULT_CANCELED);
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (mCloseable) {
            menu.add(Menu.NONE, MENU_CLOSE, Menu.NONE, android.R.string.cancel).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_CLOSE) {
            setResult(RESULT_CANCELED);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
