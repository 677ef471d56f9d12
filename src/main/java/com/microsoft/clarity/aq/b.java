package com.microsoft.clarity.aq;

/**
 * The monetization card the player shows between topics of a free course: its title, message and
 * image address (null shows the placeholder image).
 */
public class b {
    private final String title;
    private final String message;
    private final String imageUrl;

    public b(String title, String message, String imageUrl) {
        this.title = title;
        this.message = message;
        this.imageUrl = imageUrl;
    }

    /** Card title. */
    public String a() {
        return title;
    }

    /** Card message. */
    public String b() {
        return message;
    }

    /** Image address. */
    public String c() {
        return imageUrl;
    }
}
