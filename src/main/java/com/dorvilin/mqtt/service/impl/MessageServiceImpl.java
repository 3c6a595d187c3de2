/*
 * Sends MDM channel data out over MQTT. callback finds a command bean named by the channel's cmd,
 * asks it for a reply and sends that reply back on the channel's own topic. imqttPublish,
 * subPublish and publish fan a node channel out to each target device; they build the content with
 * the command bean, with the protocol packer, or by passing it on unchanged, and each returns the
 * devices that were sent something. Every send goes through the proxied messageService, so
 * sendToMqtt runs on the "publish-execute" executor, which hands the message to MQTTPublish.
 */
package com.dorvilin.mqtt.service.impl;

import com.dorvilin.mqtt.entity.MDMDevice;
import com.dorvilin.mqtt.entity.MQTTMessage;
import com.dorvilin.mqtt.plugin.MDMCommandExecute;
import com.dorvilin.mqtt.plugin.MQTTPublish;
import com.dorvilin.mqtt.plugin.ProtocolPackService;
import com.dorvilin.mqtt.pojo.MDMMeterChannel;
import com.dorvilin.mqtt.pojo.MDMTerminalChannel;
import com.dorvilin.mqtt.publish.NodeIMQTTPublishChannel;
import com.dorvilin.mqtt.publish.NodePublishChannel;
import com.dorvilin.mqtt.publish.NodeSubPublishChannel;
import com.dorvilin.mqtt.service.MessageService;
import com.ysscale.framework.utils.SpringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

@Service
public class MessageServiceImpl implements MessageService {

    private static final Logger log = LoggerFactory.getLogger(MessageServiceImpl.class);

    /**
     * All four send paths end in this publisher, through sendToMqtt.
     */
    @Autowired
    private MQTTPublish publish;

    /**
     * Only subPublish uses this packer.
     */
    @Autowired
    private ProtocolPackService protocolPackService;

    /**
     * 经 Spring 代理调用 sendToMqtt，@Async 才会生效
     */
    @Lazy
    @Autowired
    private MessageService messageService;

    /**
     * 终端 请求-响应 回调方法
     *
     * @param channel -- 通道
     */
    @Override
    public boolean callback(MDMMeterChannel channel) {
        // Clears the request flag before the channel is logged and handed to the command bean.
        channel.setRequest(false);
        log.debug("回调数据包：{}", channel.toJSON());
        // The cmd value serves as the bean name; a null lookup falls to the error branch, and the
        // method returns false.
        MDMCommandExecute execute = (MDMCommandExecute) SpringUtil.getService(channel.getCmd());
        if (Objects.nonNull(execute)) {
            // The bean's callback receives the channel content as returned by escapeContent, given
            // the result of the bean's entity(2).
            String content = execute.callback(channel, channel.escapeContent(execute.entity(2)));
            // A null or blank reply sends nothing and returns false. The default callback in
            // MDMCommandExecute returns null, so this is what happens when a bean does not
            // override it.
            if (StringUtils.isNotBlank(content)) {
                log.debug("Callback [{}-{}] Response:{}", channel.topic(), channel.getQos(), content);
                // Going through the proxy rather than this lets @Async apply. A true result means
                // the message was handed off, not that it was delivered.
                messageService.sendToMqtt(new MQTTMessage(channel.topic(), channel.getQos(), content));
                return true;
            }
        } else {
            log.error("指令{} 未发现，数据包内容：{}", channel.getCmd(), channel.toJSON());
        }
        return false;
    }

    @Override
    public List<MDMDevice> imqttPublish(NodeIMQTTPublishChannel channel) {
        log.debug("IQMTT Publish 数据包：{}", channel.toJSON());
        // Holds only the devices that got non-blank content.
        List<MDMDevice> devices = new ArrayList<>();
        MDMCommandExecute execute = (MDMCommandExecute) SpringUtil.getService(channel.getCmd());
        if (Objects.nonNull(execute)) {
            // A null device list is treated as empty, so the result is an empty list.
            Optional.ofNullable(channel.getToDevices()).orElse(Collections.emptyList()).stream().forEach(device -> {
                // toObject is called inside the loop, once per device, before that device is set
                // as the target.
                MDMTerminalChannel terminalChannel = channel.toObject(MDMTerminalChannel.class);
                terminalChannel.setToDevice(device);
                // The default publish returns null, so a bean without its own publish sends to no
                // device.
                String publish = execute.publish(terminalChannel, channel.escapeContent(execute.entity(3)));
                if (StringUtils.isNotBlank(publish)) {
                    // The topic comes from the target device and the channel's QoS.
                    String topic = terminalChannel.getToDevice().topic(terminalChannel.getQos());
                    log.debug("IMQTT Publish [{}-{}] Content:{}", topic, terminalChannel.getQos(), publish);
                    messageService.sendToMqtt(new MQTTMessage(topic, terminalChannel.getQos(), publish));
                    devices.add(device);
                }
            });
        } else {
            log.error("指令{} 未发现，数据包内容：{}", channel.getCmd(), channel.toJSON());
        }
        return devices;
    }

    @Override
    public List<MDMDevice> subPublish(NodeSubPublishChannel channel) {
        log.debug("SubPublish 数据包：{}", channel.toJSON());
        List<MDMDevice> devices = new ArrayList<>();
        // Uses no command bean lookup, so an unknown cmd does not stop the send.
        Optional.ofNullable(channel.getToDevices()).orElse(Collections.emptyList()).stream().forEach(device -> {
            MDMTerminalChannel terminalChannel = channel.toObject(MDMTerminalChannel.class);
            terminalChannel.setToDevice(device);
            // The sub-content replaces the content before packing.
            terminalChannel.setContent(channel.getSubContent());
            String publish = protocolPackService.pack(terminalChannel);
            if (StringUtils.isNotBlank(publish)) {
                String topic = terminalChannel.getToDevice().topic(terminalChannel.getQos());
                log.debug("SubPublish [{}-{}] Content:{}", topic, terminalChannel.getQos(), publish);
                messageService.sendToMqtt(new MQTTMessage(topic, terminalChannel.getQos(), publish));
                devices.add(device);
            }
        });
        return devices;
    }

    /**
     * 将内容直接发布到目标设备
     *
     * @param channel -- 通道
     */
    @Override
    public List<MDMDevice> publish(NodePublishChannel channel) {
        // The content is sent unchanged, even when blank, and every device is added to the result.
        log.debug("IQMTT Publish 数据包：{}", channel.toJSON());
        List<MDMDevice> devices = new ArrayList<>();
        Optional.ofNullable(channel.getToDevices()).orElse(Collections.emptyList()).stream().forEach(device -> {
            String topic = device.topic(channel.getQos());
            log.debug("IMQTT Publish [{}-{}] Content:{}", topic, channel.getQos(), channel.getContent());
            messageService.sendToMqtt(new MQTTMessage(topic, channel.getQos(), channel.getContent()));
            devices.add(device);
        });
        return devices;
    }

    /**
     * 发送到定制的通道
     *
     * @param message -- 发送内容
     */
    @Override
    @Async("publish-execute")
    public void sendToMqtt(MQTTMessage message) {
        // Runs on an executor thread, so an exception here does not reach the code that called the
        // service.
        publish.publish(message);
    }
}
