/*
 * Builds a fixed catalogue of game promotions, shuffles it, and shows the first entry in a custom
 * dialog. showMyAds drives the flow: it calls addData to fill and shuffle the list, binds entry 0
 * to the dialog_ads views, and routes clicks to openLink. openLink tries the store app's market
 * URI first and falls back to the store web page. The list and the context are shared by all three
 * methods, so the context must be able to show a dialog and start activities.
 */
package com.miritia.memorygames.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miritia.memorygames.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Khởi tạo các danh sách game ( ứng dụng), sau đó sử dụng làm quảng cáo trong ứng dụng.
 */
public class DialogAds {
    /**
     * Only addData adds to this list and nothing here clears it, so each showMyAds call appends
     * the whole catalogue again before reshuffling.
     */
    private ArrayList<MyAds> ads = new ArrayList<>();
    Context context;

    public DialogAds(Context context) {
        this.context = context;
    }

    /**
     * Hiển thì dialog quảng cáo trong ứng dụng.
     */
    public void showMyAds() {
        // Any failure while building the dialog, such as a missing view or an empty list, is
        // caught and only printed, so the dialog is simply not shown.
        try {
            // Entry 0 is read below, so without this step ads.get(0) throws on the empty list and
            // the catch suppresses the dialog.
            addData(); //trước khi muốn show tất cả các quảng cáo, thì hãy add chúng vào danh sách.
            // Tạo các fields cần thiết
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back presses and outside touches do not dismiss it; the close icon, which calls
            // cancel, is the way out.
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_ads);
            ImageView imAdsClose = dialog.findViewById(R.id.imClose);
            ImageView imAdsIcon = dialog.findViewById(R.id.imIcon);
            ImageView imAds = dialog.findViewById(R.id.imBack);
            TextView tvAdsTitle = dialog.findViewById(R.id.tvTitle);
            TextView tvAdsMota = dialog.findViewById(R.id.tvMota);
            TextView tvAdsLuot = dialog.findViewById(R.id.tvNumPlayer);
            RatingBar rb_ratingBar = dialog.findViewById(R.id.ratingBar);
            Button bt_install = dialog.findViewById(R.id.btInstall);
            // Xử lý.
            imAdsIcon.setImageResource(ads.get(0).getIcon());
            // A background id of 0 marks an entry without a banner image; for those entries the
            // banner view is removed from the llGiua container instead.
            if (ads.get(0).getBackground() != 0) {
                imAds.setImageResource(ads.get(0).getBackground());
            } else {
                RelativeLayout relativeLayout = dialog.findViewById(R.id.llGiua);
                relativeLayout.removeView(imAds); //remove background nếu item trong danh sách không cài đặt background.
            }
            tvAdsTitle.setText(ads.get(0).getTitle());
            tvAdsMota.setText(ads.get(0).getMota());
            // Turns the download count into a sentence, e.g. 15080 gives "Have 15080 players.".
            tvAdsLuot.setText("Have "+ads.get(0).getLuotTai() +" players.");
            rb_ratingBar.setRating(ads.get(0).getRate());
            imAdsClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });
            // The install button, banner and icon all open the same store page, reading ads.get(0)
            // when clicked.
            bt_install.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLink(ads.get(0).getLink());
                }
            });
            imAds.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLink(ads.get(0).getLink());
                }
            });
            imAdsIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLink(ads.get(0).getLink());
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Thêm thông tin các quảng cáo thành danh sách, tác dụng cho việc trộn ngẫu nhiên các ứng dụng ( game ) được show ra.
     */
    public void addData() {
        // Each entry is title, icon, banner (0 for none), description, download count, store
        // package id and rating; the package id becomes the id in openLink's store URI.
        ads.add(new MyAds("Jackal Shoot", R.drawable.ic_jackal,
                R.drawable.bg_jackal, "Control a jackal car to attack enemies and rescue hostages. Using rockets and grenade", 15080, "com.wapmelinh.carrescue", 4.7f));

        ads.add(new MyAds("Battle Tank city 1990", R.drawable.ic_tank,
                R.drawable.bg_tank, "Control a tank and shoot enemies to save your boss", 18487, "com.miritia.tank", 4.1f));

        ads.add(new MyAds("Bomber Traps", R.drawable.xc_bomb,
                R.drawable.bg_bomb, "A bomb hero using bomb traps to destroy enemy base and monsters", 8586, "com.wapmelinh.datbom", 4.1f));

        ads.add(new MyAds("Brain Exercises Games", R.drawable.ic_brain1,
                0, "Play brain games and IQ game everyday to become a genius.", 200886, "com.wapmelinh.iq", 4.5f));

        ads.add(new MyAds("Brain Games 2", R.drawable.ic_brain2,
                0, "All of brain games in one. Play IQ game everyday to become a genius.", 50886, "com.wapmelinh.braigames", 4.5f));

        ads.add(new MyAds("Kids Learning 1 2 3", R.drawable.ic_kids_learning,
                R.drawable.bg_kidslearning, "Kids learn math, alphabet, counting, english and mini games. 3 - 10 years", 19586, "com.wapmelinh.kidslearning", 4.5f));

        ads.add(new MyAds("Kids Learning English", R.drawable.ic_english,
                R.drawable.bg_kidslearningenglish, "Kids learn english by picture and puzzle games", 25586, "com.wapmelinh.kidslearningenglish", 4.5f));

        ads.add(new MyAds("Study with Kids", R.drawable.ic_study_kids,
                R.drawable.bg_studywithkids, "Study with your child. Teach about math, alphabet, coungting, english and fun mini games.", 32586, "com.wapmelinh.studywithkids", 4.1f));

        ads.add(new MyAds("Kids learn numbers", R.drawable.ic_number,
                0, "Fun numbers exercises games for kids 1 2 3. Number counting and math", 5586, "com.wapmelinh.kidsnumbers", 4.0f));

        // After the shuffle, any entry, including this app's own listing, can land at position 0
        // and be the one shown.
        ads.add(new MyAds("Memory Games 2", R.drawable.xc_memory,
                0, "All memory games in one. Memory exercise games for kids and adults", 3586, "com.miritia.memorygames", 4.6f));

        // sau khi thêm xong quảng cáo, chúng ta giáo trộn vị trí các quảng cáo trong danh sách [ads]
        Collections.shuffle(ads);
    }

    /**
     * Mở link quảng cáo
     */
    private void openLink(String s) {
        try {
            // The market scheme opens the store app directly; if nothing handles it, startActivity
            // throws and the catch retries with the web URL.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + s));
            context.startActivity(intent);
        } catch (Exception e) { // google play app is not installed
            // Uses the same package id on the store website, opened by a browser; this second
            // attempt is not wrapped in a try, so a failure here reaches the click handler.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + s));
            context.startActivity(intent);
        }
    }
}
