/*
 * Holds an immutable pair of a network type and a mobile subtype, either of which may be null.
 * Equality accepts any NetworkInfo and compares through its getters, so another subclass instance
 * with the same two values is equal to this one.
 */
package network;

import androidx.annotation.Nullable;

public final class NetworkConnectionInfo extends NetworkInfo {
  public final NetworkType networkType;
  public final MobileSubtype mobileSubtype;

  NetworkConnectionInfo(NetworkType networkType, MobileSubtype mobileSubtype) {
    this.networkType = networkType;
    this.mobileSubtype = mobileSubtype;
  }

  @Override
  @Nullable
  public MobileSubtype getMobileSubtype() {
    return mobileSubtype;
  }

  @Override
  @Nullable
  public NetworkType getNetworkType() {
    return networkType;
  }

  @Override
  public String toString() {
    return "NetworkConnectionInfo{"
        + "networkType="
        + networkType
        + ", "
        + "mobileSubtype="
        + mobileSubtype
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof NetworkInfo) {
      NetworkInfo that = (NetworkInfo) o;
      return (this.networkType == null
              ? that.getNetworkType() == null
              : this.networkType.equals(that.getNetworkType()))
          && (this.mobileSubtype == null
              ? that.getMobileSubtype() == null
              : this.mobileSubtype.equals(that.getMobileSubtype()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Multiplies by 1000003 before folding in each field, with null contributing 0; with both
    // fields null the result is 1000003 * 1000003, which wraps to -721379959 in int arithmetic.
    h *= 1000003;
    h ^= (networkType == null) ? 0 : networkType.hashCode();
    h *= 1000003;
    h ^= (mobileSubtype == null) ? 0 : mobileSubtype.hashCode();
    return h;
  }
}
