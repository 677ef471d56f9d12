package com.mobile.simplilearn.model;

/**
 * The lecture to open in the syllabus: its label index, its index in the label and the lecture.
 */
public class Slot {

    private int index;

    private int total;

    private Module item;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public Module getItem() {
        return item;
    }

    public void setItem(Module item) {
        this.item = item;
    }
}
