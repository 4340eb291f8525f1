// Stand-in for AllenVersionChecker v2 (com.allenliu.versionchecklib, not served by the registry): what the
// update dialogs are about; here only the APK download address.
package com.allenliu.versionchecklib.v2.builder;

public class UIData {

    private String downloadUrl;

    public static UIData create() {
        return new UIData();
    }

    public UIData setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
