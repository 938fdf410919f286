/* Stand-in for the AppLovin SDK's configuration: it carries nothing. */
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
}
