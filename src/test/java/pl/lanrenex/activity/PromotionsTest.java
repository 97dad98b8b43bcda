/*
 * Tests the promotions, details, settings and about screens end to end against the stub API, whose
 * data fixes the cities, prices and dates checked here. Each test launches the app, selects tabs
 * by tag, and reads rows the adapter builds; screens the app starts are built by startNext from
 * the recorded intent. Filtering is waited for on the looper clock, and the menu and settings
 * changes reload the list.
 */
package pl.lanrenex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.ListPreference;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import net.ixdato.android.components.CancelablePleaseWaitDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import pl.lanrenex.AppTest;
import pl.lanrenex.FlightsApiStandIn;
import pl.lanrenex.R;
import pl.lanrenex.component.CallButton;
import pl.lanrenex.component.LegalNoticePreference;
import pl.lanrenex.component.MorePromotionsButton;

public class PromotionsTest extends AppTest {

    // the rows, not the footer
    private static int rows(ListView list) {
        // Adapter counts include footers; for example, a count of 21 with one footer is 20 rows.
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    @Test
    public void promotionsArePagedFilteredAndRefreshed() {
        launch();
        PromotionsActivity promotions = tab(MainActivity.TAB_PROMO);
        // The please-wait dialog was shown, and has closed by now because the load ran inline and
        // tab() idled.
        assertTrue(ShadowDialog.getLatestDialog() instanceof CancelablePleaseWaitDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // 20 a page, sorted by price; the 21st item only tells that there is more
        ListView list = promotions.getListView();
        assertEquals(20, rows(list));
        View cheapest = row(list, 0);
        assertEquals("Krakow", text(cheapest, R.id.promotion_departure));
        assertEquals("Paris", text(cheapest, R.id.promotion_arrival));
        assertEquals("536 PLN", text(cheapest, R.id.promotion_price));
        assertEquals("1754 PLN", text(row(list, 19), R.id.promotion_price));
        // Position 20 is the footer, the more button that stands for the look-ahead item.
        MorePromotionsButton more = (MorePromotionsButton) row(list, 20);
        more.performClick();
        idle();
        // The second page brought 10 rows and no look-ahead item, so the footer goes.
        assertEquals(30, rows(list));
        assertEquals("1840 PLN", text(row(list, 20), R.id.promotion_price));
        assertEquals(0, list.getFooterViewsCount());

        type(promotions, R.id.promo_filter_input, "london");
        // idleFor moves the main looper's clock 500 ms on, so filtering work posted with a delay
        // runs.
        idleFor(500);
        // The filter runs over all 30 loaded rows, and 8 of them match.
        assertEquals(8, rows(list));
        assertEquals("New York", text(row(list, 0), R.id.promotion_departure));

        type(promotions, R.id.promo_filter_input, "nowhere");
        idleFor(500);
        assertEquals(0, rows(list));
        // With no matches a footer is shown again.
        assertEquals(1, list.getFooterViewsCount());

        // The menu update reloads the first page, so the list is back to 20 rows.
        clickMenuItem(promotions, R.id.menu_update_promotions);
        assertEquals(20, rows(list));
    }

    @Test
    public void promotionDetailsShowTheChosenOneAndCallToBook() throws Exception {
        launch();
        PromotionsActivity promotions = tab(MainActivity.TAB_PROMO);
        ListView list = promotions.getListView();
        // Row 0 is the cheapest promotion.
        clickRow(list, 0);

        PromotionDetailsActivity details = startNext(PromotionDetailsActivity.class);
        assertEquals("Krakow", text(details, R.id.label_promotion_details_departure));
        assertEquals("Paris", text(details, R.id.label_promotion_details_arrival));
        assertEquals("536 PLN", text(details, R.id.label_promotion_details_price));
        assertEquals("2027-02-13 - 2027-03-03", text(details, R.id.label_promotion_details_departure_date));
        assertEquals("2026-12-29 - 2027-02-06", text(details, R.id.label_promotion_details_sell));
        ImageView logo = (ImageView) details.findViewById(R.id.label_promotion_details_carrier);
        // The logo is checked by the resource it was created from.
        assertEquals(R.drawable.lo_2x, shadowOf(logo.getDrawable()).getCreatedFromResId());

        // The log length before the click marks where the new entry lands, so get(calls) is the
        // request the button made.
        int calls = FlightsApiStandIn.calls().size();
        find(details.getWindow().getDecorView(), CallButton.class).performClick();
        // The tap both sends a request tagged with the details screen as source and starts a tel:
        // intent.
        assertTrue(FlightsApiStandIn.calls().get(calls).contains("&Source=promotion_details&"));
        assertEquals("tel:+48225550123", nextStartedIntent().getDataString());
    }

    @Test
    public void settingsShowTheirChoicesAndReloadPromotions() {
        launch();
        PromotionsActivity promotions = tab(MainActivity.TAB_PROMO);
        ElotPreferencesActivity settings = tab(MainActivity.TAB_SETTINGS);
        ListPreference airlines = (ListPreference) settings.findPreference("prefPromoAirlineType");
        // Each summary shows the label of the stored choice, here the defaults.
        assertEquals("Regular airlines", airlines.getSummary());
        assertEquals("20", ((ListPreference) settings.findPreference("prefPromoResultItems")).getSummary());
        assertEquals("Price", ((ListPreference) settings.findPreference("prefPromoSearchOrder")).getSummary());
        assertEquals("All classes", ((ListPreference) settings.findPreference("prefSearchFlightClass")).getSummary());
        assertEquals("PLN", ((ListPreference) settings.findPreference("prefSearchCurrency")).getSummary());

        // setValue stores the value in the shared preferences; the new summary and the promotions
        // reload come from that change.
        airlines.setValue("LOW");
        idle();
        assertEquals("Low-cost airlines", airlines.getSummary());
        // Returning to the promotions tab shows the reloaded low-cost list, whose cheapest price
        // is 58 PLN.
        tab(MainActivity.TAB_PROMO);
        assertEquals("58 PLN", text(row(promotions.getListView(), 0), R.id.promotion_price));

        settings = tab(MainActivity.TAB_SETTINGS);
        ListView preferences = settings.getListView();
        // The legal notice row is found by its type, not by position.
        for (int i = 0; i < preferences.getAdapter().getCount(); i++) {
            if (preferences.getAdapter().getItem(i) instanceof LegalNoticePreference) {
                clickRow(preferences, i);
            }
        }
        AlertDialog legalNotice = (AlertDialog) ShadowDialog.getLatestDialog();
        // The notice text sits in its own view, read by id from the dialog's window.
        assertEquals(settings.getString(R.string.dialog_msg_legal_notice), text(legalNotice.getWindow().getDecorView(), R.id.dialog_msg_legal_notice));
    }

    @Test
    public void aboutOpensTheBrowserAtEachLogo() {
        launch();
        clickMenuItem(tab(MainActivity.TAB_SEARCH), R.id.menu_about);
        AboutActivity about = startNext(AboutActivity.class);
        // Each logo opens a browser view intent at its own link.
        about.findViewById(R.id.logo_esky).performClick();
        Intent browser = nextStartedIntent();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.travel-partner.example", browser.getDataString());
        about.findViewById(R.id.logo_futuremind).performClick();
        assertEquals("http://www.app-studio.example", nextStartedIntent().getDataString());
    }
}
