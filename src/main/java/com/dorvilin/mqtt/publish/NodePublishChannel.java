/*
 * Adds the whole-package text content to the fields inherited from PublishChannel. Because
 * callSuper is false, equals, hashCode and toString use only content, so two channels that differ
 * only in inherited fields compare equal.
 */
package com.dorvilin.mqtt.publish;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ApiModel("节点 整包 管道信息")
@ToString
@EqualsAndHashCode(callSuper = false)
public class NodePublishChannel extends PublishChannel {

    /**
     * 整包内容
     */
    @ApiModelProperty(value = "整包内容",name = "content")
    @Getter
    @Setter
    private String content;
}
