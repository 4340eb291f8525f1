// Stand-in for the BaiJiaYun player SDK's video bean (vendor-distributed, not served by the registry).
package com.baijiahulian.player.bean;

public class VideoItem {
}
