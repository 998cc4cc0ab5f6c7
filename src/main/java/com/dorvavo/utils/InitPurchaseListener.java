package com.dorvavo.utils;

/**
 * Called once the purchase set-up has finished.
 */
public interface InitPurchaseListener {
    void onDone();
}
