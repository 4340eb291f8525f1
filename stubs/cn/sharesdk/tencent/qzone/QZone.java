// Stand-in for ShareSDK's QZone platform (Mob's own repository, not served by the registry): its name only.
package cn.sharesdk.tencent.qzone;

public class QZone {
    public static final String NAME = "QZone";
}
