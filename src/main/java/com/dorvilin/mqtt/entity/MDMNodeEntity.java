/*
 * Describes one service node: its ip:port domain, the device directory it serves, and its current
 * and maximum connection counts.
 */
package com.dorvilin.mqtt.entity;

import com.dorvilin.common.model.simple.JSONModel;

import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class MDMNodeEntity extends JSONModel {

    @ApiModelProperty(value = "服务域名ip:port",name = "domain")
    private String domain;

    @ApiModelProperty(value = "设备类型",name = "directory")
    private String directory;

    /**
     * Both counts are primitive ints, so they are 0 when unset rather than null.
     */
    @ApiModelProperty(value = "服务当前连接数",name = "nowCount")
    private int  nowCount;

    @ApiModelProperty(value = "服务最大连接数",name = "maxCount")
    private int  maxCount;
}
