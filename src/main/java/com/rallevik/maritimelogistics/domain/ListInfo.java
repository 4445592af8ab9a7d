/*
 * Generic response envelope; WzhBaseListActivity.loadList casts results to it and reads
 * resultData.
 */
package com.rallevik.maritimelogistics.domain;

import java.io.Serializable;
import java.util.List;

public class ListInfo<T> implements Serializable {
    public List<T> resultData;
}
