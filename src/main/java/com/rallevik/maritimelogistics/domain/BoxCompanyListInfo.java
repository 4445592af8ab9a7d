/*
 * Serializable wrapper around one list of BoxCompanyInfo objects, with a getter and setter; the
 * list is null until set.
 */
package com.rallevik.maritimelogistics.domain;

import java.io.Serializable;
import java.util.List;

public class BoxCompanyListInfo implements Serializable {
    private List<BoxCompanyInfo> boxCompanyInfos;

    public List<BoxCompanyInfo> getBoxCompanyInfos() {
        return boxCompanyInfos;
    }

    public void setBoxCompanyInfos(List<BoxCompanyInfo> boxCompanyInfos) {
        this.boxCompanyInfos = boxCompanyInfos;
    }
}
