package com.mobile.simplilearn.model;

/**
 * One message of a support ticket: body (name), created date (description), whether it is the
 * support side's answer (count, 1), whether it is an attachment (order, 1), the attachment id
 * (icon), content type (link) and url (color).
 */
public class SectionItem {

    private String name;

    private String description;

    private int count;

    private int order;

    private String icon;

    private String link;

    private String color;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
