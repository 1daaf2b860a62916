/*
 * Shows one checkbox bound to the "noti" value in the "noti" store through SharePrefer. The box
 * starts checked only when the stored value is "1", with "0" as the default, and each change
 * writes "1" or "0" back at once.
 */
package com.miritia.memorygames.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.miritia.memorygames.R;
import com.miritia.memorygames.util.SharePrefer;

/**
 * Thiết lập: nhắc mỗi ngày ("1") hoặc cách một ngày ("0"), AlarmReceiver đọc giá trị này.
 */
public class ThietLapFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_thiet_lap, container, false);
        final SharePrefer pref = new SharePrefer(getActivity());
        CheckBox cbNoti = (CheckBox) rootView.findViewById(R.id.cbNoti);
        // The state is restored before the listener is attached, so setting it here does not
        // trigger a write.
        cbNoti.setChecked(pref.restoringString("noti", "noti", "0").equals("1"));
        cbNoti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                pref.savingGiaTri("noti", "noti", b ? "1" : "0");
            }
        });
        return rootView;
    }
}
