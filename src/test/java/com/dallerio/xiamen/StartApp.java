/*
 * Runs the app under Robolectric as a device host would. It grants the requested permissions,
 * binds the manifest's services, starts the launcher activity and follows the activities it starts
 * by advancing the main looper. At the end it prints the visible texts and writes a PNG of the
 * final screen. The static helpers launcherIntent, hostServices and open are also used by
 * SmallPhoneWalkTest. launcherIntent must run before the first activity is opened, so permissions
 * and service bindings are in place when it creates.
 */
package com.dallerio.xiamen;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's launcher: does the host's part only. It lets the user accept the permissions the manifest asks
 * for, starts the launcher activity the manifest names, follows every activity the app starts while the clock runs,
 * then prints the visible texts of the screen it ends on and saves a screenshot to target/screen.png.
 * Not a test of the normal run: `mvn test -Dtest=StartApp` runs it (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // With a null until no class name matches, so the app is followed for the full 20 seconds.
        Activity screen = launch(null, 20);
        System.out.println("== " + screen.getClass().getName() + " shows:");
        for (String text : visibleTexts(screen)) {
            System.out.println("  " + text);
        }
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and FileOutputStream throws if
        // the target folder is absent.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png.getAbsolutePath());
    }

    /** Starts the app from its launcher and follows it for up to `seconds` of clock, or until `until` shows. */
    public static Activity launch(String until, int seconds) throws Exception {
        Activity current = start(launcherIntent());
        // Each step advances the looper clock by 250 ms, so 20 seconds gives 80 steps. The 100 ms
        // sleeps also let 8 s of real time pass.
        for (int step = 0; step < seconds * 4; step++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Only one started intent is taken per step, so any others wait for later steps.
            // Intents without a component are dropped.
            if (next != null && next.getComponent() != null) {
                current = start(next);
                if (current.getClass().getName().equals(until)) {
                    break;
                }
            }
        }
        // After the loop, twenty rounds run the looper's pending tasks without advancing its
        // clock, sleeping 100 ms of real time between them.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return current;
    }

    /** Does the host's part before a start: grants the permissions and binds the services the manifest names. */
    public static Intent launcherIntent() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo info = pm.getPackageInfo(pkg, PackageManager.GET_PERMISSIONS | PackageManager.GET_SERVICES);
        // requestedPermissions is null when the manifest asks for none.
        if (info.requestedPermissions != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(info.requestedPermissions);
        }
        hostServices(info);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        // The first launcher activity found is used; an empty result makes get(0) throw.
        ResolveInfo launcher = pm.queryIntentActivities(main, 0).get(0);
        return main.setClassName(pkg, launcher.activityInfo.name);
    }

    /** Binds each service the manifest names, as the host would on bindService. */
    public static void hostServices(PackageInfo info) throws ClassNotFoundException {
        for (ServiceInfo service : info.services) {
            Intent bind = new Intent().setClassName(info.packageName, service.name);
            @SuppressWarnings("unchecked")
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(service.name);
            // Each service is built and created, and its onBind binder is registered, so a
            // bindService call from the app receives that binder.
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                    bind.getComponent(), Robolectric.buildService(type, bind).create().get().onBind(bind));
        }
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        return open(intent).get();
    }

    /** Builds the activity the intent names and takes it through create, start and resume. */
    public static ActivityController<? extends Activity> open(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() also runs postCreate and makes the activity visible, so its views are laid out
        // when it returns.
        return Robolectric.buildActivity(type, intent).setup();
    }

    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view ends the walk for its whole subtree; texts are gathered in pre-order.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
