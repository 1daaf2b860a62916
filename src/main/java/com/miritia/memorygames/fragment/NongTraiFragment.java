/*
 * Runs a ten-round farm memory test. Each round lays out soCon animals of four kinds among grass
 * on a 36-cell board, counts in dapAn how many there are of one present kind, and keeps the answer
 * buttons disabled for 5 seconds of viewing. The delayed step then fills the board with grass,
 * shows the asked kind and puts the count among four choices on the buttons. Each press is scored
 * and starts the next round, until round 10 ends the game.
 */
package com.miritia.memorygames.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.miritia.memorygames.R;
import com.miritia.memorygames.adapter.NongTraiAdapter;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Nông trại: xem các con vật 5 giây, chúng biến mất, rồi chọn số con của loại được hỏi. 10 vòng.
 */
public class NongTraiFragment extends GameFragment implements View.OnClickListener {

    private static final int[] CON = {R.drawable.con_ga, R.drawable.con_bo, R.drawable.con_heo, R.drawable.con_vit};
    private ArrayList<Integer> trai = new ArrayList<>();
    private NongTraiAdapter adapter;
    private ImageView imHoi;
    private TextView tvRound;
    private Button[] bts;
    private int vong;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        taoView(inflater, container, R.layout.fragment_nong_trai);
        imHoi = (ImageView) rootView.findViewById(R.id.imHoi);
        tvRound = (TextView) rootView.findViewById(R.id.tvRound);
        bts = nutDapAn(this);
        adapter = new NongTraiAdapter(getActivity(), R.layout.item_nongtrai, trai, getResources().getDisplayMetrics().widthPixels);
        ((GridView) rootView.findViewById(R.id.gvBoard)).setAdapter(adapter);
        newGame();
        return rootView;
    }

    @Override
    void newGame() {
        vong = 0;
        vongMoi();
    }

    private void vongMoi() {
        vong++;
        tvRound.setText("Round " + vong + "/10");
        // Animals per level: 4–6, 7–10 or 11–15.
        int soCon = theoMuc(4 + random.nextInt(3), 7 + random.nextInt(4), 11 + random.nextInt(5));
        // Final so the delayed Runnable can show the asked kind.
        final int hoi = xepBang(trai, R.drawable.co, CON, soCon);
        // The count must be taken now, because once the delayed step runs, trai holds only grass.
        dapAn = Collections.frequency(trai, hoi);
        adapter.notifyDataSetChanged();
        imHoi.setImageDrawable(null);
        for (Button bt : bts) {
            // While disabled, the buttons still show the previous round's numbers, and a press
            // cannot score them against the new dapAn.
            bt.setEnabled(false);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // chỉ còn cỏ, hỏi số con
                Collections.fill(trai, R.drawable.co);
                adapter.notifyDataSetChanged();
                imHoi.setImageResource(hoi);
                datDapAn(bts, dapAn);
                for (Button bt : bts) {
                    bt.setEnabled(true);
                }
            }
        }, 5000);
    }

    @Override
    public void onClick(View v) {
        kiemTraDapAn(v);
        if (vong < 10) {
            vongMoi();
        } else {
            // Cups come from correct rounds out of 10: 9–10 gives 3, 7–8 gives 2, 4–6 gives 1.
            ketThuc("farm", dung >= 9 ? 3 : dung >= 7 ? 2 : dung >= 4 ? 1 : 0);
        }
    }
}
