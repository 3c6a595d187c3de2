/*
 * Carries a cmd-plus-json publish message together with the FormTerminal that sends it, extending
 * the node channel with that single field.
 */
package com.dorvilin.mqtt.publish;

import com.dorvilin.mqtt.entity.FormTerminal;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@ApiModel("多设备分发推送通讯管道")
@ToString
@EqualsAndHashCode(callSuper = false)
@NoArgsConstructor
public class MoreIMQTTPublishChannel extends NodeIMQTTPublishChannel {

    /**
     * 发送终端信息
     */
    @ApiModelProperty(value = "发送终端信息",name = "terminal")
    @Getter
    @Setter
    private FormTerminal terminal;

    /**
     * Sets only the terminal, so inherited fields such as cmd, json, qos and encrypt stay null,
     * and request stays false, until their setters are called.
     */
    public MoreIMQTTPublishChannel(FormTerminal terminal) {
        this.terminal = terminal;
    }


}
