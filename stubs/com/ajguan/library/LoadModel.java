// Stand-in for EasyRefreshLayout 1.3.x (com.ajguan.library, not served by the registry): how load-more works.
package com.ajguan.library;

public enum LoadModel {
    COMMON_MODEL,
    NONE
}
