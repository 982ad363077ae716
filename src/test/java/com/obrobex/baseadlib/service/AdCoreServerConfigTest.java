/*
 * Runs DownloadService against the local promoter server and checks what it saves: two house ads
 * with image and icon files that decode, config version 3 and resolvable ad unit ids. It also
 * checks that the service stops itself once done. A second start right after the first must reuse
 * the same worker thread instead of downloading again.
 */
package com.obrobex.baseadlib.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ads.custom.AdInfo;
import app.remoteconfig.AdHelper;
import promoter.PromoterServer;

@RunWith(RobolectricTestRunner.class)
public class AdCoreServerConfigTest {

    @Test
    public void downloadStoresTheServerConfigOnceAnHour() throws Exception {
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        Context context = service.getApplicationContext();
        AdHelper.setServerUrl(context, PromoterServer.start());

        // The download runs on service.worker, so the test joins that thread for up to 30 s before
        // reading the stored results.
        service.onStartCommand(null, 0, 1);
        Thread first = service.worker;
        first.join(30000);

        List<AdInfo> adInfos = AdHelper.getAdInfos(context);
        assertEquals(2, adInfos.size());
        assertEquals("PDF Scanner", adInfos.get(0).title);
        // imageUrl and iconUrl hold local file paths after the download, so BitmapFactory can
        // decode them directly.
        assertNotNull(BitmapFactory.decodeFile(adInfos.get(0).imageUrl));
        assertNotNull(BitmapFactory.decodeFile(adInfos.get(0).iconUrl));
        assertEquals(3, AdHelper.getConfigVersion(context));
        assertTrue(AdHelper.resolveAdUnitId(null, context, "AD_B", null).contains("a-n-h"));
        assertTrue(shadowOf(service).isStoppedBySelf());

        // The second start with startId 2 comes within the hour, so no new worker is created and
        // the same thread object stays in place.
        service.onStartCommand(null, 0, 2);
        assertSame(first, service.worker);
    }
}
