/*
 * Turns incoming Firebase data messages into system notifications whose tap target depends on the
 * message's "type" field and, for several types, on whether the app is in the foreground.
 * onMessageReceived reads the string fields of the data map and checks foreground state through
 * isAppInForeground. It then builds an Intent and a PendingIntent for the type and hands them to
 * showNotificationWithIntent; a message with no type goes to showDefaultNotification instead. Both
 * display methods map the ringer mode to sound, vibration or lights, register a high-importance
 * channel on Android O and later, and post through NotificationManager. Chat-related types also
 * send a local "chat-update" broadcast to receivers registered for that action.
 */
package mc.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;
import java.util.Map;

import mc.activity.CommentActivity;
import mc.activity.IntroActivity;
import mc.activity.MainMenuActivity2;
import mc.activity.adopt.AdoptBoardActivity;
import mc.activity.boast.BoastNewDetailActivity;
import mc.activity.chat.ChatActivity;
import mc.activity.lost.LostDetailActivity;
import mc.activity.message.MessageActivity;
import mc.activity.temp.receive.TempInfoReceiveActivity;
import mc.activity.temp.send.TempInfoSendActivity;
import mc.activity.trade.TradeActivity;
import mc.activity.trade.TradeInfoActivity;
import mc.dogcat.R;
import mc.utils.Utils;

public class FireBaseMessagingService extends FirebaseMessagingService {

    /**
     * Android creates services through a public no-argument constructor; nothing is set up here.
     */
    public FireBaseMessagingService() {
    }

    // 포그라운드 상태 확인
    private boolean isAppInForeground() {
        ActivityManager am = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();

        boolean isInForeground = false;

        // The first matching process ends the loop. If the system call throws, the exception
        // reaches onMessageReceived, whose catch leaves isForeground false.
        for (ActivityManager.RunningAppProcessInfo appProcess : am.getRunningAppProcesses()) {
            if (appProcess.uid == android.os.Process.myUid() && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                isInForeground = true;
                break;
            }
        }
        return isInForeground;
    }


    /**
     * Shows the fallback notification for messages without a type. A tap opens IntroActivity. The
     * id is always 0, so each new default notification replaces the previous one instead of
     * stacking.
     */
    private void showDefaultNotification(String title, String msg) {
        AudioManager soundManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        // Ringer mode becomes 0 for silent, 1 for vibrate or 2 for normal, and any unlisted mode
        // keeps 0. The value then picks the defaults below: 0 gives lights only, 1 gives vibration
        // only, and 2 gives sound plus vibration.
        int phoneStatus = 0;
        switch(soundManager.getRingerMode()){
            case AudioManager.RINGER_MODE_SILENT: phoneStatus = 0; break;
            case AudioManager.RINGER_MODE_VIBRATE: phoneStatus = 1; break;
            case AudioManager.RINGER_MODE_NORMAL: phoneStatus = 2; break;
        }

        Utils.logDebug("Phone Status = " + phoneStatus);

        Intent i = new Intent(this, MainMenuActivity2.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */,
                i, PendingIntent.FLAG_ONE_SHOT);

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // This PendingIntent uses request code 0 with FLAG_UPDATE_CURRENT and carries no extras;
        // the typed messages give theirs their own request codes (onMessageReceived).
        PendingIntent mPendingIntent = PendingIntent.getActivity(
                this, 0, new Intent(this,
                        IntroActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);

        // From Jelly Bean on, the platform Notification.Builder is used, and NotificationCompat
        // below it. Both branches set the same core fields, but only the platform branch adds the
        // large icon and the expanded text style.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Decoded from the app icon resource each time a notification is built, for use as the
            // large icon.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);

            Notification.Builder builder;
            // On Android O and later the builder needs a channel id, here the app name string,
            // which must match the channel created further down.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                builder = new Notification.Builder(getApplicationContext(), getString(R.string.app_name))
                        .setSmallIcon(R.drawable.app_icon)
                        .setLargeIcon(bitmap)
                        .setTicker(title)
                        .setWhen(System.currentTimeMillis())
                        .setContentTitle(title)
                        .setContentText(msg)
                        .setDefaults(phoneStatus == 0 ? Notification.DEFAULT_LIGHTS :
                                phoneStatus == 1 ? Notification.DEFAULT_VIBRATE :
                                        Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                                .setLights(Color.argb(0, 252, 106, 55), 500, 2000)
                                .setContentIntent(mPendingIntent)
                                .setAutoCancel(true);
            } else {
                // Below O there are no channels, so the builder takes only a context.
                builder = new Notification.Builder(getApplicationContext())
                        .setSmallIcon(R.drawable.app_icon)
                        .setLargeIcon(bitmap)
                        .setTicker(title)
                        .setWhen(System.currentTimeMillis())
                        .setContentTitle(title)
                        .setContentText(msg)
                        .setDefaults(phoneStatus == 0 ? Notification.DEFAULT_LIGHTS :
                                phoneStatus == 1 ? Notification.DEFAULT_VIBRATE :
                                        Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                                .setLights(Color.argb(0, 252, 106, 55), 500, 2000)
                                .setContentIntent(mPendingIntent)
                                .setAutoCancel(true);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // BigTextStyle shows the whole message when the notification is expanded, where
                // the plain content text may be cut to one line.
                Notification.BigTextStyle bigStyle = new Notification.BigTextStyle(builder);
                bigStyle.bigText(msg);
                builder.setStyle(bigStyle);
            }

            /**-------------------------------------------------------------------------------------
              Android oreo notification channel
             */
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel id and its user-visible name are both the app name string. The
                // channel is created before notify so it exists when the notification is posted.
                // Creating it again with the same id does not add a second channel.
                String channelId  = getString(R.string.app_name);
                CharSequence name = getString(R.string.app_name);
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
                mNotificationManager.createNotificationChannel(mChannel);
            }

            // Fixed id 0, so a later default notification takes this one's place in the shade.
            mNotificationManager.notify(0 /* Request Code */, builder.build());
        } else {
            // Pre-Jelly Bean path: no large icon and no big-text style, but the same defaults,
            // lights, tap target and auto-cancel.
            NotificationCompat.Builder builder =new NotificationCompat.Builder(this);
            builder.setSmallIcon(R.drawable.app_icon);
            builder.setTicker(title);
            builder.setWhen(System.currentTimeMillis());
            builder.setContentTitle(title);
            builder.setContentText(msg);
            builder.setDefaults(phoneStatus == 0 ? Notification.DEFAULT_LIGHTS :
                            phoneStatus == 1 ? Notification.DEFAULT_VIBRATE :
                                    Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
            // Lights blink 500 ms on and 2000 ms off.
            builder.setLights(Color.argb(0, 252, 106, 55), 500, 2000);
            builder.setContentIntent(mPendingIntent);
            builder.setAutoCancel(true);
            mNotificationManager.notify(0 /* Request Code */, builder.build());
        }
    }

    /**
     * Posts a notification whose tap runs the given PendingIntent, with ticker text set apart from
     * the title. level drives both priority and id. Level 3 maps to PRIORITY_DEFAULT and gets a
     * per-second id, so such notifications stack. Any other value is passed straight through as
     * the priority and shares id 1, so each replaces the last. Example: level 1 gives
     * PRIORITY_HIGH and id 1; level 3 posted at 5,000,999 ms gives PRIORITY_DEFAULT and id 5000.
     */
    private void showNotificationWithIntent(String title, String msg, String ticker, int level, PendingIntent mPendingIntent) {
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        AudioManager soundManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        int phoneStatus = 0;
        // Same ringer mapping as showDefaultNotification: 0 gives lights, 1 vibration, and 2 sound
        // plus vibration.
        switch(soundManager.getRingerMode()) {
            case AudioManager.RINGER_MODE_SILENT: phoneStatus = 0; break;
            case AudioManager.RINGER_MODE_VIBRATE: phoneStatus = 1; break;
            case AudioManager.RINGER_MODE_NORMAL: phoneStatus = 2; break;
        }

        Utils.logDebug("Phone Status = " + phoneStatus);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.app_icon);

            Notification.Builder builder;
            // The channel id passed here must equal the one registered below for the notification
            // to be shown on O and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder = new Notification.Builder(getApplicationContext(), getString(R.string.app_name))
                        .setSmallIcon(R.drawable.app_icon)
                        .setLargeIcon(bitmap)
                        .setTicker(ticker)
                        .setWhen(System.currentTimeMillis())
                        .setContentTitle(title)
                        .setContentText(msg)
                        .setDefaults(phoneStatus == 0 ? Notification.DEFAULT_LIGHTS :
                                phoneStatus == 1 ? Notification.DEFAULT_VIBRATE :
                                        Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                                .setLights(Color.argb(0, 252, 106, 55), 500, 2000)
                                .setContentIntent(mPendingIntent)
                                .setPriority(level == 3 ? Notification.PRIORITY_DEFAULT : level)
                                .setAutoCancel(true);
            } else {
                builder = new Notification.Builder(getApplicationContext())
                        .setSmallIcon(R.drawable.app_icon)
                        .setLargeIcon(bitmap)
                        .setTicker(ticker)
                        .setWhen(System.currentTimeMillis())
                        .setContentTitle(title)
                        .setContentText(msg)
                        .setDefaults(phoneStatus == 0 ? Notification.DEFAULT_LIGHTS :
                                            phoneStatus == 1 ? Notification.DEFAULT_VIBRATE :
                                                    Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                                .setLights(Color.argb(0, 252, 106, 55), 500, 2000)
                                .setContentIntent(mPendingIntent)
                                .setPriority(level == 3 ? Notification.PRIORITY_DEFAULT : level)
                                .setAutoCancel(true);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                Notification.BigTextStyle bigStyle = new Notification.BigTextStyle(builder);
                bigStyle.bigText(msg);
                builder.setStyle(bigStyle);
            }


            /**-------------------------------------------------------------------------------------
              Android oreo notification channel
             */
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Same channel as the default notification, so both kinds of message share one
                // user-facing setting.
                String channelId  = getString(R.string.app_name);
                CharSequence name = getString(R.string.app_name);
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
                mNotificationManager.createNotificationChannel(mChannel);
            }

            // Whole seconds since the epoch, cast to int. Two level-3 messages in the same second
            // get the same id, and the second one replaces the first.
            int noti_id = level == 3 ? (int) (System.currentTimeMillis() / 1000) : 1;
            mNotificationManager.notify(noti_id /* Request Code */, builder.build());
        } else {
            NotificationCompat.Builder builder =new NotificationCompat.Builder(this);
            builder.setSmallIcon(R.drawable.app_icon);
            builder.setTicker(ticker);
            builder.setWhen(System.currentTimeMillis());
            builder.setContentTitle(title);
            builder.setContentText(msg);
            // The compat builder applies the same level-to-priority rule as the platform branch.
            builder.setPriority(level == 3 ? Notification.PRIORITY_DEFAULT : level);
            builder.setDefaults(phoneStatus == 0 ? Notification.DEFAULT_LIGHTS :
                                phoneStatus == 1 ? Notification.DEFAULT_VIBRATE :
                                Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
            builder.setLights(Color.argb(0, 252, 106, 55), 500, 2000);
            builder.setContentIntent(mPendingIntent);
            builder.setAutoCancel(true);
            int noti_id = level == 3 ? (int) (System.currentTimeMillis() / 1000) : 1;
            mNotificationManager.notify(noti_id /* Request Code */, builder.build());
        }
    }

    /**
     * Every field is read as a string from the data map. For the types that parse detail, target
     * or level, these must hold decimal integers; otherwise Integer.parseInt throws and nothing is
     * shown for that message. A type value missing from the switch posts nothing and sends no
     * broadcast.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // 앱 상태 확인하기
        boolean isForeground = false;
        // Any failure while checking foreground state is swallowed, and the message is then
        // handled as if the app were in the background.
        try {
            isForeground = isAppInForeground();
            Utils.logDebug("isForeground = " + isForeground);
        } catch(Exception e) {

        }

        String from = remoteMessage.getFrom();

        // 서버에서 보내준 push 데이터 확인하기
        Map<String, String> data = remoteMessage.getData();

        // These keys come from the server payload. An absent key gives null, and each type reads
        // only the fields it needs.
        String title = data.get("title");
        String content = data.get("content");
        String image = data.get("image");
        String type = data.get("type");
        String detail = data.get("detail");
        String level = data.get("level");
        String target = data.get("target");
        String time = data.get("time");
        String day = data.get("day");
        String photo = data.get("photo");

        Intent i = null;
        // Each message's PendingIntent gets its own request code, the whole seconds that a level-3
        // notification also takes as its id, so a tap opens the item of its own notification.
        int code = (int) (System.currentTimeMillis() / 1000);
        PendingIntent mPendingIntent = null;
        Intent broadcast;

        // With no type at all, the plain notification is shown using title and content, which may
        // themselves be null.
        if (type == null)
            showDefaultNotification(title, content);
        else {
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            switch(type) {
                // Chat message: the tap opens ChatActivity with the trade and partner as ints in
                // either app state, and the ticker reads "title:content", for example "Kim:hello".
                case "0":
                    i = new Intent(this, ChatActivity.class);
                    if (isForeground) {
                        i.putExtra("trade", Integer.parseInt(detail));
                        i.putExtra("targetMb", Integer.parseInt(target));
                    } else {
                        i.putExtra("trade", Integer.parseInt(detail));
                        i.putExtra("targetMb", Integer.parseInt(target));
                    }
                    mPendingIntent = PendingIntent.getActivity(this, code, i, PendingIntent.FLAG_UPDATE_CURRENT);
                    showNotificationWithIntent(title, content, title+":"+content, Integer.parseInt(level), mPendingIntent);

                    // The broadcast carries detail and target as raw strings rather than parsed
                    // ints, along with sender nick, body, image, time, day and type.
                    // LocalBroadcastManager delivers it only to receivers inside this process.
                    broadcast = new Intent("chat-update");
                    broadcast.putExtra("trade", detail);
                    broadcast.putExtra("targetMb", target);
                    broadcast.putExtra("nick", title);
                    broadcast.putExtra("content", content);
                    broadcast.putExtra("image", image);
                    broadcast.putExtra("time", time);
                    broadcast.putExtra("day", day);
                    broadcast.putExtra("type", type);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast);
                    break;
                // detail must not be null here, since equals is called on it directly.
                case "1":
                    // detail is compared as text and mapped to a TradeActivity type: 100 or 101
                    // give 100, 102 or 103 give 102, 104 or 105 give 105, 106 or 107 give 107, and
                    // 108 gives 108. Any other value opens IntroActivity.
                    i = (detail.equals(Integer.toString(100)) || detail.equals(Integer.toString(101)))
                            ? new Intent(this, TradeActivity.class).putExtra("type", 100)
                            : (detail.equals(Integer.toString(102)) || detail.equals(Integer.toString(103)))
                            ? new Intent(this, TradeActivity.class).putExtra("type", 102)
                            : (detail.equals(Integer.toString(104)) || detail.equals(Integer.toString(105)))
                            ? new Intent(this, TradeActivity.class).putExtra("type", 105)
                            : (detail.equals(Integer.toString(106)) || detail.equals(Integer.toString(107)))
                            ? new Intent(this, TradeActivity.class).putExtra("type", 107)
                            : detail.equals(Integer.toString(108))
                            ? new Intent(this, TradeActivity.class).putExtra("type", 108)
                            : new Intent(this, IntroActivity.class);

                    // Unlike most later types, the tap target for type 1 does not depend on
                    // foreground state.
                    mPendingIntent = PendingIntent.getActivity(this, code, i, PendingIntent.FLAG_UPDATE_CURRENT);
                    showNotificationWithIntent(title, content, title, Integer.parseInt(level), mPendingIntent);
                    break;
                // Types 2, 10 and 11 all open IntroActivity with no extras.
                case "2":
                    i = new Intent(this, IntroActivity.class);
                    mPendingIntent = PendingIntent.getActivity(this, code, i, PendingIntent.FLAG_UPDATE_CURRENT);
                    showNotificationWithIntent(title, content, title, Integer.parseInt(level), mPendingIntent);
                    break;
                // Types 3, 4, 8, 9, 14, 16, 17 and 18 follow one pattern. In the foreground the
                // tap opens the detail screen directly with the parsed id. In the background it
                // opens IntroActivity with "type" set to this message type and "typeDetail" set to
                // the same id.
                case "3":
                    if(isForeground) {
                        i = new Intent(this, BoastNewDetailActivity.class);
                        i.putExtra("boast", Integer.parseInt(detail));
                        mPendingIntent = PendingIntent.getActivity(this, code, i, PendingIntent.FLAG_UPDATE_CURRENT);
                        showNotificationWithIntent(title, content, title, Integer.parseInt(level), mPendingIntent);
                    }
                    else
                    {
                        // Example: type "3" with detail "57" while in the background yields
                        // IntroActivity with type 3 and typeDetail 57.
                        i = new Intent(this, IntroActivity.class);
                        i.putExtra("type", 3);
                        i.putExtra("typeDetail", Integer.parseInt(detail));
                        mPendingIntent = PendingIntent.getActivity(this, code, i, PendingIntent.FLAG_UPDATE_CURRENT);
                        showNotificationWithIntent(title, content, title, Integer.parseInt(level), mPendingIntent);
                    }
                    break;
                case "4":
                    if(isForeground) {
                        i = new Intent(this, TradeInfoActivity.class);
                        i.putExtra("trade", Integer.parseInt(detail));
                        mPendingIntent = PendingIntent.getActivity(this, code, i, PendingIntent.FLAG_UPDATE_CURRENT);
                        showNotificationWithIntent(title, content, title, Integer.parseInt(level), mPendingIntent);
                    }
                    else
                    {
                        i = new Intent(this, IntroActivity.class);
                        i.putExtra("type", 4);
                        i.putExtra("typeDetail", Integer.parseInt(detail));
                        mPendingIntent = PendingIntent.getActivity(this, code, i, PendingIntent.FLAG_UPDATE_CURRENT);
                        showNotificationWithIntent(title, content, title, Integer.parseInt(level), mPendingIntent);
                    }
                    break;
                case "8":
                    // Type 8 opens the sending side of the temp screen and type 9 the receiving
                    // side; both take the id under "temp".
                    if(isForeground) {
                        i = new Intent(this, TempInfoSendActivity.class);
                        i.putExtra("temp", Integer.parseInt(detail));
                        mPendingIntent = PendingIntent.getActivity(this, code, i, PendingIntent.FLAG_UPDATE_CURRENT);
                        showNotificationWithIntent(title, content, title, Integer.parseInt(level), mPendingIntent);
                    }
                    else
                    {
                        i = new Intent(this, IntroActivity.class);
                        i.putExtra("type", 8);
                        i.putExtra("typeDetail", Integer.parseInt(detail));
                        mPendingIntent = PendingIntent.getActivity(this, code, i, PendingIntent.FLAG_UPDATE_CURRENT);
                        showNotificationWithIntent(title, content, title, Integer.parseInt(level), mPendingIntent);
                    }
                    break;
                case "9":
                    if(isForeground) {
                        i = new Intent(this, TempInfoReceiveActivity.class);
                        i.putExtra("temp", Integer.parseInt(detail));
                        mPendingIntent = PendingIntent.getActivity(this, code, i, PendingIntent.FLAG_UPDATE_CURRENT);
                        showNotificationWithIntent(title, content, title, Integer.parseInt(level), mPendingIntent);
                    }
                    else
                    {
                        i = new Intent(this, IntroActivity.class);
                        i.putExtra("type", 9);
                        i.putExtra("typeDetail", Integer.parseInt(detail));
                        mPendingIntent = PendingIntent.getActivity(this, code, i, PendingIntent.FLAG_UPDATE_CURRENT);
                        showNotificationWithIntent(title, content, title, Integer.parseInt(level), mPendingIntent);
                    }
                    break;
                case "10":
                    i = new Intent(this, IntroActivity.class);
                    mPendingIntent = PendingIntent.getActivity(this, code, i, PendingIntent.FLAG_UPDATE_CURRENT);
                    showNotificationWithIntent(title, content, title, Integer.parseInt(level), mPendingIntent);
                    break;
                case "11":
                    i = new Intent(this, IntroActivity.class);
                    mPendingIntent = PendingIntent.getActivity(this, code, i, PendingIntent.FLAG_UPDATE_CURRENT);
                    showNotificationWithIntent(title, content, title, Integer.parseInt(level), mPendingIntent);
                    break;
                // Same as type 0, except that the broadcast also forwards photo.
                case "12":
                    i = new Intent(this, ChatActivity.class);
                    i.putExtra("trade", Integer.parseInt(detail));
                    i.putExtra("targetMb", Integer.parseInt(target));
                    mPendingIntent = PendingIntent.getActivity(this, code, i, PendingIntent.FLAG_UPDATE_CURRENT);
                    showNotificationWithIntent(title, content, title+":"+content, Integer.parseInt(level), mPendingIntent);

                    broadcast = new Intent("chat-update");
                    broadcast.putExtra("trade", detail);
                    broadcast.putExtra("targetMb", target);
                    broadcast.putExtra("nick", title);
                    broadcast.putExtra("content", content);
                    broadcast.putExtra("image", image);
                    broadcast.putExtra("time", time);
                    broadcast.putExtra("day", day);
                    broadcast.putExtra("type", type);
                    broadcast.putExtra("photo", photo);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast);
                    break;
                // Types 13 and 15 always go through IntroActivity with type and typeDetail,
                // whatever the foreground state.
                case "13":
                    i = new Intent(this, IntroActivity.class);
                    i.putExtra("type", 13);
                    i.putExtra("typeDetail", Integer.parseInt(detail));
                    mPendingIntent = PendingIntent.getActivity(this, code, i, PendingIntent.FLAG_UPDATE_CURRENT);
                    showNotificationWithIntent(title, content, title, Integer.parseInt(level), mPendingIntent);
                    break;
                case "14":
                    if(isForeground) {
                        i = new Intent(this, MessageActivity.class);
                        i.putExtra("msg", Integer.parseInt(detail));
                        mPendingIntent = PendingIntent.getActivity(this, code, i, PendingIntent.FLAG_UPDATE_CURRENT);
                        showNotificationWithIntent(title, content, title, Integer.parseInt(level), mPendingIntent);
                    }
                    else
                    {
                        i = new Intent(this, IntroActivity.class);
                        i.putExtra("type", 14);
                        i.putExtra("typeDetail", Integer.parseInt(detail));
                        mPendingIntent = PendingIntent.getActivity(this, code, i, PendingIntent.FLAG_UPDATE_CURRENT);
                        showNotificationWithIntent(title, content, title, Integer.parseInt(level), mPendingIntent);
                    }
                    break;
                case "15":
                    i = new Intent(this, IntroActivity.class);
                    i.putExtra("type", 15);
                    i.putExtra("typeDetail", Integer.parseInt(detail));
                    mPendingIntent = PendingIntent.getActivity(this, code, i, PendingIntent.FLAG_UPDATE_CURRENT);
                    showNotificationWithIntent(title, content, title, Integer.parseInt(level), mPendingIntent);

                    // Type 15 also sends the chat-update broadcast, even though its tap opens
                    // IntroActivity rather than ChatActivity.
                    broadcast = new Intent("chat-update");
                    broadcast.putExtra("trade", detail);
                    broadcast.putExtra("targetMb", target);
                    broadcast.putExtra("nick", title);
                    broadcast.putExtra("content", content);
                    broadcast.putExtra("image", image);
                    broadcast.putExtra("time", time);
                    broadcast.putExtra("day", day);
                    broadcast.putExtra("type", type);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast);
                    break;
                case "16":
                    if(isForeground) {
                        i = new Intent(this, LostDetailActivity.class);
                        i.putExtra("lost", Integer.parseInt(detail));
                        mPendingIntent = PendingIntent.getActivity(this, code, i, PendingIntent.FLAG_UPDATE_CURRENT);
                        showNotificationWithIntent(title, content, title, Integer.parseInt(level), mPendingIntent);
                    }
                    else
                    {
                        i = new Intent(this, IntroActivity.class);
                        i.putExtra("type", 16);
                        i.putExtra("typeDetail", Integer.parseInt(detail));
                        mPendingIntent = PendingIntent.getActivity(this, code, i, PendingIntent.FLAG_UPDATE_CURRENT);
                        showNotificationWithIntent(title, content, title, Integer.parseInt(level), mPendingIntent);
                    }
                    break;
                case "17":
                    if(isForeground) {
                        i = new Intent(this, CommentActivity.class);
                        // CommentActivity receives the fixed type 33, with the parsed detail as
                        // "target".
                        i.putExtra("type", 33);
                        i.putExtra("target",Integer.parseInt(detail));
                        mPendingIntent = PendingIntent.getActivity(this, code, i, PendingIntent.FLAG_UPDATE_CURRENT);
                        showNotificationWithIntent(title, content, title, Integer.parseInt(level), mPendingIntent);
                    }
                    else
                    {
                        i = new Intent(this, IntroActivity.class);
                        i.putExtra("type", 17);
                        i.putExtra("typeDetail", Integer.parseInt(detail));
                        mPendingIntent = PendingIntent.getActivity(this, code, i, PendingIntent.FLAG_UPDATE_CURRENT);
                        showNotificationWithIntent(title, content, title, Integer.parseInt(level), mPendingIntent);
                    }
                    break;
                case "18":
                    if(isForeground) {
                        // AdoptBoardActivity receives the parsed detail as "target", the fixed
                        // type 2 and a fixed title string.
                        i = new Intent(this, AdoptBoardActivity.class);
                        i.putExtra("target",Integer.parseInt(detail));
                        i.putExtra("type", 2);
                        i.putExtra("title","전달내역");
                        mPendingIntent = PendingIntent.getActivity(this, code, i, PendingIntent.FLAG_UPDATE_CURRENT);
                        showNotificationWithIntent(title, content, title, Integer.parseInt(level), mPendingIntent);
                    }
                    else
                    {
                        i = new Intent(this, IntroActivity.class);
                        i.putExtra("type", 18);
                        i.putExtra("typeDetail", Integer.parseInt(detail));
                        mPendingIntent = PendingIntent.getActivity(this, code, i, PendingIntent.FLAG_UPDATE_CURRENT);
                        showNotificationWithIntent(title, content, title, Integer.parseInt(level), mPendingIntent);
                    }
                    break;
            }

            if(type.equals("0") || type.equals("1") ||
                    type.equals("2") || type.equals("3") ||
                    type.equals("4")|| type.equals("8") ||
                    type.equals("9") || type.equals("10") || type.equals("11")) return;

            return;

        }
    }
}
