// Stand-in for AllenVersionChecker v2 (com.allenliu.versionchecklib, not served by the registry): the icon of
// the download notification and whether its end rings.
package com.allenliu.versionchecklib.v2.builder;

public class NotificationBuilder {

    private boolean ringtone;
    private int icon = android.R.drawable.stat_sys_download;

    public static NotificationBuilder create() {
        return new NotificationBuilder();
    }

    public NotificationBuilder setRingtone(boolean ringtone) {
        this.ringtone = ringtone;
        return this;
    }

    public NotificationBuilder setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public boolean isRingtone() {
        return ringtone;
    }

    public int getIcon() {
        return icon;
    }
}
