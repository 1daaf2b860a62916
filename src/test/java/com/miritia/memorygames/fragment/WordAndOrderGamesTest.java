/*
 * Plays the colour-word game and the order-memory game in CHALLENGE mode at btEasy and checks the
 * right and wrong counts and the stored cups at the end. ink names a text colour by its largest
 * channel. With it, the colour test can tell whether the word matches its ink and answer right or
 * wrong at will.
 */
package com.miritia.memorygames.fragment;

import static com.miritia.memorygames.Nav.text;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.miritia.memorygames.MenuActivity;
import com.miritia.memorygames.Nav;
import com.miritia.memorygames.R;
import com.miritia.memorygames.data.DataHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WordAndOrderGamesTest {

    /** The ink's name as a reader sees it at Easy: its strongest channel. */
    private static String ink(int color) {
        int r = Color.red(color), g = Color.green(color), b = Color.blue(color);
        // Red must beat both other channels; ties fall through, so 255,255,0 reads as GREEN and an
        // all-equal grey as BLUE.
        return r > g && r > b ? "RED" : g > b ? "GREEN" : "BLUE";
    }

    @Test
    public void colorsScoreIsRightLessWrongAtTimeUp() {
        MenuActivity a = Nav.start();
        View root = Nav.game(a, Nav.CHALLENGE, 2, R.id.btEasy).getView();
        TextView word = (TextView) root.findViewById(R.id.tvTu);
        for (int i = 0; i < 31; i++) {
            boolean same = word.getText().toString().equals(ink(word.getCurrentTextColor()));
            // The first answer is made wrong on purpose and the other 30 right, giving 30 and 1;
            // at time-up this brings 2 cups, stored under color.
            root.findViewById(same == (i > 0) ? R.id.btYes : R.id.btNo).performClick();
        }
        assertEquals("30", text(root, R.id.txtDung));
        assertEquals("1", text(root, R.id.txtSai));
        Nav.idle(61_000);
        assertEquals(2, Nav.cups(Nav.rate()));
        assertEquals(2, new DataHelper(a).getCupByName("color"));
    }

    @Test
    public void memoryOrderRightGrowsTheRowWrongKeepsItEmptyOkIgnored() {
        MenuActivity a = Nav.start();
        View root = Nav.game(a, Nav.CHALLENGE, 8, R.id.btEasy).getView();
        // The row starts at 3 characters and grows by one after each right round.
        int length = 3;
        for (int round = 1; round <= 10; round++) {
            assertEquals("Round " + round + "/10", text(root, R.id.tvRound));
            String row = text(root, R.id.tvDay);
            assertEquals(length, row.length());
            // The row shows for 700 ms per character, e.g. 2100 ms for 3, and is then replaced by
            // ?.
            Nav.idle(length * 700);
            assertEquals("?", text(root, R.id.tvDay));
            if (round == 1) {
                // Pressing btOk with nothing typed in round 1 is ignored, and the round does not
                // advance.
                root.findViewById(R.id.btOk).performClick();
                assertEquals("Round 1/10", text(root, R.id.tvRound));
            }
            boolean right = round != 2;
            // Round 2 is answered wrong by putting 9 in place of the first digit, or 0 if it
            // already is 9, so the length stays the same. The next round's row then keeps the same
            // length.
            Nav.type(root, right ? row : (row.charAt(0) == '9' ? "0" : "9") + row.substring(1), R.id.btOk);
            if (right) length++;
        }
        // 9 right and 1 wrong after ten rounds bring 3 cups with no wait, stored under order.
        assertEquals("9", text(root, R.id.txtDung));
        assertEquals("1", text(root, R.id.txtSai));
        assertEquals(3, Nav.cups(Nav.rate()));
        assertEquals(3, new DataHelper(a).getCupByName("order"));
    }
}
