/*
 * Binds com.dorvilin.mqtt.biz.* properties: linkTime is the callback limit MQTTMessageAop compares
 * against, and publishMaxLifeTime is the cache lifetime in seconds it passes on. Lombok generates
 * the accessors.
 */
package com.dorvilin.mqtt.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Configuration;

@Configuration
@EnableConfigurationProperties
@ConfigurationProperties(prefix = "com.dorvilin.mqtt.biz")
@Data
public class MQTTBizConfig {

    //回调命令处理允许最大耗时 ms
    private long linkTime = 5000;

    //机器最大生命周期 s
    private int publishMaxLifeTime = 5*60;

}
