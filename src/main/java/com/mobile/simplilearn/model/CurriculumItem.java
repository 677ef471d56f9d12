/*
 * Describes one entry in a curriculum list. It has a label and subtitle, an ItemType marking it as
 * a heading, an achievement or an operand, and a CompletionType naming what completes it. A link,
 * a sequence number and required and locked flags complete the entry. Both enum fields stay null
 * until set, and the two booleans start false.
 */
package com.mobile.simplilearn.model;

public class CurriculumItem {

    public enum ItemType {
        HEADING,
        ACHIEVEMENT,
        OPERAND
    }

    private String label;
    private String subtitle;
    private ItemType itemType;

    /**
     * Six completion kinds; the value is stored as given, and nothing here decides when an item
     * counts as complete.
     */
    public enum CompletionType {
        PROGRESS_COMPLETE,
        PROJECT_COMPLETE,
        TEST_COMPLETE,
        LVC_COMPLETE,
        FINAL_EXAM_PASS,
        OTHERS
    }

    private CompletionType completionType;

    private String link;

    /**
     * The ordering number is kept as given, so duplicates or gaps are not detected here.
     */
    private int sequence;

    /**
     * Required and locked have setters only, so their values cannot be read through this class.
     */
    private boolean required;

    private boolean locked;

    public void setItemType(ItemType itemType) {
        this.itemType = itemType;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getLabel() {
        return label;
    }

    public ItemType getItemType() {
        return itemType;
    }

    public void setCompletionType(CompletionType completionType) {
        this.completionType = completionType;
    }

    public CompletionType getCompletionType() {
        return completionType;
    }

    public String getLink() {
        return link;
    }

    public int getSequence() {
        return sequence;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
