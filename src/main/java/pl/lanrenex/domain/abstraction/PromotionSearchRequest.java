/*
 * Builds the promotions list address from the user's search text, a page counter and three
 * settings read from the default shared preferences. withUserInput starts a new search at page 0,
 * nextPage moves forward one page, and asURL turns the current state into the address. Settings
 * are read on every asURL call, so a changed preference applies to the next address built.
 */
package pl.lanrenex.domain.abstraction;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import pl.lanrenex.util.Const;

public class PromotionSearchRequest {

    private SharedPreferences preferences;
    private String userInput;
    private int pageNumber;
    private Context ctx;

    /**
     * Keeps the context and loads the default shared preferences once; every later settings read
     * goes through this preferences object.
     */
    public PromotionSearchRequest(Context ctx) {
        this.ctx = ctx;
        preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
    }

    public String asURL() {
        Uri.Builder builder = new Uri.Builder()
                .encodedPath("http://android-api.flights.example/promo.php")
                .appendQueryParameter("Num", getResultsToLoad())
                .appendQueryParameter("Page", Integer.toString(pageNumber))
                .appendQueryParameter("Sort", getPreferredSortOrder())
                .appendQueryParameter("Type", getPromotionsAirlinesType());
        // A null or empty search text leaves out the Search parameter entirely, so the server gets
        // an unfiltered list.
        if (!TextUtils.isEmpty(userInput)) {
            builder.appendQueryParameter("Search", userInput);
        }

        return builder.build().toString();
    }

    // one more than a page, so it is known whether a next page exists
    private String getResultsToLoad() {
        // With the results setting at "20", Num is sent as "21".
        return Integer.toString(getPreferredResultsNo() + 1);
    }

    public PromotionSearchRequest withUserInput(String userInput) {
        this.userInput = userInput;
        // A new search text always restarts paging, so results never continue from a page of an
        // earlier query.
        this.pageNumber = 0;
        return this;
    }

    public PromotionSearchRequest nextPage() {
        // Only counts up; the counter goes back to 0 only through withUserInput.
        pageNumber += 1;
        return this;
    }

    private String getPromotionsAirlinesType() {
        return preferences.getString(Const.Preferences.PROMO_AIRLINE_TYPE, Const.Preferences.PROMO_TYPE_DEFAULT);
    }

    public int getPreferredResultsNo() {
        String resultsNoPref = preferences.getString(Const.Preferences.PROMO_RESULT_ITEMS, Const.Preferences.PROMO_DEFAULT_RESULT_ITEMS);
        // A stored value that is not a whole number makes parseInt throw NumberFormatException,
        // and that also stops asURL.
        return Integer.parseInt(resultsNoPref);
    }

    private String getPreferredSortOrder() {
        return preferences.getString(Const.Preferences.PROMO_SORT_ORDER, Const.Preferences.PROMO_DEFAULT_SORT_ORDER);
    }
}
