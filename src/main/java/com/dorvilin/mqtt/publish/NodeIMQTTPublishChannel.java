package com.dorvilin.mqtt.publish;

import com.dorvilin.common.model.simple.JSONModel;
import com.dorvilin.common.utils.JSONUtils;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Equality and hash code cover only cmd and json, not the protocol header fields.
 */
@ApiModel("节点 外包+内包 管道信息")
@ToString
@EqualsAndHashCode(callSuper = false)
public class NodeIMQTTPublishChannel extends ProtocolPublishChannel {

    /**
     * 推送指令
     */
    @ApiModelProperty(value = "指令",name = "cmd")
    @Getter
    @Setter
    private String cmd;

    /**
     * 推送内容 json数据包格式
     */
    @ApiModelProperty(value = "JSON数据格式数据包",name = "json")
    @Getter
    @Setter
    private String json;

    /**
     * Parses the stored json into the requested JSONModel type; the target class must match the
     * payload.
     */
    public <T extends JSONModel> T escapeContent(Class<T> clazz){
        return JSONUtils.jsonToObject(json,clazz);
    }


}
