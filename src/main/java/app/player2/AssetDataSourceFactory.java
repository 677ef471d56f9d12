/*
 * Supplies ExoPlayer with data sources that read from the app's bundled assets, each one built
 * from the same stored context.
 */
package app.player2;

import android.content.Context;

import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.DataSource;

final class AssetDataSourceFactory implements DataSource.Factory {
    final Context context;

    AssetDataSourceFactory(Context context) {
        this.context=context;
    }

    @Override
    public final DataSource createDataSource() {
        return new AssetDataSource(context);
    }
}
