/*
 * Spring configuration whose bare component scan registers the beans in this package and its
 * subpackages, such as the storage service below.
 */
package com.dorvilin.mqtt;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

/**
 * @Description: 存储层配置扫描
 */
@Configuration
@ComponentScan
public class MQTTStorageConfiguration {
    private static final Logger log = LoggerFactory.getLogger(MQTTStorageConfiguration.class);

}
