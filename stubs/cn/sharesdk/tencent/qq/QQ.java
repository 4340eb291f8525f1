// Stand-in for ShareSDK's QQ platform (Mob's own repository, not served by the registry): its name only.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
