/*
 * Serializable pair of an image string list and a selected index into it.
 */
package com.rallevik.maritimelogistics.domain;

import java.io.Serializable;
import java.util.List;

public class BigImgInfo implements Serializable{
    public List<String> imgList;
    public int position;
}
