package app.syvodex;

/**
 * The gallery interstitial's full-screen callback; like the Status tab's, it only logs what the
 * ad did.
 */
public class GalleryAdCallback extends StoryAdCallback {

    public GalleryAdCallback(f.f.b.d.a.d0.b parent) {
        super(parent);
    }
}
