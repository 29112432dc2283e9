/*
 * Turns a list of tracking events into timeline rows in a RecyclerView. Every row inflates the
 * same item layout. The view type only picks the styling: the first row is tinted and has its
 * upper connector line hidden, and the last row has its lower connector line hidden. After the
 * styling, bindHolder writes the event's time string and description. The list is the caller's own
 * reference and is only read here.
 */
package com.raldavik.app.express;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldavik.app.R;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

/**
 * description：快递物流追踪adapter
 */
public class TraceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The three view types mark where a row sits in the timeline, not different layouts.
     */
    private static final int TYPE_TOP = 0;
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_DOWN = 2;
    private LayoutInflater inflater;
    /**
     * This initial empty list is always replaced by the constructor argument.
     */
    private List<Trace.LogisticsTraceDetailListDTO> traceList = new ArrayList<>(1);
    private Context mContext;

    public TraceListAdapter(Context context, List<Trace.LogisticsTraceDetailListDTO> data) {
        this.inflater = LayoutInflater.from(context);
        this.mContext = context;
        this.traceList = data;
    }

    @Override
    public int getItemCount() {
        return traceList.size();
    }

    /**
     * Position 0 is tested first, so a one-item list gives TYPE_TOP only. For example, with size
     * 3, position 0 is TOP, 1 is NORMAL and 2 is DOWN.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_TOP;
        } else if (position == traceList.size() - 1) {
            return TYPE_DOWN;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Each branch sets only some of the holder's properties. Anything it leaves untouched
        // stays as the recycled holder's previous binding set it.
        if (this.getItemViewType(position) == TYPE_TOP) {
            viewHolder.tvTopLine.setVisibility(View.INVISIBLE);
            //让第一个条目变色
            viewHolder.tvAcceptTime.setTextColor(ContextCompat.getColor(mContext, R.color.theme_blue2));
            viewHolder.tvAcceptStation.setTextColor(ContextCompat.getColor(mContext, R.color.theme_blue2));
            viewHolder.ivDot.setImageResource(R.mipmap.ic_point_999);
        } else if (this.getItemViewType(position) == TYPE_NORMAL) {
            viewHolder.tvTopLine.setVisibility(View.VISIBLE);
            // A packed ARGB color int passed directly, not a resource id, unlike the top row's
            // ContextCompat lookup.
            viewHolder.tvAcceptTime.setTextColor(-6710887);
            viewHolder.tvAcceptStation.setTextColor(-6710887);
            viewHolder.ivDot.setImageResource(R.mipmap.ic_point_333);
        } else if (this.getItemViewType(position) == TYPE_DOWN) {
            // The last row sets only its bottom line and dot. Its text colors and top-line
            // visibility are left as the holder last had them.
            viewHolder.tvBottomLine.setVisibility(View.INVISIBLE);
            viewHolder.ivDot.setImageResource(R.mipmap.ic_point_333);
        }
        // Text is bound after the styling for every view type, so each row shows its event
        // whatever its position.
        viewHolder.bindHolder(traceList.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored here, since all rows share item_trace.
        return new ViewHolder(inflater.inflate(R.layout.item_trace, parent, false));
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvAcceptTime;
        private TextView tvAcceptStation;
        private TextView tvTopLine;
        private TextView tvBottomLine;
        private ImageView ivDot;

        public ViewHolder(View itemView) {
            super(itemView);
            this.tvAcceptTime = itemView.findViewById(R.id.tvAcceptTime);
            this.tvAcceptStation = itemView.findViewById(R.id.tvAcceptStation);
            this.tvTopLine = itemView.findViewById(R.id.tvTopLine);
            this.tvBottomLine = itemView.findViewById(R.id.tvBottomLine);
            //图标
            this.ivDot = itemView.findViewById(R.id.ivDot);
        }

        /**
         * Shows timeStr rather than the numeric time, and desc as the station text.
         */
        public void bindHolder(Trace.LogisticsTraceDetailListDTO t) {
            tvAcceptTime.setText(t.getTimeStr());
            tvAcceptStation.setText(t.getDesc());
        }
    }
}
