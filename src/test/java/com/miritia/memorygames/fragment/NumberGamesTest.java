/*
 * Plays the number-finding game and the sliding puzzle from MenuActivity under Robolectric and
 * checks moves, scoring and stored cups. where locates a value in a board adapter so the tests can
 * pass its index to Nav.tap. solve plans a shortest tap sequence for the 3 x 3 puzzle by
 * breadth-first search over board strings. The first test taps all numbers in order, then only a
 * third of them; the second checks that only a tile beside the empty cell moves, then finishes the
 * board with solve's taps.
 */
package com.miritia.memorygames.fragment;

import static com.miritia.memorygames.Nav.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;

import com.miritia.memorygames.MenuActivity;
import com.miritia.memorygames.Nav;
import com.miritia.memorygames.R;
import com.miritia.memorygames.data.DataHelper;
import com.miritia.memorygames.puzzle.PuzzleSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NumberGamesTest {

    /**
     * Returns the index of the first cell whose item equals number; the number must be on the
     * board, because the scan runs until it matches.
     */
    private static int where(Adapter cells, String number) {
        for (int i = 0; ; i++) {
            if (cells.getItem(i).equals(number)) return i;
        }
    }

    @Test
    public void findANumberAllInOrderGivesThreeCupsAndAThirdAtTimeUpOne() {
        MenuActivity a = Nav.start();
        View root = Nav.game(a, Nav.CHALLENGE, 5, R.id.btEasy).getView();
        GridView grid = (GridView) root.findViewById(R.id.gvBoard);
        assertEquals(12, grid.getAdapter().getCount());
        // Tapping 2 while 1 is sought counts as one wrong answer, which is checked after the loop.
        Nav.tap(grid, where(grid.getAdapter(), "2"));
        for (int n = 1; n <= 12; n++) {
            assertEquals(String.valueOf(n), text(root, R.id.tvCanTim));
            int pos = where(grid.getAdapter(), String.valueOf(n));
            Nav.tap(grid, pos);
            // A found cell is blanked to an empty string.
            assertEquals("", grid.getAdapter().getItem(pos));
        }
        assertEquals("1", text(root, R.id.txtSai));
        assertEquals(3, Nav.cups(Nav.rate()));
        assertEquals(3, new DataHelper(a).getCupByName("number"));

        // On replay, finding only 1 to 4 of the 12 before time-up earns 1 cup, while the stored
        // count stays at the earlier 3.
        Nav.rate().findViewById(R.id.btChoiLai).performClick();
        for (int n = 1; n <= 4; n++) Nav.tap(grid, where(grid.getAdapter(), String.valueOf(n)));
        Nav.idle(61_000);
        assertEquals(1, Nav.cups(Nav.rate()));
        assertEquals(3, new DataHelper(a).getCupByName("number"));
    }

    /** The taps that bring a 3 x 3 board to 1..8 with the empty cell last, found breadth first. */
    private static List<Integer> solve(String start) {
        // from maps each reached board to the board it came from, with null marking the start. tap
        // holds the cell index tapped to reach that board, which is the tile that slides into the
        // empty cell.
        Map<String, String> from = new HashMap<>();
        Map<String, Integer> tap = new HashMap<>();
        ArrayDeque<String> queue = new ArrayDeque<>();
        from.put(start, null);
        queue.add(start);
        String s = start;
        // The goal test is made on the board just taken from the queue, so an already solved start
        // returns no taps. An unsolvable start would empty the queue; poll would then return null
        // and indexOf would throw.
        while (!s.equals("123456780")) {
            s = queue.poll();
            int e = s.indexOf('0');
            // The neighbours of empty cell e are the cells above and below (3 apart), and left and
            // right only while they stay in e's row; the others become -1 and are skipped. E.g. in
            // 123456708, e is 7, and tapping 8 gives the goal.
            for (int c : new int[]{e - 3, e + 3, e % 3 > 0 ? e - 1 : -1, e % 3 < 2 ? e + 1 : -1}) {
                if (c < 0 || c > 8) continue;
                char[] t = s.toCharArray();
                t[e] = t[c];
                t[c] = '0';
                String next = new String(t);
                if (!from.containsKey(next)) {
                    from.put(next, s);
                    tap.put(next, c);
                    queue.add(next);
                }
            }
        }
        List<Integer> taps = new ArrayList<>();
        // Walks back from the goal to the start through from, then reverses the taps into play
        // order.
        for (; from.get(s) != null; s = from.get(s)) taps.add(tap.get(s));
        Collections.reverse(taps);
        return taps;
    }

    @Test
    public void puzzleSlidesOnlyBesideTheEmptyCellAndSolvedStoresTheCup() {
        MenuActivity a = Nav.start();
        Nav.game(a, Nav.PLAY, 9, R.id.btEasy);
        // PLAY row 9 leaves the menu for PuzzleSplashActivity, which is then built from that same
        // intent.
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(PuzzleSplashActivity.class.getName(), started.getComponent().getClassName());
        PuzzleSplashActivity p = Robolectric.buildActivity(PuzzleSplashActivity.class, started).setup().get();
        GridView grid = (GridView) p.findViewById(R.id.gvBoard);
        Adapter board = grid.getAdapter();
        assertEquals(9, board.getCount());

        int empty = where(board, "");
        // beside is the cell above the empty one, or the one below it on the top row; far is the
        // lowest index that is neither empty nor adjacent to it. E.g. with empty 0, beside is 3
        // and far is 2, since 1 shares the row.
        int beside = empty >= 3 ? empty - 3 : empty + 3, far = 0;
        while (far == empty || Math.abs(far - empty) == 3 || (Math.abs(far - empty) == 1 && far / 3 == empty / 3)) far++;
        // A tap away from the empty cell must not count as a move.
        Nav.tap(grid, far);
        assertEquals("Moves: 0", text(p.getWindow().getDecorView(), R.id.tvMoves));
        String tile = (String) board.getItem(beside);
        Nav.tap(grid, beside);
        assertEquals(tile, board.getItem(empty));
        assertEquals("Moves: 1", text(p.getWindow().getDecorView(), R.id.tvMoves));

        // The board is written as a solve string, with 0 for the empty cell.
        StringBuilder state = new StringBuilder();
        for (int i = 0; i < 9; i++) state.append(board.getItem(i).equals("") ? "0" : board.getItem(i));
        for (int pos : solve(state.toString())) Nav.tap(grid, pos);
        assertEquals(3, Nav.cups(Nav.rate()));
        assertEquals(3, new DataHelper(p).getCupByName("puzzle"));
    }
}
