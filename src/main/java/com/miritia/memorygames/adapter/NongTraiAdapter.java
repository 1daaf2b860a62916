/*
 * Shows a grid of drawable resource IDs as square images whose side is one sixth of itemSize. The
 * size is applied only when a cell is first inflated and reused cells keep it, so a later change
 * to itemSize would reach only newly inflated cells.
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
import android.widget.LinearLayout;

import com.miritia.memorygames.R;

import java.util.ArrayList;

public class NongTraiAdapter extends ArrayAdapter<Integer> {

    // đây là danh sách của mảng hình ảnh
    ArrayList<Integer> images;

    Context context;
    /**
     * The starting value of 90 is always overwritten by the constructor's argument.
     */
    int itemSize = 90;

    public NongTraiAdapter(Context context, int resource, ArrayList<Integer> images, int itemSize) {
        super(context, resource, images);
        this.images = images;
        this.context = context;
        this.itemSize = itemSize;
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {

            // inflate layout
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_nongtrai, null);

            // khởi tạo và gọi hình ảnh
            viewHolder = new ViewHolder();
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.im);
            // Integer division in pixels: itemSize 540 gives 90 by 90, 545 also gives 90, and any
            // value under 6 gives 0, which hides the image.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemSize / 6, itemSize / 6);
            viewHolder.imageView.setLayoutParams(layoutParams);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // truyền hình ảnh vào ImageView
        viewHolder.imageView.setImageResource(images.get(position));

        return convertView;
    }

    static class ViewHolder {
        ImageView imageView;
    }

}
