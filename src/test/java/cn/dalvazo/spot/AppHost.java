/*
 * Hosts the app inside a Robolectric test as a small activity stack. launch grants the requested
 * permissions and starts the launcher activity; follow then turns every activity start the app
 * records into a new stack entry (or into the outside list if it targets another package) and pops
 * finished activities, delivering results and resuming the one below. Tests drive the app through
 * click, type, idle and waitFor, each of which runs follow afterwards, so current() is always the
 * top of the stack. idle advances the main looper's clock, while waitFor and click also wait in
 * real time for background threads and the app's click guard.
 */
package cn.dalvazo.spot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app the way Android would on this host: starts the launcher activity, follows every
 * activity the app starts (results go back to the caller), finishes what the app finishes and
 * keeps the intents meant for other apps (dialer, installer, ...).
 */
public class AppHost {

    /**
     * One stacked activity, with the intent and request code it was started by, kept so a result
     * can be delivered back when it finishes.
     */
    private static class Screen {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    /**
     * Ordered bottom to top; the last entry is the visible activity.
     */
    private final List<Screen> stack = new ArrayList<>();
    /**
     * Intents aimed at other packages or with no component; they are recorded here and never
     * started.
     */
    public final List<Intent> outside = new ArrayList<>();
    /**
     * Wall-clock time of the last tap in milliseconds; starts at 0, so the first tap never waits.
     */
    private long lastClick;

    /**
     * Grants the permissions the manifest asks for and starts the launcher activity.
     */
    public static AppHost launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        // Every permission the manifest requests is granted up front, so the app never has to show
        // a permission prompt.
        String[] permissions = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(permissions);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Takes the first launcher activity of this package; if none exists, get(0) throws.
        ResolveInfo launcher = pm.queryIntentActivities(main, 0).get(0);
        main.setClassName(app, launcher.activityInfo.name);
        AppHost host = new AppHost();
        // -1 marks a start that expects no result.
        host.start(main, -1);
        return host;
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent, int requestCode) throws Exception {
        // The intent must name an explicit component, since the class is loaded from its class
        // name.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!stack.isEmpty()) {
            // The old top is paused and stopped before the new activity is created, as Android
            // does when one activity covers another.
            top().controller.pause().stop();
        }
        // setup() takes the new activity through create, start, resume and making it visible.
        stack.add(new Screen(Robolectric.buildActivity(cls, intent).setup(), intent, requestCode));
    }

    private Screen top() {
        return stack.get(stack.size() - 1);
    }

    public Activity current() {
        // Null once every activity has finished and the stack is empty.
        return stack.isEmpty() ? null : top().controller.get();
    }

    /**
     * Starts what was asked for and closes what finished, until nothing changes.
     */
    public AppHost follow() throws Exception {
        boolean changed = true;
        while (changed) {
            changed = false;
            ShadowLooper.idleMainLooper();
            ShadowActivity.IntentForResult next;
            // current() is re-read each time, so after a start the queue of the new top is drained
            // as well, catching launches it made in its own onCreate.
            while (current() != null && (next = shadowOf(current()).getNextStartedActivityForResult()) != null) {
                changed = true;
                Intent intent = next.intent;
                // Only an explicit intent for this app's own package is started here; everything
                // else goes to outside.
                boolean ours = intent.getComponent() != null
                        && intent.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName());
                if (ours) {
                    start(intent, next.requestCode);
                } else {
                    outside.add(intent);
                }
            }
            // Walks from the top down, so removing entry i does not shift the entries still to be
            // visited.
            for (int i = stack.size() - 1; i >= 0; i--) {
                Screen screen = stack.get(i);
                if (!screen.controller.get().isFinishing()) {
                    continue;
                }
                changed = true;
                // Taken before removal, because after stack.remove the next entry down becomes the
                // top.
                boolean wasTop = i == stack.size() - 1;
                Activity finished = screen.controller.get();
                stack.remove(i);
                screen.controller.pause().stop().destroy();
                // Only when the top activity finished does the one below come back; a finishing
                // activity lower down is just removed.
                if (wasTop && !stack.isEmpty()) {
                    Screen back = top();
                    back.controller.restart();
                    if (screen.requestCode >= 0) {
                        // The result is delivered after restart and before resume, the order in
                        // which Android calls onActivityResult; a request code below zero delivers
                        // none.
                        shadowOf(back.controller.get()).receiveResult(screen.intent,
                                shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                    }
                    back.controller.resume().visible();
                }
            }
        }
        return this;
    }

    /**
     * Lets the app's own clock run, following the screens as it goes.
     */
    public AppHost idle(long millis) throws Exception {
        // Runs in 100 ms steps, rounding up; idle(2000) takes 20 steps and idle(150) takes 2
        // steps, 200 ms of looper time.
        for (long t = 0; t < millis; t += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            follow();
        }
        return this;
    }

    /**
     * Waits in real time (network, worker threads) until the condition holds on the main thread.
     */
    public AppHost waitFor(String what, BooleanSupplier condition) throws Exception {
        // Gives up after 10 seconds of wall-clock time.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            follow();
            if (condition.getAsBoolean()) {
                return this;
            }
            if (System.currentTimeMillis() > end) {
                // The message lists the current activity and its visible texts to show where the
                // app stopped.
                throw new AssertionError("timed out waiting for " + what + "; screen: " + report());
            }
            // Sleeping gives worker threads time to post their results; advancing the looper then
            // runs them on the main thread.
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T view(int id) {
        // Looks only in the top activity; it throws if none is left, and a wrong T fails with
        // ClassCastException where the result is assigned.
        return (T) current().findViewById(id);
    }

    /**
     * Taps a view as a person would, not faster than the app's double-tap guard (500 ms of wall
     * clock) lets through. Toasts shown before the tap are forgotten.
     */
    public AppHost click(View view) throws Exception {
        // 520 ms clears the 500 ms guard with a margin; a last tap at time 1000 and a current time
        // of 1200 give a wait of 320 ms.
        long wait = lastClick + 520 - System.currentTimeMillis();
        if (wait > 0) {
            Thread.sleep(wait);
        }
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Toasts are cleared before the tap, so toast() and waitForToast only see what this tap
        // produced.
        ShadowToast.reset();
        lastClick = System.currentTimeMillis();
        // performClick runs the click listener at once on this thread; any starts or finishes it
        // records are handled by the follow that follows.
        view.performClick();
        return follow();
    }

    public AppHost click(int id) throws Exception {
        return click(view(id));
    }

    public AppHost type(View view, String text) throws Exception {
        ((TextView) view).setText(text);
        return follow();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Waits for a toast with this text.
     */
    public AppHost waitForToast(String text) throws Exception {
        // showedToast matches any toast shown since the last reset, not only the latest one.
        return waitFor("toast " + text, () -> ShadowToast.showedToast(text));
    }

    /**
     * The first shown text view that shows this text, in the screen or in its dialog.
     */
    public TextView text(String text) {
        List<TextView> found = new ArrayList<>();
        // The showing dialog is searched before the activity, so a match inside the dialog comes
        // first.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            find(dialog.getWindow().getDecorView(), text, found);
        }
        // Requires a current activity; it throws if the stack is empty.
        find(current().getWindow().getDecorView(), text, found);
        if (found.isEmpty()) {
            throw new AssertionError("no \"" + text + "\" on " + report());
        }
        return found.get(0);
    }

    private static void find(View view, String text, List<TextView> found) {
        // A view that is not shown ends the search of its whole subtree.
        if (!view.isShown()) {
            return;
        }
        // Matches the full text exactly, not a part of it.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    public AppHost click(String text) throws Exception {
        return click(text(text));
    }

    /**
     * Texts of shown text views with non-empty text, in depth-first order from the top activity's
     * decor view; empty when there is no activity.
     */
    public List<String> visibleTexts() {
        List<String> texts = new ArrayList<>();
        if (current() != null) {
            collect(current().getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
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

    public String report() {
        // One line naming the top activity's class and listing its visible texts, used in failure
        // messages and printouts.
        return (current() == null ? "(no activity)" : current().getClass().getName()) + " " + visibleTexts();
    }

    /**
     * Draws the current screen into target/screens/NAME.png.
     */
    public File screenshot(String name) throws Exception {
        View decor = current().getWindow().getDecorView();
        // A decor view that was never laid out has zero size, so it is measured and laid out at
        // the full display size first.
        if (decor.getWidth() == 0 || decor.getHeight() == 0) {
            int w = current().getResources().getDisplayMetrics().widthPixels;
            int h = current().getResources().getDisplayMetrics().heightPixels;
            decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory the tests run in.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
