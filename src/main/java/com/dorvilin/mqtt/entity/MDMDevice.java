/*
 * Identifies a device by node directory and identity, and from these builds an MQTT topic string
 * and a key string.
 */
package com.dorvilin.mqtt.entity;

import com.dorvilin.common.model.inter.JSONModel;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.apache.commons.lang3.StringUtils;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class MDMDevice implements JSONModel {

    @ApiModelProperty(value = "节点目录",name = "nodeDirectory")
    private String directory;

    @ApiModelProperty(value = "身份号",name = "identify")
    private String identify;

    /**
     * Leaves directory null, so topic() and key() start with the identity.
     */
    public MDMDevice(String identify) {
        this.identify = identify;
    }

    /**
     * 拼接主题：/directory/identify/qos，空值部分省略
     */
    public String topic(Integer qos){
        // Directory "scale", identify "A1" and qos 1 give "/scale/A1/1"; with a blank directory
        // and null qos the result is "/A1".
        return String.format("%s%s%s",StringUtils.isNotBlank(directory)?"/"+directory:"",
                StringUtils.isNotBlank(identify)?"/"+identify:"",Objects.nonNull(qos)?"/"+qos:"");
    }
    public String key(){
        // Joins the parts with a hyphen, for example "scale-A1". A blank directory leaves just the
        // identity, and a null identity appends the text "null".
        return (StringUtils.isNotBlank(directory)?directory+"-":"")+identify;
    }


}
