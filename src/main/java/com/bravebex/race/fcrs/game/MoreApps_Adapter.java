/*
 * Feeds the more-apps GridView from two parallel lists: getCount and getItem read ids, while
 * getView loads the logo URL at the same index of images into an ImageView through the
 * process-wide ImageLoader singleton. The constructor initialises that singleton with default
 * settings when nothing has done so yet, because displayImage needs an initialised loader.
 */
package com.bravebex.race.fcrs.game;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

/**
 * One tile per app in the more-apps grid, showing the app's logo. ids and images are parallel
 * lists, as MoreApps fills them.
 */
public class MoreApps_Adapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<String> ids;
    private final ArrayList<String> images;

    public MoreApps_Adapter(Context context, ArrayList<String> ids, ArrayList<String> images) {
        this.context = context;
        this.ids = ids;
        this.images = images;
        // The application context is passed, so the long-lived loader keeps no reference to the
        // activity that built this adapter.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    @Override
    public int getCount() {
        // The count follows ids, so images must hold at least as many entries or getView throws
        // IndexOutOfBoundsException.
        return ids.size();
    }

    @Override
    public Object getItem(int position) {
        return ids.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is cast straight back, which holds because this adapter only ever hands
        // out ImageViews.
        ImageView imageView = convertView == null ? new ImageView(context) : (ImageView) convertView;
        ImageLoader.getInstance().displayImage(images.get(position), imageView);
        return imageView;
    }
}
