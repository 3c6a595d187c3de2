/*
 * Multi-device whole-packet channel that inherits every field from NodePublishChannel and declares
 * none.
 */
package com.dorvilin.mqtt.publish;

import io.swagger.annotations.ApiModel;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@ApiModel("多设备 整包 管道信息")
@EqualsAndHashCode(callSuper = false)
@ToString
public class MorePublishChannel extends NodePublishChannel {
}
