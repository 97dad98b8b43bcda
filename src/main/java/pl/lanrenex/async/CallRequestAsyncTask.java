/*
 * Sends a call-back request as an HTTP GET in the background. The source and phone number are the
 * first two execute parameters, and the platform and app version string resources are added as
 * query parameters. The response is ignored and any failure is only logged, so the caller gets no
 * result.
 */
package pl.lanrenex.async;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import pl.lanrenex.ELot;
import pl.lanrenex.R;

/**
 * Asynchronous task for sending information to the server that user requested a call back.
 */
public class CallRequestAsyncTask extends AsyncTask<String, Void, Void> {

    private HttpClient httpClient = new DefaultHttpClient();

    @Override
    protected Void doInBackground(String... params) {
        try {
            String source = params[0];
            // Both parameters are required; with fewer than two, the index error is caught below
            // and only logged.
            String phoneNumber = params[1];

            String platform = ELot.getAppCtx().getString(R.string.platform);
            String appVersion = ELot.getAppCtx().getString(R.string.app_version);

            // appendQueryParameter encodes each value, so characters such as a plus sign or spaces
            // in the phone number are sent escaped.
            Uri url = new Uri.Builder().encodedPath("http://api.travel-app.example/call.php")
                    .appendQueryParameter("Phone", phoneNumber)
                    .appendQueryParameter("Source", source)
                    .appendQueryParameter("Device", platform)
                    .appendQueryParameter("AppVersion", appVersion)
                    .build();

            HttpGet request = new HttpGet(url.toString());
            httpClient.execute(request);

        } catch (Exception e) {
            Log.e("AppLOG", "Could not process call request", e);
        }
        // Each task has a client of its own, so its connections are released here.
        httpClient.getConnectionManager().shutdown();
        return null;
    }
}
