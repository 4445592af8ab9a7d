package com.baidu.mapapi.search.core;

/** Stand-in for the Baidu map SDK's SearchResult: base of search answers, carrying an error code. */
public class SearchResult {

    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
