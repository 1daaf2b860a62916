/*
 * Tests the daily reminder alarm. It checks the alarm scheduled at launch for the next 19:30 with
 * a one-day repeat, and how the notification setting changes which firings post a notification.
 * fire clears notifications, sends the alarm's PendingIntent, runs the main looper, and reports
 * whether a notification appeared, also checking that it opens MenuActivity.
 */
package com.miritia.memorygames.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.CheckBox;

import com.miritia.memorygames.MenuActivity;
import com.miritia.memorygames.Nav;
import com.miritia.memorygames.R;
import com.miritia.memorygames.fragment.AboutFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    /** Fires the scheduled alarm; tells whether it posted the notification that opens the app. */
    private boolean fire(MenuActivity a) throws Exception {
        NotificationManager nm = (NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
        // peekNextScheduledAlarm leaves the alarm in place, so fire can send the same
        // PendingIntent again and again.
        alarm(a).operation.send();
        Nav.idle(0);
        if (shadowOf(nm).size() == 0) return false;
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals(MenuActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        return true;
    }

    private static ShadowAlarmManager.ScheduledAlarm alarm(MenuActivity a) {
        return shadowOf((AlarmManager) a.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
    }

    @Test
    public void settingChangesHowOftenTheAlarmNotifies() throws Exception {
        MenuActivity a = Nav.start();
        Nav.row(a, Nav.SETTINGS);
        CheckBox cb = (CheckBox) a.findViewById(R.id.cbNoti);
        // With the box unchecked, the expected pattern is: no notification, then one, then none
        // again.
        assertFalse(cb.isChecked());
        assertFalse(fire(a));
        assertTrue(fire(a));
        assertFalse(fire(a));

        // The setting must persist, so the same checkbox reached from the game list's settings
        // icon must read checked.
        cb.performClick();
        a.onBackPressed();
        Nav.row(a, Nav.PLAY); // the game list's settings icon opens the same setting
        a.findViewById(R.id.imSetting).performClick();
        Nav.idle(0);
        assertTrue(((CheckBox) a.findViewById(R.id.cbNoti)).isChecked());
        // Once checked, every firing posts a notification.
        assertTrue(fire(a));
        assertTrue(fire(a));
    }

    @Test
    public void alarmIsSetForTheNext1930DailyAndAboutShows() {
        // Read before launch, so the trigger time must fall strictly after it.
        long now = System.currentTimeMillis();
        MenuActivity a = Nav.start();
        ShadowAlarmManager.ScheduledAlarm alarm = alarm(a);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(19, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        // The first trigger lies within the next 24 hours and then repeats every day.
        assertTrue(alarm.triggerAtTime > now && alarm.triggerAtTime <= now + AlarmManager.INTERVAL_DAY);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);

        Nav.row(a, Nav.ABOUT);
        assertTrue(Nav.current(a) instanceof AboutFragment);
    }
}
