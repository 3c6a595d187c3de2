package com.dorvilin.mqtt.service;

import com.dorvilin.mqtt.entity.MDMDevice;
import com.dorvilin.mqtt.entity.MQTTMessage;
import com.dorvilin.mqtt.pojo.MDMMeterChannel;
import com.dorvilin.mqtt.publish.NodeIMQTTPublishChannel;
import com.dorvilin.mqtt.publish.NodePublishChannel;
import com.dorvilin.mqtt.publish.NodeSubPublishChannel;

import java.util.List;

/**
 * Each publish method returns only the devices a message was actually sent to.
 */
public interface MessageService {

    /**
     * 终端 请求-响应 回调方法
     *
     * @param channel -- 通道
     * @return -- true 代表已发送回复内容, false 代表无回复内容或未找到指令
     */
    boolean callback(MDMMeterChannel channel);

    /**
     * 按指令生成内容并发布到目标设备
     *
     * @param channel -- 通道
     * @return -- 已发布的设备
     */
    List<MDMDevice> imqttPublish(NodeIMQTTPublishChannel channel);

    /**
     * 将子内容协议打包后发布到目标设备
     *
     * @param channel -- 通道
     * @return -- 已发布的设备
     */
    List<MDMDevice> subPublish(NodeSubPublishChannel channel);

    /**
     * 将内容直接发布到目标设备
     *
     * @param channel -- 通道
     * @return -- 已发布的设备
     */
    List<MDMDevice> publish(NodePublishChannel channel);

    /**
     * 发布 MQTT 消息
     *
     * @param message -- 发送内容
     */
    void sendToMqtt(MQTTMessage message);
}
