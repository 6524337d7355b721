/* Stand-in for a Tapjoy SDK callback (obfuscated name): receives the points balance. */
package com.tapjoy;

public interface az {
    void a(int points);
}
