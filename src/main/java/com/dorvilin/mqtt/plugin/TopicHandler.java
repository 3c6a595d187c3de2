package com.dorvilin.mqtt.plugin;

/**
 * 发布订阅主题处理器接口
 *
 */
public interface TopicHandler {

    /**
     * topic内容接收处理
     *
     * @param topic   主题
     * @param qos     QoS 等级
     * @param message 内容
     */
    void execute(String topic, Integer qos, String message);
}
