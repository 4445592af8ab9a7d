/*
 * Serializable holder for a list of image strings together with a position and an image count.
 * Each field is set and read through plain getters and setters, with no checks linking them.
 */
package com.rallevik.maritimelogistics.domain;

import java.io.Serializable;
import java.util.List;

public class BigImgModel implements Serializable {
    private List<String> imgList;
    private int position;
    private int imgSize;

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getImgSize() {
        return imgSize;
    }

    public void setImgSize(int imgSize) {
        this.imgSize = imgSize;
    }
}
