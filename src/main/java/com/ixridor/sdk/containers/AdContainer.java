/*
 * Abstract ad content view that stores the placement state a host pushes into it: position, size,
 * viewable percentage, visibility and a paused flag. Hosts set these through the setters, the
 * lifecycle hooks are empty defaults for subclasses, and setup runs once from the constructor.
 */
package com.ixridor.sdk.containers;

import android.content.Context;
import android.widget.RelativeLayout;

import com.ixridor.sdk.network.entities.Dimen;

import properties.Position;

public abstract class AdContainer extends RelativeLayout {

    protected Position currentPosition = new Position(0, 0);
    protected Dimen size = new Dimen(0, 0);
    protected int viewablePercentage;

    private boolean paused = false;
    protected boolean visible = false;

    public AdContainer(Context context) {
        super(context);
        // setup runs before any subclass field initializers have run, so an override must not rely
        // on subclass fields.
        setup();
    }

    protected abstract void setup();

    public abstract void applyAnimations(int... properties);

    public void pause() {
        paused = true;
    }

    protected boolean isPaused() {
        return paused;
    }

    public void onReady() {
    }

    public void onLoad() {
    }

    public void onUnload() {
    }

    public void resume() {
        paused = false;
    }

    public void onPrepare() {

    }

    public void onRelease() {
    }

    public void onReset() {
    }

    public void setCurrentPosition(Position position) {
        currentPosition = position;
    }

    public void setCurrentPositionWithUpdate(Position position) {
        currentPosition = position;
        // Same as setCurrentPosition, but it immediately reapplies animations with property 0.
        applyAnimations(0);
    }

    public void setSize(Dimen size) {
        this.size = size;
    }

    public void setViewablePercentage(final int percentage) {
        viewablePercentage = percentage;
    }

    public void setVisibleState(boolean visible) {
        this.visible = visible;
    }

}
