/*
 * Exposes POST endpoints that take a JSON body, convert it into a channel object and pass it
 * unchanged to MessageService, returning the service result as JSON. When the injected service is
 * MessageServiceImpl, MQTTMessageAop advice wraps these calls, stamping timings and caching
 * publish records around each one. The controller itself adds no validation or logging.
 */
package com.dorvilin.mqtt.controller;

import com.dorvilin.mqtt.constant.MDMPathConstant;
import com.dorvilin.mqtt.entity.MDMDevice;
import com.dorvilin.mqtt.pojo.MDMMeterChannel;
import com.dorvilin.mqtt.publish.NodeIMQTTPublishChannel;
import com.dorvilin.mqtt.publish.NodePublishChannel;
import com.dorvilin.mqtt.publish.NodeSubPublishChannel;
import com.dorvilin.mqtt.service.MessageService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description  MQTT服务Controller
 **/
@RestController
@RequestMapping(value = MDMPathConstant.MESSAGE)
@Api(description="业务参数路由")
public class MessageController {

    final static private Logger log = LoggerFactory.getLogger(MessageController.class);

    /**
     * Calls reach the service through its Spring proxy, which is where the aspect advice applies.
     */
    @Autowired
    private MessageService messageService;


    @ApiOperation("业务回调接口")
    @PostMapping(MDMPathConstant.CALL_BACK)
    public boolean callback(@RequestBody MDMMeterChannel channel){
        return messageService.callback(channel);
    }

    @ApiOperation("推送(内容+外包)")
    @PostMapping(MDMPathConstant.IMQTT_PUBLISH)
    public List<MDMDevice> imqttPublish(@RequestBody NodeIMQTTPublishChannel channel){
        return messageService.imqttPublish(channel);
    }


    @ApiOperation("推送(外包)")
    @PostMapping(MDMPathConstant.SUB_PUBLISH)
    public List<MDMDevice> subPublish(@RequestBody NodeSubPublishChannel channel){
        return messageService.subPublish(channel);
    }

    @ApiOperation("推送")
    @PostMapping(MDMPathConstant.PUBLISH)
    public List<MDMDevice> publish(@RequestBody NodePublishChannel channel){
        return messageService.publish(channel);
    }

}
