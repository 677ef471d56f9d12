package core.data.api.model.response.content;

/**
 * A topic of the course page's syllabus as the page plays it: its id, its type ("video",
 * "webcontent" or "quiz"), the address to play or show, and whether it is locked or completed.
 */
public class InteractiveContent {
    private final int id;
    private final String type;
    private final String url;
    private final boolean locked;
    private final boolean completed;

    public InteractiveContent(int id, String type, String url, boolean locked, boolean completed) {
        this.id = id;
        this.type = type;
        this.url = url;
        this.locked = locked;
        this.completed = completed;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isCompleted() {
        return completed;
    }
}
