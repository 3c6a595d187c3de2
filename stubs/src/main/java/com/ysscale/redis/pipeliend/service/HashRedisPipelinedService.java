package com.ysscale.redis.pipeliend.service;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.springframework.dao.DataAccessException;
import org.springframework.data.redis.core.RedisOperations;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.core.SessionCallback;

/**
 * 替身：代替厂商库 com.ysscale.redis 中的 HashRedisPipelinedService（该库无法获取），只含项目调用的成员。
 * <p>
 * 哈希键：字段写入并重设键的过期时间；批量读取在一个管道内完成。
 */
public class HashRedisPipelinedService {

    private final RedisTemplate<String, Object> redisTemplate;

    public HashRedisPipelinedService(RedisTemplate<String, Object> redisTemplate) {
        this.redisTemplate = redisTemplate;
    }

    public void insert(String key, String field, Object value, long time, TimeUnit unit) {
        redisTemplate.opsForHash().put(key, field, value);
        redisTemplate.expire(key, time, unit);
    }

    public void delete(String key, String field) {
        redisTemplate.opsForHash().delete(key, field);
    }

    public long keySize(String key) {
        return redisTemplate.opsForHash().size(key);
    }

    /**
     * 每个键按给定字段顺序取值，结果与键的顺序一致
     */
    public <T> List<List<T>> findKeysValList(Map<String, List<String>> keyFields) {
        return (List) redisTemplate.executePipelined(new SessionCallback<Object>() {
            @Override
            public Object execute(RedisOperations operations) throws DataAccessException {
                keyFields.forEach((key, fields) -> operations.opsForHash().multiGet(key, new ArrayList<Object>(fields)));
                return null;
            }
        });
    }
}
