// Stand-in for the CC live SDK's replay login listener (vendor-distributed, not served by the registry).
package com.bokecc.sdk.mobile.live.replay;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;

public interface DWLiveReplayLoginListener {
    void onLogin(TemplateInfo templateInfo);

    void onException(DWLiveException e);
}
