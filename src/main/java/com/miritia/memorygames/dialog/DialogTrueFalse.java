package com.miritia.memorygames.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.Toast;

import com.miritia.memorygames.R;

/**
 * Hiện hình đúng hoặc sai trong chốc lát, rồi tự tắt.
 */
public class DialogTrueFalse {
    private Context context;
    private Toast toast;

    public DialogTrueFalse(Context context) {
        this.context = context;
    }

    public void show(boolean dung) {
        // tắt hình cũ nếu còn đang hiện
        if (toast != null) {
            toast.cancel();
        }
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(dung ? R.drawable.ic_true : R.drawable.ic_false);
        toast = new Toast(context);
        toast.setView(imageView);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
