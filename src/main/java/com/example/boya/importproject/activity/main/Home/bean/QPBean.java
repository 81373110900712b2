package com.example.boya.importproject.activity.main.Home.bean;

/**
 * One cell of the QPGVAdapter grid. Type 2 is the "换一句" cell showing userSTcount; every other type shows
 * image and title.
 */
public class QPBean {
    private int type;
    private int image;
    private String title;
    private int userSTcount;

    public int getType() {
        return type;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public int getUserSTcount() {
        return userSTcount;
    }
}
