/*
 * Lets ExoPlayer's DRM session manager obtain licenses and device provisioning through a
 * LicenseClient. Both callbacks pass the scheme UUID and request unchanged and return the client's
 * response bytes. Any MediaDrmCallbackException the client throws reaches ExoPlayer as it is.
 */
package app.player2;

import androidx.annotation.Nullable;

import app.media.drm.LicenseClient;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.MediaDrmCallback;
import com.google.android.exoplayer2.drm.MediaDrmCallbackException;

import java.util.UUID;

/**
 * A {@link MediaDrmCallback} that delegates its requests to a {@link LicenseClient}.
 */
public final class DrmCallbackAdapter implements MediaDrmCallback {
    /**
     * Receives every key and provisioning request; it is set once by the constructor.
     */
    private LicenseClient licenseSource;

    public DrmCallbackAdapter(LicenseClient licenseSource) {
        this.licenseSource = licenseSource;
    }

    @Override
    public final byte[] executeKeyRequest(UUID uuid,
                                          ExoMediaDrm.KeyRequest request) throws MediaDrmCallbackException {
        return this.licenseSource.executeKeyRequest(uuid, request);
    }

    @Override
    public final byte[] executeProvisionRequest(UUID uuid,
                                                ExoMediaDrm.ProvisionRequest request) throws MediaDrmCallbackException {
        return this.licenseSource.executeProvisionRequest(uuid, request);
    }
}
