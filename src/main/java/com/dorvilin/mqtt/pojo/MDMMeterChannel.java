/*
 * Extends the command message with the sending device and link details. The message topic and the
 * key are both derived from that device.
 */
package com.dorvilin.mqtt.pojo;

import com.dorvilin.mqtt.entity.MDMDevice;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 *	仪表通讯管道
 *
 */
@ApiModel(value = "仪表通讯管道")
@Data
public class MDMMeterChannel extends MDMChannel {


	@ApiModelProperty(value = "设备标识",name = "identify")
	private MDMDevice fromDevice;

	@ApiModelProperty(value = "通讯标识",name = "nid")
	private Integer nid;

	@ApiModelProperty(value = "MDM节点端口信息",name = "moduleName")
	private String moduleName;

	@ApiModelProperty(value = "设备密钥",name = "aesKey")
	private String aesKey;

	@ApiModelProperty(value = "字符集",name = "coding")
	private String coding;

	/**
	 *	消息主题
	 * @return
	 */
	public String topic(){
		// The topic depends on the inherited qos value, so set qos first; if fromDevice is null,
		// this throws NullPointerException.
		return fromDevice.topic(super.getQos());
	}

	public String getKey(){
		// The key comes from fromDevice, not from the aesKey field.
		return fromDevice.key();
	}

}
