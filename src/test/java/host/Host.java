package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContextWrapper;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import com.raldavik.app.news.cache.sqlite.ChatDbHelper;
import com.raldavik.app.news.controller.MqttManagener;

import io.reactivex.plugins.RxJavaPlugins;

import stub.api.ApiServer;

/**
 * The host's part: plays the phone around the app in Robolectric. It starts the API replacement and
 * points the app at it, launches the launcher activity, keeps the activity stack (starting what the
 * app starts, finishing what it finishes, handing results back), and takes a user's steps: tap a view
 * by id name or text, type into a field, pick a list row, press back, wait. screen() prints what the
 * user sees.
 */
public final class Host {

    /** An activity on the stack, with the request that started it. */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;
        final Activity requester;
        boolean resumed;
        boolean stopped;

        Entry(ActivityController<? extends Activity> controller, Intent intent, int requestCode, Activity requester) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
            this.requester = requester;
        }

        Activity activity() {
            return controller.get();
        }
    }

    private static final List<Entry> stack = new ArrayList<>();
    private static ApiServer server;
    /** The port of the first start, kept: the app caches its ApiService with that address. */
    private static int port = Integer.getInteger("api.port", 0);
    /** The last intent that no screen of the phone takes (the installer, a setting), as printed. */
    public static Intent unanswered;
    /** Work the app handed to RxJava's threads (its requests among it) that has not run yet. */
    private static final AtomicInteger rxWork = new AtomicInteger();

    private Host() {
    }

    /** The API replacement (started once per run) with the app pointed at it. */
    public static ApiServer server() {
        if (RxJavaPlugins.getScheduleHandler() == null) {
            RxJavaPlugins.setScheduleHandler(run -> {
                rxWork.incrementAndGet();
                AtomicBoolean done = new AtomicBoolean();
                return () -> {
                    try {
                        run.run();
                    } finally {
                        if (done.compareAndSet(false, true)) {
                            rxWork.decrementAndGet();
                        }
                    }
                };
            });
        }
        if (server == null) {
            try {
                server = ApiServer.start(port);
                port = Integer.parseInt(server.url().substring(server.url().lastIndexOf(':') + 1));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("api.baseUrl", server.url());
        return server;
    }

    /** Takes the API replacement down (server() brings it back on the same address). */
    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** A fresh phone: the server back to its seed, no activity, no stored preferences. */
    public static void reset() {
        // a crash reporter's handler would end the whole test run on a stray background exception
        Thread.setDefaultUncaughtExceptionHandler((thread, e) ->
                System.out.println("[host] uncaught on " + thread.getName() + ": " + e));
        // the last test's screens go (their subscriptions on the process-wide EventBus with them)
        for (int i = stack.size() - 1; i >= 0; i--) {
            try {
                destroy(stack.get(i));
            } catch (RuntimeException e) {
                System.out.println("[host] left from the last test: " + e);
            }
        }
        stack.clear();
        // what they sent on their way out is answered before the server's state goes
        settle();
        try {
            server().console = System.out::println;
            server().reset();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Blankj's utilities keep the application and its activities in statics: this test's ones
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        try {
            Class<?> lifecycle = Class.forName("com.blankj.utilcode.util.UtilsActivityLifecycleImpl");
            Field instance = lifecycle.getDeclaredField("INSTANCE");
            Field list = lifecycle.getDeclaredField("mActivityList");
            instance.setAccessible(true);
            list.setAccessible(true);
            ((List<?>) list.get(instance.get(null))).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        clearStaticMap("com.blankj.utilcode.util.SPUtils", "SP_UTILS_MAP");
        closeChat();
        ShadowToast.reset();
        rxWork.set(0);
        unanswered = null;
        try {
            Field toast = Class.forName("com.blankj.utilcode.util.ToastUtils").getDeclaredField("sWeakToast");
            toast.setAccessible(true);
            toast.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The last app's chat connection (its broker consumer) and chat database stay open in the process. */
    private static void closeChat() {
        try {
            Field chat = MqttManagener.class.getDeclaredField("singleton");
            chat.setAccessible(true);
            if (chat.get(null) != null) {
                ((MqttManagener) chat.get(null)).onDestroy();
            }
            Field db = ChatDbHelper.class.getDeclaredField("sHelper");
            db.setAccessible(true);
            if (db.get(null) != null) {
                ((ChatDbHelper) db.get(null)).close();
                db.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void clearStaticMap(String className, String field) {
        try {
            Field f = Class.forName(className).getDeclaredField(field);
            f.setAccessible(true);
            ((Map<?, ?>) f.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Closes every screen, as when the app is swiped away; what it stored stays. */
    public static void closeApp() {
        while (!stack.isEmpty()) {
            destroy(stack.remove(stack.size() - 1));
        }
        pump();
    }

    /** Starts the app as the launcher does. */
    public static Activity launch() {
        server();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        start(intent, -1);
        settle();
        return current();
    }

    /** Starts one screen with the intent the app would give it, over what is there. */
    public static Activity open(Intent intent) {
        server();
        start(intent, -1);
        settle();
        return current();
    }

    public static Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).activity();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T current(Class<T> type) {
        Activity activity = current();
        if (!type.isInstance(activity)) {
            throw new AssertionError("on " + (activity == null ? "no screen" : activity.getClass().getSimpleName())
                    + ", not " + type.getSimpleName() + "\n" + screen());
        }
        return (T) activity;
    }

    /** Runs what is due on the main thread, and follows the activities started and finished. */
    public static void pump() {
        for (int round = 0; round < 100; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = false;
            ShadowContextWrapper context = Shadow.extract(RuntimeEnvironment.getApplication());
            ShadowActivity.IntentForResult next = context.getNextStartedActivityForResult();
            if (next != null) {
                start(next.intent, next.requestCode);
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                Entry entry = stack.get(i);
                if (entry.activity().isFinishing() || entry.activity().isDestroyed()) {
                    finish(i);
                    changed = true;
                    break;
                }
            }
            if (!changed) {
                return;
            }
        }
    }

    private static void start(Intent intent, int requestCode) {
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction()) && current() != null) {
            answerPermissions(intent, requestCode);
            return;
        }
        ComponentName component = intent.getComponent();
        if (component == null) {
            System.out.println("[host] no activity for " + intent + " " + intent.getData());
            unanswered = intent;
            if (requestCode >= 0 && current() != null) {
                // as a user who leaves that screen without changing anything
                shadowOf(current()).receiveResult(intent, Activity.RESULT_CANCELED, null);
            }
            return;
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("[host] no activity class " + component.getClassName());
            return;
        }
        int flags = intent.getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                Entry gone = stack.remove(stack.size() - 1);
                destroy(gone);
            }
        }
        boolean singleTask = launchMode(component) == ActivityInfo.LAUNCH_SINGLE_TASK
                || launchMode(component) == ActivityInfo.LAUNCH_SINGLE_INSTANCE;
        if (singleTask || (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).activity().getClass() == type) {
                    while (stack.size() - 1 > i) {
                        destroy(stack.remove(stack.size() - 1));
                    }
                    Entry kept = stack.get(i);
                    if (kept.resumed) {
                        kept.controller.pause();
                        kept.resumed = false;
                    }
                    kept.controller.newIntent(intent);
                    resume(kept);
                    return;
                }
            }
        }
        Entry below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null && !below.activity().isFinishing() && below.resumed) {
            below.controller.pause();
            below.resumed = false;
        }
        Intent copy = new Intent(intent);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, copy);
        Entry entry = new Entry(controller, intent, requestCode, below == null ? null : below.activity());
        stack.add(entry);
        controller.setup();
        entry.resumed = true;
        if (below != null && !below.activity().isFinishing() && !below.stopped) {
            below.controller.stop();
            below.stopped = true;
        }
    }

    /**
     * The system's permission dialog: it answers at once with what the user allowed beforehand (the start
     * command's allow: step, or a test's grant), and refuses the rest.
     */
    private static void answerPermissions(Intent intent, int requestCode) {
        Activity activity = current();
        String[] names = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        if (names == null) {
            names = new String[0];
        }
        int[] results = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            results[i] = activity.checkSelfPermission(names[i]);
        }
        activity.onRequestPermissionsResult(requestCode, names, results);
    }

    private static int launchMode(ComponentName component) {
        try {
            return RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(component, 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            return ActivityInfo.LAUNCH_MULTIPLE;
        }
    }

    private static void finish(int index) {
        Entry entry = stack.remove(index);
        boolean wasTop = index == stack.size();
        destroy(entry);
        if (entry.requestCode >= 0 && entry.requester != null && !entry.requester.isDestroyed()) {
            ShadowActivity finished = shadowOf(entry.activity());
            shadowOf(entry.requester).receiveResult(entry.intent, finished.getResultCode(), finished.getResultIntent());
        }
        if (wasTop && !stack.isEmpty()) {
            resume(stack.get(stack.size() - 1));
        }
    }

    private static void resume(Entry entry) {
        Activity activity = entry.activity();
        if (activity.isFinishing()) {
            return;
        }
        if (entry.stopped) {
            entry.controller.restart();
            entry.stopped = false;
        }
        if (!entry.resumed) {
            entry.controller.resume();
            entry.resumed = true;
        }
    }

    private static void destroy(Entry entry) {
        Activity activity = entry.activity();
        if (activity.isDestroyed()) {
            return;
        }
        if (entry.resumed) {
            entry.controller.pause();
            entry.resumed = false;
        }
        if (!entry.stopped) {
            entry.controller.stop();
            entry.stopped = true;
        }
        entry.controller.destroy();
    }

    /** Waits (real time, and the phone's clock with it) until the condition holds; false on timeout. */
    public static boolean waitUntil(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            pump();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            step(20);
        }
    }

    /** Lets the given time pass, on the phone's clock and in real time. */
    public static void waitFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            step(Math.min(20, end - System.currentTimeMillis() + 1));
        }
        pump();
    }

    private static void step(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
        pump();
    }

    /** Waits until no request is under way at the API replacement and the screen is quiet. */
    public static void settle() {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 10000;
        while (System.currentTimeMillis() < end) {
            step(20);
            if (Boolean.getBoolean("host.debug")) {
                System.out.println("[settle] rx=" + rxWork.get() + " busy=" + (server != null && server.busy()));
            }
            if (rxWork.get() > 0 || (server != null && server.busy())) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 150) {
                break;
            }
        }
        download();
        pump();
    }

    /**
     * The phone's download manager: fetches what the app enqueued into the file the request names, then tells the
     * app that the download is complete (ACTION_DOWNLOAD_COMPLETE).
     */
    private static void download() {
        Application app = RuntimeEnvironment.getApplication();
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        List<Long> ids = new ArrayList<>();
        try (android.database.Cursor all = manager.query(new DownloadManager.Query())) {
            while (all.moveToNext()) {
                ids.add(all.getLong(all.getColumnIndexOrThrow(DownloadManager.COLUMN_ID)));
            }
        }
        for (long id : ids) {
            ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(manager).getRequest(id));
            if (request.getStatus() == DownloadManager.STATUS_SUCCESSFUL || request.getStatus() == DownloadManager.STATUS_FAILED) {
                continue;
            }
            try (InputStream in = new URL(request.getUri().toString()).openStream()) {
                File file = new File(request.getDestination().getPath());
                file.getParentFile().mkdirs();
                long size = Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                request.setTotalSize(size);
                request.setBytesSoFar(size);
                request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
                System.out.println("[host] downloaded " + request.getUri() + " to " + file + " (" + size + " bytes)");
            } catch (IOException e) {
                request.setStatus(DownloadManager.STATUS_FAILED);
                System.out.println("[host] download failed: " + e);
            }
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        }
    }

    // ---- the user's steps ----

    /** Taps the visible view with that id name, or else with that text. */
    public static void tap(String idOrText) {
        View view = find(idOrText);
        if (view == null) {
            throw new AssertionError("nothing to tap: " + idOrText + "\n" + screen());
        }
        View target = view;
        while (target != null && !target.isClickable() && target.getParent() instanceof View) {
            if (target.getParent() instanceof AdapterView) {
                // a row of a plain list (ListView) is picked through its list
                AdapterView<?> list = (AdapterView<?>) target.getParent();
                int position = list.getPositionForView(target);
                list.performItemClick(target, position, list.getItemIdAtPosition(position));
                settle();
                return;
            }
            target = (View) target.getParent();
        }
        target = target == null ? view : target;
        // a disabled view takes no tap (performClick alone would still run its listener)
        if (target.isEnabled()) {
            target.performClick();
        }
        settle();
    }

    /**
     * Touches the visible view with that id name (or text) at a point across its width (0 left edge, 1 right edge), as a
     * finger does: a press and a release there. For views that act on where they are touched (a rating bar's stars).
     */
    public static void touch(String idOrText, float across) {
        View view = find(idOrText);
        if (view == null) {
            throw new AssertionError("nothing to touch: " + idOrText + "\n" + screen());
        }
        float x = view.getWidth() * Math.max(0f, Math.min(1f, across));
        float y = view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        settle();
    }

    /** Types the text into the field with that id name (or hint, or text). */
    public static void type(String idOrText, String text) {
        View view = find(idOrText);
        if (!(view instanceof EditText)) {
            throw new AssertionError("no field " + idOrText + "\n" + screen());
        }
        view.requestFocus();
        ((EditText) view).setText(text);
        settle();
    }

    /** Picks row n (from 0) of the list with that id name. */
    public static void pickRow(String listId, int n) {
        View view = find(listId);
        if (!(view instanceof RecyclerView)) {
            throw new AssertionError("no list " + listId + "\n" + screen());
        }
        RecyclerView list = (RecyclerView) view;
        list.scrollToPosition(n);
        layout(list.getRootView());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(n);
        if (holder == null) {
            throw new AssertionError("no row " + n + " in " + listId + "\n" + screen());
        }
        if (holder.itemView.isEnabled()) {
            holder.itemView.performClick();
        }
        settle();
    }

    /** The system rebuilds the top screen (turned, or its process restored): a new one from its saved state. */
    public static void rebuild() {
        stack.get(stack.size() - 1).controller.recreate();
        settle();
    }

    public static void back() {
        Dialog dialog = topDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.onBackPressed();
        } else if (current() != null) {
            current().onBackPressed();
        }
        settle();
    }

    /** The view with that id name, or whose text (or hint) is that text, in the top window. */
    public static View find(String idOrText) {
        for (View root : roots()) {
            layout(root);
            View found = find(root, idOrText);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View root, String idOrText) {
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(idOrText, "id", RuntimeEnvironment.getApplication().getPackageName());
        View byText = null;
        List<View> all = new ArrayList<>();
        collect(root, all);
        for (View v : all) {
            if (!shown(v)) {
                continue;
            }
            if (id != 0 && v.getId() == id) {
                return v;
            }
            if (byText == null && v instanceof TextView) {
                TextView t = (TextView) v;
                if (idOrText.contentEquals(t.getText().toString().trim())
                        || (t.getText().length() == 0 && t.getHint() != null && idOrText.contentEquals(t.getHint()))) {
                    byText = v;
                }
            }
        }
        return byText;
    }

    private static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // the views drawn last (on top) are looked at first
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    private static boolean shown(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    private static Dialog topDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    private static List<View> roots() {
        List<View> roots = new ArrayList<>();
        Dialog dialog = topDialog();
        if (dialog != null && dialog.getWindow() != null) {
            roots.add(dialog.getWindow().getDecorView());
        }
        if (current() != null) {
            roots.add(current().getWindow().getDecorView());
        }
        return roots;
    }

    private static void layout(View root) {
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
    }

    // ---- what the user sees ----

    /** The foreground screen as text: the activity, its visible texts and controls with their id names, the page a web view loaded. */
    public static String screen() {
        StringBuilder out = new StringBuilder();
        Activity activity = current();
        out.append("== ").append(activity == null ? "(no activity)" : activity.getClass().getSimpleName()).append('\n');
        List<View> roots = roots();
        for (int r = roots.size() - 1; r >= 0; r--) {
            if (r == 0 && roots.size() > 1) {
                out.append("-- dialog\n");
            }
            layout(roots.get(r));
            describe(roots.get(r), out, 0);
        }
        String toast = toast();
        if (toast != null) {
            out.append("-- toast: ").append(toast).append('\n');
        }
        return out.toString();
    }

    /** The text of the latest toast (the app shows them through Blankj's ToastUtils), or null. */
    public static String toast() {
        try {
            Field weak = Class.forName("com.blankj.utilcode.util.ToastUtils").getDeclaredField("sWeakToast");
            weak.setAccessible(true);
            Object ref = weak.get(null);
            Object shown = ref == null ? null : ((WeakReference<?>) ref).get();
            if (shown != null) {
                Field view = Class.forName("com.blankj.utilcode.util.ToastUtils$AbsToast").getDeclaredField("mToastView");
                view.setAccessible(true);
                String text = textIn((View) view.get(shown));
                if (text != null) {
                    return text;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? ShadowToast.getTextOfLatestToast() : textIn(toast.getView());
    }

    private static String textIn(View view) {
        if (view == null) {
            return null;
        }
        List<View> all = new ArrayList<>();
        collect(view, all);
        for (View v : all) {
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                return ((TextView) v).getText().toString();
            }
        }
        return null;
    }

    private static void describe(View v, StringBuilder out, int depth) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String idName = "";
        if (v.getId() != View.NO_ID && v.getId() > 0x7f000000) {
            try {
                idName = "#" + v.getResources().getResourceEntryName(v.getId()) + " ";
            } catch (RuntimeException ignored) {
                // an id made in code
            }
        }
        String line = null;
        if (v instanceof EditText) {
            EditText e = (EditText) v;
            line = idName + "[field] " + (e.getText().length() > 0 ? "\"" + e.getText() + "\"" : "(" + e.getHint() + ")");
        } else if (v instanceof CompoundButton) {
            CompoundButton b = (CompoundButton) v;
            line = idName + "[" + (b.isChecked() ? "x" : " ") + "] " + b.getText();
        } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line = idName + (v.isClickable() ? "[button] " : "") + ((TextView) v).getText().toString().replace('\n', ' ');
        } else if (v instanceof android.webkit.WebView && shadowOf((android.webkit.WebView) v).getLastLoadedUrl() != null) {
            line = idName + "[page] " + shadowOf((android.webkit.WebView) v).getLastLoadedUrl();
        } else if (v instanceof RecyclerView) {
            RecyclerView.Adapter<?> adapter = ((RecyclerView) v).getAdapter();
            line = idName + "[list] " + (adapter == null ? 0 : adapter.getItemCount()) + " rows";
        } else if (!idName.isEmpty() && (v.isClickable() || v instanceof ImageView)) {
            line = idName + (v.isClickable() ? "[control] " : "[image] ") + v.getClass().getSimpleName();
        }
        if (line != null) {
            for (int i = 0; i < Math.min(depth, 12); i++) {
                out.append(' ');
            }
            out.append(line).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                describe(g.getChildAt(i), out, depth + 1);
            }
        }
    }

    /** A PNG picture of the screen (needs Robolectric's native graphics). */
    public static void screenshot(File png) throws IOException {
        List<View> roots = roots();
        if (roots.isEmpty()) {
            return;
        }
        View base = roots.get(roots.size() - 1);
        layout(base);
        Bitmap bitmap = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        base.draw(canvas);
        if (roots.size() > 1) {
            View dialog = roots.get(0);
            layout(dialog);
            dialog.draw(canvas);
        }
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
