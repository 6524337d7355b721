/*
 * Empty final class that declares no fields, constructors or methods.
 */
package com.caldaza.hunter;

public final class PlaceholderHolder {
}
