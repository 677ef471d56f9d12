package app.license;

/**
 * A licence the licence check accepted: its key and the edition it grants
 */
public final class LicenseDetails {

    public enum Edition {
        FREE, PREMIUM, PLATINUM, ENTERPRISE
    }

    private final String key;
    private final Edition edition;

    public LicenseDetails(String key, Edition edition) {
        this.key = key;
        this.edition = edition;
    }

    public String getKey() {
        return key;
    }

    public Edition getEdition() {
        return edition;
    }
}
