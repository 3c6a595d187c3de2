/*
 * Implements the storage contract on Redis through pipelined string and hash services. Each
 * activation writes two entries: a string keyed by the configured prefix plus identify, given
 * deviceLineTime, and a field named identify in the hash named by the record's directory, given
 * nodeLifeTime. Inactive deletes both, while counting and batch lookups read only the directory
 * hashes. Publish timing records are strings keyed by PUBLISH_INFO plus nid, merged on each save.
 */
package com.dorvilin.mqtt.service.impl;

import com.dorvilin.mqtt.constant.MQTTBizConstant;
import com.dorvilin.mqtt.entity.ActiveInfo;
import com.dorvilin.mqtt.entity.FormTerminalInfo;
import com.dorvilin.mqtt.plugin.PluginsCacheService;
import com.dorvilin.mqtt.service.MQTTStorageService;
import com.ysscale.redis.config.RedisConfig;
import com.ysscale.redis.pipeliend.service.HashRedisPipelinedService;
import com.ysscale.redis.pipeliend.service.StringRedisPipelinedService;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MQTTStorageServiceImpl implements MQTTStorageService, PluginsCacheService {
    private static final Logger log = LoggerFactory.getLogger(MQTTStorageServiceImpl.class);

    @Autowired
    private RedisConfig redisConfig;

    @Autowired
    private HashRedisPipelinedService hashRedisPipelinedService;

    @Autowired
    private StringRedisPipelinedService stringRedisPipelinedService;

    /**
     * Always returns true; neither write's outcome is checked.
     */
    @Override
    public boolean active(String identify, ActiveInfo activeInfo, int deviceLineTime, int nodeLifeTime, TimeUnit unit) {
        stringRedisPipelinedService.insert(redisConfig.getPrefix() + identify, activeInfo, deviceLineTime, unit);
        hashRedisPipelinedService.insert(activeInfo.getDirectory(), identify, activeInfo, nodeLifeTime, unit);
        return true;
    }

    @Override
    public boolean inactive(String directory, String identify) {
        // The key is rebuilt with the same prefix as in active, and directory must equal the one
        // stored in the activation record, or the hash field is left in place.
        stringRedisPipelinedService.delete(new String[]{redisConfig.getPrefix() + identify});
        hashRedisPipelinedService.delete(directory, identify);
        return true;
    }

    @Override
    public int activeCount(String directory) {
        // Counts the fields of the directory hash; the long size is narrowed to int by the cast.
        return (int) hashRedisPipelinedService.keySize(directory);
    }

    @Override
    public List<List<ActiveInfo>> getDirectoryIdentifyActiveInfo(Map<String, List<String>> directoryIdentifyMap) {
        // The map pairs directory names with identify lists, the layout active writes; lookup and
        // grouping are left to the hash service.
        return hashRedisPipelinedService.findKeysValList(directoryIdentifyMap);
    }

    /**
     * Merges instead of overwriting: a stored timing is replaced only by a positive incoming
     * value, so stored sstime 100, rrtime 200 plus incoming sstime 0, rrtime 250 saves sstime 100,
     * rrtime 250.
     */
    @Override
    public boolean savePublishFormTerminalInfo(FormTerminalInfo formTerminalInfo, int time, TimeUnit unit) {
        String publishKey = MQTTBizConstant.PUBLISH_INFO + formTerminalInfo.getNid();
        // A null result takes the else branch and stores the incoming record unchanged.
        FormTerminalInfo dbFormTerminalInfo = stringRedisPipelinedService.findOne(publishKey);
        if (Objects.nonNull(dbFormTerminalInfo)) {
            if(formTerminalInfo.getSstime() > 0L) dbFormTerminalInfo.setSstime(formTerminalInfo.getSstime());
            if(formTerminalInfo.getRrtime() > 0L) dbFormTerminalInfo.setRrtime(formTerminalInfo.getRrtime());
            if(formTerminalInfo.getRstime() > 0L) dbFormTerminalInfo.setRstime(formTerminalInfo.getRstime());
            if(formTerminalInfo.getSrtime() > 0L) dbFormTerminalInfo.setSrtime(formTerminalInfo.getSrtime());
            // Fields other than the four timings keep their stored values, and the caller's time
            // and unit are passed again.
            stringRedisPipelinedService.insert(publishKey,dbFormTerminalInfo,time,unit);
        } else {
            stringRedisPipelinedService.insert(publishKey, formTerminalInfo, time, unit);
        }
        return true;
    }

    @Override
    public FormTerminalInfo getPublishFormTerminalInfo(Integer nid) {
        // Reads the key savePublishFormTerminalInfo writes; a null nid concatenates as the text
        // null.
        return stringRedisPipelinedService.findOne(MQTTBizConstant.PUBLISH_INFO + nid);
    }
}
