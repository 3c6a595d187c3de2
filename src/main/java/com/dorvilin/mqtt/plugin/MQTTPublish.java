package com.dorvilin.mqtt.plugin;

import com.dorvilin.mqtt.entity.MQTTMessage;

/**
 * Implementations do the real broker send; MessageServiceImpl calls this asynchronously.
 */
public interface MQTTPublish {

    /**
     * mqtt 发布数据接口
     *
     * @param mqttMessage -- 通道数据 URL / TOPIC / CMD / CONTENT
     */
    void publish(MQTTMessage mqttMessage);
}
