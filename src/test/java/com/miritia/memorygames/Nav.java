package com.miritia.memorygames;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

/** Drives the app as a player does: menu rows, game rows, the level dialog, keypads, dialogs. */
public final class Nav {
    public static final int PLAY = 0, CHALLENGE = 1, SETTINGS = 2, ABOUT = 3;
    private static final int[] KEYS = {R.id.bt0, R.id.bt1, R.id.bt2, R.id.bt3, R.id.bt4,
            R.id.bt5, R.id.bt6, R.id.bt7, R.id.bt8, R.id.bt9};

    private Nav() {
    }

    public static MenuActivity start() {
        // AsyncTask runs at once, so an ad attempt shows before the next look at the screen
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        return Robolectric.buildActivity(MenuActivity.class).setup().get();
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    public static Fragment current(MenuActivity a) {
        idle(0);
        return a.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Taps row pos of the list on the current screen (the menu or the game list). */
    public static void row(MenuActivity a, int pos) {
        tap((AbsListView) current(a).getView().findViewById(R.id.listView), pos);
    }

    public static void tap(AbsListView list, int pos) {
        shadowOf(list).performItemClick(pos);
        idle(0);
    }

    /** From the menu: the menu row, the game row, then the level button of the dialog. */
    public static Fragment game(MenuActivity a, int menuRow, int gameRow, int levelButton) {
        row(a, menuRow);
        row(a, gameRow);
        ShadowDialog.getLatestDialog().findViewById(levelButton).performClick();
        return current(a);
    }

    public static void type(View root, String digits, int okId) {
        for (char c : digits.toCharArray()) {
            root.findViewById(KEYS[c - '0']).performClick();
        }
        root.findViewById(okId).performClick();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static int image(View root, int id) {
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The newest dialog on screen that holds the view id, or null. */
    public static Dialog dialog(int id) {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && d.findViewById(id) != null) return d;
        }
        return null;
    }

    /** The result dialog on screen, or null; its gold cups are the result. */
    public static Dialog rate() {
        return dialog(R.id.btChoiLai);
    }

    public static int cups(Dialog rate) {
        int n = 0;
        for (int id : new int[]{R.id.imCup1, R.id.imCup2, R.id.imCup3}) {
            if (image(rate.getWindow().getDecorView(), id) == R.drawable.ic_brain_vang) n++;
        }
        return n;
    }
}
