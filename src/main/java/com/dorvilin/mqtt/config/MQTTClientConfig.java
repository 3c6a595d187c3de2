/*
 * Binds properties under com.dorvilin.mqtt.client into a bean that MQTTClient reads at startup,
 * using the setters Lombok @Data generates. The defaults are a broker on the local host at port
 * 1883 and an empty topic list, so nothing is subscribed unless topics are set.
 */
package com.dorvilin.mqtt.config;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Configuration;

@Configuration
@EnableConfigurationProperties
@ConfigurationProperties(prefix = "com.dorvilin.mqtt.client")
@Data
public class MQTTClientConfig {

    //broker 地址
    private String url = "tcp://127.0.0.1:1883";

    //客户端标识，为空时随机生成
    private String clientId;

    //用户名，为空时匿名连接
    private String username;

    //密码
    private String password;

    //订阅主题，收到的消息交给 TopicHandler
    private List<String> topics = new ArrayList<>();

}
