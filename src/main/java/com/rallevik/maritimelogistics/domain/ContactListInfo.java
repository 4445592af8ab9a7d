/*
 * Serializable wrapper exposing one public list of ContactInfo entries.
 */
package com.rallevik.maritimelogistics.domain;

import java.io.Serializable;
import java.util.List;

public class ContactListInfo implements Serializable {
    public List<ContactInfo> mContactInfos;
}
