/*
 * Request type extending JRequest that adds the identity of a device coming online. Lombok's
 * all-args constructor covers only this field.
 */
package com.dorvilin.mqtt.entity;

import com.dorvilin.common.model.http.JRequest;

import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class MDMServerClientRequest extends JRequest {

    @ApiModelProperty(value = "上线设备身份标识",name = "identify")
    private String identify;

}
