package com.miritia.memorygames;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.Toast;

import com.miritia.memorygames.alarm.AlarmService;
import com.miritia.memorygames.fragment.AboutFragment;
import com.miritia.memorygames.fragment.AwakeCardFragment;
import com.miritia.memorygames.fragment.BeCaFragment;
import com.miritia.memorygames.fragment.ChickenFragment;
import com.miritia.memorygames.fragment.HomeFragment;
import com.miritia.memorygames.fragment.MarketFragment;
import com.miritia.memorygames.fragment.MauSacFragment;
import com.miritia.memorygames.fragment.MemoryGameFrament;
import com.miritia.memorygames.fragment.MemoryThuTuSoFragment;
import com.miritia.memorygames.fragment.MenuFragment;
import com.miritia.memorygames.fragment.NongTraiFragment;
import com.miritia.memorygames.fragment.ThietLapFragment;
import com.miritia.memorygames.fragment.TimSoFragment;
import com.miritia.memorygames.fragment.TinhToanFragment;
import com.miritia.memorygames.puzzle.PuzzleSplashActivity;

/**
 * Hosts every game screen in R.id.container and switches between them by tab name in loadFragment.
 * A tab name that matches no branch loads nothing, and a null name throws on equals.
 */
public class MenuActivity extends AppCompatActivity {

    /**
     * Time in ms of the last back press that showed the exit toast. It starts at 0, so the first
     * press never exits.
     */
    long back_pressed = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set first so that R.id.container exists when the first fragment is
        // added.
        setContentView(R.layout.activity_menu);
        // The menu branch ignores the level 0 and the mode "0". A recreated activity gets its
        // screens back from the saved state, so the menu is only added on the first creation.
        if (savedInstanceState == null)
            loadFragment("menu", 0, "0");
        // ẩn tool bar
        getSupportActionBar().hide();

        // giữ màn hình sáng ko tắt
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // startAlarm
        AlarmService alarmService = new AlarmService(this);
        // This runs on every creation of the activity, including recreation after a configuration
        // change.
        alarmService.startAlarm();



    }


    // phương thức để chèn vào container
    public void loadFragment(String tabName, int level, String mode_Save) {
        // kiểm tra đúng tab chưa nếu đúng thì mới bắt đầu load
        if (tabName.equals("menu")) {

            // khởi tạo fragment và load fragment
            Fragment fragment;
            // The menu is added rather than replaced and is kept off the back stack, so it is the
            // bottom screen. Pressing back from it reaches diaLogExit.
            fragment = new MenuFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();


        } else if (tabName.equals("home")) {
            // gọi bundle đê đẩy data bên ngoài vào
            Bundle bundle = new Bundle();

            // khởi tạo fragment và load fragment
            Fragment fragment;
            fragment = new HomeFragment();
            // Each game screen replaces the current one and is pushed on the back stack, so back
            // returns to the previous screen.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();

            // đẩy data vào bundle
            bundle.putString("lever", String.valueOf(level));
            // The keys "lever" and "mode_save" must match what the fragments read. The level
            // travels as text, e.g. level 3 is stored as "3", and must be parsed back.
            bundle.putString("mode_save", mode_Save);
            // commit() only schedules the transaction, so arguments attached here are in place
            // before the fragment is created. Keep this in the same main-thread call as the
            // commit.
            fragment.setArguments(bundle);

        } else if (tabName.equals("memory")) {

            // gọi bundle đê đẩy data bên ngoài vào
            Bundle bundle = new Bundle();

            // khởi tạo fragment và load fragment
            Fragment fragment;
            fragment = new MemoryGameFrament();
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();

            // đẩy data vào bundle
            bundle.putString("lever", String.valueOf(level));
            bundle.putString("mode_save", mode_Save);
            fragment.setArguments(bundle);

        } else if (tabName.equals("awake")) {

            // gọi bundle đê đẩy data bên ngoài vào
            Bundle bundle = new Bundle();

            // khởi tạo fragment và load fragment
            Fragment fragment;
            fragment = new AwakeCardFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();

            // đẩy data vào bundle
            bundle.putString("lever", String.valueOf(level));
            bundle.putString("mode_save", mode_Save);
            fragment.setArguments(bundle);

        } else if (tabName.equals("color")) {

            // gọi bundle đê đẩy data bên ngoài vào
            Bundle bundle = new Bundle();

            // khởi tạo fragment và load fragment
            Fragment fragment;
            fragment = new MauSacFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();

            // đẩy data vào bundle
            bundle.putString("lever", String.valueOf(level));
            bundle.putString("mode_save", mode_Save);
            fragment.setArguments(bundle);

        } else if (tabName.equals("beca")) {

            // gọi bundle đê đẩy data bên ngoài vào
            Bundle bundle = new Bundle();

            // khởi tạo fragment và load fragment
            Fragment fragment;
            fragment = new BeCaFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();

            // đẩy data vào bundle
            bundle.putString("lever", String.valueOf(level));
            bundle.putString("mode_save", mode_Save);
            fragment.setArguments(bundle);

        } else if (tabName.equals("farm")) {

            // gọi bundle đê đẩy data bên ngoài vào
            Bundle bundle = new Bundle();

            // khởi tạo fragment và load fragment
            Fragment fragment;
            fragment = new NongTraiFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();

            // đẩy data vào bundle
            bundle.putString("lever", String.valueOf(level));
            bundle.putString("mode_save", mode_Save);
            fragment.setArguments(bundle);

        } else if (tabName.equals("number")) {

            // gọi bundle đê đẩy data bên ngoài vào
            Bundle bundle = new Bundle();

            // khởi tạo fragment và load fragment
            Fragment fragment;
            fragment = new TimSoFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();

            // đẩy data vào bundle
            bundle.putString("lever", String.valueOf(level));
            bundle.putString("mode_save", mode_Save);
            fragment.setArguments(bundle);

        } else if (tabName.equals("market")) {

            // gọi bundle đê đẩy data bên ngoài vào
            Bundle bundle = new Bundle();

            // khởi tạo fragment và load fragment
            Fragment fragment;
            fragment = new MarketFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();

            // đẩy data vào bundle
            bundle.putString("lever", String.valueOf(level));
            bundle.putString("mode_save", mode_Save);
            fragment.setArguments(bundle);

        } else if (tabName.equals("toan")) {

            // gọi bundle đê đẩy data bên ngoài vào
            Bundle bundle = new Bundle();

            // khởi tạo fragment và load fragment
            Fragment fragment;
            fragment = new TinhToanFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();

            // đẩy data vào bundle
            bundle.putString("lever", String.valueOf(level));
            bundle.putString("mode_save", mode_Save);
            fragment.setArguments(bundle);

        } else if (tabName.equals("order")) {

            // gọi bundle đê đẩy data bên ngoài vào
            Bundle bundle = new Bundle();

            // khởi tạo fragment và load fragment
            Fragment fragment;
            fragment = new MemoryThuTuSoFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();

            // đẩy data vào bundle
            bundle.putString("lever", String.valueOf(level));
            bundle.putString("mode_save", mode_Save);
            fragment.setArguments(bundle);

        } else if (tabName.equals("puzzle")) {

            // Puzzle opens its own activity instead of a fragment and passes only the level, with
            // no mode_save.
            Intent inPuzzle = new Intent(MenuActivity.this,PuzzleSplashActivity.class);
            inPuzzle.putExtra("lever", String.valueOf(level));
            startActivity(inPuzzle);

        } else if (tabName.equals("chicken")) {

            // gọi bundle đê đẩy data bên ngoài vào
            Bundle bundle = new Bundle();

            // khởi tạo fragment và load fragment
            Fragment fragment;
            fragment = new ChickenFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();

            // đẩy data vào bundle
            bundle.putString("lever", String.valueOf(level));
            bundle.putString("mode_save", mode_Save);
            fragment.setArguments(bundle);

        } else if (tabName.equals("setting")) {

            // gọi bundle đê đẩy data bên ngoài vào
            Bundle bundle = new Bundle();

            // khởi tạo fragment và load fragment
            Fragment fragment;
            fragment = new ThietLapFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();

            // đẩy data vào bundle
            bundle.putString("lever", String.valueOf(level));

            // Settings and about receive only the level; they get no mode_save key.
            fragment.setArguments(bundle);

        } else if (tabName.equals("about")) {

            // gọi bundle đê đẩy data bên ngoài vào
            Bundle bundle = new Bundle();

            // khởi tạo fragment và load fragment
            Fragment fragment;
            fragment = new AboutFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();

            // đẩy data vào bundle
            bundle.putString("lever", String.valueOf(level));

            fragment.setArguments(bundle);

        }

    }

    @Override
    public void onBackPressed() {

        // Nếu back stack còn fragment thì quay lại fragment trước
        FragmentManager fm = getSupportFragmentManager();
        // Game screens come off the back stack one at a time before the exit check is reached.
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            // để thoát khỏi chương trình
            diaLogExit();
        }

    }

    // hàm này nhấn quay về 2 lần mới thoát
    public void diaLogExit() {
        // Exits only if the previous toast was shown less than 2000 ms ago. Example: after a toast
        // at t=10000, a press at 11500 exits, but a press at 12500 shows the toast again.
        if (back_pressed + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            Toast.makeText(getBaseContext(),
                    "Back again to exit",
                    Toast.LENGTH_SHORT).show();
            // Restarts the two-second window from this press.
            back_pressed = System.currentTimeMillis();
        }
    }


}
