package com.mobile.simplilearn.model;

/**
 * One share target of the refer screen: its label, its icon (requestCode, a drawable id), which
 * target it is and the package of the app that handles it ("" for the system chooser).
 */
public class ShareIntent {

    private String label;

    private int requestCode;

    private ShareTarget target;

    private String packageName;

    public ShareIntent(String label, int requestCode, ShareTarget target, String packageName) {
        this.label = label;
        this.requestCode = requestCode;
        this.target = target;
        this.packageName = packageName;
    }

    public String getLabel() {
        return label;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public ShareTarget getTarget() {
        return target;
    }

    public String getPackageName() {
        return packageName;
    }

    public enum ShareTarget {FB, WHATSAPP, SMS, MORE}
}
