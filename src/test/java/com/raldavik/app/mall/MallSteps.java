package com.raldavik.app.mall;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raldavik.app.activity.MainActivity;

import java.util.List;

import host.Host;

/**
 * The steps the mall tests share: the app started to its mall tab, and the rows a list shows.
 */
final class MallSteps {

    private MallSteps() {
    }

    /** From the launcher, past the privacy popup and the splash, to tab 0. */
    static MainActivity home() {
        Host.launch();
        Host.tap("confirm");
        Host.waitFor(2500);
        return Host.current(MainActivity.class);
    }

    /** The items of the list with that id name. */
    static List<?> rows(String listId) {
        RecyclerView list = (RecyclerView) Host.find(listId);
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }
}
