package com.raldavik.app.publish;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raldavik.app.activity.MainActivity;
import com.raldavik.app.activity.ReleaseManagementActivity;
import com.raldavik.app.model.AllServicesBean;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

import host.Gallery;
import host.Host;
import host.TestLogin;

/** What the publish tests share: the shop owner at the shop's goods and services, a picture picked, a row of a list. */
final class Publishing {

    private Publishing() {
    }

    /** The owner of the seed's shop s1 (邻里鲜果铺), from the Mine tab to 商品/服务管理 as the app goes there. */
    static void toManagement() {
        TestLogin.as("13600000001");
        Host.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Host.tap("ll_tab_five");
        Host.tap("ll_shop");
        Host.tap("service_goods");
        Host.current(ReleaseManagementActivity.class);
    }

    /** Picks one picture of the gallery in the post screen's picture grid; back on that screen once it is uploaded. */
    static void pickPicture(Class<?> screen) {
        Gallery.add("item.png", 0xFFCC3333);
        Host.waitFor(1000);
        Host.tap("iv_picture");
        Host.tap("btnCheck");
        Host.tap("ps_complete_select");
        Host.waitUntil(() -> screen.isInstance(Host.current()), 5000);
        Host.settle();
    }

    /** The row of the list that shows that title, scrolled into view. */
    static View row(String listId, String title) {
        RecyclerView list = (RecyclerView) Host.find(listId);
        List<?> items = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < items.size(); i++) {
            if (title.equals(((AllServicesBean.PageBreakListBean) items.get(i)).getTitle())) {
                list.scrollToPosition(i);
                Host.find(listId);
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                if (holder != null) {
                    return holder.itemView;
                }
            }
        }
        throw new AssertionError("no row " + title + " in " + listId + "\n" + Host.screen());
    }

    /** The text of a view of that row. */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps a button of that row (编辑, 上架, 下架, 删除). */
    static void tap(View row, int id) {
        row.findViewById(id).performClick();
        Host.settle();
    }
}
