package com.ysscale.redis.config;

import com.ysscale.redis.pipeliend.service.HashRedisPipelinedService;
import com.ysscale.redis.pipeliend.service.StringRedisPipelinedService;

import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.boot.autoconfigure.data.redis.RedisAutoConfiguration;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.serializer.GenericJackson2JsonRedisSerializer;
import org.springframework.data.redis.serializer.StringRedisSerializer;

/**
 * 替身：代替厂商库 com.ysscale.redis 的自动配置（该库无法获取）。
 * <p>
 * 键为纯文本，值为带类型信息的 JSON，经 Spring Data Redis 读写 Redis。
 */
@AutoConfiguration(after = RedisAutoConfiguration.class)
@EnableConfigurationProperties(RedisConfig.class)
public class RedisPipelinedAutoConfiguration {

    @Bean
    public RedisTemplate<String, Object> pipelinedRedisTemplate(RedisConnectionFactory connectionFactory) {
        GenericJackson2JsonRedisSerializer valueSerializer = new GenericJackson2JsonRedisSerializer();
        RedisTemplate<String, Object> template = new RedisTemplate<>();
        template.setConnectionFactory(connectionFactory);
        template.setKeySerializer(StringRedisSerializer.UTF_8);
        template.setHashKeySerializer(StringRedisSerializer.UTF_8);
        template.setValueSerializer(valueSerializer);
        template.setHashValueSerializer(valueSerializer);
        return template;
    }

    @Bean
    public StringRedisPipelinedService stringRedisPipelinedService(RedisTemplate<String, Object> pipelinedRedisTemplate) {
        return new StringRedisPipelinedService(pipelinedRedisTemplate);
    }

    @Bean
    public HashRedisPipelinedService hashRedisPipelinedService(RedisTemplate<String, Object> pipelinedRedisTemplate) {
        return new HashRedisPipelinedService(pipelinedRedisTemplate);
    }
}
