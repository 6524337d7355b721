/* Stand-in for a Tapjoy SDK callback (obfuscated name): connect succeeded (a) or failed (b). */
package com.tapjoy;

public interface an {
    void a();

    void b();
}
