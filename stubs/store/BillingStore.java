package store;

import android.app.Activity;

/**
 * Stand-in for the app store's billing service, which is not served here. Setting up always
 * works; every purchase answers unpaid (USER_CANCELED) unless a test has called setPaid(true).
 */
public class BillingStore {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;

    private static boolean paid;

    /** For tests only: makes every purchase answer OK. */
    public static void setPaid(boolean paid) {
        BillingStore.paid = paid;
    }

    public int connect(Activity activity) {
        return OK;
    }

    public int buy(Activity activity, String sku) {
        return paid ? OK : USER_CANCELED;
    }
}
