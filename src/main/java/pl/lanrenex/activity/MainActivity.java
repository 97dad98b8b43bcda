/*
 * Builds the launcher screen: three tabs, each running its own activity from an Intent, with
 * indicators built by Tab from two drawables and a label. Once the tabs are added it checks
 * connectivity and shows at most one alert, with offline taking precedence over roaming. The
 * options menu either switches to the settings tab by its tag or starts the about screen.
 */
package pl.lanrenex.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.TabHost;

import net.ixdato.android.CommonAlertDialogBuilder;

import pl.lanrenex.R;
import pl.lanrenex.component.Tab;
import pl.lanrenex.util.ConnectivityUtils;

/**
 * The launcher: tabs for search, promotions and settings. The tabs' menus hand on to this
 * activity's menu, and their progress shows in its title.
 */
public class MainActivity extends TabActivity {

	/**
	 * The tags are how the menu handler and the tests select tabs through setCurrentTabByTag and
	 * the LocalActivityManager, so renaming one means changing every lookup.
	 */
	public static final String TAB_SEARCH = "TAB_SEARCH";

	public static final String TAB_PROMO = "TAB_PROMO";

	public static final String TAB_SETTINGS = "TAB_SETTINGS";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView; the platform throws if this
		// comes after content is added.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.main);

		TabHost tabHost = getTabHost();
		// Tabs appear in the order they are added, so search is the first tab.
		tabHost.addTab(tabHost.newTabSpec(TAB_SEARCH)
				.setIndicator(new Tab(this, R.drawable.ic_search_white, R.drawable.ic_search_green, getString(R.string.tab_label_search)))
				.setContent(new Intent(this, TravelSearchActivity.class)));
		tabHost.addTab(tabHost.newTabSpec(TAB_PROMO)
				.setIndicator(new Tab(this, R.drawable.ic_promo_white, R.drawable.ic_promo_green, getString(R.string.tab_label_promo)))
				.setContent(new Intent(this, PromotionsActivity.class)));
		tabHost.addTab(tabHost.newTabSpec(TAB_SETTINGS)
				.setIndicator(new Tab(this, R.drawable.ic_settings_white, R.drawable.ic_settings_green, getString(R.string.tab_label_settings)))
				.setContent(new Intent(this, ElotPreferencesActivity.class)));

		warnAboutConnection();
	}

	private void warnAboutConnection() {
		// Offline is checked first, so the roaming warning can only appear when a connection
		// exists.
		if (!ConnectivityUtils.isOnline(this)) {
			// OK opens the wireless settings, where the user can turn a connection on.
			new CommonAlertDialogBuilder(this)
					.withTitle(R.string.dialog_title_no_internet_connection)
					.withMessage(R.string.dialog_msg_no_internet_connection)
					.withIntentOnClose(Settings.ACTION_WIRELESS_SETTINGS)
					.show();
		} else if (ConnectivityUtils.isRoaming(this)) {
			// Roaming gets only a message, with no title and no intent on close.
			new CommonAlertDialogBuilder(this)
					.withMessage(R.string.dialog_msg_roaming_enabled)
					.show();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		// Returning true lets the inflated menu be shown.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menu_preferences:
				// Preferences starts no activity; it switches this host to the settings tab, which
				// already runs ElotPreferencesActivity.
				getTabHost().setCurrentTabByTag(TAB_SETTINGS);
				return true;
			case R.id.menu_about:
				startActivity(new Intent(this, AboutActivity.class));
				return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
