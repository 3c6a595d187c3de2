package com.ysscale.redis.config;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * 替身：代替厂商库 com.ysscale.redis 中的 RedisConfig（该库无法获取），只含项目调用的成员。
 * <p>
 * 设置 ysscale.redis.prefix：设备在线键的前缀。
 */
@Data
@ConfigurationProperties(prefix = "ysscale.redis")
public class RedisConfig {

    private String prefix = "";
}
