/*
 * Builds this instance's "host:port" from the service-registry Registration once and caches it in
 * a field for later calls.
 */
package com.dorvilin.mqtt.service.impl;

import com.dorvilin.mqtt.service.SpringServerService;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.client.serviceregistry.Registration;
import org.springframework.stereotype.Service;

@Service
public class SpringServerServiceImpl implements SpringServerService {

    private static final Logger log = LoggerFactory.getLogger(SpringServerServiceImpl.class);

    @Autowired
    private Registration registration;

    /**
     * Null until the first call to getIpPort.
     */
    private String ipPort = null;

    /**
     * 获取主机IP端口
     *
     * @return -- ip:port
     */
    @Override
    public String getIpPort() {
        // Formats on the first call and keeps the result, so later changes to the registration are
        // not seen; for example, host h and port 8080 give "h:8080".
        if (StringUtils.isBlank(ipPort)) {
            ipPort = String.format("%s:%d", registration.getHost(), registration.getPort());
        }
        return ipPort;
    }
}
