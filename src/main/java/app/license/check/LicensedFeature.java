package app.license.check;

import app.license.LicenseDetails.Edition;

/**
 * Player features a licence edition has to grant, each with the lowest edition that grants it
 */
public enum LicensedFeature {
    PLAYER(Edition.FREE),
    CASTING(Edition.PREMIUM),
    ADS(Edition.ENTERPRISE);

    final Edition minimumEdition;

    LicensedFeature(Edition minimumEdition) {
        this.minimumEdition = minimumEdition;
    }
}
