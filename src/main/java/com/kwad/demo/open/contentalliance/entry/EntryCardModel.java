/*
 * Holds the data for one list row: either a plain titled row or a row wrapping a loaded entry
 * element and its scene.
 */
package com.kwad.demo.open.contentalliance.entry;

import com.kwad.sdk.api.KsEntryElement;
import com.kwad.sdk.api.KsScene;

public class EntryCardModel {
    public int mCardType;

    public String mTitle;

    public String mImgUrl;

    public KsScene mScene;
    public KsEntryElement mEntryElement;
}
