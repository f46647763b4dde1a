// Stand-in for DCloud uni-app SDK's package release settings (io.dcloud.feature), which no registry
// serves.
package io.dcloud.feature.unimp.config;

public class UniMPReleaseConfiguration {
    /** The .wgt package file to release. */
    public String wgtPath;
}
