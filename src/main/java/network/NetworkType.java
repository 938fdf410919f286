/*
 * Kinds of connection a device can be on, with NONE for no network.
 */
package network;

public enum NetworkType {
    NONE,
    MOBILE,
    WIFI,
    ETHERNET
}
