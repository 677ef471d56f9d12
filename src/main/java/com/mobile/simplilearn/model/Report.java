/*
 * Record of report figures: total, count, quantity, capacity and level as ints, plus code,
 * description, owner, reference and remarks as text. Level and remarks can be written but have no
 * getters.
 */
package com.mobile.simplilearn.model;

public class Report {

    /**
     * Only what setTotal last stored; it is not summed from the other counts.
     */
    private int total;

    private String code;

    private String description;

    /**
     * Count, quantity and capacity are independent of each other and of total, so a quantity of 12
     * against a capacity of 10 is stored as given.
     */
    private int count;

    private int quantity;

    private int capacity;

    private String owner;

    private String reference;

    private int level;

    private String remarks;

    public void setTotal(int total) {
        this.total = total;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getReference() {
        return reference;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getCapacity() {
        return capacity;
    }

    public String getOwner() {
        return owner;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public int getTotal() {
        return total;
    }
}
