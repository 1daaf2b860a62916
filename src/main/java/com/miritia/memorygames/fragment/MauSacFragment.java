/*
 * Runs a 60-second colour-word test. newQuestion picks a word from the first soMau entries of TEN
 * and, with even chance, paints it in the matching MAU colour or in a different one, recording
 * which in khop. Each Yes/No press is scored against khop and followed by a new word. When the
 * timer runs out, hetGio turns the net score into cups.
 */
package com.miritia.memorygames.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miritia.memorygames.R;

/**
 * Màu sắc: chữ tên màu được tô bằng một màu, trả lời Yes nếu chữ nói đúng màu tô. 60 giây.
 */
public class MauSacFragment extends GameFragment implements View.OnClickListener {

    /**
     * TEN and MAU line up by index, so a word matches its paint only when both indexes are equal.
     */
    private static final String[] TEN = {"RED", "GREEN", "BLUE", "YELLOW", "ORANGE", "PURPLE"};
    private static final int[] MAU = {Color.RED, Color.rgb(0, 150, 0), Color.BLUE, Color.rgb(230, 190, 0),
            Color.rgb(255, 130, 0), Color.rgb(130, 0, 160)};
    private TextView tvTu;
    private boolean khop;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        taoView(inflater, container, R.layout.fragment_mau_sac);
        tvTu = (TextView) rootView.findViewById(R.id.tvTu);
        rootView.findViewById(R.id.btYes).setOnClickListener(this);
        rootView.findViewById(R.id.btNo).setOnClickListener(this);
        newGame();
        return rootView;
    }

    @Override
    void newGame() {
        newQuestion();
        chayThoiGian(60000);
    }

    // một nửa số lần màu tô khớp với chữ
    private void newQuestion() {
        int soMau = theoMuc(3, 4, 6);
        int tu = random.nextInt(soMau), mau = tu;
        khop = random.nextBoolean();
        if (!khop) {
            // Adding 1 to soMau−1 to the word index and wrapping always skips the word's own
            // colour; for example, with soMau 4 and tu 3, offsets 1–3 give colours 0, 1 or 2.
            mau = (tu + 1 + random.nextInt(soMau - 1)) % soMau;
        }
        tvTu.setText(TEN[tu]);
        tvTu.setTextColor(MAU[mau]);
    }

    @Override
    public void onClick(View v) {
        // Yes is correct exactly when khop is true, and No exactly when it is false.
        if ((v.getId() == R.id.btYes) == khop) {
            traLoiDung();
        } else {
            traLoiSai();
        }
        newQuestion();
    }

    @Override
    void hetGio() {
        // Wrong answers subtract: 25 right and 8 wrong gives 17, which earns 1 cup.
        int diem = dung - sai;
        ketThuc("color", diem >= 30 ? 3 : diem >= 20 ? 2 : diem >= 10 ? 1 : 0);
    }
}
