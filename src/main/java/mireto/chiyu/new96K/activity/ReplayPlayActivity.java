package mireto.chiyu.new96K.activity;

/**
 * Replay of a CC live lesson the user has just logged into (DWLiveReplay). The recording is
 * delivered by the CC SDK after login, into the player view of DWLivePlayActivity.
 */
public class ReplayPlayActivity extends DWLivePlayActivity {

    /**
     * Only the title differs; the player setup and lifecycle handling are inherited.
     */
    @Override
    protected String getPlayTitle() {
        return "回放";
    }
}
