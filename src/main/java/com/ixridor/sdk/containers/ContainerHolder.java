/*
 * Wraps one WebAdContainer, fixed at construction, and hands it back through getContainer.
 */
package com.ixridor.sdk.containers;

public class ContainerHolder {
    private WebAdContainer container;

    public ContainerHolder(WebAdContainer webAdContainer) {
        this.container = webAdContainer;
    }

    public WebAdContainer getContainer() {
        return this.container;
    }
}
