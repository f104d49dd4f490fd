/*
 * Wraps a BillingStore in a lazily created singleton whose activity, SKU list and listener are
 * plain fields, so each caller's setters overwrite the previous caller's. purchase() runs straight
 * through: connect, report the setup code, and only on BillingStore.OK buy the first SKU and
 * report the mapped answer.
 */
package app.common.base.util;

import android.app.Activity;

import java.util.List;

import store.BillingStore;

/**
 * Buys a donation through the app store. One instance is shared; the caller sets the activity, the
 * SKUs and the listener before purchase().
 */
public class DonationBilling {
    /** What onPurchaseResult hears when the donation went through. */
    public static final int PURCHASED = 123;

    private static DonationBilling instance;

    private final BillingStore store = new BillingStore();
    private Activity activity;
    private List<String> skuList;
    private DonationListener listener;

    public static synchronized DonationBilling getInstance() {
        if (instance == null) {
            instance = new DonationBilling();
        }
        return instance;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setSkuList(List<String> skuList) {
        this.skuList = skuList;
    }

    public void setListener(DonationListener listener) {
        this.listener = listener;
    }

    /** Sets up the store, then buys the first SKU; the store's answer goes on unless it is OK. */
    public void purchase() {
        int setup = store.connect(activity);
        // Reported before the check, so the listener also hears failed setups; a listener must
        // already be set for this call.
        listener.onSetupResult(this, setup);
        if (setup != BillingStore.OK) {
            return;
        }
        // Needs a non-empty SKU list; only the first entry is ever bought.
        int answer = store.buy(activity, skuList.get(0));
        listener.onPurchaseResult(this, answer == BillingStore.OK ? PURCHASED : answer);
    }
}
