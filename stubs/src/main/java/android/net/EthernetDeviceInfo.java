// Stand-in for android.net.EthernetDeviceInfo, a class of the device maker's Android builds that
// no Android version here (android-all 35) and no registry has. It holds the Ethernet address,
// netmask and gateway shown to the user, first read from the interface's static configuration.
// On such a device the framework's own class is loaded first, so this copy is never used there.
package android.net;

public class EthernetDeviceInfo {
    private String ipAddress = "";
    private String netmask = "";
    private String gateway = "";

    public EthernetDeviceInfo(IpConfiguration configuration) {
        StaticIpConfiguration sip = configuration == null ? null : configuration.getStaticIpConfiguration();
        if (sip == null) return;
        if (sip.getIpAddress() != null) {
            ipAddress = sip.getIpAddress().getAddress().getHostAddress();
            int prefix = sip.getIpAddress().getPrefixLength();
            long mask = prefix == 0 ? 0 : (0xFFFFFFFFL << (32 - prefix)) & 0xFFFFFFFFL;
            netmask = (mask >> 24) + "." + ((mask >> 16) & 0xFF) + "." + ((mask >> 8) & 0xFF) + "." + (mask & 0xFF);
        }
        if (sip.getGateway() != null) {
            gateway = sip.getGateway().getHostAddress();
        }
    }

    public String getIPAddress() {
        return ipAddress;
    }

    public void setIPAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getNetmask() {
        return netmask;
    }

    public void setNetmask(String netmask) {
        this.netmask = netmask;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }
}
