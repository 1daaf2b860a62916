/*
 * Schedules a repeating daily wake-up alarm at 19:30 local time whose broadcast is handled by
 * AlarmReceiver.
 */
package com.miritia.memorygames.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;
import java.util.Date;

public class AlarmService {

    private Context context;
    private PendingIntent mAlarmSender;

    public AlarmService(Context context) {
        this.context = context;
        //The broadcast sent to AlarmReceiver when the alarm fires
        mAlarmSender = PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmReceiver.class), 0);
    }

    public void startAlarm() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 19);
        calendar.set(Calendar.MINUTE, 30);
        calendar.set(Calendar.SECOND, 0);

        // If 19:30 today has already passed, the first alarm moves to tomorrow, e.g. a call at
        // 20:00 first fires at 19:30 the next day; otherwise the start time would lie in the past.
        if(calendar.getTime().compareTo(new Date()) < 0) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        AlarmManager amg = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP fires at wall-clock time and wakes the device if it is asleep.
        amg.setRepeating(AlarmManager.RTC_WAKEUP,
                calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, //repeats every day
                mAlarmSender
        );
    }
}
