// Stand-in for the CC live SDK's PublishInfo (vendor-distributed, not served by the registry); the app reads nothing from it.
package com.bokecc.sdk.mobile.live.pojo;

public class PublishInfo {
}
