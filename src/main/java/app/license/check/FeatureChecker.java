package app.license.check;

import android.content.Context;

import app.license.LicenseDetails.Edition;
import app.skin.PlayerConfig;

/**
 * Decides which features a licence edition allows
 */
public final class FeatureChecker {

    private FeatureChecker() {
    }

    /**
     * @return false without an edition; otherwise whether the edition grants the feature
     */
    public static boolean isAllowed(Context context, LicensedFeature feature, Edition edition) {
        if (edition == null || feature == null) {
            return false;
        }
        return edition.ordinal() >= feature.minimumEdition.ordinal();
    }

    /**
     * @return the features a setup with this config uses: the player always, ads when it has an
     *         advertising block
     */
    public static LicensedFeature[] requiredFeatures(PlayerConfig config) {
        if (config.getAdvertising() != null) {
            return new LicensedFeature[]{LicensedFeature.PLAYER, LicensedFeature.ADS};
        }
        return new LicensedFeature[]{LicensedFeature.PLAYER};
    }
}
