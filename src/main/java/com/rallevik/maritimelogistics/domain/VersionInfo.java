/*
 * Holds one app version record as a serializable object whose values are all public String fields,
 * read and written directly with no accessors, defaults or checks.
 */
package com.rallevik.maritimelogistics.domain;

import java.io.Serializable;

public class VersionInfo implements Serializable {

    public String type;
    public String createDate;
    public String id;
    public String linkUrl;
    public String versionDesc;
    public String fileUrl;
    public String versionName;
    public String updateDate;
    public String versionNo;
    public String remarks;
    public String first;
    public String max;
    public String createDateStart;
    public String createDateEnd;
    public String updateDateStart;
    public String updateDateEnd;
    public String orderBy;

}
