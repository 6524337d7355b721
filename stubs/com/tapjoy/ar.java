/* Stand-in for a Tapjoy SDK callback (obfuscated name): the earned-points notifier. */
package com.tapjoy;

public interface ar {
}
