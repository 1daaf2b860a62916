/*
 * Runs a 60-second counting game. Each question lays out a 36-cell tank with soCa fish of three
 * random kinds on water, shows one kind that is sure to be present, and puts its true count among
 * four nearby numbers on the buttons. Every button press is scored by kiemTraDapAn and followed at
 * once by a fresh question, so only the timer ends the game, through hetGio.
 */
package com.miritia.memorygames.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.miritia.memorygames.R;
import com.miritia.memorygames.adapter.NongTraiAdapter;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Bể cá: đếm số cá của một loại trong bể 36 ô, chọn một trong bốn số. 60 giây.
 */
public class BeCaFragment extends GameFragment implements View.OnClickListener {

    private static final int[] CA = {R.drawable.ca_1, R.drawable.ca_2, R.drawable.ca_3};
    private ArrayList<Integer> be = new ArrayList<>();
    private NongTraiAdapter adapter;
    private ImageView imHoi;
    private Button[] bts;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        taoView(inflater, container, R.layout.fragment_be_ca);
        imHoi = (ImageView) rootView.findViewById(R.id.imHoi);
        bts = nutDapAn(this);
        adapter = new NongTraiAdapter(getActivity(), R.layout.item_nongtrai, be, getResources().getDisplayMetrics().widthPixels);
        ((GridView) rootView.findViewById(R.id.gvBoard)).setAdapter(adapter);
        newGame();
        return rootView;
    }

    @Override
    void newGame() {
        newQuestion();
        chayThoiGian(60000);
    }

    private void newQuestion() {
        // Fish per level: 4–8 on level 1, 8–14 on level 2, 12–20 on level 3.
        int soCa = theoMuc(4 + random.nextInt(5), 8 + random.nextInt(7), 12 + random.nextInt(9));
        int hoi = xepBang(be, R.drawable.nuoc, CA, soCa);
        adapter.notifyDataSetChanged();
        imHoi.setImageResource(hoi);
        // The count covers every cell of the asked kind, not only the one xepBang picked it from.
        dapAn = Collections.frequency(be, hoi);
        datDapAn(bts, dapAn);
    }

    @Override
    public void onClick(View v) {
        kiemTraDapAn(v);
        newQuestion();
    }

    @Override
    void hetGio() {
        // Cups come from correct answers within the minute: 8 or more gives 3, 5–7 gives 2, 2–4
        // gives 1. Wrong answers do not lower the score.
        ketThuc("beca", dung >= 8 ? 3 : dung >= 5 ? 2 : dung >= 2 ? 1 : 0);
    }
}
