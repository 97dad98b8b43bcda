/*
 * Base class for Robolectric tests that drive the app through its screens. The API process is
 * started once per class, each test resets the application and runs AsyncTasks inline, and
 * launch() must run before tab(), returnResult or anything else that reads main. Work posted to
 * the main looper runs only when idle() or idleFor() is called, so the helpers idle after each
 * action. Screens the app starts are only recorded, and startNext builds them from the recorded
 * Intent.
 */
package pl.lanrenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Activity;
import android.app.ComponentCaller;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;

import java.io.IOException;
import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import pl.lanrenex.activity.MainActivity;
import pl.lanrenex.component.FilterInput;

/**
 * Starts the app as its host does, against the stand-in API, and plays the host's part between
 * screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Set by launch(); tab() and returnResult read it, so they need launch() first.
     */
    protected MainActivity main;

    @BeforeClass
    public static void startApi() throws IOException {
        // start() returns at once after its first call, so all test classes share one process.
        FlightsApiStandIn.start();
    }

    @Before
    public void startAsAFreshProcess() {
        // ELot keeps the first application it sees, and every test has a new one
        ReflectionHelpers.setStaticField(ELot.class, "applicationContext", null);
        RuntimeEnvironment.getApplication().onCreate();
        // doInBackground runs at execute(), onPostExecute at the next idle()
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    protected MainActivity launch() {
        // setup() takes the activity through create, start, resume and visible; the idle
        // afterwards runs what those steps posted, such as the first tab's start and any finished
        // async result.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    @SuppressWarnings("unchecked")
    protected <T extends Activity> T tab(String tag) {
        // Selecting a tab starts its activity, and getActivity finds it by the same tag. The cast
        // is unchecked, so a wrong T fails only where the caller uses the result.
        main.getTabHost().setCurrentTabByTag(tag);
        idle();
        return (T) main.getLocalActivityManager().getActivity(tag);
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Each call removes one recorded intent, so two calls return two different starts, and null
     * comes back once none are left.
     */
    protected static Intent nextStartedIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Starts the screen that the app asked the host for last.
     */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T startNext(Class<T> expected) {
        Intent intent = nextStartedIntent();
        // Fails when the app asked for a different screen, before anything is built.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Building from the recorded Intent gives the new activity the extras the app put in.
        T started = Robolectric.buildActivity(expected, intent).setup().get();
        idle();
        return started;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int inputId, String text) {
        ((FilterInput) activity.findViewById(inputId)).setText(text);
    }

    /**
     * Builds a fresh row view from the adapter instead of reading one on screen, so it works
     * without layout. With footers the adapter is a wrapper, so positions past the rows give
     * footer views.
     */
    protected static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    protected static void clickRow(ListView list, int position) {
        // The listener receives the row view, its position, and an id equal to that position.
        list.performItemClick(row(list, position), position, position);
        idle();
    }

    @SuppressWarnings("unchecked")
    protected static <T extends View> T find(View view, Class<T> type) {
        // Depth-first: the view itself, then each child subtree in order; returns null when
        // nothing matches.
        if (type.isInstance(view)) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Hands the result of a finished screen to the tab that asked for it, as the host does.
     */
    protected void returnResult(String tag, int requestCode, Activity finished) {
        ShadowActivity shadow = shadowOf(finished);
        // The finished screen must have called finish() before its result is passed on.
        assertTrue(finished.isFinishing());
        // ActivityGroup's own dispatch, the one that passes the result on to the tab
        ReflectionHelpers.callInstanceMethod(main, "dispatchActivityResult", from(String.class, tag), from(int.class, requestCode),
                from(int.class, shadow.getResultCode()), from(Intent.class, shadow.getResultIntent()), from(ComponentCaller.class, null),
                from(String.class, "sendResult"));
        // Runs whatever the tab's result handling posted.
        idle();
    }

    /**
     * Opens the options menu of the activity and taps the item, as the window's menu panel does.
     */
    protected static void clickMenuItem(final Activity activity, int itemId) {
        // A bare MenuBuilder filled by the activity's own onCreateOptionsMenu. Its callback sends
        // the selection through onMenuItemSelected with the options-panel feature, which leads to
        // onOptionsItemSelected.
        MenuBuilder menu = new MenuBuilder(activity);
        menu.setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder menuBuilder, android.view.MenuItem item) {
                return activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
            }

            @Override
            public void onMenuModeChange(MenuBuilder menuBuilder) {
            }
        });
        activity.onCreateOptionsMenu(menu);
        // performIdentifierAction returns false when the item is missing or nothing handles it,
        // which fails the test.
        assertTrue(menu.performIdentifierAction(itemId, 0));
        idle();
    }
}
