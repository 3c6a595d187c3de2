/*
 * Base publish message holding the receiving MDMDevice list and a QoS level, built on
 * MDMCallBackTime.
 */
package com.dorvilin.mqtt.publish;

import com.dorvilin.mqtt.entity.MDMDevice;
import com.ysscale.framework.domain.MDMCallBackTime;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@ApiModel("推送管道信息")
@ToString
@EqualsAndHashCode
public class PublishChannel extends MDMCallBackTime {
    /**
     * 接受设备
     */
    @ApiModelProperty(value = "接受设备",name = "toDevices")
    @Getter
    @Setter
    private List<MDMDevice> toDevices;

    /**
     * 发送级别
     */
    @ApiModelProperty(value = "发送级别(0,1)", name = "qos")
    @Getter
    @Setter
    private Integer qos;

    /**
     * Appends devices in the order given and creates the list on first use; duplicates are kept,
     * and a call with no arguments still leaves an empty list.
     */
    public void addDevice(MDMDevice...devices){
        if(this.toDevices == null){
            this.toDevices = new ArrayList<>();
        }
        // A list set through setToDevices that cannot grow makes addAll throw
        // UnsupportedOperationException.
        this.toDevices.addAll(Arrays.asList(devices));
    }
}
