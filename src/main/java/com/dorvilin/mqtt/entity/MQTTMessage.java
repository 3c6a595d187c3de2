/*
 * Carries one outgoing publish: topic, QoS and text content. MQTTClient.publish sends the content
 * as UTF-8 and treats a null QoS as 0. Extending JSONModel supplies toJSON, which is used when a
 * failed publish is logged.
 */
package com.dorvilin.mqtt.entity;

import com.dorvilin.common.model.simple.JSONModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@ApiModel("MQTT 发布消息")
public class MQTTMessage extends JSONModel {

    @ApiModelProperty(value = "主题",name = "topic")
    private String topic;

    @ApiModelProperty(value = "通知级别",name = "qos")
    private Integer qos;

    @ApiModelProperty(value = "内容信息",name = "content")
    private String content;
}
