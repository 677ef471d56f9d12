/*
 * Builds the ExoPlayer data source factory used for network and local media. It reads the app
 * version for the user agent, then creates an HTTP factory with the default timeouts and caller
 * options. That HTTP factory is wrapped in a DefaultDataSourceFactory, which uses it only for
 * HTTP(S) URIs and handles local schemes itself.
 */
package app.player2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.util.Map;

final class DataSourceFactories {
    /**
     * Reads the installed package's version name, falling back to "?" when the package manager
     * cannot find this package.
     */
    private static String getAppVersionName(Context context) {
        String appVersion = "?";
        try {
            String packageName = context.getPackageName();
            appVersion = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return appVersion;
    }
    static DataSource.Factory createDataSourceFactory(Context context,
                                                      Map<String, String> requestHeaders,
                                                      DefaultBandwidthMeter bandwidthMeter,
                                                      boolean allowCrossProtocolRedirects) {
        // Produces "name/version (Linux;Android release) library", so a lookup failure gives a
        // version field of "?".
        String userAgent = String.format("%s/%s (Linux;Android %s) %s",
                "ExoPlayerDemo",
                getAppVersionName(context),
                Build.VERSION.RELEASE,
                "ExoPlayerLib/2.8.3");

        // The bandwidth meter may be null; the manifest factories in ExoPlayerWrapper pass null so
        // manifest downloads are not measured.
        HttpDataSource.BaseFactory httpDataSourceFactory = new DefaultHttpDataSourceFactory(userAgent,
                bandwidthMeter,
                DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS,
                DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS,
                allowCrossProtocolRedirects);

        // The headers become default request properties, so they are sent with every HTTP request
        // made by sources from this factory; null adds none.
        if (requestHeaders != null) {
            httpDataSourceFactory.getDefaultRequestProperties().set(requestHeaders);
        }
        return new DefaultDataSourceFactory(context, bandwidthMeter, httpDataSourceFactory);
    }
}
