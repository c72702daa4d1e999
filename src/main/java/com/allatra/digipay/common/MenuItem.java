package com.allatra.digipay.common;

/**
 * An entry of the bottom navigation or the More menu: an icon, a title and, for More menu groups,
 * the MenuItems value that keys its children.
 */
public class MenuItem {
    private int id;
    private int image;
    private String title;

    public MenuItem(int image, String title) {
        this.image = image;
        this.title = title;
    }

    public MenuItem(int id, int image, String title) {
        this.id = id;
        this.image = image;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
