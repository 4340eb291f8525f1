// Stand-in for the BaiJiaYun downloader's video-info error bean (vendor-distributed, not served by the registry).
package com.baijiahulian.downloader.download;

public class VideoNetExceptionBean {
}
