/*
 * Checks that ListAdapter rebinds the progress bar on a recycled row. After row 0 fills the bar,
 * reusing that same view for rows 1 and 2 must show their own value, not the one left behind.
 */
package com.miritia.memorygames.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.miritia.memorygames.R;
import com.miritia.memorygames.model.SingleTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ListAdapterTest {

    @Test
    public void recycledRowShowsItsOwnProgressNotThePreviousRows() {
        Context c = RuntimeEnvironment.getApplication();
        ListAdapter adapter = new ListAdapter(c, R.layout.item_list_game, new ArrayList<>(Arrays.asList(
                new SingleTest("Puzzle", "Logical", c.getString(R.string.tv_kho), R.drawable.ic_puzzle, R.drawable.ic_brain_vang, R.drawable.ic_award),
                new SingleTest("Chicken", "Memory", c.getString(R.string.tv_de), R.drawable.ic_chicken, R.drawable.ic_brain_none, R.drawable.ic_award),
                new SingleTest("Colors", "Logical", "All", R.drawable.ic_color, R.drawable.ic_brain_none, R.drawable.ic_award))));
        FrameLayout parent = new FrameLayout(c);
        View row = adapter.getView(0, null, parent);
        // The row with the gold cup and the hard-mode text must show 99.
        assertEquals(99, ((ProgressBar) row.findViewById(R.id.proPercent)).getProgress());
        // Row 1 reuses row 0's view; with no cup and easy mode it must drop to 0.
        assertEquals(0, ((ProgressBar) adapter.getView(1, row, parent).findViewById(R.id.proPercent)).getProgress());
        // Binding row 0 again puts the bar back to 99, so the next check starts from a non-zero
        // bar.
        adapter.getView(0, row, parent);
        // Row 2, with mode "All" and no cup, must also show 0.
        assertEquals(0, ((ProgressBar) adapter.getView(2, row, parent).findViewById(R.id.proPercent)).getProgress());
    }
}
