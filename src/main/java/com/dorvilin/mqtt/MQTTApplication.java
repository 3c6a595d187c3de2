/*
 * Starts the Spring Boot application. Component scanning from this package creates the MQTT client
 * bean and its bound configuration.
 */
package com.dorvilin.mqtt;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * MDM MQTT 中间服务启动类
 */
@SpringBootApplication
public class MQTTApplication {

    public static void main(String[] args) {
        SpringApplication.run(MQTTApplication.class, args);
    }
}
