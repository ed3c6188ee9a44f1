// Stand-in for the ads SDK's state of its adapters once initialised; the stand-in has none.
package com.google.android.gms.ads.initialization;

/**
 * No methods here; the SDK's interface has getAdapterStatusMap().
 */
public interface InitializationStatus {
}
