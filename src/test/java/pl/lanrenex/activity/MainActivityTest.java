/*
 * Tests the launcher's start and its connectivity alerts. The first test sets no active network,
 * then checks the three tabs, the offline alert and the settings intent it starts, and the menu
 * items reached from the search tab. The second test checks that roaming is warned of and that a
 * connected, non-roaming network gets no alert. Network state is set on the shadow
 * ConnectivityManager before launch, because the check runs in onCreate.
 */
package pl.lanrenex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import pl.lanrenex.AppTest;
import pl.lanrenex.R;
import pl.lanrenex.component.Tab;

public class MainActivityTest extends AppTest {

    private static void activeNetwork(NetworkInfo network) {
        // A null NetworkInfo leaves no active network, which the first test shows leads to the
        // offline alert.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
    }

    private static String latestAlertMessage() {
        return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
    }

    @Test
    public void launchShowsThreeTabsAndWarnsWhenOffline() {
        activeNetwork(null);
        launch();

        assertEquals(3, main.getTabWidget().getTabCount());
        // The tab indicators are the app's own Tab views.
        assertTrue(main.getTabWidget().getChildTabViewAt(0) instanceof Tab);
        TravelSearchActivity search = (TravelSearchActivity) main.getLocalActivityManager().getActivity(MainActivity.TAB_SEARCH);
        // The tab's parent is the launcher; this depends on the getParent shadow in HostShadows.
        assertSame(main, search.getParent());

        assertEquals(main.getString(R.string.dialog_title_no_internet_connection), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle());
        assertEquals(main.getString(R.string.dialog_msg_no_internet_connection), latestAlertMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button is the one that starts the settings intent; idling runs what the
        // click posted.
        idle();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, nextStartedIntent().getAction());

        // Clicking from the search tab shows that the tab's menu reaches MainActivity's handler.
        clickMenuItem(search, R.id.menu_about);
        assertEquals(AboutActivity.class.getName(), nextStartedIntent().getComponent().getClassName());
        clickMenuItem(search, R.id.menu_preferences);
        assertEquals(MainActivity.TAB_SETTINGS, main.getTabHost().getCurrentTabTag());
    }

    @Test
    public void roamingIsWarnedOfAndAConnectionIsNot() {
        // A mobile network that is connected, available and connected.
        NetworkInfo roaming = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, true);
        roaming.setRoaming(true);
        activeNetwork(roaming);
        launch();
        assertEquals(main.getString(R.string.dialog_msg_roaming_enabled), latestAlertMessage());

        // Clears the recorded dialog so the second launch is judged on its own.
        ShadowDialog.reset();
        // The same object is changed after being set active, and the second launch shows no alert.
        roaming.setRoaming(false);
        launch();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
