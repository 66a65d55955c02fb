/*
 * Read-only view shared by AdResponse and MediationAdResponse: format, markup, priority, metadata,
 * bid and extras.
 */
package ads.model;

import ads.metadata.AdMetadata;

import java.util.HashMap;

public interface AdDetails {
    AdFormat getFormat();

    String getMarkup();

    int getPriority();

    AdMetadata getMetadata();

    MediationAdResponse getBid();

    HashMap getExtras();
}
