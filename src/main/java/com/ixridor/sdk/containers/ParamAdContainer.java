/*
 * Abstract contract for ad containers that also track video state, host a video surface and react
 * to close clicks. Implementers supply a close handler, pause, a param listener and a delegate.
 */
package com.ixridor.sdk.containers;

import ad.banner.core.CloseButtonController;
import ad.banner.core.FullscreenViewSwitcher;
import ad.banner.core.VideoSurfaceHolder;

public abstract class ParamAdContainer extends AdContainer implements VideoSurfaceHolder.VideoStateListener, VideoSurfaceHolder.VideoContainer, CloseButtonController.CloseListener {
    protected ParamAdContainer() {
        super(null);
    }

    public abstract void setCloseButtonHandler(FullscreenViewSwitcher fullscreenViewSwitcher);
    @Override
    public abstract void pause();
    public abstract void setParamListener(AdContainer2 adContainer2);
    public abstract void setComponent(ContainerDelegate containerDelegate);

    public interface ContainerDelegate {
    }
}
