// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.core.SearchResult (not served by any registry).
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND,
        AMBIGUOUS_KEYWORD,
        SEARCH_SERVER_INTERNAL_ERROR,
        NETWORK_ERROR
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
    public int status;
}
