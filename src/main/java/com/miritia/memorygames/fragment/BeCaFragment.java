package com.miritia.memorygames.fragment;

import android.support.v4.app.Fragment;

public class BeCaFragment extends Fragment {
}
