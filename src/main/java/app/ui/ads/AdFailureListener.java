package app.ui.ads;

/**
 * The fragment argument is not kept.
 */
public class AdFailureListener extends f.f.b.d.a.c {

    public AdFailureListener(ExtraFeaturesFragment extraFeaturesFragment) {
    }

    /**
     * A load failure leaves all state unchanged.
     */
    @Override
    public void j(int errorCode) {
    }
}
