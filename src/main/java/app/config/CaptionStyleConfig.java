/*
 * Carries caption drawing settings, with defaults of white text at full opacity on black at 75
 * percent, an invisible window and 14 dp type. Getters and setters pair field by field under
 * different names: color and fontOpacity are read as the foreground values, edgeStyle as the edge
 * type. The Builder takes no settings and returns these defaults, so any change goes through the
 * setters afterwards.
 */
package app.config;

/**
 * How captions are drawn: colours as "#rrggbb", opacities in percent, the edge style and the font
 * size in dp. The user's system caption settings are copied over it before setup.
 */
public class CaptionStyleConfig {

    private String color = "#ffffff";
    private int fontOpacity = 100;
    private String backgroundColor = "#000000";
    /**
     * Opacities are percents from 0 to 100; PlayerCaptionsHelper.toOpacity yields this form from
     * an ARGB alpha, e.g. 0x80 gives 50.
     */
    private int backgroundOpacity = 75;
    private String windowColor = "#000000";
    /**
     * With opacity 0 the window colour has no visible effect.
     */
    private int windowOpacity = 0;
    private String edgeStyle = "none";
    private int fontSize = 14;

    public String getForegroundColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getForegroundOpacity() {
        return fontOpacity;
    }

    public void setFontOpacity(int fontOpacity) {
        this.fontOpacity = fontOpacity;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getBackgroundOpacity() {
        return backgroundOpacity;
    }

    public void setBackgroundOpacity(int backgroundOpacity) {
        this.backgroundOpacity = backgroundOpacity;
    }

    public String getWindowColor() {
        return windowColor;
    }

    public void setWindowColor(String windowColor) {
        this.windowColor = windowColor;
    }

    public int getWindowOpacity() {
        return windowOpacity;
    }

    public void setWindowOpacity(int windowOpacity) {
        this.windowOpacity = windowOpacity;
    }

    public String getEdgeType() {
        return edgeStyle;
    }

    /**
     * No check is made on the value; PlayerCaptionsHelper.prepare resets it to "none" so only an
     * edge type the user set is applied.
     */
    public void setEdgeStyle(String edgeStyle) {
        this.edgeStyle = edgeStyle;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public static class Builder {
        public CaptionStyleConfig build() {
            return new CaptionStyleConfig();
        }
    }
}
