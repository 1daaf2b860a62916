/*
 * Runs a five-round recall game. Each round deals soThe() distinct pictures from a shuffled copy
 * of hinhGoc(), shows them for thoiGianXem() ms, then replaces every one with matUp() and asks for
 * the positions one by one in random order. hinh is the list the adapter draws, and that keeps the
 * true pictures, so a hidden cell is recognised by hinh holding matUp(). Layout, adapter,
 * pictures, card count, hidden image, viewing time and save key all come from overridable methods,
 * which ChickenFragment replaces.
 */
package com.miritia.memorygames.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miritia.memorygames.R;
import com.miritia.memorygames.adapter.AwakeCardAdapter;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Tỉnh táo: xem các thẻ 3 giây, thẻ úp lại, rồi chạm đúng chỗ của thẻ được hỏi. 5 vòng.
 * ChickenFragment chơi cùng cách với gà và trứng.
 */
public class AwakeCardFragment extends GameFragment implements AdapterView.OnItemClickListener {

    /**
     * Has no access modifier so ChickenFragment's taoAdapter can hand this same list to its
     * adapter.
     */
    ArrayList<Integer> hinh = new ArrayList<>();  // hình đang hiện
    private ArrayList<Integer> that = new ArrayList<>();  // hình thật
    private ArrayList<Integer> thuTu = new ArrayList<>(); // thứ tự các vị trí được hỏi
    private ArrayAdapter<Integer> adapter;
    private ImageView imHoi;
    private TextView tvRound;
    /**
     * vong counts rounds from 1 to 5; hoi indexes thuTu for the position currently being asked.
     */
    private int vong, hoi;
    private boolean dangXem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        taoView(inflater, container, layout());
        imHoi = (ImageView) rootView.findViewById(R.id.imHoi);
        tvRound = (TextView) rootView.findViewById(R.id.tvRound);
        adapter = taoAdapter();
        AbsListView gvCard = (AbsListView) rootView.findViewById(R.id.gvCard);
        gvCard.setAdapter(adapter);
        gvCard.setOnItemClickListener(this);
        newGame();
        return rootView;
    }

    int layout() {
        return R.layout.fragment_awake_card;
    }

    ArrayAdapter<Integer> taoAdapter() {
        return new AwakeCardAdapter(getActivity(), R.layout.item_awake_card, hinh);
    }

    int[] hinhGoc() {
        return HINH_CHO;
    }

    int soThe() {
        return theoMuc(4, 6, 9);
    }

    int matUp() {
        return R.drawable.ic_awake_card;
    }

    long thoiGianXem() {
        return 3000;
    }

    String key() {
        return "awake";
    }

    @Override
    void newGame() {
        vong = 0;
        vongMoi();
    }

    private void vongMoi() {
        vong++;
        tvRound.setText("Round " + vong + "/5");
        ArrayList<Integer> goc = new ArrayList<>();
        for (int h : hinhGoc()) {
            goc.add(h);
        }
        Collections.shuffle(goc, random);
        that.clear();
        // subList needs hinhGoc() to hold at least soThe() pictures; on level 3 this takes 9 of
        // the 10 fruit pictures.
        that.addAll(goc.subList(0, soThe()));
        hinh.clear();
        hinh.addAll(that);
        adapter.notifyDataSetChanged();
        imHoi.setImageDrawable(null);
        dangXem = true;
        // dangXem stays true until this runs, so taps during the viewing time are ignored.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // úp hết, rồi hỏi lần lượt từng vị trí
                thuTu.clear();
                for (int i = 0; i < hinh.size(); i++) {
                    hinh.set(i, matUp());
                    thuTu.add(i);
                }
                Collections.shuffle(thuTu, random);
                adapter.notifyDataSetChanged();
                hoi = 0;
                imHoi.setImageResource(that.get(thuTu.get(0)));
                dangXem = false;
            }
        }, thoiGianXem());
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
        // bỏ qua khi đang xem, hoặc chỗ đã tìm ra
        if (dangXem || hinh.get(pos) != matUp()) {
            return;
        }
        // A tap on any other hidden cell counts a mistake but leaves hoi unchanged, so the same
        // picture is asked again.
        if (pos != thuTu.get(hoi)) {
            traLoiSai();
            return;
        }
        hinh.set(pos, that.get(pos));
        adapter.notifyDataSetChanged();
        traLoiDung();
        hoi++;
        if (hoi < thuTu.size()) {
            imHoi.setImageResource(that.get(thuTu.get(hoi)));
        } else if (vong < 5) {
            vongMoi();
        } else {
            // Mistakes add up over all five rounds: 0–1 gives 3 cups, 2–3 gives 2, 4–6 gives 1,
            // more gives 0; for example, 5 wrong taps ends with 1 cup.
            ketThuc(key(), sai <= 1 ? 3 : sai <= 3 ? 2 : sai <= 6 ? 1 : 0);
        }
    }
}
