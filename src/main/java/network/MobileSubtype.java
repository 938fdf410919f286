/*
 * Mobile network technologies a connection can report, plus UNKNOWN.
 */
package network;

public enum MobileSubtype {
    UNKNOWN,
    GPRS,
    EDGE,
    UMTS,
    HSPA,
    LTE,
    NR
}
