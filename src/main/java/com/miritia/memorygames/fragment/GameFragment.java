package com.miritia.memorygames.fragment;

import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.miritia.memorygames.R;
import com.miritia.memorygames.data.DataHelper;
import com.miritia.memorygames.dialog.DialogRate;
import com.miritia.memorygames.dialog.DialogTrueFalse;
import com.miritia.memorygames.sound.BeginSound;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Phần chung của các màn chơi mới, theo cách của MarketFragment: đọc mức chơi, đếm đúng / sai,
 * âm thanh và hình đúng sai, đồng hồ, dialog kết quả và lưu cúp khi chơi thử thách.
 */
public abstract class GameFragment extends Fragment {

    // hình trái cây dùng làm mặt thẻ
    static final int[] HINH_CHO = {R.drawable.cho_ca_chua, R.drawable.cho_nho, R.drawable.cho_tao2, R.drawable.cho_chuoi,
            R.drawable.cho_dua, R.drawable.cho_dua_hau2, R.drawable.cho_dua_hau, R.drawable.cho_tao, R.drawable.cho_bi_ngo, R.drawable.cho_cam};

    View rootView;
    TextView txtDung, txtSai, txtVong, txtTime;
    int dung = 0, sai = 0, dapAn = 0, LEVER_GAME = 1;
    Random random = new Random();
    Handler handler = new Handler();
    CountDownTimer countDownTimer;
    DataHelper helper;
    BeginSound beginSound;
    DialogRate dialogRate;
    DialogTrueFalse dialogTrueFalse;

    // bắt đầu một màn chơi mới ở cùng mức
    abstract void newGame();

    View taoView(LayoutInflater inflater, ViewGroup container, int layout) {
        rootView = inflater.inflate(layout, container, false);
        beginSound = new BeginSound(getActivity());
        dialogRate = new DialogRate(getActivity());
        dialogTrueFalse = new DialogTrueFalse(getActivity());
        helper = new DataHelper(getActivity());
        txtDung = (TextView) rootView.findViewById(R.id.txtDung);
        txtSai = (TextView) rootView.findViewById(R.id.txtSai);
        txtVong = (TextView) rootView.findViewById(R.id.txtVong);
        txtTime = (TextView) rootView.findViewById(R.id.txtTime);
        // mức chơi "1", "2", "3"; thiếu hoặc không đọc được thì là 1
        try {
            LEVER_GAME = Integer.parseInt(getArguments().getString("lever"));
        } catch (Exception e) {
            LEVER_GAME = 1;
        }
        if (LEVER_GAME == 2) {
            txtVong.setText(getString(R.string.tv_bt));
        } else if (LEVER_GAME == 3) {
            txtVong.setText(getString(R.string.tv_kho));
        } else {
            LEVER_GAME = 1;
            txtVong.setText(getString(R.string.tv_de));
        }
        return rootView;
    }

    // giá trị theo mức chơi: de ở mức 1, bt ở mức 2, kho ở mức 3
    int theoMuc(int de, int bt, int kho) {
        return LEVER_GAME == 1 ? de : LEVER_GAME == 2 ? bt : kho;
    }

    void traLoiDung() {
        dung++;
        txtDung.setText(String.valueOf(dung));
        beginSound.playDung();
        dialogTrueFalse.show(true);
    }

    void traLoiSai() {
        sai++;
        txtSai.setText(String.valueOf(sai));
        beginSound.playSai();
        dialogTrueFalse.show(false);
    }

    // đếm ngược, hết giờ thì gọi hetGio
    void chayThoiGian(long thoiGian) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(thoiGian, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                txtTime.setText("" + (int) (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                txtTime.setText("0");
                hetGio();
            }
        }.start();
    }

    void hetGio() {
    }

    // hết lượt: lưu cúp khi chơi thử thách, rồi hiện kết quả với nút chơi lại
    void ketThuc(String key, int result) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if ("1".equals(getArguments().getString("mode_save")) && result >= 1) {
            helper.updateCupByName(key, LEVER_GAME, result);
        }
        dialogRate.showResult(result, txtVong.getText().toString(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogRate.cancelDialog();
                handler.removeCallbacksAndMessages(null);
                dung = 0;
                txtDung.setText("0");
                sai = 0;
                txtSai.setText("0");
                newGame();
            }
        });
    }

    // bốn nút trả lời bt1..bt4
    Button[] nutDapAn(View.OnClickListener listener) {
        Button[] bts = new Button[4];
        int[] ids = {R.id.bt1, R.id.bt2, R.id.bt3, R.id.bt4};
        for (int i = 0; i < 4; i++) {
            bts[i] = (Button) rootView.findViewById(ids[i]);
            bts[i].setOnClickListener(listener);
        }
        return bts;
    }

    // nút trả lời được bấm: đúng khi số trên nút là dapAn
    void kiemTraDapAn(View v) {
        if (Integer.parseInt(((Button) v).getText().toString()) == dapAn) {
            traLoiDung();
        } else {
            traLoiSai();
        }
    }

    // số đúng và ba số khác (không âm, không trùng) lên bốn nút, xếp ngẫu nhiên
    void datDapAn(Button[] bts, int dapAn) {
        ArrayList<Integer> so = new ArrayList<>();
        so.add(dapAn);
        while (so.size() < 4) {
            int k = dapAn + random.nextInt(9) - 4;
            if (k >= 0 && !so.contains(k)) {
                so.add(k);
            }
        }
        Collections.shuffle(so, random);
        for (int i = 0; i < 4; i++) {
            bts[i].setText(String.valueOf(so.get(i)));
        }
    }

    // 36 ô nền, soCon ô có con vật ngẫu nhiên trong loai; trả về loại được hỏi (có trong bảng)
    int xepBang(ArrayList<Integer> bang, int nen, int[] loai, int soCon) {
        bang.clear();
        for (int i = 0; i < 36; i++) {
            bang.add(i < soCon ? loai[random.nextInt(loai.length)] : nen);
        }
        int hoi = bang.get(random.nextInt(soCon));
        Collections.shuffle(bang, random);
        return hoi;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
    }
}
