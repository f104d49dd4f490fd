/*
 * onSetupResult always comes first; onPurchaseResult follows only when the setup code was
 * BillingStore.OK.
 */
package app.common.base.util;

/**
 * Hears how a donation went: the store's setup code, then the purchase's answer.
 */
public interface DonationListener {
    void onSetupResult(DonationBilling donationBilling, int responseCode);

    void onPurchaseResult(DonationBilling donationBilling, int responseCode);
}
