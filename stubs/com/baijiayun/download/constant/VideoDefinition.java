// Stand-in for the BaiJiaYun downloader's definition constants (vendor-distributed, not served by the registry).
package com.baijiayun.download.constant;

public enum VideoDefinition {
    SD, HD, SHD, _720P, _1080P
}
