// Stand-in for the BaiJiaYun player SDK's centre-view status (vendor-distributed, not served by the registry).
package com.baijiahulian.player.playerview;

public class CenterViewStatus {
}
