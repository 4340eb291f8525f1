// Stand-in for ShareSDK's stored sign-in data (Mob's own repository, not served by the registry).
// Nobody is ever signed in through the stand-in, so it holds nothing.
package cn.sharesdk.framework;

public class PlatformDb {
    public String getUserId() {
        return null;
    }

    public String getUserName() {
        return null;
    }

    public String getUserIcon() {
        return null;
    }

    public String getToken() {
        return null;
    }

    public String exportData() {
        return null;
    }
}
