package com.mobile.simplilearn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import backend.BackendServer;
import backend.OtpEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (tools/start.sh), not a test: starts the application from the manifest and an
 * activity (the launcher, or -Dlaunch.activity=class with -Dlaunch.extras=key=value or key=int:5,...), types,
 * clicks and swipes the steps of -Dlaunch.input (viewId=text, viewId, --swipe viewId, or --code viewId, which types
 * the code of the last text message the back end sent) in order, each on a view that is shown, a step --next starting
 * the activity the app started (with its intent) and going on there, prints the texts on each screen and the
 * activity it started, the dialogs over the screen and the toasts shown, and writes target/screen.png. The back-end stand-in runs meanwhile on the
 * port of the setting backend.port (8089, the port of the app's base URLs).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    private ActivityController<? extends Activity> controller;
    private int toastsPrinted;

    @Test
    public void launch() throws Exception {
        BackendServer backend = BackendServer.start(Integer.getInteger("backend.port", 8089));
        try {
            run(backend);
        } finally {
            backend.stop();
        }
    }

    private void run(BackendServer backend) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        // Android creates the manifest's content providers as the application starts.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : info.providers == null ? new ProviderInfo[0] : info.providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        String name = System.getProperty("launch.activity", "");
        Intent intent = name.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name);
        for (String pair : System.getProperty("launch.extras", "").split(",")) {
            int eq = pair.indexOf('=');
            // key=int:5 is an int extra, as a caller passes it; any other value is a string
            if (eq > 0 && pair.startsWith("int:", eq + 1)) intent.putExtra(pair.substring(0, eq), Integer.parseInt(pair.substring(eq + 5)));
            else if (eq > 0) intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
        }
        Activity activity = start(intent);

        // The --type (viewId=text), --click (viewId), --swipe, --code and --next steps in the order given, split by U+001F.
        String input = System.getProperty("launch.input", "");
        for (String step : input.split("\u001f")) {
            int eq = step.indexOf('=');
            if (step.equals("--next")) {
                activity = next(activity);
            } else if (step.startsWith("--swipe ")) {
                swipe(activity, view(activity, step.substring(8)));
            } else if (step.startsWith("--code ")) {
                // the code as the user reads it in the text message ("+1 5550100: Your code is 1234")
                TextView field = (TextView) view(activity, step.substring(7));
                List<String> sent = OtpEndpoints.of(backend).outbox();
                // up to 5 s for the message to arrive, as the user waits for it
                for (int round = 0; round < 50 && sent.isEmpty(); round++) {
                    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                    Thread.sleep(20);
                    sent = OtpEndpoints.of(backend).outbox();
                }
                String message = sent.get(sent.size() - 1);
                field.setText(message.substring(message.lastIndexOf(' ') + 1));
            } else if (eq > 0) {
                TextView field = (TextView) view(activity, step.substring(0, eq));
                field.setText(step.substring(eq + 1));
            } else if (!step.isEmpty()) {
                view(activity, step).performClick();
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            }
            toasts();
        }
        // Up to 5 s (the clock and the back end's replies) for the screen to move on, as a splash or a sign-in does.
        for (int round = 0; round < 50 && shadowOf(activity).peekNextStartedActivity() == null; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        if (!input.isEmpty()) print(activity, "screen after input");

        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println("started activity: " + (next == null ? "none" : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName()));
        System.out.println("finishing: " + activity.isFinishing());
    }

    /** Creates, starts and resumes the activity of the intent, as Android does, and prints its screen. */
    private Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("starting: " + type.getName());
        controller = Robolectric.buildActivity(type, intent).setup();
        Activity activity = controller.get();
        // A frame's time passes, so the bindings requested for the first frame are applied.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        print(activity, "screen");
        return activity;
    }

    /**
     * The host's part of --next: waits up to 5 s for the activity of the app that the app started (the last one)
     * and starts it with that very intent (its extras as they are); the screen it leaves is paused and stopped,
     * or destroyed when it finished. What no activity of the app answers (a permission request) is the system's.
     */
    private Activity next(Activity activity) throws Exception {
        Intent next = null;
        for (int round = 0; round < 50 && next == null; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            // the newest first
            for (Intent other = shadowOf(activity).getNextStartedActivity(); other != null; other = shadowOf(activity).getNextStartedActivity()) {
                if (next == null && ofTheApp(activity, other)) next = other;
                else System.out.println("also started: " + (other.getComponent() == null ? other.getAction() : other.getComponent().getClassName()));
            }
            Thread.sleep(20);
        }
        if (next == null) throw new IllegalStateException(activity.getClass().getName() + " started no activity of the app");
        ActivityController<? extends Activity> previous = controller;
        previous.pause();
        Activity started = start(next);
        if (activity.isFinishing()) previous.stop().destroy();
        else previous.stop();
        return started;
    }

    /** Whether an activity of the app answers the intent, which then names it. */
    private static boolean ofTheApp(Activity activity, Intent intent) {
        if (intent.getComponent() == null) {
            ResolveInfo target = activity.getPackageManager().resolveActivity(intent, 0);
            if (target == null) return false;
            intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        }
        return intent.getComponent().getPackageName().equals(activity.getPackageName());
    }

    /**
     * The view of that id or, for a row the code builds without one, the view showing that text (up to 5 s for it
     * to be shown), as a tap on it would reach it; a view that stays hidden is refused, as a user can't tap it.
     */
    private static View view(Activity activity, String name) throws InterruptedException {
        boolean byId = activity.getResources().getIdentifier(name, "id", activity.getPackageName()) != 0;
        View found = null;
        for (int round = 0; round < 50 && (found == null || !found.isShown()); round++) {
            if (round > 0) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                Thread.sleep(20);
            }
            found = byId ? activity.findViewById(id(activity, name)) : withText(activity.getWindow().getDecorView(), name);
            // or in a dialog open over the screen, the newest first
            List<Dialog> dialogs = dialogs(activity);
            for (int i = dialogs.size() - 1; found == null && !byId && i >= 0; i--) found = withText(dialogs.get(i).getWindow().getDecorView(), name);
        }
        if (found == null) throw new IllegalArgumentException("no view id or text " + name + " on the screen");
        if (!found.isShown()) throw new IllegalStateException("view " + name + " is not shown");
        // a tap on the text reaches the view around it that takes clicks (a row, a tab)
        while (!byId && !found.isClickable() && found.getParent() instanceof View) found = (View) found.getParent();
        return found;
    }

    /** Drags a finger across the view from its right to its left side in 0.1 s (touch events through the activity), and lets the page settle. */
    private static void swipe(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0] + view.getWidth() * (0.9f - 0.08f * i), y, 0);
            activity.dispatchTouchEvent(event);
            event.recycle();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
        // Frames for 1 s, each drawn, as the screen's are: a pager scrolls on to its page as it draws.
        View root = activity.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            root.draw(new Canvas(frame));
        }
    }

    /** The dialogs shown over the activity's screen (a DialogFragment's or any made on the activity), the oldest first. */
    private static List<Dialog> dialogs(Activity activity) {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context context = dialog.getContext();
            while (context != activity && context instanceof ContextWrapper) context = ((ContextWrapper) context).getBaseContext();
            if (dialog.isShowing() && (dialog.getOwnerActivity() == activity || context == activity)) shown.add(dialog);
        }
        return shown;
    }

    /** Prints the text of each toast shown since the last look (a toast with a view of its own: its texts). */
    private void toasts() {
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsPrinted < shown.size(); toastsPrinted++) {
            View view = shown.get(toastsPrinted).getView();
            if (view != null) {
                System.out.println("--- toast:");
                texts(view);
            } else if (toastsPrinted == shown.size() - 1) {
                System.out.println("--- toast: " + ShadowToast.getTextOfLatestToast());
            }
        }
    }

    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static int id(Activity activity, String name) {
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        if (id == 0) throw new IllegalArgumentException("no view id " + name);
        return id;
    }

    private void print(Activity activity, String title) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("--- " + title + ": " + activity.getClass().getName());
        texts(root);
        for (Dialog dialog : dialogs(activity)) {
            System.out.println("--- dialog over it:");
            texts(dialog.getWindow().getDecorView());
        }
        toasts();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screen.png");
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("--- picture: " + out.getAbsolutePath());
    }

    private static void texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i));
        }
    }
}
