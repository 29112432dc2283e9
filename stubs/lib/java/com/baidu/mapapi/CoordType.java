// Stand-in for the Baidu map SDK's com.baidu.mapapi.CoordType (not served by any registry).
package com.baidu.mapapi;

public enum CoordType {
    BD09LL,
    GCJ02
}
