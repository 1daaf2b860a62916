/*
 * Shows a list of eleven games, each with a category, a level label and a cup icon, and on a tap
 * opens a difficulty dialog whose buttons call MenuActivity.loadFragment with the game key, a
 * difficulty of 1, 2 or 3 and a mode string. onCreateView opens the DataHelper database and fills
 * the list from stored level and cup values when the "mode_save" argument is "1", otherwise from
 * fixed placeholders. The helper field it opens is shared with showDialogLever, getTextCup and
 * getImageCup, so those must only run after onCreateView. The "lever" argument, kept in
 * mode_challenge, decides whether the dialog reads progress and locks the harder levels.
 */
package com.miritia.memorygames.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miritia.memorygames.MenuActivity;
import com.miritia.memorygames.R;
import com.miritia.memorygames.adapter.ListAdapter;
import com.miritia.memorygames.data.DataHelper;
import com.miritia.memorygames.model.SingleTest;

import java.io.IOException;
import java.util.ArrayList;

public class HomeFragment extends Fragment {

    /*
        mode_challenge == 0 ===> mode normal
        mode_challenge == 1 ==  mode challenge
    */

    View rootView;
    private ListView listView;
    ImageView imSetting;
    /**
     * Row order is significant: positions 0 to 10 here must match the cases of the item-click
     * switch below, so reordering games means changing both places.
     */
    private ArrayList<SingleTest> tests = new ArrayList<SingleTest>();
    DataHelper helper;
    /**
     * Defaults to "0"; replaced in onCreateView by the "lever" argument and then read by
     * showDialogLever and passed on as the mode of every game launch.
     */
    String mode_challenge = "0";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_home, container, false);

        listView = (ListView) rootView.findViewById(R.id.listView);

        helper = new DataHelper(getActivity());

        try {
            // When the fragment has no arguments, getArguments() returns null, the call throws,
            // and the catch falls back to "0".
            mode_challenge = getArguments().getString("lever");
        } catch (Exception e) {
            e.printStackTrace();
            mode_challenge = "0";
        }

        imSetting = (ImageView) rootView.findViewById(R.id.imSetting);
        // The settings screen is always opened with level 1 and mode "0", whatever mode this list
        // is in.
        imSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MenuActivity) getActivity()).loadFragment("setting", 1, "0");
            }
        });

        // The database is created before it is opened; an IOException is only logged, and
        // openDatabase still runs.
        try {
            helper.createDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        helper.openDatabase();
        // Runs before the getTextCup and getImageCup calls below, which also query the "chicken"
        // name.
        helper.checkNameExistAndInsert("chicken");

        // tests is a field that outlives the view, and onCreateView runs again whenever the view
        // is recreated; without the clear the list would grow to 22, 33 and more rows.
        tests.clear();
        //MODE SAVE : 0 ====> mode normal
        //MODE SAVE : 1 ===> mode chalenge, learn
        if (getArguments() != null && getArguments().getString("mode_save").equals("1")) {
            // Each row here costs two database lookups, one for its level label and one for its
            // cup icon, so this branch reads the helper 22 times.
            tests.add(new SingleTest("Memory game", "Memory", getTextCup("memory"), R.drawable.ic_memory_card, getImageCup("memory"), R.drawable.ic_award));
            tests.add(new SingleTest("Still awake", "Memory", getTextCup("awake"), R.drawable.ic_awake_card, getImageCup("awake"), R.drawable.ic_award));
            tests.add(new SingleTest("Colors", "Logical", getTextCup("color"), R.drawable.ic_color, getImageCup("color"), R.drawable.ic_award));
            tests.add(new SingleTest("Aquarium", "Observation", getTextCup("beca"), R.drawable.ic_aquarium, getImageCup("beca"), R.drawable.ic_award));
            tests.add(new SingleTest("A Farm", "Memory", getTextCup("farm"), R.drawable.ic_farm, getImageCup("farm"), R.drawable.ic_award));
            tests.add(new SingleTest("Find a number", "Memory", getTextCup("number"), R.drawable.find_number, getImageCup("number"), R.drawable.ic_award));
            tests.add(new SingleTest("Market", "Calculation", getTextCup("market"), R.drawable.ic_market, getImageCup("market"), R.drawable.ic_award));
            tests.add(new SingleTest("Math Challenge", "Calculation", getTextCup("toan"), R.drawable.ic_toan, getImageCup("toan"), R.drawable.ic_award));
            tests.add(new SingleTest("Memory Order", "Memory", getTextCup("order"), R.drawable.ic_order, getImageCup("order"), R.drawable.ic_award));
            tests.add(new SingleTest("Puzzle", "Logical", getTextCup("puzzle"), R.drawable.ic_puzzle, getImageCup("puzzle"), R.drawable.ic_award));
            tests.add(new SingleTest("Chicken", "Memory", getTextCup("chicken"), R.drawable.ic_chicken, getImageCup("chicken"), R.drawable.ic_award));

        } else {
            // Any other mode_save, or no arguments: fixed "All" label and the empty cup icon, with
            // no database reads.
            tests.add(new SingleTest("Memory game", "Memory", "All", R.drawable.ic_memory_card, R.drawable.ic_brain_none, R.drawable.ic_award));
            tests.add(new SingleTest("Still awake", "Memory", "All", R.drawable.ic_awake_card, R.drawable.ic_brain_none, R.drawable.ic_award));
            tests.add(new SingleTest("Colors", "Logical", "All", R.drawable.ic_color, R.drawable.ic_brain_none, R.drawable.ic_award));
            tests.add(new SingleTest("Aquarium", "Observation", "All", R.drawable.ic_aquarium, R.drawable.ic_brain_none, R.drawable.ic_award));
            tests.add(new SingleTest("A Farm", "Memory", "All", R.drawable.ic_farm, R.drawable.ic_brain_none, R.drawable.ic_award));
            tests.add(new SingleTest("Find a number", "Memory", "All", R.drawable.find_number, R.drawable.ic_brain_none, R.drawable.ic_award));
            tests.add(new SingleTest("Market", "Calculation", "All", R.drawable.ic_market, R.drawable.ic_brain_none, R.drawable.ic_award));
            tests.add(new SingleTest("Math Challenge", "Calculation", "All", R.drawable.ic_toan, R.drawable.ic_brain_none, R.drawable.ic_award));
            tests.add(new SingleTest("Memory Order", "Memory", "All", R.drawable.ic_order, R.drawable.ic_brain_none, R.drawable.ic_award));
            tests.add(new SingleTest("Puzzle", "Logical", "All", R.drawable.ic_puzzle, R.drawable.ic_brain_none, R.drawable.ic_award));
            tests.add(new SingleTest("Chicken", "Memory", "All", R.drawable.ic_chicken, R.drawable.ic_brain_none, R.drawable.ic_award));
        }

        // The adapter holds this same list, so rows appear in the order they were added.
        ListAdapter adapter = new ListAdapter(getActivity(), R.layout.item_list_game, tests);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {

                // Maps the tapped position to the game key used both for the database lookups and
                // for loadFragment, e.g. position 7 gives "toan"; positions beyond 10 do nothing.
                switch (pos) {
                    case 0:
                        // The mode passed on is mode_challenge from the "lever" argument, not the
                        // "mode_save" value that chose the row contents.
                        showDialogLever("memory",mode_challenge);
                        break;
                    case 1:
                        showDialogLever("awake",mode_challenge);
                        break;
                    case 2:
                        showDialogLever("color",mode_challenge);
                        break;
                    case 3:
                        showDialogLever("beca",mode_challenge);
                        break;
                    case 4:
                        showDialogLever("farm",mode_challenge);
                        break;
                    case 5:
                        showDialogLever("number",mode_challenge);
                        break;
                    case 6:
                        showDialogLever("market",mode_challenge);
                        break;
                    case 7:
                        showDialogLever("toan",mode_challenge);
                        break;
                    case 8:
                        showDialogLever("order",mode_challenge);
                        break;
                    case 9:
                        showDialogLever("puzzle",mode_challenge);
                        break;
                    case 10:
                        showDialogLever("chicken",mode_challenge);
                        break;
                }
            }
        });
        return rootView;
    }

    /**
     * Builds a fresh dialog on every call; in challenge mode it paints the stored progress and
     * disables locked difficulties, and each button launches the game at its difficulty and then
     * closes the dialog.
     */
    public void showDialogLever(final String name, final String modeSave) {
        final Dialog dialog = new Dialog(getActivity());
        // requestWindowFeature must come before setContentView or Android throws; with the title
        // bar removed, the setTitle call below shows nothing.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the dialog layout's own shape show without the
        // default frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setTitle("Choose Lever");
        dialog.setContentView(R.layout.dialog_lever);
        final TextView textBt = (TextView) dialog.findViewById(R.id.tvBT);
        final TextView textKho = (TextView) dialog.findViewById(R.id.tvKho);
        RelativeLayout btEasy = (RelativeLayout) dialog.findViewById(R.id.btEasy);
        RelativeLayout btNomal = (RelativeLayout) dialog.findViewById(R.id.btNomal);
        RelativeLayout btHard = (RelativeLayout) dialog.findViewById(R.id.btHard);
        ImageView imDong = (ImageView) dialog.findViewById(R.id.imdong);
        ImageView imBac = (ImageView) dialog.findViewById(R.id.imBac);
        ImageView imVang = (ImageView) dialog.findViewById(R.id.imVang);

        // Checks the field rather than the modeSave parameter; both hold the same value when
        // called from the list.
        if (mode_challenge.equalsIgnoreCase("1")) {
            int lever = helper.getLeverByName(name);
            int cup = helper.getCupByName(name);
            // lever is read as the highest difficulty reached and cup as the result on it; levels
            // below it show ic_brain_vang. Example: lever 2, cup 1 gives imDong ic_brain_vang,
            // imBac ic_brain_dong, and leaves imVang as laid out. A cup outside 1 to 3 leaves that
            // level's image unchanged.
            if (lever == 1) {
                if (cup == 1) {
                    imDong.setImageResource(R.drawable.ic_brain_dong);
                } else if (cup == 2) {
                    imDong.setImageResource(R.drawable.ic_brain_bac);
                } else if (cup == 3) {
                    imDong.setImageResource(R.drawable.ic_brain_vang);
                }
            } else if (lever == 2) {
                imDong.setImageResource(R.drawable.ic_brain_vang);
                if (cup == 1) {
                    imBac.setImageResource(R.drawable.ic_brain_dong);
                } else if (cup == 2) {
                    imBac.setImageResource(R.drawable.ic_brain_bac);
                } else if (cup == 3) {
                    imBac.setImageResource(R.drawable.ic_brain_vang);
                }
            } else if (lever == 3) {
                imDong.setImageResource(R.drawable.ic_brain_vang);
                imBac.setImageResource(R.drawable.ic_brain_vang);
                if (cup == 1) {
                    imVang.setImageResource(R.drawable.ic_brain_dong);
                } else if (cup == 2) {
                    imVang.setImageResource(R.drawable.ic_brain_bac);
                } else if (cup == 3) {
                    imVang.setImageResource(R.drawable.ic_brain_vang);
                }
            }

            // Lock the levels the player has not unlocked yet
            if (lever == 0 | (lever == 1 & cup < 3)) {
                // Non-short-circuit | and & are used on plain int comparisons, so the result
                // matches || and &&. Example: lever 0, or lever 1 with cup 2, disables both Normal
                // and Hard.
                btNomal.setEnabled(false);
                textBt.setTextColor(getResources().getColor(R.color.gray));
                btHard.setEnabled(false);
                textKho.setTextColor(getResources().getColor(R.color.gray));
            } else if (lever == 1 & cup == 3 | (cup < 3 & lever == 2)) {
                // & binds tighter than |, so this reads (lever 1 and cup 3) or (lever 2 and cup
                // below 3). Example: lever 1, cup 3 unlocks Normal only; lever 2 with cup 3, or
                // lever 3, locks nothing.
                btHard.setEnabled(false);
                textKho.setTextColor(getResources().getColor(R.color.gray));
            }
        }

        // Easy is never disabled, so every game can be started at difficulty 1 in either mode.
        btEasy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MenuActivity) getActivity()).loadFragment(name, 1, modeSave);
                // Cancelling after loadFragment closes the dialog so it does not remain over the
                // newly loaded screen.
                dialog.cancel();
            }
        });

        btNomal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MenuActivity) getActivity()).loadFragment(name, 2,modeSave);
                dialog.cancel();
            }
        });

        btHard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MenuActivity) getActivity()).loadFragment(name, 3,modeSave);
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Level 1 maps to tv_de and level 2 to tv_bt; every other value, 0 included, falls to tv_kho,
     * so a game never played shows the same label as level 3.
     */
    private String getTextCup(String name) {
        int lever = helper.getLeverByName(name);

        if (lever == 1) {
            return getString(R.string.tv_de);
        } else if (lever == 2) {
            return getString(R.string.tv_bt);
        } else {
            return getString(R.string.tv_kho);
        }
    }

    /**
     * Cup 1, 2 and 3 map to ic_brain_dong, ic_brain_bac and ic_brain_vang; any other value, e.g. 0
     * for no result yet, gives ic_brain_none, the same icon the non-save list uses.
     */
    private int getImageCup(String name) {
        int cup = helper.getCupByName(name);
        if (cup == 1) {
            return R.drawable.ic_brain_dong;
        } else if (cup == 2) {
            return R.drawable.ic_brain_bac;
        } else if (cup == 3) {
            return R.drawable.ic_brain_vang;
        } else {
            return R.drawable.ic_brain_none;
        }
    }

}
