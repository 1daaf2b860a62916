/*
 * Fills the game list rows from SingleTest items: name, category, mode text, game image, cup image
 * and award image. The progress bar value comes from the pair of mode and cup drawable: the mode
 * string is compared case-insensitively with the localized tv_de, tv_bt and tv_kho strings, and
 * the cup picks a step within that mode's band of 33. A mode matching none of the three leaves the
 * bar at 0.
 */
package com.miritia.memorygames.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.miritia.memorygames.R;
import com.miritia.memorygames.model.SingleTest;

import java.util.ArrayList;

public class ListAdapter extends ArrayAdapter<SingleTest>{
    private Context context;
    private ArrayList<SingleTest> tests;

    /**
     * Keeps the same list object that ArrayAdapter counts and edits, so items added or removed
     * through the adapter are what getView reads.
     */
    public ListAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull ArrayList<SingleTest> tests) {
        super(context, resource,tests);
        this.context = context;
        this.tests = tests;
    }

    static class ViewHolder {
        ImageView img, imAward, imCup;
        TextView txtName, txtMode, txtCategory;
        ProgressBar progressBar;
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_list_game, null);

            viewHolder = new ViewHolder();
            viewHolder.txtName = (TextView) convertView.findViewById(R.id.txtnName);
            viewHolder.txtMode = (TextView) convertView.findViewById(R.id.txtMode);
            viewHolder.txtCategory = (TextView) convertView.findViewById(R.id.txtCategory);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.img);
            viewHolder.imCup = (ImageView) convertView.findViewById(R.id.imCup);
            viewHolder.imAward = (ImageView) convertView.findViewById(R.id.imAward);
            viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.proPercent);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Rows are read from the list given to ArrayAdapter, so any position the list view asks
        // for is within its size.
        SingleTest test = tests.get(position);
        viewHolder.txtName.setText(test.getName());
        viewHolder.txtCategory.setText(test.getCategory());
        viewHolder.txtMode.setText(test.getMode());
        viewHolder.img.setImageResource(test.getImg());
        viewHolder.imCup.setImageResource(test.getImCup());
        viewHolder.imAward.setImageResource(test.getImAward());

        // A recycled row keeps the previous row's progress, so it starts again from 0.
        viewHolder.progressBar.setProgress(0);
        // getMode() is dereferenced here, so a SingleTest with a null mode throws instead of
        // showing a row.
        if (test.getMode().equalsIgnoreCase(context.getString(R.string.tv_de))) {
            // Easy mode sets 11, 22 or 33 for ic_brain_dong, ic_brain_bac and ic_brain_vang. An
            // easy row with ic_brain_none stays at 0.
            if (test.getImCup() == R.drawable.ic_brain_dong){
                viewHolder.progressBar.setProgress(11);
            }else if (test.getImCup() == R.drawable.ic_brain_bac){
                viewHolder.progressBar.setProgress(22);
            }else if (test.getImCup() == R.drawable.ic_brain_vang){
                viewHolder.progressBar.setProgress(33);
            }
            if (position == 7){
                Log.v("ok7",test.getMode() + " và "+ context.getString(R.string.tv_de));
                Log.v("ok7","img=" + test.getImCup() + " và 2131165354");
            }


        } else if (test.getMode().equalsIgnoreCase(context.getString(R.string.tv_bt))) {
            if (test.getImCup() == R.drawable.ic_brain_dong){
                viewHolder.progressBar.setProgress(44);
            }else if (test.getImCup() == R.drawable.ic_brain_bac){
                viewHolder.progressBar.setProgress(55);
            }else if (test.getImCup() == R.drawable.ic_brain_vang){
                viewHolder.progressBar.setProgress(66);
            }else if(test.getImCup() == R.drawable.ic_brain_none){
                viewHolder.progressBar.setProgress(33);
            }
        } else if(test.getMode().equalsIgnoreCase(context.getString(R.string.tv_kho))) {
            if (test.getImCup() == R.drawable.ic_brain_dong){
                viewHolder.progressBar.setProgress(77);
            }else if (test.getImCup() == R.drawable.ic_brain_bac){
                viewHolder.progressBar.setProgress(88);
            }else if (test.getImCup() == R.drawable.ic_brain_vang){
                viewHolder.progressBar.setProgress(99);
            }else if(test.getImCup() == R.drawable.ic_brain_none){
                viewHolder.progressBar.setProgress(66);
            }
        }

        return convertView;
    }
}
