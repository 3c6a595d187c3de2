/*
 * Protocol channel for an outer packet whose inner packet is carried as a plain string in
 * subContent.
 */
package com.dorvilin.mqtt.publish;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ApiModel("节点 外包 管道信息")
@ToString
@EqualsAndHashCode(callSuper = false)
public class NodeSubPublishChannel extends ProtocolPublishChannel {

    /**
     * 内包
     */
    @ApiModelProperty(value = "内包",name = "subContent")
    @Getter
    @Setter
    private String subContent;

    /**
     * Explicit no-argument constructor, so subContent stays null until set.
     */
    public NodeSubPublishChannel() {

    }
}
