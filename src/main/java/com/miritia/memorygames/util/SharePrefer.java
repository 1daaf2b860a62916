package com.miritia.memorygames.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Lưu và đọc giá trị dạng chữ trong SharedPreferences có tên là file.
 */
public class SharePrefer {
    private Context context;

    public SharePrefer(Context context) {
        this.context = context;
    }

    public String restoringString(String file, String key, String giaTriMacDinh) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, giaTriMacDinh);
    }

    // giá trị đã lưu dạng chữ, đổi sang số
    public int restoringInt(String file, String key, String giaTriMacDinh) {
        return Integer.parseInt(restoringString(file, key, giaTriMacDinh));
    }

    public void savingGiaTri(String file, String key, String giaTri) {
        SharedPreferences.Editor editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
        editor.putString(key, giaTri);
        editor.apply();
    }
}
