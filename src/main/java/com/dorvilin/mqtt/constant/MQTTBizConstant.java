/*
 * Holds string constants for the default MQTT handler name and an info label.
 */
package com.dorvilin.mqtt.constant;

public interface MQTTBizConstant {
    /**
     * 默认mqtt 终端处理
     */
    String DEFAULT_MQTT_MESSAGE_HANDLER = "mqtt";


    String PUBLISH_INFO = "PUBLISH-INFO:";
}
