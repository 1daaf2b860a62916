package com.miritia.memorygames.fragment;

import static com.miritia.memorygames.Nav.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.miritia.memorygames.MenuActivity;
import com.miritia.memorygames.Nav;
import com.miritia.memorygames.R;
import com.miritia.memorygames.data.DataHelper;
import com.miritia.memorygames.model.SingleTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class MarketTinhToanTest {

    @Test
    public void marketCountsAnswersThenResultAndOwnAdWhoseInstallOpensTheStore() {
        MenuActivity a = Nav.start();
        View root = Nav.game(a, Nav.PLAY, 6, R.id.btHard).getView();
        // the banner fails: a Facebook banner stands in its place
        assertTrue(((RelativeLayout) root.findViewById(R.id.adViewContainer)).getChildAt(0) instanceof com.facebook.ads.AdView);

        // Pressing btTinh before anything is typed must count neither right nor wrong, so both
        // counters stay at 0.
        root.findViewById(R.id.btTinh).performClick();
        assertEquals("0", text(root, R.id.txtDung));
        assertEquals("0", text(root, R.id.txtSai));

        // the price times the weight, in exact decimals, is right, also where a float product falls short
        boolean sawFloatShort = false;
        for (int i = 1; i <= 300 && !sawFloatShort; i++) {
            // Non-digits are stripped so a grouping mark or currency sign cannot break parsing;
            // e.g. a tvGia of 15,000 gives 15000, and with a kg of 1.5 the exact price is 22500.
            int gia = Integer.parseInt(text(root, R.id.tvGia).replaceAll("\\D", ""));
            String kg = text(root, R.id.tvKilogram).replace("Kg", "");
            // intValueExact throws if the product keeps a fraction, so every shown pair must
            // multiply to a whole number.
            int price = new BigDecimal(gia).multiply(new BigDecimal(kg)).intValueExact();
            // True when the float product, truncated by the cast, misses the exact one; the loop
            // stops at the first such round, and the assertion after it requires that one turned
            // up within 300 rounds.
            sawFloatShort = (int) (gia * Float.parseFloat(kg)) != price;
            Nav.type(root, String.valueOf(price), R.id.btTinh);
            assertEquals(String.valueOf(i), text(root, R.id.txtDung));
        }
        assertTrue(sawFloatShort);
        // A price is taken to be nonzero here, so typing 0 is a wrong answer and moves only
        // txtSai.
        Nav.type(root, "0", R.id.btTinh);
        assertEquals("1", text(root, R.id.txtSai));

        // time up: the result, and in about two rounds of three the app's own ad (no interstitial loads)
        Dialog ad = null;
        // Up to 30 timed rounds are played until one ends with the btInstall dialog; from the
        // second round on, btChoiLai on the result dialog starts the next round. If no round shows
        // it, ad stays null and the click below fails the test.
        for (int round = 0; round < 30 && ad == null; round++) {
            if (round > 0) Nav.rate().findViewById(R.id.btChoiLai).performClick();
            // 71 seconds of idling runs past the round's time limit, so the result dialog must be
            // up.
            Nav.idle(71_000);
            assertNotNull(Nav.rate());
            ad = Nav.dialog(R.id.btInstall);
        }
        ad.findViewById(R.id.btInstall).performClick();
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("market://details?id="));
    }

    @Test
    public void challengeMathWinStoresCupShownInListAndUnlocksNormalOnlyAtThreeCups() {
        MenuActivity a = Nav.start();
        // Row 7 in CHALLENGE mode opens a level dialog in which btNomal starts out disabled.
        Nav.row(a, Nav.CHALLENGE);
        Nav.row(a, 7);
        Dialog lever = ShadowDialog.getLatestDialog();
        assertFalse(lever.findViewById(R.id.btNomal).isEnabled());
        lever.findViewById(R.id.btEasy).performClick();
        View root = Nav.current(a).getView();

        for (int i = 0; i < 11; i++) {
            int n1 = Integer.parseInt(text(root, R.id.txtN1)), n2 = Integer.parseInt(text(root, R.id.txtN2));
            String dau = text(root, R.id.txtDau).trim();
            // The answer follows the shown operator; any sign other than x, + and - falls to
            // division, done here as truncating int division.
            int answer = dau.equals("x") ? n1 * n2 : dau.equals("+") ? n1 + n2 : dau.equals("-") ? n1 - n2 : n1 / n2;
            Nav.type(root, String.valueOf(answer), R.id.btOk);
        }
        // 11 right answers and a 61-second wait bring 3 cups, both in the result dialog and in
        // DataHelper under toan.
        assertEquals("11", text(root, R.id.txtDung));
        Nav.idle(61_000);
        assertEquals(3, Nav.cups(Nav.rate()));
        assertEquals(3, new DataHelper(a).getCupByName("toan"));

        // Back in the list, item 7 shows ic_brain_vang, and reopening row 7 enables btNomal but
        // still not btHard.
        a.onBackPressed();
        ListView list = (ListView) Nav.current(a).getView().findViewById(R.id.listView);
        assertEquals(R.drawable.ic_brain_vang, ((SingleTest) list.getAdapter().getItem(7)).getImCup());
        Nav.row(a, 7);
        lever = ShadowDialog.getLatestDialog();
        assertTrue(lever.findViewById(R.id.btNomal).isEnabled());
        assertFalse(lever.findViewById(R.id.btHard).isEnabled());
    }
}
