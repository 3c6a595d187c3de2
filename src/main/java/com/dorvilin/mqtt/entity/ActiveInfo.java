/*
 * Carries a node directory, an identity and a module name as a JSON model. Lombok generates the
 * accessors, equals/hashCode and both constructors.
 */
package com.dorvilin.mqtt.entity;

import com.dorvilin.common.model.inter.JSONModel;

import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ActiveInfo implements JSONModel {

    @ApiModelProperty(value = "节点目录",name = "directory")
    private String directory;

    @ApiModelProperty(value = "身份信息",name = "identify")
    private String identify;

    @ApiModelProperty(value = "模块名称",name = "moduleName")
    private String moduleName;
}
