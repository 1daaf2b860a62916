/*
 * Robolectric tests of the main menu, driven through Nav. They cover the launch state (four rows,
 * hidden action bar, screen kept on, a scheduled alarm) and opening a game, the two-press back
 * exit, recreation leaving a single menu under the restored game list, and the contents of a game
 * list built without arguments.
 */
package com.miritia.memorygames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.miritia.memorygames.fragment.HomeFragment;
import com.miritia.memorygames.fragment.MarketFragment;
import com.miritia.memorygames.fragment.MenuFragment;
import com.miritia.memorygames.model.SingleTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    /** The README's start: launches the app, shows the menu and opens a game (Play, Market, Easy). */
    @Test
    public void start() {
        MenuActivity a = Nav.start();
        ListView menu = (ListView) a.findViewById(R.id.listView);
        // Four rows, matching Nav's PLAY, CHALLENGE, SETTINGS and ABOUT positions.
        assertEquals(4, menu.getAdapter().getCount());
        assertFalse(a.getSupportActionBar().isShowing());
        assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertNotNull(shadowOf((AlarmManager) a.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
        // Only printed to the test log for reading; nothing asserts on it.
        System.out.println("Menu: " + texts(a.findViewById(R.id.container)));

        // Menu row PLAY, game row 6, then the Easy button of the level dialog must land on
        // MarketFragment.
        assertTrue(Nav.game(a, Nav.PLAY, 6, R.id.btEasy) instanceof MarketFragment);
        System.out.println("Market: " + texts(a.findViewById(R.id.container)));
    }

    @Test
    public void backPopsGamesThenExitsOnTwoPressesWithinTwoSeconds() throws InterruptedException {
        MenuActivity a = Nav.start();
        Nav.row(a, Nav.PLAY);
        // From the game list, back only returns to the menu and shows no toast.
        a.onBackPressed();
        assertTrue(Nav.current(a) instanceof MenuFragment);
        assertEquals(0, ShadowToast.shownToastCount());
        // Back on the menu shows the exit toast and starts the two-second window.
        a.onBackPressed();
        assertEquals("Back again to exit", ShadowToast.getTextOfLatestToast());
        Thread.sleep(2100); // the app reads the wall clock
        // The window has passed, so this press counts as a new first press and toasts again.
        a.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        // within 2 s the press goes on to the system's back (on Android 12+ it sends the task back)
        a.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void rotatingKeepsTheGameListWithOneMenuUnderIt() {
        ActivityController<MenuActivity> c = Robolectric.buildActivity(MenuActivity.class).setup();
        Nav.row(c.get(), Nav.PLAY);
        // Recreating the activity stands in for a rotation: the game list must come back on top.
        c.recreate();
        MenuActivity a = c.get();
        assertTrue(Nav.current(a) instanceof HomeFragment);
        a.onBackPressed();
        assertTrue(Nav.current(a) instanceof MenuFragment);
        // One fragment only: the recreated activity must not stack a second menu under the
        // restored list.
        assertEquals(1, a.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void gameListShownWithoutArgumentsListsAllGamesInPlayMode() {
        MenuActivity a = Nav.start();
        // A HomeFragment created with no arguments must fall back to listing every game.
        a.getSupportFragmentManager().beginTransaction().replace(R.id.container, new HomeFragment()).commitNow();
        ListView list = (ListView) Nav.current(a).getView().findViewById(R.id.listView);
        // Eleven games, with mode text "All" on the first row.
        assertEquals(11, list.getAdapter().getCount());
        assertEquals("All", ((SingleTest) list.getAdapter().getItem(0)).getMode());
    }

    private static String texts(View v) {
        // Walks the views depth-first. A TextView, which includes any Button, contributes its own
        // text and a separator, a group concatenates its children, and any other view adds
        // nothing.
        if (v instanceof TextView) return ((TextView) v).getText() + " | ";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }
}
