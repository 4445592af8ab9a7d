package com.rallevik.maritimelogistics.domain;

import com.rallevik.maritimelogistics.utils.WzhToolUtil;

import java.io.Serializable;

/**
 * 图片上传结果
 */
public class ImageInfo implements Serializable {

    /**
     * 上传后图片的地址
     */
    private String image;

    public String getImage() {
        return WzhToolUtil.changeStringNull(image);
    }
}
