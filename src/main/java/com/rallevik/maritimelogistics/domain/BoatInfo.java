/*
 * Serializable record of an id, a name and a company name.
 */
package com.rallevik.maritimelogistics.domain;

import java.io.Serializable;

public class BoatInfo implements Serializable {
    public String id, name, companyName;
}
