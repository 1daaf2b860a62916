/*
 * Builds a title-less result dialog from the dialog_rate layout, filling in a title, the level
 * text, three cup images and a replay button. showResult and showTimeUpResult differ only in the
 * title they pass to the shared show method. Each call creates a new Dialog and keeps it in the
 * dialog field, so cancelDialog closes only the most recent one.
 */
package com.miritia.memorygames.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.miritia.memorygames.R;

/**
 * Dialog kết quả cuối lượt: 0 - 3 cúp, mức chơi và nút chơi lại.
 */
public class DialogRate {
    private Context context;
    private Dialog dialog;

    public DialogRate(Context context) {
        this.context = context;
    }

    public void showResult(int result, String lever, View.OnClickListener choiLai) {
        show("Result", result, lever, choiLai);
    }

    public void showTimeUpResult(int result, String lever, View.OnClickListener choiLai) {
        show("Time up!", result, lever, choiLai);
    }

    private void show(String title, int result, String lever, View.OnClickListener choiLai) {
        dialog = new Dialog(context);
        // Android requires window features to be requested before content is set, so this call has
        // to come before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_rate);
        ((TextView) dialog.findViewById(R.id.tvTitle)).setText(title);
        ((TextView) dialog.findViewById(R.id.txtVong)).setText(lever);
        // số cúp vàng = result, còn lại là cúp xám
        int[] cups = {R.id.imCup1, R.id.imCup2, R.id.imCup3};
        // With result 2, cups 0 and 1 get the gold image and cup 2 the grey one; a result of 3 or
        // more lights all three, and 0 or less lights none.
        for (int i = 0; i < cups.length; i++) {
            ((ImageView) dialog.findViewById(cups[i])).setImageResource(i < result ? R.drawable.ic_brain_vang : R.drawable.ic_brain_none);
        }
        ((Button) dialog.findViewById(R.id.btChoiLai)).setOnClickListener(choiLai);
        dialog.show();
    }

    public void cancelDialog() {
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
