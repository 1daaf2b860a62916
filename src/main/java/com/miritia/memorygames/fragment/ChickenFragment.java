package com.miritia.memorygames.fragment;

import android.widget.ArrayAdapter;

import com.miritia.memorygames.R;
import com.miritia.memorygames.adapter.ChickenAdapter;

import java.util.ArrayList;

/**
 * Gà và trứng: xem trứng của từng con gà 5 giây, trứng bị ăn, rồi chạm con gà có quả trứng được hỏi.
 */
public class ChickenFragment extends AwakeCardFragment {

    @Override
    int layout() {
        return R.layout.fragment_chicken;
    }

    @Override
    ArrayAdapter<Integer> taoAdapter() {
        ArrayList<Integer> ga = new ArrayList<>();
        for (int i = 0; i < soThe(); i++) {
            ga.add(R.drawable.ic_chicken);
        }
        return new ChickenAdapter(getActivity(), R.layout.item_chicken, ga, hinh);
    }

    @Override
    int[] hinhGoc() {
        return new int[]{R.drawable.trung_1, R.drawable.trung_2, R.drawable.trung_3, R.drawable.trung_4, R.drawable.trung_5};
    }

    @Override
    int soThe() {
        return theoMuc(3, 4, 5);
    }

    @Override
    int matUp() {
        return R.drawable.trung_an;
    }

    @Override
    long thoiGianXem() {
        return 5000;
    }

    @Override
    String key() {
        return "chicken";
    }
}
