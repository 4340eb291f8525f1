// Stand-in for ShareSDK's Wechat platform (Mob's own repository, not served by the registry): its name only.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
