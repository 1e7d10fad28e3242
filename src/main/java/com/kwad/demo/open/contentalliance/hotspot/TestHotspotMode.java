/*
 * A row model: a placeholder title, or a hotspot page whose presence selects the embedded row
 * type.
 */
package com.kwad.demo.open.contentalliance.hotspot;

import com.kwad.sdk.api.KsHotspotPage;

public class TestHotspotMode {
    public String mTitle;
    public KsHotspotPage mKsHotspotPage;
}
