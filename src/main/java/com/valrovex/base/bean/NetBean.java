package com.valrovex.base.bean;

/**
 * 网络信息：IP、子网掩码、网关
 */
public class NetBean {
    public final String ip;
    public final String netmask;
    public final String gateway;

    public NetBean(String ip, String netmask, String gateway) {
        this.ip = ip;
        this.netmask = netmask;
        this.gateway = gateway;
    }
}
