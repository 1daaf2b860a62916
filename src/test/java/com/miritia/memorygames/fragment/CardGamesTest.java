/*
 * Plays the card games through the UI with Nav. It runs the memory pairs game with a
 * perfect-memory strategy, checking the mistake count and cups, and tests how that game handles
 * repeated taps and cards turning back. Still awake and Chicken go through the shared
 * playFindGame. face reads a card's current picture id from the adapter; shown draws a cell to
 * read the picture it displays.
 */
package com.miritia.memorygames.fragment;

import static com.miritia.memorygames.Nav.image;
import static com.miritia.memorygames.Nav.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.AbsListView;

import com.miritia.memorygames.MenuActivity;
import com.miritia.memorygames.Nav;
import com.miritia.memorygames.R;
import com.miritia.memorygames.data.DataHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CardGamesTest {

    /**
     * Adapter items are drawable ids; a closed card reports ic_memory_card.
     */
    private static int face(AbsListView grid, int pos) {
        return (Integer) grid.getAdapter().getItem(pos);
    }

    /** A closed card whose pair is known (the partner of other, when other >= 0), else one not seen yet. */
    private static int pick(Map<Integer, Integer> seen, boolean[] open, int other) {
        // First choice: a closed card whose remembered picture matches another closed card. With
        // other set, the match must be other itself, so the second tap completes a known pair.
        for (int i = 0; i < open.length; i++) {
            for (int j = 0; j < open.length; j++) {
                if (i != j && i != other && !open[i] && !open[j] && (other < 0 || j == other)
                        && seen.containsKey(i) && seen.get(i).equals(seen.get(j))) return i;
            }
        }
        // Otherwise take the lowest-index closed card that is neither other nor seen before, so
        // every wrong guess reveals a new card.
        int i = 0;
        while (open[i] || i == other || seen.containsKey(i)) i++;
        return i;
    }

    /** Plays as a player with a perfect memory: every card seen is remembered. */
    @Test
    public void memoryGamePlayedToTheEndGivesTheBandsCupsAndStoresIt() {
        MenuActivity a = Nav.start();
        View root = Nav.game(a, Nav.CHALLENGE, 0, R.id.btEasy).getView();
        AbsListView grid = (AbsListView) root.findViewById(R.id.gvCard);
        // Easy in challenge mode deals 6 cards, which makes three pairs.
        assertEquals(6, grid.getAdapter().getCount());
        Map<Integer, Integer> seen = new HashMap<>();
        boolean[] open = new boolean[6];
        int mistakes = 0;
        while (Nav.rate() == null) {
            int first = pick(seen, open, -1);
            Nav.tap(grid, first);
            seen.put(first, face(grid, first));
            int second = pick(seen, open, first);
            Nav.tap(grid, second);
            seen.put(second, face(grid, second));
            if (seen.get(first).equals(seen.get(second))) {
                open[first] = open[second] = true;
            } else {
                mistakes++;
                // A miss leaves both cards face up; 700 ms of looper time lets them turn back
                // before the next turn.
                Nav.idle(700);
            }
        }
        // Expected bands: 0 or 1 mistakes give 3 cups, 2 or 3 give 2, 4 to 6 give 1, and more give
        // 0. For 2 mistakes, 4 > 3 but 2 <= 3, so 2 cups.
        int cups = mistakes * 2 <= 3 ? 3 : mistakes <= 3 ? 2 : mistakes <= 6 ? 1 : 0;
        assertEquals(String.valueOf(mistakes), text(root, R.id.txtSai));
        assertEquals(cups, Nav.cups(Nav.rate()));
        assertEquals(cups, new DataHelper(a).getCupByName("memory"));
    }

    @Test
    public void memoryGameIgnoresAnOpenCardAndTapsWhileTwoTurnBack() {
        MenuActivity a = Nav.start();
        View root = Nav.game(a, Nav.PLAY, 0, R.id.btHard).getView();
        AbsListView grid = (AbsListView) root.findViewById(R.id.gvCard);
        // Hard in play mode deals 20 cards.
        assertEquals(20, grid.getAdapter().getCount());
        for (int i = 0; ; i += 2) {
            // Card i is tapped twice: the second tap on an already open card must be ignored, so i
            // + 1 becomes the second card of the turn.
            Nav.tap(grid, i);
            Nav.tap(grid, i);
            Nav.tap(grid, i + 1);
            if (face(grid, i) != face(grid, i + 1)) {
                // This is the first mismatch, so the wrong count reads 1.
                assertEquals("1", text(root, R.id.txtSai));
                // A third card tapped while the two are still face up must stay closed.
                Nav.tap(grid, i + 2);
                assertEquals(R.drawable.ic_memory_card, face(grid, i + 2));
                Nav.idle(700);
                assertEquals(R.drawable.ic_memory_card, face(grid, i));
                assertEquals(R.drawable.ic_memory_card, face(grid, i + 1));
                return;
            }
            // Each matched pair adds one, so after the pair starting at i the right count is i / 2
            // + 1.
            assertEquals(String.valueOf(i / 2 + 1), text(root, R.id.txtDung));
        }
    }

    /** Still awake (grid) and Chicken (list) are played alike: look, then find each asked picture. */
    static void playFindGame(MenuActivity a, int gameRow, int cards, int backImage, long lookMs, String key) {
        View root = Nav.game(a, Nav.CHALLENGE, gameRow, R.id.btEasy).getView();
        AbsListView list = (AbsListView) root.findViewById(R.id.gvCard);
        // Five rounds, each made of a look phase and then one ask per card.
        for (int round = 1; round <= 5; round++) {
            assertEquals("Round " + round + "/5", text(root, R.id.tvRound));
            Map<Integer, Integer> where = new HashMap<>();
            // Pictures are read while they show; a map of size cards means every picture is
            // different.
            for (int i = 0; i < cards; i++) {
                where.put(shown(list, i), i);
            }
            assertEquals(cards, where.size());
            Nav.tap(list, 0); // ignored while the pictures show
            // Lets the look phase end: 3000 ms for Still awake and 5000 ms for Chicken.
            Nav.idle(lookMs);
            for (int found = 0; found < cards; found++) {
                // imHoi shows the asked picture, and the map gives the cell that held it.
                int pos = where.get(image(root, R.id.imHoi));
                assertEquals(backImage, shown(list, pos));
                if (round == 1 && found == 0) {
                    // The only wrong tap of the game: a neighbouring cell, on the first ask of
                    // round 1.
                    Nav.tap(list, (pos + 1) % cards);
                }
                Nav.tap(list, pos);
                if (round == 1 && found == 0) {
                    Nav.tap(list, pos); // found already: ignored
                }
            }
        }
        // One mistake and 5 * cards right answers, for example 20 for Still awake's 4 cards and 15
        // for Chicken's 3.
        assertEquals("1", text(root, R.id.txtSai));
        assertEquals(String.valueOf(5 * cards), text(root, R.id.txtDung));
        assertEquals(3, Nav.cups(Nav.rate()));
        assertEquals(3, new DataHelper(a).getCupByName(key));
    }

    /** The picture a cell shows, as its adapter draws it. */
    static int shown(AbsListView list, int pos) {
        View cell = list.getAdapter().getView(pos, null, list);
        // Grid cells carry R.id.im, while list rows carry imDapAn.
        return cell.findViewById(R.id.im) != null ? image(cell, R.id.im) : image(cell, R.id.imDapAn);
    }

    @Test
    public void stillAwakeFindsEachCardWithOneMistakeForThreeCups() {
        // Game row 1, 4 cards, look time 3 s, cup key "awake".
        playFindGame(Nav.start(), 1, 4, R.drawable.ic_awake_card, 3000, "awake");
    }

    @Test
    public void chickenFindsEachHensEggWithOneMistakeForThreeCups() {
        // Game row 10, 3 cards, look time 5 s, cup key "chicken".
        playFindGame(Nav.start(), 10, 3, R.drawable.trung_an, 5000, "chicken");
    }
}
