/*
 * Tests DataHelper against the Robolectric application. open copies the database asset and opens
 * it; calling it a second time must keep rows already written. The other tests cover which cup
 * update wins and the order of the daily values.
 */
package com.miritia.memorygames.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DataHelperTest {

    private DataHelper open() throws Exception {
        DataHelper helper = new DataHelper(RuntimeEnvironment.getApplication());
        helper.createDatabase();
        helper.openDatabase();
        return helper;
    }

    @Test
    public void assetCopiedOnceAndAWorseCupNeverReplacesABetterOne() throws Exception {
        DataHelper helper = open();
        helper.updateCupByName("memory", 2, 2);
        // A second open must still read cup 2, so the asset copy must not overwrite an existing
        // database.
        helper = open();
        assertEquals(2, helper.getCupByName("memory"));

        // Neither a lower cup at the same level (1 at level 2) nor a higher cup at a lower level
        // (3 at level 1) may replace cup 2 at level 2.
        helper.updateCupByName("memory", 2, 1);
        helper.updateCupByName("memory", 1, 3);
        assertEquals(2, helper.getCupByName("memory"));
        assertEquals(2, helper.getLeverByName("memory"));

        // A higher level wins even with a lower cup: level 3 with cup 1 replaces the stored value.
        helper.updateCupByName("memory", 3, 1);
        assertEquals(1, helper.getCupByName("memory"));
        assertEquals(3, helper.getLeverByName("memory"));
    }

    @Test
    public void top5GivesTheLastFiveDailyValues() throws Exception {
        DataHelper helper = open();
        // After values 1 to 7, getTop5 must return the last five, oldest first, as floats.
        for (int i = 1; i <= 7; i++) helper.insertEveryDay(i);
        assertEquals(Arrays.asList(3f, 4f, 5f, 6f, 7f), helper.getTop5());
    }
}
