/*
 * Runs a pairs game. newGame puts two copies of each of the first soCap fruit pictures into mat in
 * shuffled order and covers every card with ic_memory_card in hinh. A tap shows the card's face.
 * The first of two taps is remembered in theMo; the second either keeps a matching pair or, on a
 * mismatch, blocks taps through dangCho until both cards turn back after 700 ms. The game ends
 * when every card is face up.
 */
package com.miritia.memorygames.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.miritia.memorygames.R;
import com.miritia.memorygames.adapter.AwakeCardAdapter;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Lật hình: các cặp thẻ úp, mở hai thẻ giống nhau thì giữ, khác nhau thì úp lại sau 700 ms.
 */
public class MemoryGameFrament extends GameFragment implements AdapterView.OnItemClickListener {

    private ArrayList<Integer> hinh = new ArrayList<>(); // hình đang hiện của từng thẻ
    private ArrayList<Integer> mat = new ArrayList<>();  // mặt thật của từng thẻ
    private AwakeCardAdapter adapter;
    /**
     * soCap is fixed once in onCreateView, so a replay keeps the same number of pairs; theMo is −1
     * while no unmatched card is open.
     */
    private int soCap, daMo, theMo = -1;
    private boolean dangCho = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        taoView(inflater, container, R.layout.fragment_memory_game);
        soCap = theoMuc(3, 6, 10);
        adapter = new AwakeCardAdapter(getActivity(), R.layout.item_awake_card, hinh);
        GridView gvCard = (GridView) rootView.findViewById(R.id.gvCard);
        gvCard.setAdapter(adapter);
        gvCard.setOnItemClickListener(this);
        newGame();
        return rootView;
    }

    @Override
    void newGame() {
        mat.clear();
        hinh.clear();
        for (int i = 0; i < soCap; i++) {
            mat.add(HINH_CHO[i]);
            mat.add(HINH_CHO[i]);
        }
        Collections.shuffle(mat, random);
        for (int i = 0; i < mat.size(); i++) {
            hinh.add(R.drawable.ic_memory_card);
        }
        daMo = 0;
        theMo = -1;
        dangCho = false;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, final int pos, long l) {
        // bỏ qua khi đang chờ úp thẻ, hoặc thẻ đã mở
        if (dangCho || hinh.get(pos) != R.drawable.ic_memory_card) {
            return;
        }
        hinh.set(pos, mat.get(pos));
        adapter.notifyDataSetChanged();
        if (theMo == -1) {
            theMo = pos;
            return;
        }
        // Copied into a final local because the delayed Runnable needs the first card's position
        // after theMo has been reset.
        final int truoc = theMo;
        theMo = -1;
        if (mat.get(truoc).equals(mat.get(pos))) {
            traLoiDung();
            daMo += 2;
            if (daMo == mat.size()) {
                // Mistakes are measured against soCap. With 6 pairs, up to 3 misses gives 3 cups,
                // 4–6 gives 2, 7–12 gives 1, and more gives 0.
                ketThuc("memory", sai * 2 <= soCap ? 3 : sai <= soCap ? 2 : sai <= 2 * soCap ? 1 : 0);
            }
        } else {
            traLoiSai();
            dangCho = true;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hinh.set(truoc, R.drawable.ic_memory_card);
                    hinh.set(pos, R.drawable.ic_memory_card);
                    adapter.notifyDataSetChanged();
                    dangCho = false;
                }
            }, 700);
        }
    }
}
