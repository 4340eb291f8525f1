// Stand-in for the BaiJiaYun player SDK's section bean (vendor-distributed, not served by the registry).
package com.baijiahulian.player.bean;

public class SectionItem {
}
