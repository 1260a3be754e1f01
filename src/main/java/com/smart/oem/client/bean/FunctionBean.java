package com.smart.oem.client.bean;

/**
 * A function button: its id, label, icon and text colour resources, and what a tap runs.
 */
public class FunctionBean {
    /**
     * Only name has a setter. The label can change while the id and the tap action stay fixed.
     */
    private int id;
    private String name;
    /**
     * These are resource ids, not colours or drawables, so resolve them against a Context before
     * use.
     */
    private int iconRes;
    private int textColorRes;
    /**
     * This is kept as given, including null, so check it before running.
     */
    private Runnable clickRunnable;

    public FunctionBean(int id, String name, int iconRes, int textColorRes, Runnable clickRunnable) {
        this.id = id;
        this.name = name;
        this.iconRes = iconRes;
        this.textColorRes = textColorRes;
        this.clickRunnable = clickRunnable;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getTextColorRes() {
        return textColorRes;
    }

    public Runnable getClickRunnable() {
        return clickRunnable;
    }

    public void setName(String name) {
        this.name = name;
    }
}
