/*
 * Robolectric shadows that make the test host behave like a device for tabbed screens. Empty
 * shadows for ActivityGroup, TabActivity, TabHost and TabSpec replace Robolectric's defaults, so
 * the platform code runs. The others make getParent fall back to the platform field, turn down SDK
 * sandbox intents, and make Apache HttpClient route through the default ProxySelector, which reads
 * the proxy properties that FlightsApiStandIn sets.
 */
package pl.lanrenex;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Intent;
import android.widget.TabHost;

import java.net.ProxySelector;

import org.apache.http.conn.routing.HttpRoutePlanner;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Lets the host behave as a device does: Robolectric's own shadows stub tabs out, so these
 * shadows, listed in robolectric.properties, let the platform's tab code run.
 */
public class HostShadows {

    /**
     * Extends Robolectric's ShadowActivity, so all its other behaviour is kept and only getParent
     * changes.
     */
    @Implements(Activity.class)
    public static class RealActivity extends ShadowActivity {
        @RealObject
        private Activity realActivity;

        /**
         * A tab's activity gets its parent through the platform's own field.
         */
        @Implementation
        @Override
        protected Activity getParent() {
            Activity parent = super.getParent();
            // Robolectric's parent is null for activities that the platform's LocalActivityManager
            // started, so the platform's mParent field is read instead; MainActivityTest checks
            // that this yields the tab host.
            return (parent != null) ? parent : ReflectionHelpers.<Activity>getField(realActivity, "mParent");
        }
    }

    @Implements(ActivityGroup.class)
    public static class RealActivityGroup extends RealActivity {
    }

    @Implements(TabActivity.class)
    public static class RealTabActivity extends RealActivityGroup {
    }

    /**
     * Adds nothing beyond ShadowViewGroup, so TabHost's own methods run.
     */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    /**
     * isInAndroidSdk is false because this class is not in the public SDK; answering false keeps
     * every started intent off the sandbox path.
     */
    @Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
    public static class NoSdkSandbox {
        @Implementation
        protected static boolean isSdkSandboxActivityIntent(android.content.Context context, Intent intent) {
            return false;
        }
    }

    /**
     * The platform's DefaultHttpClient follows the system proxy; httpclient 4.5's does not.
     */
    @Implements(AbstractHttpClient.class)
    public static class SystemProxyHttpClient {
        @RealObject
        private AbstractHttpClient realClient;

        @Implementation
        protected HttpRoutePlanner createHttpRoutePlanner() {
            // ProxySelector.getDefault() follows the http.proxyHost and http.proxyPort properties,
            // so requests to the app's fixed URLs go to the local stub.
            return new ProxySelectorRoutePlanner(realClient.getConnectionManager().getSchemeRegistry(), ProxySelector.getDefault());
        }
    }
}
