// Stand-in for XPopup's com.lxj.xpopup.impl.BottomListPopupView (XPopup is not served): a bottom
// list with an optional title, one row per data string (with its icon from iconIds, the
// checkedPosition row highlighted) and a cancel row. A tap on a row calls
// selectListener.onSelect(position, text), then dismisses (PopupInfo.autoDismiss).
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class BottomListPopupView extends BottomPopupView {

    public CharSequence title;
    public String[] data;
    public int[] iconIds;
    public OnSelectListener selectListener;
    public int checkedPosition = -1;

    public BottomListPopupView(@NonNull Context context) {
        super(context);
    }

    public BottomListPopupView setStringData(CharSequence title, String[] data, int[] iconIds) {
        this.title = title;
        this.data = data;
        this.iconIds = iconIds;
        return this;
    }

    public BottomListPopupView setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    public BottomListPopupView setCheckedPosition(int position) {
        this.checkedPosition = position;
        return this;
    }

    @Override
    protected View createImplView(ViewGroup container) {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        TextView titleView = row(context, title);
        titleView.setTextColor(Color.GRAY);
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        root.addView(titleView);

        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new RowAdapter());
        root.addView(recyclerView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        TextView cancel = row(context, "取消");
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel);
        return root;
    }

    private static TextView row(Context context, CharSequence text) {
        TextView textView = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setText(text);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return textView;
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = row(parent.getContext(), null);
            textView.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            TextView textView = (TextView) holder.itemView;
            textView.setText(data[position]);
            int icon = iconIds != null && iconIds.length > position ? iconIds[position] : 0;
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0);
            textView.setTextColor(position == checkedPosition ? Color.parseColor("#121212") : Color.DKGRAY);
            textView.setTypeface(null, position == checkedPosition ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int picked = holder.getBindingAdapterPosition();
                    if (picked == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (selectListener != null) {
                        selectListener.onSelect(picked, data[picked]);
                    }
                    // In XPopup the picked row becomes the checked one only when a checkedPosition
                    // other than -1 was set, while this stub always marks it, so a list shown
                    // without a checked row also highlights the pick.
                    checkedPosition = picked;
                    notifyDataSetChanged();
                    if (!Boolean.FALSE.equals(popupInfo.autoDismiss)) {
                        dismiss();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return data == null ? 0 : data.length;
        }
    }
}
