/*
 * Supplies this server's own address as one "host:port" string.
 */
package com.dorvilin.mqtt.service;

public interface SpringServerService {

    /**
     * 获取主机IP端口
     *
     * @return -- ip:port
     */
    String getIpPort();
}
