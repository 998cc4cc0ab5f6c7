// Stand-in for Fabric's io.fabric.sdk.android.Kit (the Fabric SDK is not served by any registry).
package io.fabric.sdk.android;

/**
 * A Fabric kit. The stand-in kits do nothing beyond logging.
 */
public abstract class Kit {
}
