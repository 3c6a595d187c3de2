package com.dorvilin.mqtt.entity;

import io.swagger.annotations.ApiModel;

/**
 * 发送终端
 */
@ApiModel("发送终端")
public class FormTerminal {
}
