/*
 * Loads the two answer sounds into one SoundPool with room for two streams when constructed. Each
 * play method then plays its sound once, at full volume on both channels and at normal rate.
 */
package com.miritia.memorygames.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.miritia.memorygames.R;

/**
 * Âm thanh trả lời đúng và sai.
 */
public class BeginSound {
    private SoundPool soundPool;
    private int idDung, idSai;

    public BeginSound(Context context) {
        soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
        idDung = soundPool.load(context, R.raw.dung, 1);
        idSai = soundPool.load(context, R.raw.sai, 1);
    }

    public void playDung() {
        soundPool.play(idDung, 1, 1, 1, 0, 1);
    }

    public void playSai() {
        soundPool.play(idSai, 1, 1, 1, 0, 1);
    }
}
