package com.velleren.user.uniconcept;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import server.ApiServer;

/**
 * Runs the app under Robolectric, its Android host here, as a user would: starts the server stand-in
 * on 127.0.0.1, points Config at it, sends the sticky connectivity broadcast as a phone does and
 * launches MainActivity. Then taps, types, turns wheels and presses back on whatever window is on top
 * (the activity, a popup or a dialog), answers permission requests and tells which activities the
 * app started. Used by the start command (Start) and by the tests.
 */
public class Screen {
    public final ApiServer server;
    public final ActivityController<MainActivity> controller;
    /** Activities that the app started and opened() has not handed out yet. */
    private final List<Intent> started = new ArrayList<>();
    /** The app's last permission request, which Robolectric starts as an activity, until it is answered. */
    private Intent permissionRequest;

    private Screen(ApiServer server, ActivityController<MainActivity> controller) {
        this.server = server;
        this.controller = controller;
    }

    public static Screen launch() throws IOException {
        ApiServer server = ApiServer.start(0);
        Config.base_url = server.url();
        Application app = RuntimeEnvironment.getApplication();
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class);
        // Robolectric gives the activity the application's ContextImpl as its base; on a phone the
        // activity is the outer context of its own, which is what its receivers are handed.
        ReflectionHelpers.callInstanceMethod(c.get().getBaseContext(), "setOuterContext",
                ReflectionHelpers.ClassParameter.from(Context.class, c.get()));
        Screen screen = new Screen(server, c.setup());
        screen.settle();
        return screen;
    }

    public MainActivity activity() {
        return controller.get();
    }

    /** Lets replies and images arrive: idles the main looper for a bounded time. */
    public void settle() {
        for (int i = 0; i < 30; i++) {
            idle(50);
        }
    }

    /** Idles the main looper until the condition holds, for ten seconds at most. */
    public boolean until(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            try {
                if (condition.call()) {
                    idle(0);
                    return true;
                }
            } catch (Exception ignored) {
                // not there yet
            }
            idle(50);
        }
        return false;
    }

    private static void idle(long sleep) {
        ShadowLooper.idleMainLooper();
        if (sleep > 0) {
            try {
                Thread.sleep(sleep);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** The window roots, bottom first: the activity, then popups and dialogs. */
    public List<View> roots() {
        Object global = ReflectionHelpers.callStaticMethod(android.view.WindowManagerGlobal.class, "getInstance");
        List<View> views = ReflectionHelpers.getField(global, "mViews");
        List<View> shown = new ArrayList<>();
        for (View v : views) {
            if (v.isAttachedToWindow() && v.getVisibility() == View.VISIBLE) {
                shown.add(v);
            }
        }
        return shown;
    }

    /** The shown view with this id name, or else with this text, searching the top window first. */
    public View find(String what) {
        return find(what, View.class);
    }

    /** The shown view of this kind with this id name, or else with this text, searching the top window first. */
    public <T extends View> T find(String what, Class<T> kind) {
        int id = activity().getResources().getIdentifier(what, "id", activity().getPackageName());
        List<View> roots = roots();
        for (int pass = 0; pass < 3; pass++) {
            for (int i = roots.size() - 1; i >= 0; i--) {
                View found = find(roots.get(i), what, id, pass, kind);
                if (found != null) {
                    return kind.cast(found);
                }
            }
        }
        // A row of a list that lies below the fold: scroll the list to it, as a user would.
        for (int i = roots.size() - 1; i >= 0; i--) {
            if (scrollTo(roots.get(i), what)) {
                idle(0);
                return find(what, kind);
            }
        }
        return null;
    }

    private static boolean scrollTo(View view, String what) {
        if (view instanceof AdapterView && view.isShown()) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getCount(); i++) {
                if (String.valueOf(list.getItemAtPosition(i)).equals(what)) {
                    list.setSelection(i);
                    return true;
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (scrollTo(group.getChildAt(i), what)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static View find(View view, String what, int id, int pass, Class<? extends View> kind) {
        if (!view.isShown()) {
            return null;
        }
        if (pass == 0 && id != 0 && view.getId() == id && kind.isInstance(view)) {
            return view;
        }
        if (view instanceof TextView && kind.isInstance(view)) {
            String text = ((TextView) view).getText().toString().trim();
            if (pass == 1 && text.equals(what) || pass == 2 && !what.isEmpty() && text.toLowerCase().contains(what.toLowerCase())) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), what, id, pass, kind);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public View require(String what) {
        return require(what, View.class);
    }

    public <T extends View> T require(String what, Class<T> kind) {
        T view = find(what, kind);
        if (view == null) {
            throw new AssertionError("Nothing shown is named or reads \"" + what + "\". On screen: " + texts());
        }
        return view;
    }

    /** Taps the view: the nearest clickable view holding it, or its row in a list. */
    public void tap(String what) {
        View view = require(what);
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getParent() instanceof AdapterView && !v.hasOnClickListeners()) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                settle();
                return;
            }
            if (v.isClickable() || v.hasOnClickListeners()) {
                v.performClick();
                settle();
                return;
            }
        }
        view.performClick();
        settle();
    }

    /** Types into the shown editable field with this id. */
    public void type(String id, String text) {
        require(id, EditText.class).setText(text);
        idle(0);
    }

    /**
     * Turns the shown wheel with this id to a value, given as the wheel's number or as one of its
     * shown labels. The wheel tells its change listener, as when a user scrolls it.
     */
    public void pick(String id, String value) {
        NumberPicker wheel = require(id, NumberPicker.class);
        String[] labels = wheel.getDisplayedValues();
        int index = labels == null ? -1 : Arrays.asList(labels).indexOf(value);
        int number = index >= 0 ? wheel.getMinValue() + index : Integer.parseInt(value);
        if (number < wheel.getMinValue() || number > wheel.getMaxValue()) {
            throw new IllegalArgumentException("The wheel " + id + " has no value " + value);
        }
        ReflectionHelpers.callInstanceMethod(wheel, "setValueInternal",
                ReflectionHelpers.ClassParameter.from(int.class, number),
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        idle(0);
    }

    /** The activities that the app started since the last call, its permission requests left out. */
    public List<Intent> opened() {
        collectStarted();
        List<Intent> opened = new ArrayList<>(started);
        started.clear();
        return opened;
    }

    private void collectStarted() {
        ShadowActivity shadow = Shadows.shadowOf(activity());
        String request = ReflectionHelpers.getStaticField(PackageManager.class, "ACTION_REQUEST_PERMISSIONS");
        for (Intent intent = shadow.getNextStartedActivity(); intent != null; intent = shadow.getNextStartedActivity()) {
            if (request.equals(intent.getAction())) {
                permissionRequest = intent;
            } else {
                started.add(intent);
            }
        }
    }

    /**
     * Answers the app's last permission request as the phone's dialog does: allowing grants the
     * permissions; then the result for the request reaches the requester's onRequestPermissionsResult.
     */
    public void answer(boolean allow) {
        collectStarted();
        ShadowActivity shadow = Shadows.shadowOf(activity());
        if (permissionRequest == null) {
            throw new AssertionError("The app has asked for no permission");
        }
        String[] permissions = shadow.getLastRequestedPermission().requestedPermissions;
        if (allow) {
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        }
        int[] results = new int[permissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        Intent answer = new Intent()
                .putExtra(ReflectionHelpers.<String>getStaticField(PackageManager.class, "EXTRA_REQUEST_PERMISSIONS_NAMES"), permissions)
                .putExtra(ReflectionHelpers.<String>getStaticField(PackageManager.class, "EXTRA_REQUEST_PERMISSIONS_RESULTS"), results);
        shadow.receiveResult(permissionRequest, Activity.RESULT_OK, answer);
        permissionRequest = null;
        settle();
    }

    /** Back goes to the top window when it is a popup or dialog that takes keys, else to the activity. */
    public void back() {
        List<View> roots = roots();
        View top = roots.get(roots.size() - 1);
        View decor = activity().getWindow().getDecorView();
        boolean handled = false;
        if (top != decor) {
            handled = top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
                    & top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        if (!handled) {
            activity().onBackPressed();
        }
        settle();
    }

    /** The texts shown, window by window, top window last. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (View root : roots()) {
            collect(root, texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() != null ? "[" + text.getHint() + "]" : "";
            if (!shown.trim().isEmpty()) {
                texts.add(shown.trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    public String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Writes a PNG of the screen with every popup and dialog drawn on top. */
    public void png(File file) throws IOException {
        View decor = activity().getWindow().getDecorView();
        int width = decor.getWidth(), height = decor.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : roots()) {
            int left = 0, top = 0;
            if (root.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
                int horizontal = params.gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
                int vertical = params.gravity & Gravity.VERTICAL_GRAVITY_MASK;
                left = horizontal == Gravity.CENTER_HORIZONTAL ? (width - root.getWidth()) / 2 : params.x;
                top = vertical == Gravity.CENTER_VERTICAL ? (height - root.getHeight()) / 2 : params.y;
            }
            canvas.save();
            canvas.translate(left, top);
            root.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    public void close() {
        server.stop();
    }
}
