package com.jalnotia.dictionary.purchase;

/**
 * An enum that describes the purchase states.
 */
public enum PurchaseState {
  // Purchase was successful.
  PurchasedSuccessfully,
  // Purchase was canceled.
  Canceled,
  // Purchase was refunded.
  Refunded,
  // Subscription expired.
  SubscriptionExpired
}
