/*
 * Shows the start menu as a ListView of four MMenu rows and turns a tap on a row into a
 * MenuActivity.loadFragment call. Only the row's position selects the call, so the order in which
 * rows are added must match the cases of the switch.
 */
package com.miritia.memorygames.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.miritia.memorygames.MenuActivity;
import com.miritia.memorygames.R;
import com.miritia.memorygames.adapter.MAdapter;
import com.miritia.memorygames.model.MMenu;

import java.util.ArrayList;

/**
 * Màn hình đầu: Play, Challenge, Settings, About.
 */
public class MenuFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_menu, container, false);
        ListView listView = (ListView) rootView.findViewById(R.id.listView);

        // Rows added in this order become positions 0 to 3 in the click listener.
        ArrayList<MMenu> menus = new ArrayList<>();
        menus.add(new MMenu("Play", "All games, all levels", R.drawable.ic_memory_card));
        menus.add(new MMenu("Challenge", "Win cups to unlock levels", R.drawable.ic_award));
        menus.add(new MMenu("Settings", "Daily reminder", android.R.drawable.ic_menu_preferences));
        menus.add(new MMenu("About", getString(R.string.app_name), R.mipmap.ic_launcher));
        listView.setAdapter(new MAdapter(getActivity(), R.layout.item_menu, menus));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                // getActivity() is cast directly, so the fragment must be hosted by MenuActivity;
                // any other host throws ClassCastException on the first tap.
                MenuActivity activity = (MenuActivity) getActivity();
                // Play and Challenge both open "home" and differ only in the last two arguments;
                // Settings and About pass 1 and "0".
                switch (pos) {
                    case 0:
                        activity.loadFragment("home", 0, "0");
                        break;
                    case 1:
                        activity.loadFragment("home", 1, "1");
                        break;
                    case 2:
                        activity.loadFragment("setting", 1, "0");
                        break;
                    case 3:
                        activity.loadFragment("about", 1, "0");
                        break;
                }
            }
        });
        return rootView;
    }
}
