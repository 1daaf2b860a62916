package com.miritia.memorygames.puzzle;

import android.support.v7.app.AppCompatActivity;

public class PuzzleSplashActivity extends AppCompatActivity {
}
