/*
 * Plain bean for the content of one share: a title, body text, an image path and two URLs. Every
 * getter returns the stored value unchanged, null included.
 */
package com.rallevik.maritimelogistics.domain;

import java.io.Serializable;

public class ShareModel implements Serializable {

    private String shareTitle;
    /**
     * The two URL fields are set independently, and nothing copies one into the other.
     */
    private String qqAndZoneTitleUrl;  //qq空间和qq
    private String shareContent;
    private String shareImgPath;
    private String qZoneAndWechatUrl; //微信和朋友圈

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getQqAndZoneTitleUrl() {
        return qqAndZoneTitleUrl;
    }

    public void setQqAndZoneTitleUrl(String qqAndZoneTitleUrl) {
        this.qqAndZoneTitleUrl = qqAndZoneTitleUrl;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareImgPath() {
        return shareImgPath;
    }

    public void setShareImgPath(String shareImgPath) {
        this.shareImgPath = shareImgPath;
    }

    /**
     * The accessor names keep the lowercase q right after get and set, matching the field name.
     */
    public String getqZoneAndWechatUrl() {
        return qZoneAndWechatUrl;
    }

    public void setqZoneAndWechatUrl(String qZoneAndWechatUrl) {
        this.qZoneAndWechatUrl = qZoneAndWechatUrl;
    }
}
