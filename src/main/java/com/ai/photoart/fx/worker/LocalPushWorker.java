/*
 * Schedules a daily WorkManager job and, on each run, notifies about one randomly picked entry of
 * the global config's local push list. schedule enqueues the job under a fixed unique name. doWork
 * picks the entry and passes it to showNotification, which builds the notification and adds images
 * only when their files already sit in the data directory. doWork reports success whether or not a
 * notification was shown.
 */
package com.ai.photoart.fx.worker;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.ai.photoart.fx.SplashActivity;
import com.ai.photoart.fx.beans.GlobalConfig;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.common.utils.MediaStorageUtils;
import com.ai.photoart.fx.repository.StyleConfigRepository;
import com.danikula.videocache.file.Md5FileNameGenerator;
import com.photo.ai.art.agecam.fx.R;

import java.io.File;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Posts one of the global config's local push recommendations once a day; tapping it opens the splash with that
 * recommendation, which Main then dispatches.
 */
public class LocalPushWorker extends Worker {

    /**
     * The unique work name; with KEEP, a later call to schedule leaves an already-enqueued job and
     * its timing untouched.
     */
    private static final String WORK_NAME = "local_push";
    private static final String CHANNEL_ID = "local_push";
    /**
     * Serves as both the notification id and the PendingIntent request code, so each new push
     * replaces the previous notification and its intent.
     */
    private static final int NOTIFICATION_ID = 1001;

    public LocalPushWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    public static void schedule(Context context) {
        PeriodicWorkRequest request =
                new PeriodicWorkRequest.Builder(LocalPushWorker.class, 1, TimeUnit.DAYS)
                        .setInitialDelay(1, TimeUnit.DAYS)
                        .build();
        WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request);
    }

    @NonNull
    @Override
    public Result doWork() {
        GlobalConfig globalConfig = StyleConfigRepository.loadGlobalConfig();
        List<PhotoStyleRecommend> recommends = globalConfig.getLocalPush();
        // A missing or empty list skips this run without showing anything.
        if (recommends == null || recommends.isEmpty()) {
            return Result.success();
        }
        // Picks uniformly among indices 0..size-1; the same entry can come up on consecutive days.
        PhotoStyleRecommend recommend = recommends.get(new Random().nextInt(recommends.size()));
        showNotification(getApplicationContext(), recommend);
        return Result.success();
    }

    private static void showNotification(Context context, PhotoStyleRecommend recommend) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        // When notifications are disabled for the app, everything is skipped, including channel
        // creation.
        if (!manager.areNotificationsEnabled()) {
            return;
        }
        // Channels exist only from API 26; creating a channel whose id already exists does not add
        // a second channel, so this runs on every push.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.local_push_channel), NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
        }

        Intent intent = SplashActivity.newIntent(context, recommend);
        // NEW_TASK is needed to start an activity from a non-activity context; CLEAR_TOP removes
        // any activities above an existing instance of the target.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, NOTIFICATION_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_local_push)
                .setContentTitle(recommend.getTitleText())
                .setContentText(recommend.getIntroText())
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);

        // No image is fetched here; only files already on disk are used, and otherwise the
        // notification stays text-only.
        Bitmap icon = loadCachedImage(recommend.getPromoteIcon());
        if (icon != null) {
            builder.setLargeIcon(icon);
        }
        Bitmap picture = loadCachedImage(recommend.getPromoteRes());
        if (picture != null) {
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(picture));
        }

        try {
            // A SecurityException from posting is printed and the push is dropped; doWork still
            // reports success.
            manager.notify(NOTIFICATION_ID, builder.build());
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    @Nullable
    private static Bitmap loadCachedImage(@Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // The file name comes from the URL through the video cache library's MD5 name generator,
        // so a given URL always maps to the same name in the data directory.
        File file = new File(MediaStorageUtils.getDataDirPath(), new Md5FileNameGenerator().generate(url));
        // decodeFile returns null for a file it cannot decode, and the caller treats that the same
        // as a missing file.
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }
}
