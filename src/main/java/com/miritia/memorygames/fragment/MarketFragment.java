/*
 * A timed mental-arithmetic game: each question shows a price per Kg and a weight, and the player
 * types their product on a digit keypad. The level argument sets how high prices go, newQuestion
 * draws a question and stores the expected answer in dapAn, and kiemTraDungSai scores the typed
 * text against it. chayThoiGian runs one countdown per round; when it ends, the dung count becomes
 * a 0–3 result that is stored when mode_save is "1" and shown in a dialog. That dialog's button
 * resets dung, sai and maxProcess and starts a new round. A banner ad, with a com.facebook.ads
 * fallback, and an interstitial run beside the game.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class MarketFragment extends Fragment implements View.OnClickListener{

    View rootView;
    private Button bt0, bt1, bt2, bt3, bt4, bt5, bt6, bt7, bt8, bt9, btOK, btX;
    private TextView tvKetQua, txtGiaBan, tvKg, txtDung, txtSai, txtCheDo, txtThoiGian;
    private Random random = new Random();
    /**
     * gia is the price per Kg and giaCaoNhat bounds its thousands part; u and v are scratch random
     * values reused for price and weight. maxProcess is the milliseconds left in the round, and
     * tongTime keeps its starting 70000 so a new round can be restored to it.
     */
    int gia = 1000, dung = 0, sai = 0, dapAn = 0, LEVER_GAME = 1, u = 0, v = 0, giaCaoNhat = 99, maxProcess = 70000, tongTime = maxProcess;
    float kg = 5f;
    private CountDownTimer countDownTimer;
    DataHelper helper;
    private BeginSound beginSound;
    private DialogRate dialogRate;
    private DialogTrueFalse dialogTrueFalse;
    private AdView fbAdView;
    private ImageView imSanPham;
    private Animation animationChay;
    private InterstitialAd mInterstitialAd;
    private com.google.android.gms.ads.AdView mAdView;
    /**
     * Four square image sizes, each centred horizontally, one of which newQuestion applies
     * according to the kg range.
     */
    private RelativeLayout.LayoutParams paramsBT, paramsBig, paramsSmall, paramsBT2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here: giaCaoNhat, imSanPham and animationChay must all be set before
        // newQuestion runs further down.
        rootView = inflater.inflate(R.layout.fragment_market, container, false);
        beginSound = new BeginSound(getActivity());
        dialogRate = new DialogRate(getActivity());
        dialogTrueFalse = new DialogTrueFalse(getActivity());
        helper = new DataHelper(getActivity());
        paramsBT = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.can_vua), (int) getResources().getDimension(R.dimen.can_vua));
        paramsBT.addRule(RelativeLayout.CENTER_HORIZONTAL);
        paramsBig = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.can_to), (int) getResources().getDimension(R.dimen.can_to));
        paramsBig.addRule(RelativeLayout.CENTER_HORIZONTAL);
        paramsSmall = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.can_nho), (int) getResources().getDimension(R.dimen.can_nho));
        paramsSmall.addRule(RelativeLayout.CENTER_HORIZONTAL);
        paramsBT2 = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.can_vua2), (int) getResources().getDimension(R.dimen.can_vua2));
        paramsBT2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        txtDung = (TextView) rootView.findViewById(R.id.txtDung);
        txtSai = (TextView) rootView.findViewById(R.id.txtSai);
        txtCheDo = (TextView) rootView.findViewById(R.id.txtVong);
        txtThoiGian = (TextView) rootView.findViewById(R.id.txtTime);
        // Level 1 gives giaCaoNhat 10, level 2 gives 50 and level 3 gives 99. A missing "lever",
        // missing arguments or a non-numeric string falls back to the easy settings. A number
        // outside 1–3 keeps the field default of 99 and leaves txtCheDo unchanged.
        try {
            String lever = getArguments().getString("lever");
            if (lever != null) {
                LEVER_GAME = Integer.parseInt(lever);
                if (LEVER_GAME == 1) {
                    giaCaoNhat = 10;
                    txtCheDo.setText(getString(R.string.tv_de));
                } else if (LEVER_GAME == 2) {
                    giaCaoNhat = 50;
                    txtCheDo.setText(getString(R.string.tv_bt));
                } else if (LEVER_GAME == 3) {
                    giaCaoNhat = 99;
                    txtCheDo.setText(getString(R.string.tv_kho));
                }
            } else {
                giaCaoNhat = 10;
                txtCheDo.setText(getString(R.string.tv_de));
            }
        }catch (Exception e){
            giaCaoNhat = 10;
            txtCheDo.setText(getString(R.string.tv_de));
            e.printStackTrace();
        }
        bt3 = (Button) rootView.findViewById(R.id.bt3);
        bt3.setOnClickListener(this);
        bt4 = (Button) rootView.findViewById(R.id.bt4);
        bt4.setOnClickListener(this);
        bt5 = (Button) rootView.findViewById(R.id.bt5);
        bt5.setOnClickListener(this);
        bt0 = (Button) rootView.findViewById(R.id.bt0);
        bt0.setOnClickListener(this);
        bt1 = (Button) rootView.findViewById(R.id.bt1);
        bt1.setOnClickListener(this);
        btX = (Button) rootView.findViewById(R.id.btX);
        btX.setOnClickListener(this);
        bt2 = (Button) rootView.findViewById(R.id.bt2);
        bt2.setOnClickListener(this);
        bt6 = (Button) rootView.findViewById(R.id.bt6);
        bt6.setOnClickListener(this);
        bt7 = (Button) rootView.findViewById(R.id.bt7);
        bt7.setOnClickListener(this);
        bt8 = (Button) rootView.findViewById(R.id.bt8);
        bt8.setOnClickListener(this);
        bt9 = (Button) rootView.findViewById(R.id.bt9);
        bt9.setOnClickListener(this);
        tvKetQua = (TextView) rootView.findViewById(R.id.tvAns);
        txtGiaBan = (TextView) rootView.findViewById(R.id.tvGia);
        tvKg = (TextView) rootView.findViewById(R.id.tvKilogram);
        btOK = (Button) rootView.findViewById(R.id.btTinh);
        btOK.setOnClickListener(this);
        animationChay = AnimationUtils.loadAnimation(getActivity(), R.anim.chay_xuong);
        imSanPham = (ImageView) rootView.findViewById(R.id.imSanPham);
        // The first question is drawn before the timer starts, so the round opens with a question
        // on screen.
        newQuestion();
        // thoi gian tính giờ
        chayThoiGian();
        try {
            // Ad setup sits in its own try block, so a failure there only prints a stack trace and
            // the game still runs.
            MobileAds.initialize(getActivity(), AdsUtil.APP_ID);
            mInterstitialAd = new InterstitialAd(getActivity());
            mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
            requestNewInterstitial();
            mAdView = (com.google.android.gms.ads.AdView) rootView.findViewById(R.id.adView);
            AdRequest request = new AdRequest.Builder().build();
            mAdView.loadAd(request);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    try {
                        RelativeLayout mADViewContainer = (RelativeLayout) rootView.findViewById(R.id.adViewContainer);
                        mADViewContainer.removeAllViews();
                        fbAdView = new AdView(getActivity(), getString(R.string.banner_facebook_id), AdSize.BANNER_HEIGHT_50);
                        mADViewContainer.addView(fbAdView);
                        fbAdView.loadAd();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    super.onAdFailedToLoad(i);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
        return rootView;
    }
    /**
     * Called once during setup and again after each show attempt, so that a fresh interstitial is
     * loading for the next round's end.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }
    /**
     * Worked price: u is drawn from 1..giaCaoNhat and v from 0..9 (forced to 0 on level 1), so u=3
     * and v=5 give 3500. Then u is drawn from 0..9 and v from 1..9, so kg runs from 0.1 to 9.9 and
     * is never a whole number; for example 2 and 4 give 2.4.
     */
    private void newQuestion(){
        imSanPham.startAnimation(animationChay);
        u = random.nextInt(giaCaoNhat) +1;
        v = random.nextInt(10);
        if(LEVER_GAME == 1)
            v = 0;
        gia = (u * 1000) + (v * 100);
        u = random.nextInt(10);
        v = random.nextInt(9) + 1;
        kg = (float) (u + v * 0.1);
        // The expected answer is rounded to an int, so 3500 at 2.4 Kg gives 8400 and 1300 at 1.3 Kg
        // gives 1690. The typed text must match this value's digits exactly.
        dapAn = Math.round(gia * kg);
        // Displays the float's own string form, for example "2.4Kg".
        tvKg.setText(kg+"Kg");
        txtGiaBan.setText("$"+gia+" / Kg");
        // Sizes by weight: under 1 uses the small size with four pictures, 1 to under 3 uses
        // paramsBT, 3 to under 6 uses paramsBT2, and 6 and up uses paramsBig. Each branch draws
        // nextInt of its picture count, so one picture is always set.
        if(kg < 1){
            imSanPham.setLayoutParams(paramsSmall);
            int random2 = random.nextInt(4);
            if(random2 == 0){
                imSanPham.setImageResource(R.drawable.cho_ca_chua);
            }else if(random2 == 1){
                imSanPham.setImageResource(R.drawable.cho_nho);
            }else if(random2 == 2){
                imSanPham.setImageResource(R.drawable.cho_tao2);
            }else if(random2 == 3){
                imSanPham.setImageResource(R.drawable.cho_chuoi);
            }
        }else if(kg >= 1 & kg < 3){
            imSanPham.setLayoutParams(paramsBT);
            int random2 = random.nextInt(2);
            if(random2 == 0){
                imSanPham.setImageResource(R.drawable.cho_dua);
            }else if(random2 == 1){
                imSanPham.setImageResource(R.drawable.cho_dua_hau2);
            }
        }else if(kg >= 3 & kg < 6){
            imSanPham.setLayoutParams(paramsBT2);
            int random2 = random.nextInt(2);
            if(random2 == 0){
                imSanPham.setImageResource(R.drawable.cho_dua_hau);
            }else if(random2 == 1){
                imSanPham.setImageResource(R.drawable.cho_tao);
            }
        }else{
            imSanPham.setLayoutParams(paramsBig);
            int random2 = random.nextInt(2);
            if(random2 == 0){
                imSanPham.setImageResource(R.drawable.cho_bi_ngo);
            }else if(random2 == 1){
                imSanPham.setImageResource(R.drawable.cho_cam);
            }
        }
    }

    /**
     * Any earlier timer is cancelled first, so two countdowns never tick at once. The new timer
     * runs for the current maxProcess and ticks every second.
     */
    private void chayThoiGian(){
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(maxProcess,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Drops by one second per tick. The restart button sets it back to tongTime before
                // calling chayThoiGian again; without that reset, the next round would start from
                // the reduced value.
                maxProcess = maxProcess - 1000;
                txtThoiGian.setText(""+(int) (millisUntilFinished / 1000));
            }
            @Override
            public void onFinish() {
                // Result mapping: dung of 0–1 gives 0, 2–4 gives 1, 5–7 gives 2 and 8 or more
                // gives 3, so 6 correct answers give 2. The mode_save argument must be present,
                // because equals is called on it. When it is "1", the same result is stored under
                // "market" for this level.
                int result;
                txtThoiGian.setText("0");
                if(getArguments().getString("mode_save").equals("1")){
                    if(dung>=2 & dung<=4){
                        helper.updateCupByName("market", LEVER_GAME, 1);
                        result = 1;
                    }else if(dung>4 & dung<=7){
                        helper.updateCupByName("market", LEVER_GAME, 2);
                        result = 2;
                    }else if(dung > 7){
                        helper.updateCupByName("market", LEVER_GAME, 3);
                        result = 3;
                    }else {
                        result = 0;
                    }
                }else {
                    if(dung>=2 & dung<=4){
                        result = 1;
                    }else if(dung>4 & dung<=7){
                        result = 2;
                    }else if(dung > 7){
                        result = 3;
                    }else {
                        result = 0;
                    }
                }
                // The dialog's button starts a new round: it zeroes both counters and their text,
                // draws a new question, and restarts the timer at full length.
                dialogRate.showResult(result, txtCheDo.getText().toString(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogRate.cancelDialog();
                        maxProcess = tongTime;
                        dung = 0;
                        txtDung.setText(""+dung);
                        sai = 0;
                        txtSai.setText(""+sai);
                        newQuestion();
                        chayThoiGian();
                    }
                });
                // Draws 0–2, so the ad task runs whenever the draw is 1 or 2, about two round ends
                // in three.
                int resultId = random.nextInt(3);
                if(resultId !=0){
                    new AdsTask().execute();
                }
            }
        }.start();
    }

    /**
     * Empty input is ignored. Otherwise the text must equal String.valueOf(dapAn) exactly, so
     * "08400" counts as wrong for 8400. Right and wrong answers alike update a counter, play a
     * sound, show the dialog, draw a new question and clear the input.
     */
    private void kiemTraDungSai(){
        String temp = tvKetQua.getText().toString();
        if(temp.length()>0){
            if(temp.equals(String.valueOf(dapAn))){
                Log.v("ok","đúng, da= "+dapAn);
                dung++;
                txtDung.setText(String.valueOf(dung));
                beginSound.playDung();
                dialogTrueFalse.show(true);
                newQuestion();
            }else {
                Log.v("ok","sai "+dapAn);
                sai++;
                txtSai.setText(String.valueOf(sai));
                beginSound.playSai();
                dialogTrueFalse.show(false);
                newQuestion();
            }
            tvKetQua.setText("");

        }
    }

    @Override
    public void onClick(View v) {
        // Digit buttons append to the answer text, btX clears it, and btTinh submits it for
        // scoring.
        switch (v.getId()){
            case R.id.bt0:tvKetQua.append("0");break;
            case R.id.bt1:tvKetQua.append("1");break;
            case R.id.bt2:tvKetQua.append("2");break;
            case R.id.bt3:tvKetQua.append("3");break;
            case R.id.bt4:tvKetQua.append("4");break;
            case R.id.bt5:tvKetQua.append("5");break;
            case R.id.bt6:tvKetQua.append("6");break;
            case R.id.bt7:tvKetQua.append("7");break;
            case R.id.bt8:tvKetQua.append("8");break;
            case R.id.bt9:tvKetQua.append("9");break;
            case R.id.btX:
                tvKetQua.setText("");
                break;
            case R.id.btTinh:kiemTraDungSai();break;
        }
    }
    /**
     * doInBackground sleeps one second off the UI thread, so the ad comes a moment after the
     * result dialog. onPostExecute then runs on the main thread: it shows the interstitial if one
     * is loaded, otherwise shows DialogAds, and requests the next interstitial either way.
     */
    public class AdsTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            SystemClock.sleep(1000);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if(mInterstitialAd.isLoaded()){
                mInterstitialAd.show();
            }else {
                Log.v("ok", "ko ổn rùi");
                new DialogAds(getActivity()).showMyAds();
            }
            requestNewInterstitial();
        }

    }
    /**
     * mAdView is still null if ad setup threw before it was assigned, hence the checks here and in
     * onDestroy and onResume.
     */
    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops any further tick or onFinish, with its dialog and cup update,
        // after the fragment is destroyed.
        super.onDestroy();
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
        if (mAdView != null) {
            mAdView.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }
}
