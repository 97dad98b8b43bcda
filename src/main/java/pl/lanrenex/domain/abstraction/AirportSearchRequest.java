/*
 * Builds the airport lookup address from the text the user typed: withUserInput stores the text
 * and returns this same object for chaining, and asURL puts that text into the q query parameter.
 */
package pl.lanrenex.domain.abstraction;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

public class AirportSearchRequest {

    private SharedPreferences preferences;
    private String userInput;
    private int pageNumber;

    public AirportSearchRequest(Context ctx) {
    }

    /**
     * The whole address goes in as an already encoded path, so only the q value is percent-encoded
     * by Uri.Builder.
     */
    public String asURL() {
        return new Uri.Builder()
                .encodedPath("http://android-api.flights.example/airports.php")
                .appendQueryParameter("q", userInput)
                .build()
                .toString();
    }

    public AirportSearchRequest withUserInput(String userInput) {
        this.userInput = userInput;
        return this;
    }
}
