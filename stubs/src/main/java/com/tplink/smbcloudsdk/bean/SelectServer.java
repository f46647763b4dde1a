// Stand-in for the TP-Link SMB cloud SDK's server choice (com.tplink.smbcloudsdk), which no
// registry serves.
package com.tplink.smbcloudsdk.bean;

public enum SelectServer {
    PUBLIC,
    PRIVATE,
    INVALID
}
