/* Stand-in for a Tapjoy SDK callback (obfuscated name): video started (a), error (a(int)), completed (b). */
package com.tapjoy;

public interface bh {
    void a();

    void a(int errorCode);

    void b();
}
