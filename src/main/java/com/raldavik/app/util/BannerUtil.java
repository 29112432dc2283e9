/*
 * Fills a Banner with image URLs that Glide loads, adds a circle indicator, rounds the corners by
 * radio and sets the loop interval to rate. A tap on an image reports its position and URL to the
 * listener, if one was given.
 */
package com.raldavik.app.util;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.raldavik.app.R;
import com.raldavik.app.listener.OnSelectPositionListener;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.List;

/**
 * 实现描述：轮播图组件
 */
public class BannerUtil {
    /**
     * The list goes straight to the adapter, so it supplies both the slide count and the URL for
     * each position.
     */
    public static void setBanner(Context context, Banner banner, List<String> list, int rate, int radio, OnSelectPositionListener selectPositionListener) {
        banner.setAdapter(new BannerImageAdapter<String>(list) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                // The same drawable serves as placeholder while loading and as fallback when the
                // load fails.
                Glide.with(holder.itemView)
                        .load(data)
                        .placeholder(R.drawable.ic_banner1)
                        .error(R.drawable.ic_banner1)
                        .into(holder.imageView);


                // The click listener is replaced on every bind, so a reused holder always reports
                // the position and URL of the item it currently shows.
                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectPositionListener != null)
                            selectPositionListener.onSelect(position, data);
                    }
                });

            }
        })
                .setIndicator(new CircleIndicator(context))
                .setBannerRound(radio)
                .setLoopTime(rate);
    }
}
