/*
 * Contract for storing device activity and publish timing records: active and inactive add and
 * remove a device under a directory, two methods read those directories, and two save and fetch
 * timing records by nid.
 */
package com.dorvilin.mqtt.service;

import com.dorvilin.mqtt.entity.ActiveInfo;
import com.dorvilin.mqtt.entity.FormTerminalInfo;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public interface MQTTStorageService {


    /**
     * The two time values apply to separate entries, one per device and one in the directory hash.
     */
    boolean active(String identify, ActiveInfo activeInfo, int deviceLineTime, int nodeLifeTime, TimeUnit unit);

    boolean inactive(String directory, String identify);

    int activeCount(String directory);


    List<List<ActiveInfo>> getDirectoryIdentifyActiveInfo(Map<String, List<String>> where);

    boolean savePublishFormTerminalInfo(FormTerminalInfo formTerminalInfo, int time, TimeUnit unit);

    FormTerminalInfo getPublishFormTerminalInfo(Integer nid);
}
