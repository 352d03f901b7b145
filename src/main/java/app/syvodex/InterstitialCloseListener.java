package app.syvodex;

import android.content.Intent;

import com.zalvaro.all.video.downloader.BulkDownloader_ProfileActivity;

public class InterstitialCloseListener extends f.f.b.d.a.l_2 {

    public final InterstitialLoadListener parent;

    public InterstitialCloseListener(InterstitialLoadListener parent) {
        this.parent = parent;
    }

    @Override
    public void a() {
        parent.adapter.interstitialAd = null;
        parent.adapter.clickCount = 0;
        parent.adapter.context.startActivity(new Intent(parent.adapter.context, BulkDownloader_ProfileActivity.class)
                        .putExtra("username", parent.adapter.currentUser.username)
                        .putExtra("pkid", parent.adapter.currentUser.pk)
        );
    }

    @Override
    public void c() {

    }

    @Override
    public void b(f.f.b.d.a.a error) {

    }

}
