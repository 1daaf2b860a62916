/*
 * Runs a ten-round digit-span test. Each round draws doDai random digits, shows them for doDai ×
 * 700 ms, then hides them behind "?" and lets the keypad build an answer in tvDapAn. btX clears
 * the answer, btOk compares it with day, and every other key appends its own label. A correct
 * answer makes the next sequence one digit longer; a wrong one keeps the length and still moves on
 * to the next round.
 */
package com.miritia.memorygames.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.miritia.memorygames.R;

/**
 * Nhớ dãy số: một dãy số hiện trong chốc lát rồi ẩn, gõ lại đúng dãy đó. 10 vòng.
 */
public class MemoryThuTuSoFragment extends GameFragment implements View.OnClickListener {

    private TextView tvDay, tvDapAn, tvRound;
    private String day = "";
    private int doDai, vong;
    /**
     * True during the viewing time; onClick ignores every key while it is set, so nothing can be
     * typed while the digits are visible.
     */
    private boolean dangXem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        taoView(inflater, container, R.layout.fragment_thu_tu_so);
        tvDay = (TextView) rootView.findViewById(R.id.tvDay);
        tvDapAn = (TextView) rootView.findViewById(R.id.tvDapAn);
        tvRound = (TextView) rootView.findViewById(R.id.tvRound);
        int[] ids = {R.id.bt0, R.id.bt1, R.id.bt2, R.id.bt3, R.id.bt4, R.id.bt5, R.id.bt6, R.id.bt7, R.id.bt8, R.id.bt9, R.id.btX, R.id.btOk};
        for (int id : ids) {
            rootView.findViewById(id).setOnClickListener(this);
        }
        newGame();
        return rootView;
    }

    @Override
    void newGame() {
        // Starting length per level is 3, 5 or 7 digits, reset here on every new game.
        doDai = theoMuc(3, 5, 7);
        vong = 0;
        vongMoi();
    }

    // dãy mới hiện doDai x 700 ms rồi thành "?"
    private void vongMoi() {
        vong++;
        tvRound.setText("Round " + vong + "/10");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < doDai; i++) {
            // Digits may repeat and the first may be 0; since the answer is compared as a string,
            // a leading 0 still has to be typed.
            sb.append(random.nextInt(10));
        }
        day = sb.toString();
        tvDay.setText(day);
        tvDapAn.setText("");
        dangXem = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvDay.setText("?");
                dangXem = false;
            }
        }, doDai * 700);
    }

    @Override
    public void onClick(View v) {
        if (dangXem) {
            return;
        }
        if (v.getId() == R.id.btX) {
            tvDapAn.setText("");
        } else if (v.getId() == R.id.btOk) {
            kiemTra();
        } else {
            tvDapAn.append(((Button) v).getText());
        }
    }

    private void kiemTra() {
        String s = tvDapAn.getText().toString();
        // chưa gõ gì thì bỏ qua
        if (s.length() == 0) {
            // An empty OK press does not use up a round.
            return;
        }
        if (s.equals(day)) {
            traLoiDung();
            doDai++;
        } else {
            traLoiSai();
        }
        if (vong < 10) {
            vongMoi();
        } else {
            // Cups come from correct rounds out of 10: 9–10 gives 3, 7–8 gives 2, 4–6 gives 1.
            ketThuc("order", dung >= 9 ? 3 : dung >= 7 ? 2 : dung >= 4 ? 1 : 0);
        }
    }
}
