/* Stand-in for a Tapjoy SDK callback (obfuscated name): receives the balance left after spending. */
package com.tapjoy;

public interface bb {
    void a(int points);
}
