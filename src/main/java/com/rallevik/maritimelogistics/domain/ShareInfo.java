package com.rallevik.maritimelogistics.domain;

import android.text.TextUtils;

import com.rallevik.maritimelogistics.utils.WzhToolUtil;

import java.io.Serializable;

public class ShareInfo implements Serializable {

    private String shareLinkOrder;
    private String shareLinkGroup;

    public String getShareLinkOrder() {
        if (TextUtils.isEmpty(shareLinkOrder))
            return "";
        else if (shareLinkOrder.contains("http://") || shareLinkOrder.contains("https://"))
            return shareLinkOrder;

        return WzhToolUtil.changeStringNull("http://" + shareLinkOrder);
    }

    public void setShareLinkOrder(String shareLinkOrder) {
        this.shareLinkOrder = shareLinkOrder;
    }

    /**
     * Follows the same rule as getShareLinkOrder, and the stored field itself is never rewritten.
     */
    public String getShareLinkGroup() {
        if (TextUtils.isEmpty(shareLinkGroup))
            return "";
        else if (shareLinkGroup.contains("http://") || shareLinkGroup.contains("https://")) {
            return shareLinkGroup;
        }

        return WzhToolUtil.changeStringNull("http://" + shareLinkGroup);
    }

    public void setShareLinkGroup(String shareLinkGroup) {
        this.shareLinkGroup = shareLinkGroup;
    }
}
