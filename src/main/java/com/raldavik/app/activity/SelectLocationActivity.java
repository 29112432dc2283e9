/*
 * Shows a back button and a list filled with twenty default-constructed SelectLocationBean rows.
 * initData does nothing, and no item clicks are handled, so the back button is the only
 * interaction.
 */
package com.raldavik.app.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.raldavik.app.R;
import com.raldavik.app.adapter.SelectLocationAdapter;
import com.raldavik.app.model.SelectLocationBean;
import com.raldavik.mylibrary.app.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SelectLocationActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public void initData() {

    }

    @Override
    public int getContentView() {
        return R.layout.activity_select_location;
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = findViewById(R.id.map_recyclerview);

        findViewById(R.id.iv_back).setOnClickListener(this);

        SelectLocationAdapter adapter = new SelectLocationAdapter();
        recyclerView.setAdapter(adapter);
        List<SelectLocationBean> beanList = new ArrayList<>();
        // Every row is a new bean with default values, so all twenty rows render the same.
        for (int i = 0; i < 20; i++) {
            beanList.add(new SelectLocationBean());
        }
        adapter.setList(beanList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // The only handled click, so a view with any other id does nothing here.
                SelectLocationActivity.this.finish();
                break;
        }
    }
}
