/*
 * Adds a sending terminal and an integer nid to the fields inherited from MDMCallBackTime.
 * Lombok's default equals/hashCode compares only these two fields.
 */
package com.dorvilin.mqtt.entity;

import com.ysscale.framework.domain.MDMCallBackTime;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@Data
@ApiModel("来源终端信息")
public class FormTerminalInfo extends MDMCallBackTime {

    @ApiModelProperty(value = "发送终端信息",name = "terminal")
    private FormTerminal terminal;

    @ApiModelProperty(value = "终端通讯标识",name = "nid")
    private Integer nid;
}
