/*
 * Drives the app from a text script under Robolectric. Each launched activity is kept as an
 * ActivityController on a stack whose top is the foreground one. After every step, host() drains
 * queued work and applies the app's own activity starts and finishes to that stack. It then prints
 * only the log lines, toast, vibration, dialog, company panel and ad state that changed since its
 * previous call, which the instance fields remember.
 */
package com.obvavo.cocosplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvavo.cocosplayer.component.GameV2Activity;
import com.obvavo.core.R;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import sdk.ads.common.util.TaskScheduler;
import sdk.kit.ads.manager.AdManager;
import sdk.kit.base.ui.BaseAdActivity;

/**
 * The start: launches the game as Android's launcher would and plays the game script's part from
 * the file named by -Dscript, one line a step: a bridge call ("BridgeContainer.showToast hi"),
 * "wait N" (ms), "back", or "start" with an activity's class and its extras as key=value. It prints what each step returns and what the app does meanwhile.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRunner {
    /**
     * Only log items with one of these tags are printed; others are skipped but still counted
     * past.
     */
    private static final List<String> TAGS = Arrays.asList("Cocos", "Analytics", "AdNetwork", "ChannelSdk");
    private final Deque<ActivityController<?>> stack = new ArrayDeque<>();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Index of the first log item not yet examined and the toast count already reported, so host()
     * prints only what is new.
     */
    private int logs, toasts;
    /**
     * Last reported values; host() prints again only when the current one differs.
     */
    private long vibration;
    private Dialog dialog;
    private View company;
    private String ads = "";

    @Test
    public void run() throws Exception {
        launch(new Intent(app, GameV2Activity.class));
        host();
        // The whole script is read up front, so edits made to the file during a run have no
        // effect.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("script")))) {
            // A limit of 2 keeps the rest of the line intact: "BridgeContainer.showToast hi there"
            // gives the command and "hi there". A blank line gives one empty word, which is
            // skipped below.
            String[] words = line.trim().split("\\s+", 2);
            if (words[0].isEmpty() || words[0].startsWith("#")) {
                continue;
            }
            System.out.println("> " + line.trim());
            if (words[0].equals("wait")) {
                // Time advances in 100 ms slices of both real sleep and looper time, with host()
                // after each slice so events print in order; "wait 250" runs three slices,
                // covering 300 ms.
                for (long ms = Long.parseLong(words[1]); ms > 0; ms -= 100) {
                    Thread.sleep(100);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    host();
                }
            } else if (words[0].equals("start")) {
                // Each word after the class name must be key=value and becomes a String extra, so
                // "level=3" adds the extra level with the value "3".
                String[] parts = words[1].split("\\s+");
                Intent intent = new Intent().setClassName(app, parts[0]);
                for (int i = 1; i < parts.length; i++) {
                    intent.putExtra(parts[i].split("=")[0], parts[i].split("=")[1]);
                }
                launch(intent);
            } else if (words[0].equals("back")) {
                // Only signals back; if the activity finishes itself, the host() call below pops
                // it.
                stack.peek().get().onBackPressed();
            } else {
                System.out.println("= " + call(words[0].split("\\."), words.length > 1 ? words[1] : ""));
            }
            host();
        }
    }

    private Object call(String[] name, String rest) throws Exception {
        String[] args = rest.isEmpty() ? new String[0] : rest.split("\\s+");
        // Only public methods of the named class in the bridge package are searched, and they are
        // invoked with a null target, so they must be static. The first method with the right name
        // and a fitting shape is used.
        for (Method method : Class.forName("com.obvavo.cocosplayer.bridge." + name[0]).getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (!method.getName().equals(name[1])) {
                continue;
            }
            // A single String parameter receives the whole rest, unsplit.
            if (types.length == 1 && types[0] == String.class) {
                return method.invoke(null, rest);
            }
            if (types.length == args.length) {
                Object[] values = new Object[args.length];
                for (int i = 0; i < args.length; i++) {
                    // Any parameter other than String or long gets an Integer, so the words "5 x"
                    // against (int, String) become 5 and "x".
                    values[i] = types[i] == String.class ? args[i]
                            : types[i] == long.class ? (Object) Long.valueOf(args[i]) : Integer.valueOf(args[i]);
                }
                return method.invoke(null, values);
            }
        }
        throw new NoSuchMethodException(String.join(".", name) + " " + rest);
    }

    private void launch(Intent intent) throws Exception {
        // getShortClassName drops the package prefix when it matches the app's package.
        System.out.println("activity started: " + intent.getComponent().getShortClassName() + " " + intent.getExtras());
        // Follows Android's order: the old top pauses, setup() creates, starts and resumes the new
        // activity, and only then does the old one stop.
        ActivityController<?> previous = stack.peek();
        if (previous != null) {
            previous.pause();
        }
        stack.push(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup());
        if (previous != null) {
            previous.stop();
        }
    }

    /**
     * Runs what the app has posted, starts and finishes activities as Android would, and prints
     * what happened.
     */
    private void host() throws Exception {
        // Each pass handles at most one start or finish, then drains again, because either one can
        // post more work or start further activities.
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (TaskScheduler.executor != null) {
                // get() blocks until the empty task has run on TaskScheduler's executor; the
                // looper is then drained again for anything posted meanwhile.
                TaskScheduler.executor.submit(() -> { }).get();
                shadowOf(Looper.getMainLooper()).idle();
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                launch(next);
            } else if (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                ActivityController<?> top = stack.pop();
                System.out.println("activity finished: " + top.get().getLocalClassName());
                top.pause();
                if (!stack.isEmpty()) {
                    stack.peek().restart().resume();
                }
                top.stop().destroy();
            } else {
                break;
            }
        }
        List<ShadowLog.LogItem> items = ShadowLog.getLogs();
        for (; logs < items.size(); logs++) {
            if (TAGS.contains(items.get(logs).tag)) {
                System.out.println(items.get(logs).tag + ": " + items.get(logs).msg);
            }
        }
        // Only the latest toast's text is printed, so several toasts shown in one step appear as a
        // single line.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        long ms = shadowOf(app.getSystemService(Vibrator.class)).getMilliseconds();
        if (ms != vibration) {
            vibration = ms;
            System.out.println("vibration: " + ms + " ms");
        }
        // Dialogs are compared by identity, so only a newly created dialog prints, not the same
        // one shown again.
        if (ShadowDialog.getLatestDialog() != dialog) {
            dialog = ShadowDialog.getLatestDialog();
            System.out.println("dialog: " + dialog.getClass().getSimpleName());
        }
        // Only a BaseAdActivity on top has a companyView; its text lines print once per panel, and
        // only after it is attached to a window.
        View panel = stack.isEmpty() || !(stack.peek().get() instanceof BaseAdActivity) ? null
                : ((BaseAdActivity) stack.peek().get()).companyView;
        if (panel != company && panel != null && panel.isAttachedToWindow()) {
            company = panel;
            ViewGroup lines = panel.findViewById(R.id.other_text_container);
            for (int i = 0; i < lines.getChildCount(); i++) {
                System.out.println("company panel: " + ((TextView) lines.getChildAt(i)).getText());
            }
        }
        // Both ad flags are folded into one string so that any change prints once; while AdManager
        // has no banner, the string stays empty and nothing prints.
        String now = AdManager.banner() == null ? "" : "float ad showing: " + AdManager.banner().isAdShowing()
                + ", native ad showing: " + AdManager.nativeAds().ads.keySet().stream().anyMatch(ad -> ad.isShow());
        if (!now.equals(ads)) {
            ads = now;
            System.out.println(now);
        }
    }
}
