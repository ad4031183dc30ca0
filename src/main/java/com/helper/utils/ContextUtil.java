/*
 * Static helpers that act on an Activity or Context: device and build information, status bar
 * colour, soft keyboard, starting and stopping services by class, screen lock check, launching
 * activities, and short vibration or ringtone alerts. The methods share no state. The vibration
 * and ringtone helpers both take their length from VIBRATION_AND_RINGTONE_DURATION, and
 * startService relies on isMyServiceRunning to avoid a second start.
 */
package com.helper.utils;

import static com.helper.config.Constant.VIBRATION_AND_RINGTONE_DURATION;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import java.util.Timer;
import java.util.TimerTask;

public class ContextUtil {

    /**
     * Reads the ANDROID_ID secure setting through the content resolver.
     */
    public static String getDeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Set The color of status bar by customized color
     */

    public static void changeStatusBarColor(int colorId, Activity activity) {
        // colorId is a colour resource id resolved by ContextCompat.getColor; below API 21 nothing
        // happens. The draws-system-bar-backgrounds flag has to be on for the window to paint the
        // status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, colorId));
        }
    }

    public static String getOSInfo() {
        // Builds one line like " OS Version: <kernel>(<incremental>)| OS API Level: <n>| Device:
        // ...| Model (and Product): ... (...)"; on Android os.version holds the kernel version.
        String fullOSVersion = " OS Version: " + System.getProperty("os.version");
        fullOSVersion += "(" + Build.VERSION.INCREMENTAL + ")";

        fullOSVersion += "| OS API Level: " + Build.VERSION.SDK_INT;
        fullOSVersion += "| Device: " + android.os.Build.DEVICE;
        fullOSVersion += "| Model (and Product): " + android.os.Build.MODEL + " (" + android.os.Build.PRODUCT + ")";
        return fullOSVersion;
    }

    public static String getBuildVersion(Activity activity) {
        String versionName = "";
        // Returns the manifest versionName, or an empty string when the package lookup fails.
        try {
            PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    public static void showKeyboard(View view) {
        final InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token to hide from, so the call does nothing.
        if (activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);

        }
    }

    public static boolean isMyServiceRunning(Activity activity, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // Matches by fully qualified class name against every running service the system reports;
        // Integer.MAX_VALUE lifts the count limit.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static void startService(Activity activity, Class<?> serviceClass) {
        // A service already found running is not started again.
        if (!isMyServiceRunning(activity, serviceClass)) {
            activity.startService(new Intent(activity, serviceClass));
        }
    }

    public static void stopService(Activity activity, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);

        // stopService is sent once per matching entry; a service not in the list gets no stop
        // call.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                activity.stopService(new Intent(activity, serviceClass));
            }
        }
    }

    public static boolean isUserScreenLocked(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // True while the keyguard restricts input, that is, while the lock screen is showing.
        return keyguardManager.inKeyguardRestrictedInputMode();
    }

    public static void startActivity(Activity activity, Class activityClass, boolean isFlagActivityNewTask, boolean isFinish, boolean isAnimated) {
        Intent intent = new Intent(activity, activityClass);
        // NEW_TASK with CLEAR_TASK clears the existing task so the target becomes its root.
        if (isFlagActivityNewTask) {
            // set the new task and clear flags
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        // Order: start the target, then apply the animation, then finish this activity if asked.
        activity.startActivity(intent);

        if (isAnimated) {
            AnimationUtil.startActivityAnimation(activity);
        }

        if (isFinish) {
            activity.finish();
        }


    }

    public static void startActivity(Activity activity, Class activityClass, boolean isFlagActivityNewTask, boolean isFinish, boolean isAnimated, String key, String value) {
        Intent intent = new Intent(activity, activityClass);
        // Adds one string extra under key, then follows the same start, animate and finish
        // sequence as the overload above.
        intent.putExtra(key, value);
        if (isFlagActivityNewTask) {
            // set the new task and clear flags
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        activity.startActivity(intent);

        if (isAnimated) {
            AnimationUtil.startActivityAnimation(activity);
        }

        if (isFinish) {
            activity.finish();
        }


    }

    public static void vibrateDevice(Context context) {
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates once for VIBRATION_AND_RINGTONE_DURATION milliseconds (3000).
        v.vibrate(VIBRATION_AND_RINGTONE_DURATION);
    }

    public static void playDefaultRingTone(Context context) {
        // MediaPlayer.create returns a prepared player, so start can follow at once. The timer
        // below stops playback after VIBRATION_AND_RINGTONE_DURATION, whatever the ringtone's own
        // length.
        final MediaPlayer mp = MediaPlayer.create(context, Settings.System.DEFAULT_RINGTONE_URI);
        mp.start();
        final Timer timer = new Timer();
        // Define the task to run: stop and free the player, then end the timer's thread
        TimerTask t = new TimerTask () {
            public void run() {
                mp.stop();
                mp.release();
                timer.cancel();}
        };

        // Start a one-time timed task
        timer.schedule(t, VIBRATION_AND_RINGTONE_DURATION);
    }
}
