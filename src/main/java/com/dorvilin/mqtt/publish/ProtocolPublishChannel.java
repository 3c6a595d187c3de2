/*
 * Adds protocol header values to the publish channel: an encryption level, a flag for request or
 * response, a confirm level read against that flag, and the cd command and nid identifier.
 */
package com.dorvilin.mqtt.publish;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Equality here compares only these five fields and ignores inherited toDevices and qos; request
 * is primitive, so an unset message counts as a response.
 */
@ApiModel("协议 推送 管道信息")
@ToString
@EqualsAndHashCode(callSuper = false)
public class ProtocolPublishChannel extends PublishChannel{

    /**
     * 加密等级
     */
    @ApiModelProperty(value = "加密级别",name = "encrypt",example = "0-不加密|1-AES加密")
    @Getter
    @Setter
    private Integer encrypt;

    /**
     * 请求、响应
     */
    @ApiModelProperty(value = "请求true 响应false",name = "request")
    @Getter
    @Setter
    private boolean request;
    /**
     * 通知级别
     * 请求: 0-非必须响应 1-必须响应
     * 响应: 2-成功 3-失败
     */
    @ApiModelProperty(value = "通知级别 请求[0-非必须响应 1-必须响应] 响应[2-成功 3-失败]",name = "confirm")
    @Getter
    @Setter
    private Integer confirm;

    /**
     * cd
     * 通讯指令
     */
    @ApiModelProperty(value = "指令类型",name = "cd")
    @Getter
    @Setter
    private Integer cd;
    /**
     * nid
     * 通讯标识
     */
    @ApiModelProperty(value = "通讯标识",name = "nid")
    @Getter
    @Setter
    private Integer nid;

}
