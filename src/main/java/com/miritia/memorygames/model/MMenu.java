package com.miritia.memorygames.model;

/**
 * Một dòng của menu: tên, dòng chữ phụ và hình.
 */
public class MMenu {
    private String name;
    private String day;
    private int img;

    public MMenu(String name, String day, int img) {
        this.name = name;
        this.day = day;
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public String getDay() {
        return day;
    }

    public int getImg() {
        return img;
    }
}
