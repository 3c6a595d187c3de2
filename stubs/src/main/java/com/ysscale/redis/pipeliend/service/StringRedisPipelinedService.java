package com.ysscale.redis.pipeliend.service;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.springframework.data.redis.core.RedisTemplate;

/**
 * 替身：代替厂商库 com.ysscale.redis 中的 StringRedisPipelinedService（该库无法获取），只含项目调用的成员。
 * <p>
 * 字符串键：存入时带过期时间，读出为存入时的类。
 */
public class StringRedisPipelinedService {

    private final RedisTemplate<String, Object> redisTemplate;

    public StringRedisPipelinedService(RedisTemplate<String, Object> redisTemplate) {
        this.redisTemplate = redisTemplate;
    }

    public void insert(String key, Object value, long time, TimeUnit unit) {
        redisTemplate.opsForValue().set(key, value, time, unit);
    }

    public void delete(String[] keys) {
        redisTemplate.delete(Arrays.asList(keys));
    }

    public <T> T findOne(String key) {
        return (T) redisTemplate.opsForValue().get(key);
    }
}
