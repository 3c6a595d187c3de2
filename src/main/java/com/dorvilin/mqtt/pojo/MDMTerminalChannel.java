/*
 * Addresses a command message to a receiving device and adds a link identifier.
 */
package com.dorvilin.mqtt.pojo;

import com.dorvilin.mqtt.entity.MDMDevice;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 *	设备推送通讯管道
 *
 */
@ApiModel(value = "设备推送通讯管道")
@Data
public class MDMTerminalChannel extends MDMChannel {

	@ApiModelProperty(value = "接受设备",name = "toDevice")
	private MDMDevice toDevice;

	@ApiModelProperty(value = "通讯标识",name = "nid")
	private Integer nid;

	public String getKey(){
		// The key is taken from toDevice, which must be set, or this throws NullPointerException.
		return toDevice.key();
	}
}
