/*
 * Robolectric tests of the premium purchase and banner ads on the gallery screen.
 * InAppBillingService.holdPurchase sets which purchase and payload the billing service reports for
 * the premium SKU. open() records the class name of every view that enters the ad container from
 * creation onwards. That record shows which ad networks were tried and shows that premium users
 * get none.
 */
package com.dorvavo.projecttemplate;

import static org.junit.Assert.*;
import static com.dorvavo.projecttemplate.PatternLockTest.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.vending.billing.InAppBillingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

@RunWith(RobolectricTestRunner.class)
public class PremiumAdsTest {
    /**
     * Class names of the two banner view types the container may receive.
     */
    private static final String FAN = "com.facebook.ads.AdView", ADMOB = "com.google.android.gms.ads.AdView";
    private final List<String> ads = new ArrayList<>();
    private ViewGroup box;

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        new File(Environment.getExternalStorageDirectory(), "Pictures").mkdirs();
        CoreApplication.getInstance().isUnlock = true;
    }

    @After
    public void release() {
        // Clears the held purchase so the next test starts unpaid.
        InAppBillingService.holdPurchase(BaseActivity.SKU_PREMIUM, null);
    }

    // Starts the gallery, recording every view the banner container gets.
    private GalleryActivity open() throws Exception {
        ads.clear();
        // Only create runs here, so the listener is attached before start and resume, where ads
        // may be added.
        ActivityController<GalleryActivity> c = Robolectric.buildActivity(GalleryActivity.class).create();
        box = c.get().findViewById(R.id.adViewContainer);
        // Children already added during create are recorded too.
        for (int i = 0; i < box.getChildCount(); i++) ads.add(box.getChildAt(i).getClass().getName());
        box.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            public void onChildViewAdded(View parent, View child) { ads.add(child.getClass().getName()); }
            public void onChildViewRemoved(View parent, View child) { }
        });
        GalleryActivity a = c.start().postCreate(null).resume().visible().get();
        ViewImageTest.await(() -> a.gridView.getAdapter() != null);
        return a;
    }

    private static boolean purchaseShown(GalleryActivity a) {
        return a.mMenu.findItem(R.id.action_purchase).isVisible();
    }

    @Test
    public void purchaseUnpaidTellsUserAndKeepsItem_paidHidesIt() throws Exception {
        GalleryActivity a = open();
        assertTrue(purchaseShown(a));
        shadowOf(a).clickMenuItem(R.id.action_purchase);
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // With no purchase held, the purchase item shows the not-paid dialog, sets no purchase and
        // stays visible.
        assertEquals(a.getString(R.string.msg_not_paid), ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        assertNull(CoreApplication.getInstance().premiumPurchase);
        assertTrue(purchaseShown(a));

        // Holding a purchase with the app's own payload makes the next click grant premium, toast
        // and hide the item.
        InAppBillingService.holdPurchase(BaseActivity.SKU_PREMIUM, a.getString(R.string.PAYLOAD));
        shadowOf(a).clickMenuItem(R.id.action_purchase);
        idle();
        assertEquals(a.getString(R.string.msg_premium_done), ShadowToast.getTextOfLatestToast());
        assertTrue(CoreApplication.getInstance().isGodMode());
        assertFalse(purchaseShown(a));
    }

    @Test
    public void premiumOnlyWithRightPayloadHidesItemAndAds() throws Exception {
        // A purchase with a different payload does not count as premium, so the item stays and ads
        // are attempted.
        InAppBillingService.holdPurchase(BaseActivity.SKU_PREMIUM, "another-payload");
        GalleryActivity a = open();
        assertTrue(purchaseShown(a));
        // Audience Network fails, AdMob is tried, fails too, and the container is left empty.
        assertEquals(List.of(FAN, ADMOB), ads);
        assertEquals(0, box.getChildCount());

        InAppBillingService.holdPurchase(BaseActivity.SKU_PREMIUM, a.getString(R.string.PAYLOAD));
        a = open();
        assertFalse(purchaseShown(a));
        // With the right payload, no ad view is ever added to the container.
        assertTrue(ads.isEmpty());
    }

    @Test
    public void fabAddGoesStraightToPickerWithNoAdLoaded() throws Exception {
        GalleryActivity a = open();
        // Pressing the add button opens the picker directly, with no ad shown in between.
        a.findViewById(R.id.fab_add).performClick();
        idle();
        Intent next = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MultiImageSelectorActivity.class.getName(), next.getComponent().getClassName());
    }
}
