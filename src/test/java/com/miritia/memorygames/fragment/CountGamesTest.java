/*
 * Plays the two counting games through the UI. In Aquarium the player counts the asked fish in a
 * 36-cell tank until the game clock runs out. In Farm the animals show, then get covered by co,
 * and the player answers how many of the asked animal there were. count tallies a picture id among
 * the grid's adapter items, and answer taps a button chosen by its number.
 */
package com.miritia.memorygames.fragment;

import static com.miritia.memorygames.Nav.image;
import static com.miritia.memorygames.Nav.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.GridView;

import com.miritia.memorygames.MenuActivity;
import com.miritia.memorygames.Nav;
import com.miritia.memorygames.R;
import com.miritia.memorygames.data.DataHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class CountGamesTest {

    private static final int[] ANSWERS = {R.id.bt1, R.id.bt2, R.id.bt3, R.id.bt4};

    private static int count(Adapter cells, int picture) {
        int n = 0;
        for (int i = 0; i < cells.getCount(); i++) {
            if ((Integer) cells.getItem(i) == picture) n++;
        }
        return n;
    }

    /** Taps the button holding the count (or another one), checking the four hold it exactly once. */
    private static void answer(View root, int count, boolean right) {
        Set<String> values = new HashSet<>();
        Button chosen = null;
        for (int id : ANSWERS) {
            Button bt = (Button) root.findViewById(id);
            values.add(bt.getText().toString());
            // With right set, this keeps the button whose number equals count; otherwise it keeps
            // the last other button in ANSWERS order.
            if ((Integer.parseInt(bt.getText().toString()) == count) == right) chosen = bt;
        }
        // The four buttons must hold distinct numbers, one of them the true count.
        assertEquals(4, values.size());
        assertTrue(values.contains(String.valueOf(count)));
        chosen.performClick();
    }

    @Test
    public void aquariumCountedRightAndWrongUntilTimeUpStoresCup() {
        MenuActivity a = Nav.start();
        View root = Nav.game(a, Nav.CHALLENGE, 3, R.id.btEasy).getView();
        Adapter tank = ((GridView) root.findViewById(R.id.gvBoard)).getAdapter();
        assertEquals(36, tank.getCount());
        for (int q = 0; q < 9; q++) {
            int fish = count(tank, R.drawable.ca_1) + count(tank, R.drawable.ca_2) + count(tank, R.drawable.ca_3);
            // Every question must show between 4 and 8 fish.
            assertTrue(fish >= 4 && fish <= 8);
            // The first question is answered wrong and the other eight right, giving 8 right and 1
            // wrong.
            answer(root, count(tank, image(root, R.id.imHoi)), q > 0);
        }
        assertEquals("8", text(root, R.id.txtDung));
        assertEquals("1", text(root, R.id.txtSai));
        // 61 s of looper time runs out the game clock, which brings up the result dialog; its 3
        // cups must also be stored under "beca".
        Nav.idle(61_000);
        assertEquals(3, Nav.cups(Nav.rate()));
        assertEquals(3, new DataHelper(a).getCupByName("beca"));
    }

    @Test
    public void farmAnimalsRememberedOverTenRoundsWithButtonsOffWhileShown() {
        MenuActivity a = Nav.start();
        View root = Nav.game(a, Nav.CHALLENGE, 4, R.id.btEasy).getView();
        Adapter farm = ((GridView) root.findViewById(R.id.gvBoard)).getAdapter();
        int[] animals = {R.drawable.con_ga, R.drawable.con_bo, R.drawable.con_heo, R.drawable.con_vit};
        for (int round = 1; round <= 10; round++) {
            assertEquals("Round " + round + "/10", text(root, R.id.tvRound));
            int[] seen = new int[animals.length];
            for (int k = 0; k < animals.length; k++) seen[k] = count(farm, animals[k]);
            // Animal cells plus co cells fill all 36 cells, and every answer button stays disabled
            // while the animals show.
            assertEquals(36 - count(farm, R.drawable.co), seen[0] + seen[1] + seen[2] + seen[3]);
            for (int id : ANSWERS) assertFalse(root.findViewById(id).isEnabled());
            // After 5 s every cell is covered by co, so the counts must come from what was seen
            // before.
            Nav.idle(5000);
            assertEquals(36, count(farm, R.drawable.co));
            int asked = image(root, R.id.imHoi), k = 0;
            while (animals[k] != asked) k++;
            // Round 1 is answered wrong and rounds 2 to 10 right, which gives the 9 right answers
            // checked below.
            answer(root, seen[k], round > 1);
        }
        assertEquals("9", text(root, R.id.txtDung));
        assertEquals(3, Nav.cups(Nav.rate()));
        assertEquals(3, new DataHelper(a).getCupByName("farm"));
    }
}
