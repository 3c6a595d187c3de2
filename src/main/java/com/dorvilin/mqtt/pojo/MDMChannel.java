/*
 * Carries one MDM command message with its type, identifier, QoS, encryption and confirm flags.
 * Its payload is held as a JSON string, which the two helper methods fill from an object or parse
 * into a model.
 */
package com.dorvilin.mqtt.pojo;

import com.dorvilin.common.model.simple.JSONModel;
import com.dorvilin.common.utils.JSONUtils;
import com.ysscale.framework.domain.MDMCallBackTime;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 *	MDM终端请求管道
 *
 */
@ApiModel(value = "MDM终端请求管道")
@Data
public class MDMChannel extends MDMCallBackTime {

	@ApiModelProperty(value = "指令类型",name = "cd")
	private Integer cd;

	@ApiModelProperty(value = "指令标识",name = "cmd")
	private String cmd;

	@ApiModelProperty(value = "原通知级别",name = "qos")
	private Integer qos;

	@ApiModelProperty(value = "加密方式",name = "encrypt")
	private String encrypt;

	@ApiModelProperty(value = "通知级别 请求[0-非必须响应 1-必须响应] 响应[2-成功 3-失败]",name = "confirm")
	private Integer confirm;

	@ApiModelProperty(value = "请求true 响应false",name = "request")
	private boolean request;

	@ApiModelProperty(value = "内容信息",name = "content")
	private String content;

	/**
	 * 	MQTT 携带 信息
	 * @param clazz
	 * @param <T>
	 * @return
	 */
	public <T extends JSONModel> T escapeContent(Class<T> clazz){
		// Parses the stored JSON text into the given model type again on each call, so changes to
		// the returned object do not touch content.
		return JSONUtils.jsonToObject(content,clazz);
	}

	public void addContent(Object content){
		// Overwrites any earlier content with the JSON form of the given object.
		this.content = JSONUtils.objectToJSON(content);
	}
}
