// Stand-in for the in-app billing library's TransactionDetails: the details type handed to
// onProductPurchased (never called, since the stand-in billing buys nothing).
package com.jalnotia.dictionary.purchase;

public class TransactionDetails {
}
