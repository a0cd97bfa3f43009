/*
 * Plays the launcher and the user for a Robolectric test. open builds and fully starts an activity
 * and stores it in current, which screenTexts, screenshot and recreate all read, so launch or open
 * must come first. until is the pump behind every wait: it advances the main looper, opens the
 * activities the app starts and polls a condition against a wall-clock deadline.
 */
package com.evrorel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Drives the app as its launcher and a user would: starts activities the app asks for and lets the main looper run. */
public final class Ui {
    /**
     * Null until launch or open runs. open and recreate replace it, and the activity it pointed to
     * is left as it was.
     */
    public static Activity current;

    private Ui() { }

    /** Launches SplashActivity as the launcher does, after the content providers the system starts with the app. */
    public static Activity launch() {
        try {
            PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                    .getPackageInfo("com.evrorel", PackageManager.GET_PROVIDERS);
            for (ProviderInfo p : info.providers) {
                @SuppressWarnings("unchecked")
                Class<? extends ContentProvider> cls = (Class<? extends ContentProvider>) Class.forName(p.name);
                // Passing the manifest's ProviderInfo gives the provider its declared setup, and
                // the providers exist before the first activity, as at a real app start.
                Robolectric.buildContentProvider(cls).create(p);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        Intent i = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.evrorel");
        return open(i);
    }

    public static Activity open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start, resume and becoming visible, so
            // its views are laid out before anything reads them.
            current = Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        return current;
    }

    /** Runs the main looper (clock included) and starts every activity the app starts, until done holds or timeout. */
    public static boolean until(BooleanSupplier done, long timeoutMs) {
        // The deadline is wall-clock time, while each pass advances looper time by 20 ms and
        // sleeps 10 ms. So looper time runs ahead: a 5000 ms wait makes at most about 500 passes,
        // roughly 10 s of app time.
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // One started intent is taken per pass. Intents for other packages, or without a
            // component, are dropped.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals("com.evrorel")) {
                open(next);
            }
            // The condition is checked after opening, so an activity started in this pass already
            // counts. It is checked before the deadline, so a last-moment success still wins.
            if (done.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    public static void settle(long ms) {
        // The condition never holds, so this always runs the full time while still opening the
        // activities the app starts.
        until(() -> false, ms);
    }

    /** Recreates the current activity as a rotation does; its fragments come back from their saved state. */
    public static void recreate() {
        // Reads the shadow's private controller by reflection, so current must have been built by
        // Robolectric, as open does.
        ActivityController<?> controller = ReflectionHelpers.getField(shadowOf(current), "controller");
        current = controller.recreate().get();
        settle(300);
    }

    public static boolean at(Class<? extends Activity> cls, long timeoutMs) {
        return until(() -> cls.isInstance(current), timeoutMs);
    }

    /** The texts the screen shows, in view order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // isShown is false when the view or any ancestor is not visible, so hidden subtrees are
        // skipped whole.
        if (!v.isShown()) return;
        // The walk is depth-first, with each parent before its children. Buttons and edit fields
        // are TextViews too, and empty texts are left out.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    public static List<String> screenTexts() {
        return texts(current.getWindow().getDecorView());
    }

    /** Draws the current screen to a PNG. */
    public static void screenshot(File f) throws Exception {
        View d = current.getWindow().getDecorView();
        // createBitmap rejects a zero size, which a decor view that was never laid out has, so
        // such a screen yields a 1x1 image.
        Bitmap b = Bitmap.createBitmap(Math.max(d.getWidth(), 1), Math.max(d.getHeight(), 1), Bitmap.Config.ARGB_8888);
        d.draw(new Canvas(b));
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
