// Stand-in for the Sleepace SDK's device manager type (com.sleepace.sdk), which no registry serves.
// The helpers that talk to a mattress implement it and hand themselves to every result callback.
package com.sleepace.sdk.interfs;

public interface IDeviceManager {
}
