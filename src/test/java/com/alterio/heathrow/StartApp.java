package com.alterio.heathrow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alterio.heathrow.testing.TestBackend;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as Android would (README): the Application from the manifest, then the launcher
 * activity, or -Dactivity=CLASS, or -Duri=DEEP_LINK (after a first launch), against the backend stand-in; idles, saves
 * target/screenshot.png and prints the texts on screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @BeforeClass
    public static void pointAppAtBackend() throws java.io.IOException {
        // Before Robolectric creates the Application (each test's, after the class set-up): the
        // backend stand-in and the key store, and the airport map's venue stand-in.
        System.out.println("START: backend stand-in at " + TestBackend.start().url());
        venueservice.VenueService venue = venueservice.VenueService.start();
        System.setProperty("ll.baseURL", venue.assetsURL());
        System.setProperty("ll.restAPIBaseURL", venue.restURL());
    }

    @Test
    public void start() throws Exception {
        // What the manifest's start-up provider does on a device (the map SDK schedules its downloads).
        androidx.work.WorkManager.initialize(RuntimeEnvironment.getApplication(), new androidx.work.Configuration.Builder().build());
        Intent intent;
        if (System.getProperty("uri") != null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(System.getProperty("uri")));
        } else if (System.getProperty("activity") != null) {
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), System.getProperty("activity"));
        } else {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        }
        if (intent.getCategories() == null) {
            // A screen or link opened later: the app's first launch has stored what it loads.
            TestBackend.firstLaunch();
        }
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
        if (intent.getComponent() == null) {
            if (found.isEmpty()) {
                System.out.println("START: no activity in the manifest answers " + intent);
                return;
            }
            intent.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        }
        Activity activity = null;
        // A screen that finishes hands over to the one it started (the launcher to onboarding or home).
        for (int hop = 0; intent != null && hop < 5; hop++) {
            activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            for (int i = 0; i < 20 || (!activity.isFinishing() && i < 200); i++) {
                ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
                Thread.sleep(50);
            }
            intent = activity.isFinishing() ? Shadows.shadowOf(activity).getNextStartedActivity() : null;
        }
        // A dialog on top (the onboarding walkthrough) is what is on screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = (dialog != null && dialog.isShowing() ? dialog.getWindow() : activity.getWindow()).getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("START: " + activity.getClass().getName() + ", screenshot " + png.getAbsolutePath());
        printTexts(root);
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("TEXT: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
