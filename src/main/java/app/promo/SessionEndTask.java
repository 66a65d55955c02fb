/*
 * When run, reads the shared SdkCore instance's current state at that moment and passes it to the
 * owner's stateHandler.
 */
package app.promo;

import com.tapjoy.SdkHost;

public final class SessionEndTask implements Runnable {
    public final SdkHost owner;

    public SessionEndTask(SdkHost owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.stateHandler.apply(SdkCore.instance.state);
    }
}
