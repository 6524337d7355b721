/*
 * Stand-in for a Tapjoy SDK callback (obfuscated name): the offer wall is about to open (a), about
 * to close (b), did open (c), did close (d).
 */
package com.tapjoy;

public interface bt {
    void a();

    void b();

    void c();

    void d();
}
