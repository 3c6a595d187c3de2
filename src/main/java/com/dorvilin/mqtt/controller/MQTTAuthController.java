/*
 * Serves HTTP hooks that an MQTT broker can call to check connection login, superuser status and
 * topic access. Each handler reads plain request parameters bound by name, passes them to
 * MQTTAuthService, and writes the returned int as the response status with no body. The caller
 * therefore decides by status code alone.
 */
package com.dorvilin.mqtt.controller;

import com.dorvilin.mqtt.constant.MDMPathConstant;
import com.dorvilin.mqtt.plugin.MQTTAuthService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description  MQTT服务Controller
 **/
@RestController
@RequestMapping(value = MDMPathConstant.AUTH)
@Api(description="MQTT服务授权")
public class MQTTAuthController {

    final static private Logger log = LoggerFactory.getLogger(MQTTAuthController.class);

    /**
     * With no application bean, this is the fallback from MQTTConfiguration, which refuses every
     * request.
     */
    @Autowired
    private MQTTAuthService authService;

    @ApiOperation("普通认证")
    @RequestMapping(MDMPathConstant.SIMPLE_AUTH)
    public void mqttAuth(String clientid, String username, String password, HttpServletResponse response){
        // The password is replaced by a fixed mask in the log, so the plain-text value never
        // reaches the log output.
        log.debug("普通用户；Client ID:{}; 用户名:{}; 明文密码:{}",clientid, username, "******");
        response.setStatus(authService.mqttAuth(clientid, username, password));
    }


    @ApiOperation("超级设备认证")
    @RequestMapping(MDMPathConstant.SUPER_AUTH)
    public void mqttSuperuser(String clientid, String username, HttpServletResponse response){
        log.debug("超级用户；Client ID:{}; 用户名:{}", clientid, username);
        response.setStatus(authService.mqttSuperuser(clientid, username));
    }

    @ApiOperation("ACL认证")
    @RequestMapping(MDMPathConstant.ACL_AUTH)
    public void mqttAcl(String access, String username, String clientid, String ipaddr, String topic,  HttpServletResponse response){
        log.debug("操作类型，'1' 订阅；'2' 发布: {}; 客户端用户名: {}; Client ID:{}; 客户端 IP 地址:{}; 主题:{}",
                access, username, clientid, ipaddr, topic);
        // The service expects (clientid, username, topic, access, ipaddr), an order that differs
        // from the handler's parameters. Reordering either side without the other swaps the values
        // silently, because all of them are Strings.
        response.setStatus(authService.mqttAcl(clientid, username, topic, access, ipaddr));
    }
}
