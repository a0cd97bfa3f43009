package com.evrorel.view.components;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.evrorel.EvrorelApplication;
import com.evrorel.view.activities.ErrorHandlingActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Handles uncaught exceptions for an activity. It reports the throwable to Firebase Crashlytics,
 * then writes it to the app log with a tag saying whether it was thrown on the main thread. It
 * then starts ErrorHandlingActivity from the stored activity and ends the process.
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {
    private final Activity myContext;
    private final String LINE_SEPARATOR = "\n";

    public ExceptionHandler(Activity context) {
        myContext = context;
    }

    /**
     * Runs on the thread that threw, so this tells whether the failure happened on the main
     * thread.
     */
    public boolean isUIThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    @Override
    public void uncaughtException(Thread thread, final Throwable exception) {

        FirebaseCrashlytics.getInstance().recordException(exception);
        exception.printStackTrace();
        if (isUIThread()) {
            EvrorelApplication.writeToLogFile("Uncaught Exception UI", exception);
        } else {
            EvrorelApplication.writeToLogFile("Uncaught Exception ", exception);
        }

        // The activity is started before the process is killed, since nothing after killProcess
        // runs.
        Intent intent = new Intent(myContext, ErrorHandlingActivity.class);
        myContext.startActivity(intent);

        android.os.Process.killProcess(android.os.Process.myPid());
        // Exits with status 10 in case killProcess has not already ended the process.
        System.exit(10);
    }
}
