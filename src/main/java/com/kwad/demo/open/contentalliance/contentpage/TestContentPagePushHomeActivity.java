/*
 * Lets a tester compose a push notification that opens TestContentPagePushActivity. The form is
 * prefilled with the content-page position id and a sample push string. The confirm button posts a
 * notification whose tap intent carries the entered description, id and string. A non-numeric id
 * is caught in the click handler and reported as a toast instead.
 */
package com.kwad.demo.open.contentalliance.contentpage;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.kwad.demo.R;
import com.kwad.demo.open.TestPosId;
import com.kwad.demo.open.utils.ToastUtil;

public class TestContentPagePushHomeActivity extends Activity {

    /**
     * Incremented before each PendingIntent is made, so the first push uses 1, the second 2, and
     * so on.
     */
    int requestCode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_hot_push);

        final EditText etDescription = (EditText) findViewById(R.id.video_description);
        final EditText etPosId = (EditText) findViewById(R.id.video_pos_id);
        final EditText editPush = (EditText) findViewById(R.id.push_str);
        // Sample push string, passed unchanged as the pushStr extra when the notification is
        // tapped.
        editPush.setText("kscu://recommend/?push=%7B%22photoIdList%22:%5B5233745744642787065%5D%7D");
        etPosId.setText(String.valueOf(TestPosId.POSID_CONTENT_PAGE.posId));
        Button btnConfirmPush = (Button) findViewById(R.id.push_confirm);
        btnConfirmPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    pushNotification(etDescription.getText().toString(), etPosId.getText().toString(), editPush.getText().toString());
                } catch (NumberFormatException e) {
                    ToastUtil.showToast(TestContentPagePushHomeActivity.this, "广告位ID无效：" + etPosId.getText());
                }
            }
        });
    }

    /**
     * Channels exist only from Android 8.0 (API 26); on older versions this does nothing and the
     * builder's channel id has no effect. Creating a channel whose id already exists does not add
     * a second one.
     */
    public void createNotificationChannel(NotificationManager notificationManager, String channelId, String channelName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
    }

    private void pushNotification(String description, String posId, String pushStr) {
        String action = "com.kwad.content.ACTION_PUSH";
        Intent targetIntent = new Intent(action);

        targetIntent.setClass(this, TestContentPagePushActivity.class);
        // Long.valueOf throws NumberFormatException when the field is empty or not numeric; the
        // confirm button then shows a toast and posts nothing. The value is read back with
        // getLongExtra under the same "posId" key.
        targetIntent.putExtra("posId", Long.valueOf(posId));
        targetIntent.putExtra("pushStr", pushStr);
        // If TestContentPagePushActivity is already on top of the task, Android delivers the
        // intent to that instance instead of starting a new one.
        targetIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Every tap intent has the same action and class, so with FLAG_UPDATE_CURRENT a reused
        // request code would overwrite the earlier PendingIntent's extras; a fresh code per push
        // keeps each intent separate.
        requestCode++;
        PendingIntent contentIntent =
                PendingIntent.getActivity(this, requestCode, targetIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        String channelId = "ksad";
        Notification mNotification = new NotificationCompat.Builder(this, channelId)
                .setContentTitle(description)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.test_ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.test_ic_launcher)) //设置大图标
                .setContentIntent(contentIntent)
                .setChannelId(channelId)
                .build();
        // On Android 8.0 and later the channel must exist before notify is called, or the
        // notification is not shown.
        createNotificationChannel(notificationManager, channelId, "热点PUSH");
        // Every push uses the same notification id, so a new push replaces the one still showing
        // rather than adding another.
        notificationManager.notify(9999, mNotification);
    }
}
