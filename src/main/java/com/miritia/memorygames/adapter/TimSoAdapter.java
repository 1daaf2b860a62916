/*
 * Shows a grid of number strings, each in a square TextView centred in its cell and sized to one
 * sixth of itemSize. The size and centring rule are set only on first inflation; recycled cells
 * keep them and just receive the new text.
 */
package com.miritia.memorygames.adapter;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miritia.memorygames.R;

import java.util.ArrayList;

public class TimSoAdapter extends ArrayAdapter<String>{

    // đây là danh sách các số
    ArrayList<String> numbers;

    Context context;
    /**
     * Always overwritten by the constructor's argument.
     */
    int itemSize = 90;

    public TimSoAdapter(@NonNull Context context, @LayoutRes int resource, @IdRes int textViewResourceId, @NonNull ArrayList<String> numbers, int itemSize) {
        // The text view id passed to ArrayAdapter is not used by getView below, which finds tvSo
        // itself.
        super(context, resource, textViewResourceId, numbers);
        this.numbers = numbers;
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
            convertView = inflater.inflate(R.layout.item_timso, null);

            // khởi tạo và gọi ô số
            viewHolder = new ViewHolder();
            viewHolder.textView = (TextView) convertView.findViewById(R.id.tvSo);

                // With itemSize 600 each number box is 100 by 100 pixels; the remainder of the
                // division is dropped.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemSize /6 ,itemSize /6);
                // The new LayoutParams replace the placement rules from the layout file, so
                // centring has to be added again here.
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                viewHolder.textView.setLayoutParams(layoutParams);


            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // truyền số vào TextView
        viewHolder.textView.setText(numbers.get(position));

        return convertView;
    }

    static class ViewHolder {
        TextView textView;
    }
}
