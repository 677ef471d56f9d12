package app.ads.trigger;

/**
 * An audio track of the current item: its name and language.
 */
public class AdTrigger {

    private final String name;
    private final String language;

    public AdTrigger(String name, String language) {
        this.name = name;
        this.language = language;
    }

    public String getName() {
        return name;
    }

    public String getLanguage() {
        return language;
    }
}
