/*
 * Binds each shop setting to a row with its name, an on/off switch and an optional merchant-number
 * line. The switch is registered as a child click view, so taps on it are reported through the
 * adapter's item-child click listener.
 */
package com.raldavik.app.adapter;

import android.text.TextUtils;
import android.widget.Switch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.model.FunctionManageBean;

public class FunctionManageAdapter extends BaseQuickAdapter<FunctionManageBean.ShopSettingConfigListDTO, BaseViewHolder> {

    public FunctionManageAdapter() {
        super(R.layout.item_notification_item);
        addChildClickViewIds(R.id.st_hot);
    }

    @Override
    public void convert(BaseViewHolder holder, FunctionManageBean.ShopSettingConfigListDTO item) {
        holder.setText(R.id.content, item.getShopSettingName());
        Switch aSwitch = holder.getView(R.id.st_hot);
        // The switch is on only when the value is exactly 1. Any other value, such as 0 or 2,
        // shows it off.
        aSwitch.setChecked(item.getShopSettingValue() == 1);
        // The merchant-number line is hidden when the config is null or empty.
        holder.setGone(R.id.code, TextUtils.isEmpty(item.getShopSettingConfig()));

        holder.setText(R.id.code, "收款商户号：" + item.getShopSettingConfig());
    }
}
