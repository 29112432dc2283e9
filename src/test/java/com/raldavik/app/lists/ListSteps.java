package com.raldavik.app.lists;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raldavik.app.activity.FIndItemDetailActivity;
import com.raldavik.app.activity.MainActivity;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

import host.Host;

/**
 * The steps the tests of my lists share: the home screen of a logged-in user, a post opened as the find tab
 * opens it, and the rows a list holds.
 */
final class ListSteps {

    private ListSteps() {
    }

    /** MainActivity with the mall tab, as the app shows it past the splash. */
    static void home() {
        Host.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Host.current(MainActivity.class);
    }

    /** From the home screen to the Mine tab, then one of its entries. */
    static void mine(String entry) {
        Host.tap("ll_tab_five");
        Host.tap(entry);
    }

    /** As FindItemFragment opens a post: FIndItemDetailActivity.invoke(discoveryId). */
    static void openPost(String discoveryId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FIndItemDetailActivity.class);
        intent.putExtra("discoverId", discoveryId);
        Host.open(intent);
        Host.current(FIndItemDetailActivity.class);
    }

    static List<?> rows(String listId) {
        RecyclerView list = (RecyclerView) Host.find(listId);
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }
}
