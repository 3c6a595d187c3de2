/*
 * Multi-device outer-packet channel: a NodeSubPublishChannel, with its inner packet held as a
 * string, plus the FormTerminal that sends it.
 */
package com.dorvilin.mqtt.publish;

import com.dorvilin.mqtt.entity.FormTerminal;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * With callSuper false, equality and hash code compare only terminal.
 */
@ApiModel("多设备 外包 管道信息")
@ToString
@EqualsAndHashCode(callSuper = false)
public class MoreSubPublishChannel extends NodeSubPublishChannel {
    /**
     * 发送终端信息
     */
    @ApiModelProperty(value = "发送终端信息",name = "terminal")
    @Getter
    @Setter
    private FormTerminal terminal;
}
