/*
 * Binds MMenu items into item_menu rows, putting each item's name, day text and image resource
 * into two TextViews and an ImageView. The views are looked up once per inflated row, kept in a
 * ViewHolder stored as the row's tag, and rebound for every position.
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
import android.widget.TextView;

import com.miritia.memorygames.R;
import com.miritia.memorygames.model.MMenu;

import java.util.ArrayList;
import java.util.List;

public class MAdapter extends ArrayAdapter<MMenu> {

    Context mContext;
    /**
     * The empty list created here is replaced in the constructor, so rows always come from the
     * list given to ArrayAdapter.
     */
    List<MMenu> menus = new ArrayList<>();

    public MAdapter(Context mContext, int resource, List<MMenu> mMenus) {
        super(mContext, resource, mMenus);
        this.mContext = mContext;
        this.menus = mMenus;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Can be final because each branch below assigns the holder exactly once.
        final ViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_menu, null);

            viewHolder = new ViewHolder();

            viewHolder.txtName = (TextView) convertView.findViewById(R.id.txtName);
            viewHolder.txtBirthday = (TextView) convertView.findViewById(R.id.txtBirthday);
            viewHolder.imgAva = (ImageView) convertView.findViewById(R.id.imgAva);

            // set thẻ vào view
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MMenu mMenu = menus.get(position);

        viewHolder.txtName.setText(mMenu.getName());
        viewHolder.txtBirthday.setText(mMenu.getDay());
        viewHolder.imgAva.setImageResource(mMenu.getImg());

        return convertView;
    }

    static class ViewHolder {
        TextView txtName, txtBirthday;
        ImageView imgAva;
    }
}
