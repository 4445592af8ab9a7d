package com.rallevik.maritimelogistics.domain;

import com.rallevik.maritimelogistics.utils.WzhToolUtil;

import java.io.Serializable;

/**
 * 帮助(常见问题)条目
 */
public class HelpInfo implements Serializable {

    private String title;
    private String content;

    public String getTitle() {
        return WzhToolUtil.changeStringNull(title);
    }

    public String getContent() {
        return WzhToolUtil.changeStringNull(content);
    }
}
