/*
 * Handles the daily alarm broadcast and posts a reminder notification that opens MenuActivity,
 * either on every alarm or on every second one, depending on a stored preference.
 */
package com.miritia.memorygames.alarm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;

import com.miritia.memorygames.MenuActivity;
import com.miritia.memorygames.R;
import com.miritia.memorygames.util.SharePrefer;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SharePrefer pref = new SharePrefer(context);
        // Counts alarms received in alternate-day mode; every-day mode never advances it.
        int countAlarm = pref.restoringInt("alert", "alert", "0"); //số lần nhảy alarm
        String userSwitch = pref.restoringString("noti", "noti", "0"); //"1": thông báo mỗi ngày, ngược lại cách 1 ngày.
        if(userSwitch.equals("1")){ // ko nhảy ngày
            showNotification(context);
        } else { // có nhảy ngày
            // E.g. a stored 0 becomes 1 (odd, no notification), then 2 on the next alarm (shown),
            // so reminders appear every other day.
            countAlarm = countAlarm + 1;
            pref.savingGiaTri("alert", "alert", countAlarm +"");
            if(pref.restoringInt("alert", "alert", "0") % 2 == 0){ //chia hết cho 2 thì hiển thị.
                showNotification(context);
            }
        }
    }

    public void showNotification(Context context){
        Intent notificationIntent = new Intent(context, MenuActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

        // Auto-cancel removes the notification once it is tapped, and the tap launches
        // MenuActivity through contentIntent.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("Hi! Play memory games.")
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(contentIntent);
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 0 makes each new reminder replace the previous one rather than stack.
        mNotificationManager.notify(0, builder.build());
    }
}
