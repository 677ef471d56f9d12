/*
 * Reads the licence key from the test application, then asks the feature checker about every
 * licensed feature with no edition.
 */
package app.license;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import app.license.check.FeatureChecker;
import app.license.check.LicensedFeature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app as shipped declares no licence key, and without a licensed edition no feature passes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LicenseKeyTest {

    @Test
    public void shippedAppHasNoKeyAndNothingIsAllowedWithoutAnEdition() {
        Application app = RuntimeEnvironment.getApplication();

        assertNull(LicenseKey.read(app));
        // Loops over all enum values, so a new feature is covered too; with a null edition each
        // one must be denied.
        for (LicensedFeature feature : LicensedFeature.values()) {
            assertFalse(FeatureChecker.isAllowed(app, feature, null));
        }
    }
}
