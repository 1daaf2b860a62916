/*
 * Runs a timed mental-arithmetic round: each question shows two operands and an operator, the
 * player types the answer on an on-screen keypad, and the fragment counts right and wrong answers.
 * A 60-second CountDownTimer drives the round, and when it ends the score is turned into a 0–3
 * star rating, optionally saved through DataHelper, and shown in a dialog whose button resets the
 * counters and starts a new round. The level string from the arguments sets the operand ranges for
 * every question, and PhepTinhNgauNhien picks one of four operation helpers, each of which writes
 * the correct result into dapAnDung for soSanhDapAn to check. AdMob banner and interstitial ads
 * are loaded alongside, with a Facebook banner used if the AdMob banner fails.
 */
package com.miritia.memorygames.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.miritia.memorygames.R;
import com.miritia.memorygames.ads.AdsUtil;
import com.miritia.memorygames.ads.DialogAds;
import com.miritia.memorygames.data.DataHelper;
import com.miritia.memorygames.dialog.DialogRate;
import com.miritia.memorygames.dialog.DialogTrueFalse;
import com.miritia.memorygames.sound.BeginSound;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Random;

public class TinhToanFragment extends Fragment implements View.OnClickListener {
    private TextView txtN1;
    private TextView txtN2;
    private TextView txtSai;
    private TextView txtDung;
    private TextView txtTime;
    private TextView txtDau;
    private TextView txtVong;// txtVòng
    private TextView tvDapAn;
    private TextView tvRound;
    private Button bt0;
    private Button bt1;
    private Button bt2;
    private Button bt3;
    private Button bt4;
    private Button bt5;
    private Button bt6;
    private Button bt7;
    private Button bt8;
    private Button bt9;
    private Button btX;
    private Button btOK;
    private int dapAnDung;            //ket qua phep tinh dung, phuc vu kiem tra dap an dung hay sai
    private int sai = 0;
    private int dung = 0;
    /**
     * Question counter shown as "Round n"; it is incremented before each question is built, so the
     * first question of a round shows 1.
     */
    private int round = 0;
    /**
     * Exclusive upper bound for the sum in addition and for the first operand in subtraction; the
     * starting 11 is overwritten by every question (10, 500 or 1000 by level).
     */
    private int leverPhepCong = 11;        //lever cong
    /**
     * Operand fields written only by phepCong and phepTru; PhepTinhNgauNhien declares locals of
     * the same names and does not touch these.
     */
    private int so1;
    private int so2;
    private int operatorIndex;        //so ngau nhien 0..2, chi duoc gan, khong dung den
    View rootView;
    private CountDownTimer timer;
    /**
     * Round length in milliseconds, used as the CountDownTimer total; ticks arrive once per
     * second.
     */
    private int maxProcess = 60000;
    private Random ran = new Random();
    /**
     * Level as a string, "1", "2" or "3"; it is parsed to an int when a cup is saved.
     */
    private String LEVER_GAME = "1";
    private BeginSound beginSound;
    private DialogRate dialogRate;
    private DialogTrueFalse dialogTrueFalse;
    /**
     * Set in onDestroy so that timer callbacks already queued do not touch views of a destroyed
     * fragment.
     */
    private boolean isDestroy = false;
    private AdView fbAdView;//facebook banner
    private com.google.android.gms.ads.AdView mAdView;//AdMod banner
    DataHelper helper;
    private InterstitialAd mInterstitialAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views, sound, dialogs and the database helper must all exist before the timer starts and
        // the first question is drawn further down.
        rootView = inflater.inflate(R.layout.fragment_tinh_toan, container, false);
        beginSound = new BeginSound(getActivity());
        dialogRate = new DialogRate(getActivity());
        dialogTrueFalse = new DialogTrueFalse(getActivity());
        helper = new DataHelper(getActivity());
        bt0 = (Button) rootView.findViewById(R.id.bt0);
        bt0.setOnClickListener(this);
        bt1 = (Button) rootView.findViewById(R.id.bt1);
        bt1.setOnClickListener(this);
        bt7 = (Button) rootView.findViewById(R.id.bt7);
        bt7.setOnClickListener(this);
        bt8 = (Button) rootView.findViewById(R.id.bt8);
        bt8.setOnClickListener(this);
        bt9 = (Button) rootView.findViewById(R.id.bt9);
        bt9.setOnClickListener(this);
        bt2 = (Button) rootView.findViewById(R.id.bt2);
        bt2.setOnClickListener(this);
        bt3 = (Button) rootView.findViewById(R.id.bt3);
        bt3.setOnClickListener(this);
        btX = (Button) rootView.findViewById(R.id.btX);
        btX.setOnClickListener(this);
        bt5 = (Button) rootView.findViewById(R.id.bt5);
        bt5.setOnClickListener(this);
        bt6 = (Button) rootView.findViewById(R.id.bt6);
        bt6.setOnClickListener(this);
        btOK = (Button) rootView.findViewById(R.id.btOk);
        btOK.setOnClickListener(this);
        tvDapAn = (TextView) rootView.findViewById(R.id.tvDapAn);
        bt4 = (Button) rootView.findViewById(R.id.bt4);
        bt4.setOnClickListener(this);
        //---------------------------------------------------------
        txtN1 = (TextView) rootView.findViewById(R.id.txtN1);
        txtN2 = (TextView) rootView.findViewById(R.id.txtN2);
        txtSai = (TextView) rootView.findViewById(R.id.txtSai);
        txtDau = (TextView) rootView.findViewById(R.id.txtDau);
        txtVong = (TextView) rootView.findViewById(R.id.txtVong);
        txtTime = (TextView) rootView.findViewById(R.id.txtTime);
        txtDung = (TextView) rootView.findViewById(R.id.txtDung);

        tvRound = (TextView) rootView.findViewById(R.id.tvRound);
        //---------------------------------------------------------
        //input data
        Bundle bundle = getArguments();

        // A missing "lever" argument falls back to level "1".
        String levers = bundle.getString("lever");

        if (levers != null) {
            LEVER_GAME = levers;
        } else {
            LEVER_GAME = "1";
        }

        // Only "1", "2" and "3" get a level label; any other value keeps the layout's default text
        // for txtVong.
        if (LEVER_GAME.equals("1")) {
            txtVong.setText(getString(R.string.tv_de));
        } else if (LEVER_GAME.equals("2")) {
            txtVong.setText(getString(R.string.tv_bt));
        } else if (LEVER_GAME.equals("3")) {
            txtVong.setText(getString(R.string.tv_kho));
        }


        // Counts down maxProcess ms in 1000 ms steps; onTick shows the seconds left and onFinish
        // scores the round.
        timer = new CountDownTimer(maxProcess, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // The cast applies to millisUntilFinished before the division, so 59400 ms becomes
                // 59400 / 1000 = 59 and the display shows "59".
                if (!isDestroy)
                    txtTime.setText(("" + (int) millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                if (!isDestroy) {
                    txtTime.setText("0");
                    // Each wrong answer costs 0.4 of a right one; for example 8 right and 3 wrong
                    // gives 8 - 1.2 = 6.8.
                    float diem = (float) (dung - sai * 0.4);
                    int rateTime = 0;//co dinh 0 sao
                    // Stars are worked out the same way in both branches; only when mode_save is
                    // "1" is the result also stored as a cup under "toan" for this level.
                    boolean saveCup = getArguments().getString("mode_save").equals("1");
                    if (saveCup) {
                        // Scores below 4 keep 0 stars, 4 to 6 give 1, above 6 up to 9 give 2,
                        // above 9 give 3; the 6.8 example lands on 2 stars.
                        if (diem >= 4 & diem <= 6) {
                            //co 1 ngoi sao
                            rateTime = 1;
                            helper.updateCupByName("toan", Integer.parseInt(LEVER_GAME), 1);
                        } else if (diem > 6 & diem <= 9) {
                            //co 2 ngoi sao
                            rateTime = 2;
                            helper.updateCupByName("toan", Integer.parseInt(LEVER_GAME), 2);
                        } else if (diem > 9) {
                            //co 3 ngoi sao
                            rateTime = 3;
                            helper.updateCupByName("toan", Integer.parseInt(LEVER_GAME), 3);
                        }
                    } else {
                        if (diem >= 4 & diem <= 6) {
                            //co 1 ngoi sao
                            rateTime = 1;
                        } else if (diem > 6 & diem <= 9) {
                            //co 2 ngoi sao
                            rateTime = 2;
                        } else if (diem > 9) {
                            //co 3 ngoi sao
                            rateTime = 3;
                        }
                    }

                    // The dialog's button starts a fresh round: the timer is cancelled before
                    // restarting, the counters and their labels go back to zero, and a new
                    // question is drawn, which sets the round to 1 again.
                    dialogRate.showTimeUpResult(rateTime, txtVong.getText().toString(), new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            timer.cancel();
                            dialogRate.cancelDialog();
                            dung = 0;
                            sai = 0;
                            round = 0;
                            txtDung.setText("0");
                            txtSai.setText("0");
                            timer.start();
                            PhepTinhNgauNhien();
                        }
                    });

                    // nextInt(2) returns 0 or 1, so the ad task runs on about half of the finished
                    // rounds.
                    boolean showAds = (ran.nextInt(2) != 0);
                    if (showAds) {
                        new AdsTask().execute();
                    }

                }


            }
        };
        // The timer is started before the first question, so the countdown begins as soon as the
        // view is created.
        timer.start();//chay bo dem thoi gian
        PhepTinhNgauNhien();//tao phep tinh ngau nhien dau tien

        try {
            // All ad setup sits in one try block, so an exception here is only printed and the
            // game view is still returned.
            MobileAds.initialize(getActivity(), "ca-app-pub-0000000000000000~0000000000");

            mInterstitialAd = new InterstitialAd(getActivity());
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            requestNewInterstitial();
            mAdView = (com.google.android.gms.ads.AdView) rootView.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            AdListener adListener = new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    //admod fail to load -> fb banner
                    try {
                        // When the AdMob banner fails, the container is emptied and a Facebook
                        // banner is put in its place; errors from this fallback are only printed.
                        RelativeLayout adViewContainer = (RelativeLayout) rootView.findViewById(R.id.adViewContainer);
                        adViewContainer.removeAllViews();
                        fbAdView = new AdView(getActivity(), getString(R.string.banner_facebook_id), AdSize.BANNER_HEIGHT_50);
                        adViewContainer.addView(fbAdView);
                        fbAdView.loadAd();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    super.onAdFailedToLoad(i);
                }
            };
            mAdView.setAdListener(adListener);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;

    }

    /**
     * Loads the next interstitial; it is called once at setup and again after every attempt to
     * show one in AdsTask.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdsUtil.TEST_DEVICE_GENYMOTION)
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    //tao phep tinh ngau nhien
    public void PhepTinhNgauNhien() {
        try {
            // round goes up before the question is built, so the label always matches the question
            // now on screen.
            round++;
            tvRound.setText("Round " + round);
            /**
             * Tạo 2 số ngẫu nhiên
             * so1,so2 : 2 số
             * operator: Là chỉ số dấu phép toán
             * 0 : phép nhân
             * 1 : phép cộng
             * 2 : phép trừ
             * Còn lại là phép chia
             * 5 là số chia thay thế khi so2 bằng 0
             */
            int so1, so2;
            // Upper bound, exclusive, for the quotient in division; it matches the operand range
            // of the level (6, 20 or 100).
            int seedMax;
            if (LEVER_GAME.equals("1")) {
                so1 = ran.nextInt(6);// lever de
                so2 = ran.nextInt(6);
                leverPhepCong = 10;
                seedMax = 6;
            } else if (LEVER_GAME.equals("2")) {
                so1 = ran.nextInt(20);//lever trung binh
                so2 = ran.nextInt(20);
                leverPhepCong = 500;
                seedMax = 20;
            } else {
                so1 = ran.nextInt(100);//lever khó
                so2 = ran.nextInt(100);
                leverPhepCong = 1000;
                seedMax = 100;
            }
            // -------------------------------------------------
            int operator = ran.nextInt(4);//0 phép nhân; 1 phép cộng; 2 phép trừ; 3 phép chia
            // nextInt(4) gives 0 to 3: 0 is multiplication with the first operand, 1 addition, 2
            // subtraction, and 3 division with the second operand as divisor.
            if (operator == 0)
                phepNhan(so1);
            else if (operator == 1) {
                phepCong();
            } else if (operator == 2) {
                phepTru();
            } else {
                // A zero divisor is replaced by 5, so division is never by zero.
                if (so2 != 0)
                    phepChia(so2, seedMax);
                else
                    phepChia(5, seedMax);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // -------------------------------------------------
    //kiem tra dap an
    private void soSanhDapAn(String s) {
        // If parsing fails (an empty entry, or a digit string too large for an int) ikq stays 0
        // and is still compared, so it counts as right only when the correct answer is 0.
        int ikq = 0;
        try {
            ikq = Integer.parseInt(s);
        } catch (Exception e) {
            Toast.makeText(getActivity(), "not a number", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }

        // Both branches draw the next question before updating the counter label and giving sound
        // and dialog feedback, so dapAnDung is replaced right after it is checked.
        if (ikq == dapAnDung) {
            dung++;
            PhepTinhNgauNhien();
            txtDung.setText(String.valueOf(dung));
            beginSound.playDung();
            dialogTrueFalse.show(true);
        } else {
            sai++;
            PhepTinhNgauNhien();
            txtSai.setText(String.valueOf(sai));
            beginSound.playSai();
            dialogTrueFalse.show(false);
        }

    }

    // -------------------------------------------------
    private void phepNhan(int a) {
        txtDau.setText(" x ");
        // The second factor is always 0 to 10, whatever the level; only the first factor follows
        // the level range.
        int b = ran.nextInt(11);
        txtN1.setText(String.valueOf(a));
        txtN2.setText(String.valueOf(b));
        dapAnDung = a * b;
    }

    //----------------------------------------------------------
    // so1 là số chia, thương ngẫu nhiên nhỏ hơn seedMax, số bị chia = thương * so1
    private void phepChia(int so1, int seedMax) {
        int n1, n2;
        txtDau.setText(" : ");

        // The quotient is drawn first and the dividend built from it, so the division is always
        // exact; for example divisor 7 and quotient 13 show "91 : 7" with answer 13.
        n2 = ran.nextInt(seedMax);
        n1 = n2 * so1;

        txtN1.setText(n1 + "");
        txtN2.setText(String.valueOf(so1));
        dapAnDung = n2;
    }

    //----------------------------------------------------------
    public void phepTru() {
        txtDau.setText(" - ");
        // The first operand is 1 to leverPhepCong - 1 and the second is below it, so the
        // difference is always at least 1.
        so1 = ran.nextInt(leverPhepCong);
        if (so1 != 0) {
            so2 = ran.nextInt(so1);
        } else {
            // When so1 is 0, the recursive call sets so1, so2 and dapAnDung; the lines below then
            // reuse those field values, so the question stays consistent.
            phepTru();
        }

        operatorIndex = ran.nextInt(3);
        txtN1.setText(String.valueOf(so1));
        txtN2.setText(String.valueOf(so2));
        dapAnDung = so1 - so2;
    }

    //----------------------------------------------------------
    public void phepCong() {
        txtDau.setText(" + ");
        int max = leverPhepCong;
        // With so1 in [1, max) the second operand is drawn from [0, max - so1), so the sum stays
        // below max; for example max 10 and so1 6 give so2 in 0 to 3.
        so1 = ran.nextInt(max);
        if (so1 != 0) {
            so2 = ran.nextInt(max - so1);
        } else {
            // A zero first operand is redrawn by recursion, and the lines below then use the
            // fields set by that call.
            phepCong();
        }


        operatorIndex = ran.nextInt(3);
        txtN1.setText(String.valueOf(so1));
        txtN2.setText(String.valueOf(so2));
        dapAnDung = so1 + so2;
    }

    @Override
    public void onClick(View v) {
        // Digit buttons append to the answer text, X clears it, and OK checks it; there is no
        // limit on the number of digits.
        int id = v.getId();
        switch (id) {
            case R.id.bt0:
                tvDapAn.append("0");
                break;
            case R.id.bt1:
                tvDapAn.append("1");
                break;
            case R.id.bt2:
                tvDapAn.append("2");
                break;
            case R.id.bt3:
                tvDapAn.append("3");
                break;
            case R.id.bt4:
                tvDapAn.append("4");
                break;
            case R.id.bt5:
                tvDapAn.append("5");
                break;
            case R.id.bt6:
                tvDapAn.append("6");
                break;
            case R.id.bt7:
                tvDapAn.append("7");
                break;
            case R.id.bt8:
                tvDapAn.append("8");
                break;
            case R.id.bt9:
                tvDapAn.append("9");
                break;
            case R.id.btX:
                tvDapAn.setText("");
                break;
            case R.id.btOk:
                //kiem tra dap an
                soSanhDapAn(tvDapAn.getText().toString());
                // The entry is cleared after checking, so each answer starts from an empty field.
                tvDapAn.setText("");
                break;
        }
    }

    @Override
    public void onPause() {
        if (mAdView != null)
            mAdView.pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops later ticks, and isDestroy covers any callback that still
        // runs.
        super.onDestroy();
        isDestroy = true;
        if (timer != null)
            timer.cancel();
        if (mAdView != null)
            mAdView.destroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null)
            mAdView.resume();
    }

    /**
     * Waits one second off the UI thread, then in onPostExecute on the UI thread shows the
     * interstitial, or DialogAds if none is loaded yet.
     */
    public class AdsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // This delay is the only work done in the background.
            SystemClock.sleep(1000);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            //show quang cao xem la sao
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                Log.v("ok", "ko ổn rùi");
                DialogAds dialogAds = new DialogAds(getActivity());
                dialogAds.showMyAds();
            }
            // A new request follows every show attempt, so the next finished round can find an
            // interstitial loaded.
            requestNewInterstitial();
        }
    }

}
