/*
 * Runs a timed number hunt. newGame shuffles the numbers 1 to soO, as strings, into the grid and
 * starts a 60-second timer, and each tap must hit the cell holding canTim. A correct tap blanks
 * that cell and advances canTim; a wrong tap only counts a mistake. The game ends when the timer
 * calls hetGio, or when the last number is found and hetGio is called directly.
 */
package com.miritia.memorygames.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.miritia.memorygames.R;
import com.miritia.memorygames.adapter.TimSoAdapter;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Tìm số: chạm các số từ 1 đến hết theo thứ tự, số tìm ra thì ô trống. 60 giây.
 */
public class TimSoFragment extends GameFragment implements AdapterView.OnItemClickListener {

    private ArrayList<String> so = new ArrayList<>();
    private TimSoAdapter adapter;
    private TextView tvCanTim;
    private int soO, canTim;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        taoView(inflater, container, R.layout.fragment_tim_so);
        tvCanTim = (TextView) rootView.findViewById(R.id.tvCanTim);
        // Grid size per level is 12, 24 or 36 cells, set once, so a replay keeps the same size.
        soO = theoMuc(12, 24, 36);
        adapter = new TimSoAdapter(getActivity(), R.layout.item_timso, R.id.tvSo, so, getResources().getDisplayMetrics().widthPixels);
        GridView gvBoard = (GridView) rootView.findViewById(R.id.gvBoard);
        gvBoard.setAdapter(adapter);
        gvBoard.setOnItemClickListener(this);
        newGame();
        return rootView;
    }

    @Override
    void newGame() {
        so.clear();
        for (int i = 1; i <= soO; i++) {
            so.add(String.valueOf(i));
        }
        Collections.shuffle(so, random);
        adapter.notifyDataSetChanged();
        canTim = 1;
        tvCanTim.setText("1");
        chayThoiGian(60000);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
        // ô đã trống thì bỏ qua
        if (so.get(pos).isEmpty()) {
            return;
        }
        if (!so.get(pos).equals(String.valueOf(canTim))) {
            traLoiSai();
            return;
        }
        so.set(pos, "");
        adapter.notifyDataSetChanged();
        traLoiDung();
        canTim++;
        if (canTim > soO) {
            // Reuses the time-up scoring; ketThuc cancels the timer that is still running.
            hetGio();
        } else {
            tvCanTim.setText(String.valueOf(canTim));
        }
    }

    @Override
    void hetGio() {
        int daTim = canTim - 1;
        // Cups by share found: all soO gives 3, at least two thirds gives 2, at least one third
        // gives 1. With 24 cells, 16 found gives 2 and 8 found gives 1.
        ketThuc("number", daTim == soO ? 3 : daTim * 3 >= 2 * soO ? 2 : daTim * 3 >= soO ? 1 : 0);
    }
}
