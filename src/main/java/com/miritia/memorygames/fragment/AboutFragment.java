/*
 * Shows the static about screen by inflating fragment_about, passing false so the fragment
 * manager, not the inflater, attaches the view to the container.
 */
package com.miritia.memorygames.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miritia.memorygames.R;

/**
 * Giới thiệu ứng dụng.
 */
public class AboutFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about, container, false);
    }
}
