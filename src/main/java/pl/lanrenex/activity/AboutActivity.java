/*
 * Shows the about screen. Tapping either logo opens a web site in a browser.
 */
package pl.lanrenex.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import pl.lanrenex.R;

public class AboutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);

        findViewById(R.id.logo_esky).setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openBrowser("http://www.travel-partner.example");
                }
            }
        );

        findViewById(R.id.logo_futuremind).setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openBrowser("http://www.app-studio.example");
                }
            }
        );
    }

    /**
     * Uses an implicit VIEW intent for the URL; startActivity throws ActivityNotFoundException if
     * no app can handle it.
     */
    public void openBrowser(String urlToOpen) {
        Intent openBrowserIntent = new Intent(Intent.ACTION_VIEW);
        openBrowserIntent.setData(Uri.parse(urlToOpen));
        startActivity(openBrowserIntent);
    }
}
