/*
 * Shows a list of drawable resource IDs as one image per cell. getView inflates item_awake_card
 * only when no recycled view is supplied, caches its ImageView in a ViewHolder stored as the
 * view's tag, and then sets the resource for the requested position on either a new or a reused
 * cell.
 */
package com.miritia.memorygames.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.miritia.memorygames.R;

import java.util.ArrayList;

public class AwakeCardAdapter extends ArrayAdapter<Integer> {

    // đây là danh sách của mảng hình ảnh
    ArrayList<Integer> images;

    Context context;
    /**
     * Holds whichever holder the latest getView call used; each call reassigns it before use, so
     * nothing carries over between cells.
     */
    ViewHolder viewHolder;

    public AwakeCardAdapter(Context context, int resource, ArrayList<Integer> objects) {
        super(context, resource, objects);
        this.images = objects;
        this.context = context;
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        if (convertView == null) {

            // inflate layout
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_awake_card, null);

            // khởi tạo và gọi hình ảnh
            viewHolder = new ViewHolder();
            viewHolder.image = (ImageView) convertView.findViewById(R.id.im);
            convertView.setTag(viewHolder);
        } else {
            // A recycled cell already carries its holder, so the lookup by id is skipped.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // truyền hình ảnh vào ImageView
        viewHolder.image.setImageResource(images.get(position));

        return convertView;
    }

    static class ViewHolder {
        ImageView image;
    }

}
