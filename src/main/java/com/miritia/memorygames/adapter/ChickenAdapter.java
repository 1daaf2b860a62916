/*
 * Shows rows that pair a question image with an answer image, both taken from lists of drawable
 * resource IDs at the same position. Only questionImages is handed to ArrayAdapter, so it alone
 * sets the row count, and answerImages must hold at least as many entries or getView fails with an
 * index error. Views are reused through a ViewHolder kept in each row's tag.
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

public class ChickenAdapter extends ArrayAdapter<Integer> {

    // đây là danh sách của mảng hình ảnh
    ArrayList<Integer> questionImages;
    ArrayList<Integer> answerImages;

    Context context;
    /**
     * Reassigned on every getView call before use, so it only ever holds the current row's holder.
     */
    ViewHolder viewHolder;

    public ChickenAdapter(Context context, int resource, ArrayList<Integer> questionImages, ArrayList<Integer> answerImages) {
        super(context, resource, questionImages);
        this.questionImages = questionImages;
        this.answerImages = answerImages;
        this.context = context;
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        if (convertView == null) {

            // inflate layout
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_chicken, null);

            // khởi tạo và gọi hình ảnh
            viewHolder = new ViewHolder();
            viewHolder.questionImage = (ImageView) convertView.findViewById(R.id.imCauHoi);
            viewHolder.answerImage = (ImageView) convertView.findViewById(R.id.imDapAn);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Both images are set on every call, so a reused row never keeps the previous row's pair.
        viewHolder.questionImage.setImageResource(questionImages.get(position));
        viewHolder.answerImage.setImageResource(answerImages.get(position));

        return convertView;
    }

    static class ViewHolder {
        ImageView questionImage;
        ImageView answerImage;
    }

}
