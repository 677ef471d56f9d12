package app.config;

/**
 * The logo drawn over the player: its image file and the link it opens.
 */
public class LogoConfig {

    private String file;
    private String link;

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
